/*
 * Controls the old COPD anamnesis panel, keeping the FEV1 text field consistent with the "not
 * performed" check box. When checkData runs, or the check box fires an action, a ticked box
 * disables and clears the field and blanks the FEV1 value in the document DTO, while an unticked
 * box re-enables the field. When the field loses focus, its text is padded with
 * InputCheck.autoFillWithZeros and then set and formatted.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

import com.cg.cgsw.client.controls.InputCheck;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class CopdAnamnesisController extends AbstractPanelController {

	private CopdAnamnesisPanel panel;
	private AbstractDocView docView;

	public CopdAnamnesisController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		// Created in the constructor after super and the docView assignment, unlike the panels
		// that are built in field initializers.
		panel = new CopdAnamnesisPanel(this);
	}

	@Override
	public void checkData() {
		checkFev();
	}

	@Override
	public AbstractPanelView getPanel() {
		return panel;
	}

	@Override
	public void focusLost(FocusEvent e) {
		super.focusLost(e);
		if (e.getComponent().equals(panel.getTxtFev())) {
			panel.getTxtFev().setText(InputCheck.autoFillWithZeros(panel.getTxtFev().getText(), 2));
			callSetAndFormat(panel.getTxtFev());
			formatFields(panel.getCbFEVNotPerformed());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		if (e.getSource().equals(panel.getCbFEVNotPerformed())) {
			checkFev();
		}
	}

	private void checkFev() {
		JTextField fev = panel.getTxtFev();
		JCheckBox fevNotRealized = panel.getCbFEVNotPerformed();
		if (fevNotRealized.isSelected()) {
			fev.setEnabled(false);
			fev.setText("");
			// Clears the stored FEV1 too, so the DTO does not keep a value that the disabled field
			// no longer shows.
			docView.getDtoDoc().getAnamnesisCopd().setFev1("");
			fev.setBackground(disableColor);
		} else {
			fev.setEnabled(true);
		}
		formatFields(fev);
	}

}
