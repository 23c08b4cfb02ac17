/*
 * Enforces selection rules among the COPD medication check boxes on a panel that the constructor
 * creates with itself as controller. actionPerformed maps action commands to four checks.
 * checkData reruns the checks for groups whose none or contraindication box is selected. The three
 * drug groups share checkMedication, which keeps none and contraindication apart from permanent
 * and on-demand use.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CopdMedicationController extends AbstractPanelController {
	
	private CopdMedicationPanel panel;

	public CopdMedicationController(AbstractDocView docView) {
		super(docView);
		panel = new CopdMedicationPanel(this);
	}

	@Override
	public void checkData() {
		if (panel.getCbbB2longNone().isSelected() || panel.getCbbB2longContra().isSelected())
			checkLong();
		if (panel.getCbbB2shortNone().isSelected() || panel.getCbbB2shortContra().isSelected())
			checkShort();
		if (panel.getCbbAchlNone().isSelected() || panel.getCbbAchlContraCopd().isSelected())
			checkAch();
		if (panel.getCbbNone().isSelected())
			checkMedicationSpecific();
	}

	@Override
	public AbstractPanelView getPanel() {
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The base class handles the event before the group rules below adjust the boxes.
		super.actionPerformed(e);
		if (e.getActionCommand().equals("cbbB2shortNoneCopd") || e.getActionCommand().equals("cbbB2shortContraCopd")
				|| e.getActionCommand().equals("cbbB2shortPermanentCopd")
				|| e.getActionCommand().equals("cbbB2shortOnDemandCopd")) {
			checkShort();
		}
		if (e.getActionCommand().equals("cbbB2longNoneCopd") || e.getActionCommand().equals("cbbB2longContraCopd")
				|| e.getActionCommand().equals("cbbB2longPermanentCopd")
				|| e.getActionCommand().equals("cbbB2longOnDemandCopd")) {
			checkLong();
		}
		if (e.getActionCommand().equals("cbbAchlNoneCopd") || e.getActionCommand().equals("cbbAchlContraCopd")
				|| e.getActionCommand().equals("cbbAchlPermanentCopd")
				|| e.getActionCommand().equals("cbbAchlOnDemandCopd")) {
			checkAch();
		}
		if (e.getActionCommand().equals("cbbNoneCopd")) {
			checkMedicationSpecific();
		}
	}

	private void checkMedicationSpecific() {
		try {
			// Get the group of check boxes belonging to the "none" check box.
			final JCheckBox none = panel.getCbbNone();
			JPanel group = panel.getMandatoryGroup(none);
			boolean selected = none.isSelected();
			if (group != null) {
				// Ticking none disables and unticks every box in the group and saves each one
				// through callSetAndFormat. Unticking only re-enables them.
				for (Component component : group.getComponents()) {
					// A component that is not a JCheckBox throws here and the empty catch skips
					// the rest of the method.
					final JCheckBox rButton = (JCheckBox) component;
					if (selected) {
						rButton.setEnabled(!selected);
						rButton.setSelected(false);
						callSetAndFormat(rButton);
					} else {
						rButton.setEnabled(!selected);
					}
				}
			}

			// If none sits in its own group, the loop has disabled and cleared it, and these lines
			// restore it.
			none.setEnabled(true);
			none.setSelected(selected);
			callSetAndFormat(none);
			none.requestFocus();
		} catch (ClassCastException e) {
		}
	}

	private void checkMedication(JPanel localPanel, final JCheckBox none, final JCheckBox contra,
			final JCheckBox permanent, final JCheckBox demand) {
		// Example: with none ticked, permanent and on demand are cleared, disabled and no longer
		// mandatory. Since neither is selected, none and contra stay enabled.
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
		// Ticking permanent or on demand locks none and contra, and they unlock only once both are
		// cleared.
		if (permanent.isSelected() || demand.isSelected()) {
			none.setEnabled(false);
			contra.setEnabled(false);
		}
		if (permanent.isSelected() == false && demand.isSelected() == false) {
			none.setEnabled(true);
			contra.setEnabled(true);
		}
	}

	/**
	 * Each wrapper passes one group panel with its none, contra, permanent and on-demand boxes in
	 * that order.
	 */
	private void checkLong() {
		checkMedication(panel.getPnlB2long(), panel.getCbbB2longNone(), panel.getCbbB2longContra(),
				panel.getCbbB2longPermanent(), panel.getCbbB2longOnDemand());
	}

	private void checkShort() {
		checkMedication(panel.getPnlB2short(), panel.getCbbB2shortNone(), panel.getCbbB2shortContra(),
				panel.getCbbB2shortPermanent(), panel.getCbbB2shortOnDemandCopd());
	}

	private void checkAch() {
		checkMedication(panel.getPnlAnticholinergetika(), panel.getCbbAchlNone(), panel.getCbbAchlContraCopd(),
				panel.getCbbAchlPermanentCopd(), panel.getCbbAchlOnDemandCopd());
	}

}
