/*
 * Adjusts the KHK events panel on each data check. The module type decides the clinic-count field:
 * VD and VD_NE make it mandatory and enabled with the VD comment, ED disables it and its label
 * with the ED comment, and other types leave them alone. Three checks then always run: the
 * heart-attack buttons and the clinic question follow NewRecertificationHelper.isKHK_2021_04 for
 * the DTO, and the event boxes follow the "none" box.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Controller der KHK Events.
 * 
 */
public class KhkEventsController extends AbstractPanelController {

	/** KHK Events Panel. */
	private KhkEventsPanel panel;

	/**
	 * Konstruktor.
	 */
	public KhkEventsController(AbstractDocView docView) {
		super(docView);
		panel = new KhkEventsPanel(this);
	}

	/**
	 * Gets called when "check data" gets executed.
	 */
	@Override
	public void checkData() {
		switch (panel.getModuleType()) {
			case VD :
				changeGuiOnVd();
				break;
			case VD_NE :
				changeGuiOnVd();
				break;
			case ED :
				panel.getTxtClinicCount().setEnabled(false);
				panel.getLblClinic().setEnabled(false);
				panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_ED"));
				break;
			default :
				break;
		}
		// Run after the switch, so checkUnplannedTreatment sets the clinic label's text even in
		// the ED case where the label was just disabled.
		checkHeartAttack();
		checkEvents();
		checkUnplannedTreatment();
	}

	private void changeGuiOnVd() {
		panel.isMandatory(panel.getTxtClinicCount());
		formatFields(panel.getTxtClinicCount());
		panel.getTxtClinicCount().setEnabled(true);
		panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_VD"));
	}

	/**
	 * Action for radio buttons and check boxes.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// Only the "none" box needs extra handling here; the other boxes' commands reach just the
		// base class.
		if (e.getActionCommand().equals("cbbEventsNone")) {
			checkEvents();
		}
	}

	/**
	 * Enable or disable the heart attack buttons depending on the KHK 2021/04 recertification.
	 */
	private void checkHeartAttack() {
		JRadioButton heartAttackYes = panel.getRbbHeartAttackYes();
		JRadioButton heartAttackNo = panel.getRbbHeartAttackNo();
		JLabel heartAttack = panel.getLblHeartAttack();

		if (NewRecertificationHelper.isKHK_2021_04(getDocView().getDtoDoc())) {
			formatFields(heartAttackYes);
			heartAttackYes.setEnabled(true);
			formatFields(heartAttackNo);
			heartAttackNo.setEnabled(true);
		} else {
			// Outside that recertification both buttons and their label are disabled, and
			// callSetAndFormat is called with the yes button only, the two sharing one button
			// group.
			heartAttackYes.setEnabled(false);
			heartAttackNo.setEnabled(false);
			heartAttack.setEnabled(false);
			callSetAndFormat(heartAttackYes);
		}
	}

	/**
	 * Disable and clear the event check boxes when "none" is selected, enable them otherwise.
	 */
	private void checkEvents() {
		JCheckBox non = panel.getCbbEventsNone();
		JCheckBox instable = panel.getCbbInstable();
		JCheckBox infarct = panel.getCbbInfarct();
		JCheckBox stroke = panel.getCbbStroke();

		// Ticking "none" clears and disables the three event boxes; setSelected(false) fires no
		// action event, so this does not loop back into actionPerformed.
		if (non.isSelected()) {
			// disable instable
			formatFields(instable);
			instable.setSelected(false);
			instable.setEnabled(false);
			callSetAndFormat(instable);

			// disable infarct
			formatFields(infarct);
			infarct.setEnabled(false);
			infarct.setSelected(false);
			callSetAndFormat(infarct);

			// disable stroke
			formatFields(stroke);
			stroke.setEnabled(false);
			stroke.setSelected(false);
			callSetAndFormat(stroke);

		} else {

			// enable instable
			formatFields(instable);
			// Unticking "none" re-enables the boxes but leaves them unchecked; ticks cleared
			// earlier are not restored.
			instable.setEnabled(true);

			// enable infarct
			formatFields(infarct);
			infarct.setEnabled(true);

			// enable stroke
			formatFields(stroke);
			stroke.setEnabled(true);
		}
	}

	/**
	 * Create correct UnplannedTreatmentQuestion.
	 */
	private void checkUnplannedTreatment() {
		JLabel treatment = panel.getLblClinic();

		if (NewRecertificationHelper.isKHK_2021_04(getDocView().getDtoDoc())) {
			// The 2021 text replaces the default KHK_CLINIC question that the panel sets.
			treatment.setText(viewinit.getDocumentation().getValue("KHK_CLINIC_Q2_2021"));
		} else {
			treatment.setText(viewinit.getDocumentation().getValue("KHK_CLINIC"));
		}
	}

	/**
	 * @return the panel
	 */
	@Override
	public KhkEventsPanel getPanel() {
		return panel;
	}

}
