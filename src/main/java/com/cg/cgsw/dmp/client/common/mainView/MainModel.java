package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.client.controls.ExpiryDateStringComparator;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.AisExporter;
import com.cg.cgsw.dmp.client.documentation.DocModel;
import com.cg.cgsw.dmp.client.patient.PatientSearchModel;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStartState;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientAfterJoin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow.DtoPatientShowContact;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientTableHeader;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemCardReader;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserProfile;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EKVKStatus;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EHeaderData;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;
import com.cg.cgsw.dmp.objectcollection.entities.enums.IEmumWithIcon;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.dmp.objectcollection.mapping.PersonMapping;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

import java.io.IOException;

/**
 * Client-side model behind the main window. It forwards practice, patient, documentation and
 * settings requests to the domain services, and it builds the patient search table and its rows.
 */
public class MainModel 
{
	private IPatientService patientservice = new PatientService();
	private IMedicalPracticeService practiceservice = new MedicalPracticeService();
	private ISoftwareService softwareservice = new SoftwareService();
	private UnrelatedDataService unrelatedDataService = new UnrelatedDataService();
	IStatisticService statisticservice = new StatisticService();
	DocModel docModel = new DocModel();
	
	private ResourceReader labelreader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_GUI);
	
	public MainModel ()
	{
	}
	
	/**
	 * Returns the BSNR of the practive
	 * @return The BSNR
	 */
	public String getBSNR()
	{
		return practiceservice.getBsnr();
	}
	
	/**
	 * Gets all practive data for the dialog
	 * @return A DTO containing all data
	 */
	public DtoPracticeShow getPracticeData()
	{
		return practiceservice.getDtoPracticeShow();
	}
	
	/**
	 * Deletes a given patient from the database
	 * @param patid The id of the patient used internally
	 */
	public boolean patientRemove(String patid)
	{
		// The initial value is always replaced by the service result.
		boolean ret = true;

		ret = patientservice.patientRemove(patid);
		
		return ret;
		
	}
	
	/**
	 * Searches for patients with a given patient id
	 * @param search Patient Id
	 * @return Array with patient information
	 */
	public DtoPatientForSearch [] searchPatientByPatientId (String search)
	{
		return patientservice.searchPatientByPatientId(search);

	}
	
	/**
	 * 1st step of searching for a patient
	 * @param search Patient search string
	 * @return Dto[] containing patient search data
	 */
	public DtoPatientForSearch[] searchPatientFirstStep(String search)
	{
		return patientservice.searchPatientFirstStep(search);
	}

	/**
	 * 2nd step of searching for a patient
	 * @param dto dto containing patient data
	 */
	public void searchPatientSecondStep(DtoPatientForSearch dto)
	{
		patientservice.seachPatientSecondStep(dto);
	}

	
	/**
	 * Joins patient data
	 * @param patientId The patient id
	 * @param patient The patient datta
	 * @return The patient
	 * @throws DalException
	 */
	public DtoPatientAfterJoin joinNewPatient(String patientId, DtoPatientShow patient) throws DalException
	{
		return patientservice.joinNewPatient(patientId, patient);
	}
	
	/**
	 * Updates the patient
	 * @param patient The patient
	 * @return True if the update was successfull
	 * @throws DalException
	 */
	public boolean patientUpdate(DtoPatientShow patient) throws DalException
	{
		// The first flag is false here and true in the dummy-patient methods, which is the only
		// difference between the two kinds of save call.
		return patientservice.savePatientData(patient, false, false);
	}
	
	/**
	 * Returns the model for the patient view table
	 * @return The table model
	 */
	public PatientSearchModel getPatientViewModel(String search)
	{	
		// Header order sets the column indices that getColumnClass and generateNewRow rely on.
		// Index 2 holds the internal patient id, and its header is a fixed literal rather than a
		// resource label.
		String[] headers = {labelreader.getValue("CARD"),
							labelreader.getValue("CARDVALID_TO"),
							"interne Patientennummer (nicht sichtbar)",
							labelreader.getValue("PATIENT_NUMBER_SHORT"),
							labelreader.getValue("NAME"),
							labelreader.getValue("NAME_FIRST"),
					    	labelreader.getValue("BIRTHDAY"),
					    	labelreader.getValue("AGE"),
						    labelreader.getValue("GENDER_SHORT"),
					    	labelreader.getValue("DMI_SHORT"),
					    	labelreader.getValue("DMII_SHORT"),
						    labelreader.getValue("KHK_SHORT"),
						    labelreader.getValue("BK_SHORT"),
						    labelreader.getValue("COPD_SHORT"),
						    labelreader.getValue("AB_SHORT"),
						    labelreader.getValue("RA_SHORT"),
						    labelreader.getValue("OST_SHORT")};
		
		PatientSearchModel model = new PatientSearchModel(headers, search)
		{
			private static final long serialVersionUID = 1L;

			// The classes returned here must match the objects generateNewRow puts in the same
			// slots, so that sorting and rendering use the right type. For example, slot 1 holds
			// an ExpiryDateStringComparator and slot 7 an Integer.
			@Override
			public Class<?> getColumnClass(int columnIndex)
			{
				switch (columnIndex)
				{
					case 0:
						return IEmumWithIcon.class;
					case 1:
						return ExpiryDateStringComparator.class;
					case 3:
						return AlphanumericStringComparator.class;
					case 6:
						return CustomDate.class;
					case 7:
						return Integer.class;

					default: 
						return String.class;
				}
			}
		};
		
		return model;
	}
	
	/**
	 * Returns a patient object 
	 * @param table The jxtable containing the desired patient
	 * @param row The row
	 * @return The patient
	 */
	public Patient getPatientFromTable(CustomJXTable table, int row)
	{
		// The row is resolved to the hidden internal id rather than the displayed patient number,
		// and the full patient data is then reloaded from the service.
		Patient		 patient	=	null;
		String		patnumber	=	getInternalPatientNumber(table, row);
		
		IPatientService patientservice = new PatientService();
		
		DtoPatientShow dto = patientservice.getPatientData(patnumber, false);
		
		patient = PersonMapping.convertPatient(dto);

		return patient;
	}
	
	/**
	 * Returns the internal id from a row in a jxtable
	 * @param table The jxtable
	 * @param row The row
	 * @return The internal patient id
	 */
	public String getInternalPatientNumber(CustomJXTable table, int row)
	{
		return CustomJXTable.getInternalPatientId(table, row);
	}
	
	/**
	 * Returns the data of the card reader
	 * @return The data of the card reader which is currently in use
	 */
	public DtoSystemCardReader getReaderData()
	{
		ISoftwareService softwareservice = new SoftwareService();
		return softwareservice.getCardReader();
	}
	
	/**
	 * Gets the send state 
	 * @param today Date
	 * @return This information
	 */
	public String getSendState(String today)
	{
		// The result has two lines, overdue count first and due count second, separated by a
		// newline.
		DtoDocumentationStartState data = practiceservice.getPracticeToday(today);
		
		return labelreader.getValue("OVERDUE") + " - " + data.getOverDue() + "\n" +
			   labelreader.getValue("DUE") + " - "     + data.getDue();
	}
	
	/**
	 * Returns the systems default printer 
	 * @return The name of the printer
	 */
	public String getDefaultPrinter()
	{
		return softwareservice.getPrinterDefault();
	}
	
	/**
	 * Writes a DMP Stammdaten/Patientendatenreport
	 * @param reader The resource reader
	 */
	public void writeAisReport(IResourceReader reader)
	{
		AisExporter exporter = new AisExporter();
		exporter.writeAisReport(reader);
	
	}

	/**
	 * Generates a new row for the jxTable
	 * @param newRow
	 * @return Object[] with new row data
	 */
	public Object[] generateNewRow(DtoPatientForSearch newRow) {
		
		// Slots 9 to 17 hold one case number per DMP module. Any slot whose module does not occur
		// in the DMP list stays null.
		Object[] row = new Object[18];
		
		// Only a card status of exactly 1 counts as valid. Every other value, including unknown
		// ones, is shown as expired.
		if (newRow.getCardstatus() == 1)
		{
			row[0] = EKVKStatus.STATE_OK;
		}
		else
		{
			row[0] = EKVKStatus.STATE_EXPIRED;
		}
		row[1] = new ExpiryDateStringComparator(newRow.getCardValidTo());
		row[2] = newRow.getPatnumber();
		try 
		{
			// Sorting uses the AIS number when one is present, and falls back to the internal
			// patient number when it is null or empty. Both are trimmed first.
			if (newRow.getPatnumberAis() != null && !newRow.getPatnumberAis().isEmpty()) 
			{
				row[3] = new AlphanumericStringComparator(newRow.getPatnumberAis().trim());
			}
			else
			{
				row[3] = new AlphanumericStringComparator(newRow.getPatnumber().trim());
			}
		}
		catch (NumberFormatException e)
		{
			// Returning null drops the whole row, so callers must check for null before adding the
			// result to the table.
			Logger.getInstance().error(this, "Could not parse AISNumber: '" + newRow.getPatnumberAis() + "'", e);
			
			// abort, we cant parse non valid numbers
			return null;
		}
		row[4] = newRow.getLastname();
		row[5] = newRow.getFirstname();
		row[6] = new CustomDate (newRow.getBirthdate());
		// The age must be a numeric string, since it is trimmed and parsed here. A
		// NumberFormatException from this line is not caught by the block above and propagates to
		// the caller.
		row[7] = Integer.valueOf(newRow.getAge().trim());
		row[8] = newRow.getGender();
		// Modules are matched by exact, case-sensitive name, and unknown names are ignored. If a
		// module appears twice, the later entry's case number wins.
		for (int j = 0; j < newRow.getDmpList().size(); j++)
		{
			if (newRow.getDmpList().get(j).getModule().equals("DM1"))
			{
				row[9] = newRow.getDmpList().get(j).getCasenr();
			}
			if (newRow.getDmpList().get(j).getModule().equals("DM2"))
			{
				row[10] = newRow.getDmpList().get(j).getCasenr();
			}
			if (newRow.getDmpList().get(j).getModule().equals("KHK"))
			{
				row[11] = newRow.getDmpList().get(j).getCasenr();
			}
			if (newRow.getDmpList().get(j).getModule().equals("BK"))
			{
				row[12] = newRow.getDmpList().get(j).getCasenr();
			}
			if (newRow.getDmpList().get(j).getModule().equals("COPD"))
			{
				row[13] = newRow.getDmpList().get(j).getCasenr();
			}
			if (newRow.getDmpList().get(j).getModule().equals("AB"))
			{
				row[14] = newRow.getDmpList().get(j).getCasenr();
			}
			if (newRow.getDmpList().get(j).getModule().equals("HI"))
			{
				row[15] = newRow.getDmpList().get(j).getCasenr();
			}
			if (newRow.getDmpList().get(j).getModule().equals("DE"))
			{
				row[16] = newRow.getDmpList().get(j).getCasenr();
			}
			if (newRow.getDmpList().get(j).getModule().equals("CR"))
			{
				row[17] = newRow.getDmpList().get(j).getCasenr();
			}
		}
		return row;
	}

	/**
	 * Set patient activ and invalid deactivated
	 * @param patientId 
	 * @return true when Patient can be set Activ
	 */
	
	public boolean setPatientActiv(String patientId) {
		// Reactivation passes an empty string as the second argument and EInvalid.VALID as the new
		// state.
		return patientservice.setPatientsState(patientId, "", EInvalid.VALID);
		
	}

	public DtoDocumentationShort[] getDocumentationList(String patientNumber) {
		return statisticservice.getNotCompletedListByPatient(patientNumber);
	}

	public DtoPatientTableHeader getPatientTableHeaders() {
		return practiceservice.getPatientTableHeader();
	}
	
	/**
	 * Set the documentation type and create initial or follow up documentation.
	 * @param patientNumber
	 * @param  module 
	 * @return true if creation was successfull
	 * @throws DalException
	 */
	public boolean createDummyDocumentation(String patientNumber, EDmpModule module) throws DalException {		
		IDocumentationService documentationservice = new DocumentationService();
		ECreateDocumentation[] edType = documentationservice.checkForFistDocumentation(patientNumber);
		// Module numbers are 1-based, while the returned array is 0-based. For example, module
		// number 3 reads edType[2]. NONE means the patient has no documentation yet for this
		// module, so an initial one ("ED") is created. Otherwise a follow-up ("VD") is created.
		if (edType[module.getModuleNumber()-1].equals(ECreateDocumentation.NONE)){
			return documentationservice.createDummyDocumentation(patientNumber, ModuleMapping.map(module.getModuleNumber(), "ED"));
		}
		else{
			return documentationservice.createDummyDocumentation(patientNumber, ModuleMapping.map(module.getModuleNumber(), "VD")); 
		}		
	}
	
	/**
	 * Creates a dummy patient for testing
	 */
	public void createDummyPatient1()
	{
		DtoPatientShow patient = new DtoPatientShow();
		DtoPatientShowContact contact = patient.new DtoPatientShowContact();
		DtoKbvInsuranceShow insurance = new DtoKbvInsuranceShow();
		
		// Fixed ids 2100 to 2102 and AIS ids 1 to 3 keep the three dummy patients apart.
		patient.setPatientId("2100");
		patient.setTitle("K\u00f6nig");
		patient.setLastname("Wolle");
		patient.setFirstname("Peter");
		patient.setAdditionalname("Marc");
		patient.setHeadword("van");
		patient.setBirthday("01.01.1950");
		patient.setGender("m");
		patient.setFirstvisit("01.07.2017");
		patient.setPatientAisId("1");
		
		contact.setStreet("Bachstra\u00dfe");
		contact.setStreetnr("10");
		contact.setAdressline("A");
		contact.setZipcode("56070");
		contact.setResidence("Koblenz");
		contact.setCountrycode("D");
		contact.setPhonePrefix("0261");
		contact.setPhone("111111");
		contact.setEmail("Peter.Wolle@Mustermail.de");
		
		patient.setInsurancenr("J253634523");
		patient.setInsurancefund("AOK NORDWEST Bereich Schleswig-Holstein");
		patient.setInsurancekind("00");
		patient.setInsuranceik("101317004");
		patient.setInsurancetype("1");
		patient.setCardnr("01103");
		patient.setCardreaddate("01.07.2017");
		patient.setInsurancebegin("01.07.2017");
		patient.setCardvalidity("01.07.2025");
		
		// Both contact slots hold the same contact object, so a change through one slot is visible
		// through the other.
		DtoPatientShowContact[] contacts = new DtoPatientShowContact[2];
		contacts[0] = contact;
		contacts[1] = contact;
		
		patient.setContacts(contacts);
		
		// Any exception from saving is logged and not passed on, so the caller cannot tell it
		// happened.
		try
		{
			patientservice.savePatientData(patient, true, false);
		}
		catch (Exception e)
		{
			Logger.getInstance().error(this, "Could not save dummy patient '" + patient.getPatientId() + "'", e);
		}
	}

	/**

	 * Creates a dummy patient for testing
	 */
	public void createDummyPatient2()
	{
		DtoPatientShow patient = new DtoPatientShow();
		DtoPatientShowContact contact = patient.new DtoPatientShowContact();
		DtoKbvInsuranceShow insurance = new DtoKbvInsuranceShow();
		
		patient.setPatientId("2101");
		patient.setTitle("K\u00f6nigin");
		patient.setLastname("Golle");
		patient.setFirstname("Pia");
		patient.setAdditionalname("Maria");
		patient.setHeadword("von");
		patient.setBirthday("02.02.1960");
		patient.setGender("w");
		patient.setFirstvisit("02.07.2017");
		patient.setPatientAisId("2");
		
		contact.setStreet("Hauptstra\u00dfe");
		contact.setStreetnr("20");
		contact.setAdressline("B");
		contact.setZipcode("56070");
		contact.setResidence("Koblenz");
		contact.setCountrycode("D");
		contact.setPhonePrefix("0261");
		contact.setPhone("222222");
		contact.setEmail("Pia.Golle@Mustermail.de");
		
		patient.setInsurancenr("J253634524");
		patient.setInsurancefund("AOK NORDWEST Bereich Schleswig-Holstein");
		patient.setInsurancekind("00");
		patient.setInsuranceik("101317004");
		patient.setInsurancetype("1");
		patient.setCardnr("01102");
		patient.setCardreaddate("02.07.2017");
		patient.setInsurancebegin("01.07.2017");
		patient.setCardvalidity("01.07.2025");
		
		DtoPatientShowContact[] contacts = new DtoPatientShowContact[2];
		contacts[0] = contact;
		contacts[1] = contact;
		
		patient.setContacts(contacts);
		
		try
		{
			patientservice.savePatientData(patient, true, false);
		}
		catch (Exception e)
		{
			Logger.getInstance().error(this, "Could not save dummy patient '" + patient.getPatientId() + "'", e);
		}
	}

	/**
	 * Creates a dummy patient for testing
	 */
	public void createDummyPatient3()
	{
		DtoPatientShow patient = new DtoPatientShow();
		DtoPatientShowContact contact = patient.new DtoPatientShowContact();
		DtoKbvInsuranceShow insurance = new DtoKbvInsuranceShow();
		
		patient.setPatientId("2102");
		patient.setTitle("Landherrin");
		patient.setLastname("Langfeld");
		patient.setFirstname("Heike");
		patient.setAdditionalname("Brunhilde");
		patient.setHeadword("von");
		patient.setBirthday("03.03.1970");
		patient.setGender("w");
		patient.setFirstvisit("03.07.2017");
		patient.setPatientAisId("3");
		
		contact.setStreet("Bahnhofstra\u00dfe");
		contact.setStreetnr("30");
		contact.setAdressline("C");
		contact.setZipcode("56070");
		contact.setResidence("Koblenz");
		contact.setCountrycode("D");
		contact.setPhonePrefix("0261");
		contact.setPhone("333333");
		contact.setEmail("Heike.Langfeld@Mustermail.de");
		
		patient.setInsurancenr("J253634525");
		patient.setInsurancefund("AOK NORDWEST Bereich Schleswig-Holstein");
		patient.setInsurancekind("00");
		patient.setInsuranceik("101317004");
		patient.setInsurancetype("1");
		patient.setCardnr("01101");
		patient.setCardreaddate("01.07.2017");
		patient.setInsurancebegin("01.07.2017");
		patient.setCardvalidity("01.07.2025");
		
		DtoPatientShowContact[] contacts = new DtoPatientShowContact[2];
		contacts[0] = contact;
		contacts[1] = contact;
		
		patient.setContacts(contacts);
		
		try
		{
			patientservice.savePatientData(patient, true, false);
		}
		catch (Exception e)
		{
			Logger.getInstance().error(this, "Could not save dummy patient '" + patient.getPatientId() + "'", e);
		}
	}
	
	/**
	 * Recreates documentations and stores them
	 * @return Number of new documentations
	 * @throws IOException 
	 */
	public int generateAndSaveDocumentationXmlForAllDocumentations() throws IOException
	{
		// Returns the count reported by DocModel. IOException from rewriting the documentation
		// files is passed on to the caller.
		return docModel.recreateDocumentations();
	}
	
	/**
	 * Gets the user profile used in the main screen
	 * @return The user profile
	 */
	public DtoUserProfile getUserProfile()
	{
		return softwareservice.getUserProfile();
	}

	/**
	 * Returns information for the about screen
	 * @return Product name and version
	 */
	public String getSoftwareData() 
	{
		DtoHeadData headdata = softwareservice.getSoftwareData(EHeaderData.DMP.toString());
		// The version text is a fixed suffix on the product name read from the header data.
		return headdata.getProduct() + " 5.7.6003";
	}
	
	/**
	 * Gets if we should show the information message for the closure of the KV-Connect service
	 * @return True if the message should be shown
	 */
	public boolean isKVConnectEndMessageDue()
	{
		boolean ret = false;
		// The message is due only when the practice uses KV-Connect and the current user has no
		// stored show date yet. Once setKVConnectEndMessageShownDate has run for that user, this
		// returns false.
		if (practiceservice.isKVConnectUsed())
		{
			EUnrelatedType lastKVConnectNotification = EUnrelatedType.PARAM_KVCONNECT_ENDMESSAGE_SHOWDATE;
			
			if (!unrelatedDataService.DalUnrelatedQueries_doesUnrelatedEntryExistForCurrentUser(lastKVConnectNotification))
			{
				ret = true;
			}
		}
		
		return ret;
	}
	
	/**
	 * Sets that the message for the end of the kv-connect transmission has been shown
	 */
	public void setKVConnectEndMessageShownDate()
	{
		// Storing the current date-time under this key is what stops isKVConnectEndMessageDue from
		// returning true again for this user.
		unrelatedDataService.saveUnrelatedDataWithMandantForCurrentUser(EUnrelatedType.PARAM_KVCONNECT_ENDMESSAGE_SHOWDATE, 
				SystemDate.getDateTime());
	}
	
}
