/*
 * Drives the plausibility-check dialog, which takes the user through two steps. initData binds the
 * view's three lists to the models of a PlausiCheckModel built from the collected messages.
 * Selecting a message fills the ICD list with its codes, and Add copies the selected ICD into the
 * list of chosen diagnoses and blocks that message from further picks. Take over sends the chosen
 * codes to the host through the custom function API and closes the dialog, while Cancel closes it
 * without sending.
 */
package com.cg.cgsw.dmp.client.documentation.plausiCheck;

import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.domain.gui.OptionPane;
import com.compugroup.docportal.jdpconnect.IConnector;
import com.compugroup.docportal.jdpconnect.ICustomfunctionApi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PlausiCheckController implements ActionListener, ListSelectionListener {
    PlausiCheckView view;
    PlausiCheckModel model;
    PlausiCheckDiagnosesToAis plausiCheckDiagnosesToAis;

    public PlausiCheckController(PlausiCheckView view, PlausiCheckDiagnosesToAis plausiCheckDiagnosesToAis) {
        this.view = view;
        this.model = new PlausiCheckModel(plausiCheckDiagnosesToAis.getPlausiCheckMessages());
        this.plausiCheckDiagnosesToAis = plausiCheckDiagnosesToAis;
    }

    public void initData() {
        view.getListDMP().setModel(model.getModelStep1());
        view.getListICD().setModel(model.getModelStep2());
        // After this, every change to a model shows up in the bound list without further calls.
        view.getListSelectedDiagnosis().setModel(model.getModelSelectedItems());
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if(actionEvent.getSource()==view.getBtnCancel()) {
            view.dispose();
        }
        else if(actionEvent.getSource()==view.getBtnTakeOver()) {
            // With nothing chosen, an information box is shown and the dialog stays open.
            if(model.getModelSelectedItems().getSize() == 0) {
                new OptionPane(view.getViewInit().getMessagereader().getValue("PLAUSIBILITY_CHECK_NONE_SELECTED"), view.getViewInit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            sendDiagnosesToAis();
            view.dispose();
        }
        else if(actionEvent.getSource()==view.getBtnAdd()){
            addICD();
        }
    }

    private void sendDiagnosesToAis() {
        CgmAssistConnector cgmAssistConnector =  CgmAssistConnector.getInstance();
        IConnector cgmAssist = cgmAssistConnector.getCgmAssist();
        ICustomfunctionApi customfunctionApi  = cgmAssist.getCustomfunctionApi();

        StringBuffer sb = new StringBuffer("dmp");
        // Called with a null listener, so no answer is awaited. The target is "host:" followed by
        // the host id, and the chosen items become the ICD map in the parameters.
        customfunctionApi.callCustomfunction(null, "host:"+ plausiCheckDiagnosesToAis.getHostId(), "dmpPlausiCheck_selectedICDs", plausiCheckDiagnosesToAis.getReturnParameter(model.getModelSelectedItems().toArray()), null, sb);
    }

    public void addICD() {
        PlausiCheckMessage selectedMessage = (PlausiCheckMessage)view.getListDMP().getSelectedValue();
        PlausiCheckICD selectedICD = (PlausiCheckICD)view.getListICD().getSelectedValue();
        // Both a message and an ICD must be selected; otherwise nothing happens.
        if(selectedMessage != null && selectedICD != null) {
            PlausiCheckTakeOverItem plausiCheckTakeOverItem = new PlausiCheckTakeOverItem(selectedICD.getIcdCode(),selectedICD.getIcdText());
            model.getModelSelectedItems().addElement(plausiCheckTakeOverItem);
            // Once marked unselectable, the message yields an empty ICD list when selected again,
            // because valueChanged checks isSelectable.
            selectedMessage.setSelectable(false);
            selectNextSelectableItem();
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        //skip events while the selection is still adjusting
        if (!listSelectionEvent.getValueIsAdjusting()) {
            if(listSelectionEvent.getSource()==view.getListDMP()) {
                PlausiCheckMessage selectedMessage = (PlausiCheckMessage)view.getListDMP().getSelectedValue();
                // The ICD list is emptied on every settled change of the message selection,
                // including a cleared selection, and refilled only for selectable messages.
                model.getModelStep2().clear();
                if(selectedMessage != null && selectedMessage.isSelectable()) {
                    for(int i =0; i<selectedMessage.getPlausiCheckICDs().size(); i++) {
                        model.getModelStep2().addElement(selectedMessage.plausiCheckICDs.get(i));
                    }
                    // The first ICD is preselected so that Add works without a second click.
                    view.getListICD().setSelectedIndex(0);
                }

            }

            // Runs for settled events from any list this controller listens to, not only the
            // message list.
            updatePanelInfo();
        }
    }

    private void selectNextSelectableItem() {
        // Clearing the selection fires valueChanged, which empties the ICD list.
        view.getListDMP().clearSelection();
    }

    private void updatePanelInfo() {
        // When nothing is selected the labels keep their previous text.
        if(view.getListDMP().getSelectedValue()!=null) {
            String triggerPrefix = "Keine Diagnose in den medizinischen Daten zu: ";
            PlausiCheckMessage selectedMessage = (PlausiCheckMessage) view.getListDMP().getSelectedValue();
            view.getLblTriggerText().setText(getHtmlText(triggerPrefix + selectedMessage.getText()));
            view.getLblDescriptionText().setText(getHtmlText(selectedMessage.getTextDescription()));
        }
    }

    private String getHtmlText(String text) {
        // The html wrapper makes a JLabel render the text as HTML, which lets long text wrap.
        return "<html>" + text + "</html>";
    }
}
