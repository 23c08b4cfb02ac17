/*
 * Drives the debug menu of a standalone program started once for the whole class with /debugNo, by
 * clicking entries found through their component names. The demo data, eGK import, system type
 * switch and console and telemetry dialogs each get checked through the services, the stored files
 * or the menu text. Every test shares the same running program, database and home directory, so
 * data one test stores is visible to the others. Exceptions from threads without their own handler
 * are collected in one list, which the eGK test clears before its import and checks at its end.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.communication.sentry.SentryDSN;
import com.cg.cgsw.dmp.client.patient.PatientDataView;
import com.cg.cgsw.dmp.client.startup.Launcher;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientInactive;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.testsupport.Gui;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The debug menu of a program started with /debugNo: console, demo data, eGK test patient, Sentry demo and the
 * switch of the system type.
 */
public class DebugMenuTest {

	/**
	 * Set once in start and shared by all tests; click and find reach the debug menu through it.
	 */
	private static MainView mainView;

	/** Exceptions that escaped to the event thread. */
	private static final List<Throwable> ESCAPED = new CopyOnWriteArrayList<>();

	@BeforeAll
	static void start() throws Exception {
		// The home directory is a fresh temporary one set before the program starts, so every run
		// begins with an empty installation.
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-debug").toString());
		// startStandalone seeds practice, doctor, user and one cost unit, starts the program and
		// logs in, returning only once the main window and its status bar exist.
		mainView = MainViewTest.startStandalone("/debugNo");
		// Installed after the start and JVM-wide; ESCAPED only holds what the tests' own actions
		// let escape from then on.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> ESCAPED.add(e));
	}

	@Test
	void demoDatabaseGivesPatientsAndDocumentations() throws Exception {
		// Snapshot of the active patients before the run, because other tests of this class may
		// already have stored patients in the shared database.
		Map<String, String> before = patients();
		click("3015");
		Window dialog = Gui.window("Demodaten erzeugen");
		// The first text field takes the number of patients; with "3" the progress bar later reads
		// "Fertig (3)".
		Gui.type((JTextField) Gui.find(dialog, c -> c instanceof JTextField).get(0), "3");
		Gui.click(Gui.button(dialog, "Demodatenbank erstellen"));
		JProgressBar bar = (JProgressBar) Gui.find(dialog, c -> c instanceof JProgressBar).get(0);
		Gui.waitFor(() -> "Fertig (3)".equals(bar.getString()) ? bar : null, "three demo patients");

		Map<String, String> demo = patients();
		// Removing through keySet removes the map entries themselves, leaving only the new
		// patients: 1 before and 4 after gives 3.
		demo.keySet().removeAll(before.keySet());
		assertEquals(3, demo.size());
		for (Map.Entry<String, String> patient : demo.entrySet()) {
			assertTrue(patient.getValue().startsWith("Musterfrau "), patient.getValue());
			// Each new demo patient starts with exactly one not completed documentation.
			assertEquals(1, new StatisticService().getNotCompletedListByPatient(patient.getKey()).length);
		}

		// the second choice gives every active patient a follow-up documentation in each of its modules
		Gui.onEdt(() -> Gui.find(dialog, c -> c instanceof JRadioButton).forEach(
				c -> ((JRadioButton) c).setSelected(((JRadioButton) c).getText().startsWith("Dokumentationen"))));
		// Clears the text left from the first run, which also starts with "Fertig", so the next
		// wait only ends when the second run is done.
		Gui.onEdt(() -> bar.setString(""));
		Gui.click(Gui.button(dialog, "Demodatenbank erstellen"));
		Gui.waitFor(() -> bar.getString().startsWith("Fertig") ? bar : null, "demo documentations");
		for (String patientId : demo.keySet()) {
			// One documentation from the first run plus the follow-up gives 2 per demo patient.
			assertEquals(2, new StatisticService().getNotCompletedListByPatient(patientId).length);
		}
		Gui.onEdt(dialog::dispose);
	}

	@Test
	void egkTestPatientIsCreated() throws Exception {
		// A directory holding the three card files XML_01_pd, XML_01_vd and XML_01_gvd; the file
		// chooser is given the directory, not a file.
		Path dir = Files.createTempDirectory("egk");
		// The same namespace declaration is put on the root element of all three documents.
		String ns = " xmlns:vsd=\"http://ws.gematik.de/fa/vsdm/vsd/v5.2\"";
		// Personal data: the birth date 19520315 and the postcode 10117 are asserted again after
		// saving, the first as 15.03.1952.
		write(dir.resolve("XML_01_pd.xml"), "<vsd:UC_PersoenlicheVersichertendatenXML" + ns + "><vsd:Versicherter>"
				+ "<vsd:Versicherten_ID>X110411675</vsd:Versicherten_ID><vsd:Person><vsd:Geburtsdatum>19520315</vsd:Geburtsdatum>"
				+ "<vsd:Vorname>Erika</vsd:Vorname><vsd:Nachname>Mustermann</vsd:Nachname><vsd:Geschlecht>W</vsd:Geschlecht>"
				+ "<vsd:StrassenAdresse><vsd:Postleitzahl>10117</vsd:Postleitzahl><vsd:Ort>Berlin</vsd:Ort><vsd:Land>"
				+ "<vsd:Wohnsitzlaendercode>D</vsd:Wohnsitzlaendercode></vsd:Land><vsd:Strasse>Friedrichstraße</vsd:Strasse>"
				+ "<vsd:Hausnummer>136</vsd:Hausnummer></vsd:StrassenAdresse></vsd:Person></vsd:Versicherter>"
				+ "</vsd:UC_PersoenlicheVersichertendatenXML>");
		// General insurance data; the cost unit number is the IK the start seeded, so the imported
		// insurance matches a known cost unit.
		write(dir.resolve("XML_01_vd.xml"), "<vsd:UC_AllgemeineVersicherungsdatenXML" + ns + "><vsd:Versicherter>"
				+ "<vsd:Versicherungsschutz><vsd:Beginn>20180101</vsd:Beginn><vsd:Kostentraeger>"
				+ "<vsd:Kostentraegerkennung>" + MainViewTest.IK + "</vsd:Kostentraegerkennung><vsd:Name>AOK Rheinland</vsd:Name>"
				+ "</vsd:Kostentraeger></vsd:Versicherungsschutz><vsd:Zusatzinfos><vsd:ZusatzinfosGKV>"
				+ "<vsd:Versichertenart>1</vsd:Versichertenart><vsd:Zusatzinfos_Abrechnung_GKV><vsd:WOP>38</vsd:WOP>"
				+ "</vsd:Zusatzinfos_Abrechnung_GKV></vsd:ZusatzinfosGKV></vsd:Zusatzinfos></vsd:Versicherter>"
				+ "</vsd:UC_AllgemeineVersicherungsdatenXML>");
		// Protected data with the remaining status fields of the card.
		write(dir.resolve("XML_01_gvd.xml"), "<vsd:UC_GeschuetzteVersichertendatenXML" + ns + ">"
				+ "<vsd:Zuzahlungsstatus><vsd:Status>0</vsd:Status></vsd:Zuzahlungsstatus>"
				+ "<vsd:BesonderePersonengruppe>00</vsd:BesonderePersonengruppe></vsd:UC_GeschuetzteVersichertendatenXML>");

		// Only exceptions raised by this import are to count at the end.
		ESCAPED.clear();
		// The debug entry named 3018 opens the chooser dialog awaited next.
		click("3018");
		Window chooserDialog = Gui.window("KBV-Testpatienten");
		JFileChooser chooser = (JFileChooser) Gui.find(chooserDialog, c -> c instanceof JFileChooser).get(0);
		// Selecting and approving on the event thread stands for the user's pick in the chooser.
		Gui.onEdt(() -> {
			chooser.setSelectedFile(dir.toFile());
			chooser.approveSelection();
		});
		// The import asks a question before the patient dialog opens; Ja lets it go on.
		Gui.click(Gui.button(Gui.window("wurde nicht gefunden"), "Ja"));
		// The patient dialog is found among all windows, as it is not reachable from the menu or
		// the chooser.
		PatientDataView view = (PatientDataView) Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof PatientDataView && window.isShowing()) {
					return window;
				}
			}
			return null;
		}, "patient view");
		Gui.onEdt(() -> {
			assertEquals("Mustermann", view.getTxtLastName().getText());
			assertEquals("X110411675", view.getTxtInsuranceNumber().getText());
			view.getTxtPatAisId().setText("4712");
			view.getCbbSettlement().setSelectedIndex(1);
		});
		Gui.click(Gui.button(view, "Speichern"));
		// Waiting for the dialog to close means the save has run before the database is read.
		Gui.closed(view);

		// Polls the active patients for the "last name, first name" form that patients builds,
		// returning the id once the save is visible.
		String patientId = Gui.waitFor(() -> patients().entrySet().stream().filter(e -> e.getValue().equals("Mustermann, Erika"))
				.map(Map.Entry::getKey).findFirst().orElse(null), "eGK patient");
		DtoPatientShow patient = new PatientService().getPatientData(patientId, false);
		assertEquals("15.03.1952", patient.getBirthday());
		assertEquals("X110411675", patient.getInsurancenr());
		assertEquals("10117", patient.getContacts()[0].getZipcode());
		// Compared with an empty list, since List equality holds across list types; a failure
		// prints the escaped exceptions.
		assertEquals(new ArrayList<Throwable>(), ESCAPED);
	}

	@Test
	void systemTypeIsSwitched() {
		SoftwareService software = new SoftwareService();
		// startStandalone stored the standalone type, so the switch starts from there.
		assertTrue(software.isStandAlone());
		// The entry named 3001 names the type it switches to.
		JMenuItem item = find(mainView.getMainViewMenuBar().getDebugMenu(), "3001");
		assertEquals("Wechseln zu AIS-Anbindung", item.getText());

		Gui.click(item);
		// The switch ends with a message whose text contains "erneut"; its OK has to be clicked
		// before the menu text changes.
		Gui.click(Gui.button(Gui.window("erneut"), "OK"));
		Gui.waitFor(() -> item.getText().equals("Wechseln zu Standalone") ? item : null, "menu text");
		assertFalse(software.isStandAlone());

		// Switching back leaves the standalone type for the other tests of the shared program.
		Gui.click(item);
		Gui.click(Gui.button(Gui.window("erneut"), "OK"));
		Gui.waitFor(() -> item.getText().equals("Wechseln zu AIS-Anbindung") ? item : null, "menu text");
		assertTrue(software.isStandAlone());
	}

	@Test
	void consoleAndSentryProjectIsStored() throws Exception {
		// The entry named 3000 toggles the console: the first click shows it, the second hides it.
		click("3000");
		Gui.waitFor(() -> Launcher.console.isShowing() ? Launcher.console : null, "console");
		click("3000");
		// The supplier is inverted here, giving the console only once it no longer shows.
		Gui.waitFor(() -> Launcher.console.isShowing() ? null : Launcher.console, "console closed");

		click("3019");
		Window dialog = Gui.window("Telemetrie testen");
		@SuppressWarnings("unchecked")
		JComboBox<String> dsn = (JComboBox<String>) Gui.find(dialog, c -> c instanceof JComboBox).get(0);
		// The combo box holds short names, so the choice is made by the short name of the enum
		// constant.
		Gui.onEdt(() -> dsn.setSelectedItem(SentryDSN.GHG.getShortName()));
		Gui.click(Gui.button(dialog, "Sichern"));
		Gui.click(Gui.button(Gui.window("Telemetrie-Einstellungen wurden gespeichert"), "OK"));
		assertEquals(SentryDSN.GHG, SentryConnector.getInstance().getSentryDsn());
		// The file holds the exact line DSN=2 for this choice; the path joins the directory path
		// and the file name without a separator, so the directory path has to end in one.
		assertTrue(Files.readAllLines(Paths.get(EPathManager.PATH_DMP_ASSIST_DIRECTORY.getPath() + "sentry.ini")).contains("DSN=2"));
		Gui.onEdt(dialog::dispose);
	}

	/** Active patients by id, as "last name, first name". */
	private static Map<String, String> patients() {
		// Keyed by id, so two patients with the same name both stay in the map.
		Map<String, String> patients = new HashMap<>();
		for (DtoPatientInactive patient : new PatientService().getPatientsActive()) {
			patients.put(patient.getPatientId(), patient.getLastname() + ", " + patient.getFirstname());
		}
		return patients;
	}

	private static void write(Path file, String xml) throws Exception {
		// Files.write creates the file or overwrites it; UTF-8 bytes keep the ß of the street
		// name.
		Files.write(file, xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void click(String name) {
		// Looks the entry up through its component name each time and clicks it.
		Gui.click(find(mainView.getMainViewMenuBar().getDebugMenu(), name));
	}

	/**
	 * Depth-first through submenus, matching on component name rather than text; the first match
	 * wins and null is returned if there is none.
	 */
	private static JMenuItem find(JMenu menu, String name) {
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu) {
				JMenuItem found = find((JMenu) c, name);
				if (found != null) {
					return found;
				}
			} else if (c instanceof JMenuItem && name.equals(c.getName())) {
				return (JMenuItem) c;
			}
		}
		return null;
	}
}
