/*
 * Controller for a diagnostic-state panel. On checkData, or on the cbbRegistrationBecauseOf
 * action, it runs formatFields over four fields of that panel and four fields of a linked therapy
 * panel, then calls the therapy panel's updateHashmapFromDb.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bkvd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;

public class BkDiagnosticStateController extends AbstractPanelController {
	/**
	 * Created as a field initializer, which runs after the superclass constructor has returned.
	 */
	private BkDiagnosticStatePanel panel = new BkDiagnosticStatePanel(this);
	/**
	 * Set only through setTherapy, and must be set before checkData or the registration action, or
	 * updateTherapyPanel throws NullPointerException.
	 */
	private BkTherapyPanel therapyPanel;
	
	public BkDiagnosticStateController(AbstractDocView docView) {
		super(docView);
	}
	
	@Override
	public void checkData() {
		registrationAction();
	}
	
	@Override
	public BkDiagnosticStatePanel getPanel() {
		return panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		
		if (e.getActionCommand().equals("cbbRegistrationBecauseOf"))registrationAction();
	}
		
	private void registrationAction() {
		formatFields(panel.getRbbYes());
		
		formatFields(panel.getCbbRadiotherapy());
		formatFields(panel.getCbbChemotherapy());
		formatFields(panel.getCbbEndocrineTherapy());
		
		updateTherapyPanel();
	}
	
	private void updateTherapyPanel() {
		formatFields(therapyPanel.getCbbTherapyStateFull());
		formatFields(therapyPanel.getCbbRTNone());
		formatFields(therapyPanel.getCbbMTop());
		formatFields(therapyPanel.getCbbBisphoYes());
		therapyPanel.updateHashmapFromDb();
	}
	
	public void setTherapy(BkTherapyPanel therapyPanel) {
		this.therapyPanel = therapyPanel;
	}
}
