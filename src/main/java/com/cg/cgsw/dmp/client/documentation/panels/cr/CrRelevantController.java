package com.cg.cgsw.dmp.client.documentation.panels.cr;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

/**
 * Controller for the Relevant (Acute Treatment) panel - Cr Module
 */
public class CrRelevantController extends AbstractPanelController {

	private CrRelevantPanel panel;
	private AbstractDocView docView;

	// -------------------------------------------------------------------
	// *** Constructor ***
	// -------------------------------------------------------------------

	public CrRelevantController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		// The panel is built last. Its constructor calls initGui and then addListeners with this
		// controller.
		panel = new CrRelevantPanel(this);
	}

	
	/**
	 * Basic probe / handling of the fields / komponats on this view
	 */
	public void checkData() {		
		// VD and VD_NE share the same handling. ED disables the field and both labels, and any
		// other module type leaves the panel unchanged.
		switch (panel.getModuleType()) {
		case VD:
			changeGuiOnVd();
			break;
		case VD_NE:
			changeGuiOnVd();
			break;
		case ED:
			panel.getTxtAcuteTreatment().setEnabled(false);
			panel.getLblAcuteTreatment().setEnabled(false);
			panel.getLblAcuteTreatment2().setEnabled(false);
			break;
		default:
			break;
		
		}	
	}
	
	
	/**
	 * Make Textfield mandatory, formatted and visible.
	 */
	private void changeGuiOnVd() {
		// The field is made mandatory and formatted before it is shown.
		panel.isMandatory( panel.getTxtAcuteTreatment() ); 
		formatFields( panel.getTxtAcuteTreatment() );
		panel.getTxtAcuteTreatment().setVisible(true);
	}


	/**
	 * @return the CrRelevantPanel of this controller
	 */
	public AbstractPanelView getPanel() {
		return panel;
	}

	/**
	 * delegates to the super method
	 */
	public void focusLost(FocusEvent e) {		
		super.focusLost(e);		
	}

	/**
	 * delegates to the super method
	 */
	public void actionPerformed(ActionEvent e) {		
		super.actionPerformed(e);	
	}

}
