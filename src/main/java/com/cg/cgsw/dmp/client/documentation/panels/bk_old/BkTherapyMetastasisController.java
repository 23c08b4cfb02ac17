/*
 * Applies exclusion rules to the metastasis therapy checkboxes and to the yes, no and contra group
 * linked to the bones box. actionPerformed and checkData both route to checkTherapy and the two
 * checkBispho overloads. The "none" therapy clears and disables the other therapies, and any other
 * therapy disables "none" through the noneVector counter. Selecting "yes" excludes "no" and
 * "contra", and either of those disables "yes". checkData replays these rules for each box already
 * selected.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;

public class BkTherapyMetastasisController extends AbstractPanelController {

	private BkTherapyMetastasisPanel panel;

	public BkTherapyMetastasisController(AbstractDocView docView) {
		super(docView);
		this.panel = new BkTherapyMetastasisPanel(this);
	}

	@Override
	public BkTherapyMetastasisPanel getPanel() {
		return this.panel;
	}

	@Override
	public void checkData() {
		// Replays the rules for each selected box; the bones branch uses the overload without
		// arguments, which only passes the yes box to formatFields.
		if (this.panel.getChbBones().isSelected()) {
			this.checkBispho();
		}
		if (this.panel.getChbOp().isSelected()) {
			this.checkTherapy(this.panel.getChbOp());
		}
		if (this.panel.getChbTherapyRadio().isSelected()) {
			this.checkTherapy(this.panel.getChbTherapyRadio());
		}
		if (this.panel.getChbTherapyChemo().isSelected()) {
			this.checkTherapy(this.panel.getChbTherapyChemo());
		}
		if (this.panel.getChbTherapyEndocrine().isSelected()) {
			this.checkTherapy(this.panel.getChbTherapyEndocrine());
		}
		if (this.panel.getChbTherapyOtherMeta().isSelected()) {
			this.checkTherapy(this.panel.getChbTherapyOtherMeta());
		}
		if (this.panel.getChbTherapyNone().isSelected()) {
			this.checkTherapy(this.panel.getChbTherapyNone());
		}
		if (this.panel.getChbMTyes().isSelected()) {
			this.checkBispho(this.panel.getChbMTyes());
		}
		if (this.panel.getChbMTno().isSelected()) {
			this.checkBispho(this.panel.getChbMTno());
		}
		if (this.panel.getChbMTcontra().isSelected()) {
			this.checkBispho(this.panel.getChbMTcontra());
		}
		// Passes these three boxes to callSetAndFormat once all rules have run.
		this.callSetAndFormat(this.panel.getChbMTyes());
		this.callSetAndFormat(this.panel.getChbBones());
		this.callSetAndFormat(this.panel.getChbTherapyChemo());
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		super.actionPerformed(e);
		// Commands are compared with the literal first, so a null action command matches nothing
		// instead of throwing.
		if ("chbBones".equals(e.getActionCommand())) {
			this.checkBispho();
		}
		if ("chbOp".equals(e.getActionCommand()) || "chbTherapyRadio".equals(e.getActionCommand())
				|| "chbTherapyChemo".equals(e.getActionCommand())
				|| "chbTherapyEndocrine".equals(e.getActionCommand())
				|| "chbTherapyOtherMeta".equals(e.getActionCommand())
				|| "chbTherapyNone".equals(e.getActionCommand())) {
			this.checkTherapy((JCheckBox) e.getSource());
		}
		if ("chbMTyes".equals(e.getActionCommand()) || "chbMTno".equals(e.getActionCommand())
				|| "chbMTcontra".equals(e.getActionCommand())) {
			this.checkBispho((JCheckBox) e.getSource());
		}
	}

	/**
	 * Every box other than none goes to deselectNone; for example, selecting chemo disables none
	 * until all counted selections are cleared.
	 */
	private void checkTherapy(final JCheckBox checkbox) {
		if (checkbox.equals(this.panel.getChbTherapyNone())) {
			this.deselectAllOther(checkbox);
		} else {
			this.deselectNone(checkbox);
		}

	}

	private void checkBispho() {

		this.formatFields(this.panel.getChbMTyes());
	}

	/**
	 * If yes is selected, no is cleared and both no and contra are disabled, while contra keeps
	 * its selection. Selecting no or contra disables yes, and yes is enabled again whenever
	 * neither is selected, which also holds right after yes itself is cleared.
	 */
	private void checkBispho(final JCheckBox checkbox) {

		JCheckBox yes = this.panel.getChbMTyes();
		JCheckBox contra = this.panel.getChbMTcontra();
		JCheckBox no = this.panel.getChbMTno();

		if (checkbox.equals(yes)) {
			if (yes.isSelected()) {
				contra.setEnabled(false);
				no.setEnabled(false);
				no.setSelected(false);
				this.callSetAndFormat(no);
			} else {
				contra.setEnabled(true);
				no.setEnabled(true);
			}
		}

		if ((checkbox.equals(contra) || checkbox.equals(no)) && (contra.isSelected() || no.isSelected())) {
			yes.setEnabled(false);
		}

		if (!contra.isSelected() && !no.isSelected()) {
			yes.setEnabled(true);
		}
	}

	// One entry per selected therapy checkbox that keeps "none" disabled
	Vector<Boolean> noneVector = new Vector<Boolean>();

	/**
	 * Each selection adds one entry and each clearing removes one if present, so none is enabled
	 * only while the vector is empty.
	 */
	private void deselectNone(final JCheckBox selectedItem) {
		boolean selection;
		selection = selectedItem.isSelected();

		JCheckBox none = this.panel.getChbTherapyNone();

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

	/**
	 * When none is selected, all six boxes, none itself included, are cleared and disabled; when
	 * it is cleared, all six are enabled.
	 */
	private void deselectAllOther(final JCheckBox checkbox) {

		boolean selection;
		selection = checkbox.isSelected();

		JCheckBox op = this.panel.getChbOp();
		JCheckBox radio = this.panel.getChbTherapyRadio();
		JCheckBox chemo = this.panel.getChbTherapyChemo();
		JCheckBox endocrine = this.panel.getChbTherapyEndocrine();
		JCheckBox otherMeta = this.panel.getChbTherapyOtherMeta();
		JCheckBox none = this.panel.getChbTherapyNone();
		if (selection) {
			op.setSelected(!selection);
			radio.setSelected(!selection);
			chemo.setSelected(!selection);
			endocrine.setSelected(!selection);
			otherMeta.setSelected(!selection);
			none.setSelected(!selection);
		}

		op.setEnabled(!selection);
		radio.setEnabled(!selection);
		chemo.setEnabled(!selection);
		endocrine.setEnabled(!selection);
		otherMeta.setEnabled(!selection);
		none.setEnabled(!selection);

		this.callSetAndFormat(op);
		this.callSetAndFormat(radio);
		this.callSetAndFormat(chemo);
		this.callSetAndFormat(endocrine);
		this.callSetAndFormat(otherMeta);
		this.callSetAndFormat(none);

		// Restores the trigger's own selection and enables it, undoing the blanket steps above for
		// this box only.
		checkbox.setSelected(selection);
		checkbox.setEnabled(true);
	}

}
