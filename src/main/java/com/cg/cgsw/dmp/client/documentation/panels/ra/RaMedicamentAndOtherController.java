package com.cg.cgsw.dmp.client.documentation.panels.ra;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

/**
 * Controller for the RA panel on medication and other measures.
 */
public class RaMedicamentAndOtherController extends AbstractPanelController {

	private RaMedicamentAndOtherPanel panel;
	private AbstractDocView docView;

	/*
	 * Konstruktor
	 */
	public RaMedicamentAndOtherController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		panel = new RaMedicamentAndOtherPanel(this);
	}


	/*
	 * Setter der Anzeigen
	 */
	@Override
	public void checkData() {
		// The mandatory marking of both radio panels is re-evaluated on every data check, not only
		// when the panel is built.
		panel.isMandatory(panel.getPnlGlukoTherapy());
		panel.isMandatory(panel.getPnlDMARDTherapy());
		// The no-argument overload reads the DTO flags rather than the checkbox states, so the DTO
		// must already be loaded when checkData runs.
		checkBodyTraining();

		// Zusatzansicht bei ED und VD
		switch (panel.getModuleType()) {
		// VD and VD_NE fall through to the same adjustment.
		case VD:
		case VD_NE:
			changeGuiOnVd();
			break;
		case ED:
			changeGuiOnEd();
			break;
		default:
			break;
		}
	}

	/*
	 * Änderungen für ED einbringen
	 */
	private void changeGuiOnEd() {
		return;
	}

	/*
	 * Änderungen für VD einbringen
	 */
	private void changeGuiOnVd() {
		return;
	}

	/**
	 * Checks the checkboxes of panelBodyTraining according to their selection
	 * state.
	 * 
	 * @param e
	 */
	private void checkBodyTraining(ActionEvent e) {
		// Every action event of the controller arrives here. Commands that match none of the three
		// names skip the branches and reach only the final release check.
		final JCheckBox trainingYes = panel.getCbbBodyTrainingYes();
		final JCheckBox trainingNo = panel.getCbbBodyTrainingNo();
		final JCheckBox trainingNotPossible = panel
				.getCbbBodyTrainingNotPossible();

		if (e.getActionCommand().equals("cbbBodyTrainingYes")) {
			// deaktiviere die anderen optionen
			deselectBox(trainingNo, trainingNotPossible);
			toggleBoxes(trainingNo, trainingNotPossible);
		} else if (e.getActionCommand().equals("cbbBodyTrainingNo")) {
			// deaktiviere die unwählbare option
			if (!trainingNo.isSelected()) {
				// nicht möglich darf (wieder) wählbar sein.
				trainingNotPossible.setEnabled(true);
			}
			// deaktiviere die Option die nicht wählbar ist
			if (trainingYes.isSelected()) {
				// No may be combined with NotPossible, but either one excludes Yes.
				deselectBox(trainingYes);
			}
			// Yes is passed to toggleBoxes only while it is still enabled.
			if (trainingYes.isEnabled()) {
				toggleBoxes(trainingYes);
			}
		} else if (e.getActionCommand().equals("cbbBodyTrainingNotPossible")) {

			// deaktiviere die unwählbare option
			if (!trainingNotPossible.isSelected()) {
				// nein darf (wieder) wählbar sein.
				trainingNo.setEnabled(true);
			}
			// deaktiviere die Option die nicht wählbar ist
			if (trainingYes.isSelected()) {
				deselectBox(trainingYes);
			}

			if (trainingYes.isEnabled()) {
				toggleBoxes(trainingYes);
			}
		}
		// ist keine Option mehr gewählt, freigeben
		if (!trainingNo.isSelected() && !trainingNotPossible.isSelected()) {
			trainingYes.setEnabled(true);
		}
	}

	/**
	 * Disable or enable Option fields depending on the selected options.
	 */
	public void checkBodyTraining() {

		// The states are derived from the DTO flags. With no flag set, all three boxes are
		// enabled. If Yes and No are both set, the No branch runs last, so No ends enabled and Yes
		// disabled.
		JCheckBox bodyTrainingYes = this.panel.getCbbBodyTrainingYes();
		JCheckBox bodyTrainingNo = this.panel.getCbbBodyTrainingNo();
		JCheckBox bodyTrainingNotPossible = this.panel
				.getCbbBodyTrainingNotPossible();

		// jede Option darf danach aktiviert werden.
		if (!this.getDocView().getDtoDoc().getMedicamentOtherRa()
				.isBodyTrainingYes()
				&& !this.getDocView().getDtoDoc().getMedicamentOtherRa()
						.isBodyTrainingNo()
				&& !this.getDocView().getDtoDoc().getMedicamentOtherRa()
						.isBodyTrainingNotPossible()) {
			bodyTrainingYes.setEnabled(true);
			bodyTrainingNo.setEnabled(true);
			bodyTrainingNotPossible.setEnabled(true);
		} else {
			// Ist Ja ausgewählt, jetzt fett ändern und die anderen unwählbar
			// machen.
			if (this.getDocView().getDtoDoc().getMedicamentOtherRa()
					.isBodyTrainingYes()) {
				formatFields(bodyTrainingYes);
				bodyTrainingYes.setEnabled(true);
				disableBox(bodyTrainingNo, bodyTrainingNotPossible);
			}

			// ist Nein ausgewählt, jetzt fett und unwählbar machen.
			if (this.getDocView().getDtoDoc().getMedicamentOtherRa()
					.isBodyTrainingNo()) {

				// ist zusätzlicher grund ausgewählt?
				if (this.getDocView().getDtoDoc().getMedicamentOtherRa()
						.isBodyTrainingNotPossible()) {
					// fettschreibung und wählbar setzen
					formatFields(bodyTrainingNo);
					formatFields(bodyTrainingNotPossible);
					bodyTrainingNo.setEnabled(true);
					bodyTrainingNotPossible.setEnabled(true);
					disableBox(bodyTrainingYes);

				} else {
					// das andere disablen
					formatFields(bodyTrainingNo);
					bodyTrainingNo.setEnabled(true);
					disableBox(bodyTrainingYes);
				}
			}

			// ist nicht möglich ausgewählt, jetzt fett und unwählbar machen.
			if (this.getDocView().getDtoDoc().getMedicamentOtherRa()
					.isBodyTrainingNotPossible()) {
				// ist nein auch ausgewählt?
				if (this.getDocView().getDtoDoc().getMedicamentOtherRa()
						.isBodyTrainingNo()) {
					// fettschreibung und wählbar setzen
					formatFields(bodyTrainingNo);
					formatFields(bodyTrainingNotPossible);
					bodyTrainingNo.setEnabled(true);
					bodyTrainingNotPossible.setEnabled(true);
					disableBox(bodyTrainingYes);

				} else {
					// With NotPossible alone, only Yes is disabled. The enabled state of No is
					// left as it was.
					formatFields(bodyTrainingNotPossible);
					bodyTrainingNotPossible.setEnabled(true);
					disableBox(bodyTrainingYes);
				}
			}

		}

	}

	/**************************************************************************
	 * Abstract Implementations
	 **************************************************************************/
	/*
	 * (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#
	 * getPanel()
	 */
	@Override
	public AbstractPanelView getPanel() {
		return this.panel;
	}


	/*
	 * Wird ausgefuehrt, wenn das Feld verlassen wurde.
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent eve) {
		super.focusLost(eve);
	}

	/* (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent eve) {
		super.actionPerformed(eve);
		
		// The base handler runs first, then the checkbox exclusivity rules.
		this.checkBodyTraining(eve);
	}

}
