/*
 * Reacts to focus and action events on BkAnamnesisPanel and keeps its fields consistent with
 * sibling panels. When a date field loses focus, its short-form text is expanded and checkDates
 * reformats the dates and the dependent controls in this, the diagnostic, the adjuvant and the
 * metastasis-therapy panels. Operation checkbox actions run checkTherapy, which keeps planning
 * choices apart from concrete operations. checkData adapts the form to the module type. The
 * sibling panels arrive through setters and are dereferenced directly, so those setters must be
 * called before events or checks arrive.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class BkAnamnesisController extends AbstractPanelController {
	/**
	 * Java runs this initializer after super(_docView) returns but before the constructor body
	 * assigns docView, so nothing reached from the panel's constructor may rely on this class's
	 * docView field.
	 */
	private BkAnamnesisPanel panel = new BkAnamnesisPanel(this);
	private BkDiagnosticStatePanel diagPanel;
	private BkAdjuvantTreatmentPanel ajuvantPanel;
	private BkTherapyPanel therapyPanel;
	private BkTherapyMetastasisPanel therapyMetastasisPanel;

	private AbstractDocView docView;

	public BkAnamnesisController(AbstractDocView _docView) {
		super(_docView);
		docView = _docView;
	}

	public void focusLost(FocusEvent focusevent) {
		super.focusLost(focusevent);
		// Only the four date fields qualify, which makes the cast valid. Expansion runs before
		// checkDates so the checks see the completed text.
		if (focusevent.getComponent().equals(panel.getTxtFirstManifestation())
				|| focusevent.getComponent().equals(panel.getTxtManifestation())
				|| focusevent.getComponent().equals(panel.getTxtRezidiv())
				|| focusevent.getComponent().equals(panel.getTxtMetastasen())) {
			formatWithSpecialFormat((JTextField) focusevent.getComponent());
			checkDates();
		}
	}

	public void actionPerformed(ActionEvent actionevent) {
		super.actionPerformed(actionevent);
		// Any of the eight operation checkboxes re-applies the exclusivity rules, then passes
		// chbNeither to the diagnostic panel's controller and lets it recheck its fields. These
		// strings must match the action commands the checkboxes emit.
		if (actionevent.getActionCommand().equals("chbNeither")
				|| actionevent.getActionCommand().equals("chbBet") || actionevent.getActionCommand().equals("chbMastectomy")
				|| actionevent.getActionCommand().equals("chbSLBiopsy") || actionevent.getActionCommand().equals("chbLymphonodectomy")
				|| actionevent.getActionCommand().equals("chbTherapyOther") || actionevent.getActionCommand().equals("chbOperationNotPlanned")
				|| actionevent.getActionCommand().equals("chbOperationPlanned")) {
			checkTherapy();
			diagPanel.getController().noOpPnpAction(panel.getChbNeither());
			diagPanel.getController().checkFields();

		}

		if (actionevent.getActionCommand().equals("cbbState")) {
			checkState();
		}
	}

	public void checkData() {
		// ED rechecks the dates. PNP hides the four date fields and their captions, drops their
		// mandatory marking and locks chbOperationPlanned. Other types change nothing here, and
		// checkState runs afterwards in every case.
		switch (panel.getModuleType()) {
		case ED:
			checkDates();
			break;
		case PNP:
			panel.getTxtFirstManifestation().setVisible(false);
			panel.getTxtManifestation().setVisible(false);
			panel.getTxtRezidiv().setVisible(false);
			panel.getTxtMetastasen().setVisible(false);
			panel.getLblFirstManifestation().setVisible(false);
			panel.getLblManifestation().setVisible(false);
			panel.getLblRezidiv().setVisible(false);
			panel.getLblMetastasen().setVisible(false);
			panel.delMandatory(panel.getTxtFirstManifestation());
			panel.delMandatory(panel.getTxtManifestation());
			panel.delMandatory(panel.getTxtRezidiv());
			panel.delMandatory(panel.getTxtMetastasen());
			panel.getChbOperationPlanned().setEnabled(false);
			break;
		default:
			// Nichts machen
			break;
		}

		checkState();
	}

	public void checkState() {

		callSetAndFormat(panel.getChbBet());
		formatFields(diagPanel.getCbPtx());
		formatFields(diagPanel.getCbPn0());
		formatFields(diagPanel.getRbbM_0());
		formatFields(diagPanel.getRbbRezeptorPositiv());

		diagPanel.updateHashmapFromDb();
		ajuvantPanel.updateHashmapFromDb();
	}

	public void checkTherapy() {
		// OP
		// Noch keine Operation geplant
		// Operativer Eingriff
		// • Mastektomie
		// • SLNE + BET
		// • SLNE
		// • Lymphonodektomie
		// • sonstige Operation
		// Planungsangaben und konkrete Operationen schließen sich gegenseitig aus
		JCheckBox neither = panel.getChbNeither();
		JCheckBox notPlanned = panel.getChbOperationNotPlanned();
		JCheckBox bet = panel.getChbBet();
		JCheckBox lymp = panel.getChbLymphonodectomy();
		JCheckBox maste = panel.getChbMastectomy();
		JCheckBox biopsy = panel.getChbSLBiopsy();
		JCheckBox other = panel.getChbTherapyOther();
		JCheckBox opPlanned = panel.getChbOperationPlanned();

		// Both flags are taken once, before any box is cleared. Example: with only
		// chbOperationPlanned ticked, the five concrete boxes are disabled and cleared, and
		// notPlanned is disabled and then cleared by the last branch, leaving opPlanned alone.
		boolean selectionPlanned = (neither.isSelected() || notPlanned.isSelected() || opPlanned.isSelected());
		boolean selectionConcrete = (bet.isSelected() || maste.isSelected() || biopsy.isSelected() || lymp.isSelected() || other.isSelected());

		bet.setEnabled(!selectionPlanned);
		lymp.setEnabled(!selectionPlanned);
		maste.setEnabled(!selectionPlanned);
		biopsy.setEnabled(!selectionPlanned);
		other.setEnabled(!selectionPlanned);
		opPlanned.setEnabled(!notPlanned.isSelected());
		notPlanned.setEnabled(!opPlanned.isSelected());

		if (selectionPlanned) {
			bet.setSelected(false);
			lymp.setSelected(false);
			maste.setSelected(false);
			biopsy.setSelected(false);
			other.setSelected(false);

			callSetAndFormat(bet);
			callSetAndFormat(lymp);
			callSetAndFormat(maste);
			callSetAndFormat(biopsy);
			callSetAndFormat(other);
		}

		if (selectionConcrete || notPlanned.isSelected()) {
			opPlanned.setEnabled(false);
			opPlanned.setSelected(false);
			callSetAndFormat(opPlanned);
		}
		if (selectionConcrete || opPlanned.isSelected()) {
			notPlanned.setEnabled(false);
			notPlanned.setSelected(false);
			callSetAndFormat(notPlanned);
		}

		//Op geplant muss für PNP gesperrt sein
		if(panel.getModuleType() == EDmpModuleTypeShort.PNP){
			opPlanned.setEnabled(false);
		}
	}

	/**
	 * Needs diagPanel, ajuvantPanel and therapyMetastasisPanel set. The document's metastasis
	 * check runs before the metastasis checkboxes are formatted and that panel's map is refreshed.
	 */
	private void checkDates() {
		callSetAndFormat(panel.getTxtFirstManifestation());
		callSetAndFormat(panel.getTxtManifestation());
		callSetAndFormat(panel.getTxtRezidiv());
		callSetAndFormat(panel.getTxtMetastasen());

		formatFields(panel.getChbBet());

		formatFields(diagPanel.getCbPtx());
		formatFields(diagPanel.getCbPn0());
		formatFields(diagPanel.getRbbM_0());
		formatFields(diagPanel.getRbbRezeptorPositiv());

		diagPanel.updateHashmapFromDb();
		ajuvantPanel.updateHashmapFromDb();

		docView.getDtoDoc().getFernmetastasenBk().checkMetastasis();

		formatFields(therapyMetastasisPanel.getChbMetastasisBones());
		formatFields(therapyMetastasisPanel.getChbMetastasisViszeral());
		formatFields(therapyMetastasisPanel.getChbMetastasisZNS());
		formatFields(therapyMetastasisPanel.getChbMetastasisOthers());
		formatFields(therapyMetastasisPanel.getChbMTyes());

		therapyMetastasisPanel.updateHashmapFromDb();
	}

	// Ergänzt Kurzformen wie JJJJ oder T.M.JJ zu TT.MM.JJJJ
	private void formatWithSpecialFormat(JTextField dateField) {
		String date = dateField.getText();
		// A four-character entry counts as a year, so 2015 becomes 01.01.2015 and is written at
		// once. The split below then treats it like a full date.
		if (date.length() == 4) {
			date = "01.01." + date;
			dateField.setText(date);
		}
		String[] subDate = date.split("\\.");
		// For example, 1.2.15 gives 01.02.2015, because two-digit years always get the prefix 20,
		// so 98 becomes 2098. Text that does not split into exactly three parts is left untouched.
		if (subDate.length == 3) {
			if (subDate[0].length() == 1) {
				subDate[0] = "0" + subDate[0];
			}
			if (subDate[1].length() == 1) {
				subDate[1] = "0" + subDate[1];
			}
			if (subDate[2].length() == 2) {
				subDate[2] = "20" + subDate[2];
			}

			if (subDate[0].length() == 2 && subDate[1].length() == 2 && subDate[2].length() == 4) {
				try {
					// A date is accepted only with a day of at most 31, a month of at most 12 and
					// a year of 1900 or later. A zero day or month becomes 01, so 00.00.2020 turns
					// into 01.01.2020. Non-numeric parts raise NumberFormatException, which is
					// ignored, leaving the text unchanged.
					if (Integer.parseInt(subDate[0]) <= 31 && Integer.parseInt(subDate[1]) <= 12 && Integer.parseInt(subDate[2]) >= 1900) {

						if (subDate[0].equals("00")) {
							subDate[0] = "01";
						}
						if (subDate[1].equals("00")) {
							subDate[1] = "01";
						}
						String newDate = subDate[0] + "." + subDate[1] + "." + subDate[2];
						dateField.setText(newDate);
						callSetAndFormat(dateField);
					}
				} catch (NumberFormatException e) {
				}
			}
		}
	}

	@Override
	public BkAnamnesisPanel getPanel() {
		return panel;
	}

	/**
	 * Each setter replaces the stored reference; call them before any event or check reaches this
	 * controller.
	 */
	public void setDiagPanel(BkDiagnosticStatePanel _diagPanel) {
		diagPanel = _diagPanel;
	}

	public void setAjuvantPanel(BkAdjuvantTreatmentPanel _ajuvantPanel) {
		ajuvantPanel = _ajuvantPanel;
	}

	public void setTherapyPanel(BkTherapyPanel _therapyPanel) {
		therapyPanel = _therapyPanel;
	}

	public void setTherapyMetastasisPanel(BkTherapyMetastasisPanel _therapyMetastasisPanel) {
		therapyMetastasisPanel = _therapyMetastasisPanel;
	}

}
