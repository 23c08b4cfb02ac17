/*
 * Controller that owns one BkAdjuvantTreatmentPanel, built with itself as its controller; getPanel
 * always hands back that same instance and checkData does nothing.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

public class BkAdjuvantTreatmentController extends AbstractPanelController {
		
	private BkAdjuvantTreatmentPanel panel = new BkAdjuvantTreatmentPanel(this);
	
	public BkAdjuvantTreatmentController(AbstractDocView docView) {
		super(docView);
	}
	
	@Override
	public void checkData() {

	}

	@Override
	public BkAdjuvantTreatmentPanel getPanel() {
		return panel;
	}

	
}
