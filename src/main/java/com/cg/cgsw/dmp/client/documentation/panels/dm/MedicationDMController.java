/*
 * Controls the diabetes medication panel. It keeps each yes / no / contraindication check box trio
 * exclusive and adapts the ACE fields to the documentation version found in the document DTO. When
 * the document includes the KHK module, it mirrors platelet-inhibitor (TAH), beta-blocker and ACE
 * choices into the KHK medication controller. checkData cleans up loaded values and reapplies the
 * exclusivity and version rules. actionPerformed handles user events: it applies the trio rules,
 * stops unless the clicked box has focus, then copies the trio to the KHK panel and clicks the
 * matching KHK box. khkMedCont must be set through setKHKMedicationPanel before the KHK sync runs.
 */
package com.cg.cgsw.dmp.client.documentation.panels.dm;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelController;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkMedicationController;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

public class MedicationDMController extends AbstractPanelController {
	/**
	 * Created in the constructor with this controller passed in, so it exists before any other
	 * method here runs.
	 */
	private MedicationDMPanel panel;
	/**
	 * Supplies the help reader that ShowSingleOption and ShowMultiOption use to look up help texts
	 * by key.
	 */
	private ViewInitialization init = new ViewInitialization();
	/**
	 * Stays null until setKHKMedicationPanel is called, and the KHK sync branches of
	 * actionPerformed dereference it.
	 */
	private KhkMedicationController khkMedCont;
	/**
	 * Kept so the controller can read the document DTO and its module list without going through
	 * the superclass.
	 */
	private AbstractDocView docView;
	public MedicationDMController(AbstractDocView docView) {
		super(docView);
		this.docView = docView;
		panel = new MedicationDMPanel(this);
	}
	
	

	@Override
	public void checkData() {
		// From 2021-07 documentation on, the AT1 option is no longer valid, so a stored AT1 flag
		// resets the whole ACE group in both the boxes and the DTO.
		if(NewRecertificationHelper.isDocu_2021_07(docView.getDtoDoc()) && docView.getDtoDoc().getMedicamentDm1().isAceAt()){
			panel.getCbbACEARB().setSelected(false);
			panel.getCbbACEAT1().setSelected(false);
			panel.getCbbACEYes().setSelected(false);
			panel.getCbbACENo().setSelected(false);
			panel.getCbbACEContraindication().setSelected(false);

			// Every ACE flag is cleared, not only the invalid one, so no partial answer such as
			// yes without a drug class is left behind.
			docView.getDtoDoc().getMedicamentDm1().setAceAt(false);
			docView.getDtoDoc().getMedicamentDm1().setAceArb(false);
			docView.getDtoDoc().getMedicamentDm1().setAceY(false);
			docView.getDtoDoc().getMedicamentDm1().setAceN(false);
			docView.getDtoDoc().getMedicamentDm1().setAceK(false);
			formatFields(panel.getCbbACEYes());
		}else if(!NewRecertificationHelper.isDocu_2021_07(docView.getDtoDoc()) && docView.getDtoDoc().getMedicamentDm1().isAceArb()){
			panel.getCbbACEARB().setSelected(false);
			panel.getCbbACEAT1().setSelected(false);
			panel.getCbbACEYes().setSelected(false);
			panel.getCbbACENo().setSelected(false);
			panel.getCbbACEContraindication().setSelected(false);

			docView.getDtoDoc().getMedicamentDm1().setAceAt(false);
			docView.getDtoDoc().getMedicamentDm1().setAceArb(false);
			docView.getDtoDoc().getMedicamentDm1().setAceY(false);
			docView.getDtoDoc().getMedicamentDm1().setAceN(false);
			docView.getDtoDoc().getMedicamentDm1().setAceK(false);
			formatFields(panel.getCbbACEYes());
		}
		// The exclusivity checks run after the resets, so they only see values that are valid for
		// the document's version.
		CheckHMGOption();
		CheckACEOption();
		CheckTAHOption();
		CheckBBOption();
		checkMedicationOtherOption();

		// Visibility and mandatory marks of the ACE subtype boxes are adjusted only for documents
		// before DM 2023-04.
		if (!NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
			// From 2021-07 on, AT1 is hidden, unmarked as mandatory and cleared, and ARB becomes
			// the mandatory subtype within the ACE panel.
			if (NewRecertificationHelper.isDocu_2021_07(docView.getDtoDoc())) {
				panel.delMandatory(panel.getCbbACEAT1());
				panel.getCbbACEAT1().setVisible(false);
				panel.getCbbACEAT1().setSelected(false);
				docView.getDtoDoc().getMedicamentDm1().setAceAt(false);
				formatFields(getPanel().getCbbACEAT1());
				panel.isMandatory(panel.getCbbACEARB(), panel.getPnlACE());
				formatFields(panel.getCbbACEARB());
			} else {
				panel.delMandatory(panel.getCbbACEARB());
				panel.getCbbACEARB().setVisible(false);
			}
		}
	}


	/**
	 * Skipped for DM 2023-04 documents, as are the ACE and beta-blocker checks, while the TAH
	 * check always runs.
	 */
	public void CheckHMGOption(){
		if (!NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
			SetMultiFormatOption(panel.getCbbHMGYes(), panel.getCbbHNGNo(), panel.getCbbHMGContraindication());
		}
	}
	
	public void CheckACEOption(){
		if (!NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
			SetMultiFormatOption(panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());
		}
	}
	
	
	public void CheckTAHOption(){
		SetMultiFormatOption(panel.getCbbMedicTAHYes(), panel.getCbbMedicTAHNo(), panel.getCbbTAHContraindication());
	}
	
	public void CheckBBOption(){
		if (!NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
			SetMultiFormatOption(panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(), panel.getCbbBetablockerContraindication());
		}
	}
	
	/**
	 * Looks up the help text for the single-choice option under a fixed key and shows it.
	 */
	public void ShowSingleOption(){
		help.showHelp(init.getHelpreader().getValue("MEDICAL_SINGLE_OPTION"));
	}
	
	
	/**
	 * Shows the help text for the multi-choice option; the passed panel is not read.
	 */
	public void ShowMultiOption(final MedicationDMPanel panel){
		help.showHelp(init.getHelpreader().getValue("MEDICAL_MULTI_OPTION"));
	}
	
	/**
	 * Yes wins over the other two. With yes and no both selected, yes stays, no and
	 * contraindication are cleared, and the second test then finds nothing selected.
	 */
	private void SetMultiFormatOption(final JCheckBox yes, final JCheckBox no, final JCheckBox contraindication){
		
		if(yes.isSelected()){
			no.setSelected(false);
			contraindication.setSelected(false);
			callSetAndFormat(no);
			callSetAndFormat(contraindication);
		}
		
		// Runs after the yes block, so it only acts when yes was not selected and then clears yes.
		if(no.isSelected() || contraindication.isSelected()){
			yes.setSelected(false);
			callSetAndFormat(yes);
		}
	}

	@Override
	public MedicationDMPanel getPanel() {
		return panel;
	}
	
	
	@Override
	public void actionPerformed(final ActionEvent e) {
		// The superclass handling runs first, before any group logic here.
		super.actionPerformed(e);
		if("TAH".equals(e.getActionCommand())||"TAH_YES".equals(e.getActionCommand())||
				"TAH_NO".equals(e.getActionCommand())||"cbbAnti".equals(e.getActionCommand())||
				"TAHK".equals(e.getActionCommand())){
			// Applies the yes rule, then returns unless the yes box has focus, so only an event on
			// the focused box goes on to the KHK sync. doClick does not move focus, so an event
			// fired that way from the KHK side stops here.
			if ("TAH_YES".equals(e.getActionCommand())) {
				yesButtonClicked(panel.getCbbTAHYes(),panel.getCbbTAHNo(),panel.getCbbTAHContraindication());
				if(!panel.getCbbTAHYes().hasFocus()){
					return;
				}
			}
			// No and contraindication share the rule that clears yes, and the event goes on only
			// if one of those two boxes has focus.
			if ("TAH_NO".equals(e.getActionCommand()) || "TAHK".equals(e.getActionCommand())) {
				noButtonClicked(panel.getCbbTAHYes(),panel.getCbbTAHNo(),panel.getCbbTAHContraindication());
				if(!panel.getCbbTAHNo().hasFocus() && !panel.getCbbTAHContraindication().hasFocus()){
					return;
				}
			}
			
			// The KHK panel is touched only when the document's modules include KHK.
			if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)){
				if ("TAH_YES".equals(e.getActionCommand())) {
					// Each trio command passes its own DM box together with the KHK box of the
					// same meaning, so onMultiDMFormat fires the KHK handler for that answer.
					onMultiDMFormat(panel.getCbbTAHYes(),khkMedCont.getPanel().getRbbTAHYes(), khkMedCont.getPanel().getRbbTAHYes(),khkMedCont.getPanel().getRbbTAHNo(),khkMedCont.getPanel().getCbbTAHContraindication(), panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
				}
				if ("TAH_NO".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbTAHNo(),khkMedCont.getPanel().getRbbTAHNo(), khkMedCont.getPanel().getRbbTAHYes(),khkMedCont.getPanel().getRbbTAHNo(),khkMedCont.getPanel().getCbbTAHContraindication(), panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
				}
				if ("TAHK".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbTAHContraindication(),khkMedCont.getPanel().getCbbTAHContraindication(), khkMedCont.getPanel().getRbbTAHYes(),khkMedCont.getPanel().getRbbTAHNo(),khkMedCont.getPanel().getCbbTAHContraindication(), panel.getCbbTAHYes(), panel.getCbbTAHNo(), panel.getCbbTAHContraindication());
				}
				// The anti box has no trio. Clicking the KHK box only when the two states differ
				// toggles it to match and fires its listeners.
				if(e.getActionCommand().equals("cbbAnti")){
					final JCheckBox cbbAntiKHK = khkMedCont.getPanel().getCbbAntiKHK();
					final JCheckBox cbbAnti = panel.getCbbAnti();
					if(cbbAntiKHK.isSelected() != cbbAnti.isSelected()){
						cbbAntiKHK.doClick();
					}
				}
			}
		}
		// The beta-blocker trio follows the same steps as the TAH block: trio rule, focus guard,
		// then KHK sync.
		if("BB".equals(e.getActionCommand())||"BB_NO".equals(e.getActionCommand())||
				"BB_YES".equals(e.getActionCommand())||
				"BBK".equals(e.getActionCommand())){
			
			if ("BB_YES".equals(e.getActionCommand())) {
				yesButtonClicked(panel.getCbbBetablockerYes(),panel.getCbbBetablockerNo(),panel.getCbbBetablockerContraindication());
				if(!panel.getCbbBetablockerYes().hasFocus()){
					return;
				}
			}
			if ("BB_NO".equals(e.getActionCommand()) || "BBK".equals(e.getActionCommand())) {
				noButtonClicked(panel.getCbbBetablockerYes(),panel.getCbbBetablockerNo(),panel.getCbbBetablockerContraindication());
				if(!panel.getCbbBetablockerNo().hasFocus() && !panel.getCbbBetablockerContraindication().hasFocus()){
					return;
				}
			}
			
			if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {
				if ("BB_YES".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbBetablockerYes(),khkMedCont.getPanel().getRbbBetablockerYes(), khkMedCont.getPanel().getRbbBetablockerYes(),khkMedCont.getPanel().getRbbBetablockerNo(),khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
				if ("BB_NO".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbBetablockerNo(),khkMedCont.getPanel().getRbbBetablockerNo(), khkMedCont.getPanel().getRbbBetablockerYes(),khkMedCont.getPanel().getRbbBetablockerNo(),khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
				if ("BBK".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbBetablockerContraindication(),khkMedCont.getPanel().getCbbBetablockerContraindication(), khkMedCont.getPanel().getRbbBetablockerYes(),khkMedCont.getPanel().getRbbBetablockerNo(),khkMedCont.getPanel().getCbbBetablockerContraindication(), panel.getCbbBetablockerYes(), panel.getCbbBetablockerNo(), panel.getCbbBetablockerContraindication());
				}
			}
		}
		
		
		// Only the thia contraindication box affects whether the other-medication yes choice is
		// allowed.
		if("cbbThiaContraindication".equals(e.getActionCommand())){
			checkMedicationOtherOption();
		}
		
		// The ACE trio follows the same steps. Among the subtypes, only AT1 is mirrored to KHK,
		// the same way the anti box is.
		if("ACE".equals(e.getActionCommand())||"ACE_YES".equals(e.getActionCommand())||
				"ACE_NO".equals(e.getActionCommand())||"cbbACEAT1".equals(e.getActionCommand())||
				"cbbACEARB".equals(e.getActionCommand())||"ACEK".equals(e.getActionCommand())){
			
			if ("ACE_YES".equals(e.getActionCommand())) {
				yesButtonClicked(panel.getCbbACEYes(),panel.getCbbACENo(),panel.getCbbACEContraindication());
				if(!panel.getCbbACEYes().hasFocus()){
					return;
				}
			}
			if ("ACE_NO".equals(e.getActionCommand()) || "ACEK".equals(e.getActionCommand())) {
				noButtonClicked(panel.getCbbACEYes(),panel.getCbbACENo(),panel.getCbbACEContraindication());
				if(!panel.getCbbACENo().hasFocus() && !panel.getCbbACEContraindication().hasFocus()){
					return;
				}
			}
			
			if (ModuleMapping.mapIntCollection(docView.getModules()).contains(EDmpModule.KHK)) {
				if ("ACE_YES".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbACEYes(),khkMedCont.getPanel().getRbbACEYes(), khkMedCont.getPanel().getRbbACEYes(),khkMedCont.getPanel().getRbbACENo(),khkMedCont.getPanel().getCbbACEContraindication(), panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());
				}
				if ("ACE_NO".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbACENo(),khkMedCont.getPanel().getRbbACENo(), khkMedCont.getPanel().getRbbACEYes(),khkMedCont.getPanel().getRbbACENo(),khkMedCont.getPanel().getCbbACEContraindication(), panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());
				}
				if ("ACEK".equals(e.getActionCommand())) {
					onMultiDMFormat(panel.getCbbACEContraindication(),khkMedCont.getPanel().getCbbACEContraindication(), khkMedCont.getPanel().getRbbACEYes(),khkMedCont.getPanel().getRbbACENo(),khkMedCont.getPanel().getCbbACEContraindication(), panel.getCbbACEYes(), panel.getCbbACENo(), panel.getCbbACEContraindication());
				}
				if(e.getActionCommand().equals("cbbACEAT1")){
					final JCheckBox cbbACEAT1KHK = khkMedCont.getPanel().getCbbACEAT1KHK();
					final JCheckBox cbbACEAT1 = getPanel().getCbbACEAT1();
					if(cbbACEAT1KHK.isSelected() != cbbACEAT1.isSelected()){
						cbbACEAT1KHK.doClick();
					}
				}
			}
		}
		
	}
	
	/**
	 * Sperrt die Ja-Auswahl bei "Sonstige", solange die Kontraindikation gesetzt ist,
	 * und setzt eine bereits getroffene Ja-Auswahl zurück.
	 */
	public void checkMedicationOtherOption(){
		final JRadioButton rbbOtherYes = panel.getRbbOtherYes();
		final JCheckBox cbbOtherContraindication = panel.getCbbThiaContraindication();
		// Has no effect for DM 2023-04 documents, where the enabled state of the yes button is
		// left as it is.
		if (!NewRecertificationHelper.isDM_2023_04(docView.getDtoDoc())) {
			if(cbbOtherContraindication.isSelected()){
				if(rbbOtherYes.isSelected()){
					panel.getRbgOther().clearSelection();
					// Clearing the button group alone does not change the stored value, so the DTO
					// field is emptied as well.
					docView.getDtoDoc().getMedicamentDm2().setOtherDm2("");
				}
				rbbOtherYes.setEnabled(false);
			}
			else{
				rbbOtherYes.setEnabled(true);
			}
			// Runs in both branches so the button's formatting follows its new enabled state.
			formatFields(rbbOtherYes);
		}
	}
	
	/**
	 * Must be called before an event reaches the KHK sync branches of actionPerformed while the
	 * KHK module is active.
	 */
	public void setKHKMedicationPanel(final KhkMedicationController khkMedCont){
		this.khkMedCont = khkMedCont;
	}
	
	/**
	 * The yes half of SetMultiFormatOption, used for single events: a selected yes clears the
	 * other two, and each changed box goes through callSetAndFormat.
	 */
	public void yesButtonClicked(final JCheckBox yes, final JCheckBox no, final JCheckBox contra){
		if(yes.isSelected()){
			no.setSelected(false);
			contra.setSelected(false);
			callSetAndFormat(no);
			callSetAndFormat(contra);
		}
	}
	
	
	/**
	 * The no half: a selected no or contraindication clears yes. With both no and contraindication
	 * selected, both stay selected.
	 */
	public void noButtonClicked(final JCheckBox yes, final JCheckBox no, final JCheckBox contra){
		if(no.isSelected() || contra.isSelected()){
			yes.setSelected(false);
			callSetAndFormat(yes);
		}
	}
	
	/**
	 * Führt die Überführungen durch von dem Diagnose zum KHK Reiter.
	 * 
	 * @param panelCb - Die Checkbox welche gerade angepasst wird
	 * @param otherCb - Die Checkbox welche angepasst werden soll
	 * @param otherYes - der RadioButton welcher im KHK Reiter für ja steht
	 * @param otherNo - der RadioButton welcher im KHK Reiter für nein steht
	 * @param otherContra - der RadioButton welcher im KHK Reiter für Kontra steht
	 * @param thisYes - der RadioButton welcher im Diagnose Reiter für ja steht
	 * @param thisNo - der RadioButton welcher im Diagnose Reiter für nein steht
	 * @param thisContra - der RadioButton welcher im Diagnose Reiter für Kontra steht
	 */
	private void onMultiDMFormat(final JCheckBox panelCb, final JCheckBox otherCb,final JCheckBox otherYes, final JCheckBox otherNo, final JCheckBox otherContra, final JCheckBox thisYes, final JCheckBox thisNo, final JCheckBox thisContra){
		// The whole trio is copied first, so the KHK side shows the same answers before its
		// handler runs. otherCb is one of these three boxes and is changed again on the next line.
		otherYes.setSelected(thisYes.isSelected());
		otherNo.setSelected(thisNo.isSelected());
		otherContra.setSelected(thisContra.isSelected());
		// Sets otherCb to the opposite of the DM box, so doClick toggles it back to the same state
		// and fires its action. For example, a selected DM yes first sets KHK yes to false, and
		// the click sets it to true and fires its handler.
		otherCb.setSelected(!panelCb.isSelected());
		otherCb.doClick();
	}


}
