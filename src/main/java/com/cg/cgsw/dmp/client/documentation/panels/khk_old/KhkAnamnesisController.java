/*
 * Controller for the KHK anamnesis panel. It owns a KhkAnamnesisPanel. On checkData, or when
 * either ChHI radio button fires, it sends the serum combo through formatFields if yes is selected
 * and through callSetAndFormat otherwise. It then formats the therapy panel's check box and calls
 * that panel's updateHashmapFromDb.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

public class KhkAnamnesisController extends AbstractPanelController {
	private KhkAnamnesisPanel panel = new KhkAnamnesisPanel(this);
	private KhkTherapyPanel	therapyPanel;

	public KhkAnamnesisController(AbstractDocView docView) {
		super(docView);
	}

	@Override
	public void checkData() {
		checkHeartFailure();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
		if (e.getActionCommand().equals("rbbChHIyes")
				|| e.getActionCommand().equals("rbbChHIno")) {
			checkHeartFailure();
		}
		if (e.getActionCommand().equals("cbbSerum")) {
			formatFields(panel.getRbbChHIyes());
		}
	}

	@Override
	public KhkAnamnesisPanel getPanel() {
		return panel;
	}

	/**
	 * setCheckWight must have supplied a therapy panel before this runs, because therapyPanel is
	 * used without a null check.
	 */
	private void checkHeartFailure() {
		JComboBox combo = panel.getCbbSerum();
		if (panel.getRbbChHIyes().isSelected()) {
			formatFields(combo);
		} else {
			callSetAndFormat(combo);
		}
		formatFields(therapyPanel.getCbbCheckYes());
		therapyPanel.updateHashmapFromDb();
	}

	public void setCheckWight(KhkTherapyPanel therapyPanel) {
		this.therapyPanel = therapyPanel;
	}
}
