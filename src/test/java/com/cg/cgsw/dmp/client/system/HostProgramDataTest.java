/*
 * Checks how data from programs outside the DMP reaches the standalone client, each case through
 * its GUI. Appointment files written into a praxistimer folder under dmp.home must show up in the
 * recall list and in a patient's appointment list. A BDT file built in the test must fill the
 * fields of a DM2 documentation. The Telemail dialog of the send options must store its settings.
 * One main view is started per class in a new temporary dmp.home; patients and documentations are
 * seeded through services before the GUI is used, and menu items are reached by their component
 * name through click and find.
 */
package com.cg.cgsw.dmp.client.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.client.common.mainView.MainViewTest;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.client.statistic.dialogs.RecallView;
import com.cg.cgsw.dmp.client.statistic.dialogs.RecallViewController;
import com.cg.cgsw.dmp.objectcollection.dto.DtoAppointment;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTelemail;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTimerTreatmentModul;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.domain.service.PraxisTimerService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.testsupport.Gui;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Data from the programs beside the DMP: appointments of the appointment program in the recall list, lab values of
 * the AIS taken into a documentation, and the Telemail settings.
 */
public class HostProgramDataTest {

	/**
	 * Used both to type dates into fields and to compare table cells and appointment dates.
	 */
	private static final DateTimeFormatter GERMAN = DateTimeFormatter.ofPattern("dd.MM.yyyy");

	private static MainView mainView;

	@BeforeAll
	static void start() throws Exception {
		// Set before the main view starts, and read back later to place the praxistimer folder.
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-host").toString());
		mainView = MainViewTest.startStandalone();
	}

	@Test
	void appointmentListShowsTheDmpAppointmentsOfTheAppointmentProgram() throws Exception {
		Path timer = Paths.get(System.getProperty("dmp.home"), "praxistimer");
		Files.createDirectories(timer);
		// Two treatments are listed, but only DMP Diabetes is mapped to DM2 below.
		Files.write(timer.resolve("praxistimer.properties"), Arrays.asList("version=4.2", "treatments=DMP Diabetes;Impfung"),
				StandardCharsets.UTF_8);
		LocalDate day = LocalDate.now().plusDays(7);
		// LocalDate is written in ISO form (yyyy-MM-dd). Patient 4711 gets two DMP Diabetes
		// appointments, on day+20 and on day, plus one Impfung; 4799 is another patient. The
		// assertions below expect only the two DMP rows of 4711, with day first although it is
		// written second.
		Files.write(timer.resolve("appointments.csv"), Arrays.asList(
				"4711;Sommer;Lena;" + day.plusDays(20) + ";10:00;10:20;DMP Diabetes;;Dr. Berg",
				"4711;Sommer;Lena;" + day + ";09:00;09:30;DMP Diabetes;Nüchtern kommen;Dr. Berg",
				"4711;Sommer;Lena;" + day.plusDays(1) + ";08:00;08:10;Impfung;;Dr. Berg",
				"4799;Herbst;Ida;" + day + ";11:00;11:30;DMP Diabetes;;Dr. Berg"), StandardCharsets.UTF_8);
		DtoTimerTreatmentModul treatment = new DtoTimerTreatmentModul();
		treatment.setTreatmentName("DMP Diabetes");
		new PraxisTimerService().updatePraxisTimerTreatment2DMPModul(EDmpModule.DM2, Arrays.asList(treatment));
		// The number 4711 matches the appointment rows above.
		DtoPatientShow patient = MainViewTest.seedPatient("4711", "Sommer", "Lena", "12.03.1961", "A123456789");
		// A recall date of today+20 lies inside the range up to today+60 set below, so the patient
		// appears in the list.
		createDm2Documentation(patient, LocalDate.now().plusDays(20));

		click("1097");
		RecallView recall = (RecallView) Gui.window("Recall-Liste");
		Gui.onEdt(() -> {
			recall.getTxtDateTo().setText(LocalDate.now().plusDays(60).format(GERMAN));
			// An Enter KEY_PRESSED is dispatched right after the text is set, as typing would.
			recall.getTxtDateTo().dispatchEvent(
					new KeyEvent(recall.getTxtDateTo(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
		});
		Gui.click(Gui.button(recall, "Suche aktualisieren"));
		// the search builds a new table and listens to its clicks once it is filled
		JTable table = Gui.waitFor(() -> {
			for (Component c : Gui.find(recall, c -> c instanceof JTable)) {
				if (c.isShowing() && ((JTable) c).getRowCount() == 1
						&& Arrays.stream(c.getMouseListeners()).anyMatch(l -> l instanceof RecallViewController)) {
					return (JTable) c;
				}
			}
			return null;
		}, "recall row");
		// The last column holds a DtoAppointment; the nearer appointment (day) is expected, not
		// day+20.
		int column = table.getModel().getColumnCount() - 1;
		DtoAppointment next = (DtoAppointment) table.getModel().getValueAt(0, column);
		assertEquals(day.format(GERMAN), next.getDatum().toString("dd.MM.yyyy"));

		Rectangle cell = table.getCellRect(0, column, false);
		// Dispatched later on the EDT, so the test thread is free to wait for the list with
		// Gui.window.
		SwingUtilities.invokeLater(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1)));
		Window list = Gui.window("Sommer, Lena");
		JTable appointments = (JTable) Gui.find(list, c -> c instanceof JTable).get(0);
		assertEquals(2, appointments.getRowCount());
		// Date and time cells start with a space; the note text appears in column 3.
		assertEquals(" " + day.format(GERMAN), appointments.getValueAt(0, 0));
		assertEquals(" 09:00 - 09:30", appointments.getValueAt(0, 1));
		assertEquals("DMP Diabetes", appointments.getValueAt(0, 2));
		assertEquals("Nüchtern kommen", appointments.getValueAt(0, 3));
		assertEquals(" " + day.plusDays(20).format(GERMAN), appointments.getValueAt(1, 0));
		Gui.click(Gui.button(list, "OK"));
		Gui.closed(list);

		// a right click brings the appointment program to the front
		SwingUtilities.invokeLater(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON3)));
		// The only sign of the right click checked is an activations.log file in the timer folder.
		Gui.waitFor(() -> Files.exists(timer.resolve("activations.log")) ? timer : null, "activation");
		Gui.onEdt(recall::dispose);
	}

	@Test
	void labValuesOfTheBdtFileAreTakenIntoTheDocumentation() throws Exception {
		DtoPatientShow patient = MainViewTest.seedPatient("4712", "Winter", "Karl", "05.06.1950", "B987654321");
		// Passing null skips the recall date, leaving just the first documentation.
		createDm2Documentation(patient, null);
		// the AIS hands over its BDT file with the lab values of the patient
		StringBuilder bdt = new StringBuilder();
		for (String[] field : new String[][] { { "8000", "6311" }, { "0201", MainViewTest.BSNR }, { "3000", "4712" },
				{ "3101", "Winter" }, { "3102", "Karl" }, { "3103", "05061950" }, { "3105", "B987654321" }, { "3110", "1" },
				{ "6200", "17122026" }, { "3622", "172" }, { "3623", "68" }, { "8410", "HBA1C" }, { "8420", "7.2" },
				{ "8421", "%" }, { "8410", "RR" }, { "8420", "135/85" } }) {
			// Each line is a three-digit length, the four-digit field code, the content and CRLF;
			// the length counts all of them, which is why 9 is added. For example, Winter gives 6
			// + 9 = 15, so "0153101Winter\r\n", 15 characters long.
			bdt.append(String.format("%03d%s%s\r\n", field[1].length() + 9, field[0], field[1]));
		}
		Path file = Files.createTempFile("dmp", ".bdt");
		// Written in ISO_8859_1, one byte per character, so the lengths above match the bytes.
		Files.write(file, bdt.toString().getBytes(StandardCharsets.ISO_8859_1));
		ImportBdtFile.getInstance().setBdtData(file.toString());

		Gui.onEdt(() -> mainView.getController().patientItemSearch("Winter"));
		// Waits until the search shows exactly one row before selecting it.
		Gui.waitFor(() -> mainView.getTblPatient().getRowCount() == 1 ? mainView : null, "patient row");
		Gui.onEdt(() -> mainView.getTblPatient().setRowSelectionInterval(0, 0));
		click("1028");
		Window edit = Gui.window("Unvollständige Dokumentationen");
		JTable documentations = (JTable) Gui.find(edit, c -> c instanceof JTable).get(0);
		Gui.onEdt(() -> documentations.setRowSelectionInterval(0, 0));
		Gui.click(Gui.button(edit, "Bearbeiten"));
		// Only a showing DocView that contains a component named btnAISLabor is accepted.
		DocView doc = (DocView) Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof DocView && window.isShowing()
						&& !Gui.find(window, c -> "btnAISLabor".equals(c.getName())).isEmpty()) {
					return window;
				}
			}
			return null;
		}, "documentation");

		Gui.click(Gui.named(doc, "btnAISLabor", JButton.class));
		Window labor = Gui.window("Datenübernahme aus dem Arztsystem?");
		// The HbA1c entry taken from the file is already selected.
		assertTrue(Gui.button(labor, "HbA1c (7.2 %)").isSelected());
		Gui.click(Gui.button(labor, "Übernehmen"));
		Gui.closed(labor);
		Gui.onEdt(() -> {
			// From the file: 172 is shown as 1,72, 68 lands in txtBodyWidth, 135/85 is split at
			// the slash, and 7.2 keeps its dot with the unit %.
			assertEquals("1,72", field(doc, "txtBodyHeight"));
			assertEquals("68", field(doc, "txtBodyWidth"));
			assertEquals("135", field(doc, "txtBloodPressureSys"));
			assertEquals("85", field(doc, "txtBloodPressureDia"));
			assertEquals("7.2", field(doc, "HbA1C"));
			assertEquals("%", Gui.named(doc, "cmbHbA1cUnit", JComboBox.class).getSelectedItem());
		});
		// The documentation is disposed before the list it was opened from.
		Gui.onEdt(doc::dispose);
		Gui.onEdt(edit::dispose);
	}

	@Test
	void telemailDialogSavesItsSettings() throws Exception {
		click("1024");
		PreferencesView preferences = (PreferencesView) Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof PreferencesView && window.isShowing()) {
					return window;
				}
			}
			return null;
		}, "preferences");
		// the button opens the dialog where Telemail is installed; here it is not, so its handler is called as a click would
		JButton button = Gui.named(preferences.getPnlSend(), "btnTelemailPreferences", JButton.class);
		// Calls the first action listener later on the EDT, so the test can then wait for the
		// dialog it opens.
		SwingUtilities.invokeLater(() -> button.getActionListeners()[0]
				.actionPerformed(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "btnTelemailPreferences")));
		Window dialog = Gui.window("Versandoptionen");
		// The window found must be a TelemailDialog, or the cast fails.
		Gui.click(Gui.named((TelemailDialog) dialog, "cbTelemail", JCheckBox.class));
		JTextField timeout = (JTextField) Gui.find(dialog, c -> c instanceof JTextField).get(0);
		// Waits until the timeout field is enabled before typing, since it is checked right after
		// the checkbox click.
		Gui.waitFor(() -> timeout.isEnabled() ? timeout : null, "timeout field");
		Gui.type(timeout, "45");
		Gui.click(Gui.button(dialog, "Speichern"));
		Gui.closed(dialog);

		// Read back through the service, so the stored values are checked: the flag and a timeout
		// of 45.
		DtoTelemail telemail = new SoftwareService().getTelemail();
		assertTrue(telemail.isTelemail());
		assertEquals(45, telemail.getTimeout());
		JCheckBox shown = (JCheckBox) Gui.find(preferences.getPnlSend(),
				c -> c instanceof JCheckBox && "E-Mail-Versand über telemail".equals(((JCheckBox) c).getText())).get(0);
		// The checkbox on the still-open send panel is found by its text and awaited until it
		// shows the new setting.
		Gui.waitFor(() -> shown.isSelected() ? shown : null, "Telemail shown as set");
		Gui.onEdt(preferences::dispose);
	}

	/** A DM2 first documentation of the patient, with the given next documentation date. */
	private static void createDm2Documentation(DtoPatientShow patient, LocalDate recall) throws Exception {
		// Creates a dummy documentation for the DM2 module number mapped with "ED". When a recall
		// date is given, it then reads the first not-completed documentation of the patient, which
		// assumes this is the one just created, sets the treatment plan's recall date in
		// dd.MM.yyyy and saves it.
		DocumentationService service = new DocumentationService();
		service.createDummyDocumentation(patient.getPatientId(), ModuleMapping.map(EDmpModule.DM2.getModuleNumber(), "ED"));
		if (recall != null) {
			String docId = new StatisticService().getNotCompletedListByPatient(patient.getPatientId())[0].getDocumentId();
			DtoDocumentation doc = service.getDocumentation(docId);
			doc.getTreatmentplanDm2().setRecallDate(recall.format(GERMAN));
			service.saveDocumentation(doc, doc.getDocumentModulesEnum(), false, false);
		}
	}

	private static String field(Window window, String name) {
		// Returns the text of the first text component with that name; if there is none, get(0)
		// throws.
		List<Component> found = Gui.find(window, c -> c instanceof JTextComponent && name.equals(c.getName()));
		return ((JTextComponent) found.get(0)).getText();
	}

	private static void click(String name) {
		// Every top-level element of the menu bar is cast to JMenu; the first item found is
		// clicked, and an AssertionError is thrown when none matches.
		for (MenuElement menu : mainView.getMainViewMenuBar().getSubElements()) {
			JMenuItem item = find((JMenu) menu, name);
			if (item != null) {
				Gui.click(item);
				return;
			}
		}
		throw new AssertionError("no menu item " + name);
	}

	private static JMenuItem find(JMenu menu, String name) {
		// Depth first: a submenu is searched before the items after it. A JMenu is never matched
		// by its own name, because the JMenu branch is tested first.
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
