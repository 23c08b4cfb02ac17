/*
 * Keeps the DM2 anamnesis panel's Wagner and Armstrong radio groups in line with the chosen foot
 * status, and rewrites the HbA1c text when that field loses focus. The controller owns an
 * AnamnesisDM2Panel built with itself as controller. It re-evaluates the foot status both in
 * checkData and whenever one of the three foot-status action commands arrives.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.JRadioButton;

/**
 * Controller for dm2 anamnesis panel
 * 
 */
public class AnamnesisDM2Controller extends AbstractPanelController {

	/** Alle GUI-Komponenten */
	private AnamnesisDM2Panel panel = new AnamnesisDM2Panel(this);
	private AbstractDocView docView;

	public AnamnesisDM2Controller(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
	}

	@Override
	public void checkData() {
		checkFootstate();
	}

	public void actionPerformed(ActionEvent e) {
		// The superclass handles every event first; only the three foot-status commands then
		// trigger the dependent-group update.
		super.actionPerformed(e);
		if (e.getActionCommand().equals("FOOTSTATUS_POSITIV") || e.getActionCommand().equals("FOOTSTATUS_NOT") || e.getActionCommand().equals("FOOTSTATUS_NEGATIV")) {
			checkFootstate();
		}
	}

	public void focusLost(FocusEvent e) {
		if (e.getComponent().equals(panel.getTxtHbA1c())) {
			// Passes the HbA1c text through InputCheck.autoFillWithZeros with argument 1 before
			// the superclass handles the focus loss, so the base handling sees the rewritten
			// value.
			panel.getTxtHbA1c().setText(InputCheck.autoFillWithZeros(panel.getTxtHbA1c().getText(), 1));
		}
		super.focusLost(e);
	}

	public AnamnesisDM2Panel getPanel() {
		return panel;
	}

	/**
	 * Enables the Wagner and Armstrong radio buttons if the foot status is not
	 * normal, clears and disables them if it is normal or not analysed
	 */
	private void checkFootstate() {
		JRadioButton positiv = panel.getRbbFootStatusNormal();
		JRadioButton notNormal = panel.getRbbFootStatusNotNormal();
		JRadioButton notDone = panel.getRbbFootStatusNotAnalyse();
		// An Enumeration can be walked only once, and these two are shared by the enable loops and
		// the disable loops below.
		Enumeration<AbstractButton> wagners = panel.getRbgWagner().getElements();
		Enumeration<AbstractButton> armstrongs = panel.getRbgArmstrong().getElements();

		if (notNormal.isSelected()) {
			while (wagners.hasMoreElements()) {
				JRadioButton b = (JRadioButton) wagners.nextElement();
				b.setEnabled(true);
			}
			while (armstrongs.hasMoreElements()) {
				JRadioButton b = (JRadioButton) armstrongs.nextElement();
				b.setEnabled(true);
			}
		}
		// Normal or not analysed: both groups lose their selection, the first button of each goes
		// through callSetAndFormat, and then every button is disabled.
		if (positiv.isSelected() || notDone.isSelected()) {
			panel.getRbgWagner().clearSelection();
			panel.getRbgArmstrong().clearSelection();
			callSetAndFormat(panel.getRbbWagner0());
			callSetAndFormat(panel.getRbbArmstrongA());
			while (wagners.hasMoreElements()) {
				JRadioButton b = (JRadioButton) wagners.nextElement();
				b.setEnabled(false);
			}
			while (armstrongs.hasMoreElements()) {
				JRadioButton b = (JRadioButton) armstrongs.nextElement();
				b.setEnabled(false);
			}
		}
		// Runs on every path, after the enabled state of both groups has been settled.
		panel.updateHashmapFromDb();
		formatFields(panel.getRbbWagner0());
		formatFields(panel.getRbbArmstrongA());
	}

}
