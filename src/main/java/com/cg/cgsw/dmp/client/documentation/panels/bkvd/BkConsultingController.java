/*
 * Keeps a group of therapy checkboxes on BkConsultingPanel consistent: selecting no or unknown
 * clears and disables the specific therapies, and selecting any specific therapy clears and
 * disables no and unknown. Whether the group contains the Her2 substances or the trastuzumab
 * checkbox depends on isBK_2024_04 for the current document, checked again on each event. Focus
 * loss on the body height field zero-pads it under the same check, and checkData delegates to the
 * panel.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

public class BkConsultingController extends AbstractPanelController {
	private BkConsultingPanel panel;
	private AbstractDocView docView;

	public BkConsultingController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		// The panel is created last because its constructor receives this controller.
		panel = new BkConsultingPanel(this);
	}

	@Override
	public BkConsultingPanel getPanel() {
		return panel;
	}

	@Override
	public void checkData() {
		panel.updateHashmapFromDb();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		String actionCommand = e.getActionCommand();
		boolean isBK202404 = NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc());
		// Rebuilt on every event; the fifth command added below depends on the document check.
		Set<String> commonCommands = new HashSet<>(
				Arrays.asList("cbbTherapyAnthrazykline", "cbbTherapyLeftThoracicIrradiation", "cbbTherapyUnknown", "cbbTherapyNo")
		);
		if (isBK202404) {
			commonCommands.add("cbbHer2Substances");
		} else {
			commonCommands.add("cbbTherapyTrastuzumab");
		}
		if (commonCommands.contains(actionCommand)) {
			checkTumorTherapy();
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		// Pads the body height text to at least two digits before the inherited focus handling
		// runs, so that handling sees the padded text.
		if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc()) && e.getComponent().equals(panel.getTxtBodyHeight())) {
			panel.getTxtBodyHeight().setText(InputCheck.autoFillWithZeros(panel.getTxtBodyHeight().getText(), 2));
		}
		super.focusLost(e);
	}


	private void checkTumorTherapy() {
		boolean isBK202404 = NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc());
		JCheckBox[] therapyCheckboxes = isBK202404
				? new JCheckBox[]{panel.getCbbTherapyAnthrazykline(), panel.getCbbHer2Substances(), panel.getCbbTherapyLeftThoracicIrradiation()}
				: new JCheckBox[]{panel.getCbbTherapyAnthrazykline(), panel.getCbbTherapyTrastuzumab(), panel.getCbbTherapyLeftThoracicIrradiation()};
		JCheckBox cbbTherapyNo = panel.getCbbTherapyNo();
		JCheckBox cbbTherapyUnknown = panel.getCbbTherapyUnknown();

		// Example: no is checked while anthracycline is checked, so all three therapies are
		// unchecked and disabled and unknown is cleared too; if both no and unknown are checked,
		// no wins.
		if (cbbTherapyNo.isSelected() || cbbTherapyUnknown.isSelected()) {
			disableCheckboxes(therapyCheckboxes);
			disableMutuallyExclusiveCheckboxes(cbbTherapyNo, cbbTherapyUnknown);
		} else {
			if (Arrays.stream(therapyCheckboxes).anyMatch(AbstractButton::isSelected)) {
				disableCheckbox(cbbTherapyUnknown);
				disableCheckbox(cbbTherapyNo);
			} else {
				// Nothing is checked at all, so every box is enabled again; selections stay
				// unchanged.
				enableCheckboxes(therapyCheckboxes);
				cbbTherapyUnknown.setEnabled(true);
				cbbTherapyNo.setEnabled(true);
			}
		}
	}

	/**
	 * Clears the selection as well as disabling, then passes the box to the inherited
	 * callSetAndFormat; enableCheckboxes only re-enables and does not call it.
	 */
	private void disableCheckbox(JCheckBox checkbox) {
		checkbox.setEnabled(false);
		checkbox.setSelected(false);
		callSetAndFormat(checkbox);
	}

	private void disableMutuallyExclusiveCheckboxes(JCheckBox cb1, JCheckBox cb2) {
		if (cb1.isSelected()) {
			disableCheckbox(cb2);
		} else if (cb2.isSelected()) {
			disableCheckbox(cb1);
		}
	}

	private void disableCheckboxes(JCheckBox[] checkBoxes) {
		for (JCheckBox cb : checkBoxes) {
			disableCheckbox(cb);
		}
	}

	private void enableCheckboxes(JCheckBox[] checkBoxes) {
		for (JCheckBox cb : checkBoxes) {
			cb.setEnabled(true);
		}
	}
}
