/*
 * Keeps the FEV1 text field of AbAnamnesisPanel, its companion checkbox and the FEV1 value in the
 * document DTO in step. The controller creates its own panel and passes itself in, so the panel's
 * listeners call back into this class. A click on the checkbox (action command "cbbFEV1NotCheck")
 * or focus leaving the FEV1 field both run checkFEV1, which rewrites the field and the DTO value
 * together.
 */
package com.cg.cgsw.dmp.client.documentation.panels.ab;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

public class AbAnamnesisController extends AbstractPanelController {
	private AbAnamnesisPanel panel;
	private AbstractDocView docView;
	
	public AbAnamnesisController(AbstractDocView docView) {
		super(docView);
		// Kept in its own field because checkFEV1 reads and writes the FEV1 value through
		// getDtoDoc().
		this.docView = docView;
		panel = new AbAnamnesisPanel(this);		
	}
	
	@Override
	public void checkData() {
	
	}

	@Override
	public AbAnamnesisPanel getPanel() {
		return panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {		
		super.actionPerformed(e);
		if(e.getActionCommand().equals("cbbFEV1NotCheck")){
			checkFEV1();
		}		
	}

	@Override
	public void focusLost(FocusEvent e) {
		super.focusLost(e);
		// Only focus leaving the FEV1 field triggers the check, but both FEV1 controls are
		// reformatted after any focus loss.
		if (e.getSource() == panel.getTxtFEV1()) {
			checkFEV1();
		}

		formatFields(panel.getTxtFEV1());
		formatFields(panel.getCbbFEV1NotCheck());
	}

	/**
	 * Chooses one of three cases. If the checkbox is ticked, the field is disabled and emptied.
	 * Otherwise a DTO value that is empty or longer than 5 characters, such as "123456", is
	 * emptied. Any other value goes through InputCheck.autoFillWithLeadingZeros with 5 and 1 and
	 * is stored in both the field and the DTO. Afterwards a value of "00000" becomes null in both
	 * places.
	 */
	private void checkFEV1() {
		if (panel.getCbbFEV1NotCheck().isSelected()) {
			panel.getTxtFEV1().setEnabled(false);
			panel.getTxtFEV1().setText("");
			docView.getDtoDoc().getAnamnesisAb().setFev1("");
			panel.getTxtFEV1().setBackground(disableColor);
		} else if(docView.getDtoDoc().getAnamnesisAb().getFev1().isEmpty() || docView.getDtoDoc().getAnamnesisAb().getFev1().length() > 5) {
				if (!panel.getCbbFEV1NotCheck().isSelected()) {
					panel.getTxtFEV1().setEnabled(true);
					panel.getTxtFEV1().setText("");
					docView.getDtoDoc().getAnamnesisAb().setFev1("");
					panel.getTxtFEV1().setBackground(disableColor);
				}
		}
		else {
			String fev1 = panel.getTxtFEV1().getText();
			String fev1Formatted = InputCheck.autoFillWithLeadingZeros(fev1,5,1);
			panel.getTxtFEV1().setText(fev1Formatted);
			panel.getTxtFEV1().setEnabled(true);
			docView.getDtoDoc().getAnamnesisAb().setFev1(fev1Formatted);
		}
		if(docView.getDtoDoc().getAnamnesisAb().getFev1().equals("00000")) {
			panel.getTxtFEV1().setText(null);
			panel.getTxtFEV1().setEnabled(true);
			docView.getDtoDoc().getAnamnesisAb().setFev1(null);
		}
		formatFields(panel.getTxtFEV1());
	}
}
