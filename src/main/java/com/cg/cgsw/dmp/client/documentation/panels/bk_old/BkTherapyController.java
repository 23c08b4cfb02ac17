/*
 * Keeps the therapy checkboxes of a panel consistent: the "none" box excludes all others, and the
 * pre-op box excludes excision and mastectomy. Clicks arrive in actionPerformed, which routes the
 * eight therapy boxes to checkTherapie, and checkData replays the same rules for every box already
 * selected. checkTherapie picks the helpers for the box given: deselectAllOther for "none", and
 * deselectNone or deselectPreOp for the rest. Those two helpers keep counting vectors, so a
 * blocked box is enabled again only after every box that blocked it is cleared.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;

public class BkTherapyController extends AbstractPanelController {

	private BkTherapyPanel panel;

	public BkTherapyController(AbstractDocView docView) {
		super(docView);
		this.panel = new BkTherapyPanel(this);
	}

	@Override
	public BkTherapyPanel getPanel() {
		return this.panel;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		super.actionPerformed(e);
		// Dispatch is by action command string, so only these eight commands trigger the rules,
		// and the source is cast to JCheckBox, so these commands must come from checkboxes.
		if (e.getActionCommand().equals("chbNone") || e.getActionCommand().equals("chbPreOp")
				|| e.getActionCommand().equals("chbExzision") || e.getActionCommand().equals("chbMastectomy")
				|| e.getActionCommand().equals("chbRadioTherapy") || e.getActionCommand().equals("chbChemoTherapy")
				|| e.getActionCommand().equals("chbEndocrineTherapy") || e.getActionCommand().equals("chbOtherTherapy")) {
			this.checkTherapie((JCheckBox) e.getSource());
		}
	}

	@Override
	public void checkData() {

		// Replays the click rules in panel order, but only for boxes currently selected, so enable
		// states match data already on the panel; each replay for a box other than none adds
		// another entry to noneVector or preOpVector.
		JCheckBox none = this.panel.getChbNone();
		JCheckBox preOp = this.panel.getChbPreOp();
		JCheckBox ex = this.panel.getChbExzision();
		JCheckBox mastectomy = this.panel.getChbMastectomy();
		JCheckBox radio = this.panel.getChbRadioTherapy();
		JCheckBox chemo = this.panel.getChbChemoTherapy();
		JCheckBox endo = this.panel.getChbEndocrineTherapy();
		JCheckBox other = this.panel.getChbOtherTherapy();

		if (none.isSelected()) {
			this.checkTherapie(none);
		}
		if (preOp.isSelected()) {
			this.checkTherapie(preOp);
		}
		if (ex.isSelected()) {
			this.checkTherapie(ex);
		}
		if (mastectomy.isSelected()) {
			this.checkTherapie(mastectomy);
		}
		if (radio.isSelected()) {
			this.checkTherapie(radio);
		}
		if (chemo.isSelected()) {
			this.checkTherapie(chemo);
		}
		if (endo.isSelected()) {
			this.checkTherapie(endo);
		}
		if (other.isSelected()) {
			this.checkTherapie(other);
		}
		// Passes the none and axilla boxes to callSetAndFormat after all rules have run.
		this.callSetAndFormat(this.panel.getChbNone());
		this.callSetAndFormat(this.panel.getChbAxilla());
	}

	private void checkTherapie(final JCheckBox checkbox) {
		JCheckBox none = this.panel.getChbNone();
		JCheckBox preOp = this.panel.getChbPreOp();
		JCheckBox ex = this.panel.getChbExzision();
		JCheckBox mastectomy = this.panel.getChbMastectomy();
		JCheckBox radio = this.panel.getChbRadioTherapy();
		JCheckBox chemo = this.panel.getChbChemoTherapy();
		JCheckBox endo = this.panel.getChbEndocrineTherapy();
		JCheckBox other = this.panel.getChbOtherTherapy();

		// Each branch compares with equals against the eight panel boxes, so a box that matches
		// none of them triggers no rule.
		if (checkbox.equals(none)) {
			this.deselectAllOther(checkbox);
		}
		// Selecting pre-op clears and disables excision and mastectomy, and clearing it enables
		// both again.
		if (checkbox.equals(preOp)) {
			this.deselectNone(checkbox);
			this.checkDeselectSome(checkbox, ex, mastectomy);
		}
		// Excision and mastectomy both feed preOpVector, so pre-op stays disabled until neither of
		// them is selected.
		if (checkbox.equals(ex)) {
			this.deselectNone(checkbox);
			this.deselectPreOp(checkbox);
		}
		if (checkbox.equals(mastectomy)) {
			this.deselectNone(checkbox);
			this.deselectPreOp(checkbox);
		}
		if (checkbox.equals(radio)) {
			this.deselectNone(checkbox);
		}
		if (checkbox.equals(chemo)) {
			this.deselectNone(checkbox);
		}
		if (checkbox.equals(endo)) {
			this.deselectNone(checkbox);
		}
		if (checkbox.equals(other)) {
			this.deselectNone(checkbox);
		}

	}

	// One entry per selected checkbox that keeps the related checkbox disabled
	Vector<Boolean> noneVector = new Vector<Boolean>();
	/**
	 * Counts the excision and mastectomy selections that keep the pre-op box disabled.
	 */
	Vector<Boolean> preOpVector = new Vector<Boolean>();

	/**
	 * Adds an entry when the box became selected and removes one when it was cleared;
	 * Vector.remove(Object) drops a single match and does nothing if none is left. Example:
	 * selecting radio then chemo leaves two entries and none disabled; clearing radio leaves one,
	 * still disabled; clearing chemo empties the vector and enables none.
	 */
	private void deselectNone(final JCheckBox selectedItem) {
		boolean selection;
		selection = selectedItem.isSelected();

		JCheckBox none = this.panel.getChbNone();

		if (selection == true) {
			this.noneVector.add(true);
		} else {
			this.noneVector.remove(true);
		}

		if (this.noneVector.isEmpty() == true) {
			none.setEnabled(true);
		} else {
			none.setEnabled(false);
		}

	}

	private void deselectPreOp(final JCheckBox selectedItem) {
		boolean selection;
		selection = selectedItem.isSelected();

		JCheckBox preOp = this.panel.getChbPreOp();

		if (selection == true) {
			this.preOpVector.add(true);
		} else {
			this.preOpVector.remove(true);
		}

		if (this.preOpVector.isEmpty() == true) {
			preOp.setEnabled(true);
		} else {
			preOp.setEnabled(false);
		}

	}

	/**
	 * Unlike the counted helpers, both targets follow only the current state of selection, and
	 * each target is passed to callSetAndFormat afterwards.
	 */
	private void checkDeselectSome(final JCheckBox selection, final JCheckBox deactivation1,
			final JCheckBox deactivation2) {

		if (selection.isSelected()) {
			deactivation1.setSelected(false);
			deactivation2.setSelected(false);
			deactivation1.setEnabled(false);
			deactivation2.setEnabled(false);
		} else {
			deactivation1.setEnabled(true);
			deactivation2.setEnabled(true);
		}
		this.callSetAndFormat(deactivation1);
		this.callSetAndFormat(deactivation2);
	}

	/**
	 * If none was just selected, all eight boxes, none itself included, are cleared and disabled;
	 * if it was cleared, all eight are enabled again without changing their selection.
	 */
	private void deselectAllOther(final JCheckBox checkbox) {

		boolean selection;
		selection = checkbox.isSelected();

		JCheckBox none = this.panel.getChbNone();
		JCheckBox preOp = this.panel.getChbPreOp();
		JCheckBox ex = this.panel.getChbExzision();
		JCheckBox mastectomy = this.panel.getChbMastectomy();
		JCheckBox radio = this.panel.getChbRadioTherapy();
		JCheckBox chemo = this.panel.getChbChemoTherapy();
		JCheckBox endo = this.panel.getChbEndocrineTherapy();
		JCheckBox other = this.panel.getChbOtherTherapy();
		if (selection) {
			none.setSelected(!selection);
			preOp.setSelected(!selection);
			ex.setSelected(!selection);
			mastectomy.setSelected(!selection);
			radio.setSelected(!selection);
			chemo.setSelected(!selection);
			endo.setSelected(!selection);
			other.setSelected(!selection);
		}

		none.setEnabled(!selection);
		preOp.setEnabled(!selection);
		ex.setEnabled(!selection);
		mastectomy.setEnabled(!selection);
		radio.setEnabled(!selection);
		chemo.setEnabled(!selection);
		endo.setEnabled(!selection);
		other.setEnabled(!selection);

		this.callSetAndFormat(none);
		this.callSetAndFormat(preOp);
		this.callSetAndFormat(ex);
		this.callSetAndFormat(mastectomy);
		this.callSetAndFormat(radio);
		this.callSetAndFormat(chemo);
		this.callSetAndFormat(endo);
		this.callSetAndFormat(other);

		// Restores the trigger's own state after the blanket steps above, so none stays selected
		// and clickable; moving these two lines earlier would leave it cleared and disabled.
		checkbox.setSelected(selection);
		checkbox.setEnabled(true);
	}
}
