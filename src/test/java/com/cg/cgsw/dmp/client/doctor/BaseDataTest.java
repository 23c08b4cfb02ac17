/*
 * Opens the base data dialogs through the main controller's actions, fills them on the event
 * thread, clicks their buttons and confirms each message, then checks the result by reopening the
 * dialog or reading the services. The program is started once for all tests with a standalone
 * setup, so the seeded practice, KV area and cost unit group "01" are what the tests rely on, and
 * data saved by one test stays for the others. The helpers at the end carry the common steps: open
 * runs an action on its own thread and waits for the dialog of a type, ok confirms a message by
 * its text, close uses the "Schließen" button, and row waits until a table shows a text. Each test
 * waits for a dialog to close or a value to appear before checking, as the actions run outside the
 * test thread.
 */
package com.cg.cgsw.dmp.client.doctor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.dmp.client.common.mainView.MainController;
import com.cg.cgsw.dmp.client.common.mainView.MainViewTest;
import com.cg.cgsw.dmp.client.datapoint.CostUnitView;
import com.cg.cgsw.dmp.client.datapoint.DataPointView;
import com.cg.cgsw.dmp.client.list.InsuranceGroupView;
import com.cg.cgsw.dmp.client.list.SddaView;
import com.cg.cgsw.dmp.client.practice.PracticeDataView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.UpdateRequestService;
import com.cg.cgsw.testsupport.Gui;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Base data from the menu "Stammdaten": doctor, practice, data point and cost unit, each saved through its dialog
 * and found again.
 */
public class BaseDataTest {

	/**
	 * The controller of the shared main view, set once and used by every test to start the
	 * dialogs.
	 */
	private static MainController controller;

	@BeforeAll
	static void start() throws Exception {
		// A fresh home directory before any database access, so each run starts from an empty
		// installation.
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-basedata").toString());
		// The database handle is opened here as well as in startStandalone; on a new database it
		// throws, which is ignored.
		try {
			new DalHandler(true);
		} catch (RuntimeException e) {
			// a new database asks for the installation type
		}
		new UpdateRequestService().setUpdateRequested();
		// Both arguments are passed on to the program's start; startStandalone returns only after
		// login.
		controller = MainViewTest.startStandalone("/cert", "/debugNo").getController();
	}

	@Test
	void doctorSavedAndReloaded() {
		DoctorDataView view = open(controller::doctorDataAction, DoctorDataView.class);
		Gui.click(Gui.button(view, "Neu anlegen"));
		// Waits until no row is selected, the sign that the form was cleared for a new doctor,
		// before the fields are filled.
		Gui.waitFor(() -> view.getTblDocs().getSelectedRow() < 0 ? true : null, "empty form");
		Gui.onEdt(() -> {
			// Index 1 is read back later as "Frau".
			view.getCbbSalutation().setSelectedIndex(1);
			view.getTxtLastName().setText("Kuhn");
			view.getTxtFirstName().setText("Paul");
			view.getTxtTitle().setText("Dr.");
			view.getTxtDocNumber1().setText("987654302");
		});
		Gui.click(Gui.button(view, "Speichern"));
		ok("Arztdaten wurden erfolgreich gespeichert");
		close(view);

		DoctorDataView again = open(controller::doctorDataAction, DoctorDataView.class);
		// Waits for the saved doctor in the list, matched by a cell containing "Kuhn Paul".
		int row = row(again.getTblDocs(), "Kuhn Paul");
		// an unchanged form is left without question
		SwingUtilities.invokeLater(() -> again.getTblDocs().setRowSelectionInterval(row, row));
		// Runs on the event thread after the queued selection, so the fields show the selected
		// doctor.
		Gui.onEdt(() -> {
			assertEquals("Dr.", again.getTxtTitle().getText());
			assertEquals("987654302", again.getTxtDocNumber1().getText());
			assertEquals("Frau", again.getCbbSalutation().getSelectedItem());
			again.getTxtTitle().setText("Prof. Dr.");
		});
		// leaving with a change asks to save it
		Gui.click(Gui.button(again, "Schließen"));
		// Closing with a changed title brings two messages in turn: the question about the change,
		// then the confirmation of the save.
		ok("Arztdaten wurden geändert");
		ok("Arztdaten wurden erfolgreich gespeichert");
		Gui.closed(again);
		// Column 0 of the found row gives the key that showDoctorData looks the stored doctor up
		// by.
		assertEquals("Prof. Dr.", new DoctorService().showDoctorData(again.getTblDocs().getStringAt(row, 0)).getTitle());
	}

	@Test
	void practiceSavedAndReloaded() {
		PracticeDataView view = open(controller::praxisDataAction, PracticeDataView.class);
		Gui.onEdt(() -> {
			// The practice number was seeded by startStandalone.
			assertEquals(MainViewTest.BSNR, view.getTxtPBSnr().getText());
			// the stored KV area is shown again, so the practice can be saved
			assertEquals("38 Nordrhein", view.getCmbKvArea().getSelectedItem());
			view.getTxtPhone().setText("4711");
			view.getTxtMail().setText("praxis@example.org");
		});
		Gui.click(Gui.button(view, "Speichern"));
		ok("Praxisdaten wurden erfolgreich gespeichert");
		close(view);

		// Read back from the service, not the dialog, to prove the values were stored.
		DtoPracticeShow stored = new MedicalPracticeService().getDtoPracticeShow();
		assertEquals("4711", stored.getPhone());
		assertEquals("praxis@example.org", stored.getEmail());
		assertEquals("38 Nordrhein", stored.getKvarea());
	}

	@Test
	void dataPointCreatedAndFound() {
		DataPointView view = open(controller::datapointDataAction, DataPointView.class);
		Gui.click(Gui.button(view, "Neu anlegen"));
		// Creating a new data point first shows a message about manual assignment that has to be
		// confirmed.
		ok("manuell zuordnen");
		Gui.onEdt(() -> {
			view.getTxtRegNumber().setText("109900019");
			view.getTxtDatapointName().setText("DA Nordrhein");
			view.getTxtDatapointLabel().setText("Datenannahme Nordrhein");
			view.getTxtCity().setText("Düsseldorf");
		});
		Gui.click(Gui.button(view, "Speichern"));
		// The first save is refused because no dispatch route is ticked; ticking the medium box
		// below removes that obstacle.
		ok("kein Versandweg ausgewählt");
		Gui.onEdt(() -> view.getChbMedium().setSelected(true));
		Gui.click(Gui.button(view, "Kostentr"));
		// The cost unit groups dialog opens from the button whose text contains "Kostentr".
		InsuranceGroupView groups = Gui.waitFor(() -> showing(InsuranceGroupView.class), "cost unit groups");
		// "01" is the group of the cost unit seeded at start.
		int group = row(groups.getTblInsurance(), "01");
		// only the two-digit groups that cost units carry are offered
		Gui.onEdt(() -> {
			for (int r = 0; r < groups.getTblInsurance().getRowCount(); r++) {
				assertTrue(String.valueOf(groups.getTblInsurance().getValueAt(r, 0)).matches("\\d{2}"));
			}
		});
		Gui.onEdt(() -> groups.getTblInsurance().setRowSelectionInterval(group, group));
		// The button is named by the part of its text "bernehmen".
		Gui.click(Gui.button(groups, "bernehmen"));
		Gui.closed(groups);
		// the group stays assigned though no module is ticked yet
		Gui.onEdt(() -> assertEquals(1, view.getAssignementTable().getCostunits().size()));
		Gui.click(Gui.button(view, "Speichern"));
		ok("Datenannahmestelle wurde erfolgreich gespeichert");
		close(view);

		// Reopening and finding the registration number shows the data point and its group
		// assignment were stored.
		DataPointView again = open(controller::datapointDataAction, DataPointView.class);
		row(again.getTblDatapoints(), "109900019");
		Gui.onEdt(() -> {
			assertEquals("DA Nordrhein", again.getTxtDatapointName().getText());
			assertTrue(again.getChbMedium().isSelected());
			assertTrue(again.getAssignementTable().getCostunits().containsKey("01"));
		});
		close(again);
	}

	@Test
	void newDoctorTakesNoAisIdFromTheShownOne() {
		// A doctor stored with AIS id 77, whom the form shows before "Neu anlegen".
		DtoDoctorShow shown = new DtoDoctorShow();
		shown.setFirstname("Eva");
		shown.setLastname("Aismann");
		shown.setGender("w");
		shown.setPhysicianIdAis("77");
		shown.getLanrs().add("987654303");
		new DoctorService().saveDoctorData(shown, true, false);

		DoctorDataView view = open(controller::doctorDataAction, DoctorDataView.class);
		int row = row(view.getTblDocs(), "Aismann Eva");
		SwingUtilities.invokeLater(() -> view.getTblDocs().setRowSelectionInterval(row, row));
		Gui.waitFor(() -> "Aismann".equals(view.getTxtLastName().getText()) ? true : null, "doctor shown");
		Gui.click(Gui.button(view, "Neu anlegen"));
		Gui.waitFor(() -> view.getTblDocs().getSelectedRow() < 0 ? true : null, "empty form");
		Gui.onEdt(() -> {
			view.getTxtLastName().setText("Neumann");
			view.getTxtFirstName().setText("Jan");
			view.getTxtDocNumber1().setText("987654304");
		});
		Gui.click(Gui.button(view, "Speichern"));
		ok("Arztdaten wurden erfolgreich gespeichert");
		close(view);
		// The new doctor, found by LANR and practice number, has an empty AIS id, not 77.
		assertEquals("", new DoctorService().findDoctor("987654304", MainViewTest.BSNR).getPhysicianIdAis());
	}

	@Test
	void dataPointChangedBeforeNewIsUpdated() {
		// Seeds a data point for the practice's KV area and connects it to the practice;
		// createSdda returns the id the connection refers to.
		DtoKbvSddaShow sdda = new DtoKbvSddaShow();
		sdda.setIkNumber("109900035");
		sdda.setKvArea(new MedicalPracticeService().getKVName());
		sdda.setName("DA Alt");
		sdda.setLongName("Datenannahme Alt");
		DtoKbvSddaPractice connection = new DtoKbvSddaPractice();
		connection.setDataacceptanceId(String.valueOf(new DataPointService().createSdda(sdda)));
		connection.setCryptData(true);
		new DataPointService().updateSddaConnection(connection, true, false);

		DataPointView view = open(controller::datapointDataAction, DataPointView.class);
		int row = row(view.getTblDatapoints(), "109900035");
		SwingUtilities.invokeLater(() -> view.getTblDatapoints().setRowSelectionInterval(row, row));
		Gui.waitFor(() -> "DA Alt".equals(view.getTxtDatapointName().getText()) ? true : null, "data point shown");
		// The name is changed in the form but not saved before "Neu anlegen".
		Gui.type(view.getTxtDatapointName(), "DA Neu");
		// the pending change is saved to the shown entry before the form is cleared for a new one
		Gui.click(Gui.button(view, "Neu anlegen"));
		// Three messages in order: manual assignment, the question about the change, the
		// confirmation of the save.
		ok("manuell zuordnen");
		ok("Datenannahmestelle wurden geändert");
		ok("Datenannahmestelle wurde erfolgreich gespeichert");
		// Disposed directly; the form is empty after "Neu anlegen", so there is nothing left to
		// save.
		Gui.onEdt(view::dispose);
		// Exactly one entry with this IK: the change updated the shown data point instead of
		// adding a second.
		assertEquals(1, new DataPointService().getAllDatapointByPractice().stream()
				.filter(d -> "109900035".equals(d.getIkNumber())).count());
		assertEquals("DA Neu", new DataPointService().showAssignedDataacceptance(connection.getDataacceptanceId()).getName());
	}

	@Test
	void sddaFromListAssigned() {
		// Created but not connected to the practice, so it is only offered in the list that
		// "Zuordnen" opens.
		DtoKbvSddaShow sdda = new DtoKbvSddaShow();
		sdda.setIkNumber("109900027");
		sdda.setKvArea(new MedicalPracticeService().getKVName());
		sdda.setName("DA Liste");
		sdda.setLongName("Datenannahme aus der Liste");
		new DataPointService().createSdda(sdda);

		DataPointView view = open(controller::datapointDataAction, DataPointView.class);
		Gui.click(Gui.button(view, "Zuordnen"));
		SddaView list = Gui.waitFor(() -> showing(SddaView.class), "sdda list");
		int row = row(list.getTblInsurance(), "109900027");
		Gui.onEdt(() -> list.getTblInsurance().setRowSelectionInterval(row, row));
		Gui.click(Gui.button(list, "bernehmen"));
		Gui.closed(list);
		// Taking it over from the list puts it into the practice's table.
		row(view.getTblDatapoints(), "109900027");
		close(view);
	}

	@Test
	void costUnitCreatedAndFound() {
		CostUnitView view = open(controller::costunitAction, CostUnitView.class);
		Gui.click(Gui.button(view, "Neu"));
		Gui.onEdt(() -> {
			view.getTxtName().setText("BKK Rheinland");
			view.getTxtKtGroup().setText("02");
			// Index 2 is checked again after reload, so a stored kind that falls back to the first
			// entry would show.
			view.getCbbSettlement().setSelectedIndex(2);
			view.getTxtVKNR().setText("38601");
			view.getTxtikNumber().setText("108036123");
			view.getTxtOffice().setText("Köln");
			view.getRbbBma().setSelected(true);
		});
		Gui.click(Gui.button(view, "Speichern"));
		ok("Daten wurden erfolgreich gespeichert");
		// The cost unit dialog closes on its own after saving, so only its closing is awaited.
		Gui.closed(view);

		CostUnitView again = open(controller::costunitAction, CostUnitView.class);
		// The search by VKNR 38601 runs through the "..." button and has to list the new cost
		// unit.
		Gui.type(again.getTxtSearch(), "38601");
		Gui.click(Gui.button(again, "..."));
		int row = row(again.getTblInsurance(), "108036123");
		Gui.onEdt(() -> {
			JTable table = again.getTblInsurance();
			Rectangle cell = table.getCellRect(row, 0, true);
			// A press two pixels inside the first cell of the row, dispatched directly on the
			// table, stands for a user's click.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
		});
		Gui.waitFor(() -> "BKK Rheinland".equals(again.getTxtName().getText()) ? true : null, "cost unit shown");
		Gui.onEdt(() -> assertEquals("Köln", again.getTxtOffice().getText()));
		// the stored settlement kind, not the list's first
		Gui.onEdt(() -> assertEquals(2, again.getCbbSettlement().getSelectedIndex()));
		close(again);
	}

	/** Starts the menu action on its own thread and waits for its dialog. */
	static <T extends Window> T open(Runnable action, Class<T> type) {
		// The action runs on its own thread, so a modal dialog it opens does not block the test.
		Gui.start(action);
		return Gui.waitFor(() -> showing(type), type.getSimpleName());
	}

	/**
	 * Returns the first showing window of the type, or null so that waitFor keeps waiting.
	 */
	static <T extends Window> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	/** Confirms the message or question that shows the text with its first button (OK, Ja). */
	static void ok(String text) {
		Window message = Gui.window(text);
		// Clicks the first showing button of the message, OK or Ja; get(0) throws if the message
		// has no showing button.
		Gui.click((AbstractButton) Gui.find(message, c -> c instanceof JButton && c.isShowing()).get(0));
		Gui.closed(message);
	}

	static void close(Window view) {
		Gui.click(Gui.button(view, "Schließen"));
		Gui.closed(view);
	}

	/** Waits for the row whose cells contain the text. */
	static int row(JTable table, String text) {
		// Searches rows in order and every column by contains, so the first row with the text
		// anywhere in a cell wins; "01" would also match "101".
		return Gui.waitFor(() -> {
			for (int r = 0; r < table.getRowCount(); r++) {
				for (int c = 0; c < table.getColumnCount(); c++) {
					// String.valueOf turns empty cells into "null" instead of throwing.
					if (String.valueOf(table.getValueAt(r, c)).contains(text)) {
						return r;
					}
				}
			}
			// No row yet: null keeps the wait going until the table is filled.
			return null;
		}, "row " + text);
	}
}
