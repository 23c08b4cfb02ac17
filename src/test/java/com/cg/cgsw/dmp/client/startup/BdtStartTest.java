/*
 * Six ordered tests share one data folder and the application that the first test starts. Test 1
 * drives the first-run dialogs and the patient creation from a BDT call, and test 2 writes the
 * answer BDT for that patient. Tests 3, 5 and 6 reuse the call data held by ImportBdtFile and the
 * running MainView. Test 3 checks that failing BDT files leave the stored call untouched, test 4
 * only parses start arguments, and tests 5 and 6 swap the stored start parameter and put it back
 * in finally. Tests 2, 3, 5 and 6 therefore depend on the state left by test 1.
 */
package com.cg.cgsw.dmp.client.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.cg.cgsw.communication.file.BdtException;
import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.client.patient.PatientDataView;
import com.cg.cgsw.dmp.client.startup.CommandLineParser.CommandLinePaser;
import com.cg.cgsw.dmp.client.startup.CommandLineParser.DmpStartupArguments;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleType;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.testsupport.Gui;

/**
 * The AIS starts the program with a BDT file on a new data folder; practice, doctor and patient
 * are taken over, the main window opens, and the answer goes back to the AIS as a BDT file.
 */
@TestMethodOrder(OrderAnnotation.class)
class BdtStartTest {

	private static final String BDT = "ais-start.bdt";
	private static final String ANSWER = "ais-answer.bdt";

	@BeforeAll
	static void dataFolder() throws Exception {
		AisFixture.newDataFolder("dmp-bdtstart");
		// Removes an answer file left by an earlier run, so the wait for a non-empty answer in
		// test 2 cannot pass on old content.
		new File(AisFixture.AIS_FOLDER, ANSWER).delete();
	}

	@Test
	@Order(1)
	void aBdtStartTakesOverPracticeDoctorAndPatientAndOpensTheMainWindow() throws Exception {
		AisFixture.writeBdt(BDT);
		Gui.start(() -> new Launcher(AisFixture.args(BDT, ANSWER), false));

		// the first run with a BDT call installs a service; the unknown BSNR becomes a new practice
		Window bsnr = Gui.window("Neue BSNR als weitere Praxis");
		Gui.click(Gui.button(bsnr, "Neue BSNR"));
		Gui.click(Gui.button(bsnr, "Weiter"));
		Gui.click(Gui.button(shown(PracticeDialog.class), "Speichern"));
		Gui.click(Gui.button(Gui.window("Praxisdaten wurden erfolgreich gespeichert"), "OK"));
		Gui.click(Gui.button(shown(DoctorDialog.class), "Speichern"));
		Gui.click(Gui.button(Gui.window("Arztdaten wurden gespeichert"), "OK"));
		// Entries of getPracticeList have the form BSNR, " - ", name, e.g. "381234500 - Praxis Dr.
		// Sommer".
		assertEquals(AisFixture.BSNR + " - Praxis Dr. Sommer", new MedicalPracticeService().getPracticeList()[0]);
		assertTrue(new MedicalPracticeService().isLanrSaved(AisFixture.LANR));

		// Waits for the main frame, found by the BSNR in its title, before handling the patient
		// question.
		Gui.waitFor(() -> mainFrame(), "main window");
		Gui.click(Gui.button(Gui.window("<Berger Klaus> wurde nicht gefunden"), "Ja"));
		Gui.click(Gui.button(shown(PatientDataView.class), "Speichern"));
		// Polls until the service finds the patient by its AIS id 4711, i.e. until the patient
		// dialog has stored it.
		DtoPatientShow patient = Gui.waitFor(() -> new PatientService().getPatientData(AisFixture.PATIENT_AIS_ID, true),
				"patient saved");
		assertEquals("Berger", patient.getLastname());
		// The BDT birthday 15031950 of field 3103 comes back as 15.03.1950.
		assertEquals("15.03.1950", patient.getBirthday());
		assertEquals("A123456780", patient.getInsurancenr());
		assertEquals("104212505", patient.getInsuranceik());
	}

	@Test
	@Order(2)
	void onClosingTheDocumentationsOfThePatientGoBackToTheAisAsBdtFile() throws Exception {
		DtoPatientShow patient = new PatientService().getPatientData(AisFixture.PATIENT_AIS_ID, true);
		// A documentation of the patient must exist for the answer to hold the DMP lines checked
		// below.
		assertTrue(new DocumentationService().createDummyDocumentation(patient.getPatientId(), EDmpModuleType.DM2_ED));

		MainView main = Application.getInstance(MainView.class);
		// Runs the export in its own thread, leaving the test thread free to poll for the file.
		Gui.start(() -> main.getController().writeAisReport());
		File answer = new File(AisFixture.AIS_FOLDER, ANSWER);
		Gui.waitFor(() -> answer.length() > 0 ? answer : null, "answer BDT");
		// The length check passes as soon as the first bytes exist; the short pause gives the
		// writer time to finish before the file is read.
		Thread.sleep(500);

		String text = new String(Files.readAllBytes(answer.toPath()), StandardCharsets.ISO_8859_1);
		// Each expected line has the layout writeBdt also writes: three-digit length, four-digit
		// field, content, CRLF. Example: 013 + 8000 + 0020, where 013 is the 8 bytes of "80000020"
		// plus 5.
		assertTrue(text.startsWith("01380000020\r\n"), text);
		assertTrue(text.contains("01380006200\r\n"), text);
		// Field 3000 with 4711 carries the patient's AIS id back; "30004711" is 8 bytes, plus 5
		// gives 013.
		assertTrue(text.contains("01330004711\r\n"), text);
		// "6330DMP" is 7 bytes, plus 5 gives the length 012.
		assertTrue(text.contains("0126330DMP\r\n"), text);
		// Only the start of this line is matched; the rest of it is not fixed by the test.
		assertTrue(text.contains("6331DMP DM2 ED Nr. "), text);
		assertTrue(text.contains("01380000021\r\n"), text);
		assertTrue(new File(AisFixture.AIS_FOLDER, "dmpReport.xml").isFile());
	}

	@Test
	@Order(3)
	void aDamagedBdtFileIsRefusedAndTheDataOfTheCallStay() throws Exception {
		// The call data stored by the start in test 1; a failed parse must leave this same object
		// in place.
		DtoBdtShow call = ImportBdtFile.getInstance().getBdtData();
		ImportBdtFile bdt = ImportBdtFile.getInstance();

		ParseException broken = assertThrows(ParseException.class,
				() -> bdt.setBdtData(AisFixture.writeBdt("ais-broken.bdt", "310", "").getPath()));
		assertTrue(broken.getMessage().contains("Zeile 48"), broken.getMessage());
		// 31021950 is no calendar date, as February has no 31st, so the birthday cannot be parsed.
		assertThrows(ParseException.class, () -> bdt.setBdtData(AisFixture.writeBdt("ais-birthday.bdt", "3103", "31021950").getPath()));
		BdtException unknownGender = assertThrows(BdtException.class,
				() -> bdt.setBdtData(AisFixture.writeBdt("ais-gender.bdt", "3110", "U").getPath()));
		// the start ends on this text only if it is the one BdtChecker knows
		assertTrue(unknownGender.getMessage().startsWith("Bei diesem Patienten wurde das Geschlecht \"unbekannt\" übergeben.\n"));
		assertTrue(unknownGender.getMessage().endsWith("um diese Änderung vornehmen zu können.\n"));
		// The path is relative to the working directory, the same folder as AIS_FOLDER.
		assertThrows(java.io.FileNotFoundException.class, () -> bdt.setBdtData("target/ais-missing.bdt"));

		// None of the four failures replaced the stored call: it is still the same instance.
		assertSame(call, ImportBdtFile.getInstance().getBdtData());
		// Field 4110 of the call was 1229 and is kept as 31.12.2029, the last day of December
		// 2029.
		assertEquals("31.12.2029", call.getPatient().getCardvalidity());
	}

	@Test
	@Order(4)
	void startParametersOfTheAis() {
		// Each argument is a slash, an option and its value: /v. gives the folder ".", /fx the
		// file the AIS wrote, /fi the file the answer goes to, and /p the AIS patient id.
		DtoStartParameter dto = CommandLinePaser.parseArgumentsToDto(new String[] { "/v.", "/fxaus.bdt", "/fiein.bdt", "/p4711" });
		assertEquals(".", dto.getDirectory());
		assertEquals("aus.bdt", dto.getExportBdt());
		assertEquals("ein.bdt", dto.getImportBdt());
		assertEquals("4711", dto.getPatientIdAis());
		// Arguments of an AIS call mean no standalone start; other options such as /browser and
		// /kvConnectTest do.
		assertFalse(DmpStartupArguments.isStartedAsStandalone(new String[] { "/v.", "/fxaus.bdt" }));
		assertTrue(DmpStartupArguments.isStartedAsStandalone(new String[] { "/browser", "/kvConnectTest" }));
	}

	@Test
	@Order(5)
	void anExportWithoutStartParametersIsReportedAsFailed() throws Exception {
		DtoStartParameter call = ImportBdtFile.getInstance().getStartParameter();
		// Without start parameters the export must fail and show the message below.
		ImportBdtFile.getInstance().setStartParameter(null);
		try {
			MainView main = Application.getInstance(MainView.class);
			Gui.start(() -> main.getController().writeAisReport());
			Window failed = Gui.window("Die Datei für das Praxisverwaltungssystem konnte nicht geschrieben werden.");
			Gui.click(Gui.button(failed, "OK"));
			Gui.closed(failed);
		} finally {
			ImportBdtFile.getInstance().setStartParameter(call);
		}
	}

	@Test
	@Order(6)
	void anAisCallWithoutAnswerFileGetsTheReportAndNoMessage() throws Exception {
		DtoStartParameter call = ImportBdtFile.getInstance().getStartParameter();
		// Only folder and exported file are given; without /fi there is no answer file.
		ImportBdtFile.getInstance().setStartParameter(CommandLinePaser.parseArgumentsToDto(new String[] { "/v" + AisFixture.AIS_FOLDER, "/fx" + BDT }));
		File report = new File(AisFixture.AIS_FOLDER, "dmpReport.xml");
		// Deleted first, so the isFile check below proves that this run wrote the report.
		report.delete();
		try {
			MainView main = Application.getInstance(MainView.class);
			Thread flow = Gui.start(() -> main.getController().writeAisReport());
			// a message would keep the flow waiting
			flow.join(20000);
			assertFalse(flow.isAlive());
			assertTrue(report.isFile());
		} finally {
			ImportBdtFile.getInstance().setStartParameter(call);
		}
	}

	/**
	 * Polls until a showing window of the class exists and returns it typed; the simple class name
	 * labels the wait.
	 */
	private static <T extends Window> T shown(Class<T> type) {
		return Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			return null;
		}, type.getSimpleName());
	}

	/**
	 * Returns the showing frame whose title holds the BSNR, or null so that waitFor keeps polling.
	 */
	private static Frame mainFrame() {
		for (Frame frame : Frame.getFrames()) {
			if (frame.isShowing() && frame.getTitle().contains(AisFixture.BSNR)) {
				return frame;
			}
		}
		return null;
	}
}
