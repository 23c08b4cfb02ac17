/*
 * Drives the administration data panel of a documentation around the DMP case number held in its
 * document-number field. generateCaseNr, run from checkData, fills an empty field with a number
 * from AdministrationDataModel and remembers it in caseNr; focusLost checks the field for
 * uniqueness and allows or blocks saving; the case-number button restores caseNr. checkData also
 * decides whether the number may be edited at all. The change-insurance button can switch the
 * document to another patient id, after which the name, birth date and insurance fields are
 * refilled from that patient.
 */
package com.cg.cgsw.dmp.client.documentation.panels.general;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.general.InsuranceHistory.InsuranceHistroyView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoInsuranceHistory;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

public class AdministrationDataController extends AbstractPanelController {

    private AdministrationDataPanel panel;
    /**
     * Holds the last generated or accepted case number; null means none yet, which is one
     * condition for generating a new one.
     */
    private String caseNr = null;
    private AbstractDocView docView;
    private AdministrationDataModel model;

    public AdministrationDataController(AbstractDocView docView) {
        super(docView);
        this.panel = new AdministrationDataPanel(this);
        this.docView = docView;
        help = docView.getHelpPanel().getController();
        model = new AdministrationDataModel();
    }

    public void generateCaseNr() {

        JTextField txtDocNr = panel.getTxtDocNumber();
        // Generates only when the field is empty and nothing is remembered yet; for example, a
        // first call with an empty field stores and shows a new service number, while any later
        // call, or a prefilled field, just copies the field text into caseNr.
        if (txtDocNr.getText() != null && txtDocNr.getText().isEmpty() && caseNr == null) {
            caseNr = model.generateCaseNumber(docView.getDtoDoc().getDocumentModulesEnum(), docView.getDtoDoc().getPatientId());
            txtDocNr.setText(caseNr);
            callSetAndFormat(txtDocNr);
        } else {
            caseNr = txtDocNr.getText();
        }
    }

    @Override
    public AdministrationDataPanel getPanel() {
        return panel;
    }

    @Override
    public void checkData() {
        generateCaseNr();
        // A document made up only of ED modules gets the other-doctor checkbox disabled; nothing
        // in this class enables it again.
        if (docView.getDtoDoc().containsOnlyModulType(EDmpModuleTypeShort.ED)) {
            panel.getChbOtherDoctor().setEnabled(false);
        }

        // the case number may only be edited while no module has been dispatched yet
        boolean isDispatched = false;
        for (EDmpModule eDmpModule : docView.getDtoDoc().getModules()) {
            String dispatchDate = docView.getDtoDoc().getState(eDmpModule.getModuleNumber()).getDispatchedDate();
            if (dispatchDate != null && !dispatchDate.isEmpty()) {
                isDispatched = true;
            }
        }
        // Besides dispatch, editing is also blocked for a redispatched document, one opened from
        // the dispatch process, or one with any module of type VD; the field and its reset button
        // are always switched together.
        boolean isEnabled = !isDispatched && !docView.isRedispached() && !docView.isStartedFromDispatchProcess() && !docView.getDtoDoc().containsAtLeastOneOfModulType(EDmpModuleTypeShort.VD);
        panel.getTxtDocNumber().setEnabled(isEnabled);
        panel.getBtnCaseNumber().setEnabled(isEnabled);

    }

    @Override
    public void focusLost(FocusEvent e) {
        super.focusLost(e);

        JTextField txtDocNr = panel.getTxtDocNumber();
        if (e.getSource().equals(txtDocNr)) {
            // A duplicate number is not rejected outright: the override flag is set, an error is
            // shown on the field, and saving stays disabled until a unique number is entered or
            // the button restores caseNr.
            boolean unique = model.isCaseNumberUnique(txtDocNr.getText(), docView.getDtoDoc().getPatientId());
            if (!unique) {
                docView.getDtoDoc().getAdminData().setDmpCaseOverride(true);
                callSetAndFormat(txtDocNr);
                help.deleteError(txtDocNr);
                help.showError(txtDocNr, viewinit.getDocumentation().getValue("DMP_CASE_NR"));
            } else {
                docView.getDtoDoc().getAdminData().setDmpCaseOverride(false);
                callSetAndFormat(txtDocNr);
            }
            docView.getController().setCanBeSaved(unique);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Button clicks skip the superclass handler; all other sources pass through it before the
        // command checks below.
        if (!(e.getSource() instanceof JButton)) {
            super.actionPerformed(e);
        }

        if (e.getActionCommand().equals("btnChangeInsurance")) {
            String latestCreated = docView.getDtoDoc().getAdminState().getLatestCreated();
            DtoInsuranceHistory insuranceHistory = InsuranceHistroyView.showDialogAndGetResult(docView.getDtoDoc().getPatientGuid(), latestCreated);
            updateViewWithNewInsuranceData(insuranceHistory);

        }

        if (e.getActionCommand().equals("btnCaseNumber")) {
            JTextField txtDocNr = panel.getTxtDocNumber();
            // Restores the remembered caseNr, clears the override flag and re-enables saving
            // without a new uniqueness check.
            txtDocNr.setText(caseNr);
            docView.getDtoDoc().getAdminData().setDmpCaseOverride(false);
            callSetAndFormat(txtDocNr);
            docView.getController().setCanBeSaved(true);
        }
    }

    private void updateViewWithNewInsuranceData(DtoInsuranceHistory insuranceHistory) {
        // The document stays unchanged when the dialog returns nothing or a patient without an id.
        if (insuranceHistory == null)
            return;

        String patientId = insuranceHistory.getPatientId();
        if (patientId == null || patientId.isEmpty()) {
            return;
        } else {
            docView.getDtoDoc().setPatientGuid(patientId);
            refillPatientData();
        }
    }

    public void refillPatientData() {
        DtoPatientShow pat = model.loadPatientFromUUID(docView.getDtoDoc().getPatientGuid());
        panel.getTxtFirstName().setText(pat.getFirstname());
        // Moving the caret to 0 keeps the start of long names and of the fund name visible.
        panel.getTxtFirstName().setCaretPosition(0);
        panel.getTxtLastName().setText(pat.getLastname());
        panel.getTxtLastName().setCaretPosition(0);
        panel.getTxtlInsurancePolicyNumber().setText(pat.getInsurancenr());
        panel.getTxtInsuranceNr().setText(pat.getInsuranceik());
        panel.getTxtBirthDate().setText(pat.getBirthday());
        panel.getTxtSettlement().setText(pat.getInsurancefund());
        panel.getTxtSettlement().setCaretPosition(0);
    }

}
