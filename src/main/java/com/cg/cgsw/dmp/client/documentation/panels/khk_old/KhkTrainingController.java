/*
 * Drives the training panel. On checkData it shows or hides training boxes by module type and then
 * applies the rule that a "neither" recommendation clears and locks the diabetes and hypertension
 * boxes. Each check box change is copied into the DM1 and DM2 training controllers when those have
 * been set, and their own rule check runs there. Action handling mirrors first, then re-checks the
 * rule if "neither" changed, and then passes the event to the base class.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.dm2_old.TrainingDM2Controller;
import com.cg.cgsw.dmp.client.documentation.panels.dm_old.TrainingDMController;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

public class KhkTrainingController extends AbstractPanelController {

    /**
     * Created once the superclass constructor has returned and before the constructor body runs,
     * with this controller as the panel's listener target.
     */
    private KhkTrainingPanel panel = new KhkTrainingPanel(this);

    public KhkTrainingController(AbstractDocView docView) {
        super(docView);

    }
    /**
     * Both linked controllers stay null until their setters are called; while null, nothing is
     * mirrored into them.
     */
    private TrainingDMController dmTrainCont;
    private TrainingDM2Controller dm2TrainCont;



    @Override
    public void checkData() {
        // VD and VD_NE both show the two training boxes and mark them mandatory. ED hides them
        // together with their labels, and any other type leaves the GUI unchanged. checkTraining
        // runs in every case.
        switch (panel.getModuleType()) {
        case VD:
            changeGuiOnVd();
            break;
        case VD_NE:
            changeGuiOnVd();
            break;
        case ED:
            panel.getCbbDiaTraining().setVisible(false);
            panel.getCbbHypoTraining().setVisible(false);
            panel.getLblTrainingCompleted().setVisible(false);
            panel.getLblDiaTraining().setVisible(false);
            panel.getLblHypoTraining().setVisible(false);
            break;
        default:
        }
        checkTraining();
    }

    private void changeGuiOnVd() {
        panel.isMandatory(panel.getCbbHypoTraining());
        formatFields(panel.getCbbHypoTraining());
        panel.getCbbHypoTraining().setVisible(true);
        panel.isMandatory(panel.getCbbDiaTraining());
        formatFields(panel.getCbbDiaTraining());
        panel.getCbbDiaTraining().setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every check box event is mirrored, but the mirror methods copy only a box that matches
        // one of the three recommendation boxes.
        if (e.getSource() instanceof JCheckBox) {
            syncMedicationAcrossMultimorbidePanels(e.getSource());
        }
        if (e.getSource().equals(panel.getCbbRecommNeither())) {
            checkTraining();
        }
        super.actionPerformed(e);
    }

    /**
     * Example: ticking "neither" clears and disables diabetes and hypertension. Unticking it
     * re-enables both but does not restore their earlier ticks. Both boxes are then re-formatted.
     */
    public void checkTraining() {
        JCheckBox non = panel.getCbbRecommNeither();
        JCheckBox dia = panel.getCbbRecommDiabetes();
        JCheckBox hypo = panel.getCbbRecommHypertony();
        if (non.isSelected()) {
            dia.setSelected(false);
            dia.setEnabled(false);
            hypo.setEnabled(false);
            hypo.setSelected(false);
        } else {
            dia.setEnabled(true);
            hypo.setEnabled(true);
        }
        callSetAndFormat(dia);
        callSetAndFormat(hypo);
    }


    /**
     * Mirrors the training recommendation of the changed check box into the
     * DM1 and DM2 training panels, if those are present.
     */
    public void syncMedicationAcrossMultimorbidePanels(Object source) {
        if (dmTrainCont != null) {
            setMedicationForDm1(source);
        }
        if (dm2TrainCont != null) {
            setMedicationForDm2(source);
        }
    }

    /**
     * Copies only the box that fired the event into the DM1 panel. setSelected fires no action
     * event, so this does not loop back into actionPerformed. The DM1 rule check then applies the
     * "neither" lock on that panel.
     */
    private void setMedicationForDm1(Object source) {
        JCheckBox cbbDiaTraining = panel.getCbbRecommDiabetes();
        JCheckBox cbbHypoTraining = panel.getCbbRecommHypertony();
        JCheckBox cbbRecommNeither = panel.getCbbRecommNeither();
        JCheckBox cbbDiaTrainingDM1 = dmTrainCont.getPanel().getCbbRecommDiabetes();
        JCheckBox cbbRecommHypoDM1 = dmTrainCont.getPanel().getCbbRecommHypertony();
        JCheckBox cbbRecommNeitherDM1 = dmTrainCont.getPanel().getCbbRecommNeither();

        if (source.equals(cbbDiaTraining)) {
            cbbDiaTrainingDM1.setSelected(cbbDiaTraining.isSelected());
            callSetAndFormat(cbbDiaTrainingDM1);
        }
        if (source.equals(cbbHypoTraining)) {
            cbbRecommHypoDM1.setSelected(cbbHypoTraining.isSelected());
            callSetAndFormat(cbbRecommHypoDM1);
        }
        if (source.equals(cbbRecommNeither)) {
            cbbRecommNeitherDM1.setSelected(cbbRecommNeither.isSelected());
            callSetAndFormat(cbbRecommNeitherDM1);
        }
        dmTrainCont.checkTraining();
    }

    /**
     * Works like the DM1 variant but targets the DM2 training panel.
     */
    private void setMedicationForDm2(Object source) {
        JCheckBox cbbDiaTraining = panel.getCbbRecommDiabetes();
        JCheckBox cbbHypoTraining = panel.getCbbRecommHypertony();
        JCheckBox cbbRecommNeither = panel.getCbbRecommNeither();
        JCheckBox cbbDiaTrainingDM2 = dm2TrainCont.getPanel().getCbbRecommDiabetes();
        JCheckBox cbbRecommHypoDM2 = dm2TrainCont.getPanel().getCbbRecommHypertony();
        JCheckBox cbbRecommNeitherDM2 = dm2TrainCont.getPanel().getCbbRecommNeither();

        if (source.equals(cbbDiaTraining)) {
            cbbDiaTrainingDM2.setSelected(cbbDiaTraining.isSelected());
            callSetAndFormat(cbbDiaTrainingDM2);
        }
        if (source.equals(cbbHypoTraining)) {
            cbbRecommHypoDM2.setSelected(cbbHypoTraining.isSelected());
            callSetAndFormat(cbbRecommHypoDM2);
        }
        if (source.equals(cbbRecommNeither)) {
            cbbRecommNeitherDM2.setSelected(cbbRecommNeither.isSelected());
            callSetAndFormat(cbbRecommNeitherDM2);
        }
        dm2TrainCont.checkTraining();
    }
    @Override
    public KhkTrainingPanel getPanel() {
        return panel;
    }

    public void setDm1TrainingController(TrainingDMController dmTrainCont) {
        this.dmTrainCont = dmTrainCont;
    }

    public void setDm2TrainingController(TrainingDM2Controller dm2TrainCont) {
        this.dm2TrainCont = dm2TrainCont;
    }



}
