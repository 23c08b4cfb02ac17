/*
 * Adjusts the emergency value field of AbEventPanel and its labels according to the panel's module
 * type whenever checkData runs.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

public class AbEventController extends AbstractPanelController {
	/**
	 * Field initializers run after super(docView) returns, so the panel is created with the base
	 * controller already set up.
	 */
	private AbEventPanel panel = new AbEventPanel(this);

	public AbEventController( AbstractDocView docView) {
		super(docView);
	}
	
	@Override
	public void checkData() {
		switch (panel.getModuleType()) {
		// VD and VD_NE share one path. ED empties the field and shows it disabled along with both
		// labels. Any other type leaves the panel unchanged.
		case VD:
			changeGuiOnVd();
			break;
		case VD_NE:
			changeGuiOnVd();
			break;
		case ED:
			panel.getTxtEmergencyValue().setText("");
			panel.getTxtEmergencyValue().setVisible(true);
			panel.getLblEmergencyAB().setVisible(true);
			panel.getLblEmergencyTime().setVisible(true);
			panel.getTxtEmergencyValue().setEnabled(false);
			panel.getLblEmergencyAB().setEnabled(false);
			panel.getLblEmergencyTime().setEnabled(false);
			break;
		default:
			break;
		}
	}

	private void changeGuiOnVd() {
		panel.getTxtEmergencyValue().setVisible(true);
		panel.isMandatory(panel.getTxtEmergencyValue());
		formatFields(panel.getTxtEmergencyValue());
	}

	@Override
	public AbEventPanel getPanel() {
		return panel;
	}
}
