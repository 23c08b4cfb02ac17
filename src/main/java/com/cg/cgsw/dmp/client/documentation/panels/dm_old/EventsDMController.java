/*
 * Drives the events panel, which it creates itself with this controller as its listener. A
 * "neither" check box switches the other event check boxes off, or back on. checkData adapts the
 * form to the panel's module type: VD and VD_NE show three text fields and mark them mandatory,
 * while ED clears and hides those fields along with their labels. Each case sets its own comment
 * label text.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

public class EventsDMController extends AbstractPanelController {

	private EventsDMPanel	panel	= new EventsDMPanel(this);

	public EventsDMController(AbstractDocView docView) {
		super(docView);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		// Only the neither box's "NEITHER" command triggers the check; the superclass handles
		// every other event.
		if (e.getActionCommand().equals("NEITHER"))
			checkEvents();
	}

	@Override
	public void checkData() {
		// The check runs only when neither is already ticked, so loaded data with neither ticked
		// greys out the other boxes, while an unticked neither box leaves them as they are.
		if (panel.getCbbNeither().isSelected())
			checkEvents();
		switch (panel.getModuleType()) {
		case VD:
			changeGuiOnVd();
			break;
		// VD_NE gets exactly the same layout as VD.
		case VD_NE:
			changeGuiOnVd();
			break;
		case ED:
			// The texts are emptied before the fields are hidden, so the hidden fields carry no
			// values for the ED type.
			panel.getTxtClinicEmergency().setText("");
			panel.getTxtClinicHbA1c().setText("");
			panel.getTxtHypoglycaemia().setText("");
			panel.getTxtClinicEmergency().setVisible(false);
			panel.getTxtClinicHbA1c().setVisible(false);
			panel.getTxtHypoglycaemia().setVisible(false);
			panel.getLblClinicEmergency().setVisible(false);
			panel.getLblClinicEmergency2().setVisible(false);
			panel.getLblClinicHbA1c_2().setVisible(false);
			panel.getLblClinicHbaA1c_1().setVisible(false);
			panel.getLblHypoglycaemia().setVisible(false);
			panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_ED"));
			break;
		default:
			break;
		}
	}

	private void changeGuiOnVd() {
		panel.getTxtClinicEmergency().setVisible(true);
		panel.getTxtClinicHbA1c().setVisible(true);
		panel.getTxtHypoglycaemia().setVisible(true);

		// The three fields are marked mandatory through the panel and then formatted, so their
		// mandatory look shows at once.
		panel.isMandatory(panel.getTxtClinicEmergency());
		panel.isMandatory(panel.getTxtClinicHbA1c());
		panel.isMandatory(panel.getTxtHypoglycaemia());

		formatFields(panel.getTxtClinicEmergency());
		formatFields(panel.getTxtClinicHbA1c());
		formatFields(panel.getTxtHypoglycaemia());
		panel.getLblComment().setText(viewinit.getDocumentation().getValue("EVENT_COMMENT_VD"));
	}

	@Override
	public EventsDMPanel getPanel() {
		return panel;
	}

	private void checkEvents() {
		boolean selection = panel.getCbbNeither().isSelected();
		Component[] components = panel.getPnlEvents().getComponents();
		if (selection) {
			for (Component component : components) {
				try {
					// A child of pnlEvents that is not a JCheckBox throws ClassCastException here.
					// The exception is logged at debug level, and that child is skipped.
					JCheckBox checkbox = (JCheckBox) component;
					checkbox.setSelected(false);
					checkbox.setEnabled(false);
					callSetAndFormat(checkbox);
				} catch (Exception e2) {
					Logger.getInstance().debug(this, "", e2);
				}
			}
			// If the neither box is itself a child of pnlEvents, the loop has just unticked and
			// disabled it, so these lines tick it, enable it and record it again.
			panel.getCbbNeither().setSelected(true);
			panel.getCbbNeither().setEnabled(true);
			callSetAndFormat(panel.getCbbNeither());
		} else {
			// When neither is unticked, every box is enabled again, but no selection is changed.
			for (Component component : components) {
				try {
					JCheckBox checkbox = (JCheckBox) component;
					checkbox.setEnabled(true);
					callSetAndFormat(checkbox);
				} catch (Exception e2) {
					Logger.getInstance().debug(this, "", e2);
				}

			}
		}
	}

}
