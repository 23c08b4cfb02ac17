/*
 * Controls the diabetes training panel. It handles checkbox actions and enforces that choosing the
 * "neither" recommendation clears and disables the other training options. It also shows, hides
 * and marks the training fields as mandatory according to the panel's module type. Once a
 * KhkTrainingController is linked through setKHKTrainingController, the diabetes, hypertension and
 * neither recommendations clicked here are copied onto that controller's panel, and its training
 * check is rerun. Until that link exists the copying is skipped.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkTrainingController;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

/**
 * Controls the view TrainingDM2Panel
 */
public class TrainingDM2Controller extends AbstractPanelController {
    /**
     * Field initializers run only after super(docView) returns, so the panel is null while the
     * superclass constructor runs.
     */
    private TrainingDM2Panel panel = new TrainingDM2Panel(this);
    private KhkTrainingController khkTrainCont;

    /**
     * Constructs a new TrainingDM2Controller
     *
     * @param docView
     */
    public TrainingDM2Controller(AbstractDocView docView) {
        super(docView);
    }

    @Override
    public TrainingDM2Panel getPanel() {
        return panel;
    }

    /*
     * (non-Javadoc)
     * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Mirroring happens before the neither-rule and the superclass handler. It runs for every
        // checkbox click, even one on a box that is not mirrored, in which case only the linked
        // controller's checkTraining reruns.
        if (e.getSource() instanceof JCheckBox) {
            syncMedicationAcrossMultimorbidePanels(e.getSource());
        }
        if ("NEITHERTRAININGS".equals(e.getActionCommand())) {
            checkTraining();
        }
        super.actionPerformed(e);
    }

    /*
     * (non-Javadoc)
     * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#checkData()
     */
    @Override
    public void checkData() {
        // Reapplied on each data check so that a stored neither selection disables the other
        // options again.
        if (panel.getCbbRecommNeither().isSelected()) {
            checkTraining();
        }
        // VD and VD_NE both show the two training checkboxes and mark them mandatory, ED hides
        // them together with their labels, and any other type leaves visibility unchanged.
        switch (panel.getModuleType()) {
            case VD: {
                changeGuiOnVd();
                break;
            }
            case VD_NE: {
                changeGuiOnVd();
                break;
            }
            case ED: {
                panel.getCbbDiaTraining().setVisible(false);
                panel.getCbbHypoTraining().setVisible(false);
                panel.getLblDiaTraining().setVisible(false);
                panel.getLblHypoTraining().setVisible(false);
                panel.getLblTrainingCompleted().setVisible(false);
                break;
            }
            default:
        }
    }

    private void changeGuiOnVd() {
        panel.getCbbDiaTraining().setVisible(true);
        panel.getCbbHypoTraining().setVisible(true);
        panel.isMandatory(panel.getCbbDiaTraining());
        panel.isMandatory(panel.getCbbHypoTraining());
        formatFields(panel.getCbbHypoTraining());
        formatFields(panel.getCbbDiaTraining());
    }

    /**
     * disabled recommendations when "no trainings" got selected
     */
    public void checkTraining() {
        boolean selection = panel.getCbbRecommNeither().isSelected();
        Component[] components = panel.getPnlTrainings().getComponents();
        if (selection) {
            for (Component component : components) {
                try {
                    // Every child is cast to JCheckBox. A child of another type throws
                    // ClassCastException, which is logged at debug level and skipped, so labels in
                    // the panel stay as they are.
                    JCheckBox checkbox = (JCheckBox) component;
                    checkbox.setSelected(false);
                    checkbox.setEnabled(false);
                    callSetAndFormat(checkbox);
                } catch (Exception e2) {
                    Logger.getInstance().debug(this, "", e2);
                }
            }
            // If the neither checkbox lies in the same panel, the loop has just cleared and
            // disabled it too, so it is selected and enabled again here.
            this.panel.getCbbRecommNeither().setSelected(true);
            this.panel.getCbbRecommNeither().setEnabled(true);
            this.callSetAndFormat(this.panel.getCbbRecommNeither());
        } else {
            // Deselecting neither only re-enables the options; selections cleared earlier are not
            // restored.
            for (Component component : components) {
                try {
                    JCheckBox checkbox = (JCheckBox) component;
                    checkbox.setEnabled(true);
                    callSetAndFormat(checkbox);
                } catch (Exception e2) {
                    Logger.getInstance().debug(this, "", e2);
                }
            }
        }
    }

    public void syncMedicationAcrossMultimorbidePanels(Object source) {
        if (khkTrainCont == null) {
            // Nothing is mirrored until setKHKTrainingController has linked the other controller.
            return;
        }
        JCheckBox cbbDiaTraining = panel.getCbbRecommDiabetes();
        JCheckBox cbbHypoTraining = panel.getCbbRecommHypertony();
        JCheckBox cbbRecommNeither = panel.getCbbRecommNeither();

        JCheckBox cbbDiaTrainingKHK = khkTrainCont.getPanel().getCbbRecommDiabetes();
        JCheckBox cbbRecommHypoKHK = khkTrainCont.getPanel().getCbbRecommHypertony();
        JCheckBox cbbRecommNeitherKHK = khkTrainCont.getPanel().getCbbRecommNeither();

        // Only the box that fired is copied, one way, from this panel to the linked one. For
        // example, ticking the diabetes recommendation here ticks the linked diabetes
        // recommendation, but not the reverse.
        if (source.equals(cbbDiaTraining)) {
            cbbDiaTrainingKHK.setSelected(cbbDiaTraining.isSelected());
            callSetAndFormat(cbbDiaTrainingKHK);
        }
        if (source.equals(cbbHypoTraining)) {
            cbbRecommHypoKHK.setSelected(cbbHypoTraining.isSelected());
            callSetAndFormat(cbbRecommHypoKHK);
        }
        if (source.equals(cbbRecommNeither)) {
            cbbRecommNeitherKHK.setSelected(cbbRecommNeither.isSelected());
            callSetAndFormat(cbbRecommNeitherKHK);
        }
        // The linked panel reapplies its own training rule after the copy.
        khkTrainCont.checkTraining();
    }

    public void setKHKTrainingController(KhkTrainingController khkTrainCont) {
        this.khkTrainCont = khkTrainCont;
    }
}
