/*
 * Drives the DM2 training section: the controller builds its TrainingDM2Panel, receives the
 * panel's action events, and sets which controls are enabled, mandatory and formatted. A click on
 * a 'neither' box makes that choice exclusive within its group. Check box and combo box changes
 * are copied into a KHK training controller once one has been set through
 * setKHKTrainingController. The pre-existing training group is enabled and mandatory only when
 * NewRecertificationHelper.isDM_2017_07 holds and the DM2 state reports a non-null ED
 * recertification; checkData and updateView both apply that test.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.ComboBoxSynchronizer;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkTrainingController;
import com.cg.cgsw.dmp.client.documentation.registers.DocumentationVersionChangedNotifier;
import com.cg.cgsw.dmp.client.documentation.registers.DocumentationVersionChangedObserver;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class TrainingDM2Controller extends AbstractPanelController implements DocumentationVersionChangedObserver {

    private TrainingDM2Panel panel;
    /**
     * KHK counterpart that receives the copied training choices; it is null until
     * setKHKTrainingController is called, and both copy paths do nothing while it is null.
     */
    private KhkTrainingController khkTrainCont;


    /**
     * Standard Constructor
     *
     * @param docView
     */
    public TrainingDM2Controller(AbstractDocView docView) {
        super(docView);
        // The panel's constructor casts this controller and registers it as a listener, but
        // this.panel is assigned only after that constructor returns, so anything the panel
        // triggers while it is being built sees panel as null.
        panel = new TrainingDM2Panel(this);
        DocumentationVersionChangedNotifier.register(this);
        updateView();
    }

    /**
     * @return Panel
     */
    @Override
    public TrainingDM2Panel getPanel() {
        return this.panel;
    }


    @Override
    public void actionPerformed(ActionEvent e) {

        // The three checks are independent: a 'neither' box is a JCheckBox, so it is first copied
        // to KHK and then also handled through its action command, and super.actionPerformed runs
        // only after both.
        if (e.getSource() instanceof JCheckBox) {
            syncMedicationAcrossMultimorbidePanels(e.getSource());
        }

        if (e.getSource() instanceof JComboBox) {
            syncTrainingComboboxesAcrossMultimorbidePanels((JComboBox) e.getSource());
        }

        if ("NEITHERTRAININGS".equals(e.getActionCommand())) {
            checkTraining();
        }
        if ("NEITHERTRAININGS_PREEXISTING".equals(e.getActionCommand())) {
            checkTrainingPreExisting();
        }
        super.actionPerformed(e);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void checkData() {

        // Exclusivity is applied again on every check, so a 'neither' box that is selected without
        // a click still clears the rest of its group.
        if (panel.getCbbRecommNeither().isSelected()) {
            checkTraining();
        }
        if (panel.getCbbPreExistingNeither().isSelected()) {
            checkTrainingPreExisting();
        }

        // VD and VD_NE enable both training combo boxes and mark them mandatory; ED disables the
        // combo boxes and their labels; any other module type leaves them unchanged.
        switch (panel.getModuleType()) {
            case VD_NE:
                changeGuiOnVd();
                break;
            case VD:
                changeGuiOnVd();
                break;
            case ED:
                panel.getCbbDiaTraining().setEnabled(false);
                panel.getCbbHypoTraining().setEnabled(false);
                panel.getLblDiaTraining().setEnabled(false);
                panel.getLblHypoTraining().setEnabled(false);
                panel.getLblTrainingCompleted().setEnabled(false);
                break;
            default:
                break;
        }

        // pre-existing trainings are only editable for DM 2017-07 documents with an ED recertification
        NewRecertificationHelper.getInstance();
        if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc())
            && getDocView().getDtoDoc().getState(EDmpModule.DM2).isEdRecertNotNull()) {
            panel.getCbbPreExistingDiabetes().setEnabled(true);
            panel.getCbbPreExistingHypertony().setEnabled(true);
            panel.getCbbPreExistingNeither().setEnabled(true);
            panel.getLblPreExisting().setEnabled(true);
        } else {
            panel.getCbbPreExistingDiabetes().setEnabled(false);
            panel.getCbbPreExistingHypertony().setEnabled(false);
            panel.getCbbPreExistingNeither().setEnabled(false);
            panel.getLblPreExisting().setEnabled(false);
        }
    }

    /**
     * Shared by the VD and VD_NE cases of checkData: enables both combo boxes, marks them
     * mandatory and reformats them.
     */
    private void changeGuiOnVd() {
        panel.getCbbDiaTraining().setEnabled(true);
        panel.getCbbHypoTraining().setEnabled(true);

        panel.isMandatory(panel.getCbbDiaTraining());
        panel.isMandatory(panel.getCbbHypoTraining());

        formatFields(panel.getCbbHypoTraining());
        formatFields(panel.getCbbDiaTraining());
    }


    /**
     * Clears the other recommended trainings when "neither" is selected.
     */
    public void checkTraining() {
        boolean selection = panel.getCbbRecommNeither().isSelected();
        Component[] components = panel.getPnlTrainings().getComponents();
        // The components of pnlTrainings include the 'neither' box itself, so once the group has
        // been cleared that box is selected and enabled again and then passed to callSetAndFormat.
        if (selection) {
            unSelectCheckBoxes(components);
            panel.getCbbRecommNeither().setSelected(true);
            panel.getCbbRecommNeither().setEnabled(true);
            panel.getCbbRecommNeither().requestFocus();
            callSetAndFormat(panel.getCbbRecommNeither());
        } else {
            checkCheckBoxes(components);
        }
    }

    /**
     * Clears the other pre-existing trainings when "neither" is selected.
     */
    public void checkTrainingPreExisting() {
        // Same flow as checkTraining, applied to the components of pnlTrainingsPreExisting.
        boolean selection = panel.getCbbPreExistingNeither().isSelected();
        Component[] components = panel.getPnlTrainingsPreExisting().getComponents();
        if (selection) {
            unSelectCheckBoxes(components);
            panel.getCbbPreExistingNeither().setSelected(true);
            panel.getCbbPreExistingNeither().setEnabled(true);
            panel.getCbbPreExistingNeither().requestFocus();
            callSetAndFormat(panel.getCbbPreExistingNeither());
        } else {
            checkCheckBoxes(components);
        }
    }

    /**
     * Mirrors the recommended training check boxes into the KHK training panel.
     *
     * @param source
     */
    public void syncMedicationAcrossMultimorbidePanels(Object source) {

        // Copying is skipped entirely for documents where isKHK_2021_04 holds.
        if (!NewRecertificationHelper.isKHK_2021_04(getDocView().getDtoDoc())) {

            if(khkTrainCont == null){
                return;
            }

            JCheckBox cbbDiaTraining = panel.getCbbRecommDiabetes();
            JCheckBox cbbHypoTraining = panel.getCbbRecommHypertony();
            JCheckBox cbbRecommNeither = panel.getCbbRecommNeither();

            JCheckBox cbbDiaTrainingKHK = khkTrainCont.getPanel().getCbbRecommDiabetes();
            JCheckBox cbbRecommHypoKHK = khkTrainCont.getPanel().getCbbRecommHypertony();
            JCheckBox cbbRecommNeitherKHK = khkTrainCont.getPanel().getCbbRecommNeither();

            // Only the box that fired is copied, e.g. ticking the diabetes box sets the KHK
            // diabetes box to true. setSelected fires no ActionEvent, so the copy does not loop
            // back into actionPerformed.
            if(source.equals(cbbDiaTraining)) {
                cbbDiaTrainingKHK.setSelected(cbbDiaTraining.isSelected());
                callSetAndFormat(cbbDiaTrainingKHK);
            }

            if(source.equals(cbbHypoTraining)) {
                cbbRecommHypoKHK.setSelected(cbbHypoTraining.isSelected());
                callSetAndFormat(cbbRecommHypoKHK);
            }

            if(source.equals(cbbRecommNeither)) {
                cbbRecommNeitherKHK.setSelected(cbbRecommNeither.isSelected());
                callSetAndFormat(cbbRecommNeitherKHK);
            }
            // This runs even when the source matched none of the three boxes, such as a
            // pre-existing box, so KHK applies its own 'neither' exclusivity again after every
            // check box event here.
            khkTrainCont.checkTraining();
        }
    }

    /**
     * Hands combo box copying to ComboBoxSynchronizer with the KHK panel as the target.
     */
    private void syncTrainingComboboxesAcrossMultimorbidePanels(JComboBox source) {

        if(khkTrainCont!=null)
            ComboBoxSynchronizer.syncTrainingComboBox(khkTrainCont.getPanel(), source);

    }

    public void setKHKTrainingController(KhkTrainingController khkTrainCont) {
        this.khkTrainCont = khkTrainCont;
    }


    /**
     * Updates the pre-existing trainings panel.
     */
    @Override
    public void updateView() {

        // A NullPointerException anywhere in the update is swallowed, and the pre-existing
        // controls keep the state they had before.
        try {
            updatePnlPreExisting();
        } catch (NullPointerException ex) {
            // ignored
        }
    }

    private void updatePnlPreExisting() {
        boolean enableControls = true;
        NewRecertificationHelper.getInstance();
        // Same condition as at the end of checkData. When it holds, the three pre-existing boxes
        // are marked mandatory against their panel and the diabetes box is passed to
        // callSetAndFormat. Otherwise the panel gets colors[2] as its background and the mandatory
        // marks are removed.
        if (NewRecertificationHelper.isDM_2017_07(getDocView().getDtoDoc())
            && getDocView().getDtoDoc().getState(EDmpModule.DM2).isEdRecertNotNull()) {
            panel.isMandatory(panel.getCbbPreExistingNeither(), panel.getPnlTrainingsPreExisting());
            panel.isMandatory(panel.getCbbPreExistingDiabetes(), panel.getPnlTrainingsPreExisting());
            panel.isMandatory(panel.getCbbPreExistingHypertony(), panel.getPnlTrainingsPreExisting());

            callSetAndFormat(panel.getCbbPreExistingDiabetes());
        } else {
            panel.getPnlTrainingsPreExisting().setBackground(viewinit.getColors()[2]);
            panel.delMandatory(panel.getCbbPreExistingNeither());
            panel.delMandatory(panel.getCbbPreExistingDiabetes());
            panel.delMandatory(panel.getCbbPreExistingHypertony());
            enableControls = false;
        }

        // The enabled state follows the same outcome, so the label and the boxes are active
        // exactly when the group is mandatory.
        panel.getLblPreExisting().setEnabled(enableControls);
        panel.getCbbPreExistingNeither().setEnabled(enableControls);
        panel.getCbbPreExistingDiabetes().setEnabled(enableControls);
        panel.getCbbPreExistingHypertony().setEnabled(enableControls);
    }
}
