/*
 * Controls BkConsultingPanel, which it creates itself and returns from getPanel. Three groups of
 * checkboxes, for tumour therapy, mammography and information, each have a yes box and two
 * alternatives. Action events whose command names one of these boxes rerun that group's rule
 * through checkAll, and checkData reruns all three. focusLost copies the next-documentation date
 * from its editor into the DTO as the recall date.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

public class BkConsultingController extends AbstractPanelController {

	private BkConsultingPanel panel;
	private AbstractDocView docView;

	public BkConsultingController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		// The panel is built last, after super and docView are set, because the panel receives
		// this controller in its constructor.
		panel = new BkConsultingPanel(this);
	}

	@Override
	public BkConsultingPanel getPanel() {
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		// Base handling runs first for every event; the group checks below only react to their own
		// nine command strings.
		super.actionPerformed(actionEvent);
		if (actionEvent.getActionCommand().equals("cbbTumorTherapyYes")
				|| actionEvent.getActionCommand().equals("cbbTumorTherapyNo")
				|| actionEvent.getActionCommand().equals(
						"cbbTumorTherapyUnnecessary")) {
			checkTumor();
		}
		if (actionEvent.getActionCommand().equals("cbbMammoYes")
				|| actionEvent.getActionCommand().equals("cbbMammoNo")
				|| actionEvent.getActionCommand().equals(
						"cbbMammoUnnecessary")) {
			checkMammo();
		}
		if (actionEvent.getActionCommand().equals("cbbInformationYes")
				|| actionEvent.getActionCommand().equals("cbbInformationNo")
				|| actionEvent.getActionCommand().equals(
						"cbbInformationDeclined")) {
			checkInfo();
		}
	}

	@Override
	public void checkData() {
		// Reapplies all three group rules at once, so the enabled and selected states match the
		// current selections.
		checkTumor();
		checkMammo();
		checkInfo();
	}

	private void checkTumor() {
		checkAll(panel.getCbbTumorTherapyYes(), panel.getCbbTumorTherapyNo(),
				panel.getCbbTumorTherapyUnnecessary());
	}

	private void checkMammo() {
		checkAll(panel.getCbbMammoYes(), panel.getCbbMammoNo(),
				panel.getCbbMammoUnnecessary());
	}

	private void checkInfo() {
		checkAll(panel.getCbbInformationYes(), panel.getCbbInformationNo(),
				panel.getCbbInformationDeclined());
	}

	/**
	 * Yes excludes both alternatives, while the two alternatives may be ticked together. Trace
	 * with no ticked and yes unticked: the else branch enables no and notNeeded, then the third if
	 * clears and disables yes. If yes and no are both ticked, the first branch clears no, so yes
	 * stays enabled and wins. callSetAndFormat is used where a selection was cleared, formatFields
	 * where only the enabled state changed.
	 */
	private void checkAll(JCheckBox yes, JCheckBox no, JCheckBox notNeeded) {
		if (yes.isSelected()) {
			no.setEnabled(false);
			no.setSelected(false);
			callSetAndFormat(no);
			notNeeded.setEnabled(false);
			notNeeded.setSelected(false);
			callSetAndFormat(notNeeded);
		} else {
			no.setEnabled(true);
			formatFields(no);
			notNeeded.setEnabled(true);
			formatFields(notNeeded);
		}
		if (no.isSelected() || notNeeded.isSelected()) {
			yes.setEnabled(false);
			yes.setSelected(false);
			callSetAndFormat(yes);
		}
		if (!no.isSelected() && !notNeeded.isSelected()) {
			yes.setEnabled(true);
			formatFields(yes);
		}

	}

	private void checkTwo(JCheckBox yes, JCheckBox no) {
		if (yes.isSelected()) {
			no.setEnabled(false);
			no.setSelected(false);
			callSetAndFormat(no);
		} else {
			no.setEnabled(true);
			formatFields(no);
		}
		if (no.isSelected()) {
			yes.setEnabled(false);
			yes.setSelected(false);
			callSetAndFormat(yes);
		} else {
			yes.setEnabled(true);
			formatFields(yes);
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Only the next-document date editor is handled here. Its date is stored as the recall
		// date, and all other sources go to the base handler.
		if (e.getSource()
				.equals(panel.getCldDateOfNextDoc().getEditor())) {
			docView.getDtoDoc().getConsultingBkVdOld().setRecallDate(getRecallDate(panel.getCldDateOfNextDoc()));
			formatFields(panel.getCldDateOfNextDoc());
		} else {
			super.focusLost(e);
		}
	}

}
