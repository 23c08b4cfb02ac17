/*
 * Keeps the checkbox groups of a medication panel consistent with each other. Four groups share
 * one rule: ticking "none" or "contra" clears and disables "permanent" and "on demand", while
 * ticking either of those disables "none" and "contra". A fifth group lets "none" clear and
 * disable the "other" and system GKS boxes. actionPerformed first runs the base handling, then
 * rechecks only the group whose command fired, while checkData rechecks every group.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class AbMedicationController extends AbstractPanelController {

	/**
	 * Built in the constructor, so every check below can read it.
	 */
	private AbMedicationPanel panel;

	public AbMedicationController(AbstractDocView docView) {
		super(docView);

		panel = new AbMedicationPanel(this);
	}

	@Override
	public void checkData() {
		// Runs all five group checks whatever changed, so each group's enabled and mandatory state
		// matches its current selections.
		checkLong();
		checkAchl();
		checkIgk();
		checkSysGluko();
		checkOther();
	}

	@Override
	public AbMedicationPanel getPanel() {
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);

		// Commands are matched exactly and case-sensitively, and the group names mix "cbb" and
		// "chb" prefixes, so a renamed command silently skips its check.
		if (e.getActionCommand().equals("cbbB2longNone")
				|| e.getActionCommand().equals("cbbB2longContra")
				|| e.getActionCommand().equals("cbbB2longPermanent")
				|| e.getActionCommand().equals("cbbB2longOnDemandAB")) {
			checkLong();
		}
		if (e.getActionCommand().equals("cbbAchlNone")
				|| e.getActionCommand().equals("cbbAchlContra")
				|| e.getActionCommand().equals("cbbAchlPermanent")
				|| e.getActionCommand().equals("cbbAchlOnDemand")) {
			checkAchl();
		}
		if (e.getActionCommand().equals("chbIgkNone")
				|| e.getActionCommand().equals("chbIgkContra")
				|| e.getActionCommand().equals("chbIgkDemand")
				|| e.getActionCommand().equals("chbIgkPermanent")) {
			checkIgk();
		}
		if (e.getActionCommand().equals("chbSysGlukoNone")
				|| e.getActionCommand().equals("chbSysGlukoContra")
				|| e.getActionCommand().equals("chbSysGlukoDemand")
				|| e.getActionCommand().equals("chbSysGlukoPermanent")) {
			checkSysGluko();
		}

		// Only the "none" box triggers this check; ticking "other" or system GKS does not.
		if (e.getActionCommand().equals("cbbNone")) {
			checkOther();
		}
	}

	private void checkSysGluko() {
		checkMedication(panel.getPnlSysGluko(), panel.getChbSysGlukoNone(),
				panel.getChbSysGlukoContra(), panel.getChbSysGlukoPermanent(),
				panel.getChbSysGlukoDemand());
	}

	private void checkLong() {
		checkMedication(panel.getPnlB2long(), panel.getCbbB2longNone(),
				panel.getCbbB2longContra(), panel.getCbbB2longPermanent(),
				panel.getCbbB2longOnDemandAb());
	}

	private void checkAchl() {
		checkMedication(panel.getPnlAnticholinergetika(),
				panel.getCbbAchlNone(), panel.getCbbAchlContra(),
				panel.getCbbAchlPermanent(), panel.getCbbAchlOnDemand());
	}

	private void checkIgk() {
		checkMedication(panel.getPnlIgk(), panel.getChbIgkNone(),
				panel.getChbIgkContra(), panel.getChbIgkPermanent(),
				panel.getChbIgkDemand());
	}

	private void checkOther() {
		JCheckBox other = panel.getCbbOther();

		JCheckBox sysGks = panel.getCbbSysGks();

		// When "none" is cleared, both boxes become mandatory within the other-medication panel,
		// but only "other" is reformatted.
		if (panel.getCbbNone().isSelected()) {
			other.setSelected(false);
			sysGks.setSelected(false);

			other.setEnabled(false);
			sysGks.setEnabled(false);

			callSetAndFormat(other);
			callSetAndFormat(sysGks);

			panel.delMandatory(other);
			panel.delMandatory(sysGks);
		} else {
			other.setEnabled(true);
			sysGks.setEnabled(true);

			panel.isMandatory(other, panel.getPnlMedicationOther());
			panel.isMandatory(sysGks, panel.getPnlMedicationOther());
			formatFields(other);
		}
	}

	private void checkMedication(JPanel localPanel, JCheckBox none,
			JCheckBox contra, JCheckBox permanent, JCheckBox demand) {

		// Example: "none" is ticked while "permanent" was ticked, so "permanent" is cleared and
		// disabled. Both active boxes are now unticked, so the final block re-enables "none" and
		// "contra" and the user can untick again.
		if (none.isSelected() || contra.isSelected()) {
			permanent.setSelected(false);
			demand.setSelected(false);

			permanent.setEnabled(false);
			demand.setEnabled(false);

			callSetAndFormat(permanent);
			callSetAndFormat(demand);

			panel.delMandatory(permanent);
			panel.delMandatory(demand);
		} else {
			permanent.setEnabled(true);
			demand.setEnabled(true);

			panel.isMandatory(permanent, localPanel);
			panel.isMandatory(demand, localPanel);
			formatFields(permanent);
		}

		// These two conditions are exact opposites, so each call sets the enabled state of "none"
		// and "contra" either way.
		if (permanent.isSelected() || demand.isSelected()) {
			none.setEnabled(false);
			contra.setEnabled(false);
		}

		if (!permanent.isSelected() && !demand.isSelected()) {
			none.setEnabled(true);
			contra.setEnabled(true);
		}
	}

}
