/*
 * Controls the section view that holds the movement question with three check boxes, two CPG score
 * fields and the completion controls, keeping box selection, enabled states and the document DTO
 * in step. The constructor builds its CrOtherTherapyPanel with itself as controller. Each action
 * event goes to the base handler and then to checkPhysicallyPlausibility, which lets Yes exclude
 * the other two answers while No and NotPossible may be combined. checkData loads a document: it
 * copies the CPG scores from questionnaire data, restores the box states from the DTO flags, then
 * adjusts fields by module type.
 */
package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

public class CrOtherTherapyController extends AbstractPanelController {

	private CrOtherTherapyPanel panel;
	/**
	 * Kept alongside the base class's view so checkData can reach both the current and the old DTO
	 * directly.
	 */
	private AbstractDocView docView;

	public CrOtherTherapyController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		// The panel is created after docView is set and receives this controller.
		panel = new CrOtherTherapyPanel(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// Runs after the base handling for every event; events from other components are filtered
		// out inside.
		checkPhysicallyPlausibility(e);
	}

	/**
	 * Diese Methode deaktiviert und aktiviert die Checkboxen je nach Auswahl
	 * @param e
	 */
	private void checkPhysicallyPlausibility(ActionEvent e) {
		// Nur auf die Checkboxen der Bewegungsfrage reagieren
		if (!(e.getActionCommand().equals("cbbPhysicallyYes") || e.getActionCommand().equals("cbbPhysicallyNo") || e.getActionCommand().equals("cbbPhysicallyNotPossible")))
			return;
		// The boxes are fetched per event rather than cached, so boxes replaced through the
		// panel's setters are picked up.
		final JCheckBox yes = panel.getCbbPhysicallyYes();
		final JCheckBox no = panel.getCbbPhysicallyNo();
		final JCheckBox notPossible = panel.getCbbPhysicallyNotPossible();

		// anschließend die Actions...
		if (e.getActionCommand().equals("cbbPhysicallyYes")) {
			// Yes excludes both other answers: they are unchecked in the view and their DTO flags
			// cleared; this branch runs whether the click checked or unchecked Yes, and writes no
			// DTO flag for Yes itself.
			deselectBox(no, notPossible);
			getDocView().getDtoDoc().getOtherTreatmentplanCr().setPhysicallyNo(false);
			getDocView().getDtoDoc().getOtherTreatmentplanCr().setPhysicallyNotPossible(false);

			// Formatieren
			formatFields(yes);
			// Alle Boxen, die was mit nein zu tun gehabt haben, deaktivieren
			toggleBoxes(no, notPossible);
		} else if (e.getActionCommand().equals("cbbPhysicallyNo")) {
			// Edit-Lock
			if (!no.isSelected()) {
				// Unchecking No re-enables NotPossible, because the two may be combined.
				notPossible.setEnabled(true);
			}
			if (
					yes.isSelected()) {
				// No cannot coexist with Yes, so a checked Yes is cleared.
				deselectBox(yes);
			}
			if (yes.isEnabled()) {
				toggleBoxes(yes);
			}
		} else if (e.getActionCommand().equals("cbbPhysicallyNotPossible")) {
			if (!notPossible.isSelected()) {
				no.setEnabled(true);
			}
			if (yes.isSelected()) {
				deselectBox(yes);
			}
			if (yes.isEnabled()) {
				toggleBoxes(yes);
			}
		}
		// Box mit Ja wird aktiviert, wenn keiner von den anderen gewählt ist
		if (!no.isSelected() && !notPossible.isSelected()) {
			// Final rule for all three commands: Yes becomes available again once neither No nor
			// NotPossible is checked, e.g. after unchecking the last of them.
			yes.setEnabled(true);
		}
	}

	@Override
	public void checkData() {

		// Scores are copied before checkPhysically and the module switch, so the ED branch formats
		// fields that already hold their values.
		setCPG3Text();
		setCPG5Text();
		checkPhysically();

		switch (panel.getModuleType()) {
		case VD:
			changeGuiOnVd();
			// Only for VD: if the old document's completion is "Ja", a warning dialog says that
			// ending participation was agreed before and that further follow-up documentation is
			// not paid.
			if (docView.getOldDtoDoc().getOtherTreatmentplanCr().getCompletion().equals("Ja")) {
				JOptionPane.showMessageDialog(null,
						"Im Rahmen der letzten Dokumentation haben Sie gemeinsam mit Ihrem Patienten die Beendigung\n" + "der Teilnahme am DMP chronischer Rückenschmerz vereinbart. Bitte beachten Sie, dass keine\n"
								+ "weitere Verlaufsdokumentation vergütet wird. Für eine erneute Teilnahme am DMP chronischer \n" + "Rückenschmerz ist bei Vorliegen der Einschlusskriterien eine erneute Einschreibung mittels einer\n"
								+ "neuen Teilnahme- und Einwilligungserkl\u00e4rung sowie Erstdokumentation notwendig.",
						"Beendigung der DMP-Teilnahme vereinbart", JOptionPane.WARNING_MESSAGE);
			}
			break;
		case VD_NE:
			changeGuiOnVd();
			break;
		case ED:
			// For ED, the reached-goal and completion controls are disabled, and both CPG fields
			// are marked complete whether or not a score was found.
			panel.getCmbReachedGoal().setEnabled(false);
			panel.getRbbCompletionYes().setEnabled(false);
			panel.getRbbCompletionNo().setEnabled(false);
			panel.getLblCompletion().setEnabled(false);
			panel.getLblReachedGoal().setEnabled(false);
			getPanel().updateFieldState(panel.getTxtCPG3(), ECompletion.COMPLETE);
			getPanel().updateFieldState(panel.getTxtCPG5(), ECompletion.COMPLETE);
			formatFields(panel.getTxtCPG3());
			formatFields(panel.getTxtCPG5());
			break;
		default:
			break;
		}

	}

	private void changeGuiOnVd() {
		panel.isMandatory(panel.getCmbReachedGoal());
		formatFields(panel.getCmbReachedGoal());
		// Completion defaults to No both in the view and in the DTO, and the field is then marked
		// complete.
		panel.getRbbCompletionNo().setSelected(true);

		getDocView().getDtoDoc().getOtherTreatmentplanCr().setCompletionNo(true);
		getPanel().updateFieldState(panel.getRbbCompletionNo(), ECompletion.COMPLETE);
		formatFields(panel.getRbbCompletionNo());
	}

	private void setCPG3Text() {
		// A score is taken only when questionnaire data exists, cell (2, 0) is present and its
		// value is not negative; e.g. 7 becomes "7" in both DTO and text field, while -1 or a
		// missing value leaves the text as it is and makes the field editable for manual entry.
		if (docView.getDtoDoc().getCr().getQuestionnaireData() != null && docView.getDtoDoc().getCr().getQuestionnaireData().getValue(2, 0) != null
				&& docView.getDtoDoc().getCr().getQuestionnaireData().getValue(2, 0).intValue() >= 0) {
			String value = String.valueOf(docView.getDtoDoc().getCr().getQuestionnaireData().getValue(2, 0));
			getDocView().getDtoDoc().getOtherTreatmentplanCr().setCPG3(value);
			panel.getTxtCPG3().setText(value);
			formatFields(panel.getTxtCPG3());
		} else {
			panel.getTxtCPG3().setEditable(true);
		}
	}

	private void setCPG5Text() {
		// Same rule as setCPG3Text, reading cell (4, 0) for the CPG5 score.
		if (docView.getDtoDoc().getCr().getQuestionnaireData() != null && docView.getDtoDoc().getCr().getQuestionnaireData().getValue(4, 0) != null
				&& docView.getDtoDoc().getCr().getQuestionnaireData().getValue(4, 0).intValue() >= 0) {
			String value = String.valueOf(docView.getDtoDoc().getCr().getQuestionnaireData().getValue(4, 0));
			getDocView().getDtoDoc().getOtherTreatmentplanCr().setCPG5(value);
			panel.getTxtCPG5().setText(value);
			formatFields(panel.getTxtCPG5());
		} else {
			panel.getTxtCPG5().setEditable(true);
		}
	}

	/**
	 * Unlike checkPhysicallyPlausibility, this rebuilds the enabled states from the DTO flags
	 * rather than from the boxes, so it matches a stored document.
	 */
	public void checkPhysically() {
		JCheckBox physicallyYes = panel.getCbbPhysicallyYes();
		JCheckBox physicallyNo = panel.getCbbPhysicallyNo();
		JCheckBox physicallyNotPossible = panel.getCbbPhysicallyNotPossible();
		// Fall 0: Keiner gesetzt, dann alle aktivieren
		if (!getDocView().getDtoDoc().getOtherTreatmentplanCr().isPhysicallyYes() && !getDocView().getDtoDoc().getOtherTreatmentplanCr().isPhysicallyNo() && !getDocView().getDtoDoc().getOtherTreatmentplanCr().isPhysicallyNotPossible()) {
			// Case 0: with no flag set, all three boxes are enabled.
			physicallyYes.setEnabled(true);
			physicallyNo.setEnabled(true);
			physicallyNotPossible.setEnabled(true);
		} else {
			// Fall 1: Yes
			if (getDocView().getDtoDoc().getOtherTreatmentplanCr().isPhysicallyYes()) {
				formatFields(physicallyYes);
				physicallyYes.setEnabled(true);
				// Yes set: Yes stays usable and the other two boxes are disabled.
				disableBox(physicallyNo, physicallyNotPossible);
			}
			// Fall 2: No
			if (getDocView().getDtoDoc().getOtherTreatmentplanCr().isPhysicallyNo()) {
				// dann ist evtl NotPossible gesetzt
				if (getDocView().getDtoDoc().getOtherTreatmentplanCr().isPhysicallyNotPossible()) {
					// When No and NotPossible are both set, cases 2 and 3 each apply the same
					// state: both formatted and enabled, Yes disabled.
					formatFields(physicallyNo);
					formatFields(physicallyNotPossible);
					physicallyNo.setEnabled(true);
					physicallyNotPossible.setEnabled(true);
					disableBox(physicallyYes);
				} else {
					formatFields(physicallyNo);
					physicallyNo.setEnabled(true);
					disableBox(physicallyYes);
				}
			}
			// Fall 3: NotPossible
			if (getDocView().getDtoDoc().getOtherTreatmentplanCr().isPhysicallyNotPossible()) {
				// dann ist evtl auch NO gesetzt
				if (getDocView().getDtoDoc().getOtherTreatmentplanCr().isPhysicallyNo()) {
					formatFields(physicallyNo);
					formatFields(physicallyNotPossible);
					physicallyNo.setEnabled(true);
					physicallyNotPossible.setEnabled(true);
					disableBox(physicallyYes);
				} else {
					formatFields(physicallyNotPossible);
					physicallyNotPossible.setEnabled(true);
					disableBox(physicallyYes);
				}
			}
		}
	}

	@Override
	public AbstractPanelView getPanel() {
		return panel;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Only delegates to the base handler.
		super.focusLost(e);
	}
}
