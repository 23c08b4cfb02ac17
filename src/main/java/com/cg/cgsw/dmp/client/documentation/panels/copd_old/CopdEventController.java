/*
 * Switches the event fields of the old COPD event panel by module type. For ED both count fields
 * and three labels are hidden. For VD and VD_NE the two fields are shown again, passed to
 * isMandatory and formatted, but the labels hidden under ED are not made visible here.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

public class CopdEventController extends AbstractPanelController {

	/**
	 * Built in the field initializer, after the superclass constructor has run.
	 */
	private CopdEventPanel panel = new CopdEventPanel(this);

	public CopdEventController(AbstractDocView docView) {
		super(docView);
	}

	@Override
	public void checkData() {

		switch (panel.getModuleType()) {
		case ED:

			// Ereignisse nur bei VD
			panel.getTxtEventExazerbation().setVisible(false);
			panel.getTxtEmergency().setVisible(false);
			panel.getLblEventOne().setVisible(false);
			panel.getLblEventTwo().setVisible(false);
			panel.getLblEventTwoComment().setVisible(false);
			break;
		case VD:
			changeGuiOnVd();
			break;
		case VD_NE:
			changeGuiOnVd();
			break;
		default:
			break;
		}
	}

	private void changeGuiOnVd() {
		panel.getTxtEventExazerbation().setVisible(true);
		panel.isMandatory(panel.getTxtEventExazerbation());
		panel.getTxtEmergency().setVisible(true);
		panel.isMandatory(panel.getTxtEmergency());
		formatFields(panel.getTxtEmergency());
		formatFields(panel.getTxtEventExazerbation());
	}

	@Override
	public AbstractPanelView getPanel() {
		return panel;
	}

}
