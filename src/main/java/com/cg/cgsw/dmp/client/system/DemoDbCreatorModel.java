/*
 * Creates demo data through the domain services. addNewPatient saves one synthetic patient with a
 * randomized birthdate, street number, insurance and card numbers, and can add one dummy
 * documentation for a random module. addDocumentation adds a dummy documentation for every DMP a
 * stored patient is enrolled in. One Random instance feeds all random values, and the controller
 * calls these methods once per progress step from its background thread.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientInactive;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.ArrayList;
import java.util.Random;

import org.joda.time.DateTime;

public class DemoDbCreatorModel {
	
	IMedicalPracticeService service;
	ISoftwareService softwareService;
	IPatientService patientService;
	IDocumentationService docService;
	
	Random r = new Random();

	
	public DemoDbCreatorModel() {
		service = new MedicalPracticeService();
		softwareService = new SoftwareService();
		patientService = new PatientService();
		docService = new DocumentationService();

	}
	
	
	/**
	 * Fetches a new patient id first and reuses it as AIS id and in the last name. Any exception
	 * during saving or documentation creation is swallowed, so the caller still counts the step as
	 * done.
	 */
	public void addNewPatient(boolean withDocumentation) {
		DtoPatientShow dtoPatientShow = new DtoPatientShow();
		DtoPatientShow.DtoPatientShowContact contact = dtoPatientShow.new DtoPatientShowContact();
		String patId = patientService.getNewPatientID();
		dtoPatientShow.setPatientId(patId);
		dtoPatientShow.setTitle("Demopatient");
		dtoPatientShow.setLastname("Musterfrau " + patId);
		dtoPatientShow.setFirstname("Demo");
		dtoPatientShow.setAdditionalname("");
		dtoPatientShow.setHeadword("von");
		dtoPatientShow.setBirthday(getRandomBirthdate());
		dtoPatientShow.setGender("w");
		dtoPatientShow.setFirstvisit("02.07.2017");
		dtoPatientShow.setPatientAisId(patId);
		
		contact.setStreet("Hauptstraße");
		contact.setStreetnr(Integer.toString(r.nextInt(200)+1));
		contact.setAdressline("B");
		contact.setZipcode("56070");
		contact.setResidence("Koblenz");
		contact.setCountrycode("D");
		contact.setPhonePrefix("0261");
		contact.setPhone("222222");
		contact.setEmail("test@mustermail.de");
		
		// nextInt gives 0 to 899999998, so nine digits follow the letter, from "A100000000" to
		// "A999999998".
		dtoPatientShow.setInsurancenr("A" + (100_000_000 + r.nextInt(899_999_999)));
		dtoPatientShow.setInsurancefund("AOK NORDWEST Bereich Schleswig-Holstein");
		dtoPatientShow.setInsurancekind("00");
		dtoPatientShow.setInsuranceik("101317004");
		dtoPatientShow.setInsurancetype("1");
		dtoPatientShow.setCardnr(Integer.toString(r.nextInt(99999)));
		dtoPatientShow.setCardreaddate("02.07.2019");
		dtoPatientShow.setInsurancebegin("01.07.2019");
		dtoPatientShow.setCardvalidity("01.07.2040");
		dtoPatientShow.setRecordtyp(1);
		
		DtoPatientShow.DtoPatientShowContact[] contacts = new DtoPatientShow.DtoPatientShowContact[2];
		contacts[0] = contact;
		contacts[1] = contact;
		dtoPatientShow.setContacts(contacts);
		
		try {
			patientService.savePatientData(dtoPatientShow, true, false);
			// zum Schluss optional eine Dokumentation anlegen
			if (withDocumentation) {
				createDocumentationForPatient(dtoPatientShow);
			}
		
		} catch (Exception e) {
			// errors while creating demo data are ignored
		}
		
	}
	
	private void createDocumentationForPatient (DtoPatientShow dtoPatientShow) {
		String patientId = dtoPatientShow.getPatientId();
		// Dokumentationsstatus je Modul
		ECreateDocumentation[] edType = docService.checkForFistDocumentation(patientId);
		EDmpModule module = getRandomEDmpModule();
		try {
			if (edType[module.getModuleNumber()-1].equals(ECreateDocumentation.NONE)) {
				docService.createDummyDocumentation(patientId, ModuleMapping.map(module.getModuleNumber(), "ED"));
			} else {
				docService.createDummyDocumentation(patientId, ModuleMapping.map(module.getModuleNumber(), "VD"));
			}

		} catch (DalException e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}
	
	/**
	 * The year falls between the current year minus 90 and minus 21, since nextInt(70) gives 0 to
	 * 69. Days stop at 27, so every month yields a valid date, formatted day.month.year with
	 * two-digit day and month, e.g. day 5 and month 3 give "05.03." plus the year.
	 */
	private String getRandomBirthdate() {

		DateTime now = DateTime.now();
		int birthyear = now.getYear() - 90 + r.nextInt(70);
		int birthday = 1 + r.nextInt(27);
		int birthmonth = 1 + r.nextInt(12);
		return String.format("%02d.%02d.%d", birthday, birthmonth, birthyear);
	}
	
	/**
	 * Draws 1 to 7 with equal probability, so each of the seven modules is picked about one time
	 * in seven; the value 7 falls to the default branch.
	 */
	private EDmpModule getRandomEDmpModule() {
		EDmpModule ret = null;
		int moduleId = 1 + r.nextInt(7);
		switch (moduleId) {
		case 1:
			ret = EDmpModule.DM2;
			break;
		case 2:
			ret = EDmpModule.BK;
			break;
		case 3:
			ret = EDmpModule.KHK;
			break;
		case 4:
			ret = EDmpModule.DM1;
			break;
		case 5:
			ret = EDmpModule.AB;
			break;
		case 6:
			ret = EDmpModule.COPD;
			break;
		default:
			ret = EDmpModule.HI;
			break;
		}
		return ret;
	}
	

	/**
	 * Each DMP entry gets one "VD" documentation for its mapped module; a DalException or
	 * NullPointerException for one entry is logged and the loop moves on to the next.
	 */
	public void addDocumentation(String patientId) {
		DtoPatientShow patientData = patientService.getPatientData(patientId,false);
		ArrayList<DtoPatientShow.DtoPatientShowDmp> dmpList = patientData.getDmpList();
		for (DtoPatientShow.DtoPatientShowDmp dmp:dmpList) {
			try {
				EDmpModule module = ModuleMapping.map(dmp.getModule());
				docService.createDummyDocumentation(patientId, ModuleMapping.map(module.getModuleNumber(), "VD"));
			} catch (DalException | NullPointerException e) {
				Logger.getInstance().error(this, e.getMessage(), e);
			}
		}
	}

	/**
	 * Supplies the patient list the controller walks through in the add-documentations mode.
	 */
	public DtoPatientInactive[] getActivePatients() {
		return patientService.getPatientsActive();
	}	
	
}
