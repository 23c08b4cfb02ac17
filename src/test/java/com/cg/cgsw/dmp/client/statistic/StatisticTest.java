/*
 * Tests the history, statistic and list dialogs of a standalone MainView that is started once for
 * the class. Each test seeds its own patient with a distinct name and stores documentations
 * through save, then opens a dialog through the controller or the menu and reads the tables shown.
 * The data folder is shared and never reset, so rows are looked up by patient name, and dialogs
 * left open are disposed after each test. The helpers wait for windows and rows by polling; rowOf
 * converts view rows to model rows, so it still works while a sorter or filter is set.
 */
package com.cg.cgsw.dmp.client.statistic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.client.common.mainView.MainViewTest;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.client.statistic.dialogs.RecallView;
import com.cg.cgsw.dmp.client.statistic.dialogs.XmlBlobConsistencyView;
import com.cg.cgsw.dmp.client.statistic.docuHistory.DocStoreModulTable;
import com.cg.cgsw.dmp.client.statistic.docuHistory.PatientDocsView;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.testsupport.Gui;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Documentation history and statistics as the menu opens them: history with delete, documentation status, XML
 * consistency check with recreating all XML files, registration statistic, recall list and patient list.
 */
public class StatisticTest {

	/**
	 * Doctor number used for every created documentation and its module.
	 */
	private static final String LANR = "123456601";

	private static MainView mainView;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-statistic").toString());
		// Starts the standalone program on the fresh folder set just above.
		mainView = MainViewTest.startStandalone();
	}

	@AfterEach
	void closeDialogs() {
		// Disposes every showing dialog on the event thread, so a window left by one test cannot
		// be matched by a window lookup in the next one.
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				Gui.onEdt(window::dispose);
			}
		}
	}

	@Test
	void historyShowsSavedDocumentationAndDeletesIt() throws Exception {
		String patientId = MainViewTest.seedPatient("H1", "Haas", "Hanna", "01.02.1950", "A100000001").getPatientId();
		// true makes save write the XML as well; null means no recall date.
		String docId = save(patientId, EDmpModule.DM2, EDmpModuleTypeShort.ED, UseCalendar.getToday(), null, true);
		// The history opens for the patient selected in the main table.
		select("Haas");

		Gui.start(() -> mainView.getController().documentationHistoryShow());
		// The title holds first name, then last name.
		PatientDocsView history = (PatientDocsView) Gui.window("Dokumentationshistorie - Hanna Haas");
		assertEquals(docId, Gui.waitFor(() -> cell(history.getTblDocStatistic(), 0, 0), "history row").toString());

		// The delete button is found by its component name 1003.
		Gui.click(Gui.named(history, "1003", JButton.class));
		DocsDeleteView delete = (DocsDeleteView) Gui.window("Nicht versendete Dokumentationen");
		assertEquals(docId, delete.getTblDocumentationListe().getValueAt(0, 1));
		// Ticks the checkbox in column 0 of the first row; column 1 holds the document number.
		Gui.onEdt(() -> delete.getTblDocumentationListe().setValueAt(true, 0, 0));
		Gui.click(Gui.button(delete, "Löschen"));
		Gui.click(Gui.button(Gui.window("ausgewählten Dokumentationen"), "Ja"));
		// The list empties once the deletion is done; after that the service no longer finds the
		// id.
		Gui.waitFor(() -> delete.getTblDocumentationListe().getRowCount() == 0 ? delete : null, "emptied delete list");
		assertNull(new DocumentationService().getDocumentation(docId));

		Gui.click(Gui.button(delete, "Schließen"));
		// The activation event makes the history reload its rows, which now number zero.
		Gui.onEdt(() -> history.dispatchEvent(new WindowEvent(history, WindowEvent.WINDOW_ACTIVATED)));
		assertEquals(0, history.getTblDocStatistic().getRowCount());
	}

	@Test
	void editOpensSelectedRowOfSortedList() throws Exception {
		String patientId = MainViewTest.seedPatient("B1", "Busch", "Bea", "04.05.1953", "A100000008").getPatientId();
		save(patientId, EDmpModule.DM2, EDmpModuleTypeShort.ED, UseCalendar.getToday(), null, false);
		String second = save(patientId, EDmpModule.KHK, EDmpModuleTypeShort.ED, UseCalendar.getToday(), null, false);
		select("Busch");

		// The menu item is found by its name 1028.
		Gui.click(MainViewTest.menuItem(mainView, "1028"));
		Window edit = Gui.waitFor(() -> showing(DocsEditView.class), "edit list");
		CustomJXTable documentations = table(edit);
		// A value in row 1, column 0 means both rows have loaded.
		Gui.waitFor(() -> cell(documentations, 1, 0), "two rows");
		// each activation reloads the rows and drops the sort
		Gui.waitFor(() -> edit.isActive() ? edit : null, "active edit list");
		// newest first
		Gui.onEdt(() -> {
			// The first toggle sorts column 0 ascending, the second descending, so view row 0
			// holds the higher value, here the documentation saved second.
			documentations.toggleSortOrder(0);
			documentations.toggleSortOrder(0);
			documentations.setRowSelectionInterval(0, 0);
		});
		Gui.click(Gui.button(edit, "Bearbeiten"));
		DocView doc = Gui.waitFor(() -> showing(DocView.class), "documentation");
		// The opened documentation must be the one in the selected view row, not the one in model
		// row 0.
		assertEquals(second, doc.getDtoDoc().getDocumentNumber());
		Gui.onEdt(doc::dispose);
	}

	@Test
	void historyShowsEgfrOfDm2Findings() throws Exception {
		String patientId = MainViewTest.seedPatient("E1", "Engel", "Emma", "02.03.1951", "A100000007").getPatientId();
		DocumentationService service = new DocumentationService();
		// Built in memory only and never saved, so only the table model is checked.
		DtoDocumentation doc = service.createDocumentation(patientId, LANR,
				Collections.singletonList(new DmpModul(EDmpModule.DM2, EDmpModuleTypeShort.ED, null, LANR)));
		doc.getDocumentationEnd().setDocumentationSignature(UseCalendar.getToday());
		doc.getAnamnesisDm2().setEgfr("55");
		ArrayList<DtoDocumentation> docs = new ArrayList<>(Collections.singletonList(doc));
		Gui.onEdt(() -> {
			DocStoreModulTable table = new DocStoreModulTable(docs, EDmpModule.DM2);
			// rowOf finds the row that holds the text eGFR; column 1 holds the value of the single
			// documentation.
			Integer row = rowOf(new JTable(table), "eGFR");
			assertEquals("55", table.getValueAt(row, 1));
		});
	}

	@Test
	void documentationStatusListsDocumentationAndPrintsIt() throws Exception {
		String patientId = MainViewTest.seedPatient("S1", "Stein", "Sara", "03.04.1955", "A100000002").getPatientId();
		String docId = save(patientId, EDmpModule.COPD, EDmpModuleTypeShort.ED, UseCalendar.getToday(), null, true);

		Gui.start(() -> mainView.getController().docsstatisticAction());
		Window status = Gui.window("Liste drucken");
		CustomJXTable table = table(status);
		int row = Gui.waitFor(() -> rowOf(table, "Stein Sara"), "status row");
		// Column 0 holds the document number as an Integer, so the String id is converted before
		// comparing.
		assertEquals(Integer.valueOf(docId), table.getValueAt(row, 0));

		Gui.click(Gui.button(status, "Liste drucken"));
		// The printed page writes the name as last name, comma, first name.
		assertTrue(page().contains("Stein, Sara"));
	}

	@Test
	void consistencyCheckFindsMissingXmlUntilAllAreRecreated() throws Exception {
		String patientId = MainViewTest.seedPatient("X1", "Xaver", "Xenia", "05.06.1960", "A100000003").getPatientId();
		// createXml false stores the documentation without its XML, which the check lists as the
		// one problem.
		save(patientId, EDmpModule.KHK, EDmpModuleTypeShort.ED, UseCalendar.getToday(), null, false);

		Gui.start(() -> mainView.getController().startXmlBlobConsistencyCheckManual());
		XmlBlobConsistencyView problems = Gui.waitFor(() -> showing(XmlBlobConsistencyView.class), "problem list");
		JList<?> list = (JList<?>) Gui.find(problems, c -> c instanceof JList).get(0);
		assertEquals(1, list.getModel().getSize());
		Gui.onEdt(problems::dispose);

		Gui.start(() -> mainView.getController().recreateAllDocumentations());
		// Confirms the recreation, then the message that the files were created again.
		Gui.click(Gui.button(Gui.window("Dokumentationen aktualisieren"), "Ja"));
		Gui.click(Gui.button(Gui.window("wurde(n) neu erzeugt"), "OK"));

		Gui.start(() -> mainView.getController().startXmlBlobConsistencyCheckManual());
		// Waiting for this window is the check itself.
		Gui.window("keine Probleme gefunden");
	}

	@Test
	void registrationStatisticCountsPerQuarterWithTotals() throws Exception {
		// Dates in the previous year keep the counts in that year's columns.
		int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
		String patientId = MainViewTest.seedPatient("R1", "Rhein", "Rita", "07.08.1948", "A100000004").getPatientId();
		// 15 May falls in quarter II, 20 August in quarter III.
		save(patientId, EDmpModule.KHK, EDmpModuleTypeShort.VD, "15.05." + lastYear, null, true);
		save(patientId, EDmpModule.BK, EDmpModuleTypeShort.PNP, "20.08." + lastYear, null, true);

		Gui.start(() -> mainView.getController().registrationstatisticAction());
		RegistrationStatisticView statistic = Gui.waitFor(() -> showing(RegistrationStatisticView.class), "statistic");
		// Steps the statistic back one year; the first quarter label reads "QI/" plus that year
		// once it is done.
		Gui.click(statistic.getBtnBack());
		Gui.waitFor(() -> statistic.getLblQ1().getText().equals("QI/" + lastYear) ? statistic : null, "previous year");
		// the tables on screen; rows: ED created, complete, sent, VD created, complete, sent;
		// columns 3 to 6: quarters I to IV
		JTable khk = Gui.named(statistic, "tblKhk", JTable.class);
		JTable all = Gui.named(statistic, "tblAll", JTable.class);
		// The KHK VD of 15 May counts in row 3, column 4; column 5, quarter III, stays 0.
		assertEquals(1, khk.getValueAt(3, 4));
		assertEquals(0, khk.getValueAt(3, 5));
		// The BK PNP of 20 August counts in row 0, column 5, quarter III.
		assertEquals(1, Gui.named(statistic, "tblBK", JTable.class).getValueAt(0, 5), "BK row 'ED und PNP'");
		assertEquals(1, all.getValueAt(3, 4), "total VD in quarter II");
		assertEquals(1, all.getValueAt(0, 5), "total ED in quarter III");
	}

	@Test
	void recallListFindsDueDocumentationUnlessNewerOneExists() throws Exception {
		String patientId = MainViewTest.seedPatient("C1", "Cordes", "Carla", "09.10.1952", "A100000005").getPatientId();
		// A DM1 documentation with a recall date of today, so it is due at once.
		save(patientId, EDmpModule.DM1, EDmpModuleTypeShort.ED, UseCalendar.getToday(), UseCalendar.getToday(), true);

		Gui.start(() -> mainView.getController().recallAction());
		RecallView recall = Gui.waitFor(() -> showing(RecallView.class), "recall list");
		Gui.click(Gui.button(recall, "Suche aktualisieren"));
		// every search puts a new table into the dialog
		Gui.waitFor(() -> rowOf(table(recall), "Cordes, Carla"), "due patient");

		// a later documentation of the same case hides the row while "already created" is ticked
		save(patientId, EDmpModule.DM1, EDmpModuleTypeShort.VD, UseCalendar.getToday(), null, true);
		Gui.click(Gui.button(recall, "Suche aktualisieren"));
		// The model still holds the one patient while the filter leaves no view row.
		Gui.waitFor(() -> table(recall).getModel().getRowCount() == 1 && table(recall).getRowCount() == 0 ? recall : null,
				"found but hidden patient");
		assertTrue(recall.getCBFilterAlreadyCreated().isSelected());
		// Unticking the filter brings the row back.
		Gui.click(recall.getCBFilterAlreadyCreated());
		Gui.waitFor(() -> rowOf(table(recall), "Cordes, Carla"), "shown again");
	}

	@Test
	void patientListPrintHoldsPatient() throws Exception {
		MainViewTest.seedPatient("L1", "Lorenz", "Lea", "11.12.1949", "A100000006");

		Gui.start(() -> mainView.getController().patientListAction());
		Window list = Gui.window("Patientenliste");
		Gui.click(Gui.button(list, "Drucken"));
		String page = page();
		assertTrue(page.contains("Lorenz"), page);
		// The footer carries today's date in the format that UseCalendar returns.
		assertTrue(page.contains("Erstellt am " + UseCalendar.getToday() + " um "), page);

		// with no printer installed the page is printed into a PostScript file
		Gui.click(Gui.button(Gui.window("Dokumentanzeige"), "Drucken"));
		File documents = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath());
		// Polls the documents folder until a file ending in .ps exists.
		Gui.waitFor(() -> documents.list((d, n) -> n.endsWith(".ps")).length > 0 ? Boolean.TRUE : null, "print file");
	}

	/** Saves a documentation of the patient as closing the documentation does. */
	private static String save(String patientId, EDmpModule module, EDmpModuleTypeShort type, String created,
			String recall, boolean createXml) {
		// Creates, numbers and saves a documentation: the case number comes from the module
		// number, and both creation date and signature are set to created. The document number is
		// returned.
		DocumentationService service = new DocumentationService();
		DtoDocumentation doc = service.createDocumentation(patientId, LANR,
				Collections.singletonList(new DmpModul(module, type, null, LANR)));
		doc.getAdminData().setDmpCase(service.createDmpCaseNumber(patientId, module.getModuleNumber()));
		doc.getState(module).setCreated(created);
		if (recall != null) {
			// The recall date is set on the DM1 treatment plan, so callers pass a recall only for
			// DM1.
			doc.getTreatmentplanDm1().setRecallDate(recall);
		}
		doc.getDocumentationEnd().setDocumentationSignature(created);
		assertTrue(service.saveDocumentation(doc, doc.getDocumentModulesEnum(), true, createXml));
		return doc.getDocumentNumber();
	}

	/** Puts the patient into the main window's table and selects it. */
	private static void select(String lastname) {
		// Searches the main table by last name and polls for the row before selecting it on the
		// event thread.
		Gui.onEdt(() -> mainView.getController().patientItemSearch(lastname));
		JTable table = mainView.getTblPatient();
		Integer row = Gui.waitFor(() -> rowOf(table, lastname), "patient " + lastname);
		Gui.onEdt(() -> table.setRowSelectionInterval(row, row));
	}

	/** The text of the page the browser dialog shows. */
	private static String page() throws Exception {
		Window browser = Gui.window("Dokumentanzeige");
		JEditorPane pane = (JEditorPane) Gui.find(browser, c -> c instanceof JEditorPane).get(0);
		return pane.getDocument().getText(0, pane.getDocument().getLength());
	}

	private static CustomJXTable table(Window window) {
		return (CustomJXTable) Gui.find(window, c -> c instanceof CustomJXTable).get(0);
	}

	/** The value in the table's model, read on the event thread. */
	private static Object cell(JTable table, int row, int column) {
		Object[] value = new Object[1];
		// Read on the event thread into a one-element array; null while the model has too few
		// rows, so waitFor keeps polling.
		Gui.onEdt(() -> value[0] = table.getModel().getRowCount() > row ? table.getModel().getValueAt(row, column) : null);
		return value[0];
	}

	/** The first view row with a cell whose text is the given text, null if there is none. */
	private static Integer rowOf(JTable table, String text) {
		TableModel model = table.getModel();
		// Loops over view rows and maps each one to its model row, so the index returned is a view
		// index that selection can use after sorting or filtering; cell text is trimmed before
		// comparing.
		for (int row = 0; row < table.getRowCount(); row++) {
			for (int column = 0; column < model.getColumnCount(); column++) {
				Object value = model.getValueAt(table.convertRowIndexToModel(row), column);
				if (value != null && text.equals(value.toString().trim())) {
					return row;
				}
			}
		}
		return null;
	}

	/**
	 * Returns at once, null when no such window shows; callers wrap it in waitFor.
	 */
	private static <T extends Component> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}
}
