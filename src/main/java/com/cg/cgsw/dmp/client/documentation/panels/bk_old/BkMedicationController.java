/*
 * Backs the medication documentation panel. The constructor builds a BkMedicationPanel bound to
 * this controller, and the Show methods look up help text by key through a ViewInitialization
 * reader and pass it to the inherited help object. Two private helpers tie checkbox enablement to
 * a yes/no radio pair. checkData does nothing.
 */
package com.cg.cgsw.dmp.client.documentation.panels.bk_old;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * Controller for Medication panel 
 */
public class BkMedicationController extends AbstractPanelController {
	private BkMedicationPanel panel;
	private ViewInitialization init = new ViewInitialization();

	public BkMedicationController(AbstractDocView docView) {
		super(docView);
		// The panel is built after super(docView), and its constructor casts the controller it
		// receives to BkMedicationController.
		panel = new BkMedicationPanel(this);
	}
	
	/**
	 * Show help page for Medication
	 */
	public void ShowSingleOption(){
		help.showHelp(init.getHelpreader().getValue("MEDICAL_SINGLE_OPTION"));
	}
	
	public void ShowMultiOption(BkMedicationPanel panel){
		help.showHelp(init.getHelpreader().getValue("MEDICAL_MULTI_OPTION"));
	}

	/**
	 * The permanent box is enabled unless "no" is selected, and the contraindication box unless
	 * "yes" is selected. Both boxes are always cleared, so a call drops any earlier tick even when
	 * a box stays enabled.
	 */
	private void SetMultiFormatOption(JRadioButton yes, JRadioButton no, JCheckBox permanent, JCheckBox contraindication) {
		boolean visible = !no.isSelected();
		permanent.setEnabled(visible);
		permanent.setSelected(false);
		visible = !yes.isSelected();
		contraindication.setEnabled(visible);
		contraindication.setSelected(false);
	}

	private void SetSingleFormatOption(JRadioButton yes, JRadioButton no, JCheckBox permanent) {
		boolean visible = !no.isSelected();
		permanent.setEnabled(visible);
		permanent.setSelected(false);
	}
		
	
	@Override
	public void checkData() {
	}

	@Override
	public BkMedicationPanel getPanel() {
		return this.panel;
	}
}
