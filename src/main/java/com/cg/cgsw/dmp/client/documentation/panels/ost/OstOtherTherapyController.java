/*
 * Builds the other-therapy panel and keeps its falling-risk, falling-prevention and body-training
 * inputs consistent with the document DTO. checkData sets each question's enabled and mandatory
 * state from stored data, and clears the DTO flags and selection of any question it disables.
 * Falling risk depends on the patient being at least 70 at the documentation signature. Falling
 * prevention depends on the anamnesis falls count: fallsLastMonths for ED, fallsLastDocumentation
 * for VD and VD_NE. actionPerformed handles clicks, keeping the body-training checkboxes exclusive
 * and re-checking falling prevention when a falling-risk answer changes.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ost;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

/**
 * Controller for the other therapy panel
 */
public class OstOtherTherapyController extends AbstractPanelController {

    /**
     * Created in the constructor with this controller; every check reads and changes widgets
     * through it.
     */
    private OstOtherTherapyPanel panel;
    /**
     * Same view that is passed to the superclass; the falling-prevention checks read the DTO
     * through this field, the other checks through getDocView().
     */
    private AbstractDocView docView;

    /**
     * the constructor of the class
     * @param docView
     */
    public OstOtherTherapyController(final AbstractDocView docView) {
        super(docView);
        this.docView = docView;
        // Built only after the superclass and docView are set, so the panel receives a controller
        // whose view is already in place.
        panel = new OstOtherTherapyPanel(this);

    }

    /**
     * The three field checks always run; the module-type step that follows has one branch shared
     * by VD and VD_NE, one for ED, and none for any other type.
     */
    @Override
    public void checkData(){
        checkRiskFalling();
        checkFallingPrevention();
        checkBodyTraining();

        switch(panel.getModuleType()){
            case VD:
            case VD_NE:  changeGuiOnVD();
                break;
            case ED:     changeGuiOnED();
                break;
            default: break;
        }
    }

    private void changeGuiOnED() {

    }

    private void changeGuiOnVD() {

    }

    /**
     * checks the data of risk falling field
     */
    private void checkRiskFalling(){
        // if age is at least 70 all fields are active
        if(getDocView().getDtoDoc().isPatientAgeMinimum70(70, getDocView().getDtoDoc()
                .getDocumentationEnd().getDocumentationSignature())){
            // Both answers are marked mandatory inside the falling-risk panel before being enabled
            // and formatted.
            panel.isMandatory(panel.getRbbFallingRiskYes(), panel.getPnlFallingRisk());
            panel.isMandatory(panel.getRbbFallingRiskNo(), panel.getPnlFallingRisk());
            panel.getPnlFallingRisk().setEnabled(true);
            panel.getLblFallingRisk().setEnabled(true);
            panel.getRbbFallingRiskYes().setEnabled(true);
            panel.getRbbFallingRiskNo().setEnabled(true);
            formatFields(panel.getPnlFallingRisk());
            formatFields(panel.getRbbFallingRiskYes());
        }else{
            // else all fields must be inactive
            panel.getPnlFallingRisk().setEnabled(false);
            panel.getLblFallingRisk().setEnabled(false);
            panel.getRbbFallingRiskYes().setEnabled(false);
            panel.getRbbFallingRiskNo().setEnabled(false);
            // Resets the formatting and marks both buttons COMPLETE although nothing is selected;
            // the DTO flags and the group selection are then cleared, so an earlier answer does
            // not stay in the DTO while the question is disabled.
            formatGroup(panel.getRbbFallingRiskYes(), colors[0]);
            getPanel().updateFieldState(panel.getRbbFallingRiskYes(), ECompletion.COMPLETE);
            getPanel().updateFieldState(panel.getRbbFallingRiskNo(), ECompletion.COMPLETE);
            getDocView().getDtoDoc().getOtherTherapyOst().setFallingRiskYes(false);
            getDocView().getDtoDoc().getOtherTherapyOst().setFallingRiskNo(false);
            panel.getRbgFallingRisk().clearSelection();
            deleteRadioButtonMandatory(panel.getRbbFallingRiskYes(), panel.getRbbFallingRiskNo());
        }
    }

    /**
     * A falls count other than "" or "0" always makes prevention mandatory. With no falls, a
     * prevention answer already stored keeps the question enabled instead of wiping it. Example
     * (ED): fallsLastMonths "2" makes it mandatory; "0" with an empty stored prevention disables
     * and clears it. Other module types leave the question unchanged.
     */
    private void checkFallingPrevention(){
        if(panel.getModuleType().equals(EDmpModuleTypeShort.ED)){

            if(!docView.getDtoDoc().getAnamnesisOst().getFallsLastMonths().equals("0")
                    && !docView.getDtoDoc().getAnamnesisOst().getFallsLastMonths().isEmpty()){
                setFallingPreventionMandatory();
            }else{
                if(docView.getDtoDoc().getOtherTherapyOst().getFallingPrevention().isEmpty()){
                    deleteFallingPreventionMandatory();
                }else {
                    setFallingPreventionMandatory();
                }
            }

        }else if(panel.getModuleType().equals(EDmpModuleTypeShort.VD)
                || panel.getModuleType().equals(EDmpModuleTypeShort.VD_NE)){

            if(!docView.getDtoDoc().getAnamnesisOst().getFallsLastDocumentation().equals("0")
                    && !docView.getDtoDoc().getAnamnesisOst().getFallsLastDocumentation().isEmpty()){
                setFallingPreventionMandatory();
            }else{
                if(docView.getDtoDoc().getOtherTherapyOst().getFallingPrevention().isEmpty()){
                    deleteFallingPreventionMandatory();
                }else {
                    setFallingPreventionMandatory();
                }
            }
        }
    }

    /**
     * Public ED variant that looks only at fallsLastMonths. Unlike checkFallingPrevention it
     * ignores any stored prevention answer, so a falls count of "0" or "" disables the question
     * and clears that answer.
     */
    public void checkFallingPreventionED(){
        if(!docView.getDtoDoc().getAnamnesisOst().getFallsLastMonths().equals("0")
                && !docView.getDtoDoc().getAnamnesisOst().getFallsLastMonths().isEmpty()){
            setFallingPreventionMandatory();
        }else{
            deleteFallingPreventionMandatory();
        }
    }

    /**
     * Public VD counterpart of checkFallingPreventionED, driven by fallsLastDocumentation and with
     * the same clearing on "0" or "".
     */
    public void checkFallingPreventionVD(){
        if(!docView.getDtoDoc().getAnamnesisOst().getFallsLastDocumentation().equals("0")
                && !docView.getDtoDoc().getAnamnesisOst().getFallsLastDocumentation().isEmpty()){
            setFallingPreventionMandatory();
        }else{
            deleteFallingPreventionMandatory();
        }
    }

    /**
     * Acts only when the falls count does not already require prevention ("0" or empty). Then a
     * falling-risk "yes" click makes prevention mandatory, and a "no" click disables it and clears
     * it. With a falls count such as "3", neither click changes anything, because the count alone
     * keeps prevention mandatory. Any other action command is ignored.
     */
    private void checkFallingPreventionPlausibility(final ActionEvent e){
        if(e.getActionCommand().equals("rbbFallingRiskYes")) {
            if(panel.getModuleType().equals(EDmpModuleTypeShort.ED)){
                if(docView.getDtoDoc().getAnamnesisOst().getFallsLastMonths().equals("0")
                        || docView.getDtoDoc().getAnamnesisOst().getFallsLastMonths().isEmpty()) {
                    setFallingPreventionMandatory();
                }
            }else if(panel.getModuleType().equals(EDmpModuleTypeShort.VD)
                    || panel.getModuleType().equals(EDmpModuleTypeShort.VD_NE)){
                if(docView.getDtoDoc().getAnamnesisOst().getFallsLastDocumentation().equals("0")
                        || docView.getDtoDoc().getAnamnesisOst().getFallsLastDocumentation().isEmpty()){
                    setFallingPreventionMandatory();
                }
            }
            }else if(e.getActionCommand().equals("rbbFallingRiskNo")){
            if(panel.getModuleType().equals(EDmpModuleTypeShort.ED)){
                if(docView.getDtoDoc().getAnamnesisOst().getFallsLastMonths().equals("0")
                        || docView.getDtoDoc().getAnamnesisOst().getFallsLastMonths().isEmpty()) {
                    deleteFallingPreventionMandatory();
                }
            }else if(panel.getModuleType().equals(EDmpModuleTypeShort.VD)
                    || panel.getModuleType().equals(EDmpModuleTypeShort.VD_NE)){
                if(docView.getDtoDoc().getAnamnesisOst().getFallsLastDocumentation().equals("0")
                        || docView.getDtoDoc().getAnamnesisOst().getFallsLastDocumentation().isEmpty()){
                    deleteFallingPreventionMandatory();
                }
            }
            }
    }

    /**
     * sets falling prevention mandatory
     */
    private void setFallingPreventionMandatory() {
        // Same enabling steps as the age branch of checkRiskFalling, applied to the
        // falling-prevention radio buttons.
        panel.isMandatory(panel.getRbbFallingPreventionYes(), panel.getPnlFallingPrevention());
        panel.isMandatory(panel.getRbbFallingPreventionNo(), panel.getPnlFallingPrevention());
        panel.getPnlFallingPrevention().setEnabled(true);
        panel.getLblFallingPrevention().setEnabled(true);
        panel.getRbbFallingPreventionYes().setEnabled(true);
        panel.getRbbFallingPreventionNo().setEnabled(true);
        formatFields(panel.getPnlFallingPrevention());
        formatFields(panel.getRbbFallingPreventionYes());
    }

    /**
     * delete falling prevention mandatory
     */
    private void deleteFallingPreventionMandatory(){
        // Disables the question first, then clears the group selection, formatting, DTO flags and
        // mandatory marks. Both buttons are marked COMPLETE, so the empty, disabled question is
        // recorded as finished.
        panel.getPnlFallingPrevention().setEnabled(false);
        panel.getLblFallingPrevention().setEnabled(false);
        panel.getRbbFallingPreventionYes().setEnabled(false);
        panel.getRbbFallingPreventionNo().setEnabled(false);
        panel.getRbgFallingPrevention().clearSelection();
        formatGroup(panel.getRbbFallingPreventionYes(), colors[0]);
        getDocView().getDtoDoc().getOtherTherapyOst().setFallingPreventionYes(false);
        getDocView().getDtoDoc().getOtherTherapyOst().setFallingPreventionNo(false);
        getPanel().updateFieldState(panel.getRbbFallingPreventionYes(), ECompletion.COMPLETE);
        getPanel().updateFieldState(panel.getRbbFallingPreventionNo(), ECompletion.COMPLETE);
        deleteRadioButtonMandatory(panel.getRbbFallingPreventionYes(), panel.getRbbFallingPreventionNo());
    }

    /**
     * Handles a click after Swing has already toggled the checkbox, so isSelected() is the new
     * state. "Yes" excludes the other two boxes; "No" and "not possible" may be selected together,
     * and either one excludes "Yes".
     */
    private void checkBodyTraining(final ActionEvent e){
        JCheckBox trainingYes = panel.getCbbBodyTrainingYes();
        JCheckBox trainingNo = panel.getCbbBodyTrainingNo();
        JCheckBox trainingNotPossible = panel.getCbbBodyTrainingNotPossible();

        // Choosing "Yes" deselects both alternatives and passes them to toggleBoxes.
        if(e.getActionCommand().equals("cbbBodyTrainingYes")){
            deselectBox(trainingNo, trainingNotPossible);
            toggleBoxes(trainingNo, trainingNotPossible);
        }else if(e.getActionCommand().equals("cbbBodyTrainingNo")){
            // Unticking "No" re-enables "not possible"; any "Yes" is deselected.
            if(!trainingNo.isSelected()){
                trainingNotPossible.setEnabled(true);
            }
            if(trainingYes.isSelected()){
                deselectBox(trainingYes);
            }
            if(trainingYes.isEnabled()){
                toggleBoxes(trainingYes);
            }
        }else if (e.getActionCommand().equals("cbbBodyTrainingNotPossible")){
            if(!trainingNotPossible.isSelected()){
                trainingNo.setEnabled(true);
            }
            if(trainingYes.isSelected()){
                deselectBox(trainingYes);
            }
            if(trainingYes.isEnabled()){
                toggleBoxes(trainingYes);
            }

        }
        // Once neither alternative is ticked, "Yes" is enabled again, whichever box was clicked.
        if(!trainingNo.isSelected() && !trainingNotPossible.isSelected()){
            trainingYes.setEnabled(true);
        }
    }

    /**
     * Rebuilds the checkbox states from the stored DTO flags rather than from a click. When no
     * flag is set, all three boxes are enabled.
     */
    public void checkBodyTraining(){
        JCheckBox bodyTrainingYes = panel.getCbbBodyTrainingYes();
        JCheckBox bodyTrainingNo = panel.getCbbBodyTrainingNo();
        JCheckBox bodyTrainingNotPossible = panel.getCbbBodyTrainingNotPossible();
        // no one of the bodytraining is set -> all are enabled
        if(!getDocView().getDtoDoc().getOtherTherapyOst().isBodyTrainingYes()
                && !getDocView().getDtoDoc().getOtherTherapyOst().isBodyTrainingNo()
                && !getDocView().getDtoDoc().getOtherTherapyOst().isBodyTrainingNotPossible()){
            bodyTrainingYes.setEnabled(true);
            bodyTrainingNo.setEnabled(true);
            bodyTrainingNotPossible.setEnabled(true);
        }else{
            // The three branches are not exclusive and run in order, so a later branch can undo an
            // earlier one. Example: with Yes and No both stored, the Yes branch disables No and
            // "not possible", then the No branch enables them and disables Yes.
            if(getDocView().getDtoDoc().getOtherTherapyOst().isBodyTrainingYes()){
                formatFields(bodyTrainingYes);
                bodyTrainingYes.setEnabled(true);
                disableBox(bodyTrainingNo, bodyTrainingNotPossible);
            }
            if(getDocView().getDtoDoc().getOtherTherapyOst().isBodyTrainingNo()){
                if(getDocView().getDtoDoc().getOtherTherapyOst().isBodyTrainingNotPossible()){
                    formatFields(bodyTrainingNo);
                    formatFields(bodyTrainingNotPossible);
                    bodyTrainingNo.setEnabled(true);
                    bodyTrainingNotPossible.setEnabled(true);
                    disableBox(bodyTrainingYes);
                }else{
                    formatFields(bodyTrainingNo);
                    bodyTrainingNo.setEnabled(true);
                    bodyTrainingNotPossible.setEnabled(true);
                    disableBox(bodyTrainingYes);
                }
            }
            if(getDocView().getDtoDoc().getOtherTherapyOst().isBodyTrainingNotPossible()){
                if (getDocView().getDtoDoc().getOtherTherapyOst().isBodyTrainingNo()){
                    formatFields(bodyTrainingNo);
                    formatFields(bodyTrainingNotPossible);
                    bodyTrainingNo.setEnabled(true);
                    bodyTrainingNotPossible.setEnabled(true);
                    disableBox(bodyTrainingYes);
                }else {
                    formatFields(bodyTrainingNotPossible);
                    bodyTrainingNotPossible.setEnabled(true);
                    disableBox(bodyTrainingYes);
                }
            }
        }
    }

    /**
     * Returned as the base view type; the updateFieldState calls above go through this.
     */
    @Override
    public AbstractPanelView getPanel() {
        return panel;
    }

    /**
     * Only delegates; no field of this panel is checked on focus loss.
     */
    @Override
    public void focusLost(FocusEvent e) {
        super.focusLost(e);
    }

    /**
     * The base handling runs first, then the body-training and falling-prevention checks. Each
     * check acts only on its own action commands, so every other event passes through both
     * unchanged.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        super.actionPerformed(e);
        checkBodyTraining(e);
        checkFallingPreventionPlausibility(e);

    }
}
