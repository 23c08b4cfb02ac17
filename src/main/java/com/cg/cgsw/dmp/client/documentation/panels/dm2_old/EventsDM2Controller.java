/*
 * Drives the DM2 events panel. The "NEITHER" checkbox locks out the other event checkboxes, and
 * checkData shows or hides the hypoglycaemia and clinic-emergency fields depending on the panel's
 * module type. The panel is built with this controller as its listener, so the NEITHER action
 * reaches actionPerformed. That method defers to the superclass first and then calls checkEvents.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm2_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

/**
 * Controller for the DM2 events panel
 * 
 */
public class EventsDM2Controller extends AbstractPanelController {
	private EventsDM2Panel panel = new EventsDM2Panel(this);

	public EventsDM2Controller(AbstractDocView docView) {
		super(docView);
	}

	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		if (e.getActionCommand().equals("NEITHER")) {
			checkEvents();
		}
	}

	/**
	 * Updates the event checkboxes and adapts the GUI to the module type
	 */
	@Override
	public void checkData() {
		// checkEvents runs here only when NEITHER is ticked, so an unticked NEITHER leaves the
		// enabled state of the checkboxes as it is.
		if (this.panel.getCbbNeither().isSelected()) {
			checkEvents();
		}
		switch (panel.getModuleType()) {
		case VD:
			changeGuiOnVd();
			break;
		// VD_NE gets exactly the same layout as VD.
		case VD_NE:
			changeGuiOnVd();
			break;
		case ED:
			// ED clears both count fields before hiding them, so no value stays in a hidden field;
			// the comment text comes from the ED documentation key.
			panel.getTxtClinicEmergency().setText("");
			panel.getTxtHypoglycaemia().setText("");
			panel.getTxtClinicEmergency().setVisible(false);
			panel.getTxtHypoglycaemia().setVisible(false);
			panel.getLblClinicEmergency().setVisible(false);
			panel.getLblClinicEmergency2().setVisible(false);
			panel.getLblHypoglycaemia().setVisible(false);
			panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_ED"));
			break;
		default:
			break;
		}
	}

	private void changeGuiOnVd() {
		panel.getTxtClinicEmergency().setVisible(true);
		panel.getTxtHypoglycaemia().setVisible(true);
		// Both fields are passed to isMandatory and then formatted again now that they are
		// visible.
		panel.isMandatory(panel.getTxtClinicEmergency());
		panel.isMandatory(panel.getTxtHypoglycaemia());
		formatFields(panel.getTxtClinicEmergency());
		formatFields(panel.getTxtHypoglycaemia());
		panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_VD"));
	}

	public EventsDM2Panel getPanel() {
		return panel;
	}

	/**
	 * Sperrt alle Events, wenn "NEITHER" ausgewählt wurde, sonst werden sie freigegeben
	 */
	private void checkEvents() {
		boolean selection = panel.getCbbNeither().isSelected();
		// getComponents returns every child of pnlEvents, NEITHER included; a child that is not a
		// JCheckBox fails the cast and is only logged at debug level, so the loop continues.
		Component allCheckboxes[] = panel.getPnlEvents().getComponents();

		if (selection) {
			for (Component allCheckbox : allCheckboxes) {
				try {
					JCheckBox currentCheckbox = (JCheckBox) allCheckbox;
					currentCheckbox.setSelected(false);
					currentCheckbox.setEnabled(false);
					callSetAndFormat(currentCheckbox);
				} catch (Exception ex) {
					Logger.getInstance().debug(this, "", ex);
				}
			}
			// The loop above also unticks and disables NEITHER itself, so it is ticked and enabled
			// again here.
			panel.getCbbNeither().setSelected(true);
			panel.getCbbNeither().setEnabled(true);
			callSetAndFormat(panel.getCbbNeither());
		} else {
			// With NEITHER unticked every checkbox is enabled again, but earlier selections are
			// not restored.
			for (Component allCheckbox : allCheckboxes) {
				try {
					JCheckBox currentCheckbox = (JCheckBox) allCheckbox;
					currentCheckbox.setEnabled(true);
					callSetAndFormat(currentCheckbox);
				} catch (Exception ex) {
					Logger.getInstance().debug(this, "", ex);
				}
			}
		}
	}

}
