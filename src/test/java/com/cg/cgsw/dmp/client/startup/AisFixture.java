package com.cg.cgsw.dmp.client.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import com.cg.cgsw.addon.dal.DalExceptionRuntime;
import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.domain.service.CostunitService;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;

/**
 * Data folder, base data and the BDT file of an AIS call for the start tests. The AIS folder is
 * "target" below the working directory: start parameters are split at "/", so on Linux only a
 * relative folder of one level can be passed.
 */
public final class AisFixture {

	public static final String BSNR = "381234500";
	public static final String LANR = "123456601";
	public static final String PATIENT_AIS_ID = "4711";
	public static final String AIS_FOLDER = "target";

	private AisFixture() {
	}

	/** Points the program at a new data folder and creates the database there (first run pending). */
	public static void newDataFolder(String name) throws IOException {
		System.setProperty("dmp.home", Files.createTempDirectory(name).toString());
		try {
			new DalHandler(true);
		} catch (DalExceptionRuntime e) {
			assertEquals(DalExceptionRuntime.EDalErrorRuntime.FIRST_RUN, e.getDalError());
		}
		// the trace question is answered beforehand
		new DalSystem().SystemDal_setAllowTrace("1");
		DtoKbvInsuranceShow insurance = new DtoKbvInsuranceShow();
		insurance.setIk("104212505");
		insurance.setVknr("38825");
		insurance.setName("AOK Rheinland/Hamburg");
		insurance.setOffice("Köln");
		insurance.setCostUnitGroup("01");
		insurance.setKind("1");
		insurance.setIkValidFrom("01.01.2000");
		insurance.setIkValidUpto("");
		insurance.setVknrValidFrom("01.01.2000");
		insurance.setVknrValidUpto("");
		insurance.setPrimaryCostUnit(true);
		assertTrue(new CostunitService().createIncurance(insurance));
		// connects again, as a later start of the program does
		try {
			new DalHandler(true);
		} catch (DalExceptionRuntime e) {
			assertEquals(DalExceptionRuntime.EDalErrorRuntime.FIRST_RUN, e.getDalError());
		}
	}

	/** Ends the first run as the given installation type with the practice (and for a service also the doctor) of the BDT file. */
	public static void installed(boolean standalone) throws Exception {
		SoftwareService software = new SoftwareService();
		software.setStandalone(standalone);
		software.setFirstRun(false);
		MedicalPracticeService practiceService = new MedicalPracticeService();
		DtoPracticeShow practice = new DtoPracticeShow();
		practice.setNumber(BSNR);
		practice.setPracticeName("Praxis Dr. Sommer");
		practice.setPracticeName2("");
		practice.setStreet("Hauptstr.");
		practice.setStreetnr("5");
		practice.setZipcode("50667");
		practice.setResidence("Köln");
		practice.setPhonePrefix("0221");
		practice.setPhone("123456");
		practice.setFaxPrefix("");
		practice.setFax("");
		practice.setPracticeType(practiceService.getPracticeData().getPracticeType()[0]);
		practice.setKvarea("Nordrhein");
		assertTrue(practiceService.PracticeDal_updatePractice(practice, true, false));
		if (!standalone) {
			DtoDoctorShow doctor = new DtoDoctorShow();
			doctor.setTitle("Dr. med.");
			doctor.setFirstname("Anna");
			doctor.setLastname("Sommer");
			doctor.setAdditonalname("");
			doctor.setToken("");
			doctor.setGender("w");
			doctor.setPhysicianIdAis("");
			doctor.setLanrs(new ArrayList<>(Arrays.asList(LANR, "", "", "")));
			assertTrue(new DoctorService().saveDoctorData(doctor, true, false));
		}
	}

	/**
	 * Writes the BDT file of an AIS call (ISO 8859-1, header, practice, doctor, patient Klaus Berger)
	 * into the AIS folder; extra holds further field/content pairs.
	 */
	public static File writeBdt(String fileName, String... extra) throws IOException {
		String today = new SimpleDateFormat("ddMMyyyy").format(new Date());
		List<String> fields = new ArrayList<>(Arrays.asList(
				"8000", "0020", "9106", "3", "9213", "02.10", "0102", "Muster Software GmbH", "0103", "Praxis-AIS",
				"0132", "5.2", "0121", "Am Markt 3", "0122", "56068", "0123", "Koblenz", "0124", "0261/998877",
				"0126", "Systemhaus Rhein", "0127", "Rheinallee 12", "0128", "50667", "0129", "Köln",
				"0201", BSNR, "0203", "Praxis Dr. Sommer", "0205", "Hauptstr. 5", "0215", "50667", "0216", "Köln",
				"0208", "0221/123456", "0212", LANR, "0211", "Sommer", "0219", "Dr. med.", "0220", "Anna", "9908", "W",
				"8000", "6100", "3000", PATIENT_AIS_ID, "3101", "Berger", "3102", "Klaus", "3103", "15031950",
				"3110", "1", "3107", "Lindenweg", "3109", "7", "3112", "50668", "3113", "Köln", "3114", "D",
				"3119", "A123456780", "3108", "1", "3116", "38", "4104", "38825", "4106", "00", "4109", today,
				"4110", "1229", "4111", "104212505", "4131", "00", "4132", "0", "4134", "AOK Rheinland/Hamburg"));
		fields.addAll(Arrays.asList(extra));
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < fields.size(); i += 2) {
			String content = fields.get(i) + fields.get(i + 1);
			text.append(String.format("%03d", content.getBytes(StandardCharsets.ISO_8859_1).length + 5)).append(content)
					.append("\r\n");
		}
		File file = new File(AIS_FOLDER, fileName);
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}

	/** The start parameters of the AIS: folder, the file it wrote and the file it reads back. */
	public static String[] args(String bdtFile, String answerFile) {
		return new String[] { "/v" + AIS_FOLDER, "/fx" + bdtFile, "/fi" + answerFile };
	}
}
