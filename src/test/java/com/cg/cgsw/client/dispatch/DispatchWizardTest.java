/*
 * Drives the dispatch assistant end to end through its Swing windows, against a database and
 * connector folders under a temporary home directory. A one-time seed stores a data acceptance
 * point that allows every dispatch way, a patient, and the assist directories. Each test saves a
 * complete documentation, walks the steps from the main menu with the Gui helpers, and checks the
 * files written, the database rows and the shared DispatchLocker state. The lock is a singleton
 * shared by all tests, so each path that opens the assistant waits until the lock is free again;
 * otherwise a later test would find the dispatch locked. The public static helpers also serve
 * other test classes, which seed their own home first.
 */
package com.cg.cgsw.client.dispatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.addon.dal.DalDispatch;
import com.cg.cgsw.addon.dal.DalExceptionRuntime;
import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.addon.dal.DalXmlReader;
import com.cg.cgsw.communication.cd.CDRECORDOutputAnalyzer;
import com.cg.cgsw.communication.cgmAssist.AssistInitParameter;
import com.cg.cgsw.client.dispatch.kim.KimReportView;
import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.communication.cgmAssist.KIMConnector;
import com.cg.cgsw.communication.mail.TelemailProgram;
import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.client.common.mainView.MainViewStatusBarController;
import com.cg.cgsw.dmp.client.common.mainView.MainViewTest;
import com.cg.cgsw.dmp.client.statistic.dialogs.RecallViewTableModel;
import com.cg.cgsw.dmp.client.statistic.dialogs.SendReportView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBurner;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTelemail;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDispatchMethod;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.DeviceService;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.testsupport.Gui;
import com.cg.cgsw.utilities.date.UseCalendar;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The dispatch assistant from its start as the menu calls it: selection, check, packing and sending by data medium,
 * e-mail and KIM, the protocol, the lock and the repeated send.
 */
public class DispatchWizardTest {

	/**
	 * Started once for the class; tests open the assistant through its menu, so it must exist
	 * before any test runs.
	 */
	private static MainView mainView;

	@BeforeAll
	static void seed() throws Exception {
		// A fresh directory for each run gives empty folders; home() resolves every test path
		// against this property.
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-dispatch").toString());
		// without a licence only the program's own debug mode enables the menu Versand
		mainView = MainViewTest.startStandalone("/debugNo");
		seedDispatch();
	}

	/** What a first run and the base data leave: practice, doctor and what {@link #seedDispatch()} adds. */
	public static void seedPractice() throws Exception {
		try {
			// Creating the handler sets up the database; the exception a new database raises is
			// swallowed so seeding can go on.
			new DalHandler(true);
		} catch (DalExceptionRuntime e) {
			// a new database asks for the installation type
		}
		new SoftwareService().setFirstRun(false);
		DtoPracticeShow practice = new DtoPracticeShow();
		practice.setNumber("381234500");
		practice.setPracticeName("Praxis am Markt");
		practice.setKvarea("38 Nordrhein");
		new MedicalPracticeService().PracticeDal_updatePractice(practice, true, false);
		DtoDoctorShow doctor = new DtoDoctorShow();
		doctor.setFirstname("Eva");
		doctor.setLastname("Roth");
		doctor.getLanrs().add("123456601");
		new DoctorService().saveDoctorData(doctor, true, false);
		// seedPractice ends in seedDispatch as well, so a caller needs only this one call.
		seedDispatch();
	}

	/**
	 * A data acceptance point with every dispatch way, a patient, the KIM user of the AIS and the connection to the
	 * assist service.
	 */
	private static void seedDispatch() throws Exception {
		DtoKbvSddaShow sdda = new DtoKbvSddaShow();
		sdda.setIkNumber("109999999");
		sdda.setName("DAS Nordrhein");
		sdda.setKvArea("38 Nordrhein");
		sdda.setEmailOrga("das@example.org");
		sdda.setKimEmail("das@kim.example.org");
		// The generated id of the new point is what the practice assignment below refers to.
		int sddaId = new DataPointService().createSdda(sdda);
		DtoKbvSddaPractice assignment = new DtoKbvSddaPractice();
		assignment.setDataacceptanceId(String.valueOf(sddaId));
		// All four ways are allowed and NONE is the default, so step three offers each way and
		// every test selects its own.
		assignment.setCryptData(true);
		assignment.setCryptEmail(true);
		assignment.setBurnCd(true);
		assignment.setKim(true);
		assignment.setDefaultSetting(EDispatchMethod.NONE);
		new DataPointService().saveDatapoint(assignment, true, false);

		PatientService patients = new PatientService();
		DtoPatientShow patient = new DtoPatientShow();
		// The new patient id doubles as the AIS id.
		patient.setPatientId(patients.getNewPatientID());
		patient.setPatientAisId(patient.getPatientId());
		patient.setLastname("Muster");
		patient.setFirstname("Max");
		patient.setBirthday("01.02.1950");
		patient.setGender("m");
		patient.setInsurancenr("A123456789");
		patient.setInsuranceik("104212505");
		patient.setInsurancefund("AOK Rheinland");
		patient.setInsurancekind("00");
		patient.setInsurancetype("1");
		patient.setCardvalidity("31.12.2099");
		patient.setRecordtyp(1);
		patients.savePatientData(patient, true, false);

		// Step three shows this address as the KIM sender, and the outgoing connector request
		// carries it as sender.
		DtoStartParameter.setKimUserName("praxis@kim.example.org");
		// Four directories, one for each argument of saveAssistParameterFromArgs, all under home
		// so each run starts with them empty.
		String[] dirs = new String[4];
		for (int i = 0; i < dirs.length; i++) {
			dirs[i] = Files.createDirectories(home().resolve("assist").resolve("dir" + i)).toString();
		}
		// The connector is a singleton, so initialising it once here serves every test that sends
		// by KIM or fetches answers.
		CgmAssistConnector.getInstance().initializeAssist(
				AssistInitParameter.saveAssistParameterFromArgs(dirs[0], dirs[1], dirs[2], dirs[3]), null);
	}

	/**
	 * Saves a complete DM2 documentation of the patient for the data acceptance point, as closing the documentation
	 * does.
	 *
	 * @return its number
	 */
	public static String saveCompleteDocumentation() {
		DocumentationService service = new DocumentationService();
		// The second argument matches the LANR seeded with the doctor.
		DtoDocumentation doc = service.createDocumentation("1", "123456601",
				Collections.singletonList(new DmpModul(EDmpModule.DM2, EDmpModuleTypeShort.ED, "1", "123456601")));
		// A complete, signed DM2 state is what the dispatch list then offers, as offered()
		// confirms in the tests.
		doc.getState(EDmpModule.DM2).setDocumentationState(ECompletion.COMPLETE.name());
		doc.getDocumentationEnd().setDocumentationSignature(UseCalendar.getToday());
		// A failed save fails the test here at once rather than later inside the assistant.
		assertTrue(service.saveDocumentation(doc, doc.getDocumentModulesEnum(), true, true));
		return doc.getDocumentNumber();
	}

	/**
	 * Lays an answer mail of the data acceptance point with its receipt (dmp_empfangsquittung) where the connector
	 * delivers it.
	 */
	public static Path answerMail(String plugin, String messageId, String inReplyTo, String receiptFor, String errorCode)
			throws Exception {
		// Path is connector/incoming/<plugin>/receivemails under home; the tests pass "kim" or
		// "kvconnect" as plugin.
		Path folder = Files.createDirectories(home().resolve("connector/incoming").resolve(plugin).resolve("receivemails"));
		// The receipt's messageid names the sent mail it answers. Its angle brackets are escaped,
		// so "<receipt1@kim>" becomes "&lt;receipt1@kim&gt;" and keeps the XML well formed. Any
		// error code other than "0" adds the error text that the KIM report preview later shows.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><dmp_empfangsquittung><paket><absender>das@kim.example.org"
				+ "</absender><absendedatum>2024-01-02T10:00:00</absendedatum><messageid>" + receiptFor.replace("<", "&lt;")
						.replace(">", "&gt;") + "</messageid><fehler_code>" + errorCode + "</fehler_code><fehlertext>"
				+ ("0".equals(errorCode) ? "" : "Paket nicht lesbar") + "</fehlertext></paket></dmp_empfangsquittung>";
		// A two-part MIME message: a plain text body, then the receipt as an XML attachment, with
		// In-Reply-To pointing at the sent mail.
		String mail = "Message-ID: " + messageId + "\r\nIn-Reply-To: " + inReplyTo + "\r\nSubject: DMP-Empfangsquittung\r\n"
				+ "MIME-Version: 1.0\r\nContent-Type: multipart/mixed; boundary=\"b1\"\r\n\r\n--b1\r\n"
				+ "Content-Type: text/plain; charset=UTF-8\r\n\r\nQuittung\r\n--b1\r\nContent-Type: application/xml\r\n"
				+ "Content-Disposition: attachment; filename=quittung.xml\r\n\r\n" + xml + "\r\n--b1--\r\n";
		// nanoTime as file name keeps two answers written in one run from overwriting each other.
		return Files.write(folder.resolve(System.nanoTime() + ".eml"), mail.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Read on each call, so it follows whichever test class set the property last.
	 */
	static Path home() {
		return Paths.get(System.getProperty("dmp.home"));
	}

	/**
	 * Returning null means "not yet", so Gui.waitFor keeps polling until a window of the type is
	 * showing; the simple name labels the wait.
	 */
	public static <T extends Window> T showing(Class<T> type) {
		return Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			return null;
		}, type.getSimpleName());
	}

	/** Starts the assistant from the menu and passes steps one and two; gives step three. */
	static StepThreeView toStepThree() {
		// Each Next opens the following window, which is waited for before the next click, so no
		// click lands on a window that is not yet showing.
		Gui.click(MainViewTest.menuItem(mainView, "1014"));
		StepOneView one = showing(StepOneView.class);
		Gui.click(one.getBtnNext());
		StepTwoView two = showing(StepTwoView.class);
		Gui.click(two.getBtnNext());
		return showing(StepThreeView.class);
	}

	static boolean offered(String docId) {
		// A documentation sent successfully drops out of this list, so the tests use it both to
		// confirm a send and to confirm a failure left the documentation in place.
		for (DtoDocumentationDispatch entry : new DocumentationService().getDispatchList()) {
			if (entry.getDocumentId().equals(docId)) {
				return true;
			}
		}
		return false;
	}

	/** Sends what step three shows to the folder and ends the assistant with a comment on the ticket. */
	static void sendToDataMedium(StepThreeView three, File target) {
		// Both settings are made on the event thread, where Swing components are to be changed.
		Gui.onEdt(() -> {
			three.getRbbDataMedium().setSelected(true);
			three.getTxtPath().setText(target.getPath());
		});
		Gui.click(Gui.named(three, "btnNext", JButton.class));
		StepFourView four = showing(StepFourView.class);
		Gui.type(Gui.named(four, "txtComment", JTextArea.class), "Bitte bestätigen");
		Gui.click(Gui.named(four, "btnNext", JButton.class));
		// Pressing OK on the success message ends the assistant.
		Gui.click(Gui.button(Gui.window("Alle Dokumentationen wurden erfolgreich"), "OK"));
		// The wait for the lock to clear keeps the next test from finding the dispatch still
		// locked.
		Gui.waitFor(() -> DispatchLocker.getInstance().isLocked() ? null : true, "unlock");
	}

	@Test
	void dataMediumDispatchWritesThePackagesAndTheProtocol() throws Exception {
		String docId = saveCompleteDocumentation();
		// The file stored for the DM2 state is fetched before the send, for comparison with what
		// gets packed.
		File stored = new DalXmlReader().readXmlKbvFile(
				new DocumentationService().getDocumentation(docId).getState(EDmpModule.DM2).getDocumentGuid());
		// a file built anew at the dispatch would carry a later creation time
		Thread.sleep(1000);
		File target = home().resolve("medium").toFile();
		sendToDataMedium(toStepThree(), target);

		// Exactly one DM2 index file: one package for the one documentation.
		File[] idx = target.listFiles((dir, name) -> name.startsWith("DMP_DM2_") && name.endsWith(".idx"));
		assertEquals(1, idx.length);
		// The package has the index's base name with .xkm, for example DMP_DM2_x.idx and
		// DMP_DM2_x.xkm, and is a zip whose first entry is the KBV XML.
		try (ZipFile packed = new ZipFile(new File(target, idx[0].getName().replace(".idx", ".xkm")))) {
			ZipEntry xml = packed.stream().findFirst().orElseThrow(AssertionError::new);
			String kbv = new String(packed.getInputStream(xml).readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(xml.getName().endsWith(".xml") && kbv.contains("levelone") && kbv.contains("Versichertennummer"));
			// what goes out is the XML stored when the documentation was closed
			assertEquals(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8), kbv);
		}
		// The index is a properties file; Anzahl is 1 for the one documentation, and Empfaenger
		// holds the IK number of the seeded data acceptance point.
		Properties index = new Properties();
		try (Reader reader = Files.newBufferedReader(idx[0].toPath())) {
			index.load(reader);
		}
		assertEquals("1", index.getProperty("Anzahl"));
		assertEquals("109999999", index.getProperty("Empfaenger"));

		// Once sent, the documentation leaves the dispatch list and appears in today's dispatch
		// list record. That record holds the step-four comment as its second info field, a
		// transport letter PDF naming the way, and a data medium label.
		assertFalse(offered(docId));
		DalDispatch dal = new DalDispatch();
		int listId = dal.DispatchDal_getDispatchListId(docId, UseCalendar.getToday());
		assertTrue(listId > 0);
		assertEquals(docId, dal.DispatchDal_getDispatchListDocumentations(listId).get(0).getDocumentId());
		assertEquals("Bitte bestätigen", dal.DispatchDal_getDispatchListInfo(listId)[1]);
		try (PDDocument ticket = Loader.loadPDF(dal.DispatchDal_getTransportLetter(listId))) {
			assertTrue(new PDFTextStripper().getText(ticket).contains("Versandweg: Datenträger"));
		}
		assertNotNull(dal.DispatchDal_getDataMediumLabel(listId));
	}

	@Test
	void eMailDispatchWithTelemailDeliversThePackages() throws Exception {
		// the mail program Telemail on the PATH (the build puts target/telemail-bin there), chosen as its settings store it
		Path program = Files.createDirectories(Paths.get("target", "telemail-bin")).resolve("telemail");
		// A shell script that starts TelemailProgram with this JVM and the class path location the
		// class was loaded from, passing all arguments through with "$@".
		Files.write(program, ("#!/bin/sh\nexec '" + Paths.get(System.getProperty("java.home"), "bin", "java") + "' -cp '"
				+ Paths.get(TelemailProgram.class.getProtectionDomain().getCodeSource().getLocation().toURI()) + "' "
				+ TelemailProgram.class.getName() + " \"$@\"\n").getBytes(StandardCharsets.UTF_8));
		// The script must be executable for the program to be run.
		assertTrue(program.toFile().setExecutable(true));
		DtoTelemail telemail = new DtoTelemail();
		telemail.setTelemail(true);
		telemail.setTimeout(30);
		new SoftwareService().setTelemail(telemail);
		String docId = saveCompleteDocumentation();
		StepThreeView three = toStepThree();
		// Only the way is chosen; step four is passed without a comment.
		Gui.onEdt(() -> three.getRbbEMail().setSelected(true));
		Gui.click(Gui.named(three, "btnNext", JButton.class));
		Gui.click(Gui.named(showing(StepFourView.class), "btnNext", JButton.class));
		Gui.click(Gui.button(Gui.window("Alle Dokumentationen wurden erfolgreich"), "OK"));
		Gui.waitFor(() -> DispatchLocker.getInstance().isLocked() ? null : true, "unlock");

		// Telemail delivered the mail to the data acceptance point with the package and its index
		File[] sent = home().resolve("telemail/sent").toFile().listFiles();
		assertEquals(1, sent.length);
		assertTrue(new String(Files.readAllBytes(new File(sent[0], "mail.txt").toPath()), StandardCharsets.UTF_8)
				.startsWith("An: das@example.org\n"));
		assertEquals(2, sent[0].list((dir, name) -> name.startsWith("DMP_DM2_")).length);
		assertFalse(offered(docId));
	}

	@Test
	void kimDispatchGoesThroughTheConnectorIntoTheOutbox() throws Exception {
		String docId = saveCompleteDocumentation();
		StepThreeView three = toStepThree();
		// Step three is prefilled with the KIM user set as a start parameter in the seed.
		assertEquals("praxis@kim.example.org", three.getTxtKimDoc().getText());
		Gui.onEdt(() -> three.getRbbKim().setSelected(true));
		Gui.click(Gui.named(three, "btnNext", JButton.class));

		KIMOutboxView outbox = showing(KIMOutboxView.class);
		JTable table = Gui.find(outbox, c -> c instanceof JTable).stream().map(JTable.class::cast).findFirst().get();
		// The outbox updates while sending goes on, so the wait polls until the single row reports
		// success, read from the description of its status icon.
		Gui.waitFor(() -> table.getRowCount() == 1 && "Erfolgreich versendet".equals(
				((ImageIcon) table.getModel().getValueAt(0, EKimOutboxColumns.DISPATCH_STATUS.getValue())).getDescription())
						? true : null, "sent KIM mail in the outbox");
		// The file name in the row is the package name, used below to find the .xkm in the
		// connector's request folder.
		String packageName = (String) table.getModel().getValueAt(0, EKimOutboxColumns.FILE_NAME.getValue());
		assertEquals("DM2", table.getModel().getValueAt(0, EKimOutboxColumns.MODULE.getValue()));

		// Each connector call is a folder under connector/outgoing/kim whose request.properties
		// carries recipient and sender.
		File[] calls = home().resolve("connector/outgoing/kim").toFile().listFiles();
		assertEquals(1, calls.length);
		Properties request = new Properties();
		try (Reader reader = Files.newBufferedReader(new File(calls[0], "request.properties").toPath())) {
			request.load(reader);
		}
		assertEquals("das@kim.example.org", request.getProperty("recipient"));
		assertEquals("praxis@kim.example.org", request.getProperty("sender"));
		assertTrue(new File(calls[0], packageName + ".xkm").isFile());
		assertFalse(offered(docId));
		// Unlike the other ways, the lock is already free while the outbox is still open.
		assertFalse(DispatchLocker.getInstance().isLocked());
		Gui.click(Gui.named(outbox, "btnOk", JButton.class));
		Gui.closed(outbox);

		// the receipt arrives as the status bar fetches KIM mail, and the KIM report shows it
		String messageId = new DalDispatch().DispatchDal_getAllKimDispatches()[0].getKvConnectMailReceived().getMessageId();
		answerMail("kim", "<receipt1@kim>", messageId, messageId, "1");
		// The status bar controller is registered before mails are fetched, as the comment above
		// describes the receipt arriving through the status bar.
		KIMConnector.addListener(new MainViewStatusBarController(null));
		KIMConnector.getInstance().receiveMails();
		// The wait ends once a receive date is stored, as null keeps it polling.
		Gui.waitFor(() -> new DalDispatch().DispatchDal_getAllKimDispatches()[0].getKimMailReceived().getDateReceived(),
				"saved receipt");
		// Shown through Gui.start because setVisible on a modal dialog does not return until the
		// dialog closes; showing() then finds it.
		Gui.start(() -> {
			KimReportView report = new KimReportView(null);
			report.pack();
			report.setModal(true);
			report.setVisible(true);
		});
		KimReportView report = showing(KimReportView.class);
		JTable receipts = (JTable) Gui.find(report,
				c -> c instanceof JTable && ((JTable) c).getModel().getColumnCount() == 5 && "Quittungen".equals(((JTable) c).getColumnName(3))).get(0);
		Gui.waitFor(() -> receipts.getModel().getRowCount() > 0 && "DM2".equals(receipts.getModel().getValueAt(0, 1)) ? true : null,
				"KIM dispatch in the report");
		assertEquals(1, receipts.getModel().getRowCount());
		assertEquals("Versand fehlgeschlagen", ((ImageIcon) receipts.getModel().getValueAt(0, 2)).getDescription());
		assertNotNull(receipts.getModel().getValueAt(0, 3));
		// the preview of the failed receipt gives its error text
		JTextPane preview = (JTextPane) Gui.find(report, c -> c instanceof JTextPane).get(0);
		// The row is selected in one event-thread task and the preview read in a later one, after
		// the selection has filled it.
		Gui.onEdt(() -> receipts.setRowSelectionInterval(0, 0));
		Gui.onEdt(() -> assertTrue(preview.getText().contains("Paket nicht lesbar"), preview.getText()));
		Gui.onEdt(report::dispose);
	}

	@Test
	void aLockedDispatchOpensNoAssistantUntilItIsUnlocked() throws Exception {
		// another workstation is sending
		assertTrue(DispatchLocker.getInstance().lockDispatch());
		// With the lock taken, starting the dispatch must show the warning instead of step one.
		Gui.start(() -> DispatchLocker.getInstance().startDispatch(null, ""));
		Gui.click(Gui.button(Gui.window("an einem anderen Arbeitsplatz"), "OK"));
		// Half a second gives a step one that opens anyway time to appear before the windows are
		// checked.
		Thread.sleep(500);
		for (Window window : Window.getWindows()) {
			assertFalse(window instanceof StepOneView && window.isShowing());
		}

		// After unlocking, starting the dispatch takes the lock itself, as the check below shows.
		DispatchLocker.getInstance().unlockDispatch();
		Gui.start(() -> DispatchLocker.getInstance().startDispatch(null, ""));
		StepOneView one = showing(StepOneView.class);
		assertTrue(DispatchLocker.getInstance().isLocked());
		// leaving the assistant releases the lock
		Gui.click(Gui.button(one, "Beenden"));
		Gui.closed(one);
		assertFalse(DispatchLocker.getInstance().isLocked());
	}

	@Test
	void aSentDocumentationIsSentAgainFromTheSendReport() throws Exception {
		String docId = saveCompleteDocumentation();
		sendToDataMedium(toStepThree(), home().resolve("first").toFile());
		// The id of the first dispatch list record is kept, to show that the resend creates a
		// second one with a higher id.
		int firstList = new DalDispatch().DispatchDal_getDispatchListId(docId, UseCalendar.getToday());

		// the rows the send report offers (its module filter follows the licence, which this practice lacks)
		Collection<Dispatch> selection = new ArrayList<>();
		// The rows the send report would list; only the one for this documentation is kept as the
		// selection.
		for (DtoDocumentationDispatch sent : new StatisticService().getDispatchList("", "", "0",
				new int[] { EDmpModule.DM2.getModuleNumber() }, true)) {
			if (sent.getDocumentId().equals(docId)) {
				selection.add(new Dispatch(sent));
			}
		}
		assertEquals(1, selection.size());
		SendReportView[] report = new SendReportView[1];
		// Built on the event thread and held in a one-element array so the lambda can assign it.
		Gui.onEdt(() -> report[0] = new SendReportView(null));
		// the button is pressed once the report has loaded its table
		JTable table = (JTable) Gui.find(report[0], c -> c instanceof JTable).get(0);
		// While the model is still RecallViewTableModel the wait returns null and keeps polling.
		Gui.waitFor(() -> table.getModel() instanceof RecallViewTableModel ? null : true, "loaded send report");
		// The resend enters at step two with the chosen rows, so step one's selection is skipped.
		Gui.start(() -> DispatchLocker.getInstance().startDispatchFromStepTwo(report[0], selection));
		StepTwoView two = showing(StepTwoView.class);
		// a sent documentation can be neither edited nor checked again
		assertFalse(two.getBtnDocumentation().isEnabled());
		assertFalse(two.getBtnRecheck().isEnabled());
		assertTrue(DispatchLocker.getInstance().isLocked());
		Gui.click(two.getBtnNext());
		File again = home().resolve("again").toFile();
		sendToDataMedium(showing(StepThreeView.class), again);
		// The new folder holds two files: the package and its index.
		assertEquals(2, again.list().length);
		assertTrue(new DalDispatch().DispatchDal_getDispatchListId(docId, UseCalendar.getToday()) > firstList);
	}

	@Test
	void aResendOfADeletedDocumentationWarnsAndReleasesTheLock() throws Exception {
		DtoDocumentationDispatch gone = new DtoDocumentationDispatch();
		// 9999 names no stored documentation, so preparing the send fails with a warning. The test
		// then waits for the lock to be released and checks that step two never showed.
		gone.setDocumentId("9999");
		gone.setModul("DM2");
		gone.setType("ED");
		Gui.start(() -> DispatchLocker.getInstance().startDispatchFromStepTwo(new SendReportView(null),
				Collections.singletonList(new Dispatch(gone))));
		Gui.click(Gui.button(Gui.window("Die Versanddatei konnte nicht gespeichert werden"), "OK"));
		Gui.waitFor(() -> DispatchLocker.getInstance().isLocked() ? null : true, "unlock");
		for (Window window : Window.getWindows()) {
			assertFalse(window instanceof StepTwoView && window.isShowing());
		}
	}

	@Test
	void aCdWithoutTheBurnProgramLeavesTheDocumentationUnsent() throws Exception {
		DtoBurner burner = new DtoBurner();
		// An internal burner is configured so the CD way gets as far as looking for the burn
		// program.
		burner.setBurnerName("0,0,0");
		burner.setInternalBurner(true);
		new DeviceService().updateBurner(burner);
		String docId = saveCompleteDocumentation();
		StepThreeView three = toStepThree();
		Gui.onEdt(() -> three.getRbbCD().setSelected(true));
		Gui.click(Gui.named(three, "btnNext", JButton.class));
		// cdrecord is not installed
		Gui.click(Gui.button(Gui.window("cdrecord.exe wurde nicht gefunden"), "OK"));
		// The pause lets any later window or state change happen first; the assistant must stay on
		// step three, the documentation stay offered, and the lock stay held until Close.
		Thread.sleep(1000);
		assertTrue(three.isShowing());
		assertTrue(offered(docId));
		assertTrue(DispatchLocker.getInstance().isLocked());
		Gui.click(Gui.named(three, "btnClose", JButton.class));
		Gui.waitFor(() -> DispatchLocker.getInstance().isLocked() ? null : true, "unlock");
		// Empty burner settings are written back so later tests do not inherit the burner.
		new DeviceService().updateBurner(new DtoBurner());
	}

	@Test
	void closingTheBurnMonitorBeforeItsStartEndsTheBurnProcess() throws Exception {
		// A sleep process runs in place of a burn run; it must end within 5 seconds after the
		// monitor is closed, which shows that closing ends the process.
		Process burn = new ProcessBuilder("sleep", "60").start();
		BurnMonitorView monitor = new BurnMonitorView(burn, new CDRECORDOutputAnalyzer());
		SwingUtilities.invokeLater(monitor::run);
		Gui.click(Gui.button(Gui.window("Brenn Fortschritt"), "Schließen"));
		assertTrue(burn.waitFor(5, TimeUnit.SECONDS));
	}

	@Test
	void aClickInTheSortedSelectionUnchecksTheClickedDocumentation() throws Exception {
		// Two documentations, so reversing the sort order makes view row 0 differ from model row
		// 0.
		saveCompleteDocumentation();
		saveCompleteDocumentation();
		Gui.click(MainViewTest.menuItem(mainView, "1014"));
		StepOneView one = showing(StepOneView.class);
		StepOneModel table = one.getTblDocumentations();
		Gui.onEdt(() -> {
			// newest documentation first, the reverse of the loaded order
			table.setSortOrder(1, SortOrder.DESCENDING);
			table.setRowSelectionInterval(0, 0);
			Rectangle name = table.getCellRect(0, 3, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, name.x + 1,
					name.y + 1, 1, false));
		});
		Gui.onEdt(() -> {
			// Column 0 holds the check mark: false for the clicked row, true for every other row.
			assertEquals(false, table.getValueAt(0, 0));
			for (int row = 1; row < table.getRowCount(); row++) {
				assertEquals(true, table.getValueAt(row, 0));
			}
		});
		Gui.click(Gui.button(one, "Beenden"));
		Gui.closed(one);
	}

	@Test
	void aClickInStepThreeAfterPickingTheDataAcceptancePointAgainUnchecksTheDocumentation() throws Exception {
		saveCompleteDocumentation();
		StepThreeView three = toStepThree();
		StepThreeModel table = three.getModel();
		// the user picks the data acceptance point in the list once more
		Gui.onEdt(() -> three.getCmbSddaSelect().setSelectedIndex(0));
		Gui.onEdt(() -> {
			table.setRowSelectionInterval(0, 0);
			Rectangle name = table.getCellRect(0, 4, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, name.x + 1,
					name.y + 1, 1, false));
		});
		Gui.onEdt(() -> assertEquals(false, table.getValueAt(0, 0)));
		Gui.click(Gui.named(three, "btnClose", JButton.class));
		Gui.waitFor(() -> DispatchLocker.getInstance().isLocked() ? null : true, "unlock");
	}

	@Test
	void aMailServerOutOfReachLeavesTheDocumentationUnsent() throws Exception {
		// without Telemail the mail goes to the mail server, which refuses the connection
		new SoftwareService().setTelemail(new DtoTelemail());
		// The standard mail.smtp host and port properties point at port 1 on the local host, where
		// the connection is refused.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", "1");
		try {
			String docId = saveCompleteDocumentation();
			StepThreeView three = toStepThree();
			Gui.onEdt(() -> three.getRbbEMail().setSelected(true));
			Gui.click(Gui.named(three, "btnNext", JButton.class));
			Gui.click(Gui.button(Gui.window("Der Versand ist fehlgeschlagen"), "OK"));
			assertTrue(offered(docId));
			assertTrue(three.isShowing());
			Gui.click(Gui.named(three, "btnClose", JButton.class));
			Gui.waitFor(() -> DispatchLocker.getInstance().isLocked() ? null : true, "unlock");
		} finally {
			System.clearProperty("mail.smtp.host");
			System.clearProperty("mail.smtp.port");
		}
	}
}
