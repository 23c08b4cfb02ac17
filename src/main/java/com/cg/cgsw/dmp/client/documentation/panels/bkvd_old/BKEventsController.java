/*
 * Drives an events panel for relapse, metastasis and contralateral breast cancer entries,
 * rerunning one of three checks on checkbox actions, date picker actions and date editor focus
 * loss. Each check enables or disables a group of checkboxes and a date picker according to a
 * "none" checkbox, clearing the picker and the stored date in the document DTO when "none" is
 * selected. The relapse and metastasis checks then refresh a therapy panel, which must be supplied
 * through setTherapy before they run. checkData runs every check in one pass.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

import org.jdesktop.swingx.JXDatePicker;

public class BKEventsController extends AbstractPanelController {

	private BKEventsPanel panel;
	private AbstractDocView docView;
	/**
	 * Background given to the editor of a disabled date picker, taken from the inherited colour
	 * table.
	 */
	protected Color disableColor = colors[1];
	private BkTherapyPanel therapyPanel;

	public BKEventsController(AbstractDocView docView) {
		super(docView);
		// The panel is built with this controller before the docView field is assigned, so that
		// field is still null while the panel's constructor runs.
		panel = new BKEventsPanel(this);
		this.docView = docView;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The superclass handles the event first; the conditions below are independent, matching
		// action commands by checkbox name and sources by date picker, so one event can trigger
		// more than one check.
		super.actionPerformed(e);
		if (e.getActionCommand().equals("cbbRelapseIntramam") || e.getActionCommand().equals("cbbReplaseThorax") || e.getActionCommand().equals("cbbRelapseAxilla") || e.getActionCommand().equals("cbbRelapseNone")) {
			checkRezi();
		}

		if (e.getActionCommand().equals("cbbLiver") || e.getActionCommand().equals("cbbLungs") || e.getActionCommand().equals("cbbBones") || e.getActionCommand().equals("cbbOther") || e.getActionCommand().equals("cbbNone")) {
			checkManifestation();
		}

		if (e.getActionCommand().equals("cbbBreastCancer") || e.getSource().equals(panel.getCldBreastCancer())) {
			checkBreastCancer();
		}
		if (e.getSource().equals(panel.getCldRelapse())) {
			checkRezi();
		}
		if (e.getSource().equals(panel.getCldMetastasis())) {
			checkManifestation();
		}
	}

	private void checkBreastCancer() {
		JXDatePicker date = panel.getCldBreastCancer();
		JCheckBox none = panel.getCbbBreastCancer();
		// Selecting none clears the picker and writes an empty contralateral date to the DTO, so a
		// date entered earlier does not stay stored.
		if (none.isSelected()) {
			date.setEnabled(false);
			date.getEditor().setEnabled(false);
			date.getEditor().setBackground(disableColor);
			date.setDate(null);
			docView.getDtoDoc().getEventsBkVd().setKontralBkDate("");
		} else {
			date.setEnabled(true);
			date.getEditor().setEnabled(true);
		}
		formatFields(none);
		formatFields(date);
	}

	private void checkManifestation() {
		JXDatePicker date = panel.getCldMetastasis();
		JCheckBox checkBox1 = panel.getCbbLiver();
		JCheckBox checkBox2 = panel.getCbbLungs();
		JCheckBox checkBox3 = panel.getCbbBones();
		JCheckBox checkBox4 = panel.getCbbOther();
		JCheckBox none = panel.getCbbNone();

		// Selecting none unticks and disables all four site boxes, each passed to
		// callSetAndFormat; for example a ticked liver box ends up unticked and greyed out.
		if (none.isSelected()) {
			checkBox1.setEnabled(false);
			checkBox1.setSelected(false);
			callSetAndFormat(checkBox1);

			checkBox2.setEnabled(false);
			checkBox2.setSelected(false);
			callSetAndFormat(checkBox2);

			checkBox3.setEnabled(false);
			checkBox3.setSelected(false);
			callSetAndFormat(checkBox3);

			checkBox4.setEnabled(false);
			checkBox4.setSelected(false);
			callSetAndFormat(checkBox4);

			date.setEnabled(false);
			date.getEditor().setEnabled(false);
			date.setDate(null);
			docView.getDtoDoc().getEventsBkVdOld().setMetastasisDate("");

			date.getEditor().setBackground(disableColor);
		} else {
			checkBox1.setEnabled(true);
			checkBox2.setEnabled(true);
			checkBox3.setEnabled(true);
			checkBox4.setEnabled(true);
			date.setEnabled(true);
			date.getEditor().setEnabled(true);
		}
		// After either branch only the first site box and the picker are passed to formatFields.
		formatFields(checkBox1);
		formatFields(date);
		// Needs therapyPanel to be set through setTherapy, otherwise updateTherapyPanel throws
		// NullPointerException.
		updateTherapyPanel();
	}

	private void checkRezi() {
		JXDatePicker date = panel.getCldRelapse();
		JCheckBox checkBox1 = panel.getCbbRelapseIntramam();
		JCheckBox checkBox2 = panel.getCbbReplaseThorax();
		JCheckBox checkBox3 = panel.getCbbRelapseAxilla();
		JCheckBox none = panel.getCbbRelapseNone();

		// Mirrors the metastasis check with three site boxes: none disables and unticks them and
		// empties the stored relapse date.
		if (none.isSelected()) {
			checkBox1.setEnabled(false);
			checkBox1.setSelected(false);
			callSetAndFormat(checkBox1);

			checkBox2.setEnabled(false);
			checkBox2.setSelected(false);
			callSetAndFormat(checkBox2);

			checkBox3.setEnabled(false);
			checkBox3.setSelected(false);
			callSetAndFormat(checkBox3);
			date.setEnabled(false);
			date.getEditor().setBackground(disableColor);
			date.getEditor().setEnabled(false);
			// The stored relapse date is reset as well, as the metastasis check above does with
			// its date.
			date.setDate(null);
			docView.getDtoDoc().getEventsBkVd().setRezidivDate("");

		} else {
			checkBox1.setEnabled(true);
			checkBox2.setEnabled(true);
			checkBox3.setEnabled(true);
			date.setEnabled(true);
			date.getEditor().setEnabled(true);
		}

		formatFields(checkBox1);
		formatFields(date);

		updateTherapyPanel();
	}

	private void updateTherapyPanel() {
		// Reformats four fields of the therapy panel, then reloads its values through
		// updateHashmapFromDb.
		formatFields(therapyPanel.getCbbTherapyStateFull());
		formatFields(therapyPanel.getCbbRTNone());
		formatFields(therapyPanel.getCbbMTop());
		formatFields(therapyPanel.getCbbBisphoYes());
		therapyPanel.updateHashmapFromDb();
	}

	@Override
	public void checkData() {
		// The checks run in a fixed order; the metastasis and relapse checks each already refresh
		// the therapy panel, so one checkData call refreshes it three times.
		checkBreastCancer();
		checkManifestation();
		checkRezi();
		updateTherapyPanel();
	}

	@Override
	public BKEventsPanel getPanel() {
		return panel;
	}

	public void setTherapy(BkTherapyPanel therapyPanel) {
		this.therapyPanel = therapyPanel;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// For a date editor the typed text is written to the DTO before the matching check runs,
		// and the early return skips the superclass handler; only other components reach
		// super.focusLost.
		if (e.getSource().equals(panel.getCldRelapse().getEditor())) {
			docView.getDtoDoc().getEventsBkVd().setRezidivDate(panel.getCldRelapse().getEditor().getText());
			checkRezi();
			return;
		}
		if (e.getSource().equals(panel.getCldMetastasis().getEditor())) {
			docView.getDtoDoc().getEventsBkVdOld().setMetastasisDate(panel.getCldMetastasis().getEditor().getText());
			checkManifestation();
			return;
		}

		if (e.getSource().equals(panel.getCldBreastCancer().getEditor())) {
			docView.getDtoDoc().getEventsBkVd().setKontralBkDate(panel.getCldBreastCancer().getEditor().getText());
			checkBreastCancer();
			return;
		}
		super.focusLost(e);
	}
}
