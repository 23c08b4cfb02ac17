/*
 * Drives the HI training panel: it creates HiTrainingPanel with itself as controller, and on each
 * action event it keeps the Yes and No training check boxes exclusive before passing the event to
 * the base controller. checkData applies module-specific rules to the perceived-training combo
 * box.
 */
package com.cg.cgsw.dmp.client.documentation.panels.hi;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

public class HiTrainingController extends AbstractPanelController {

	private HiTrainingPanel panel;
	private AbstractDocView docView;

	public HiTrainingController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		this.panel = new HiTrainingPanel(this);
	}

	@Override
	public void checkData() {
		// For module type ED the perceived-training combo box and its label are disabled; every
		// other module type makes the combo box mandatory.
		if (this.panel.getModuleType() == EDmpModuleTypeShort.ED) {
			this.panel.getCmbTrainingPerceived().setEnabled(false);
			this.panel.getLblTrainingPerceived().setEnabled(false);
		} else {
			this.panel.isMandatory(this.panel.getCmbTrainingPerceived());
		}
		callSetAndFormat(this.panel.getCbbHiTrainingYes());
		callSetAndFormat(this.panel.getCmbTrainingPerceived());
	}

	@Override
	public AbstractPanelView getPanel() {
		return panel;
	}

	@Override
	public void focusLost(FocusEvent e) {
		super.focusLost(e);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The exclusivity rules run before the base handler, so that handler sees the adjusted
		// check boxes.
		checkHiTraining(e);
		super.actionPerformed(e);
	}

	private void checkHiTraining(ActionEvent e) {
		// Action commands are compared with the names set on the check boxes in HiTrainingPanel.
		if (e.getActionCommand().equals("cbbHiTrainingYes")) {
			panel.getCbbHiTrainingNo().setSelected(false);
			panel.getCbbHiTrainingNo().setEnabled(false);
		}
		if (e.getActionCommand().equals("cbbHiTrainingNo")) {
			panel.getCbbHiTrainingYes().setSelected(false);
			panel.getCbbHiTrainingYes().setEnabled(false);
		}
		// The enabled state is then recomputed from the current selection, which overrides the
		// disabling above. For example, clicking Yes to clear it first clears and disables No, but
		// Yes is now unselected, so No is enabled again. Both else branches do the same thing.
		if (panel.getCbbHiTrainingYes().isSelected()) {
			panel.getCbbHiTrainingNo().setSelected(false);
			panel.getCbbHiTrainingNo().setEnabled(false);
		} else if (e.getActionCommand().equals("cbbHiTrainingAlreadyTaken")) {
			panel.getCbbHiTrainingNo().setEnabled(true);
		} else {
			panel.getCbbHiTrainingNo().setEnabled(true);
		}
		if (panel.getCbbHiTrainingNo().isSelected()) {
			panel.getCbbHiTrainingYes().setSelected(false);
			panel.getCbbHiTrainingYes().setEnabled(false);
		} else if (e.getActionCommand().equals("cbbHiTrainingAlreadyTaken")) {
			panel.getCbbHiTrainingYes().setEnabled(true);
		} else {
			panel.getCbbHiTrainingYes().setEnabled(true);
		}
		callSetAndFormat(panel.getCbbHiTrainingYes());
		callSetAndFormat(panel.getCbbHiTrainingNo());
		callSetAndFormat(panel.getCbbHiTrainingAlreadyTaken());
	}

}
