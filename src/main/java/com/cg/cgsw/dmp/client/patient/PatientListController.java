/*
 * Handles mouse and button events for a patient list view that has two tables, one for active and
 * one for inactive patients, and saves the checked rows through its own model. Column 0 of each
 * table holds a Boolean check flag, and a click anywhere else in a row toggles it. On the active
 * table, column 1 holds a reason string. dataSave walks both tables: checked active patients are
 * set manually invalid with their reason, and checked inactive ones are set valid again. It then
 * shows one message summing up all rows. The print action asks the model for an XML file of the
 * table on the visible tab and opens that file in a browser.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.client.controls.Browser;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.mainView.MainViewUpdater;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;
import com.cg.cgsw.domain.gui.OptionPane;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * PatientListController ist dafuer zustaendig eventbasierte Ereignisse des
 * PatientListView zu bearbeiten und mit dem PatientListModel mit Daten zu
 * versorgen.
 */
public class PatientListController implements MouseListener, ActionListener {

    /** Initialisierung des Models. */
    private PatientListModel model;

    /** Initialisierung des Views. */
    private PatientListView view;

    /** Wrappermethode zum Anlegen der View/Model-Instanzen. */
    public PatientListController(PatientListView view) {
        this.view = view;
        // Each controller owns a fresh model, and with it its own PatientService instance.
        model = new PatientListModel();
    }

    /** Uebernahme der ausgewaehlten Patienten zur Persistierung. */
    public void dataSave() {
        // issave becomes true once any row is checked, failed stays true once any save returns
        // false, and ok only holds the result of the latest save.
        String value = "";
        boolean ok = false;
        boolean issave = false;
        boolean failed = false;

        for (int i = 0; i < view.getTblActivePatientList().getRowCount(); i++) {
            Object temp = view.getTblActivePatientList().getModel().getValueAt(i, 0);
            String patid = CustomJXTable.getInternalPatientId(view.getTblActivePatientList(), i);
            // Only rows whose check flag in model column 0 is TRUE are saved.
            if (temp.equals(Boolean.TRUE)) {
                value = view.getTblActivePatientList().getModel().getValueAt(i, 1).toString();
                if (value.equals(view.getViewinit().getLabelreader().getValue("SELECTION"))) {
                    value = ""; // to remove Selection string from db
                }
                // A checked active patient is stored as MANUALLY_INVALID together with the reason
                // chosen in column 1.
                ok = model.saveData(patid, value, EInvalid.MANUALLY_INVALID);
                failed = failed || !ok;
                // Only after a successful save is the patient removed from the main view's patient
                // table. The internal id must parse as an int here, or parseInt throws
                // NumberFormatException.
                if (ok) {
                    view.getMaincontroller().patientRemoveItem(
                            view.getMaincontroller().getView().getTblPatient(), Integer.parseInt(patid));
                }
                issave = true;
            }
        }
        for (int i = 0; i < view.getTblInactivePatientList().getRowCount(); i++) {
            Object temp = view.getTblInactivePatientList().getModel().getValueAt(i, 0);
            if (temp.equals(Boolean.TRUE)) {
                // A checked inactive patient is set back to VALID with an empty reason. No row is
                // removed from the main table in this loop.
                ok = model.saveData(CustomJXTable.getInternalPatientId(view.getTblInactivePatientList(), i), "",
                        EInvalid.VALID);
                failed = failed || !ok;
                issave = true;
            }
        }
        // Example: three rows are checked and one save returns false. Then issave is true and
        // failed is true, so the failure message is shown and the main view is not refreshed,
        // although two patients were saved.
        if (issave && !failed) {
            MainViewUpdater.getInstance().update();
            new OptionPane(view.getViewinit().getMessagereader().getValue("DATA_SAVE_SUCCESSFULLY"), view
                    .getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
        } else {
            if (issave) {
                new OptionPane(view.getViewinit().getMessagereader().getValue("DATA_SAVE_FAILED"), view.getViewinit()
                        .getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            } else {
                new OptionPane(view.getViewinit().getMessagereader().getValue("PATIENT_NOT_SELECTED"), view.getViewinit()
                        .getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Both checks run independently; the event source picks which table gets its row toggled.
        if (e.getSource().equals(view.getTblActivePatientList())) {
            selectRow(view.getTblActivePatientList());
        }
        if (e.getSource().equals(view.getTblInactivePatientList())) {
            selectRow(view.getTblInactivePatientList());
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (e.getSource() instanceof CustomJXTable) {
            CustomCursor.setHandCursor((Component) e.getSource());
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // The source is cast to Container without a type check, so this listener must only be
        // registered on containers.
        CustomCursor.setNormalCursorForAllComponents((Container) e.getSource());
    }

    /**
     * Left empty; only clicks are handled, and a click arrives after press and release.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Only the print button is handled, compared by identity with the view's button.
        if (evt.getSource() == view.getBtnPrint()) {
            // The same flag selects both the table to export and, inside the model, the XSL
            // stylesheet.
            boolean showActive = view.isActivePatientTab();
            File f = model.getPatientListXml(showActive,
                    showActive ? view.getTblActivePatientList() : view.getTblInactivePatientList(), view.getViewinit()
                            .getLabelreader());
            // A null file means the model could not create the temporary file and has already
            // logged the error, so nothing opens.
            if (f != null) {
                Browser.launchBrowser(f);
            }
        }
    }

    /**
     * @return the model
     */
    public PatientListModel getModel() {
        return model;
    }

    /**
     * Auswahl eines kompletten Eintrages innerhalb der Tabelle.
     * 
     * @param table
     *            Die ausgewaehlte Tabelle (aktiv/inaktiv).
     */
    private void selectRow(CustomJXTable table) {

        int selectedRow = table.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected.
        if (selectedRow == -1) {
            return;
        }
        // The selected index is a view index, so it is converted because sorting can reorder the
        // rows.
        int rowIndex = table.convertRowIndexToModel(selectedRow);
        int columnIndex = 0;

        // Column 0 is an editable Boolean column, so a click there is left to the table's own
        // checkbox. A click in any other column flips the flag here, and a value whose text is not
        // "true" counts as unchecked.
        int selectedColumn = table.convertColumnIndexToModel(table.getSelectedColumn());
        if (selectedColumn != columnIndex) {
            boolean checked = Boolean.parseBoolean(table.getModel().getValueAt(rowIndex, columnIndex).toString());
            table.getModel().setValueAt(!checked, rowIndex, columnIndex);
        }

        // Only the active table has the reason column. The check below reads column 0 after any
        // toggle above.
        if (table.equals(view.getTblActivePatientList())) {
            columnIndex = 1;
            if (table.getModel().getValueAt(rowIndex, 0).equals(Boolean.TRUE)
                    && table.getModel().getValueAt(rowIndex, 1)
                            .equals(view.getViewinit().getLabelreader().getValue("SELECTION"))) {
                table.getModel().setValueAt(view.getViewinit().getLabelreader().getValue("SELECTION"), rowIndex,
                        columnIndex);
            }
        }
    }
}
