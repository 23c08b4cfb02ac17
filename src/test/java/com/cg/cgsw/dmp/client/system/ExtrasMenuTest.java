/*
 * Drives the Extras menu of a standalone DMP main view through its GUI. One main window is started
 * for the whole class in a new temporary home folder. Each preferences case opens the dialog
 * through the controller, selects a tree node, changes and saves values, closes the dialog and
 * opens a fresh one to check that the values come back. The other tests open the program
 * information, update request, migration notice and help dialogs, then check the PDFs, draft files
 * and stored settings these leave behind. Dialogs are found among Window.getWindows() by type or
 * by text and confirmed with OK. The static helpers open, save, confirm and close share the single
 * controller set in start, and an after-each hook disposes leftover dialogs so a failed step does
 * not block the next test.
 */
package com.cg.cgsw.dmp.client.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.client.update.UpdateRegistrationModel;
import com.cg.cgsw.dmp.client.common.mainView.MainController;
import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.client.common.mainView.MainViewTest;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBurner;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.domain.service.DeviceService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.UpdateRequestService;
import com.cg.cgsw.testsupport.Gui;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The menu Extras: each panel of the preferences keeps what is saved in it when the dialog is opened again, the
 * program information shows, the update request writes its form.
 */
public class ExtrasMenuTest {

	/**
	 * Started once in start and shared by every test; menu items are looked up on it.
	 */
	private static MainView mainView;

	/**
	 * The main view's controller; open and several tests call its actions directly to bring up
	 * dialogs.
	 */
	private static MainController controller;

	@BeforeAll
	static void start() throws Exception {
		// Set first, before the database handler or any service is created, so this class works in
		// a folder of its own.
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-extras").toString());
		// Only a RuntimeException is swallowed here; any other failure still ends the setup.
		try {
			new DalHandler(true);
		} catch (RuntimeException e) {
			// a new database asks for the installation type
		}
		new UpdateRequestService().setUpdateRequested();
		// the burner chosen while cdrecord was still installed
		DtoBurner burner = new DtoBurner();
		// This is the value the CD-Brenner case later expects DeviceService to still return after
		// that panel is saved.
		burner.setBurnerName("0,0,0");
		burner.setInternalBurner(true);
		new DeviceService().updateBurner(burner);
		// Started once for the class, so the state changed by one test (practice name, licence,
		// settings) is still there for the next.
		mainView = MainViewTest.startStandalone("/cert", "/debugNo");
		controller = mainView.getController();
	}

	/**
	 * Each entry holds the tree node name, then a change, a save and a check step, in the order
	 * panelSavesAndReloads runs them. Versandoptionen and Datenschutz have an empty save step, so
	 * their check passes only if closing the dialog alone keeps the value. Teilnahmeerklärungen
	 * changes nothing and only checks the combo box at index 7.
	 */
	static Stream<Arguments> panels() {
		return Stream.of(
				panel("Arbeitsplatz", v -> {
					// A new profile Empfang is created with the calendar switched off. Saving
					// confirms two messages, in this order.
					Gui.click(v.getPnlWorkstation().getBtnNew());
					Gui.onEdt(() -> {
						v.getPnlWorkstation().getTxtNewProfileName().setText("Empfang");
						v.getPnlWorkstation().getRbbCalenderNo().setSelected(true);
					});
				}, save("Speichern", "nach einem Neustart"), v -> {
					// The check first selects the profile by name in the theme combo box, so the
					// radio button it reads belongs to Empfang.
					Gui.onEdt(() -> v.getPnlWorkstation().getCbbColorsTheme().setSelectedItem("Empfang"));
					Gui.onEdt(() -> assertTrue(v.getPnlWorkstation().getRbbCalenderNo().isSelected()));
				}),
				panel("Standardeinheiten", v -> Gui.onEdt(() -> {
					v.getPnlDefaultUnit().getRbUnitLDLMmolL().setSelected(true);
					v.getPnlDefaultUnit().getRbUnitHbA1CMmolMol().setSelected(true);
				}), save("Speichern"), v -> Gui.onEdt(() -> {
					assertTrue(v.getPnlDefaultUnit().getRbUnitLDLMmolL().isSelected());
					assertTrue(v.getPnlDefaultUnit().getRbUnitHbA1CMmolMol().isSelected());
				})),
				// the drives are searched with cdrecord, which this machine lacks: the panel says so once, and
				// saving keeps the burner
				panel("CD-Brenner", v -> confirm("cdrecord.exe wurde nicht gefunden"),
						save("Speichern", "Einstellungen wurden gespeichert"), v -> {
					// The reopened panel searches again and shows the same message, which must be
					// confirmed before the check.
					confirm("cdrecord.exe wurde nicht gefunden");
					Gui.onEdt(() -> assertTrue(v.getPnlCdWriter().getRbInternalProgram().isSelected()));
					// Read from the service rather than the panel, so the stored burner itself is
					// checked.
					assertEquals("0,0,0", new DeviceService().getBurner().getBurnerName());
				}),
				panel("Kopfdaten", v -> Gui.onEdt(() -> {
					v.getPnlHeadData().getTxtProducer().setText("Praxissoft GmbH");
					v.getPnlHeadData().getTxtZipCode().setText("50667");
					v.getPnlHeadData().getTxtCity().setText("Köln");
					v.getPnlHeadData().getTxtPhone().setText("0221 12345");
					v.getPnlHeadData().getTxtFirma().setText("Support AG");
				}), save("Speichern", "Kopfdaten wurden erfolgreich gespeichert"), v -> Gui.onEdt(() -> {
					// Only two of the five fields typed in the change step are compared.
					assertEquals("Praxissoft GmbH", v.getPnlHeadData().getTxtProducer().getText());
					assertEquals("Support AG", v.getPnlHeadData().getTxtFirma().getText());
				})),
				panel("Versandoptionen", v -> Gui.click(v.getPnlSend().getCbKvConnectTestmode()), v -> {
				}, v -> Gui.onEdt(() -> assertTrue(v.getPnlSend().getCbKvConnectTestmode().isSelected()))),
				panel("Teilnahmeerklärungen", v -> {
				}, save("Speichern", "Einstellungen wurden gespeichert"), v -> Gui.onEdt(
						() -> assertEquals("Vordruck 070A Multimorbid", combos(v.getPnlPartDeclaration()).get(7).getSelectedItem()))),
				panel("Datenschutz", v -> Gui.onEdt(() -> combos(v.getPnlDSGVO()).get(0).setSelectedItem("Nein")), v -> {
				}, v -> Gui.onEdt(() -> assertEquals("Nein", combos(v.getPnlDSGVO()).get(0).getSelectedItem()))));
	}

	/**
	 * The display name {0} is the node name. Because the check runs on a second, newly opened
	 * dialog, it reads the values the dialog loads again rather than what was typed into the first
	 * one.
	 */
	@ParameterizedTest(name = "{0}")
	@MethodSource("panels")
	void panelSavesAndReloads(String node, Consumer<PreferencesView> change, Consumer<PreferencesView> save,
			Consumer<PreferencesView> check) {
		PreferencesView view = open(node);
		change.accept(view);
		save.accept(view);
		close(view);

		PreferencesView again = open(node);
		check.accept(again);
		close(again);
	}

	/** An AIS installation has one panel more: the folder of the BDT exchange. */
	@Test
	void aisImportPanelSavesAndReloads() {
		// The same call is repeated in finally, so the switch is undone for the other tests even
		// when an assertion fails.
		controller.setOppositeSystemType();
		try {
			PreferencesView view = open("Import aus dem Praxisverwaltungssystem");
			Gui.type(view.getPnlAisImport().getTxtBdtFile(), "/praxis/bdt");
			save("Speichern", "BDT-Pfad wurde erfolgreich gespeichert").accept(view);
			close(view);

			PreferencesView again = open("Import aus dem Praxisverwaltungssystem");
			Gui.onEdt(() -> assertEquals("/praxis/bdt", again.getPnlAisImport().getTxtBdtFile().getText()));
			close(again);
		} finally {
			controller.setOppositeSystemType();
		}
	}

	/** The licence check refuses the key: the demo licence stays. */
	@Test
	void refusedLicenceKeyKeepsDemoLicence() {
		PreferencesView view = open("Lizenz");
		Gui.onEdt(() -> {
			view.getPnlLicence().getTxtLicenceOwner().setText("Praxis Sonnenweg");
			view.getPnlLicence().getTxtLicenceNumber().setText("123456601-0001");
			view.getPnlLicence().getTxtLicenceKey().setText("AAAA-BBBB-CCCC-DDDD");
		});
		// The licence is entered directly on the EDT and only the button is clicked; the refusal
		// message must appear and be confirmed.
		Gui.click(view.getPnlLicence().getBtnNewLicence());
		confirm("nicht gültig");
		close(view);

		PreferencesView again = open("Lizenz");
		// Checked in a reopened dialog, so the status shown is the one that was kept.
		Gui.onEdt(() -> assertEquals("Demolizenz", again.getPnlLicence().getTxtLicenceStatus().getText()));
		close(again);
	}

	@Test
	void programInfoShowsLicenceAndSystemInformation() {
		// The action is started through Gui.start, and the dialog is then polled for with showing
		// until it is visible.
		Gui.start(controller::programInfoAction);
		ProgramInfoView info = Gui.waitFor(() -> showing(ProgramInfoView.class), "program information");
		// String.valueOf turns a label without text into "null", so contains never throws on such
		// labels.
		assertTrue(!Gui.find(info, c -> c instanceof JLabel && String.valueOf(((JLabel) c).getText()).contains("Version 5.7.6003")).isEmpty());
		Gui.window("Demolizenz");
		Gui.click(Gui.button(info, "System Informationen"));
		SystemInfoView system = Gui.waitFor(() -> showing(SystemInfoView.class), "system information");
		// The text pane must name the database folder that EPathManager reports for this run.
		Gui.onEdt(() -> assertTrue(((JTextPane) Gui.find(system, c -> c instanceof JTextPane).get(0)).getText()
				.contains("Datenbank Verzeichnis: " + EPathManager.PATH_DATABASE.getPath())));
		// The inner dialog is closed and awaited before the program information dialog is closed.
		Gui.click(Gui.button(system, "Schließen"));
		Gui.closed(system);
		Gui.click(Gui.button(info, "Schließen"));
		Gui.closed(info);
	}

	/** The request by fax writes the form as PDF and shows it; the program then asks no more this quarter. */
	@Test
	void updateRequestWritesForm() throws Exception {
		// Asserted before the quarter setting is overwritten below.
		assertTrue(new UpdateRequestService().updateRequestNeededforMenu());
		// Overwritten before the dialog opens; the final assertion then depends on what the
		// Update-Anforderung step stores.
		new DalSystem().SystemDal_setSetting(DalSystem.UPDATE_REQUESTED_QUARTER, "");
		Gui.start(controller::startUpdateRegistrationDialog);
		Window request = Gui.window("Update-Hinweis");
		Gui.click(Gui.button(request, "Fax"));
		Gui.click(Gui.button(request, "Update-Anforderung"));
		Window viewer = Gui.window("Seite 1 von 1");
		// The viewer's title is used as the PDF's file name in java.io.tmpdir.
		File form = new File(System.getProperty("java.io.tmpdir"), ((JDialog) viewer).getTitle());
		// try-with-resources closes the document even when an assertion fails, and the extracted
		// text is passed as the failure message.
		try (PDDocument pdf = Loader.loadPDF(form)) {
			String text = new PDFTextStripper().getText(pdf);
			assertTrue(text.contains(MainViewTest.BSNR), text);
			assertTrue(text.contains("AIS: Standalone"), text);
		}
		Gui.click(Gui.button(viewer, "Schließen"));
		confirm("Vielen Dank für Ihre Update-Anforderung");
		// After the request and the thank-you message, the program must no longer ask at start.
		assertTrue(!new UpdateRequestService().updateRequestNeededForProgrammStart());
	}

	/** A letter of the practice name that the form's font lacks does not stop the form. */
	@Test
	void updateFormTakesLetterOutsideItsFont() throws Exception {
		// Only the second practice name gets the letter; the form is generated directly through
		// the model, without a dialog.
		DtoPracticeShow practice = new MedicalPracticeService().getDtoPracticeShow();
		practice.setPracticeName2("Doğan");
		new MedicalPracticeService().PracticeDal_updatePractice(practice, false, false);
		try (PDDocument pdf = Loader.loadPDF(new UpdateRegistrationModel().generateRegistrationPdf())) {
			String text = new PDFTextStripper().getText(pdf);
			// The unchanged MainViewTest.PRACTICE must still appear after "Name: ", so the form
			// was written despite the letter.
			assertTrue(text.contains("Name: " + MainViewTest.PRACTICE), text);
		}
	}

	/**
	 * Extras > Dokumente (PDF) > Hilfe shows the document the new data folder got; with no printer installed it is
	 * printed into a PostScript file.
	 */
	@Test
	void helpDocumentShowsAndPrints() {
		// Precondition: the new data folder already holds this questionnaire.
		assertTrue(new File(EPathManager.PATH_DMP_QUESTIONNAIRES_DIRECTORY.getPath(), "Rheuma DAS-28.pdf").isFile());
		Gui.click(MainViewTest.menuItem(mainView, "1032"));
		Window viewer = Gui.window("Gebrauchsanweisung.pdf");
		Gui.click(Gui.button(viewer, "Drucken"));
		File documents = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath());
		// Polls the documents folder until any .ps file exists; Boolean.TRUE or null is returned
		// because the supplier's null means not yet.
		Gui.waitFor(() -> documents.list((d, n) -> n.endsWith(".ps")).length > 0 ? Boolean.TRUE : null, "print file");
		Gui.click(Gui.button(viewer, "Schließen"));
		Gui.closed(viewer);
	}

	/** The notice by e-mail hands the form to the mail program (a draft without mail server) and is noted. */
	@Test
	void migrationNoticeMailsForm() throws Exception {
		Gui.start(controller::startMigrationRegistration);
		Window notice = Gui.window("Update-Mitteilung");
		Gui.click(Gui.button(notice, "E-Mail"));
		Gui.click(Gui.button(notice, "Update-Mitteilung"));
		// no mail program opens the draft: the user learns where it lies
		Gui.window("liegt als Entwurf bereit");
		// Exactly one draft is expected in the mail subfolder of the dispatch directory.
		File[] drafts = new File(EPathManager.PATH_DISPATCH_STANDARD_DIRECTORY.getPath(), "mail").listFiles();
		assertEquals(1, drafts.length);
		// The message with the draft's absolute path comes before the thank-you message and must
		// be confirmed first.
		confirm(drafts[0].getAbsolutePath());
		confirm("Vielen Dank für Ihre Update-Mitteilung");
		// Read as ISO_8859_1, and the whole draft is given as the failure message.
		String draft = new String(Files.readAllBytes(drafts[0].toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(draft.contains("DMP_UpdateRegistration_"), draft);
		// The stored MIGRATION_REGISTERED value carries the same name prefix as the draft.
		assertTrue(new DalSystem().SystemDal_getSetting(DalSystem.MIGRATION_REGISTERED).contains("DMP_UpdateRegistration_"));
	}

	/** The user management shows each user of the practice with the day he was created. */
	@Test
	void usersShowTheirCreationDate() {
		PreferencesView view = open("Benutzerverwaltung");
		Gui.onEdt(() -> {
			JTable users = view.getPnlUser().getTblUsers();
			// Row 0 column 1 must hold the user berg and column 2 today's date as dd.MM.yyyy, so
			// the check assumes the user was created on the day the test runs.
			assertEquals("berg", String.valueOf(users.getModel().getValueAt(0, 1)));
			assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), String.valueOf(users.getModel().getValueAt(0, 2)));
		});
		close(view);
	}

	@Test
	void helpShowsTopicOfPanel() {
		PreferencesView view = open("Standardeinheiten");
		Gui.click(Gui.button(view, "Hilfe"));
		// The help dialog is matched by its exact title Hilfe among showing JDialogs.
		Window help = Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && window instanceof JDialog && "Hilfe".equals(((JDialog) window).getTitle())) {
					return window;
				}
			}
			return null;
		}, "help");
		// LDL-Cholesterin belongs to the Standardeinheiten panel opened above, so the help shows
		// that panel's topic.
		Gui.onEdt(() -> assertTrue(((JEditorPane) Gui.find(help, c -> c instanceof JEditorPane).get(0)).getText()
				.contains("LDL-Cholesterin")));
		Gui.click(Gui.button(help, "Schließen"));
		Gui.closed(help);
		close(view);
	}

	/**
	 * Returns the first showing window of the type, or null when there is none, which the waitFor
	 * suppliers here take to mean not yet.
	 */
	static <T extends Window> T showing(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	/** Leaves no dialog of a failed step behind for the next one. */
	@AfterEach
	void closeDialogs() {
		// Only showing JDialog instances are disposed; other kinds of window, and hidden dialogs,
		// are left as they are.
		Gui.onEdt(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					window.dispose();
				}
			}
		});
	}

	private static Arguments panel(String node, Consumer<PreferencesView> change, Consumer<PreferencesView> save,
			Consumer<PreferencesView> check) {
		// Packs the four steps in the parameter order of panelSavesAndReloads.
		return Arguments.of(node, change, save, check);
	}

	/** Clicks the button and confirms the messages it shows, in their order. */
	private static Consumer<PreferencesView> save(String button, String... messages) {
		// With no messages given, only the button is clicked.
		return v -> {
			Gui.click(Gui.button(v, button));
			for (String message : messages) {
				confirm(message);
			}
		};
	}

	/** Opens the preferences from the menu and selects the node. */
	static PreferencesView open(String node) {
		// Waits for a showing PreferencesView before the node is selected.
		Gui.start(controller::openPreferencesView);
		PreferencesView view = Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof PreferencesView && window.isShowing()) {
					return (PreferencesView) window;
				}
			}
			return null;
		}, "preferences");
		// the dialog opens on the page of the root
		Gui.onEdt(() -> assertTrue(view.getPnlWelcome().isVisible()));
		// later, as a click would: selecting a panel may open a message
		SwingUtilities.invokeLater(() -> {
			// Only the direct children of the root are searched; a deeper node, or a name that is
			// not found, leaves the welcome page selected. If two children share the name, the
			// later one ends up selected.
			DefaultMutableTreeNode root = (DefaultMutableTreeNode) view.getTrvOption().getModel().getRoot();
			for (int i = 0; i < root.getChildCount(); i++) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) root.getChildAt(i);
				if (node.equals(child.getUserObject())) {
					view.getTrvOption().setSelectionPath(new TreePath(child.getPath()));
				}
			}
		});
		// a message opened by the selection runs its own event loop, which also runs this
		Gui.onEdt(() -> {
		});
		// Returned once the empty EDT task above has run, which means the selection has been
		// handled.
		return view;
	}

	/**
	 * Waits for the window with the message, presses OK and waits until it has closed.
	 */
	static void confirm(String message) {
		Window dialog = Gui.window(message);
		Gui.click(Gui.button(dialog, "OK"));
		Gui.closed(dialog);
	}

	/**
	 * Sends WINDOW_CLOSING, as the title bar's close button would, so the view's own closing
	 * handling runs; then waits until the view is gone.
	 */
	static void close(PreferencesView view) {
		Gui.onEdt(() -> view.dispatchEvent(new WindowEvent(view, WindowEvent.WINDOW_CLOSING)));
		Gui.closed(view);
	}

	/**
	 * Keeps the order in which Gui.find returns the boxes; callers pick boxes by index (0 and 7),
	 * so that order matters.
	 */
	private static List<JComboBox<?>> combos(Container panel) {
		List<JComboBox<?>> combos = new ArrayList<>();
		for (Component c : Gui.find(panel, c -> c instanceof JComboBox)) {
			combos.add((JComboBox<?>) c);
		}
		return combos;
	}
}
