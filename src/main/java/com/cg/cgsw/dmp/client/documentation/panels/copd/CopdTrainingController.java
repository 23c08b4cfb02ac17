/*
 * Controls the COPD training panel. It creates a CopdTrainingPanel bound to itself, and on
 * checkData it switches which training question is active according to the panel's module type.
 * For ED the pre-existing-training combo box is enabled and the perceived-training one is
 * disabled, VD and VD_NE do the reverse, and any other type leaves the widgets as they are.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

public class CopdTrainingController extends AbstractPanelController {

	/**
	 * Built in the field initializer, so the panel exists only after the superclass constructor
	 * has returned.
	 */
	private CopdTrainingPanel panel = new CopdTrainingPanel(this);

	public CopdTrainingController(AbstractDocView docView) {
		super(docView);
	}

	@Override
	public void checkData() {
		switch (panel.getModuleType()) {
		case ED:
			// Trainingsbesuch wird für ED deaktiviert
			panel.getCbbTrainingPerceived().setEnabled(false);
			panel.getLblTrainingPerceived().setEnabled(false);
			panel.getLblTrainingPreexisting().setEnabled(true);
			panel.getCbbTrainingPreexisting().setEnabled(true);
			panel.isMandatory(panel.getCbbTrainingPreexisting());
			formatFields(panel.getCbbTrainingPreexisting());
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
		// Pflichtfeld für VD = Besucht der angeordneten Schulungen?
		panel.getLblTrainingPerceived().setEnabled(true);
		panel.getCbbTrainingPerceived().setEnabled(true);
		panel.isMandatory(panel.getCbbTrainingPerceived());
		formatFields(panel.getCbbTrainingPerceived());
		// sollte gegrayt werden
		panel.getLblTrainingPreexisting().setEnabled(false);
		panel.getCbbTrainingPreexisting().setEnabled(false);
	}

	@Override
	public AbstractPanelView getPanel() {
		return panel;
	}

}
