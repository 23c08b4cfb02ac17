/*
 * Controls the consulting panel. It creates BkConsultingPanel with itself as controller, keeps the
 * pain-therapy and psychotherapy checkboxes consistent with each other, and writes the
 * next-documentation recall date into the documentation DTO. actionPerformed lets the superclass
 * handle each event first and then routes the checkbox commands to checkPain or checkPsycho.
 * checkData reapplies both rules to all six boxes and then calls the format helpers on selected
 * fields.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;

/******************************************************************************************************************
*  Dialog => Beratung                                                                                             *
******************************************************************************************************************/
public class BkConsultingController extends AbstractPanelController {

	private BkConsultingPanel panel;
	private AbstractDocView docView;

	/**
	 * The panel is built after super(docView) returns, so the superclass constructor cannot reach
	 * it through getPanel.
	 */
	public BkConsultingController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		panel = new BkConsultingPanel(this);
	}

	@Override
	public BkConsultingPanel getPanel() {
		return this.panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);

		// Commands are compared as strings, so they must equal the action commands on the panel's
		// checkboxes, and the event source is cast to JCheckBox.
		if (e.getActionCommand().equals("chbPaintTherapyYes") || e.getActionCommand().equals("chbPaintTherapyNo") || e.getActionCommand().equals("chbPaintTherapyDeclined")) {
			this.checkPain((JCheckBox) e.getSource());
		}
		if (e.getActionCommand().equals("chbPsychoTherapyYes") || e.getActionCommand().equals("chbPsychoTherapyNo") || e.getActionCommand().equals("chbPsychoTherapyDeclined")) {
			this.checkPsycho((JCheckBox) e.getSource());
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Only the cldNextDoc editor is handled here. Its text is parsed into the picker, and the
		// picker's date goes to the DTO as dd.MM.yyyy for module PNP or ED only; other module types
		// just get formatted. Every other field falls through to the superclass.
		if (e.getSource().equals(panel.getCldNextDoc().getEditor())) {
			String recallDate = getRecallDate(panel.getCldNextDoc());
			if (panel.getModuleType().equals(EDmpModuleTypeShort.PNP)) {
				docView.getDtoDoc().getTherapyOtherBkPnpOld().setRecallDate(recallDate);
			}
			if (panel.getModuleType().equals(EDmpModuleTypeShort.ED)) {
				docView.getDtoDoc().getTherapyOtherBkOld().setRecallDate(recallDate);
			}
			this.formatFields(panel.getCldNextDoc());
		} else {
			super.focusLost(e);
		}
	}

	@Override
	public void checkData() {

		// Each rule runs once per box so every box is treated as the trigger in turn.
		this.checkPain(panel.getChbPaintTherapyYes());
		this.checkPain(panel.getChbPaintTherapyNo());
		this.checkPain(panel.getChbPaintTherapyDeclined());
		this.checkPsycho(panel.getChbPsychoTherapyYes());
		this.checkPsycho(panel.getChbPsychoTherapyNo());
		this.checkPsycho(panel.getChbPsychoTherapyDeclined());
		this.callSetAndFormat(panel.getChbPaintTherapyYes());
		this.callSetAndFormat(panel.getChbPsychoTherapyYes());
		this.formatFields(panel.getRbbLymphodemYes());

	}

	public void checkPain(JCheckBox checkbox) {
		JCheckBox yes = panel.getChbPaintTherapyYes();
		JCheckBox no = panel.getChbPaintTherapyNo();
		JCheckBox declined = panel.getChbPaintTherapyDeclined();

		this.makeSelection(checkbox, yes, no, declined);
	}

	/**
	 * Only the yes and no boxes take part, and the argument is not read; whichever box is selected
	 * disables and clears the other. If both are selected, the yes check runs first and clears no,
	 * then the second check re-enables yes, so yes is kept.
	 */
	public void checkPsycho(JCheckBox checkbox) {
		JCheckBox yes = panel.getChbPsychoTherapyYes();
		JCheckBox no = panel.getChbPsychoTherapyNo();
		if (yes.isSelected()) {
			no.setEnabled(false);
			no.setSelected(false);
			this.callSetAndFormat(no);
		} else {
			no.setEnabled(true);
		}

		if (no.isSelected()) {
			yes.setEnabled(false);
			yes.setSelected(false);
			this.callSetAndFormat(yes);
		} else {
			yes.setEnabled(true);
		}

	}

	/**
	 * When the trigger is yes, ticking it disables no and declined and clears no, and unticking it
	 * re-enables both. Then, for any trigger, a selected no or declined disables and clears yes,
	 * and yes is re-enabled only when both are clear. For example, ticking declined disables yes,
	 * and unticking it again while no is unset re-enables yes.
	 */
	private void makeSelection(JCheckBox checkbox, JCheckBox yes, JCheckBox no, JCheckBox declined) {
		if (checkbox.equals(yes)) {
			if (yes.isSelected()) {
				declined.setEnabled(false);
				no.setEnabled(false);
				no.setSelected(false);
				this.callSetAndFormat(no);
			} else {
				declined.setEnabled(true);
				no.setEnabled(true);
			}

		}
		if (no.isSelected() || declined.isSelected()) {
			yes.setEnabled(false);
			yes.setSelected(false);
			this.callSetAndFormat(yes);
		}

		if ((!no.isSelected()) && (!declined.isSelected())) {
			yes.setEnabled(true);
		}

	}
}
