/*
 * Keeps the checkbox states of a COPD medication panel consistent. For each drug group, ticking
 * "none" or "contraindicated" clears and disables that group's permanent and on-demand boxes, and
 * ticking either of those disables the first two. actionPerformed maps each checkbox action
 * command to one group check, and checkData reruns the same checks for groups whose none or contra
 * box is ticked. Every group check goes through checkMedication, while the general none box
 * instead clears and locks every box in its mandatory group.
 */
package com.cg.cgsw.dmp.client.documentation.panels.copd_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CopdMedicationController extends AbstractPanelController {
	
	// ================
	// OBJECT VARIABLES
	// ================
	private CopdMedicationPanel panel;
	
	
	// =================
	// OBJECT METHODS
	// =================
	
	// ------------
	// CONSTRUCTOR
	// ------------
	
	public CopdMedicationController(AbstractDocView docView) {
		super(docView);
		// The panel is built after super and is handed this controller; getPanel returns this same
		// instance.
		this.panel = new CopdMedicationPanel(this);
	}
	
	@Override
	public void checkData() {
		// Groups where neither none nor contra is ticked are skipped here, so their permanent and
		// on-demand boxes keep whatever state they have.
		if (this.panel.getCbbB2longNone().isSelected() || this.panel.getCbbB2longContra().isSelected())
			this.checkLong();
		
		if (this.panel.getCbbB2shortNone().isSelected() || this.panel.getCbbB2shortContra().isSelected())
			this.checkShort();
		
		if (this.panel.getCbbAchlNone().isSelected() || this.panel.getCbbAchlContraCopd().isSelected())
			this.checkAch();

		if (this.panel.getCbbNone().isSelected())
			this.checkMedicationSpecific();
	}
		
	// --------------
	// GETTER/SETTER
	// --------------
	
	@Override
	public AbstractPanelView getPanel() {
		return this.panel;
	}
		
	// ----------------
	// ACTION LISTENERS
	// ----------------
	
	/**
	 * (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Base handling runs first, then the command string picks which group to recheck; a
		// command matching none of the lists gets only the base handling.
		super.actionPerformed(e);
		
		// ---------------------------------------
		// Rules for requirement of short acting b2
		if(e.getActionCommand().equals("cbbB2shortNoneCopd")
				|| e.getActionCommand().equals("cbbB2shortContraCopd")
				|| e.getActionCommand().equals("cbbB2shortPermanentCopd")
				|| e.getActionCommand().equals("cbbB2shortOnDemandCopd")
				) {
			this.checkShort();
		}
		
		// ---------------------------------------
		// Rules for requirement of long acting b2
		if(e.getActionCommand().equals("cbbB2longNoneCopd")
				|| e.getActionCommand().equals("cbbB2longContraCopd")
				|| e.getActionCommand().equals("cbbB2longPermanentCopd")
				|| e.getActionCommand().equals("cbbB2longOnDemandCopd")
				) {
			this.checkLong();
		}

		
		
		// ---------------------------------------------
		// Rules for requirement of anticholinergetika
		if(e.getActionCommand().equals("cbbAchlNoneCopd")
				|| e.getActionCommand().equals("cbbAchlContraCopd")
				|| e.getActionCommand().equals("cbbAchlPermanentCopd")
				|| e.getActionCommand().equals("cbbAchlOnDemandCopd")
				) {
			this.checkAch();
		}
		
		if(e.getActionCommand().equals("cbbNoneCopd")) {
			this.checkMedicationSpecific();
		}
		
		
	}
	
	// =================
	// PRIVATE METHODS
	// =================
	
	private void checkMedicationSpecific() {
		
		try {
			JCheckBox cbb = this.panel.getCbbNone();
			// The mandatory group of the none box holds the checkboxes it excludes; when it is
			// null, the loop is skipped and only the none box itself is refreshed.
			JPanel myPanel = this.panel.getMandatoryGroup(cbb);
			boolean selectedCbb = cbb.isSelected();
			if (myPanel != null) {
				for (Component comp : myPanel.getComponents()) {
					// A component in the group that is not a JCheckBox throws ClassCastException,
					// caught below, which stops the loop and also skips the none box refresh after
					// it.
					JCheckBox rButton = (JCheckBox) comp;
					// When none is ticked, each box is disabled, cleared and passed to
					// callSetAndFormat; unticking none only re-enables the boxes and leaves them
					// unselected.
					if (selectedCbb) {
						rButton.setEnabled(!selectedCbb);
						rButton.setSelected(false);
						this.callSetAndFormat(rButton);
					} else {
						rButton.setEnabled(!selectedCbb);
					}
				}
			}
			// The none box stays enabled in both cases so it can be unticked again, and focus is
			// returned to it.
			cbb.setEnabled(true);
			cbb.setSelected(selectedCbb);
			this.callSetAndFormat(cbb);
			cbb.requestFocus();
		} catch (ClassCastException e2) {
			/* intentional empty */;
		}
	}
	
	private void checkMedication(JPanel pnl, 
			JCheckBox cbbNone, JCheckBox cbbContra, 
			JCheckBox cbbPermanent, JCheckBox cbbOnDemand) {
		// Neither negative option is ticked, so permanent and on-demand become usable and are
		// marked mandatory within pnl; formatFields is called only for cbbPermanent.
		if (!cbbNone.isSelected() && !cbbContra.isSelected()) {
			cbbPermanent.setEnabled(true);
			cbbOnDemand.setEnabled(true);
		
			panel.isMandatory(cbbPermanent, pnl);
			panel.isMandatory(cbbOnDemand, pnl);
		
			this.formatFields(cbbPermanent);
		} else {
			// A negative option is ticked, so both positive boxes are cleared and disabled, their
			// cleared values are passed to callSetAndFormat, and their mandatory marking is
			// removed.
			cbbPermanent.setSelected(false);
			cbbOnDemand.setSelected(false);
			cbbPermanent.setEnabled(false);
			cbbOnDemand.setEnabled(false);

			this.callSetAndFormat(cbbPermanent);
			this.callSetAndFormat(cbbOnDemand);
			panel.delMandatory(cbbPermanent);
			panel.delMandatory(cbbOnDemand);
		}
		// These checks run after the branch above, so the final state of the positive boxes
		// decides: with permanent ticked, none and contra are locked; with both positive boxes
		// unticked, they are freed. Exactly one of the two conditions holds.
		if (cbbPermanent.isSelected() || cbbOnDemand.isSelected()) {
			cbbNone.setEnabled(false);
			cbbContra.setEnabled(false);
		}
		if (!cbbPermanent.isSelected() && !cbbOnDemand.isSelected()) {
			cbbNone.setEnabled(true);
			cbbContra.setEnabled(true);
		}	
	}
	
	/**
	 * checkLong, checkShort and checkAch each pass their group's panel and four boxes to
	 * checkMedication in the order none, contra, permanent, on-demand.
	 */
	private void checkLong() {
		this.checkMedication(this.panel.getPnlB2long(), this.panel.getCbbB2longNone(), this.panel.getCbbB2longContra(), 
				this.panel.getCbbB2longPermanent(), this.panel.getCbbB2longOnDemand());
	}
	
	private void checkShort() {
		this.checkMedication(this.panel.getPnlB2short(), this.panel.getCbbB2shortNone(), this.panel.getCbbB2shortContra(),
				this.panel.getCbbB2shortPermanent(), this.panel.getCbbB2shortOnDemandCopd());
	}
	
	private void checkAch() {
		this.checkMedication(this.panel.getPnlAnticholinergetika(), this.panel.getCbbAchlNone(),
				this.panel.getCbbAchlContraCopd(), this.panel.getCbbAchlPermanentCopd(), this.panel.getCbbAchlOnDemandCopd());
	}

}
