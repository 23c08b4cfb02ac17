/*
 * Controls the OST education panel. It builds an OstEducationPanel, hands it to the framework
 * through getPanel, and in checkData changes which of the panel's fields are required or usable.
 * checkData always handles the training-recommended pair first, then picks a branch by the panel's
 * module type. ED makes the enrollment yes/no group required and switches off the
 * training-perceived combo; VD and VD_NE switch off the enrollment group, set its two values in
 * the document DTO to false and make the combo required. Focus and action events go straight to
 * the base controller.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

public class OstEducationController extends AbstractPanelController {

    private OstEducationPanel panel;
    private AbstractDocView docView;

    /**
     * Constructor Used to initialize relevant classes and objects.
     * @param docView
     */
    public OstEducationController(AbstractDocView docView) {
        super(docView);
        this.docView = docView;
        // The panel is built last, after super and docView are set, because its constructor
        // receives this controller and casts it back to OstEducationController.
        panel = new OstEducationPanel(this);
    }

    /**
     * checks and formats fields depending on module type (ED, VD or VD_NE)
     */
    @Override
    public void checkData() {
        checkTrainingRecommended();
        switch (panel.getModuleType()) {
            case VD:
            case VD_NE:
                changeGuiOnVD();
                break;
            case ED:
                changeGuiOnED();
                break;
            // Any other module type keeps only the training-recommended rules applied above.
            default:
                break;

        }
    }

    /**
     * Changes GUI elements if ED module is active Trainingperceivedenrollment ->
     * Mandatory Trainingperceived -> disabled
     */
    private void changeGuiOnED() {
        panel.isMandatory(panel.getPnlTrainingPerceivedEnrollment());
        formatFields(panel.getPnlTrainingPerceivedEnrollment());

        // Both the combo and its label are disabled, and callSetAndFormat then runs on the
        // disabled combo.
        panel.getCmbTrainingPerceived().setEnabled(false);
        panel.getLblTrainingPerceived().setEnabled(false);
        callSetAndFormat(panel.getCmbTrainingPerceived());
    }

    /**
     * Changes GUI elements if VD module is active Trainingperceivedenrollment
     * -> disabled Trainingperceived -> Mandatory
     */
    private void changeGuiOnVD() {
        deleteTrainingPerceivedEnrollmentMandatory();
        panel.isMandatory(panel.getCmbTrainingPerceived());
        callSetAndFormat(panel.getCmbTrainingPerceived());
    }

    /**
     * Removes mandatory requirement for trainingperceivedenrollment
     */
    private void deleteTrainingPerceivedEnrollmentMandatory() {
        panel.getPnlTrainingPerceivedEnrollment().setEnabled(false);
        panel.getLblTrainingPerceivedEnrollment().setEnabled(false);
        panel.getRbbTrainingPerceivedEnrollmentYes().setEnabled(false);
        panel.getRbbTrainingPerceivedEnrollmentNo().setEnabled(false);
        formatGroup(panel.getRbbTrainingPerceivedEnrollmentYes(), colors[0]);
        // Both buttons are set to ECompletion.COMPLETE even though no answer is chosen, since the
        // group is disabled in this mode.
        getPanel().updateFieldState(panel.getRbbTrainingPerceivedEnrollmentYes(), ECompletion.COMPLETE);
        getPanel().updateFieldState(panel.getRbbTrainingPerceivedEnrollmentNo(), ECompletion.COMPLETE);
        // Both stored flags are reset to false, so for VD or VD_NE the document DTO holds no
        // enrollment answer, including one entered earlier.
        getDocView().getDtoDoc().getEducationOst().setTrainingPerceivedEnrollmentYes(false);
        getDocView().getDtoDoc().getEducationOst().setTrainingPerceivedEnrollmentNo(false);
        deleteRadioButtonMandatory(panel.getRbbTrainingPerceivedEnrollmentYes(), panel.getRbbTrainingPerceivedEnrollmentNo());
    }

    /**
     * checks if training recommened
     */
    private void checkTrainingRecommended() {
        // Each radio button is tied to the shared training-recommended holder panel; only the
        // panel and the yes button are then passed to formatFields.
        panel.isMandatory(panel.getRbbTrainingRecommendedYes(),
                panel.getPnlTrainingRecommended());
        panel.isMandatory(panel.getRbbTrainingRecommendedNo(),
                panel.getPnlTrainingRecommended());
        formatFields(panel.getPnlTrainingRecommended());
        formatFields(panel.getRbbTrainingRecommendedYes());
    }

    /**
     * Returns instance of a Panel
     */
    @Override
    public AbstractPanelView getPanel() {
        return panel;
    }

    /**
     * focuslost method
     */
    @Override
    public void focusLost(FocusEvent e) {
        super.focusLost(e);
    }

    /**
     * actionPerformed method.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
    }
}
