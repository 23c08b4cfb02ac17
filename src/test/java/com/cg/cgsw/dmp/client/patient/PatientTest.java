/*
 * Exercises the handling of patients and enrolments in a standalone installation through the main
 * window, and reads results back through PatientService and DocumentationService where the GUI
 * gives no direct answer. start() points the data home at a fresh temporary folder, starts the
 * main view and seeds a data point. All tests share one database and one main window, so each test
 * seeds its own patients with distinct identifiers and insurance numbers. The helpers menu,
 * search, fill and answer drive menu items, the side bar search, the patient data form and option
 * panes. Gui.waitFor polls for windows, rows and stored data that appear asynchronously.
 */
package com.cg.cgsw.dmp.client.patient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.addon.dal.DalDocumentation;
import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.PatientImporter;
import com.cg.cgsw.dmp.client.common.PatientSeachAtStartup;
import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.client.common.mainView.MainViewTest;
import com.cg.cgsw.dmp.client.documentation.DocView;
import com.cg.cgsw.dmp.client.documentation.docRegistration.RegistrationOfDocView;
import com.cg.cgsw.dmp.client.startup.AisFixture;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;
import com.cg.cgsw.dmp.objectcollection.mapping.PersonMapping;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.ImportBdtFile;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.testsupport.Gui;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Patients (create, edit, search, duplicates, join, deactivate, remove, compare with the BDT data, card status) and the
 * enrolment (join a programme, participation form, unroll) of a standalone installation, through the main window.
 */
public class PatientTest {

	private static MainView mainView;
	/**
	 * Checks made through these services must see what the GUI actions saved, which the assertions
	 * depend on.
	 */
	private static final PatientService SERVICE = new PatientService();
	private static final DocumentationService DOCUMENTATION = new DocumentationService();

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-patient").toString());
		mainView = MainViewTest.startStandalone("/cert", "/debugNo");
		seedDataPoint();
	}

	/** A data point for the practice that takes every module of the cost units of group 01. */
	static void seedDataPoint() {
		DtoKbvSddaShow sdda = new DtoKbvSddaShow();
		sdda.setIkNumber("108036123");
		sdda.setKvArea("38 Nordrhein");
		sdda.setName("DA Nordrhein");
		sdda.setLongName("Datenannahmestelle Nordrhein");
		// The array is indexed by each module's ordinal and holds that module's number, so the
		// entry for cost group 01 lists every module in enum order.
		int[] modules = new int[EDmpModule.values().length];
		for (EDmpModule module : EDmpModule.values()) {
			modules[module.ordinal()] = module.getModuleNumber();
		}
		sdda.getCostGroup().put("01", modules);
		DataPointService service = new DataPointService();
		DtoKbvSddaPractice practice = new DtoKbvSddaPractice();
		// createSdda returns the id of the new data acceptance entry, and the practice's data
		// point is linked to that id before it is saved.
		practice.setDataacceptanceId(String.valueOf(service.createSdda(sdda)));
		service.saveDatapoint(practice, true, false);
	}

	private static void menu(String name) {
		Gui.click(MainViewTest.menuItem(mainView, name));
	}

	/** Finds the patient through the side bar's search (text and Enter) and leaves its row selected. */
	private static void search(String text) {
		Gui.onEdt(() -> {
			((JTextField) mainView.getComboPatientSearch().getEditor().getEditorComponent()).setText(text);
			// The editor text is set first and the selected item after it, which sets off the side
			// bar search. The wait below holds until a selected row's name is a prefix of the
			// search text.
			mainView.getComboPatientSearch().setSelectedItem(text);
		});
		Gui.waitFor(() -> {
			JTable table = mainView.getTblPatient();
			int row = table.getSelectedRow();
			// For example, search("Winter") succeeds once the selected row's name cell is
			// "Winter". Returning null keeps Gui.waitFor polling.
			return row > -1 && text.startsWith(String.valueOf(cell(row, "Name"))) ? Boolean.TRUE : null;
		}, "patient " + text + " selected");
	}

	/** The value of the column with the given title in the row of the main table. */
	private static Object cell(int viewRow, String column) {
		JTable table = mainView.getTblPatient();
		// The view row is converted through the sorter to the model row, and the column title is
		// converted to its model index. Because of this, sorting or moving columns does not change
		// which cell is read.
		return table.getModel().getValueAt(table.convertRowIndexToModel(viewRow), table.getColumn(column).getModelIndex());
	}

	/** The view rows of the main table that show the name. */
	private static List<Integer> rowsOf(String name) {
		List<Integer> rows = new ArrayList<>();
		for (int row = 0; row < mainView.getTblPatient().getRowCount(); row++) {
			if (name.equals(cell(row, "Name"))) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** Waits for a message or question with the text and answers it with the option. */
	private static void answer(String text, int option) {
		Window window = Gui.window(text);
		// The first option pane in the window is taken. Setting its value closes the dialog as if
		// that button had been pressed, and waiting for the close keeps the next step from
		// starting too early.
		JOptionPane pane = (JOptionPane) Gui.find((Container) window, c -> c instanceof JOptionPane).get(0);
		Gui.onEdt(() -> pane.setValue(option));
		Gui.closed(window);
	}

	private static void enter(JComponent field) {
		// A synthetic KEY_RELEASED event for Enter is dispatched straight to the field, so key
		// listeners that act on release run without real keyboard focus.
		Gui.onEdt(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
				KeyEvent.VK_ENTER, '\n')));
	}

	/**
	 * Fills the patient data form for a female patient of the test cost unit with a fixed address.
	 * Combo boxes are set by index, so the chosen entries depend on the order of their items.
	 */
	private static PatientDataView fill(String lastname, String firstname, String birthday, String insuranceNr) {
		PatientDataView view = (PatientDataView) Gui.window("Patientenstammdaten");
		Gui.onEdt(() -> {
			view.getTxtLastName().setText(lastname);
			view.getTxtFirstname().setText(firstname);
			view.getCldBirthDay().setText(birthday);
			view.getRbbFemale().setSelected(true);
			view.getTxtHealtInsuranceNumber().setText(MainViewTest.IK);
			view.getTxtInsuranceNumber().setText(insuranceNr);
			view.getCbbInsuranceType().setSelectedIndex(1);
			view.getCbbSettlement().setSelectedIndex(0);
			view.getTxtStreet1().setText("Domstraße");
			view.getTxtStreetNr1().setText("7");
			view.getTxtPostCode1().setText("50667");
			view.getTxtCity1().setText("Köln");
			view.getCbbCountry().setSelectedIndex(1);
		});
		// the insurance is taken from the cost units by its IK
		Gui.click(view.getBtnShowInsuranceList());
		// The wait holds until the looked-up insurance name has appeared in its field.
		Gui.waitFor(() -> view.getTxtInsuranceName().getText().isEmpty() ? null : Boolean.TRUE, "insurance name");
		return view;
	}

	private static DtoPatientShow only(String text) {
		// Exactly one match is required, so a name shared with a patient seeded by another test
		// would fail here.
		DtoPatientShow[] found = SERVICE.searchPatientForJoin(text);
		assertEquals(1, found.length, "patients found for " + text);
		return found[0];
	}

	@Test
	void createEditAndSearch() {
		menu("1001");
		PatientDataView create = fill("Winter", "Paula", "05.06.1955", "W100000001");
		Gui.click(Gui.button(create, "Speichern"));
		Gui.closed(create);
		// The saved patient is read back through the service, including the insurance fund name
		// resolved from the IK.
		DtoPatientShow saved = only("Winter");
		assertEquals("W100000001", saved.getInsurancenr());
		assertEquals("AOK Rheinland", saved.getInsurancefund());

		// edit through the patient data of the selected row
		Gui.onEdt(() -> mainView.getTblPatient().clearSelection());
		search("Winter");
		menu("1008");
		PatientDataView edit = (PatientDataView) Gui.window("Patientenstammdaten");
		assertEquals("Paula", edit.getTxtFirstname().getText());
		Gui.onEdt(() -> edit.getTxtFirstname().setText("Paulina"));
		Gui.click(Gui.button(edit, "Speichern"));
		Gui.closed(edit);
		assertEquals("Paulina", only("Winter").getFirstname());
		// back in the main window (the desktop gives it the focus again) the row shows the new data
		Gui.onEdt(() -> {
			for (WindowFocusListener listener : mainView.getMainFrame().getWindowFocusListeners()) {
				listener.windowGainedFocus(new WindowEvent(mainView.getMainFrame(), WindowEvent.WINDOW_GAINED_FOCUS));
			}
		});
		// The selected row's first-name cell is polled until the refresh triggered by the focus
		// event shows the edited name.
		Gui.waitFor(() -> "Paulina".equals(cell(mainView.getTblPatient().getSelectedRow(), "Vorname")) ? Boolean.TRUE : null,
				"edited row");

		// the search takes "name, first name" beginnings and the insurance number
		assertEquals(1, SERVICE.searchPatientFirstStep("win, paul").length);
		assertEquals(1, SERVICE.searchPatientFirstStep("w100000001").length);
		// A matching name with a different first-name beginning finds nothing, so both parts of
		// "name, first name" must match.
		assertEquals(0, SERVICE.searchPatientFirstStep("win, peter").length);
	}

	@Test
	void sameInsuranceNumberLeadsToTheJoin() throws Exception {
		// A patient with the same insurance number already exists. Saving the new one therefore
		// asks about the existing patient and then offers the join window.
		MainViewTest.seedPatient("501", "Herbst", "Eva", "01.02.1960", "H200000002");
		menu("1001");
		PatientDataView create = fill("Herbst", "Eva Maria", "01.02.1960", "H200000002");
		Gui.click(Gui.button(create, "Speichern"));
		// OK on the question opens the join window. Once the join succeeds, both the join window
		// and the create window close.
		answer("bereits", JOptionPane.OK_OPTION);
		PatientJoinView join = (PatientJoinView) Gui.window("Zusammenführen");
		Gui.click(join.getBtnJoin());
		answer(join.getViewinit().getMessagereader().getValue("PATIENT_JOIN_SUCCESSFULLY"), JOptionPane.OK_OPTION);
		Gui.closed(join);
		Gui.closed(create);
		// The join leaves a single patient, carrying the first name typed into the form.
		assertEquals("Eva Maria", only("Herbst").getFirstname());
		Gui.waitFor(() -> rowsOf("Herbst").stream().anyMatch(row -> "Eva Maria".equals(cell(row, "Vorname"))) ? Boolean.TRUE : null,
				"joined patient in the list");
	}

	@Test
	void sameNameAndBirthdayAsksBeforeASecondPatient() throws Exception {
		MainViewTest.seedPatient("502", "Frost", "Ida", "03.04.1950", "F300000003");
		menu("1001");
		// The name and birthday are the same but the insurance number differs, so the save asks
		// whether to join. Answering No must store a second patient.
		PatientDataView create = fill("Frost", "Ida", "03.04.1950", "F300000004");
		Gui.click(Gui.button(create, "Speichern"));
		answer(create.getViewinit().getMessagereader().getValue("PATIENT_JOIN_QUESTION").trim(), JOptionPane.NO_OPTION);
		Gui.closed(create);
		assertEquals(2, SERVICE.searchPatientForJoin("Frost").length);
	}

	@Test
	void joinTwoPatientsFromTheMenu() throws Exception {
		MainViewTest.seedPatient("503", "Regen", "Tom", "04.05.1970", "R400000005");
		MainViewTest.seedPatient("504", "Regen", "Thomas", "04.05.1970", "R400000006");
		// Both patients are searched by insurance number so that both rows are in the main list
		// before the join.
		Gui.onEdt(() -> mainView.getController().patientItemSearch("R400000005"));
		Gui.onEdt(() -> mainView.getController().patientItemSearch("R400000006"));
		Gui.waitFor(() -> rowsOf("Regen").size() == 2 ? Boolean.TRUE : null, "both patients in the list");
		menu("1003");
		PatientJoinView join = (PatientJoinView) Gui.window("Zusammenführen");
		Gui.onEdt(() -> {
			join.getTxtSearch1().setText("503");
			join.getTxtSearch2().setText("504");
		});
		// Each search field reacts to Enter. The join button is clicked only after the second
		// patient's name label has been filled in.
		enter(join.getTxtSearch1());
		enter(join.getTxtSearch2());
		Gui.waitFor(() -> join.getLblPatientNameSecond().getText().isEmpty() ? null : Boolean.TRUE, "second patient");
		Gui.click(join.getBtnJoin());
		answer(join.getViewinit().getMessagereader().getValue("PATIENT_JOIN_SUCCESSFULLY"), JOptionPane.OK_OPTION);
		// Afterwards one patient remains in the store and, once the list refreshes, one row.
		assertEquals(1, SERVICE.searchPatientForJoin("Regen").length);
		Gui.waitFor(() -> rowsOf("Regen").size() == 1 ? Boolean.TRUE : null, "merged-away patient gone from the list");
	}

	@Test
	void deactivateAndActivateAgain() throws Exception {
		DtoPatientShow patient = MainViewTest.seedPatient("505", "Nebel", "Jana", "06.07.1980", "N500000007");
		search("Nebel");
		menu("1007");
		PatientToggleView toggle = (PatientToggleView) Gui.window("deaktivieren");
		// Saving without a choice is refused with a prompt to choose. A reason is then picked and
		// saved.
		Gui.click(Gui.button(toggle, "Speichern"));
		answer("Bitte treffen Sie eine Auswahl.", JOptionPane.OK_OPTION);
		Gui.click(Gui.button(toggle, "Verstorben"));
		Gui.click(Gui.button(toggle, "Speichern"));
		answer(toggle.getViewinit().getMessagereader().getValue("DATA_SAVE_SUCCESSFULLY"), JOptionPane.OK_OPTION);
		Gui.closed(toggle);
		// The deactivation is stored as MANUALLY_INVALID.
		assertEquals(EInvalid.MANUALLY_INVALID, SERVICE.getPatientData(patient.getPatientId(), false).getInvalidity());

		// the patient list takes it back among the active ones
		menu("1020");
		PatientListView list = (PatientListView) Gui.window("Patientenliste");
		JTable inactive = list.getTblInactivePatientList();
		Gui.onEdt(() -> {
			// Column 0 of the inactive list is set to true only in the row whose internal patient
			// id matches, and the view row is converted to the model row before writing.
			for (int row = 0; row < inactive.getRowCount(); row++) {
				if (patient.getPatientId().equals(CustomJXTable.getInternalPatientId((CustomJXTable) inactive, row))) {
					inactive.getModel().setValueAt(Boolean.TRUE, inactive.convertRowIndexToModel(row), 0);
				}
			}
		});
		Gui.click(Gui.button(list, "Speichern"));
		answer(list.getViewinit().getMessagereader().getValue("DATA_SAVE_SUCCESSFULLY"), JOptionPane.OK_OPTION);
		Gui.onEdt(list::dispose);
		// Saving the list with that row ticked makes the patient VALID again.
		assertEquals(EInvalid.VALID, SERVICE.getPatientData(patient.getPatientId(), false).getInvalidity());
	}

	@Test
	void reasonOfTheDeactivationShowsInThePatientData() throws Exception {
		DtoPatientShow patient = MainViewTest.seedPatient("511", "Schnee", "Lea", "12.01.1962", "S100000013");
		// The state is set directly through the service, so only the form's display of the stored
		// reason is under test.
		SERVICE.setPatientsState(patient.getPatientId(), "Verstorben", EInvalid.MANUALLY_INVALID);
		search("Schnee");
		menu("1008");
		PatientDataView view = (PatientDataView) Gui.window("Patientenstammdaten");
		assertEquals("Verstorben", view.getCbbReason().getSelectedItem());
		Gui.onEdt(view::dispose);
	}

	@Test
	void removalIsRefusedWhileDocumentationsExist() throws Exception {
		DtoPatientShow documented = MainViewTest.seedPatient("506", "Hagel", "Olga", "07.08.1945", "G600000008");
		DtoPatientShow plain = MainViewTest.seedPatient("507", "Graupel", "Udo", "08.09.1946", "G600000009");
		search("Hagel");
		// A dummy DM2 documentation for the selected patient gives it documentation, which the
		// next assertion confirms at the data layer.
		Gui.onEdt(() -> mainView.getController().createDummyDocumentation(EDmpModule.DM2));
		assertFalse(new DalDocumentation().DocumentationDal_getModulesByPatient(documented.getPatientId()).isEmpty());

		// Gui.start runs the removal on its own thread, so the test can answer the question and
		// the notice it shows.
		Gui.start(() -> mainView.getController().patientRemove());
		answer(mainView.getViewinit().getMessagereader().getValue("PATIENT_REMOVIE_QUESTION"), JOptionPane.YES_OPTION);
		answer(mainView.getViewinit().getMessagereader().getValue("PATIENT_NOT_REMOVED"), JOptionPane.OK_OPTION);
		// After confirmation the documented patient still exists. The undocumented patient is
		// removed, and its data then reads back as null.
		assertNotNull(SERVICE.getPatientData(documented.getPatientId(), false));

		search("Graupel");
		Gui.start(() -> mainView.getController().patientRemove());
		answer(mainView.getViewinit().getMessagereader().getValue("PATIENT_REMOVIE_QUESTION"), JOptionPane.YES_OPTION);
		answer(mainView.getViewinit().getMessagereader().getValue("PATIENT_IS_REMOVED"), JOptionPane.OK_OPTION);
		assertEquals(null, SERVICE.getPatientData(plain.getPatientId(), false));
	}

	@Test
	void editedRowSortsByAge() throws Exception {
		// 40 and 5 years old: as texts the 40 would come first
		DateTimeFormatter day = DateTimeFormatter.ofPattern("dd.MM.yyyy");
		// Birthdays are computed from today's date, so the ages are 40 and 5 whenever the test
		// runs.
		MainViewTest.seedPatient("512", "Sturm", "Ada", LocalDate.now().minusYears(40).format(day), "S100000016");
		MainViewTest.seedPatient("513", "Sturm", "Bea", LocalDate.now().minusYears(5).format(day), "S100000017");
		Gui.onEdt(() -> mainView.getController().patientItemSearch("S100000016"));
		Gui.onEdt(() -> mainView.getController().patientItemSearch("S100000017"));
		Gui.waitFor(() -> rowsOf("Sturm").size() == 2 ? Boolean.TRUE : null, "both patients in the list");
		JTable table = mainView.getTblPatient();
		// the row refreshed after an edit sorts among the others by age
		Gui.onEdt(() -> {
			// In one event-thread task, the first matching row is selected, refreshed through
			// patientItemUpdate, and the age column is toggled to ascending. The refreshed row
			// must therefore still sort by its number.
			table.setRowSelectionInterval(rowsOf("Sturm").get(0), rowsOf("Sturm").get(0));
			mainView.getController().patientItemUpdate();
			table.getRowSorter().toggleSortOrder(table.getColumn("Alter").getModelIndex());
		});
		List<Integer> rows = rowsOf("Sturm");
		// In ascending order the 5-year-old comes first and the 40-year-old second.
		assertEquals("Bea", cell(rows.get(0), "Vorname"));
		assertEquals("Ada", cell(rows.get(1), "Vorname"));
		// Clearing the sort keys restores the unsorted order for later tests that use the same
		// table.
		Gui.onEdt(() -> table.getRowSorter().setSortKeys(null));
	}

	@Test
	void foundPatientsSortByAgeAlsoWithoutBirthday() throws Exception {
		// the selection at the AIS call lists the patients as stored, one of them without a birth date
		DtoPatientShow without = MainViewTest.seedPatient("514", "Wolke", "Ina", "", "W100000018");
		DtoPatientShow with = MainViewTest.seedPatient("515", "Wolke", "Ole", "02.03.1964", "W100000019");
		// Converting the stored patients reproduces the rows that the found-patients model builds,
		// with the patient that has a birthday listed first.
		List<DtoPatientForSearch> found = Arrays.asList(
				PersonMapping.convertPatientForSearch(SERVICE.getPatientData(with.getPatientId(), false)),
				PersonMapping.convertPatientForSearch(SERVICE.getPatientData(without.getPatientId(), false)));
		Gui.onEdt(() -> {
			CustomJXTable table = new CustomJXTable();
			table.setModel(new PatientFoundModel().getPatientModel(found, mainView.getViewinit()));
			table.setSortable(true);
			// The model's column 5 is sorted ascending. The patient without a birth date must come
			// first, and the empty value must not break the sort. Column 0 holds the patient id,
			// which identifies each row.
			table.toggleSortOrder(5);
			assertEquals(without.getPatientId(), table.getValueAt(0, 0));
			assertEquals(with.getPatientId(), table.getValueAt(1, 0));
		});
	}

	@Test
	void documentationTableShowsOnlyTheGivenPatient() {
		DtoPatientShow enrolled = new DtoPatientShow();
		DtoPatientShow.DtoPatientShowDmp dmp = enrolled.new DtoPatientShowDmp();
		dmp.setModule("DM2");
		dmp.setCasenr("7");
		enrolled.getDmpList().add(dmp);
		// A patient enrolled in one module gives one documentation row.
		DocumentationViewModel model = new PatientDataModel().setRegisterOfDocData(enrolled);
		assertEquals(1, model.getRowCount());
		List<TableModelEvent> events = new ArrayList<>();
		model.addTableModelListener(events::add);

		// setData replaces the rows with those of the given patient. An empty patient and null
		// both give zero rows, and each of the three calls fires exactly one table event.
		model.setData(new DtoPatientShow());
		assertEquals(0, model.getRowCount());
		assertEquals(1, events.size());
		model.setData(enrolled);
		assertEquals(1, model.getRowCount());
		model.setData(null);
		assertEquals(0, model.getRowCount());
		assertEquals(3, events.size());
	}

	/** The AIS hands the patient over in a BDT file, which the program reads and looks up as at its start. */
	private static Thread callFromAis(String fileName, String... extra) throws Exception {
		// The BDT file is written with any extra data given, read through the ImportBdtFile
		// singleton, and converted into the patient that the startup search looks for.
		ImportBdtFile.getInstance().setBdtData(AisFixture.writeBdt(fileName, extra).getPath());
		Patient fromBdt = PersonMapping.convertPatient(ImportBdtFile.getInstance().getBdtData().getPatient());
		PatientImporter importer = new PatientImporter(mainView.getMainFrame());
		importer.setSource(PatientImporter.ESource.BDT);
		// The startup search runs on its own thread because it can stop at dialogs. Checked
		// exceptions are wrapped because the lambda cannot throw them. The returned thread lets a
		// caller tell whether the search ended without any dialog.
		return Gui.start(() -> {
			try {
				new PatientSeachAtStartup(mainView.getViewinit(), mainView.getMainFrame(), importer).completeSearch(fromBdt);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	void changedBdtDataAreComparedAndTakenOver() throws Exception {
		// the first call brings a new patient, whose data the user saves
		callFromAis("ais-first.bdt");
		// The first call finds no matching patient. Answering Yes opens the patient data form,
		// which is saved as it opens.
		answer("wurde nicht gefunden", JOptionPane.YES_OPTION);
		PatientDataView create = (PatientDataView) Gui.window("Patientenstammdaten");
		Gui.click(Gui.button(create, "Speichern"));
		Gui.closed(create);
		// The patient saved from the file is polled for by its AIS id, and the found record is
		// kept for the later check.
		DtoPatientShow stored = Gui.waitFor(() -> SERVICE.getPatientData(AisFixture.PATIENT_AIS_ID, true), "patient saved");

		// an unchanged call has nothing to compare
		Thread unchanged = callFromAis("ais-unchanged.bdt");
		// An unchanged call must end on its own within 20 seconds. A thread still alive means the
		// search is waiting on a compare dialog.
		unchanged.join(20000);
		assertFalse(unchanged.isAlive(), "compare dialog on an unchanged call");

		// This call changes one field, so the compare dialog must list exactly the street.
		callFromAis("ais-moved.bdt", "3107", "Neue Straße");
		PatientCompareView compare = (PatientCompareView) Gui.window("Patientendatenaktualisierung");
		JList<?> fields = (JList<?>) Gui.find(compare, c -> c instanceof JList).get(0);
		Gui.onEdt(() -> assertEquals("[Straße]", Arrays.toString(((DefaultListModel<?>) fields.getModel()).toArray())));
		// the values of the card come preselected
		assertTrue(Gui.named(compare, "cbSelection", AbstractButton.class).isSelected());
		Gui.click(Gui.button(compare, "Übernehmen"));
		Gui.closed(compare);
		// The street of the first contact is polled until the taken-over value has been stored.
		Gui.waitFor(() -> "Neue Straße".equals(SERVICE.getPatientData(stored.getPatientId(), false).getContacts()[0].getStreet())
				? Boolean.TRUE : null, "street taken over");
	}

	@Test
	void expiredCardRefusesTheEnrolment() throws Exception {
		DtoPatientShow patient = MainViewTest.seedPatient("509", "Reif", "Kai", "10.11.1971", "R800000011");
		// A past card validity, saved through the service, makes the enrolment menu show a notice
		// containing that date and no registration window.
		patient.setCardvalidity("31.12.2020");
		SERVICE.savePatientData(patient, false, false);
		search("Reif");
		menu("1005");
		answer("31.12.2020", JOptionPane.OK_OPTION);
		assertTrue(Arrays.stream(Window.getWindows()).noneMatch(w -> w.isShowing() && w instanceof RegistrationOfDocView));
	}

	@Test
	void enrolPrintTheParticipationFormAndUnroll() throws Exception {
		DtoPatientShow patient = MainViewTest.seedPatient("510", "Tau", "Mia", "11.12.1958", "T900000012");
		search("Tau");

		// join the DM2 programme with its first documentation
		menu("1005");
		RegistrationOfDocView registration = (RegistrationOfDocView) Gui.window("Einschreibung");
		// Choosing the first documentation for the DM2 module opens a new documentation window.
		Gui.onEdt(() -> registration.getCbbDiabetisTwoModul().setSelectedItem("Erstdokumentation"));
		Gui.click(Gui.button(registration, "Zur Dokumentation"));
		Window documentation = documentation();
		// For a first enrolment, the option about trainings taken before is disabled; after an
		// unroll the same option is enabled.
		assertFalse(preExistingTrainings(documentation).isEnabled());
		Gui.click(Gui.button((Container) documentation, "Sichern"));
		// Enrolment is saved asynchronously, so the wait holds until the service lists an enrolled
		// module.
		Gui.waitFor(() -> DOCUMENTATION.getEnrolledModules(patient.getPatientId()).isEmpty() ? null : Boolean.TRUE, "enrolment");
		// The windows open now, which is only the main frame, are recorded so that the cleanup
		// after ending the documentation can tell which windows are new.
		Set<Window> open = new HashSet<>(Arrays.asList(mainView.getMainFrame()));
		Gui.click(Gui.button((Container) documentation, "Beenden"));
		MainViewTest.closeNewWindows(open, 2000);

		// the participation form is printed with the patient's data
		search("Tau");
		menu("1004");
		PatientParticipationFormView form = (PatientParticipationFormView) Gui.window("Teilnahmeerklärung");
		Gui.click(form.getChbDMII());
		Gui.click(Gui.button(form, "Drucken"));
		File documents = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath());
		Gui.waitFor(() -> {
			// The printed form is found in the documents directory by its file name prefix
			// followed by the patient id. File.list returns null when the directory cannot be
			// read, and that keeps the wait polling.
			String[] forms = documents.list((d, n) -> n.startsWith("Teilnahmeerklaerung_" + patient.getPatientId()));
			return forms != null && forms.length > 0 ? Boolean.TRUE : null;
		}, "participation form");
		Gui.onEdt(form::dispose);

		// unroll from DM2: the main list no longer shows its case number
		assertFalse(Objects.toString(cell(mainView.getTblPatient().getSelectedRow(), "DM2"), "").isEmpty());
		menu("1099");
		Window unroll = Gui.window("ausschreiben");
		// Both title fragments must find the same window.
		assertSame(unroll, Gui.window("Ausgeschrieben"));
		// The first enabled check box in the window is ticked to pick the module to unroll.
		Gui.click((AbstractButton) Gui.find((Container) unroll, c -> c instanceof JCheckBox && c.isEnabled()).get(0));
		Gui.click(Gui.button((Container) unroll, "Übernehmen"));
		answer(mainView.getViewinit().getMessagereader().getValue("ENROLLMENT_SAVE_SUCCESSFULLY"), JOptionPane.OK_OPTION);
		// The module is still listed for the patient, but no longer as enrolled.
		assertFalse(DOCUMENTATION.getEnrolledModules(patient.getPatientId()).iterator().next().isEnrolled());
		assertEquals("", Objects.toString(cell(mainView.getTblPatient().getSelectedRow(), "DM2"), ""));
		Gui.onEdt(unroll::dispose);

		// a new first documentation enrols her again and asks for the trainings before
		menu("1005");
		RegistrationOfDocView again = (RegistrationOfDocView) Gui.window("Einschreibung");
		Gui.onEdt(() -> again.getCbbDiabetisTwoModul().setSelectedItem("Erstdokumentation"));
		Gui.click(Gui.button(again, "Zur Dokumentation"));
		Window reEnrolment = documentation();
		assertTrue(preExistingTrainings(reEnrolment).isEnabled());
		Gui.click(Gui.button((Container) reEnrolment, "Beenden"));
		MainViewTest.closeNewWindows(open, 2000);
	}

	/** The documentation window once its documentation is loaded. */
	private static Window documentation() {
		// An empty title means the window is not ready yet. A null result keeps the wait polling,
		// and the first match is returned.
		return Gui.waitFor(() -> Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof DocView && w.isShowing() && !((DocView) w).getTitle().isEmpty()).findFirst().orElse(null),
				"documentation");
	}

	private static AbstractButton preExistingTrainings(Window documentation) {
		return Gui.named((Container) documentation, "RECOMENDATION_DMTRAININGS_PREEXISTING", AbstractButton.class);
	}
}
