/*
 * Adapts the KHK training panel to the module type and to the 2021-04 KHK rule, and mirrors the
 * user's training recommendations into linked DM1 and DM2 training panels. checkData reshapes the
 * panel (visibility, enabled state, mandatory marking, bounds, preferred height) and then applies
 * the "neither" rule through checkTraining. actionPerformed copies checkbox and combo box changes
 * to whichever DM controllers have been set through the two setters, applies the local "neither"
 * rule, and finally hands the event to the base controller. When a DM controller reference is
 * still null, syncing to that panel is skipped.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.ComboBoxSynchronizer;
import com.cg.cgsw.dmp.client.documentation.panels.dm.TrainingDMController;
import com.cg.cgsw.dmp.client.documentation.panels.dm2.TrainingDM2Controller;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

/**
 * Controller class for KhkTrainingPanel
 */
public class KhkTrainingController extends AbstractPanelController {

	/** Panel of Controller */
	private KhkTrainingPanel panel;
	/** DMController */
	private TrainingDMController dmTrainCont;
	/** DM2Controller */
	private TrainingDM2Controller dm2TrainCont;

	/**
	 * Constructor
	 * 
	 * @param docView view of documentation
	 */
	public KhkTrainingController(AbstractDocView docView) {
		super(docView);
		// The panel receives this controller, which it uses for listeners and for the document
		// shown by getDocView.
		panel = new KhkTrainingPanel(this);
	}

	/**
	 * check Change
	 */
	public void checkData() {
		// Adapt the GUI of this panel to the module type
		switch (panel.getModuleType()) {
		case VD:
			changeGuiOnVd();
			break;
		case VD_NE:
			changeGuiOnVd();
			break;
		case ED:
			// For ED under the 2021-04 rule, the before-DMP yes/no buttons become mandatory and
			// visible, while the completed-training label and the recommended-training combo are
			// disabled and moved to y 125 and y 153, giving a panel height of 220.
			if (NewRecertificationHelper.isKHK_2021_04(getDocView().getDtoDoc())) {
				this.panel.isMandatory(panel.getRbbBeforeDMPYes(), panel.getPnlBeforeDMP());
				formatFields(panel.getRbbBeforeDMPYes());
				panel.getRbbBeforeDMPYes().setVisible(true);
				this.panel.isMandatory(panel.getRbbBeforeDMPNo(), panel.getPnlBeforeDMP());
				formatFields(panel.getRbbBeforeDMPNo());
				panel.getRbbBeforeDMPNo().setVisible(true);
				this.panel.getLblHypoTraining().setVisible(false);
				this.panel.getLblDiaTraining().setVisible(false);
				this.panel.getLblTrainingCompleted().setEnabled(false);
				this.panel.getCbbRecTraining().setEnabled(false);
				this.panel.getLblTrainingCompleted().setBounds(6, 125, 689, 22);
				this.panel.getCbbRecTraining().setBounds(206, 153, 405, 22);
				this.panel.setPreferredSize(new java.awt.Dimension(704, 220));
			} else {
				// For ED without the rule, the diabetes and hypertension training fields are shown
				// but disabled and the before-DMP group is hidden, giving a height of 250.
				this.panel.getCbbDiaTraining().setVisible(true);
				this.panel.getCbbHypoTraining().setVisible(true);
				this.panel.getLblTrainingCompleted().setVisible(true);
				this.panel.getLblDiaTraining().setVisible(true);
				this.panel.getLblHypoTraining().setVisible(true);
				this.panel.getCbbDiaTraining().setEnabled(false);
				this.panel.getCbbHypoTraining().setEnabled(false);
				this.panel.getLblTrainingCompleted().setEnabled(false);
				this.panel.getLblDiaTraining().setEnabled(false);
				this.panel.getLblHypoTraining().setEnabled(false);
				this.panel.getRbbBeforeDMPYes().setEnabled(false);
				this.panel.getRbbBeforeDMPNo().setEnabled(false);
				this.panel.getLblBeforeDMP().setEnabled(false);
				this.panel.getRbbBeforeDMPYes().setVisible(false);
				this.panel.getRbbBeforeDMPNo().setVisible(false);
				this.panel.getLblBeforeDMP().setVisible(false);
				this.panel.setPreferredSize(new java.awt.Dimension(704, 250));
			}
			break;
		default:
			break;
		}
		// The "neither" rule is applied for every module type, including those the switch does not
		// handle.
		checkTraining();
	}
	
	/**
	 * For VD modules under the 2021-04 rule the recommended-training combo becomes mandatory and
	 * takes the same bounds as in ED (y 125 and y 153, height 220); without the rule the diabetes
	 * and hypertension training combos become mandatory and the before-DMP group is hidden (height
	 * 280).
	 */
	private void changeGuiOnVd() {
		if (NewRecertificationHelper.isKHK_2021_04(getDocView().getDtoDoc())) {
			this.panel.getRbbBeforeDMPYes().setEnabled(false);
			this.panel.getRbbBeforeDMPNo().setEnabled(false);
			this.panel.getLblBeforeDMP().setEnabled(false);
			this.panel.getCbbRecTraining().setVisible(true);
			this.panel.getLblTrainingCompleted().setEnabled(true);
			this.panel.isMandatory(panel.getCbbRecTraining());
			formatFields(panel.getCbbRecTraining());
			this.panel.getLblDiaTraining().setVisible(false);
			this.panel.getLblHypoTraining().setVisible(false);
			this.panel.getLblDiaTraining().setEnabled(false);
			this.panel.getLblHypoTraining().setEnabled(false);
			this.panel.getLblTrainingCompleted().setBounds(6, 125, 689, 22);
			this.panel.getCbbRecTraining().setBounds(206, 153, 405, 22);
			this.panel.setPreferredSize(new java.awt.Dimension(704, 220));
		} else {
			this.panel.isMandatory(panel.getCbbHypoTraining());
			formatFields(panel.getCbbHypoTraining());
			this.panel.getCbbHypoTraining().setVisible(true);
			this.panel.isMandatory(panel.getCbbDiaTraining());
			formatFields(panel.getCbbDiaTraining());
			this.panel.getCbbDiaTraining().setVisible(true);
			this.panel.getRbbBeforeDMPYes().setEnabled(false);
			this.panel.getRbbBeforeDMPNo().setEnabled(false);
			this.panel.getLblBeforeDMP().setEnabled(false);
			this.panel.getRbbBeforeDMPYes().setVisible(false);
			this.panel.getRbbBeforeDMPNo().setVisible(false);
			this.panel.getLblBeforeDMP().setVisible(false);
			this.panel.setPreferredSize(new java.awt.Dimension(704, 280));
		}
	}

	/**
	 * Syncing runs first, then the local "neither" rule, then the base controller's handling of
	 * the event.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JCheckBox) {
			// Any checkbox source triggers syncing, but only the three recommendation boxes are
			// copied; for other boxes the DM panels just re-run their checkTraining.
			this.syncMedicationAcrossMultimorbidePanels(e.getSource());
		}
		
		if (e.getSource() instanceof JComboBox) {
			this.syncTrainingComboboxesAcrossMultimorbidePanels((JComboBox) e.getSource());
		}
		
		if((e.getSource().equals(panel.getCbbRecommNeither()))) {
			checkTraining();
		}
		super.actionPerformed(e);
	}

	/**
	 * Enables or disables the training recommendation checkboxes depending on "neither"
	 */
	public void checkTraining() {

		JCheckBox non = this.panel.getCbbRecommNeither();
		JCheckBox dia = this.panel.getCbbRecommDiabetes();
		JCheckBox hypo = this.panel.getCbbRecommHypertony();
		
		// Only documents without the 2021-04 rule are affected. For example, selecting "neither"
		// deselects and disables diabetes and hypertension; clearing it re-enables both but leaves
		// them deselected.
		if (!NewRecertificationHelper.isKHK_2021_04(getDocView().getDtoDoc())) {
			if(non.isSelected()) {
				// setSelected fires no ActionEvent, so these programmatic changes do not reach
				// actionPerformed and are not mirrored again.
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
	}
	
	/**
	 * Synchronizes the training recommendation checkboxes to the DM1 and DM2 panels
	 * @param source source of the event
	 */
	public void syncMedicationAcrossMultimorbidePanels(Object source) {
		// The two linked panels are synced independently, so either one or both may be absent.
		if(this.dmTrainCont != null) {
					setMedicationForDm1(source);
		}
			
		if (this.dm2TrainCont != null) {
			setMedicationForDm2(source);
		}
	}

	/**
	 * Synchronizes the training comboboxes to the DM1 and DM2 panels
	 * 
	 * @param source changed combobox
	 */
	private void syncTrainingComboboxesAcrossMultimorbidePanels(JComboBox source) {
		if(this.dmTrainCont != null){
			// The target is the DM panel; the changed source combo box carries the value that
			// ComboBoxSynchronizer applies.
			ComboBoxSynchronizer.syncTrainingComboBox(this.dmTrainCont.getPanel(), source);
		}
		
		if(this.dm2TrainCont != null){
			ComboBoxSynchronizer.syncTrainingComboBox(this.dm2TrainCont.getPanel(), source);
		}
	}

	/**
	 * Copies the state of the changed checkbox to the DM1 panel
	 * @param source source of the event
	 */
	private void setMedicationForDm1(Object source) {
		JCheckBox cbbDiaTraining = this.panel.getCbbRecommDiabetes();
		JCheckBox cbbHypoTraining = this.panel.getCbbRecommHypertony();
		JCheckBox cbbRecommNeither = this.panel.getCbbRecommNeither();

		JCheckBox cbbDiaTrainingDM1 = this.dmTrainCont.getPanel().getCbbRecommDiabetes();
		JCheckBox cbbRecommHypoDM1 = this.dmTrainCont.getPanel().getCbbRecommHypertony();
		JCheckBox cbbRecommNeitherDM1 = this.dmTrainCont.getPanel().getCbbRecommNeither();

		// The source is compared with each of the three local checkboxes; only a match copies its
		// selection to the matching DM1 box.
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
		
		// DM1 re-applies its own "neither" rule after the copy, for example clearing its diabetes
		// and hypertension boxes when "neither" was just selected.
		dmTrainCont.checkTraining();
	}

	/**
	 * Copies the state of the changed checkbox to the DM2 panel
	 * @param source source of the event
	 */
	private void setMedicationForDm2(Object source) {
		JCheckBox cbbDiaTraining = this.panel.getCbbRecommDiabetes();
		JCheckBox cbbHypoTraining = this.panel.getCbbRecommHypertony();
		JCheckBox cbbRecommNeither = this.panel.getCbbRecommNeither();

		JCheckBox cbbDiaTrainingDM2 = this.dm2TrainCont.getPanel().getCbbRecommDiabetes();
		JCheckBox cbbRecommHypoDM2 = this.dm2TrainCont.getPanel().getCbbRecommHypertony();
		JCheckBox cbbRecommNeitherDM2 = this.dm2TrainCont.getPanel().getCbbRecommNeither();

		// Mirrors setMedicationForDm1 against the DM2 panel's checkboxes, with the same source
		// matching.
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

		// DM2 re-applies its own "neither" rule even when the source matched none of the three
		// boxes.
		dm2TrainCont.checkTraining();
	}

	/**
	 * getter for the panel
	 *
	 * @return KhkTrainingPanel as an AbstractPanelView
	 */
	public KhkTrainingPanel getPanel() {
		return this.panel;
	}
	
	/**
	 * DMController setter
	 *
	 * @param dmTrainCont based on TrainingDM1Panel
	 */
	public void setDm1TrainingController(TrainingDMController dmTrainCont){
		// Until this is called the reference stays null and changes are not mirrored to DM1.
		this.dmTrainCont = dmTrainCont;
	}
	
	/**
	 * DMController setter
	 *
	 * @param dm2TrainCont based on TrainingDM2Panel
	 */
	public void setDm2TrainingController(TrainingDM2Controller dm2TrainCont){
		// Until this is called the reference stays null and changes are not mirrored to DM2.
		this.dm2TrainCont = dm2TrainCont;
	}
}
