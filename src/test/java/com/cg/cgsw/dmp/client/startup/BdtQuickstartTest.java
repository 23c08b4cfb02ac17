/*
 * Runs two ordered start tests on one prepared data folder. A service installation is set up once
 * and the assist folders are stored, then the Launcher is started with BDT calls that differ only
 * in one extra field pair. The first test sends a host function call through files in the
 * connector folder and checks that no window shows. The second answers the patient question and
 * checks that the patient data view opens without the main window. Both tests share the data
 * folder, the dmp.home property and the application state left in the JVM, so the order annotation
 * matters.
 */
package com.cg.cgsw.dmp.client.startup;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.cg.cgsw.communication.cgmAssist.AssistInitParameter;
import com.cg.cgsw.dmp.client.documentation.docRegistration.RegistrationOfDocStarter;
import com.cg.cgsw.dmp.client.patient.PatientDataView;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.testsupport.Gui;

/**
 * The AIS starts the installed program in silent mode (no window, it serves the host functions
 * of the AIS) and in the quickstart mode (documentation only, without the main window).
 */
@TestMethodOrder(OrderAnnotation.class)
class BdtQuickstartTest {

	/**
	 * Runs once before both tests; the data folder and the installation must exist before any
	 * Launcher starts.
	 */
	@BeforeAll
	static void installedService() throws Exception {
		AisFixture.newDataFolder("dmp-quickstart");
		// false installs a service, so besides the practice the doctor with the LANR of the BDT
		// file is stored.
		AisFixture.installed(false);
		Path assist = Files.createTempDirectory("assist");
		// Four fresh subfolders of one temporary folder, passed to AssistInitParameter in index
		// order 0 to 3.
		String[] folders = new String[4];
		for (int i = 0; i < folders.length; i++) {
			folders[i] = Files.createDirectory(assist.resolve("dir" + i)).toString();
		}
		AssistInitParameter.saveAssistParameterFromArgs(folders[0], folders[1], folders[2], folders[3]);
	}

	@Test
	@Order(1)
	void inSilentModeTheProgramShowsNoWindowAndAnswersTheAis() throws Exception {
		// the admin tool sets the silent mode, the BDT file of the call marks it with field 0190
		new UnrelatedDataService().saveUnrelatedDataWithMandant(EUnrelatedType.ADMINTOOL_PLAUSICHECK_SHOW_REDUCED_DMP, 3);
		AisFixture.writeBdt("ais-silent.bdt", "0190", "2");
		Gui.start(() -> new Launcher(AisFixture.args("ais-silent.bdt", "ais-silent-answer.bdt"), false));

		File connector = new File(System.getProperty("dmp.home"), "connector");
		File calls = new File(connector, "incoming/hostfunctions/dmpGetPatientDmps");
		Files.createDirectories(calls.toPath());
		// The call is written under a .tmp name and only then renamed to .properties, so the
		// .properties file appears with its full content in one step.
		File call = new File(calls, "call1.tmp");
		Files.write(call.toPath(), "patientid=4711\n".getBytes(StandardCharsets.UTF_8));
		assertTrue(call.renameTo(new File(calls, "call1.properties")));
		File answer = new File(connector, "outgoing/hostfunctions/dmpGetPatientDmps/call1/answer.properties");
		// Polls until the program has written the answer file for call1 below outgoing.
		Gui.waitFor(() -> answer.isFile() ? answer : null, "answer of the host function");

		// The data folder holds no documentation of patient 4711 yet, so the count in the answer
		// is expected to be 0.
		assertTrue(new String(Files.readAllBytes(answer.toPath()), StandardCharsets.UTF_8).contains("partcount=0"));
		for (Window window : Window.getWindows()) {
			assertFalse(window.isShowing(), window.toString());
		}
	}

	@Test
	@Order(2)
	void theQuickstartOpensOnlyTheDocumentationOfThePatient() throws Exception {
		// field 9901 of the call asks for the quickstart
		AisFixture.writeBdt("ais-quick.bdt", "9901", "1");
		Gui.start(() -> new Launcher(AisFixture.args("ais-quick.bdt", "ais-quick-answer.bdt"), false));

		// The patient of the call has not been stored in this data folder, so the program first
		// asks whether to create it.
		Gui.click(Gui.button(Gui.window("<Berger Klaus> wurde nicht gefunden"), "Ja"));
		Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof PatientDataView && window.isShowing()) {
					return window;
				}
			}
			return null;
		}, "patient data");
		// In quickstart the running application is the documentation starter instead of the main
		// view.
		assertTrue(Application.getInstance() instanceof RegistrationOfDocStarter);
		// The main window is the frame whose title holds the BSNR, as mainFrame in BdtStartTest
		// looks for it; no showing frame may carry it here.
		for (Frame frame : Frame.getFrames()) {
			assertFalse(frame.isShowing() && frame.getTitle().contains(AisFixture.BSNR), frame.getTitle());
		}
	}
}
