/*
 * Drives the anamnesis panel, which it creates itself with this controller as its listener.
 * Whenever a foot status is chosen or the data is checked, it enables or disables the Wagner and
 * Armstrong radio groups to match the foot status. It also pads the HbA1c text when that field
 * loses focus.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

public class AnamnesisDMController extends AbstractPanelController {

	/**
	 * The panel is created during field initialization, which runs after super(docView) returns,
	 * so the superclass constructor cannot see it yet.
	 */
	private AnamnesisDMPanel		panel	= new AnamnesisDMPanel(this);

	private AbstractDocView			docView;

	public AnamnesisDMController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
	}

	@Override
	public void checkData() {
		// The radio states are settled first, so the formatting calls that follow see the final
		// enabled state.
		checkFootstate();
		formatFields(panel.getRbbFootStatusNormal());
		formatFields(panel.getRbbSensibilityNotNormal());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// Only the three foot status commands trigger the check; every other event is handled by
		// the superclass alone.
		if (e.getActionCommand().equals("FOOTSTATUS_POSITIV") || e.getActionCommand().equals("FOOTSTATUS_NOT") || e.getActionCommand().equals("FOOTSTATUS_NEGATIV")) {
			checkFootstate();
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (e.getComponent().equals(panel.getTxtHbA1c())) {
			// The padding runs before super.focusLost, so the base handler sees the already filled
			// text.
			panel.getTxtHbA1c().setText(InputCheck.autoFillWithZeros(panel.getTxtHbA1c().getText(), 1));
		}
		super.focusLost(e);
	}

	@Override
	public AnamnesisDMPanel getPanel() {
		return panel;
	}

	private void checkFootstate() {
		JRadioButton positiv = panel.getRbbFootStatusNormal();
		JRadioButton notNormal = panel.getRbbFootStatusNotNormal();
		JRadioButton notDone = panel.getRbbFootStatusNotAnalyse();
		Enumeration<AbstractButton> wagners = panel.getRbgWagner().getElements();
		Enumeration<AbstractButton> armstrongs = panel.getRbgArmstrong().getElements();
		// A not-normal foot status makes every Wagner and Armstrong button selectable.
		if (notNormal.isSelected()) {
			while (wagners.hasMoreElements()) {
				JRadioButton radioButton = (JRadioButton) wagners.nextElement();
				radioButton.setEnabled(true);
			}
			while (armstrongs.hasMoreElements()) {
				JRadioButton radioButton = (JRadioButton) armstrongs.nextElement();
				radioButton.setEnabled(true);
			}
		}
		// For a normal or not-analysed foot status, both groups are cleared, callSetAndFormat
		// records Wagner0 and ArmstrongA as the values, and all their buttons are disabled.
		if (positiv.isSelected() || notDone.isSelected()) {
			panel.getRbgWagner().clearSelection();
			panel.getRbgArmstrong().clearSelection();
			callSetAndFormat(panel.getRbbWagner0());
			callSetAndFormat(panel.getRbbArmstrongA());
			while (wagners.hasMoreElements()) {
				JRadioButton radioButton = (JRadioButton) wagners.nextElement();
				radioButton.setEnabled(false);
			}
			while (armstrongs.hasMoreElements()) {
				JRadioButton radioButton = (JRadioButton) armstrongs.nextElement();
				radioButton.setEnabled(false);
			}
		}
		// The panel's stored values are refreshed after the selections change, and the two
		// representative buttons are then formatted again.
		panel.updateHashmapFromDb();
		formatFields(panel.getRbbWagner0());
		formatFields(panel.getRbbArmstrongA());
	}

}
