/*
 * Handles the insurance history dialog's buttons: saving hands the history in the table's selected
 * row back to the view and closes the dialog, and closing only closes it.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general.InsuranceHistory;

import com.cg.cgsw.dmp.objectcollection.dto.DtoInsuranceHistory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class InsuranceHistoryController implements ActionListener {

    private final InsuranceHistroyView view;

    public InsuranceHistoryController(InsuranceHistroyView view) {

        this.view = view;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Both commands are checked in turn, so an event that matches neither does nothing.
        if (e.getActionCommand().equals(InsuranceHistroyView.SAVE_BTN)) {
            getSelection();
        }
        if (e.getActionCommand().equals(InsuranceHistroyView.CLOSE_BTN)) {
            view.close();
        }
    }

    private void getSelection() {
        // JTable returns -1 when no row is selected, which leads to the hint below; the row index
        // is passed to the model unchanged.
        int selectedRow = view.getDataTable().getSelectedRow();
        if (selectedRow >= 0 && selectedRow <= view.getDataTable().getModel().getRowCount()) {
            DtoInsuranceHistory history = view.getModel(null).getInsuranceHistoryAt(selectedRow);
            view.setInsuranceHistory(history);
            view.close();
        }
        else {
            // The dialog stays open, so the user can select a row and save again.
            JOptionPane.showMessageDialog(null,"Bitte wählen Sie eine Versicherung aus.");
        }
    }
}
