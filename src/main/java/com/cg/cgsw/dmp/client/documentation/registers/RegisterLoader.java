/*
 * Builds the register tabs and their panels for one documentation view from the modules the
 * document holds, and reports the document's completion state from those panels. The constructor
 * first creates the empty registers, either for the BK layout (VD/VD_NE or ED) or for the shared
 * layout. It then adds the general panels, then each module's panels through addModules, then tags
 * every panel with its module type and hands the therapy controllers to the shared MMSyncroniser.
 * Controllers that several modules link to are created lazily by getters, so every module that
 * links to one gets the same instance, whatever order the modules come in. moduleToPanel collects
 * each module's panels plus a GENERAL list; getDocumentationState and getModuleState fold their
 * statuses into one ECompletion, which setFinishPanelState shows as the finish panel's icon.
 */
package com.cg.cgsw.dmp.client.documentation.registers;

import com.cg.cgsw.dmp.client.documentation.AbstractDocView;
import com.cg.cgsw.dmp.client.documentation.AbstractPanelView;
import com.cg.cgsw.dmp.client.documentation.panels.ab.AbAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.ab.AbEventController;
import com.cg.cgsw.dmp.client.documentation.panels.ab.AbMedicationController;
import com.cg.cgsw.dmp.client.documentation.panels.ab.AbTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.ab.AbTrainingController;
import com.cg.cgsw.dmp.client.documentation.panels.bk.BkAdjuvantTreatmentController;
import com.cg.cgsw.dmp.client.documentation.panels.bk.BkAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.bk.BkConsultingController;
import com.cg.cgsw.dmp.client.documentation.panels.bk.BkDiagnosticStateController;
import com.cg.cgsw.dmp.client.documentation.panels.bk.BkPlannedTreatmentController;
import com.cg.cgsw.dmp.client.documentation.panels.bk.BkTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.bk.BkTherapyMetastasisController;
import com.cg.cgsw.dmp.client.documentation.panels.bkvd_old.BKEventsController;
import com.cg.cgsw.dmp.client.documentation.panels.copd.CopdAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.copd.CopdEventController;
import com.cg.cgsw.dmp.client.documentation.panels.copd.CopdMedicationController;
import com.cg.cgsw.dmp.client.documentation.panels.copd.CopdTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.copd.CopdTrainingController;
import com.cg.cgsw.dmp.client.documentation.panels.cr.CrEducationController;
import com.cg.cgsw.dmp.client.documentation.panels.cr.CrMedicamentController;
import com.cg.cgsw.dmp.client.documentation.panels.cr.CrOtherTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.cr.CrRelevantController;
import com.cg.cgsw.dmp.client.documentation.panels.cr.CrTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.de.DeAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.de.DeEducationController;
import com.cg.cgsw.dmp.client.documentation.panels.de.DeMedicamentController;
import com.cg.cgsw.dmp.client.documentation.panels.de.DeTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.dm.AnamnesisDMController;
import com.cg.cgsw.dmp.client.documentation.panels.dm.EventsDMController;
import com.cg.cgsw.dmp.client.documentation.panels.dm.MedicationDMController;
import com.cg.cgsw.dmp.client.documentation.panels.dm.TherapyDMController;
import com.cg.cgsw.dmp.client.documentation.panels.dm.TrainingDMController;
import com.cg.cgsw.dmp.client.documentation.panels.dm2.MedicationDM2Controller;
import com.cg.cgsw.dmp.client.documentation.panels.dm2.TrainingDM2Controller;
import com.cg.cgsw.dmp.client.documentation.panels.dm2_old.AnamnesisDM2Controller;
import com.cg.cgsw.dmp.client.documentation.panels.dm2_old.EventsDM2Controller;
import com.cg.cgsw.dmp.client.documentation.panels.dm2_old.TherapyDM2Controller;
import com.cg.cgsw.dmp.client.documentation.panels.general.AdministrationDataController;
import com.cg.cgsw.dmp.client.documentation.panels.general.DocStatusController;
import com.cg.cgsw.dmp.client.documentation.panels.general.FinishController;
import com.cg.cgsw.dmp.client.documentation.panels.general.GenAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.general.GeneralTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.hi.HiAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.hi.HiEventController;
import com.cg.cgsw.dmp.client.documentation.panels.hi.HiMedicationController;
import com.cg.cgsw.dmp.client.documentation.panels.hi.HiTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.hi.HiTrainingController;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkEventsController;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkMedicationController;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.khk.KhkTrainingController;
import com.cg.cgsw.dmp.client.documentation.panels.ost.OstAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.ost.OstEducationController;
import com.cg.cgsw.dmp.client.documentation.panels.ost.OstMedicamentController;
import com.cg.cgsw.dmp.client.documentation.panels.ost.OstOtherTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.ost.OstTherapyController;
import com.cg.cgsw.dmp.client.documentation.panels.ra.RaAnamnesisController;
import com.cg.cgsw.dmp.client.documentation.panels.ra.RaEducationController;
import com.cg.cgsw.dmp.client.documentation.panels.ra.RaMedicamentAndOtherController;
import com.cg.cgsw.dmp.client.documentation.panels.ra.RaTherapyController;
import com.cg.cgsw.dmp.objectcollection.Recertification.NewRecertificationHelper;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * One instance per documentation view: every register, controller and cross-link is built in the
 * constructor, and the public methods afterwards only read that result or update the finish
 * panel's status icon.
 */
public class RegisterLoader {

	/**
	 * Registers in display order. Only the init*Registers methods add to it, so the order of their
	 * add calls is the order getRegisters hands out.
	 */
	private Vector<Register> registers = new Vector<>();

	// other
	private Register deMedTreatment;
	/**
	 * Created only when a CR module is present, or by initCrRegisters; addCR puts the CR
	 * other-therapy panel into it.
	 */
	private Register otherTherapy;

	/**
	 * Created only when initOtherRegisters sees an RA module; addRA writes into it, so an RA adder
	 * needs the RA number among the document modules.
	 */
	private Register raMedicamentAndOther;

	/**
	 * Both OST registers are created together when OST is present, and addOST fills both.
	 */
	private Register ostOtherTreatment;
	private Register ostMedTreatment;

	/**
	 * Shared registers. Which ones are assigned depends on the constructor path: the BK path
	 * assigns only the ones its init method names, and the shared path assigns events and
	 * medication only for the listed modules.
	 */
	private Register adminRegister;
	private Register anamnesisRegister;
	private Register eventsRegister;
	private Register medicationRegister;
	private Register trainingRegister;
	private Register therapyRegister;
	private Register finishRegister;

	/**
	 * Used only by the BK ED layout; initBkEDRgisters creates these and addBKEd fills them.
	 */
	private Register currentReportRegister;
	private Register adjuvantTreatmentRegister;
	private Register therapyMetastasisRegister;
	private Register consultingRegister;
	/**
	 * Created by either BK init method only when isBK_2024_04 holds for the document, and left
	 * null otherwise; the BK adders test the same condition before adding to it.
	 */
	private Register plannedTreatmentRegister;

	// Brustkrebs VD
	private Register BkVd_diagStateRegister;
	/**
	 * Created by initBkVDRgisters and filled only by the VD adders; each holds one BK VD panel.
	 */
	private Register BkVd_eventsRegister;
	private Register BkVd_therapyRegister;
	private Register BkVd_consultingRegister;

	/**
	 * Maps each module to the panels it contributed, plus the EDmpModule.GENERAL key for the
	 * panels every module shares. Status aggregation and setModuleTypeToPanel read from it, so
	 * each adder ends by putting its list here.
	 */
	private HashMap<EDmpModule, ArrayList<AbstractPanelView>> moduleToPanel;
	/**
	 * The view every controller is built against. Lazy getters read this field, so it must be set
	 * before any of them run; the constructor assigns it first.
	 */
	private AbstractDocView docView;
	/**
	 * Created by the general-panels method before addModules runs; most module adders pass a panel
	 * or controller to it, so that order is required.
	 */
	private FinishController finishCont;
	/**
	 * Returned by getFinishControllerOld and used as the link target by the Old and _OLD adders.
	 */
	private com.cg.cgsw.dmp.client.documentation.panels.general_old.FinishController finishContOld;

	/**
	 * Linked to finishCont by every general-panels method, and handed out through
	 * getDocStatusController.
	 */
	private DocStatusController docStatusController;
	/**
	 * Cross-module controllers created on first use by their getters, so the DM1, DM2 and KHK
	 * adders all link to the same medication and training instances.
	 */
	private KhkMedicationController khkMedCont;
	private MedicationDMController dmMedCont;
	private com.cg.cgsw.dmp.client.documentation.panels.dm_old.MedicationDMController dmMedContOld;

	// DMII
	private MedicationDM2Controller dm2MedCont;

	/**
	 * Module enums mapped from the view's module numbers; adders check it to decide whether to
	 * cross-link with KHK, DM1 or DM2.
	 */
	private ArrayList<EDmpModule> dmpModules;

	private TrainingDMController dmTrainCont;
	private com.cg.cgsw.dmp.client.documentation.panels.dm_old.TrainingDMController dmTrainContOld;
	private KhkTrainingController khkTrainCont;
	private TrainingDM2Controller dm2TrainCont;
	/**
	 * Therapy controllers: each is created by its getter in the matching adder, given the
	 * MMSyncroniser there, and passed to the syncroniser again by setModulesToMMSyncroniser; a
	 * field stays null when its module is absent.
	 */
	private TherapyDMController dmTheraCont;

	private com.cg.cgsw.dmp.client.documentation.panels.dm_old.TherapyDMController dmTheraContOld;
	private KhkTherapyController khkTheraCont;

	private com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkMedicationController khkMedContOld;
	private com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkTrainingController khkTrainContOld;
	private com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkTherapyController khkTheraContOld;

	private com.cg.cgsw.dmp.client.documentation.panels.dm2_old.TrainingDM2Controller dm2TrainContOld;
	private com.cg.cgsw.dmp.client.documentation.panels.dm2_old.MedicationDM2Controller dm2MedContOld;

	private TherapyDM2Controller dm2TheraContOld;
	private CopdTherapyController copdTheraCont;
	private com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdTherapyController copdTheraContOld;
	private com.cg.cgsw.dmp.client.documentation.panels.dm2.TherapyDM2Controller dm2TheraCont;

	private AbTherapyController abTheraCont;

	// synchronizes treatment plan panels between the modules
	private MMSyncroniser multiMorbidSyncroniser = new MMSyncroniser();

	/**
	 * Assigned directly in addAB_OLD rather than through a getter; setModulesToMMSyncroniserOld
	 * reads it.
	 */
	private com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbTherapyController abTheraContOld;
	/**
	 * Set only by addGeneralPanels and addCrPanels, so it stays null on the BK path, which addCOPD
	 * checks before registering an observer.
	 */
	private GenAnamnesisController anamCont;

	/**
	 * Created by their getters; the adders then also read these fields directly, which works only
	 * after the getter has run.
	 */
	private HiTherapyController hiTheraCont;
	private CrOtherTherapyController crOtherTherapyCont;
	private CrTherapyController crTherapyCont;
	private RaTherapyController raTherapyCont;
	private DeTherapyController deTherapyCont;
	private OstTherapyController ostTherapyCont;

	private OstOtherTherapyController ostOtherTherapyCont;

	private OstMedicamentController ostMedicamentCont;

	/**
	 * Created lazily by getBkPlannedTreatmentCont, which both BK adders call, and only when
	 * isBK_2024_04 holds.
	 */
	private BkPlannedTreatmentController bkPlannedTreatmentCont;

	/**
	 * Order matters: registers must exist before any panel is added, the general panels create
	 * finishCont and anamCont before addModules uses them, every module's list must be in
	 * moduleToPanel before setModuleTypeToPanel reads it, and the therapy controllers must be
	 * built before setModulesToMMSyncroniser copies them.
	 */
	public RegisterLoader(AbstractDocView docView) {
		this.docView = docView;
		// Everything below works from this enum list, while the register methods read
		// getDtoDoc().getDocumentModules(); the two must name the same modules for each adder to
		// find the registers it writes into.
		dmpModules = ModuleMapping.mapIntCollection(docView.getModules());
		moduleToPanel = new HashMap<>();

		// When BK is present the BK layout replaces the shared one, whatever else the list holds.
		if (dmpModules.contains(EDmpModule.BK)) {
			// The documentation type is read from BK's own state: VD and VD_NE select the VD
			// layout, any other value the ED layout. addModules repeats this exact test, so both
			// places must stay in step or panels land in registers that were never created.
			String documentationType = docView.getDtoDoc().getState(EDmpModule.BK.getModuleNumber())
					.getDocumentationType();

			if (documentationType.equals(EDmpModuleTypeShort.VD.toString())
					|| documentationType.equals(EDmpModuleTypeShort.VD_NE.toString())) {
				initBkVDRgisters(docView);
			} else {
				initBkEDRgisters(docView);
			}

			// Only status, administration data and finish panels are general here; the BK layout
			// has no general anamnesis or therapy panel.
			addGeneralBKPanels(docView);
		} else {
			// Registers are created from the document's module numbers before any panel exists,
			// then the general panels fill the admin, anamnesis, finish and therapy registers.
			initOtherRegisters(docView);
			addGeneralPanels(docView);
		}

		addModules(docView, dmpModules);
		// Needs a moduleToPanel list for every module in dmpModules; the cases in addModules'
		// switch put one each.
		setModuleTypeToPanel(docView, dmpModules);

		// Runs last, after all adders, so every therapy controller that this document needs
		// already exists when its field is copied.
		setModulesToMMSyncroniser();

	}

	/**
	 * Hands the current therapy controller fields to the syncroniser; a controller whose module is
	 * absent is passed as null.
	 */
	private void setModulesToMMSyncroniser() {
		multiMorbidSyncroniser.setDmTheraCont(dmTheraCont);
		multiMorbidSyncroniser.setDm2TheraCont(dm2TheraCont);
		multiMorbidSyncroniser.setKhkTheraCont(khkTheraCont);
		multiMorbidSyncroniser.setAbTheraCont(abTheraCont);
		multiMorbidSyncroniser.setCopdTheraCont(copdTheraCont);
		multiMorbidSyncroniser.setHiTheraCont(hiTheraCont);
		multiMorbidSyncroniser.setDeTheraCont(deTherapyCont);
		multiMorbidSyncroniser.setCrTheraCont(crTherapyCont);
		multiMorbidSyncroniser.setRaTheraCont(raTherapyCont);
		multiMorbidSyncroniser.setOstTheraCont(ostTherapyCont);
		multiMorbidSyncroniser.setRaTheraCont(raTherapyCont);
	}

	/**
	 * Same hand-over with the therapy controllers from the _old packages; only the five module
	 * types that have such controllers are set.
	 */
	private void setModulesToMMSyncroniserOld() {
		multiMorbidSyncroniser.setDmTheraCont(dmTheraContOld);
		multiMorbidSyncroniser.setDm2TheraCont(dm2TheraContOld);
		multiMorbidSyncroniser.setKhkTheraCont(khkTheraContOld);
		multiMorbidSyncroniser.setAbTheraCont(abTheraContOld);
		multiMorbidSyncroniser.setCopdTheraCont(copdTheraContOld);
	}

	/**
	 * True only when at least one document module is COPD or AB documented as ED and no other
	 * nonzero module is present; the result decides whether initOtherRegisters leaves out the
	 * events register.
	 */
	private boolean specialBehaviour(AbstractDocView docView) {
		boolean copdKhk = false;
		boolean otherModules = false;

		// A 0 entry fails checkForAbCopdEd and is then skipped by the nonzero test, so it neither
		// blocks nor triggers the special case.
		int[] modules = docView.getDtoDoc().getDocumentModules();
		for (int modul : modules) {

			if (checkForAbCopdEd(modul, docView)) {
				copdKhk = true;
			} else {
				if (modul != 0) {
					otherModules = true;
				}
			}

		}
		// Example: {COPD in ED, 0} gives copdKhk true and otherModules false, so true; {COPD in
		// ED, DM2} sets otherModules and gives false; {COPD in VD} counts as another module and
		// gives false.
		if (copdKhk && !otherModules)
			return true;
		return false;
	}

	/**
	 * True only for the COPD or AB number whose document state has the ED documentation type; any
	 * other number returns false without reading a state.
	 */
	private boolean checkForAbCopdEd(int modul, AbstractDocView docView) {
		if (modul == EDmpModule.COPD.getModuleNumber() || modul == EDmpModule.AB.getModuleNumber()) {
			// The state lookup happens only for COPD or AB, so the document must hold a state for
			// that module when its number is passed.
			if (docView.getDtoDoc().getState(modul).getDocumentationType()
					.equals(EDmpModuleTypeShort.ED.toString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shared layout: creates the registers every document gets (admin, anamnesis, training,
	 * therapy, finish) and the optional ones its modules need, then adds them in a fixed order.
	 */
	private void initOtherRegisters(AbstractDocView docView) {
		adminRegister = new Register("Administrative Daten");
		anamnesisRegister = new Register("Anamnese- und Befunddaten");

		trainingRegister = new Register("Schulung");
		therapyRegister = new Register("Behandlungsplanung");
		finishRegister = new Register("Abschluss");

		// These flags record which optional registers were created, so the ordered add below
		// includes only those.
		boolean de = false;
		boolean cr = false;
		boolean ra = false;
		boolean ost = false;
		boolean otherModules = false;

		int[] modules = docView.getDtoDoc().getDocumentModules();
		// A register field can be reassigned by several matching modules, e.g. DM1 and KHK both
		// create eventsRegister; since no panel has been added yet, the last instance is the one
		// added and later filled.
		for (int modul : modules) {

			if (modul == EDmpModule.DE.getModuleNumber()) {
				deMedTreatment = new Register("Nicht-medikamentöse und medikamentöse Behandlung");
				de = true;
			}
			// Any of these seven modules needs the events and medication registers.
			if (modul == EDmpModule.DM2.getModuleNumber()
					|| modul == EDmpModule.DM1.getModuleNumber() || modul == EDmpModule.AB.getModuleNumber()
					|| modul == EDmpModule.COPD.getModuleNumber() || modul == EDmpModule.KHK.getModuleNumber()
					|| modul == EDmpModule.HI.getModuleNumber() || modul == EDmpModule.CR.getModuleNumber()) {
				// CR also gets its own other-treatment register, which the ordering below places
				// after training.
				if (modul == EDmpModule.CR.getModuleNumber()) {
					otherTherapy = new Register("Sonstige Behandlung");
					cr = true;
				}
				eventsRegister = new Register("Relevante Ereignisse");
				medicationRegister = new Register("Medikamente");
				otherModules = true;
			}

			if (modul == EDmpModule.OST.getModuleNumber()) {
				ostOtherTreatment = new Register("Sonstige Befunde und nichtmedikamentöse Behandlung");
				ostMedTreatment = new Register("Medikamentöse Behandlung");
				ost = true;
			}
			if (modul == EDmpModule.RA.getModuleNumber()) {
				raMedicamentAndOther = new Register("Medikamentöse und sonstige Maßnahmen");
				ra = true;
			}
		}

		// ! Register ordering !
		registers.add(adminRegister);
		// Worked order for DM2 plus OST: admin, anamnesis, OST other treatment, OST medication,
		// events, medication, training, therapy, finish, nine registers; adding CR would put its
		// other-treatment register after training, and RA its register just before therapy.
		registers.add(anamnesisRegister);
		if (de)
			registers.add(deMedTreatment);
		if (ost) {
			registers.add(ostOtherTreatment);
			registers.add(ostMedTreatment);
		}
		if (otherModules) {
			// The events register is dropped when the only modules are AB or COPD in ED, matching
			// addAB and addCOPD, which then add no events panel; the register object still exists
			// but is not in registers.
			if (!specialBehaviour(docView))
				registers.add(eventsRegister);
			registers.add(medicationRegister);
		}
		registers.add(trainingRegister);
		if (cr)
			registers.add(otherTherapy);
		if (ra)
			registers.add(raMedicamentAndOther);
		registers.add(therapyRegister);
		registers.add(finishRegister);
	}

	/**
	 * Fixed eight-register layout with every CR register, independent of the document's modules.
	 */
	private void initCrRegisters() {

		adminRegister = new Register("Administrative Daten");
		anamnesisRegister = new Register("Anamnese- und Befunddaten");
		eventsRegister = new Register("Relevante Ereignisse");
		medicationRegister = new Register("Medikamente");
		trainingRegister = new Register("Schulung");
		otherTherapy = new Register("Sonstige Behandlung");
		therapyRegister = new Register("Behandlungsplanung");
		finishRegister = new Register("Abschluss");

		registers.add(adminRegister);
		registers.add(anamnesisRegister);
		registers.add(eventsRegister);
		registers.add(medicationRegister);
		registers.add(trainingRegister);
		registers.add(otherTherapy);
		registers.add(therapyRegister);
		registers.add(finishRegister);
	}

	/**
	 * Registers for BK with a documentation type other than VD/VD_NE: admin, anamnesis, current
	 * report, adjuvant treatment, therapy, metastasis, consulting, the optional planned treatment,
	 * then finish.
	 */
	private void initBkEDRgisters(AbstractDocView docView) {
		adminRegister = new Register("Administrative Daten");
		anamnesisRegister = new Register("Anamnese- und Behandlungsstatus");
		currentReportRegister = new Register("Aktueller Befundstatus");
		adjuvantTreatmentRegister = new Register("Behandlung");
		therapyRegister = new Register("Befunde und Therapie");
		therapyMetastasisRegister = new Register("Befunde und Therapie von Fernmetatasen");
		consultingRegister = new Register("Sonstige Befunde");

		// isBK_2024_04 is evaluated again below for the ordering; both calls must agree, and
		// addBKEd tests it a third time before filling this register.
		if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())) {
			plannedTreatmentRegister = new Register("Behandlungsplanung");
		}

		finishRegister = new Register("Abschluss");

		// ! Register ordering !
		registers.add(adminRegister);
		registers.add(anamnesisRegister);
		registers.add(currentReportRegister);
		registers.add(adjuvantTreatmentRegister);
		registers.add(therapyRegister);
		registers.add(therapyMetastasisRegister);
		registers.add(consultingRegister);

		if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())) {
			registers.add(plannedTreatmentRegister);
		}

		registers.add(finishRegister);
	}

	/**
	 * Registers for BK with VD or VD_NE type: admin, status, events, treatment, consulting, the
	 * optional planned treatment, then finish; anamnesis and the shared therapy register stay
	 * unassigned here.
	 */
	private void initBkVDRgisters(AbstractDocView docView) {
		adminRegister = new Register("Administrative Daten");
		BkVd_diagStateRegister = new Register("Behandlungsstatus");
		BkVd_eventsRegister = new Register("Aufgetretene Ereignisse");
		BkVd_therapyRegister = new Register("Behandlung");
		BkVd_consultingRegister = new Register("Sonstige Befunde");

		if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())) {
			plannedTreatmentRegister = new Register("Behandlungsplanung");
		}

		finishRegister = new Register("Abschluss");

		// ! Register ordering !
		registers.add(adminRegister);
		registers.add(BkVd_diagStateRegister);
		registers.add(BkVd_eventsRegister);
		registers.add(BkVd_therapyRegister);
		registers.add(BkVd_consultingRegister);

		if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())) {
			registers.add(plannedTreatmentRegister);
		}

		registers.add(finishRegister);
	}

	/**
	 * Tags every module panel with its module and with the documentation type the view reports for
	 * that module; the general panels are always tagged ED and GENERAL, whatever the modules' own
	 * types.
	 */
	private void setModuleTypeToPanel(AbstractDocView docView, ArrayList<EDmpModule> dmpModules) {
		for (EDmpModule modul : dmpModules) {
			// Relies on the module having a list in moduleToPanel; addModules puts one for each
			// module its switch handles.
			ArrayList<AbstractPanelView> panels = moduleToPanel.get(modul);
			for (Iterator<AbstractPanelView> iterator = panels.iterator(); iterator.hasNext();) {
				AbstractPanelView abstractPanelView = iterator.next();
				abstractPanelView.setModuleType(docView.getTypeAsEnum(modul.getModuleNumber()));
				abstractPanelView.setModule(modul);
			}
		}
		// set Documentation type to the general panels
		ArrayList<AbstractPanelView> panels = moduleToPanel.get(EDmpModule.GENERAL);
		for (Iterator<AbstractPanelView> iterator = panels.iterator(); iterator.hasNext();) {
			AbstractPanelView abstractPanelView = iterator.next();
			abstractPanelView.setModuleType(EDmpModuleTypeShort.ED);
			abstractPanelView.setModule(EDmpModule.GENERAL);
		}
	}

	/**
	 * Returns the field itself rather than a copy, so callers see this loader's live register
	 * order.
	 */
	public Vector<Register> getRegisters() {
		return registers;
	}

	/**
	 * Calls one adder per module, in list order; a module without a case adds no panels and gets
	 * no moduleToPanel entry.
	 */
	private void addModules(AbstractDocView docView, ArrayList<EDmpModule> dmpModules) {
		for (EDmpModule modul : dmpModules) {
			switch (modul) {
			case DM1:
				addDMI(docView);
				break;
			case DM2:
				addDMII(docView);
				break;
			case AB:
				addAB(docView);
				break;
			case KHK:
				addKHK(docView);
				break;
			case COPD:
				addCOPD(docView);
				break;
			case HI:
				addHI(docView);
				break;
			case CR:
				addCR(docView);
				break;
			case DE:
				addDE(docView);
				break;
			case RA:
				addRA(docView);
				break;
			case OST:
				addOST(docView);
				break;
			case BK:
				// Same VD/VD_NE test the constructor used, so the BK panels go into the registers
				// that were created for that layout.
				String documentationType = docView.getDtoDoc().getState(EDmpModule.BK.getModuleNumber())
						.getDocumentationType();
				
				if (documentationType.equals(EDmpModuleTypeShort.VD.toString())
						|| documentationType.equals(EDmpModuleTypeShort.VD_NE.toString())) {
					addBKVd(docView);
				} else {
					addBKEd(docView);
				}

				break;

			default:
				break;
			}
		}
	}

	/**
	 * Refreshes the finish panel's module info, then sets its status icon and tooltip from the
	 * combined state of the given module numbers: INCORRECT if any module is incorrect, else
	 * INCOMPLETE if any is incomplete, else COMPLETE.
	 */
	public void setFinishPanelState(Collection<Integer> dmpModules, DtoDocumentation dtoDoc) {
		// Runs before the state check, so the module info is refreshed even when the state is
		// unknown and the icon is left unchanged.
		finishCont.setModulInfo();
		JLabel icon = finishCont.getPanel().getLblDocStatusIcon();
		boolean error = false;
		boolean incomplete = false;

		ECompletion state = getDocumentationState(dmpModules);
		// null means some module number had no panel list; the icon then keeps whatever it showed
		// before.
		if (state == null)
			return;
		switch (state) {
		case INCOMPLETE:
			incomplete = true;
			break;
		case INCORRECT:
			error = true;
			break;
		default:

		}

		// Error wins over incomplete, the same precedence getDocumentationState uses, so the
		// switch above only maps the state onto two flags.
		if (error) {
			// Icon image and tooltip come from the ECompletion constant, with the image loaded
			// from the view's configured icon path.
			icon.setIcon(ECompletion.INCORRECT.getIcon(docView.getViewinit().getIconPath()));
			icon.setToolTipText(ECompletion.INCORRECT.getDescription());
		} else {
			if (incomplete) {
				icon.setIcon(ECompletion.INCOMPLETE.getIcon(docView.getViewinit().getIconPath()));
				icon.setToolTipText(ECompletion.INCOMPLETE.getDescription());
			} else {
				icon.setIcon(ECompletion.COMPLETE.getIcon(docView.getViewinit().getIconPath()));
				icon.setToolTipText(ECompletion.COMPLETE.getDescription());
			}
		}
	}

	/**
	 * Combines getModuleState for each module number; the first module without panels makes the
	 * whole result null, and an empty collection yields COMPLETE. Example: DM2 INCOMPLETE and KHK
	 * INCORRECT give INCORRECT; DM2 INCOMPLETE and KHK COMPLETE give INCOMPLETE.
	 */
	public ECompletion getDocumentationState(Collection<Integer> dmpModules) {
		boolean error = false;
		boolean incomplete = false;

		// Each Integer is unboxed to int here, so a null element would throw.
		for (int modul : dmpModules) {
			ECompletion state = getModuleState(modul);
			if (state == null)
				return null;
			switch (state) {
			case INCOMPLETE:
				incomplete = true;
				break;
			case INCORRECT:
				error = true;
				break;
			default:
			}
		}
		if (error)
			return ECompletion.INCORRECT;
		else if (incomplete)
			return ECompletion.INCOMPLETE;
		else
			return ECompletion.COMPLETE;
	}

	/**
	 * Takes the module's own state and combines it with each general panel's status through
	 * ECompletion.add; how two states combine is decided there.
	 */
	public ECompletion getModuleState(int moduleNr) {
		ECompletion state = getModuleStateWithoutGeneralpanel(moduleNr);
		if (state == null)
			return null;
		ArrayList<AbstractPanelView> generalPanels = moduleToPanel.get(EDmpModule.GENERAL);
		// Every module's state includes the same GENERAL panels, so a general panel's status
		// counts once for each module checked.
		for (AbstractPanelView panel : generalPanels) {
			try {
				state = state.add(panel.getPanelStatus());
			} catch (IllegalAccessException e) {
				Logger.getInstance().error(this, e.getMessage(), e);
			}
		}
		return state;
	}

	/**
	 * Reduces one module's own panels with the precedence INCORRECT over INCOMPLETE over COMPLETE;
	 * returns null when the number maps to a module with no list, for example one whose adder
	 * never ran.
	 */
	private ECompletion getModuleStateWithoutGeneralpanel(int moduleNr) {
		ArrayList<AbstractPanelView> panelArray = moduleToPanel.get(ModuleMapping.map(moduleNr));
		if (panelArray == null) {
			return null;
		}
		boolean error = false;
		boolean incomplete = false;
		for (Iterator<AbstractPanelView> iterator = panelArray.iterator(); iterator.hasNext();) {
			AbstractPanelView panel = iterator.next();
			ECompletion state = panel.getPanelStatus();
			// Switching on the status needs each panel to return a non-null ECompletion; any value
			// other than the two handled counts as complete.
			switch (state) {
			case INCOMPLETE:
				incomplete = true;
				break;
			case INCORRECT:
				error = true;
				break;
			default:

			}
		}
		if (error)
			return ECompletion.INCORRECT;
		else if (incomplete)
			return ECompletion.INCOMPLETE;
		else
			return ECompletion.COMPLETE;
	}

	/**
	 * General panels for the shared layout. Each controller's panel goes into its register and
	 * into the GENERAL list used for status and type tagging.
	 */
	private void addGeneralPanels(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		// ---- status and administration data ----
		docStatusController = new DocStatusController(docView);
		adminRegister.add(docStatusController.getPanel());
		panelArray.add(docStatusController.getPanel());

		AdministrationDataController contAdministrationDataController = new AdministrationDataController(docView);
		adminRegister.add(contAdministrationDataController.getPanel());
		panelArray.add(contAdministrationDataController.getPanel());

		anamCont = new GenAnamnesisController(docView);
		anamnesisRegister.add(anamCont.getPanel());
		panelArray.add(anamCont.getPanel());
		// finishCont is created here, before addModules, because module adders pass their therapy
		// panels and controllers to it.
		finishCont = new FinishController(docView);
		finishRegister.add(finishCont.getPanel());
		panelArray.add(finishCont.getPanel());
		// The finish and status controllers are linked in both directions, and the status
		// controller also gets the administration data controller further down.
		finishCont.setDocStatusController(docStatusController);
		GeneralTherapyController genTheraCont = new GeneralTherapyController(docView);
		therapyRegister.add(genTheraCont.getPanel());
		panelArray.add(genTheraCont.getPanel());
		// The general therapy controller gets the finish controller created above, so the finish
		// controller must be built first.
		genTheraCont.setFinishController(finishCont);
		docStatusController.setFinishController(finishCont);
		docStatusController.setAdministrationDataController(contAdministrationDataController);
		moduleToPanel.put(EDmpModule.GENERAL, panelArray);
	}

	/**
	 * Variant of the general panels that creates the anamnesis panel before administration data
	 * and links only the status controller to the finish controller.
	 */
	private void addCrPanels(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		// ---- status and administration data ----
		docStatusController = new DocStatusController(docView);
		adminRegister.add(docStatusController.getPanel());
		panelArray.add(docStatusController.getPanel());

		anamCont = new GenAnamnesisController(docView);
		anamnesisRegister.add(anamCont.getPanel());
		panelArray.add(anamCont.getPanel());

		AdministrationDataController contAdministrationData = new AdministrationDataController(docView);
		adminRegister.add(contAdministrationData.getPanel());
		panelArray.add(docStatusController.getPanel());

		finishCont = new FinishController(docView);
		finishRegister.add(finishCont.getPanel());
		panelArray.add(finishCont.getPanel());

		GeneralTherapyController genTheraCont = new GeneralTherapyController(docView);
		therapyRegister.add(genTheraCont.getPanel());
		panelArray.add(genTheraCont.getPanel());

		docStatusController.setFinishController(finishCont);
		moduleToPanel.put(EDmpModule.GENERAL, panelArray);

	}

	/**
	 * BK general panels: status, administration data and finish only; anamCont is not created, so
	 * it stays null on this path.
	 */
	private void addGeneralBKPanels(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		// ---- status and administration data ----
		docStatusController = new DocStatusController(docView);
		adminRegister.add(docStatusController.getPanel());
		panelArray.add(docStatusController.getPanel());

		AdministrationDataController contAdministrationDataController = new AdministrationDataController(docView);
		adminRegister.add(contAdministrationDataController.getPanel());
		panelArray.add(contAdministrationDataController.getPanel());
		finishCont = new FinishController(docView);
		finishRegister.add(finishCont.getPanel());
		panelArray.add(finishCont.getPanel());

		docStatusController.setFinishController(finishCont);
		moduleToPanel.put(EDmpModule.GENERAL, panelArray);
	}

	/**
	 * DM1 panels: the anamnesis and events controllers are local, while medication, training and
	 * therapy come from lazy getters because KHK and the syncroniser link to the same instances.
	 */
	private void addDMI(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		AnamnesisDMController dmAnamCont = new AnamnesisDMController(docView);
		anamnesisRegister.add(dmAnamCont.getPanel());
		panelArray.add(dmAnamCont.getPanel());

		EventsDMController dmEventCont = new EventsDMController(docView);
		eventsRegister.add(dmEventCont.getPanel());
		panelArray.add(dmEventCont.getPanel());

		// Example: with modules [KHK, DM1], addKHK runs first and getDmMedCont() creates dmMedCont
		// for KHK's link; here the getter returns that same instance, so KHK points at the panel
		// actually shown in the medication register.
		medicationRegister.add(getDmMedCont().getPanel());
		panelArray.add(getDmMedCont().getPanel());

		trainingRegister.add(getDmTrainCont().getPanel());
		panelArray.add(getDmTrainCont().getPanel());

		therapyRegister.add(getDmTheraCont().getPanel());
		panelArray.add(getDmTheraCont().getPanel());
		// The therapy controller gets the syncroniser here and the finish controller gets its
		// panel; both use the getter's single instance.
		getDmTheraCont().setMultimorbideSyncroniser(multiMorbidSyncroniser);
		finishCont.setDm1TherapyPanel(getDmTheraCont().getPanel());

		// Cross-links are made only when KHK is in the document; the KHK side makes the reverse
		// links in addKHK.
		if (dmpModules.contains(EDmpModule.KHK)) {
			getDmMedCont().setKHKMedicationPanel(getKhkMedCont());
			getDmTrainCont().setKHKTrainingController(getKhkTrainCont());
		}
		moduleToPanel.put(EDmpModule.DM1, panelArray);

	}

	/**
	 * Same layout and links as addDMI, built from the dm_old controllers and reporting to
	 * finishContOld.
	 */
	private void addDMIOld(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		com.cg.cgsw.dmp.client.documentation.panels.dm_old.AnamnesisDMController dmAnamContOld = new com.cg.cgsw.dmp.client.documentation.panels.dm_old.AnamnesisDMController(
				docView);
		anamnesisRegister.add(dmAnamContOld.getPanel());
		panelArray.add(dmAnamContOld.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.dm_old.EventsDMController dmEventContOld = new com.cg.cgsw.dmp.client.documentation.panels.dm_old.EventsDMController(
				docView);
		eventsRegister.add(dmEventContOld.getPanel());
		panelArray.add(dmEventContOld.getPanel());

		medicationRegister.add(getDmMedContOld().getPanel());
		panelArray.add(getDmMedContOld().getPanel());

		trainingRegister.add(getDmTrainContOld().getPanel());
		panelArray.add(getDmTrainContOld().getPanel());

		therapyRegister.add(getDmTheraContOld().getPanel());
		panelArray.add(getDmTheraContOld().getPanel());
		getDmTheraContOld().setMultimorbideSyncroniser(multiMorbidSyncroniser);
		finishContOld.setDm1TherapyPanel(getDmTheraContOld().getPanel());

		if (dmpModules.contains(EDmpModule.KHK)) {
			getDmMedContOld().setKHKMedicationPanel(getKhkMedContOld());
			getDmTrainContOld().setKHKTrainingController(getKhkTrainContOld());
		}
		moduleToPanel.put(EDmpModule.DM1, panelArray);

	}

	/**
	 * DM2 counterpart built from dm2_old controllers; its KHK links use the khk_old medication and
	 * training getters.
	 */
	private void addDMIIOld(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		com.cg.cgsw.dmp.client.documentation.panels.dm2_old.AnamnesisDM2Controller dmAnamContOld = new com.cg.cgsw.dmp.client.documentation.panels.dm2_old.AnamnesisDM2Controller(
				docView);
		anamnesisRegister.add(dmAnamContOld.getPanel());
		panelArray.add(dmAnamContOld.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.dm2_old.EventsDM2Controller dmEventContOld = new com.cg.cgsw.dmp.client.documentation.panels.dm2_old.EventsDM2Controller(
				docView);
		eventsRegister.add(dmEventContOld.getPanel());
		panelArray.add(dmEventContOld.getPanel());

		medicationRegister.add(getDm2MedContOld().getPanel());
		panelArray.add(getDm2MedContOld().getPanel());

		trainingRegister.add(getDm2TrainContOld().getPanel());
		panelArray.add(getDm2TrainContOld().getPanel());

		therapyRegister.add(getDm2TheraContOld().getPanel());
		panelArray.add(getDm2TheraContOld().getPanel());
		finishContOld.setDm2TherapyPanel(getDm2TheraContOld().getPanel());
		getDm2TheraContOld().setMultimorbideSyncroniser(multiMorbidSyncroniser);

		if (dmpModules.contains(EDmpModule.KHK)) {
			getDm2MedContOld().setKHKMedicationPanel(getKhkMedContOld());
			getDm2TrainContOld().setKHKTrainingController(getKhkTrainContOld());
		}
		moduleToPanel.put(EDmpModule.DM2, panelArray);
	}

	/**
	 * KHK panels, with medication, training and therapy from shared getters; links to the DM1 and
	 * DM2 controllers are made only when those modules are present.
	 */
	private void addKHK(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();

		KhkAnamnesisController khkAnamCont = new KhkAnamnesisController(docView);
		anamnesisRegister.add(khkAnamCont.getPanel());
		panelArray.add(khkAnamCont.getPanel());

		KhkEventsController khkEventCont = new KhkEventsController(docView);
		eventsRegister.add(khkEventCont.getPanel());
		panelArray.add(khkEventCont.getPanel());

		medicationRegister.add(getKhkMedCont().getPanel());
		panelArray.add(getKhkMedCont().getPanel());

		trainingRegister.add(getKhkTrainCont().getPanel());
		panelArray.add(getKhkTrainCont().getPanel());

		therapyRegister.add(getKhkTheraCont().getPanel());
		panelArray.add(getKhkTheraCont().getPanel());
		// The anamnesis controller is given the KHK therapy panel, and the finish controller the
		// same panel; the getter guarantees one therapy instance for both.
		khkAnamCont.setCheckWight(getKhkTheraCont().getPanel());
		finishCont.setKhkTherapyPanel(getKhkTheraCont().getPanel());
		getKhkTheraCont().setMultimorbideSyncroniser(multiMorbidSyncroniser);

		// Whichever of addKHK or addDMI runs first, the getters on both sides return the same
		// controllers, so these links hold in either order.
		if (dmpModules.contains(EDmpModule.DM1)) {
			getKhkMedCont().setDm1Medication(getDmMedCont());
			getKhkTrainCont().setDm1TrainingController(getDmTrainCont());
		}
		if (dmpModules.contains(EDmpModule.DM2)) {
			getKhkMedCont().setDm2Medication(getDm2MedCont());
			getKhkTrainCont().setDm2TrainingController(getDm2TrainCont());
		}

		moduleToPanel.put(EDmpModule.KHK, panelArray);
	}

	/**
	 * Same as addKHK with khk_old controllers and finishContOld; its DM links use the dm_old and
	 * dm2_old getters.
	 */
	private void addKHKOld(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();

		com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkAnamnesisController khkAnamContOld = new com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkAnamnesisController(
				docView);
		anamnesisRegister.add(khkAnamContOld.getPanel());
		panelArray.add(khkAnamContOld.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkEventsController khkEventContOld = new com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkEventsController(
				docView);
		eventsRegister.add(khkEventContOld.getPanel());
		panelArray.add(khkEventContOld.getPanel());

		medicationRegister.add(getKhkMedContOld().getPanel());
		panelArray.add(getKhkMedContOld().getPanel());

		trainingRegister.add(getKhkTrainContOld().getPanel());
		panelArray.add(getKhkTrainContOld().getPanel());

		therapyRegister.add(getKhkTheraContOld().getPanel());
		panelArray.add(getKhkTheraContOld().getPanel());
		khkAnamContOld.setCheckWight(getKhkTheraContOld().getPanel());
		finishContOld.setKhkTherapyPanel(getKhkTheraContOld().getPanel());
		getKhkTheraContOld().setMultimorbideSyncroniser(multiMorbidSyncroniser);

		if (dmpModules.contains(EDmpModule.DM1)) {
			getKhkMedContOld().setDm1Medication(getDmMedContOld());
			getKhkTrainContOld().setDm1TrainingController(getDmTrainContOld());
		}
		if (dmpModules.contains(EDmpModule.DM2)) {
			getKhkMedContOld().setDm2Medication(getDm2MedContOld());
			getKhkTrainContOld().setDm2TrainingController(getDm2TrainContOld());
		}

		moduleToPanel.put(EDmpModule.KHK, panelArray);
	}

	/**
	 * AB panels; the events panel is skipped when AB is documented as ED, matching the check
	 * specialBehaviour uses to drop the events register.
	 */
	private void addAB(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		AbAnamnesisController abAnamCont = new AbAnamnesisController(docView);
		anamnesisRegister.add(abAnamCont.getPanel());
		panelArray.add(abAnamCont.getPanel());

		if (!checkForAbCopdEd(EDmpModule.AB.getModuleNumber(), docView)) {
			AbEventController abEventCont = new AbEventController(docView);
			eventsRegister.add(abEventCont.getPanel());
			panelArray.add(abEventCont.getPanel());
		}

		AbMedicationController abMedCont = new AbMedicationController(docView);
		medicationRegister.add(abMedCont.getPanel());
		panelArray.add(abMedCont.getPanel());

		AbTrainingController abTrainCont = new AbTrainingController(docView);
		trainingRegister.add(abTrainCont.getPanel());
		panelArray.add(abTrainCont.getPanel());

		// The therapy controller comes from the getter so setModulesToMMSyncroniser later passes
		// the same instance that owns this panel.
		therapyRegister.add(getAbTheraCont().getPanel());
		panelArray.add(getAbTheraCont().getPanel());
		getAbTheraCont().setMultimorbideSyncroniser(multiMorbidSyncroniser);
		finishCont.setAbTherapyPanel(getAbTheraCont().getPanel());

		moduleToPanel.put(EDmpModule.AB, panelArray);
	}

	/**
	 * ab_old variant of addAB; its therapy controller is assigned straight into abTheraContOld,
	 * and its panel goes to finishContOld.
	 */
	private void addAB_OLD(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbAnamnesisController abAnamCont = new com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbAnamnesisController(
				docView);
		anamnesisRegister.add(abAnamCont.getPanel());
		panelArray.add(abAnamCont.getPanel());

		if (!checkForAbCopdEd(EDmpModule.AB.getModuleNumber(), docView)) {
			com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbEventController abEventCont = new com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbEventController(
					docView);
			eventsRegister.add(abEventCont.getPanel());
			panelArray.add(abEventCont.getPanel());
		}

		com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbMedicationController abMedCont = new com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbMedicationController(
				docView);
		medicationRegister.add(abMedCont.getPanel());
		panelArray.add(abMedCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbTrainingController abTrainCont = new com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbTrainingController(
				docView);
		trainingRegister.add(abTrainCont.getPanel());
		panelArray.add(abTrainCont.getPanel());

		abTheraContOld = new com.cg.cgsw.dmp.client.documentation.panels.ab_old.AbTherapyController(docView);
		therapyRegister.add(abTheraContOld.getPanel());
		panelArray.add(abTheraContOld.getPanel());
		abTheraContOld.setMultimorbideSyncroniser(multiMorbidSyncroniser);
		finishContOld.setAbOldTherapyPanel(abTheraContOld.getPanel());

		moduleToPanel.put(EDmpModule.AB, panelArray);
	}

	/**
	 * HI panels; the anamnesis controller is linked to the HI therapy controller at the end.
	 */
	private void addHI(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		HiAnamnesisController hiAnamCont = new HiAnamnesisController(docView);
		anamnesisRegister.add(hiAnamCont.getPanel());
		panelArray.add(hiAnamCont.getPanel());

		HiEventController hiEventCont = new HiEventController(docView);
		eventsRegister.add(hiEventCont.getPanel());
		panelArray.add(hiEventCont.getPanel());

		HiMedicationController hiMedCont = new HiMedicationController(docView);
		medicationRegister.add(hiMedCont.getPanel());
		panelArray.add(hiMedCont.getPanel());

		HiTrainingController hiTrainCont = new HiTrainingController(docView);
		trainingRegister.add(hiTrainCont.getPanel());
		panelArray.add(hiTrainCont.getPanel());

		therapyRegister.add(getHiTheraCont().getPanel());
		panelArray.add(getHiTheraCont().getPanel());

		// Reads the hiTheraCont field directly; this works only because getHiTheraCont() above has
		// already assigned it.
		finishCont.setHiTherapyPanel(hiTheraCont.getPanel());
		hiAnamCont.setHiTherapyController(getHiTheraCont());
		hiTheraCont.setMultimorbideSyncroniser(multiMorbidSyncroniser);
		moduleToPanel.put(EDmpModule.HI, panelArray);
	}

	/**
	 * DE panels: the medication panel goes into deMedTreatment, created only when
	 * initOtherRegisters saw DE, and DE adds nothing to the events or medication registers.
	 */
	private void addDE(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		DeAnamnesisController deAnamCont = new DeAnamnesisController(docView);
		anamnesisRegister.add(deAnamCont.getPanel());
		panelArray.add(deAnamCont.getPanel());

		DeMedicamentController deMedTherapyCont = new DeMedicamentController(docView);
		deMedTreatment.add(deMedTherapyCont.getPanel());
		panelArray.add(deMedTherapyCont.getPanel());

		DeEducationController deEducationCont = new DeEducationController(docView);
		trainingRegister.add(deEducationCont.getPanel());
		panelArray.add(deEducationCont.getPanel());

		therapyRegister.add(getDeTherapyCont().getPanel());
		panelArray.add(getDeTherapyCont().getPanel());

		// Field access relies on getDeTherapyCont() having run just above.
		finishCont.setDeTherapyPanel(deTherapyCont.getPanel());
		deTherapyCont.setMultimorbideSyncroniser(multiMorbidSyncroniser);
		moduleToPanel.put(EDmpModule.DE, panelArray);
	}

	/**
	 * CR panels: education, medication and events first, then the CR other-therapy panel into
	 * otherTherapy, then the therapy panel.
	 */
	private void addCR(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();

		CrEducationController crEduCont = new CrEducationController(docView);
		trainingRegister.add(crEduCont.getPanel());
		panelArray.add(crEduCont.getPanel());
		CrMedicamentController crMedCont = new CrMedicamentController(docView);
		medicationRegister.add(crMedCont.getPanel());
		panelArray.add(crMedCont.getPanel());

		CrRelevantController crRelevantController = new CrRelevantController(docView);
		eventsRegister.add(crRelevantController.getPanel());
		panelArray.add(crRelevantController.getPanel());

		otherTherapy.add(getCrOtherTherapyCont().getPanel());
		// Reads the field that getCrOtherTherapyCont() assigned in the statement before.
		panelArray.add(crOtherTherapyCont.getPanel());

		therapyRegister.add(getCrTherapyCont().getPanel());
		panelArray.add(getCrTherapyCont().getPanel());

		// crTherapyCont was assigned by getCrTherapyCont() just above, so the finish controller
		// and syncroniser get that instance.
		finishCont.setCrTherapyPanel(crTherapyCont.getPanel());
		crTherapyCont.setMultimorbideSyncroniser(multiMorbidSyncroniser);
		moduleToPanel.put(EDmpModule.CR, panelArray);
	}

	/**
	 * RA panels; the combined medication and other-measures panel goes into raMedicamentAndOther,
	 * which exists only if initOtherRegisters saw RA.
	 */
	private void addRA(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		RaAnamnesisController raAnamCont = new RaAnamnesisController(docView);
		anamnesisRegister.add(raAnamCont.getPanel());
		panelArray.add(raAnamCont.getPanel());

		RaMedicamentAndOtherController raMedOtherCont = new RaMedicamentAndOtherController(docView);
		raMedicamentAndOther.add(raMedOtherCont.getPanel());
		panelArray.add(raMedOtherCont.getPanel());

		RaEducationController raEducationCont = new RaEducationController(docView);
		trainingRegister.add(raEducationCont.getPanel());
		panelArray.add(raEducationCont.getPanel());

		therapyRegister.add(getRaTherapyCont().getPanel());
		panelArray.add(getRaTherapyCont().getPanel());
		// The finish controller and the syncroniser get the controller through the field that
		// getRaTherapyCont() assigned above.
		this.finishCont.setRaTherapyPanel(raTherapyCont.getPanel());
		raTherapyCont.setMultimorbideSyncroniser(multiMorbidSyncroniser);
		moduleToPanel.put(EDmpModule.RA, panelArray);
	}

	/**
	 * OST panels across its two own registers plus anamnesis, training and therapy; the
	 * other-therapy controller is shared with the anamnesis and finish controllers.
	 */
	private void addOST(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		OstAnamnesisController ostAnamCont = new OstAnamnesisController(docView);
		anamnesisRegister.add(ostAnamCont.getPanel());
		panelArray.add(ostAnamCont.getPanel());

		// The getter assigns ostOtherTherapyCont, which the next statement and the links below
		// read directly.
		ostOtherTreatment.add(getOstOtherTherapyCont().getPanel());
		panelArray.add(ostOtherTherapyCont.getPanel());

		ostMedTreatment.add(getOstMedicamentCont().getPanel());
		panelArray.add(ostMedicamentCont.getPanel());

		OstEducationController ostEduCont = new OstEducationController(docView);
		trainingRegister.add(ostEduCont.getPanel());
		panelArray.add(ostEduCont.getPanel());

		// Both receive the same instance that owns the panel in ostOtherTreatment.
		ostAnamCont.setOstOtherTherapyCont(ostOtherTherapyCont);
		finishCont.setOstOtherTherapyCont(ostOtherTherapyCont);

		therapyRegister.add(getOstTherapyCont().getPanel());
		panelArray.add(getOstTherapyCont().getPanel());

		// ostTherapyCont is read directly after getOstTherapyCont() assigned it.
		finishCont.setOstTherapyPanel(ostTherapyCont.getPanel());
		ostTherapyCont.setMultimorbideSyncroniser(multiMorbidSyncroniser);
		moduleToPanel.put(EDmpModule.OST, panelArray);
	}

	/**
	 * BK ED panels, one per BK register, followed by the links between them: the anamnesis
	 * controller gets the diagnostic, adjuvant, therapy and metastasis panels, and the diagnostic
	 * controller gets the anamnesis panel and the adjuvant controller.
	 */
	private void addBKEd(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		BkAnamnesisController bkAnamCont = new BkAnamnesisController(docView);
		anamnesisRegister.add(bkAnamCont.getPanel());
		panelArray.add(bkAnamCont.getPanel());

		BkDiagnosticStateController bkDiagCont = new BkDiagnosticStateController(docView);
		currentReportRegister.add(bkDiagCont.getPanel());
		panelArray.add(bkDiagCont.getPanel());

		BkAdjuvantTreatmentController bkTreatmentCont = new BkAdjuvantTreatmentController(docView);
		adjuvantTreatmentRegister.add(bkTreatmentCont.getPanel());
		panelArray.add(bkTreatmentCont.getPanel());

		BkTherapyController bkTherapyCont = new BkTherapyController(docView);
		therapyRegister.add(bkTherapyCont.getPanel());
		panelArray.add(bkTherapyCont.getPanel());

		BkTherapyMetastasisController bkTheraMeta = new BkTherapyMetastasisController(docView);
		therapyMetastasisRegister.add(bkTheraMeta.getPanel());
		panelArray.add(bkTheraMeta.getPanel());

		BkConsultingController bkConsult = new BkConsultingController(docView);
		consultingRegister.add(bkConsult.getPanel());
		panelArray.add(bkConsult.getPanel());
		
		// Same isBK_2024_04 test as initBkEDRgisters; plannedTreatmentRegister is non-null only
		// when both agree.
		if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())) {
			plannedTreatmentRegister.add(getBkPlannedTreatmentCont().getPanel());
			panelArray.add(getBkPlannedTreatmentCont().getPanel());
		}

		// Links are set after all panels exist, since each setter receives another controller's
		// panel.
		bkAnamCont.setDiagPanel(bkDiagCont.getPanel());
		bkAnamCont.setAjuvantPanel(bkTreatmentCont.getPanel());
		bkAnamCont.setTherapyPanel(bkTherapyCont.getPanel());
		bkAnamCont.setTherapyMetastasisPanel(bkTheraMeta.getPanel());
		bkDiagCont.setAnamnesePanel(bkAnamCont.getPanel());
		bkDiagCont.setAdjuvantTreatmentController(bkTreatmentCont);
		finishCont.setBkAnamnesisController(bkAnamCont);
		moduleToPanel.put(EDmpModule.BK, panelArray);
	}

	/**
	 * bk_old variant of addBKEd without the planned-treatment panel and without the
	 * finish-controller and diagnostic-to-adjuvant links.
	 */
	private void addBKEd_OLD(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkAnamnesisController bkAnamCont = new com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkAnamnesisController(
				docView);
		anamnesisRegister.add(bkAnamCont.getPanel());
		panelArray.add(bkAnamCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkDiagnosticStateController bkDiagCont = new com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkDiagnosticStateController(
				docView);
		currentReportRegister.add(bkDiagCont.getPanel());
		panelArray.add(bkDiagCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkAdjuvantTreatmentController bkTreatmentCont = new com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkAdjuvantTreatmentController(
				docView);
		adjuvantTreatmentRegister.add(bkTreatmentCont.getPanel());
		panelArray.add(bkTreatmentCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkTherapyController bkTherapyCont = new com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkTherapyController(
				docView);
		therapyRegister.add(bkTherapyCont.getPanel());
		panelArray.add(bkTherapyCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkTherapyMetastasisController bkTheraMeta = new com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkTherapyMetastasisController(
				docView);
		therapyMetastasisRegister.add(bkTheraMeta.getPanel());
		panelArray.add(bkTheraMeta.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkConsultingController bkConsult = new com.cg.cgsw.dmp.client.documentation.panels.bk_old.BkConsultingController(
				docView);
		consultingRegister.add(bkConsult.getPanel());
		panelArray.add(bkConsult.getPanel());

		bkAnamCont.setDiagPanel(bkDiagCont.getPanel());
		bkAnamCont.setAjuvantPanel(bkTreatmentCont.getPanel());
		bkAnamCont.setTherapyPanel(bkTherapyCont.getPanel());
		bkAnamCont.setTherapyMetastasisPanel(bkTheraMeta.getPanel());
		bkDiagCont.setAnamnesePanel(bkAnamCont.getPanel());
		moduleToPanel.put(EDmpModule.BK, panelArray);
	}

	/**
	 * bkvd_old variant of addBKVd without the planned-treatment panel or the finish-controller
	 * link.
	 */
	private void addBKVd_OLD(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		com.cg.cgsw.dmp.client.documentation.panels.bkvd_old.BkDiagnosticStateController bkDiagCont = new com.cg.cgsw.dmp.client.documentation.panels.bkvd_old.BkDiagnosticStateController(
				docView);
		BkVd_diagStateRegister.add(bkDiagCont.getPanel());
		panelArray.add(bkDiagCont.getPanel());

		BKEventsController bkTreatmentCont = new BKEventsController(docView);
		BkVd_eventsRegister.add(bkTreatmentCont.getPanel());
		panelArray.add(bkTreatmentCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bkvd_old.BkTherapyController bkTherapyCont = new com.cg.cgsw.dmp.client.documentation.panels.bkvd_old.BkTherapyController(
				docView);
		BkVd_therapyRegister.add(bkTherapyCont.getPanel());
		panelArray.add(bkTherapyCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bkvd_old.BkConsultingController bkConsult = new com.cg.cgsw.dmp.client.documentation.panels.bkvd_old.BkConsultingController(
				docView);
		BkVd_consultingRegister.add(bkConsult.getPanel());
		panelArray.add(bkConsult.getPanel());
		bkTreatmentCont.setTherapy(bkTherapyCont.getPanel());
		bkDiagCont.setTherapy(bkTherapyCont.getPanel());

		moduleToPanel.put(EDmpModule.BK, panelArray);
	}

	/**
	 * BK VD panels: diagnostic state, events, therapy and consulting, each into its BkVd register,
	 * plus the planned-treatment panel when isBK_2024_04 holds.
	 */
	private void addBKVd(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		com.cg.cgsw.dmp.client.documentation.panels.bkvd.BkDiagnosticStateController bkDiagCont = new com.cg.cgsw.dmp.client.documentation.panels.bkvd.BkDiagnosticStateController(
				docView);
		BkVd_diagStateRegister.add(bkDiagCont.getPanel());
		panelArray.add(bkDiagCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bkvd.BKEventsController bkTreatmentCont = new com.cg.cgsw.dmp.client.documentation.panels.bkvd.BKEventsController(
				docView);
		BkVd_eventsRegister.add(bkTreatmentCont.getPanel());
		panelArray.add(bkTreatmentCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bkvd.BkTherapyController bkTherapyCont = new com.cg.cgsw.dmp.client.documentation.panels.bkvd.BkTherapyController(
				docView);
		BkVd_therapyRegister.add(bkTherapyCont.getPanel());
		panelArray.add(bkTherapyCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.bkvd.BkConsultingController bkConsult = new com.cg.cgsw.dmp.client.documentation.panels.bkvd.BkConsultingController(
				docView);
		BkVd_consultingRegister.add(bkConsult.getPanel());
		panelArray.add(bkConsult.getPanel());
		
		if (NewRecertificationHelper.isBK_2024_04(docView.getDtoDoc())) {
			plannedTreatmentRegister.add(getBkPlannedTreatmentCont().getPanel());
			panelArray.add(getBkPlannedTreatmentCont().getPanel());
		}

		// The events and diagnostic controllers both get the therapy panel, and the finish
		// controller gets the events controller.
		bkTreatmentCont.setTherapy(bkTherapyCont.getPanel());
		bkDiagCont.setTherapy(bkTherapyCont.getPanel());
		finishCont.setBkVdEventsController(bkTreatmentCont);

		moduleToPanel.put(EDmpModule.BK, panelArray);
	}

	/**
	 * DM2 panels; medication, training and therapy come from shared getters so KHK links and the
	 * syncroniser reach the same instances.
	 */
	private void addDMII(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();

		com.cg.cgsw.dmp.client.documentation.panels.dm2.AnamnesisDM2Controller dmAnamCont = new com.cg.cgsw.dmp.client.documentation.panels.dm2.AnamnesisDM2Controller(
				docView);
		anamnesisRegister.add(dmAnamCont.getPanel());
		panelArray.add(dmAnamCont.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.dm2.EventsDM2Controller dmEventCont = new com.cg.cgsw.dmp.client.documentation.panels.dm2.EventsDM2Controller(
				docView);
		eventsRegister.add(dmEventCont.getPanel());
		panelArray.add(dmEventCont.getPanel());

		medicationRegister.add(getDm2MedCont().getPanel());
		panelArray.add(getDm2MedCont().getPanel());
		// The medication controller is linked to the anamnesis controller created above;
		// finishCont gets the same anamnesis controller further down.
		getDm2MedCont().setAnamnesisDM2Controller(dmAnamCont);
		trainingRegister.add(getDm2TrainCont().getPanel());
		panelArray.add(getDm2TrainCont().getPanel());

		therapyRegister.add(getDm2TheraCont().getPanel());
		panelArray.add(getDm2TheraCont().getPanel());
		finishCont.setDm2TherapyPanel(getDm2TheraCont().getPanel());
		finishCont.setDm2AnamCont(dmAnamCont);
		getDm2TheraCont().setMultimorbideSyncroniser(multiMorbidSyncroniser);
		// Cross-links to KHK only when it is present; addKHK makes the reverse links through the
		// same getters.
		if (dmpModules.contains(EDmpModule.KHK)) {
			getDm2MedCont().setKHKMedicationPanel(getKhkMedCont());
			getDm2TrainCont().setKHKTrainingController(getKhkTrainCont());
		}

		moduleToPanel.put(EDmpModule.DM2, panelArray);
	}

	/**
	 * COPD panels; the events panel is left out when COPD is documented as ED, as in addAB.
	 */
	private void addCOPD(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		CopdAnamnesisController copdAnamCont = new CopdAnamnesisController(docView);
		anamnesisRegister.add(copdAnamCont.getPanel());
		panelArray.add(copdAnamCont.getPanel());
		if (!checkForAbCopdEd(EDmpModule.COPD.getModuleNumber(), docView)) {
			CopdEventController copdEventCont = new CopdEventController(docView);
			eventsRegister.add(copdEventCont.getPanel());
			panelArray.add(copdEventCont.getPanel());
		}

		CopdMedicationController copdMedCont = new CopdMedicationController(docView);
		medicationRegister.add(copdMedCont.getPanel());
		panelArray.add(copdMedCont.getPanel());

		CopdTrainingController copdTrainCont = new CopdTrainingController(docView);
		trainingRegister.add(copdTrainCont.getPanel());
		panelArray.add(copdTrainCont.getPanel());

		therapyRegister.add(getCopdTheraCont().getPanel());
		panelArray.add(getCopdTheraCont().getPanel());
		getCopdTheraCont().setMultimorbideSyncroniser(multiMorbidSyncroniser);
		// anamCont is null on the BK path, where no general anamnesis controller exists; otherwise
		// the COPD therapy controller is added to its observers.
		if (anamCont != null)
			anamCont.getObservers().add(getCopdTheraCont());

		finishCont.setCopdTherapyPanel(getCopdTheraCont().getPanel());
		moduleToPanel.put(EDmpModule.COPD, panelArray);

	}

	/**
	 * copd_old variant of addCOPD, without the anamnesis observer and reporting to finishContOld.
	 */
	private void addCOPD_Old(AbstractDocView docView) {
		ArrayList<AbstractPanelView> panelArray = new ArrayList<>();
		com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdAnamnesisController copdAnamContOld = new com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdAnamnesisController(
				docView);
		anamnesisRegister.add(copdAnamContOld.getPanel());
		panelArray.add(copdAnamContOld.getPanel());
		if (!checkForAbCopdEd(EDmpModule.COPD.getModuleNumber(), docView)) {
			com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdEventController copdEventContOld = new com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdEventController(
					docView);
			eventsRegister.add(copdEventContOld.getPanel());
			panelArray.add(copdEventContOld.getPanel());
		}

		com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdMedicationController copdMedContOld = new com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdMedicationController(
				docView);
		medicationRegister.add(copdMedContOld.getPanel());
		panelArray.add(copdMedContOld.getPanel());

		com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdTrainingController copdTrainContOld = new com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdTrainingController(
				docView);
		trainingRegister.add(copdTrainContOld.getPanel());
		panelArray.add(copdTrainContOld.getPanel());

		therapyRegister.add(getCopdTheraContOld().getPanel());
		panelArray.add(getCopdTheraContOld().getPanel());
		getCopdTheraContOld().setMultimorbideSyncroniser(multiMorbidSyncroniser);

		finishContOld.setCopdTherapyPanel(getCopdTheraContOld().getPanel());
		moduleToPanel.put(EDmpModule.COPD, panelArray);

	}

	/**
	 * Lazy getters: each creates its controller against docView on the first call and returns the
	 * same instance afterwards, so whichever adder runs first creates it and later links reuse it.
	 */
	private MedicationDMController getDmMedCont() {
		if (dmMedCont == null)
			dmMedCont = new MedicationDMController(docView);

		return dmMedCont;
	}

	/**
	 * Shared by addDMI and addKHK; the first caller creates it.
	 */
	private TrainingDMController getDmTrainCont() {
		if (dmTrainCont == null)
			dmTrainCont = new TrainingDMController(docView);
		return dmTrainCont;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.dm_old.MedicationDMController getDmMedContOld() {
		if (dmMedContOld == null)
			dmMedContOld = new com.cg.cgsw.dmp.client.documentation.panels.dm_old.MedicationDMController(docView);

		return dmMedContOld;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.dm_old.TrainingDMController getDmTrainContOld() {
		if (dmTrainContOld == null)
			dmTrainContOld = new com.cg.cgsw.dmp.client.documentation.panels.dm_old.TrainingDMController(docView);
		return dmTrainContOld;
	}

	/**
	 * Shared by addDMII and addKHK; the first caller creates it.
	 */
	private TrainingDM2Controller getDm2TrainCont() {
		if (dm2TrainCont == null)
			dm2TrainCont = new TrainingDM2Controller(docView);
		return dm2TrainCont;
	}

	/**
	 * Shared by addDMII and addKHK, which link it both ways when both modules are present.
	 */
	private MedicationDM2Controller getDm2MedCont() {
		if (dm2MedCont == null)
			dm2MedCont = new MedicationDM2Controller(docView);
		return dm2MedCont;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.dm2_old.TrainingDM2Controller getDm2TrainContOld() {
		if (dm2TrainContOld == null)
			dm2TrainContOld = new com.cg.cgsw.dmp.client.documentation.panels.dm2_old.TrainingDM2Controller(docView);
		return dm2TrainContOld;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.dm2_old.MedicationDM2Controller getDm2MedContOld() {
		if (dm2MedContOld == null)
			dm2MedContOld = new com.cg.cgsw.dmp.client.documentation.panels.dm2_old.MedicationDM2Controller(docView);
		return dm2MedContOld;
	}

	/**
	 * Every constructor path runs a general-panels method that assigns this, so after construction
	 * it holds the finish controller.
	 */
	public FinishController getFinishController() {
		return finishCont;
	}

	public com.cg.cgsw.dmp.client.documentation.panels.general_old.FinishController getFinishControllerOld() {
		return finishContOld;
	}

	/**
	 * Assigned by the general-panels method on either constructor path.
	 */
	public DocStatusController getDocStatusController() {
		return docStatusController;
	}

	/**
	 * Shared by addKHK, addDMI and addDMII, so the KHK medication panel shown is the one the DM
	 * controllers link to.
	 */
	private KhkMedicationController getKhkMedCont() {
		if (khkMedCont == null)
			khkMedCont = new KhkMedicationController(docView);
		return khkMedCont;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkMedicationController getKhkMedContOld() {
		if (khkMedContOld == null)
			khkMedContOld = new com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkMedicationController(docView);
		return khkMedContOld;
	}

	/**
	 * Shared by addKHK, addDMI and addDMII in the same way as the KHK medication controller.
	 */
	private KhkTrainingController getKhkTrainCont() {
		if (khkTrainCont == null)
			khkTrainCont = new KhkTrainingController(docView);
		return khkTrainCont;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkTrainingController getKhkTrainContOld() {
		if (khkTrainContOld == null)
			khkTrainContOld = new com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkTrainingController(docView);
		return khkTrainContOld;
	}

	/**
	 * Therapy getters feed both the adders and, through their fields, setModulesToMMSyncroniser.
	 */
	private TherapyDMController getDmTheraCont() {

		if (dmTheraCont == null)
			dmTheraCont = new TherapyDMController(docView);

		return dmTheraCont;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.dm_old.TherapyDMController getDmTheraContOld() {

		if (dmTheraContOld == null)
			dmTheraContOld = new com.cg.cgsw.dmp.client.documentation.panels.dm_old.TherapyDMController(docView);

		return dmTheraContOld;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.dm2.TherapyDM2Controller getDm2TheraCont() {

		if (dm2TheraCont == null)
			dm2TheraCont = new com.cg.cgsw.dmp.client.documentation.panels.dm2.TherapyDM2Controller(docView);

		return dm2TheraCont;
	}

	/**
	 * Both BK adders call this, so whichever runs creates the controller and the planned-treatment
	 * register shows its panel.
	 */
	private BkPlannedTreatmentController getBkPlannedTreatmentCont() {
		
		if(bkPlannedTreatmentCont == null) {
			bkPlannedTreatmentCont = new BkPlannedTreatmentController(docView);
		}
		
		return bkPlannedTreatmentCont;
	}
	/**
	 * The plain TherapyDM2Controller import comes from dm2_old, so this builds the dm2_old class,
	 * while the dm2 therapy controller is named by its full package.
	 */
	private TherapyDM2Controller getDm2TheraContOld() {

		if (dm2TheraContOld == null)
			dm2TheraContOld = new TherapyDM2Controller(docView);

		return dm2TheraContOld;
	}

	private KhkTherapyController getKhkTheraCont() {

		if (khkTheraCont == null)
			khkTheraCont = new KhkTherapyController(docView);

		return khkTheraCont;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkTherapyController getKhkTheraContOld() {

		if (khkTheraContOld == null)
			khkTheraContOld = new com.cg.cgsw.dmp.client.documentation.panels.khk_old.KhkTherapyController(docView);

		return khkTheraContOld;
	}

	private AbTherapyController getAbTheraCont() {

		if (abTheraCont == null)
			abTheraCont = new AbTherapyController(docView);

		return abTheraCont;
	}

	private CopdTherapyController getCopdTheraCont() {

		if (copdTheraCont == null)
			copdTheraCont = new CopdTherapyController(docView);

		return copdTheraCont;
	}

	private com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdTherapyController getCopdTheraContOld() {

		if (copdTheraContOld == null)
			copdTheraContOld = new com.cg.cgsw.dmp.client.documentation.panels.copd_old.CopdTherapyController(docView);

		return copdTheraContOld;
	}

	/**
	 * Created here before addHI reads hiTheraCont directly.
	 */
	private HiTherapyController getHiTheraCont() {

		if (hiTheraCont == null)
			hiTheraCont = new HiTherapyController(docView);

		return hiTheraCont;
	}

	/**
	 * Created here before addCR reads crOtherTherapyCont directly.
	 */
	private CrOtherTherapyController getCrOtherTherapyCont() {

		if (crOtherTherapyCont == null)
			crOtherTherapyCont = new CrOtherTherapyController(docView);

		return crOtherTherapyCont;
	}

	private CrTherapyController getCrTherapyCont() {

		if (crTherapyCont == null)
			crTherapyCont = new CrTherapyController(docView);

		return crTherapyCont;
	}

	private DeTherapyController getDeTherapyCont() {

		if (deTherapyCont == null)
			deTherapyCont = new DeTherapyController(docView);

		return deTherapyCont;
	}

	private RaTherapyController getRaTherapyCont() {

		if (raTherapyCont == null)
			raTherapyCont = new RaTherapyController(docView);

		return raTherapyCont;
	}

	/**
	 * Created here before addOST reads ostTherapyCont directly.
	 */
	private OstTherapyController getOstTherapyCont() {

		if (ostTherapyCont == null)
			ostTherapyCont = new OstTherapyController(docView);

		return ostTherapyCont;
	}

	private OstOtherTherapyController getOstOtherTherapyCont() {

		if (ostOtherTherapyCont == null)
			ostOtherTherapyCont = new OstOtherTherapyController(docView);

		return ostOtherTherapyCont;
	}

	/**
	 * Created here before addOST reads ostMedicamentCont directly for the module's panel list.
	 */
	private OstMedicamentController getOstMedicamentCont() {
		if (ostMedicamentCont == null)
			ostMedicamentCont = new OstMedicamentController(docView);
		return ostMedicamentCont;

	}

}
