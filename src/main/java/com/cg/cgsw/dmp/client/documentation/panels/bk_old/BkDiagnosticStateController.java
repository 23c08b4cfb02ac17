package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JCheckBox;

/* 
* Controller for the diagnostics panel. 
*/
public class BkDiagnosticStateController extends AbstractPanelController {
	
	/**
	 * Built by the field initializer, which runs only after super(docView) returns, so getPanel()
	 * gives null inside the superclass constructor.
	 */
	private BkDiagnosticStatePanel panel = new BkDiagnosticStatePanel(this);
	/**
	 * Stays null until setAnamnesePanel is called, and checkData dereferences it, so that call
	 * must come first.
	 */
	private BkAnamnesisPanel anamPanel;

	public BkDiagnosticStateController(AbstractDocView docView) {
		super(docView);
	}

	/**
	 * Replays each group's handler for boxes already ticked, so the enabled states match loaded
	 * data. Within a group the first ticked box in this order wins, because its handler clears the
	 * rest and later checks see them unticked. Example: with Tis and Pt2 both ticked, Tis stays
	 * and Pt2 is cleared.
	 */
	@Override
	public void checkData() {
		// check PN PT R LN checkboxes
		if (anamPanel.getChbNeither().isSelected()) {
			// While Neither is ticked, the PT, PN and R groups are handled only by noOpPnpAction,
			// which does nothing outside PNP modules.
			noOpPnpAction(anamPanel.getChbNeither());
		} else {
			// PT group
			if (panel.getCbPtTis().isSelected()) {
				deaktivateAllPt(panel.getCbPtTis());
			}
			if (panel.getCbPt0().isSelected()) {
				deaktivateAllPt(panel.getCbPt0());
			}
			if (panel.getCbPt1().isSelected()) {
				deaktivateAllPt(panel.getCbPt1());
			}
			if (panel.getCbPt2().isSelected()) {
				deaktivateAllPt(panel.getCbPt2());
			}
			if (panel.getCbPt3().isSelected()) {
				deaktivateAllPt(panel.getCbPt3());
			}
			if (panel.getCbPt4().isSelected()) {
				deaktivateAllPt(panel.getCbPt4());
			}
			if (panel.getCbPtx().isSelected()) {
				// Reached only if no graded PT box was ticked above; x and no-op may both remain
				// ticked.
				deaktivateSomePt(panel.getCbPtx());
			}
			if (panel.getCbPtNoOp().isSelected()) {
				deaktivateSomePt(panel.getCbPtNoOp());
			}
			// PN group
			if (panel.getCbPn0().isSelected()) {
				deaktivateAllPn(panel.getCbPn0());
			}
			if (panel.getCbPn1().isSelected()) {
				deaktivateAllPn(panel.getCbPn1());
			}
			if (panel.getCbPn2().isSelected()) {
				deaktivateAllPn(panel.getCbPn2());
			}
			if (panel.getCbPn3().isSelected()) {
				deaktivateAllPn(panel.getCbPn3());
			}
			if (panel.getCbPnX().isSelected()) {
				deaktivateSomePn(panel.getCbPnX());
			}
			if (panel.getCbPnNoOp().isSelected()) {
				deaktivateSomePn(panel.getCbPnNoOp());
			}
			// R group
			if (panel.getChbR0().isSelected()) {
				deaktivateAllR(panel.getChbR0());
			}
			if (panel.getChbR1().isSelected()) {
				deaktivateAllR(panel.getChbR1());
			}
			if (panel.getChbR2().isSelected()) {
				deaktivateAllR(panel.getChbR2());
			}
			if (panel.getChbUnknow().isSelected()) {
				deaktivateSomeR(panel.getChbUnknow());
			}
			if (panel.getChbNoOperation().isSelected()) {
				deaktivateSomeR(panel.getChbNoOperation());
			}
		}

		// check lymphknoten
		if (panel.getChbLymphMore10().isSelected()) {
			// deaktivateLymph recomputes the whole group from current states, so the box passed
			// matters only for focus.
			deaktivateLymph(panel.getChbLymphMore10());
		}
		if (panel.getChbLymphLess10().isSelected()) {
			deaktivateLymph(panel.getChbLymphLess10());
		}
		if (panel.getChbLymphSentinel().isSelected()) {
			deaktivateLymph(panel.getChbLymphSentinel());
		}
		if (panel.getChbLymphSentinel().isSelected()) {
			deaktivateLymph(panel.getChbLymphSentinel());
		}
		if (panel.getChbLymphNone().isSelected()) {
			deaktivateLymph(panel.getChbLymphNone());
		}
		// check affekted lymph nodes group
		if (panel.getChbAffLymphNone().isSelected()) {
			// None and SentinelNegativ may stay ticked together; any other ticked box clears both.
			deaktivateAllAffLymph(panel.getChbAffLymphNone());
		}
		if (panel.getChbAffLymphUnknow().isSelected()) {
			deaktivateAllAffLymph(panel.getChbAffLymphUnknow());
		}
		if (panel.getChbAffLymphMore4().isSelected()) {
			deaktivateAllAffLymph(panel.getChbAffLymphMore4());
		}
		if (panel.getChbAffLymphSentinelNegativ().isSelected()) {
			deaktivateAllAffLymph(panel.getChbAffLymphSentinelNegativ());
		}
		if (panel.getChbAffLymph1_3().isSelected()) {
			deaktivateAllAffLymph(panel.getChbAffLymph1_3());
		}
	}

	@Override
	public BkDiagnosticStatePanel getPanel() {
		return this.panel;
	}

	/**
	 * Dispatch is by action command, so these strings must equal the commands the panel's
	 * checkboxes fire. An unmatched command gets only the superclass handling. Every matched
	 * source is cast to JCheckBox.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// dispatch the checkbox actions of the panel by group
		// group PT
		if (e.getActionCommand().equals("cbPtTis")
				|| e.getActionCommand().equals("cbPt0") ||
				e.getActionCommand().equals("cbPt1")
				|| e.getActionCommand().equals("cbPt2") ||
				e.getActionCommand().equals("cbPt3")
				|| e.getActionCommand().equals("cbPt4")) {
			deaktivateAllPt((JCheckBox) e.getSource());
		}
		if (e.getActionCommand().equals("cbPtx")
				|| e.getActionCommand().equals("cbPtNoOp")) {
			deaktivateSomePt((JCheckBox) e.getSource());
		}
		// group PN
		if (e.getActionCommand().equals("cbPn0")
				|| e.getActionCommand().equals("cbPn1") ||
				e.getActionCommand().equals("cbPn2")
				|| e.getActionCommand().equals("cbPn3")) {
			deaktivateAllPn((JCheckBox) e.getSource());
		}
		if (e.getActionCommand().equals("cbPnX")
				|| e.getActionCommand().equals("cbPnNoOp")) {
			deaktivateSomePn((JCheckBox) e.getSource());
		}
		// group R
		if (e.getActionCommand().equals("chbR0")
				|| e.getActionCommand().equals("chbR1") ||
				e.getActionCommand().equals("chbR2")) {
			deaktivateAllR((JCheckBox) e.getSource());
		}
		if (e.getActionCommand().equals("chbUnknow")
				|| e.getActionCommand().equals("chbNoOperation")) {
			deaktivateSomeR((JCheckBox) e.getSource());
		}
		// group Lymph
		if (e.getActionCommand().equals("chbLymphMore10")
				|| e.getActionCommand().equals("chbLymphLess10") ||
				e.getActionCommand().equals("chbLymphSentinel")
				|| e.getActionCommand().equals("chbLymphNone")) {
			deaktivateLymph((JCheckBox) e.getSource());
		}
		// group Affected Lymph
		if (e.getActionCommand().equals("chbAffLymphNone")
				|| e.getActionCommand().equals("chbAffLymphUnknow") ||
				e.getActionCommand().equals("chbAffLymphMore4")
				|| e.getActionCommand().equals("chbAffLymphSentinelNegativ") ||
				e.getActionCommand().equals("chbAffLymph1_3")) {
			deaktivateAllAffLymph((JCheckBox) e.getSource());
		}
	}

	// methods to activate and deactivate the others options
	// pt
	private void deaktivateSomePt(JCheckBox checkbox) {
		// save the actual state of x and NO OPERATION checkboxes
		JCheckBox x = panel.getCbPtx();
		// Handles x and no-op, which may be ticked together but exclude the graded PT boxes.
		JCheckBox noOp = panel.getCbPtNoOp();
		boolean selectionX = x.isSelected();
		boolean selectionNoOp = noOp.isSelected();
		// disable the other checkboxes apart from x and no op
		x.setSelected(selectionX || selectionNoOp);
		noOp.setSelected(selectionNoOp || selectionX);
		// Both boxes were forced to the OR of their states, so the passed box reads as ticked
		// while either one is. Example: x ticked and no-op just unticked: both become ticked, the
		// graded boxes stay cleared and disabled, then x is restored to ticked and no-op to
		// unticked.
		deaktivateAllPt(checkbox);
		// return to the actual state
		x.setSelected(selectionX);
		noOp.setSelected(selectionNoOp);
		callSetAndFormat(x);
		callSetAndFormat(noOp);
		// deaktivateAllPt disabled both; they are re-enabled so they can be ticked together.
		x.setEnabled(true);
		noOp.setEnabled(true);
	}

	/*
	 * method to selecte other the checkboxes in a group enabled or not
	 */
	private void deaktivateAllPt(JCheckBox checkbox) {
		// Ticking a box clears and disables every other PT box, x and no-op included; unticking it
		// enables them all.
		boolean selection = checkbox.isSelected();
		// take all checkboxes
		JCheckBox x = panel.getCbPtx();
		JCheckBox tis = panel.getCbPtTis();
		JCheckBox p0 = panel.getCbPt0();
		JCheckBox p1 = panel.getCbPt1();
		JCheckBox p2 = panel.getCbPt2();
		JCheckBox p3 = panel.getCbPt3();
		JCheckBox p4 = panel.getCbPt4();
		JCheckBox noOp = panel.getCbPtNoOp();

		// if they are selected => different as the checkbox
		if (selection) {
			x.setSelected(!selection);
			tis.setSelected(!selection);
			p0.setSelected(!selection);
			p1.setSelected(!selection);
			p2.setSelected(!selection);
			p3.setSelected(!selection);
			p4.setSelected(!selection);
			noOp.setSelected(!selection);
		}

		// set if they are enabled
		x.setEnabled(!selection);
		tis.setEnabled(!selection);
		p0.setEnabled(!selection);
		p1.setEnabled(!selection);
		p2.setEnabled(!selection);
		p3.setEnabled(!selection);
		p4.setEnabled(!selection);
		noOp.setEnabled(!selection);

		// set the data in the hashmap
		callSetAndFormat(x);
		callSetAndFormat(tis);
		callSetAndFormat(p0);
		callSetAndFormat(p1);
		callSetAndFormat(p2);
		callSetAndFormat(p3);
		callSetAndFormat(p4);
		callSetAndFormat(noOp);

		// set focus to the actual checkbox
		checkbox.setSelected(selection);
		callSetAndFormat(checkbox);
		// The passed box is in the lists above, so it was cleared and disabled with the rest; the
		// previous line re-ticks it and this re-enables it, otherwise a click would leave it
		// unticked and greyed out.
		checkbox.setEnabled(true);
		checkbox.requestFocus();

	}

	// pn
	private void deaktivateSomePn(JCheckBox checkbox) {
		// save the actual state of x and NO OPERATION checkboxes
		JCheckBox x = panel.getCbPnX();
		JCheckBox noOp = panel.getCbPnNoOp();
		boolean selectionX = x.isSelected();
		boolean selectionNoOp = noOp.isSelected();
		// disable the other checkboxes apart from x and no op
		x.setSelected(selectionX || selectionNoOp);
		noOp.setSelected(selectionNoOp || selectionX);
		// Same OR step as in deaktivateSomePt, for the PN pair.
		deaktivateAllPn(checkbox);
		// return to the actual state
		x.setSelected(selectionX);
		noOp.setSelected(selectionNoOp);
		callSetAndFormat(x);
		callSetAndFormat(noOp);
		x.setEnabled(true);
		noOp.setEnabled(true);
		checkbox.requestFocus();
	}

	/*
	 * method to select other the checkboxes in a group enabled or not
	 */
	private void deaktivateAllPn(JCheckBox checkbox) {
		// Same rule as deaktivateAllPt, for the PN boxes.
		boolean selection = checkbox.isSelected();
		// take all checkboxes
		JCheckBox x = panel.getCbPnX();
		JCheckBox p0 = panel.getCbPn0();
		JCheckBox p1 = panel.getCbPn1();
		JCheckBox p2 = panel.getCbPn2();
		JCheckBox p3 = panel.getCbPn3();
		JCheckBox noOp = panel.getCbPnNoOp();

		// if they are selected => different as the checkbox
		if (selection) {
			x.setSelected(!selection);
			p0.setSelected(!selection);
			p1.setSelected(!selection);
			p2.setSelected(!selection);
			p3.setSelected(!selection);
			noOp.setSelected(!selection);
		}

		// set if they are enabled
		x.setEnabled(!selection);
		p0.setEnabled(!selection);
		p1.setEnabled(!selection);
		p2.setEnabled(!selection);
		p3.setEnabled(!selection);
		noOp.setEnabled(!selection);

		// set the data in the hashmap
		callSetAndFormat(x);
		callSetAndFormat(p0);
		callSetAndFormat(p1);
		callSetAndFormat(p2);
		callSetAndFormat(p3);
		callSetAndFormat(noOp);

		// set focus to the actual checkbox
		checkbox.setSelected(selection);
		callSetAndFormat(checkbox);
		checkbox.setEnabled(true);
		checkbox.requestFocus();
	}

	// r
	private void deaktivateSomeR(JCheckBox checkbox) {
		// save the actual state of x and NO OPERATION checkboxes
		JCheckBox x = panel.getChbUnknow();
		JCheckBox noOp = panel.getChbNoOperation();
		boolean selectionX = x.isSelected();
		boolean selectionNoOp = noOp.isSelected();
		// disable the other checkboxes apart from x and no op
		x.setSelected(selectionX || selectionNoOp);
		noOp.setSelected(selectionNoOp || selectionX);
		// Same OR step as in deaktivateSomePt; here Unknow takes the place of x.
		deaktivateAllR(checkbox);
		// return to the actual state
		x.setSelected(selectionX);
		noOp.setSelected(selectionNoOp);
		callSetAndFormat(x);
		callSetAndFormat(noOp);
		x.setEnabled(true);
		noOp.setEnabled(true);
		checkbox.requestFocus();
	}

	/*
	 * method to selecte other the checkboxes in a group enabled or not
	 */
	private void deaktivateAllR(JCheckBox checkbox) {
		// Same rule as deaktivateAllPt, for the R boxes.
		boolean selection = checkbox.isSelected();
		// take all checkboxes
		JCheckBox x = panel.getChbUnknow();
		JCheckBox p0 = panel.getChbR0();
		JCheckBox p1 = panel.getChbR1();
		JCheckBox p2 = panel.getChbR2();
		JCheckBox noOp = panel.getChbNoOperation();

		// if they are selected => different as the checkbox
		if (selection) {
			x.setSelected(!selection);
			p0.setSelected(!selection);
			p1.setSelected(!selection);
			p2.setSelected(!selection);
			noOp.setSelected(!selection);
		}

		// set if they are enabled
		x.setEnabled(!selection);
		p0.setEnabled(!selection);
		p1.setEnabled(!selection);
		p2.setEnabled(!selection);
		noOp.setEnabled(!selection);

		// set the data in the hashmap
		callSetAndFormat(x);
		callSetAndFormat(p0);
		callSetAndFormat(p1);
		callSetAndFormat(p2);
		callSetAndFormat(noOp);

		// set focus to the actual checkbox
		checkbox.setSelected(selection);
		callSetAndFormat(checkbox);
		checkbox.setEnabled(true);
		checkbox.requestFocus();
	}

	// lymph
	private void deaktivateLymph(JCheckBox checkbox) {
		// take the checkboxes
		JCheckBox none = panel.getChbLymphNone();
		// None excludes the other three, more and less exclude each other, and sentinel may be
		// ticked with either.
		JCheckBox sentinel = panel.getChbLymphSentinel();
		JCheckBox more = panel.getChbLymphMore10();
		JCheckBox less = panel.getChbLymphLess10();

		// if none
		if (none.isSelected()) {
			// With None ticked the other three are cleared and locked.
			sentinel.setEnabled(false);
			more.setEnabled(false);
			less.setEnabled(false);

			sentinel.setSelected(false);
			more.setSelected(false);
			less.setSelected(false);

			callSetAndFormat(sentinel);
			callSetAndFormat(more);
			callSetAndFormat(less);
		} else {
			sentinel.setEnabled(true);
			more.setEnabled(true);
			less.setEnabled(true);
			// if more 10 enable only sentinel
			if (more.isSelected()) {
				// If more and less are both ticked, more is checked first and clears less.
				less.setEnabled(false);
				less.setSelected(false);
				none.setEnabled(false);
				none.setSelected(false);
			}

			// if less 10 enable only sentinel
			if (less.isSelected()) {
				more.setEnabled(false);
				more.setSelected(false);
				none.setEnabled(false);
				none.setSelected(false);
			}

			// if sentinel clicked disable none
			if (sentinel.isSelected()) {
				none.setEnabled(false);
				none.setSelected(false);
			}

			// if nothing else is selected enable none
			if (!sentinel.isSelected() && !less.isSelected()
					&& !more.isSelected()) {
				// None is re-enabled only here, once the other three are all unticked.
				none.setEnabled(true);
			}
			callSetAndFormat(more);
			callSetAndFormat(less);
			callSetAndFormat(none);
			checkbox.requestFocus();
		}
	}

	// lymph affected
	private void deaktivateAllAffLymph(JCheckBox checkbox) {
		// Ticking 1_3, Unknow or More4 clears and disables all four other boxes. Ticking None or
		// SentinelNegativ clears only those three and leaves the other of the pair free.
		boolean selection = checkbox.isSelected();
		// take all checkboxes
		JCheckBox x = panel.getChbAffLymph1_3();
		JCheckBox p0 = panel.getChbAffLymphUnknow();
		JCheckBox p1 = panel.getChbAffLymphMore4();
		JCheckBox none = panel.getChbAffLymphNone();
		JCheckBox negativ = panel.getChbAffLymphSentinelNegativ();

		// if they are selected => different as the checkbox
		// if none or neg..are clicked deselect all others
		if (selection) {
			x.setSelected(false);
			p0.setSelected(false);
			p1.setSelected(false);
			if (!checkbox.equals(none) && !checkbox.equals(negativ)) {
				none.setSelected(false);
				negativ.setSelected(false);
			}
		}

		// if one of the sentinel options is selected or none, negative => no
		// selection
		// for the non-sentinel options
		if (none.isSelected() || negativ.isSelected()) {
			// The three stay disabled while None or SentinelNegativ is ticked, even when the click
			// unticked the other of the pair.
			x.setEnabled(false);
			p0.setEnabled(false);
			p1.setEnabled(false);

		} else {
			x.setEnabled(!selection);
			p0.setEnabled(!selection);
			p1.setEnabled(!selection);
		}

		// set if they labels sentinel options enabled
		if (!checkbox.equals(none) && !checkbox.equals(negativ)) {
			// A click on None or SentinelNegativ leaves the pair's enabled state as it was.
			none.setEnabled(!selection);
			negativ.setEnabled(!selection);
		}

		// set the data in the hashmap
		callSetAndFormat(x);
		callSetAndFormat(p0);
		callSetAndFormat(p1);
		callSetAndFormat(none);
		callSetAndFormat(negativ);

		// set focus to the actual checkbox
		checkbox.setSelected(selection);
		callSetAndFormat(checkbox);
		checkbox.setEnabled(true);
		checkbox.requestFocus();
	}

	/*
	 * enable or disable the given checkboxes, deselecting them when disabled
	 */
	private void toggelCheckBoxes(ArrayList<JCheckBox> checkboxes,
			boolean selection) {
		// for hole array in parameter
		for (JCheckBox checkBox : checkboxes) {
			// false unticks and disables; true only enables and keeps each box's selection.
			if (!selection)
				checkBox.setSelected(selection);
			checkBox.setEnabled(selection);
			// save value in database
			callSetAndFormat(checkBox);
		}
	}

	// for dmp pnp deactivate all if no op is clicked and
	// vice versa
	public void noOpPnpAction(JCheckBox selectedItem) {

		// if module dmp type is PNP => deactivare all other categories if or if
		// no oper is clicked
		if (panel.getModuleType() == EDmpModuleTypeShort.PNP) {

			// get all possible pt categories without no op
			ArrayList<JCheckBox> pt = new ArrayList<JCheckBox>();
			// Only PNP modules react here; other module types leave every box unchanged.
			pt.add(panel.getCbPtTis());
			pt.add(panel.getCbPt0());
			pt.add(panel.getCbPt1());
			pt.add(panel.getCbPt2());
			pt.add(panel.getCbPt3());
			pt.add(panel.getCbPt4());
			// The no-op boxes are kept out of the lists because they get the opposite state.
			JCheckBox pt_noOp = panel.getCbPtNoOp();

			// now pn
			ArrayList<JCheckBox> pn = new ArrayList<JCheckBox>();
			pn.add(panel.getCbPn0());
			pn.add(panel.getCbPn1());
			pn.add(panel.getCbPn2());
			pn.add(panel.getCbPn3());
			JCheckBox pn_noOp = panel.getCbPnNoOp();
			// and without x

			// now rez
			ArrayList<JCheckBox> rez = new ArrayList<JCheckBox>();
			rez.add(panel.getChbR0());
			rez.add(panel.getChbR1());
			rez.add(panel.getChbR2());
			JCheckBox rez_noOp = panel.getChbNoOperation();
			// and without unknow

			// if item selected => it is no op
			if (selectedItem.isSelected()) {
				// disable all categories and select no op
				toggelCheckBoxes(pt, false);
				// Ticked: the categories are cleared and locked, and each no-op is ticked and
				// locked so it cannot be unticked on its own.
				pt_noOp.setEnabled(false);
				pt_noOp.setSelected(true);
				toggelCheckBoxes(pn, false);
				pn_noOp.setEnabled(false);
				pn_noOp.setSelected(true);
				toggelCheckBoxes(rez, false);
				rez_noOp.setEnabled(false);
				rez_noOp.setSelected(true);
			} else {
				// enable all categories and deselect no op
				toggelCheckBoxes(pt, true);
				// Unticked: everything is enabled again, but earlier category ticks are not
				// restored.
				pt_noOp.setEnabled(true);
				pt_noOp.setSelected(false);
				toggelCheckBoxes(pn, true);
				pn_noOp.setEnabled(true);
				pn_noOp.setSelected(false);
				toggelCheckBoxes(rez, true);
				rez_noOp.setEnabled(true);
				rez_noOp.setSelected(false);
			}

			// refresh the no op value in Db
			callSetAndFormat((pt_noOp));
			// The no-op boxes are saved only after their final state is set above, and the hashmap
			// is reloaded from the database afterwards.
			callSetAndFormat((pn_noOp));
			callSetAndFormat((rez_noOp));
			// refresh the hashmap
			panel.updateHashmapFromDb();
		}
	}

	public void setAnamnesePanel(BkAnamnesisPanel anamPanel) {
		this.anamPanel = anamPanel;

	}
}
