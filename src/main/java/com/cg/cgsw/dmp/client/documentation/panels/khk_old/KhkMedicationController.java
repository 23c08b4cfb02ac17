/*
 * Handles action events for four groups of yes, no and contraindication boxes (TAH, Betablocker,
 * ACE, HMG) on its panel and keeps the matching groups on the DM1 and DM2 medication panels in
 * step. For each event it first resolves the group locally with yesButtonClicked or
 * noButtonClicked. Only if the source box holds focus does it go on to copy the group's state into
 * each active module's panel through onMultiDMFormat. onMultiDMFormat ends in a doClick on the
 * counterpart box, so that panel's own listeners run. The DM controllers are not created here;
 * they arrive through the two setters and must be set before a synced event for an active module
 * comes in.
 */
package com.cg.cgsw.dmp.client.documentation.panels.khk_old;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.dm2_old.MedicationDM2Controller;
import com.cg.cgsw.dmp.client.documentation.panels.dm_old.MedicationDMController;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class KhkMedicationController extends AbstractPanelController {

	/**
	 * Built once in the constructor and returned by getPanel; every group handler reads and writes
	 * its boxes.
	 */
	private KhkMedicationPanel panel;
	/**
	 * Stays null until setDm1Medication is called, but actionPerformed dereferences it whenever
	 * the doc view's modules include DM1.
	 */
	private MedicationDMController dm1MedCont;
	/**
	 * Kept so each event can ask the doc view which modules are active; the module set is re-read
	 * per event rather than cached.
	 */
	private AbstractDocView docView;
	/**
	 * Stays null until setDm2Medication is called and is dereferenced whenever DM2 is among the
	 * doc view's modules.
	 */
	private MedicationDM2Controller dm2MedCont;

	public KhkMedicationController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		// The panel is given this controller and is built after docView is stored, so the
		// controller is fully set up when the panel is constructed.
		panel = new KhkMedicationPanel(this);

	}

	/**
	 * Performs no checks for this panel; the method is overridden with an empty body.
	 */
	@Override
	public void checkData() {

	}
	
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// The superclass sees every event first, before any group logic below runs.
		super.actionPerformed(e);
		// Prints to standard output, without a newline, for any action command while the TAH yes
		// box holds focus.
		if(panel.getRbbTAHYes().hasFocus()){
			System.out.print("panel.getRbbTAHYes()");
		}
		
		// TAH Yes, No or Contraindication was clicked
		if((e.getActionCommand().equals("cbbTAHYesKHK"))||(e.getActionCommand().equals("cbbTAHNoKHK"))
		||(e.getActionCommand().equals("cbbTAHContraindicationKHK"))){
			
			// Example: the user selects TAH Yes, so yesButtonClicked clears No and
			// Contraindication; Yes holds focus, so the code goes on to the DM1 and DM2 sync
			// below.
			if(e.getActionCommand().equals("cbbTAHYesKHK")){
				this.yesButtonClicked(panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
				// only sync the other modules if this button was clicked by the user
				if (!panel.getRbbTAHYes().hasFocus()) return;
			}
			// TAH No or Contraindication was clicked
			if((e.getActionCommand().equals("cbbTAHNoKHK"))||(e.getActionCommand().equals("cbbTAHContraindicationKHK"))){
				
				// Clears Yes when No or Contraindication is now selected; nothing here clears No
				// for Contraindication or the reverse, so both can stay selected together.
				this.noButtonClicked(panel.getRbbTAHYes(), panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
				
				// Returns from the whole method, not just this group, when neither No nor
				// Contraindication has focus; this is harmless because each action command matches
				// only one group.
				if (!panel.getRbbTAHNo().hasFocus() && !panel.getCbbTAHContraindication().hasFocus()) return;
			}
			
			// If DM1 is active but setDm1Medication was never called, the dm1MedCont calls below
			// throw a NullPointerException.
			if (ModuleMapping.mapIntCollection(this.docView.getModules()).contains(EDmpModule.DM1)){
				if(e.getActionCommand().equals("cbbTAHYesKHK")){
					// The DM1 yes box is passed twice: as the box to click and as the yes box
					// whose state is overwritten first. Each of the three calls in this block
					// differs only in which source and target box it passes.
					this.onMultiDMFormat(panel.getRbbTAHYes(), dm1MedCont.getPanel().getCbbTAHYes(), dm1MedCont.getPanel().getCbbTAHYes(),
				dm1MedCont.getPanel().getCbbTAHNo(), dm1MedCont.getPanel().getCbbTAHContraindication(),panel.getRbbTAHYes() ,panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
				}
				if(e.getActionCommand().equals("cbbTAHNoKHK")){
					this.onMultiDMFormat(panel.getRbbTAHNo(), dm1MedCont.getPanel().getCbbTAHNo(), dm1MedCont.getPanel().getCbbTAHYes(),
						dm1MedCont.getPanel().getCbbTAHNo(), dm1MedCont.getPanel().getCbbTAHContraindication(),panel.getRbbTAHYes() ,panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
				}
				if(e.getActionCommand().equals("cbbTAHContraindicationKHK")){
					this.onMultiDMFormat(panel.getCbbTAHContraindication(), dm1MedCont.getPanel().getCbbTAHContraindication(), dm1MedCont.getPanel().getCbbTAHYes(),
					    dm1MedCont.getPanel().getCbbTAHNo(), dm1MedCont.getPanel().getCbbTAHContraindication(),panel.getRbbTAHYes() ,panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
				}
			}
			
			// Same sync as for DM1, but through the DM2 panel's getters, whose names differ in
			// case (getcbbTAHNo), so the DM1 calls cannot simply be copied over.
			if (ModuleMapping.mapIntCollection(this.docView.getModules()).contains(EDmpModule.DM2)){
				if(e.getActionCommand().equals("cbbTAHYesKHK")){
					this.onMultiDMFormat(panel.getRbbTAHYes(), dm2MedCont.getPanel().getCbbTAHYes(), dm2MedCont.getPanel().getCbbTAHYes(),
					dm2MedCont.getPanel().getcbbTAHNo(), dm2MedCont.getPanel().getCbbTAHContraindication(),panel.getRbbTAHYes() ,panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
				}
				if(e.getActionCommand().equals("cbbTAHNoKHK")){
					this.onMultiDMFormat(panel.getRbbTAHNo(), dm2MedCont.getPanel().getcbbTAHNo(), dm2MedCont.getPanel().getCbbTAHYes(),
							dm2MedCont.getPanel().getcbbTAHNo(), dm2MedCont.getPanel().getCbbTAHContraindication(),panel.getRbbTAHYes() ,panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
				}
				if(e.getActionCommand().equals("cbbTAHContraindicationKHK")){
					this.onMultiDMFormat(panel.getCbbTAHContraindication(), dm2MedCont.getPanel().getCbbTAHContraindication(), dm2MedCont.getPanel().getCbbTAHYes(),
				    dm2MedCont.getPanel().getcbbTAHNo(), dm2MedCont.getPanel().getCbbTAHContraindication(),panel.getRbbTAHYes() ,panel.getRbbTAHNo(), panel.getCbbTAHContraindication());
				}
			}

		}


		//Betablocker Yes, No or Contraindication was clicked
		if((e.getActionCommand().equals("cbbBetablockerYesKHK"))||(e.getActionCommand().equals("cbbBetablockerNoKHK"))
		||(e.getActionCommand().equals("cbbBetablockerContraindicationKHK"))){
			
			// Same Yes handling as for TAH; only a focused Yes box goes on to sync.
			if(e.getActionCommand().equals("cbbBetablockerYesKHK")){
				this.yesButtonClicked(panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				if (!panel.getRbbBetablockerYes().hasFocus()) return;
			}
			//Betablocker No or Contraindication was clicked
			if((e.getActionCommand().equals("cbbBetablockerNoKHK"))||(e.getActionCommand().equals("cbbBetablockerContraindicationKHK"))){
				
				// As for TAH, the sync goes on only if the No or Contraindication box holds focus
				// after this call.
				this.noButtonClicked(panel.getRbbBetablockerYes(), panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				
				if (!panel.getRbbBetablockerNo().hasFocus() && !panel.getCbbBetablockerContraindication().hasFocus()) return;
			}
			
			// Betablocker sync to DM1 uses that panel's Cbb getters for all three boxes.
			if (ModuleMapping.mapIntCollection(this.docView.getModules()).contains(EDmpModule.DM1)){
				if(e.getActionCommand().equals("cbbBetablockerYesKHK")){
					this.onMultiDMFormat(panel.getRbbBetablockerYes(), dm1MedCont.getPanel().getCbbBetablockerYes(), dm1MedCont.getPanel().getCbbBetablockerYes(),
				dm1MedCont.getPanel().getCbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerContraindication(),panel.getRbbBetablockerYes() ,panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
				if(e.getActionCommand().equals("cbbBetablockerNoKHK")){
					this.onMultiDMFormat(panel.getRbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerYes(),
						dm1MedCont.getPanel().getCbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerContraindication(),panel.getRbbBetablockerYes() ,panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
				if(e.getActionCommand().equals("cbbBetablockerContraindicationKHK")){
					this.onMultiDMFormat(panel.getCbbBetablockerContraindication(), dm1MedCont.getPanel().getCbbBetablockerContraindication(), dm1MedCont.getPanel().getCbbBetablockerYes(),
					    dm1MedCont.getPanel().getCbbBetablockerNo(), dm1MedCont.getPanel().getCbbBetablockerContraindication(),panel.getRbbBetablockerYes() ,panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
			}
			
			if (ModuleMapping.mapIntCollection(this.docView.getModules()).contains(EDmpModule.DM2)){
				if(e.getActionCommand().equals("cbbBetablockerYesKHK")){
					// The DM2 panel exposes its Betablocker yes and no boxes through Rbb getters,
					// but its contraindication box through a Cbb getter.
					this.onMultiDMFormat(panel.getRbbBetablockerYes(), dm2MedCont.getPanel().getRbbBetablockerYes(), dm2MedCont.getPanel().getRbbBetablockerYes(),
					dm2MedCont.getPanel().getRbbBetablockerNo(), dm2MedCont.getPanel().getCbbBetablockerContraindication(),panel.getRbbBetablockerYes() ,panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
				if(e.getActionCommand().equals("cbbBetablockerNoKHK")){
					this.onMultiDMFormat(panel.getRbbBetablockerNo(), dm2MedCont.getPanel().getRbbBetablockerNo(), dm2MedCont.getPanel().getRbbBetablockerYes(),
							dm2MedCont.getPanel().getRbbBetablockerNo(), dm2MedCont.getPanel().getCbbBetablockerContraindication(),panel.getRbbBetablockerYes() ,panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
				if(e.getActionCommand().equals("cbbBetablockerContraindicationKHK")){
					this.onMultiDMFormat(panel.getCbbBetablockerContraindication(), dm2MedCont.getPanel().getCbbBetablockerContraindication(), dm2MedCont.getPanel().getRbbBetablockerYes(),
				    dm2MedCont.getPanel().getRbbBetablockerNo(), dm2MedCont.getPanel().getCbbBetablockerContraindication(),panel.getRbbBetablockerYes() ,panel.getRbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
			}
		}


		//Ace inhibitor Yes, No or Contraindication was clicked
		if((e.getActionCommand().equals("cbbACEYesKHK"))||(e.getActionCommand().equals("cbbACENoKHK"))
		||(e.getActionCommand().equals("cbbACEContraindicationKHK"))){
			
			// ACE Yes follows the same local-then-sync order as the other groups.
			if(e.getActionCommand().equals("cbbACEYesKHK")){
				this.yesButtonClicked(panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
				if (!panel.getRbbACEYes().hasFocus()) return;
			}
			//Ace inhibitor No or Contraindication was clicked
			if((e.getActionCommand().equals("cbbACENoKHK"))||(e.getActionCommand().equals("cbbACEContraindicationKHK"))){
				
				// Clears ACE Yes if either ACE No or Contraindication is selected; the sync below
				// needs one of those two to hold focus.
				this.noButtonClicked(panel.getRbbACEYes(), panel.getRbbACENo(), panel.getCbbACEContraindication());
				
				if (!panel.getRbbACENo().hasFocus() && !panel.getCbbACEContraindication().hasFocus()) return;
			}
			
			// DM1 ACE sync; requires dm1MedCont to be set whenever DM1 is active.
			if (ModuleMapping.mapIntCollection(this.docView.getModules()).contains(EDmpModule.DM1)){
				if(e.getActionCommand().equals("cbbACEYesKHK")){
					this.onMultiDMFormat(panel.getRbbACEYes(), dm1MedCont.getPanel().getCbbACEYes(), dm1MedCont.getPanel().getCbbACEYes(),
				dm1MedCont.getPanel().getCbbACENo(), dm1MedCont.getPanel().getCbbACEContraindication(),panel.getRbbACEYes() ,panel.getRbbACENo(), panel.getCbbACEContraindication());
				}
				if(e.getActionCommand().equals("cbbACENoKHK")){
					this.onMultiDMFormat(panel.getRbbACENo(), dm1MedCont.getPanel().getCbbACENo(), dm1MedCont.getPanel().getCbbACEYes(),
						dm1MedCont.getPanel().getCbbACENo(), dm1MedCont.getPanel().getCbbACEContraindication(),panel.getRbbACEYes() ,panel.getRbbACENo(), panel.getCbbACEContraindication());
				}
				if(e.getActionCommand().equals("cbbACEContraindicationKHK")){
					this.onMultiDMFormat(panel.getCbbACEContraindication(), dm1MedCont.getPanel().getCbbACEContraindication(), dm1MedCont.getPanel().getCbbACEYes(),
					    dm1MedCont.getPanel().getCbbACENo(), dm1MedCont.getPanel().getCbbACEContraindication(),panel.getRbbACEYes() ,panel.getRbbACENo(), panel.getCbbACEContraindication());
				}
			}
			
			// The DM2 panel's ACE yes and no getters start with a lower-case cbb, while its
			// contraindication getter does not.
			if (ModuleMapping.mapIntCollection(this.docView.getModules()).contains(EDmpModule.DM2)){
				if(e.getActionCommand().equals("cbbACEYesKHK")){
					this.onMultiDMFormat(panel.getRbbACEYes(), dm2MedCont.getPanel().getcbbACEYes(), dm2MedCont.getPanel().getcbbACEYes(),
					dm2MedCont.getPanel().getcbbACENo(), dm2MedCont.getPanel().getCbbACEContraindication(),panel.getRbbACEYes() ,panel.getRbbACENo(), panel.getCbbACEContraindication());
				}
				if(e.getActionCommand().equals("cbbACENoKHK")){
					this.onMultiDMFormat(panel.getRbbACENo(), dm2MedCont.getPanel().getcbbACENo(), dm2MedCont.getPanel().getcbbACEYes(),
							dm2MedCont.getPanel().getcbbACENo(), dm2MedCont.getPanel().getCbbACEContraindication(),panel.getRbbACEYes() ,panel.getRbbACENo(), panel.getCbbACEContraindication());
				}
				if(e.getActionCommand().equals("cbbACEContraindicationKHK")){
					this.onMultiDMFormat(panel.getCbbACEContraindication(), dm2MedCont.getPanel().getCbbACEContraindication(), dm2MedCont.getPanel().getcbbACEYes(),
				    dm2MedCont.getPanel().getcbbACENo(), dm2MedCont.getPanel().getCbbACEContraindication(),panel.getRbbACEYes() ,panel.getRbbACENo(), panel.getCbbACEContraindication());
				}
			}		
		}


		//HMG Yes, No or Contraindication was clicked
		if((e.getActionCommand().equals("cbbHMGYesKHK"))||(e.getActionCommand().equals("cbbHNGNoKHK"))
		||(e.getActionCommand().equals("cbbHMGContraindicationKHK"))){
			
			// The HMG No box is reached through getRbbHNGNo and its action command is
			// "cbbHNGNoKHK"; these strings must match exactly what the panel assigns, or No clicks
			// fall through with no handling.
			if(e.getActionCommand().equals("cbbHMGYesKHK")){
				this.yesButtonClicked(panel.getRbbHMGYes(), panel.getRbbHNGNo(), panel.getCbbHMGContraindication());
				if (!panel.getRbbHMGYes().hasFocus()) return;
			}
			//HMG No or Contraindication was clicked
			if((e.getActionCommand().equals("cbbHNGNoKHK"))||(e.getActionCommand().equals("cbbHMGContraindicationKHK"))){
				
				// Clears HMG Yes when No or Contraindication is selected; both of those stay as
				// the user left them.
				this.noButtonClicked(panel.getRbbHMGYes(), panel.getRbbHNGNo(), panel.getCbbHMGContraindication());
				
				if (!panel.getRbbHNGNo().hasFocus() && !panel.getCbbHMGContraindication().hasFocus()) return;
			}
			
			// DM1 HMG sync uses getCbbHNGNo on the DM1 panel for its No box.
			if (ModuleMapping.mapIntCollection(this.docView.getModules()).contains(EDmpModule.DM1)){
				if(e.getActionCommand().equals("cbbHMGYesKHK")){
					this.onMultiDMFormat(panel.getRbbHMGYes(), dm1MedCont.getPanel().getCbbHMGYes(), dm1MedCont.getPanel().getCbbHMGYes(),
				dm1MedCont.getPanel().getCbbHNGNo(), dm1MedCont.getPanel().getCbbHMGContraindication(),panel.getRbbHMGYes() ,panel.getRbbHNGNo(), panel.getCbbHMGContraindication());
				}
				if(e.getActionCommand().equals("cbbHNGNoKHK")){
					this.onMultiDMFormat(panel.getRbbHNGNo(), dm1MedCont.getPanel().getCbbHNGNo(), dm1MedCont.getPanel().getCbbHMGYes(),
						dm1MedCont.getPanel().getCbbHNGNo(), dm1MedCont.getPanel().getCbbHMGContraindication(),panel.getRbbHMGYes() ,panel.getRbbHNGNo(), panel.getCbbHMGContraindication());
				}
				if(e.getActionCommand().equals("cbbHMGContraindicationKHK")){
					this.onMultiDMFormat(panel.getCbbHMGContraindication(), dm1MedCont.getPanel().getCbbHMGContraindication(), dm1MedCont.getPanel().getCbbHMGYes(),
					    dm1MedCont.getPanel().getCbbHNGNo(), dm1MedCont.getPanel().getCbbHMGContraindication(),panel.getRbbHMGYes() ,panel.getRbbHNGNo(), panel.getCbbHMGContraindication());
				}
			}
			
			// DM2 HMG sync uses the same getter names as DM1, unlike the other groups' DM2 blocks.
			if (ModuleMapping.mapIntCollection(this.docView.getModules()).contains(EDmpModule.DM2)){
				if(e.getActionCommand().equals("cbbHMGYesKHK")){
					this.onMultiDMFormat(panel.getRbbHMGYes(), dm2MedCont.getPanel().getCbbHMGYes(), dm2MedCont.getPanel().getCbbHMGYes(),
					dm2MedCont.getPanel().getCbbHNGNo(), dm2MedCont.getPanel().getCbbHMGContraindication(),panel.getRbbHMGYes() ,panel.getRbbHNGNo(), panel.getCbbHMGContraindication());
				}
				if(e.getActionCommand().equals("cbbHNGNoKHK")){
					this.onMultiDMFormat(panel.getRbbHNGNo(), dm2MedCont.getPanel().getCbbHNGNo(), dm2MedCont.getPanel().getCbbHMGYes(),
							dm2MedCont.getPanel().getCbbHNGNo(), dm2MedCont.getPanel().getCbbHMGContraindication(),panel.getRbbHMGYes() ,panel.getRbbHNGNo(), panel.getCbbHMGContraindication());
				}
				if(e.getActionCommand().equals("cbbHMGContraindicationKHK")){
					this.onMultiDMFormat(panel.getCbbHMGContraindication(), dm2MedCont.getPanel().getCbbHMGContraindication(), dm2MedCont.getPanel().getCbbHMGYes(),
				    dm2MedCont.getPanel().getCbbHNGNo(), dm2MedCont.getPanel().getCbbHMGContraindication(),panel.getRbbHMGYes() ,panel.getRbbHNGNo(), panel.getCbbHMGContraindication());
				}
			}
		}


	}

	
	
	/* (non-Javadoc)
	 * @see com.cg.cgsw.dmp.client.documentation.AbstractPanelController#getPanel()
	 */
	@Override
	public KhkMedicationPanel getPanel() {
		return panel;
	}
	/**
	 * Checks if the given radio button is selected. Enables or disables other
	 * components depending on whether the given button is selected or not.
	 * 
	 * @param yes
	 *            The radio button to check.
	 * @param contra
	 *            The checkbox to enable or disable.
	 */
	public void checkMedication(JRadioButton yes,
			JCheckBox contra) {
		// Example: Yes selected gives Contraindication unchecked, disabled and passed to the
		// inherited callSetAndFormat; Yes cleared only re-enables Contraindication and leaves it
		// unchecked.
		if (yes.isSelected()) {
			contra.setEnabled(false);
			contra.setSelected(false);
			this.callSetAndFormat(contra);
		} else {
			contra.setEnabled(true);
		}
		
	}
	
	/**
	 * Implements the yes button's on click action for the 
	 * according data binding health models.
	 * @param yes The supported bio-medical data's YES checkbox.
	 * @param no The supported bio-medical data's NO checkbox.
	 * @param contra The supported bio-medical data CONTRA checkbox.
	 */
	
	public void yesButtonClicked(JCheckBox yes, JCheckBox no,JCheckBox contra) {
		
		// Acts only when Yes ends up selected; unchecking Yes leaves No and Contraindication as
		// they were. Each cleared box is passed to callSetAndFormat after its state changes.
		if (yes.isSelected()) {
			no.setSelected(false);
			contra.setSelected(false);
			this.callSetAndFormat(no);
			this.callSetAndFormat(contra);
		}
	}
	/**
	 * Implements the No button's on click action for the 
	 * according data binding health models.
	 * @param yes The supported bio-medical data's YES checkbox.
	 * @param no The supported bio-medical data's NO checkbox.
	 * @param contra The supported bio-medical data CONTRA checkbox.
	 */
	
	public void noButtonClicked(JCheckBox yes, JCheckBox no,JCheckBox contra) {
		
		// Runs when either No or Contraindication is selected, whichever one was clicked; if both
		// are cleared, Yes is left untouched.
		if (no.isSelected() || contra.isSelected()) {
			yes.setSelected(false);
			this.callSetAndFormat(yes);
		}
	}
	
	/**
	 * Must be called before any DM1-synced event if DM1 can be active in the doc view.
	 */
	public void setDm1Medication(MedicationDMController dmMedCont){
		this.dm1MedCont = dmMedCont;
	}

	/**
	 * Must be called before any DM2-synced event if DM2 can be active in the doc view.
	 */
	public void setDm2Medication(MedicationDM2Controller dm2MedCont){
		this.dm2MedCont = dm2MedCont;
	}
	
	/**
	 * panelCb is the box clicked on this panel and otherCb its counterpart; otherYes, otherNo and
	 * otherContra are the other panel's group, and the this-prefixed boxes are this panel's group.
	 * Example: this panel shows No checked, Yes and Contraindication clear, and No was clicked.
	 * The other group is copied to the same pattern, otherCb (the other No) is forced to
	 * unchecked, and doClick turns it checked again.
	 */
	private void onMultiDMFormat(JCheckBox panelCb, JCheckBox otherCb, JCheckBox otherYes, JCheckBox otherNo,JCheckBox otherContra, JCheckBox thisYes, JCheckBox thisNo, JCheckBox thisContra ){
		// The whole group is copied before the click, so boxes that were not clicked also match
		// this panel, not just the clicked one.
		otherYes.setSelected(thisYes.isSelected());
		otherNo.setSelected(thisNo.isSelected());
		otherContra.setSelected(thisContra.isSelected());
		
		// inverted first so that doClick toggles it back into this panel's state and fires its action
		otherCb.setSelected(!panelCb.isSelected());		
		// doClick toggles the box and fires its action listeners, so the other panel's controller
		// runs its own handling for the final state, which equals this panel's.
		otherCb.doClick();
	}
}
