/*
 * Matches a patient read from a BDT transfer against the local database at startup and reconciles
 * the two records. completeSearch drives the whole path: it checks whether the card may be read,
 * then searches first by exact data and then by second criteria with user confirmation. It
 * reactivates an inactive record, lets the user compare or join the data and saves the result.
 * Finally it hands the patient id to PatientSearchNotifier and, when the insurance changed and
 * documentation exists, offers the registration dialog. All lookups and saves go through one
 * PatientService instance, and the database id is also written into the BDT data held by the
 * ImportBdtFile singleton.
 */
package com.cg.cgsw.dmp.client.common;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.client.documentation.docRegistration.RegistrationOfDocView;
import com.cg.cgsw.dmp.client.documentation.docRegistration.UnregistrationModel;
import com.cg.cgsw.dmp.client.patient.PatientCompareControll;
import com.cg.cgsw.dmp.client.patient.PatientCompareView;
import com.cg.cgsw.dmp.client.patient.PatientFoundController;
import com.cg.cgsw.dmp.client.patient.PatientFoundView;
import com.cg.cgsw.dmp.client.patient.PatientJoinView;
import com.cg.cgsw.dmp.client.patient.PatientSearchNotifier;
import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;
import com.cg.cgsw.dmp.client.utlis.KvkDeactivation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientAfterJoin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EQuickStartMode;
import com.cg.cgsw.dmp.objectcollection.mapping.PersonMapping;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.system.SystemExitHandler;

import java.awt.event.ActionEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;

import org.apache.commons.lang.StringUtils;

public class PatientSeachAtStartup {

	/**
	 * Created once per instance and shared by every search, join, save and reactivation call
	 * below.
	 */
	private final IPatientService patientservice = new PatientService();
	private final ViewInitialization viewinit;
	private final JFrame mainFrame;
	private final PatientImporter patientImporter;
	/**
	 * Used only by askForNewED to read the patient's enrolled modules before the registration
	 * dialog opens.
	 */
	private final UnregistrationModel unregistrationModel;
	


	public PatientSeachAtStartup(ViewInitialization viewinit, JFrame mainFrame, PatientImporter patientImporter) {
		this.viewinit = viewinit;
		this.mainFrame = mainFrame;
		this.patientImporter = patientImporter;
		this.unregistrationModel = new UnregistrationModel();
	}
	
	/**
	 * The method returns early at several points, and each of those exits leaves the database
	 * untouched. patientFromBdt must carry a person and a card, since both are dereferenced
	 * without checks.
	 */
	public void completeSearch(Patient patientFromBdt) throws DalException {
		if(!mayCardBeRead(patientFromBdt)){
			JEditorPane message = KvkDeactivation.getMessage();
			OptionPane.showMessageDialog(null,
					message, "Fehler bei der Übergabe der Kartendaten",JOptionPane.ERROR_MESSAGE);
			
			// A refused card ends the application only in the two quick-start modes that run
			// without the normal main flow; in any other mode the method returns and nothing is
			// loaded.
			EQuickStartMode quickstartMode = DtoStartParameter.getQuickstartMode();
			if (quickstartMode == EQuickStartMode.AIS_DMP_WITHOUT_DOCUMENTATION || quickstartMode == EQuickStartMode.AIS_DOCUMENTATION_ONLY) {
				SystemExitHandler.exit(0);
			}
			return;
		}
		
	
			// Null means neither search found a match, or the user declined the proposed or listed
			// patients.
			DtoPatientShow patientInDb = searchForPatientInDatabase(patientFromBdt);
			if (patientInDb == null) {
				patientImporter.patientNotFoundAction(patientFromBdt);
				return;
			}
			
			// The database id is copied into the BDT patient and the singleton BDT data so that
			// later mappings of either refer to the stored record.
			String patientId = patientInDb.getPatientId();
			patientFromBdt.setPatnumber(patientId);
			DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
			if(bdtData != null && bdtData.getPatient() != null) {
				bdtData.getPatient().setPatientId(patientId);
			}
			
			// For an invalid record, YES reactivates and reloads it, NO exits the application, and
			// closing the dialog returns null, which stops here.
			if (!patientInDb.getInvalidity().equals(EInvalid.VALID)) {
				patientInDb = showPatientInactiveDialog(patientInDb.getPatientId());
				if(patientInDb == null){
					return; 
				}
			}
			// All three flags are computed against the record as loaded, before any join or update
			// replaces patientInDb, so the insurance check still sees the old values.
			boolean patientJoinNeeded = isPatientJoinNeeded(patientFromBdt, patientInDb);
			boolean patientUpdateNeeded = !arePatientDataEqual(patientFromBdt, patientInDb);
			boolean patientInsuranceChanged = patInsuranceHasChanged(patientFromBdt,patientInDb);
			
			if(patientJoinNeeded || patientUpdateNeeded) {
				DtoPatientShow modifiedPatient = showPatientCompareDialog(patientFromBdt, patientInDb);
				
				// Null covers both an aborted dialog and a dialog with nothing chosen to update;
				// the stored record is then loaded as it is, and the AIS id is set only on the
				// in-memory DTO without a save.
				if(modifiedPatient == null){
					setNewAisIdIfNeeded(patientFromBdt, patientInDb);
					loadThePatient(patientInDb);
					return;
				}
				if (modifiedPatient != null && patientJoinNeeded) {
					// A join needs a first visit, so an empty one defaults to today.
					if(modifiedPatient.getFirstvisit().isEmpty()) {
						modifiedPatient.setFirstvisit(UseCalendar.getToday());
					}
					DtoPatientAfterJoin dtoPatientAfterJoin;
					try {
						dtoPatientAfterJoin = patientservice.joinNewPatient(patientInDb.getPatientId(),
								modifiedPatient);
					} catch (Exception e) {
						Logger.getInstance().error(this, e);
						dtoPatientAfterJoin = null;
					}
					// A join that threw or returned nothing shows the error, then loads the record
					// under its unchanged old id.
					if (dtoPatientAfterJoin == null) {
						JOptionPane.showMessageDialog(null,
								"Die Patientenstammdaten enthalten ein falsches Format und konnten nicht übernommen werden."
								+ "\nBitte prüfen Sie diese Daten und versuchen es erneut." 
								+ "\n\nSollten weiterhin Probleme bestehen, setzen Sie sich bitte mit Ihrem Support in Verbindung.",
								"Fehler bei dem Aktualisieren der Patientenstammdaten", JOptionPane.ERROR_MESSAGE);
						patientInDb = findPatient(patientId);
						loadThePatient(patientInDb);
						return;
					}
					int newId = dtoPatientAfterJoin.getNewId();
					// The join gives the patient a new id, so the record is reloaded under that
					// id, and the old patientId is no longer valid.
					patientInDb = findPatient(Integer.toString(newId));
				} else if (modifiedPatient != null && patientUpdateNeeded) { 
					// The consolidated data replaces the stored record but keeps the stored first
					// visit.
					modifiedPatient.setFirstvisit(patientInDb.getFirstvisit());
					patientUpdate(modifiedPatient);
					patientInDb = findPatient(patientId);
				}
			}

			// Any reload above can yield null; the case is then treated like a patient who was
			// never found.
			if (patientInDb == null) {
				patientImporter.patientNotFoundAction(patientFromBdt);
				return;
			}


			// This final save runs on every path that reaches here. It carries the AIS id and GUID
			// from the BDT data and the card read status, and the patient is loaded only after the
			// save.
			setNewAisIdIfNeeded(patientFromBdt, patientInDb);
			setCardReadStatus(PersonMapping.convertPatient(patientFromBdt), patientInDb);
			patientInDb.setPatientAisGuid(patientFromBdt.getPatientAisGuid());
			patientUpdate(patientInDb);
			loadThePatient(patientInDb);
			Patient patient = PersonMapping.convertPatient(patientInDb);
			
			/* this dialog is shown only if the patient has at least one documentation */
			
			if(patientInsuranceChanged && (hasPatDocu(patient.getPatnumber()))){
				askForNewED(patient);
			}
			
			
	}
	
/**
 * this function checks whether vknr and cost unit of patient of database is 
 * the same as Bdt data or not
 * @param patientFromBdt
 * @param patientInDb
 * @return
 */
	private boolean patInsuranceHasChanged(Patient patientFromBdt, DtoPatientShow patientInDb) {
		// Only the first two characters of the stored insurance kind are compared with the card's
		// cost unit string; for example, a stored "ABX" is compared as "AB". If the stored kind is
		// shorter than two characters, both sides stay "" and only the card numbers decide.
		String vknrDB=patientInDb.getCardnr();
		String vknrBdt=patientFromBdt.getCard().getCardNumber();
		String insuranceKindDB ="";
		String insuranceKindBDT ="";
		if(patientInDb.getInsurancekind().length()>1) {
			insuranceKindDB=patientInDb.getInsurancekind().substring(0,2);
			insuranceKindBDT=patientFromBdt.getCard().getCostUnitString();
			
		}
		
		
		return !insuranceKindDB.equals(insuranceKindBDT) || !vknrDB.equals(vknrBdt);
	}

/**
 * this function shows a dialog telling the user that the health insurance has changed.
 * On yes(0) the enrolled modules are loaded and the registration dialog is shown.
 * @param patient
 */
	private void askForNewED(Patient patient) {
		int returnStatementDialog = OptionPane.getConfirmDialog(mainFrame, viewinit.getMessagereader().getValue("KK_CHANGED"), "Information",
				JOptionPane.OK_OPTION);
		// Only YES opens the registration dialog; any other answer leaves the patient as loaded.
		if (returnStatementDialog == JOptionPane.YES_OPTION) {
			unregistrationModel.getEnrolledModules(patient.getPatnumber());
			showEDDialog(patient);
		}

	}
	/**
	 * this function checks if a patient has a documentation in any DMP module or not.
	 * @param patNumber 
	 * @return 
	 */
	boolean hasPatDocu(String patNumber) {
		boolean hasPatDocu = false; 
		DocumentationService documentationService = new DocumentationService();
		// The returned array is indexed by module number minus one, so a module numbered 3 is read
		// from index 2.
		ECreateDocumentation[] types = documentationService.checkForFistDocumentation(patNumber);
		for (EDmpModule dmpModul: EDmpModule.values()) {
			// GENERAL and MULTI are skipped, and the first module whose entry is not NONE ends the
			// loop with true.
			if(dmpModul != EDmpModule.GENERAL && dmpModul != EDmpModule.MULTI) {
				if(!types[dmpModul.getModuleNumber()-1].equals(ECreateDocumentation.NONE)) {
					hasPatDocu = true;
					break;
				}
			}
		}
		
		return hasPatDocu;
	}

	
	private void showEDDialog(Patient patient) {
		// The flag is static, so setting it affects every RegistrationOfDocView, not just the one
		// built next.
		RegistrationOfDocView.bdtEdDialogAlreadyShown = true;
		RegistrationOfDocView regView = new RegistrationOfDocView(mainFrame, patient, true , true );
		regView.setDialogParameters(patient, viewinit);
	
		
	}
	/**
	 * Delegates the decision to KvkDeactivation; false makes completeSearch show the deactivation
	 * message instead of searching.
	 */
	private boolean mayCardBeRead(Patient patientFromBdt) {
		KvkDeactivation kvkDeactivation = new KvkDeactivation();
		return kvkDeactivation.checkIfValid(patientFromBdt);
	}
	
	
	private DtoPatientShow showPatientCompareDialog(Patient patientFromBdt, DtoPatientShow patientInDb) {
		DtoPatientShow patientConsolidation = null; 
		PatientCompareView patientCompareView = new PatientCompareView(mainFrame);
		// The dialog opens only when the compare controller finds a difference, and the
		// consolidated data is taken only when the user chose to update.
		if(!patientCompareView.getController().checkPatientsEquals(PersonMapping.convertPatient(patientFromBdt), patientInDb)) {
			patientCompareView.setListModels();
			String title = "Patientendatenaktualisierung" + " " + patientFromBdt.getPerson().getLastname() + ", " + patientFromBdt.getPerson().getFirstname() + ", " + patientFromBdt.getPerson().getBirthdate();
			patientCompareView.dialogInit(patientFromBdt.getCard().getRegistationtyp(), title);
			if(patientCompareView.isData2Update()) {
				patientConsolidation = patientCompareView.getController().getPatientConsolidation(); 
			}
		}
		// The result is read even when the dialog never opened, so ABORT alone yields null;
		// otherwise the consolidation is returned, which is null when nothing was taken over.
		PatientCompareControll.StateOfCompare statusOfDialogClosure = patientCompareView.getController().getResultOfCompare();
		if (statusOfDialogClosure == PatientCompareControll.StateOfCompare.ABORT) {
			return null;
		}
		else {
			return patientConsolidation;
		}
	}

	/**
	 * Both first visits default to today when empty, each side of the join dialog gets exactly one
	 * patient, and a successful join is reloaded under its new id.
	 */
	private DtoPatientShow startPatientJoin(Patient patientFromBdt, DtoPatientShow patientInDb) {
		if(patientInDb.getFirstvisit().isEmpty()) {
			patientInDb.setFirstvisit(UseCalendar.getToday());
		}
		if(patientFromBdt.getFirstvisit().isEmpty()) {
			patientFromBdt.setFirstvisit(UseCalendar.getToday());
		}
		DtoPatientShow[] patient1 = { PersonMapping.convertPatient(patientFromBdt) };
		DtoPatientShow[] patient2 = { patientInDb };
		PatientJoinView joinview = showJoinDialog(patient1, patient2);
		joinview.setSuccessMessage("Die Kartendaten wurden erfolgreich aktualisiert.");
		DtoPatientAfterJoin joinedPatients = joinview.getJoinPatients();
		if (joinedPatients == null) {
			return null;
		}
		int newId = joinedPatients.getNewId();
		return findPatient(Integer.toString(newId));
	}

	private boolean isPatientJoinNeeded(Patient patientFromBdt, DtoPatientShow patientInDb) {
		String lastnameDB = patientInDb.getLastname();
   		String lastnameBdt = patientFromBdt.getPerson().getLastname();
		String insurancenrDB = patientInDb.getInsurancenr();
		String insurancePolicyNumberBdt = patientFromBdt.getCard().getInsurancePolicyNumber();
        String insuranceikDB = patientInDb.getInsuranceik();
        String ikBDT = patientFromBdt.getCard().getHealthInsuranceId();
		String customPersonGroupDB = patientInDb.getCustompersongroup();
		String customPersonGroupBdt = patientFromBdt.getCard().getCustompersongroup();
        
		// A difference in any one of last name, IK, policy number or person group counts as a
		// join; other fields are left to arePatientDataEqual.
		return !lastnameDB.equals(lastnameBdt) || !insuranceikDB.equals(ikBDT) || !insurancenrDB.equals(insurancePolicyNumberBdt) || !customPersonGroupDB.equals(customPersonGroupBdt);
	}

	private boolean arePatientDataEqual(Patient patientFromBdt, DtoPatientShow patientInDb) {
		// The BDT patient is mapped to the DTO form first so PatientChecker can compare like with
		// like; completeSearch negates the result into its update flag.
		DtoPatientShow patientFromBdtAsDTO = PersonMapping.convertPatient(patientFromBdt);
		PatientChecker patientChecker = new PatientChecker();
		return patientChecker.checkPatientsEquals(patientFromBdtAsDTO, patientInDb);
	}

	private void setNewAisIdIfNeeded(Patient patientFromBdt, DtoPatientShow patientInDb) throws DalException {
		String patientBdtAisId = patientFromBdt.getPatnummberais();
		String patientDbAisId = patientInDb.getPatientAisId();
		// StringUtils.equals treats two nulls as equal, so a missing id on both sides changes
		// nothing; the change is made only on the DTO passed in.
		if (!StringUtils.equals(patientDbAisId, patientBdtAisId)) {
			patientInDb.setPatientAisId(patientBdtAisId);
		}
	}

	/**
	 * 
	 * @param patientFromBdt
	 * @return {@code DtoPatient} result of search of {@code patientFromBdt} in sqlite
	 * @throws DalException
	 */
	public DtoPatientShow searchForPatientInDatabase(Patient patientFromBdt) throws DalException {
		// The second-criteria search, which may open dialogs, runs only when the direct lookup
		// returns null.
		DtoPatientShow patientFromDatabase = loadPatientBasedOnIkOrNameAndBirthday(patientFromBdt);
		if (patientFromDatabase == null) {
			patientFromDatabase = searchViaSecondSearchCriteria(patientFromBdt);
		}
		return patientFromDatabase;
	}
/**
 * Searches via second criteria and lets the user confirm or select the matching patient.
 * @param patientFromBdt
 * @return
 */
	private DtoPatientShow searchViaSecondSearchCriteria(Patient patientFromBdt) {
		List<DtoPatientShow> results = patientservice.searchViaSecondSearchCriteria(patientFromBdt);
		List<DtoPatientForSearch> patientForSearch = convertToDtoForView(results);
		// A single hit still needs the user's confirmation. Several hits open a selection dialog,
		// and no hits return null.
		if (results.size() == 1) {
			DtoPatientShow patientFound = results.get(0);
			if(showPatientUnclearDialog(patientFromBdt, patientFound) == JOptionPane.YES_OPTION)
				return patientFound;
		} else if (results.size() > 1) {
			DtoPatientForSearch selectedPatient = showPatientSelectionDialog(patientForSearch);
			if (selectedPatient == null) {
				return null; 
			} else {
				// The selection row is a DtoPatientForSearch, so the full DtoPatientShow is loaded
				// by its patient number.
				return findPatient(selectedPatient.getPatnumber());
			}
		}
		return null;
	}

	/**
	 * Keeps the order of results, so rows in the selection table match the service's hit order.
	 */
	private List<DtoPatientForSearch> convertToDtoForView(List<DtoPatientShow> results) {
		List<DtoPatientForSearch> patientsForSearch = new ArrayList<>();
		for (DtoPatientShow result : results) {
			DtoPatientForSearch dtoPatientForSearch = PersonMapping.convertPatientForSearch(result);
			patientsForSearch.add(dtoPatientForSearch);
		}
		return patientsForSearch;
	}

	
		/**
		 * Only the internal id is passed on; nothing is saved here, so callers save first when
		 * they need the changes loaded.
		 */
		private void loadThePatient(DtoPatientShow patientInDb) {
			PatientSearchNotifier.notifyPatientSearchInternalId(patientInDb.getPatientId());
		}

		

	/**
	 * Passes name, birth date, IK and policy number to showPatientData; a null result sends
	 * searchForPatientInDatabase on to the second criteria.
	 */
	private DtoPatientShow loadPatientBasedOnIkOrNameAndBirthday(Patient patientFromBdt) throws DalException {
		String lastname = patientFromBdt.getPerson().getLastname();
		String firstname = patientFromBdt.getPerson().getFirstname();
		String birthdate = patientFromBdt.getPerson().getBirthdate();
		String healthInsuranceId = patientFromBdt.getCard().getHealthInsuranceId();
		String insurancePolicyNumber = patientFromBdt.getCard().getInsurancePolicyNumber();
		return patientservice.showPatientData(lastname, firstname, birthdate, healthInsuranceId,
				insurancePolicyNumber);
	}

	public boolean patientUpdate(DtoPatientShow patient) throws DalException {
		// Both flags are passed as false for every save made from this class.
		return patientservice.savePatientData(patient,false,false);
	}

	private DtoPatientShow updatePatientFromBdt(Patient patientFromBdt, DtoPatientShow patientsInDatabase)
			throws DalException {
		String patientId = patientsInDatabase.getPatientId();
		// The database id is set before mapping so the saved DTO overwrites the existing record.
		patientFromBdt.setPatnumber(patientId);
		DtoPatientShow bdtPatient = PersonMapping.convertPatient(patientFromBdt);		
		// Only on yes is the card data saved, keeping the stored first visit.
		if (showDataChangedDialog(patientFromBdt) == JOptionPane.YES_OPTION) {
			bdtPatient.setFirstvisit(patientsInDatabase.getFirstvisit());
			patientUpdate(bdtPatient);
			return findPatient(patientId);
		}
		return null;
	}

	/**
	 * 
	 * @param addonId -  is used to find patient in sqlite DB.
	 * @return {@link DtoPatientShow} found patient or null
	 */
	public DtoPatientShow findPatient(String addonId) {
		// The boolean is passed as false for every lookup made from this class.
		return patientservice.getPatientData(addonId,false);
	}

	void setCardReadStatus(DtoPatientShow patientread, DtoPatientShow patientInDatabase) {
		try {
			// A card read date counts only when it is non-empty and falls in the current quarter;
			// then both records get that date and the CARDREAD type. Otherwise both become
			// MANUALLY_INSERTED and the stored read date is kept.
			if (!patientread.getCardreaddate().isEmpty() && UseCalendar.isCurrentQuarter(patientread.getCardreaddate())) {
					patientInDatabase.setCardreaddate(patientread.getCardreaddate());
					
					patientInDatabase.setRecordtyp(ERecordtype.CARDREAD.getRecordNumber());
					patientread.setRecordtyp(ERecordtype.CARDREAD.getRecordNumber());
			} else {
				patientread.setRecordtyp(ERecordtype.MANUALLY_INSERTED.getRecordNumber());
				patientInDatabase.setRecordtyp(ERecordtype.MANUALLY_INSERTED.getRecordNumber());
			}
		} catch (ParseException e) {
			// On a parse error neither record type is changed, but the info line below is still
			// logged.
			Logger.getInstance().error(this, "Could not parse CardreadDate", e);
		}
		Logger.getInstance().info(this, "Updated patients cardreaddate to: " + patientread.getCardreaddate());
	}

	public boolean setPatientActiv(String patientId) {
		// Marks the record VALID with a fixed reason text; the result reports whether the service
		// succeeded.
		return patientservice.setPatientsState(patientId, "Reactivated via BDT-File", EInvalid.VALID );
	}

	

	private int showDataChangedDialog(Patient patientFromBdt) {
		String patientDataChange = viewinit.getMessagereader().getValue("PATIENT_DATA_CHANGE");
		String patientBasedata = viewinit.getLabelreader().getValue("PATIENT_BASEDATA");

		// The patient's name is embedded between the label and the change message so the user sees
		// whose data differs.
		return OptionPane.getConfirmDialog(mainFrame, viewinit.getLabelreader().getValue("PATIENT") + " <"
				+ patientFromBdt.getPerson().getLastname() + " " + patientFromBdt.getPerson().getFirstname() + "> "
				+ patientDataChange, patientBasedata, JOptionPane.YES_NO_OPTION);
	}

	private int showPatientUnclearDialog(Patient patientFromBdt, DtoPatientShow patientInDb) {
		String lastname = patientFromBdt.getPerson().getLastname();
		String firstname = patientFromBdt.getPerson().getFirstname();
		String lastnameDB = patientInDb.getLastname();
		String firstnameDB = patientInDb.getFirstname();
		String message = "Der Patient <" + lastname + " " + firstname + "> konnte nicht eindeutig im System erkannt werden.";
		String messageDB = "\nIst vielleicht folgender Patient gemeint? <" + lastnameDB + " " + firstnameDB + "> "; 
		// Returns the raw option so the caller can tell YES from NO or a closed dialog.
		return OptionPane.getConfirmDialog(mainFrame, message + messageDB, "Patientensuche uneindeutig", JOptionPane.YES_NO_OPTION);
	}

	private DtoPatientShow showPatientInactiveDialog(String patientId) {
		String patientFoundButNonactiv = viewinit.getMessagereader().getValue("PATIENT_FOUND_BUT_NONACTIV");
		String patientIsNonactiv = viewinit.getLabelreader().getValue("PATIENT_IS_NONACTIV");
		int returnStatementDialog = OptionPane.getConfirmDialog(mainFrame, patientFoundButNonactiv,
				patientIsNonactiv, JOptionPane.YES_NO_OPTION);

		if (returnStatementDialog == JOptionPane.YES_OPTION) {
			setPatientActiv(patientId);
			return findPatient(patientId);
		} else if (returnStatementDialog == JOptionPane.NO_OPTION) {
			// NO ends the application; the return after exit is reached only if the exit handler
			// returns.
			SystemExitHandler.exit(0);
			return null;
		} else {
			return null;
		}
	}

	private PatientJoinView showJoinDialog(DtoPatientShow[] patient1, DtoPatientShow[] patient2) {
		try {
			PatientJoinView joinview = new PatientJoinView(mainFrame, patient1, patient2, true);
			joinview.setModal(true);
			// The search controls are disabled or hidden because both sides are fixed to the two
			// given patients. The join button is renamed to describe a data update.
			joinview.getCbbFound1().setEnabled(false);
			joinview.getCbbFound2().setEnabled(false);
			joinview.getTxtSearch1().setVisible(false);
			joinview.getTxtSearch2().setVisible(false);
			joinview.getLblSearch1().setVisible(false);
			joinview.getLblSearch2().setVisible(false);
			joinview.getBtnHelp().setOpaque(false);
			joinview.getBtnJoin().setText("Daten aktualisieren");
			String patients_for_join = "Kartendatenaktualisierung";
			PatientSearchNotifier.notifyDialogInit(joinview,true,patients_for_join);
			return joinview;
		} catch (Exception e) {
			// Any failure while building the view is shown to the user and yields null.
			ExceptionHandler.showExcpetion(this, e);
			return null;
		}
	}

	private DtoPatientForSearch showPatientSelectionDialog(List<DtoPatientForSearch> patientForSearch) {
		PatientFoundView foundview = new PatientFoundView(mainFrame, patientForSearch);
		final List<DtoPatientForSearch> selectedPatients = new ArrayList<>();
		PatientFoundController foundviewController = foundview.getController();
		foundview.setModal(true);
		foundview.getTblPatient().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JButton btnPrint = foundview.getBtnPrint();
		JButton btnHelp = foundview.getBtnHelp();
		final JButton btnOpen = foundview.getBtnOpen();
		JButton btnExit = foundview.getBtnExit();
		// The open button gets its own action, which accepts exactly one selected row, stores it
		// in the final list and closes the dialog. With zero or several rows selected the dialog
		// stays open.
		btnOpen.setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				List<DtoPatientForSearch> selection = foundviewController.getSelectedPatients();
				if (selection.size() == 1) {
					selectedPatients.addAll(selection);
					foundview.dispose();
				}	
			}
		});
		btnPrint.setVisible(false);
		btnHelp.setVisible(false);
		// Removing the controller as listener keeps its own open handling from running alongside
		// the action above.
		btnOpen.removeActionListener(foundviewController);
		btnOpen.setText("Patient wählen");
		btnOpen.setOpaque(false);
		btnExit.setOpaque(false);

		PatientSearchNotifier.notifyDialogInit(foundview,true,"Patientensuche uneindeutig, bitte manuell auswählen.");
		System.out.println(selectedPatients.size());
		// The list is read once notifyDialogInit returns on the modal dialog; closing it with exit
		// leaves the list empty, which yields null.
		if (selectedPatients != null && selectedPatients.size() == 1) {
			return selectedPatients.get(0);
		}
		return null;
		
		
	}

	
}
