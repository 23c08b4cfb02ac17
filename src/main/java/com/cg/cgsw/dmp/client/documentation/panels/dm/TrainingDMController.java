/*
 * Drives the diabetes training panel: it builds a TrainingDMPanel wired back to itself, registers
 * for documentation version changes and reacts to the panel's check boxes and combo boxes. Events
 * flow through actionPerformed, which mirrors changes to a linked KHK training controller,
 * enforces the "neither" rule for both check-box groups and then defers to the base class.
 * checkData and updatePnlPreExisting decide which controls are enabled and mandatory from the
 * module type and the recertification state of the document. The KHK link exists only after
 * setKHKTrainingController is called; until then every sync step does nothing.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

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

public class TrainingDMController extends AbstractPanelController implements DocumentationVersionChangedObserver {

	/**
	 * Created in the constructor before registration and updateView, so every later method can
	 * rely on it being non-null.
	 */
	private TrainingDMPanel panel;
	/**
	 * Optional partner controller; null means no cross-panel synchronisation happens.
	 */
	private KhkTrainingController khkTrainCont;

	public TrainingDMController(AbstractDocView docView) {
		super(docView);
		panel = new TrainingDMPanel(this);
		DocumentationVersionChangedNotifier.register(this);
		updateView();
	}

	@Override
	public TrainingDMPanel getPanel() {
		return panel;
	}

	/**
	 * The branches are not exclusive: a "neither" box is a JCheckBox, so it is first mirrored to
	 * the KHK panel and then its exclusivity rule runs, and super.actionPerformed always runs
	 * last.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JCheckBox)
			syncMedicationAcrossMultimorbidePanels(e.getSource());
		if (e.getSource() instanceof JComboBox)
			syncTrainingComboboxesAcrossMultimorbidePanels((JComboBox) e.getSource());
		if ("NEITHERTRAININGS".equals(e.getActionCommand()))
			checkTraining();
		if ("NEITHERTRAININGS_PREEXISTING".equals(e.getActionCommand()))
			checkTrainingPreExisting();
		super.actionPerformed(e);

	}

	/**
	 * The neither rules are reapplied first, then module-specific enabling; the pre-existing block
	 * is enabled only for DM_2017_07 documents whose DM1 state has an ED recertification, the same
	 * test updatePnlPreExisting uses.
	 */
	@Override
	public void checkData() {
		if (panel.getCbbRecommNeither().isSelected())
			checkTraining();
		if (panel.getCbbPreExistingNeither().isSelected())
			checkTrainingPreExisting();

		// VD and VD_NE share changeGuiOnVd; ED disables both training combo boxes and their
		// labels; any other module type leaves these controls unchanged.
		switch (panel.getModuleType()) {
		case VD:
			changeGuiOnVd();
			break;
		case VD_NE:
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

		if (NewRecertificationHelper.getInstance().isDM_2017_07(getDocView().getDtoDoc()) && getDocView().getDtoDoc().getState(EDmpModule.DM1).isEdRecertNotNull()) {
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
	 * Enables both completed-training combo boxes, marks them mandatory and reformats them.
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
	 * When "neither" is ticked, the other boxes in the recommendation group go through
	 * unSelectCheckBoxes, and the neither box is then re-selected and re-enabled so it ends
	 * selected whatever the helper did to it; otherwise the group is passed to checkCheckBoxes.
	 */
	public void checkTraining() {
		boolean selection = panel.getCbbRecommNeither().isSelected();
		Component[] components = panel.getPnlTrainings().getComponents();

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
	 * Same rule as checkTraining, applied to the pre-existing group and its own neither box.
	 */
	public void checkTrainingPreExisting() {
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
	 * Example: ticking the diabetes box here selects the KHK diabetes box, formats it, and then
	 * runs the KHK controller's checkTraining so its own neither rule applies. Nothing happens for
	 * KHK_2021_04 documents or when no KHK controller is linked.
	 */
	public void syncMedicationAcrossMultimorbidePanels(Object source) {
		if (NewRecertificationHelper.getInstance().isKHK_2021_04(getDocView().getDtoDoc()))
			return;

		if (khkTrainCont == null)
			return;

		JCheckBox cbbDiaTraining = panel.getCbbRecommDiabetes();
		JCheckBox cbbHypoTraining = panel.getCbbRecommHypertony();
		JCheckBox cbbRecommNeither = panel.getCbbRecommNeither();

		JCheckBox cbbDiaTrainingKHK = khkTrainCont.getPanel().getCbbRecommDiabetes();
		JCheckBox cbbRecommHypoKHK = khkTrainCont.getPanel().getCbbRecommHypertony();
		JCheckBox cbbRecommNeitherKHK = khkTrainCont.getPanel().getCbbRecommNeither();

		// Only the box that fired is copied across; the other KHK boxes keep their state.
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

		khkTrainCont.checkTraining();

	}

	/**
	 * Delegates to ComboBoxSynchronizer with the KHK panel, so nothing happens when no partner is
	 * linked.
	 */
	private void syncTrainingComboboxesAcrossMultimorbidePanels(JComboBox source) {
		if (khkTrainCont != null)
			ComboBoxSynchronizer.syncTrainingComboBox(khkTrainCont.getPanel(), source);
	}

	public void setKHKTrainingController(KhkTrainingController cont) {
		khkTrainCont = cont;

	}

	@Override
	public void updateView() {
		// A NullPointerException raised while updating is caught and ignored, so this call (also
		// made from the constructor) never propagates it.
		try {
			updatePnlPreExisting();
		} catch (NullPointerException npe) {

		}
	}

	private void updatePnlPreExisting() {

		boolean enableControls;

		// When active, all three pre-existing boxes are marked mandatory within their sub-panel;
		// otherwise the sub-panel background is set from the view's color table and the mandatory
		// marks are removed.
		if (NewRecertificationHelper.getInstance().isDM_2017_07(getDocView().getDtoDoc()) && getDocView().getDtoDoc().getState(EDmpModule.DM1).isEdRecertNotNull()) {
			enableControls = true;
			panel.isMandatory(panel.getCbbPreExistingNeither(), panel.getPnlTrainingsPreExisting());
			panel.isMandatory(panel.getCbbPreExistingDiabetes(), panel.getPnlTrainingsPreExisting());
			panel.isMandatory(panel.getCbbPreExistingHypertony(), panel.getPnlTrainingsPreExisting());
		} else {
			enableControls = false;
			panel.getPnlTrainingsPreExisting().setBackground(viewinit.getColors()[2]);
			panel.delMandatory(panel.getCbbPreExistingNeither());
			panel.delMandatory(panel.getCbbPreExistingDiabetes());
			panel.delMandatory(panel.getCbbPreExistingHypertony());
		}
		// Formatting of the diabetes box runs in both branches, before the shared enabled flag is
		// applied to the label and all three boxes.
		callSetAndFormat(getPanel().getCbbPreExistingDiabetes());
		panel.getLblPreExisting().setEnabled(enableControls);
		panel.getCbbPreExistingNeither().setEnabled(enableControls);
		panel.getCbbPreExistingDiabetes().setEnabled(enableControls);
		panel.getCbbPreExistingHypertony().setEnabled(enableControls);
	}

}
