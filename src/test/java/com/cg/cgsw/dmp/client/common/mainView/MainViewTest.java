package com.cg.cgsw.dmp.client.common.mainView;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.addon.dal.DalExceptionRuntime;
import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.addon.dao.DaoConnectionPool;
import com.cg.cgsw.dmp.client.standalone.LoginView;
import com.cg.cgsw.dmp.client.startup.Launcher;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.domain.gui.ProgressBarDialog;
import com.cg.cgsw.domain.service.CostunitService;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.testsupport.Gui;
import com.cg.cgsw.utilities.path.EPathManager;
import com.l2fprod.common.swing.JLinkButton;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.jdesktop.application.Application;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The main window of a standalone installation: every entry of its menu bar, tool bar and side bar reaches its
 * controller.
 */
public class MainViewTest {

	public static final String BSNR = "381234500";
	public static final String PRACTICE = "Praxis Sonnenweg";
	public static final String IK = "104212505";

	private static MainView mainView;

	@BeforeAll
	static void start() throws Exception {
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-mainview").toString());
		mainView = startStandalone("/cert", "/debugNo");
	}

	/**
	 * Seeds what the first run of a standalone installation stores (installation type, practice, doctor, user, one
	 * cost unit), starts the program as the AIS would for a standalone system and logs the user in.
	 *
	 * @return the main view once its window shows
	 */
	public static MainView startStandalone(String... args) throws Exception {
		try {
			new DalHandler(true);
		} catch (DalExceptionRuntime e) {
			// a new database asks for the installation type
		}
		SoftwareService software = new SoftwareService();
		software.setStandalone(true);
		software.setFirstRun(false);
		new DalSystem().SystemDal_setAllowTrace("1");

		DtoPracticeShow practice = new DtoPracticeShow();
		practice.setNumber(BSNR);
		practice.setPracticeName(PRACTICE);
		practice.setPracticeName2("");
		practice.setPracticeType("Arztpraxis");
		practice.setKvarea("38 Nordrhein");
		practice.setStreet("Sonnenweg");
		practice.setStreetnr("1");
		practice.setZipcode("50667");
		practice.setResidence("Köln");
		new MedicalPracticeService().PracticeDal_updatePractice(practice, true, false);

		DtoDoctorShow doctor = new DtoDoctorShow();
		doctor.setFirstname("Anna");
		doctor.setLastname("Berg");
		doctor.setGender("w");
		doctor.getLanrs().add("123456601");
		new DoctorService().saveDoctorData(doctor, true, false);

		DtoUserShow user = new DtoUserShow();
		user.setUserName("berg");
		user.setPassword("geheim");
		user.setFirstname("Anna");
		user.setLastname("Berg");
		user.setBsnr(BSNR);
		software.saveUserData(user, software.getUserProfile().getProfileName(), true, false);

		DtoKbvInsuranceShow insurance = new DtoKbvInsuranceShow();
		insurance.setIk(IK);
		insurance.setVknr("38825");
		insurance.setName("AOK Rheinland");
		insurance.setOffice("Düsseldorf");
		insurance.setCostUnitGroup("01");
		insurance.setKind("00");
		new CostunitService().createIncurance(insurance);
		// the program's start connects anew, as a later start does
		DaoConnectionPool.init();

		Gui.start(() -> new Launcher(args, false));
		LoginView login = (LoginView) Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof LoginView && window.isShowing()) {
					return window;
				}
			}
			return null;
		}, "login");
		Gui.onEdt(() -> {
			login.getTxtUserName().setText("berg");
			login.getPswdKennword().setText("geheim");
		});
		Gui.click(login.getBtnLogin());
		JFrame frame = (JFrame) Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JFrame && window.isShowing() && String.valueOf(((JFrame) window).getTitle()).contains(PRACTICE)) {
					return window;
				}
			}
			return null;
		}, "main window");
		MainView view = Application.getInstance(MainView.class);
		// the start may ask about an update registration before the status bar is built
		while (view.getStatusBar() == null) {
			closeNewWindows(new HashSet<>(Arrays.asList(frame)), 500);
		}
		closeNewWindows(new HashSet<>(Arrays.asList(frame)), 1000);
		return view;
	}

	/**
	 * Seeds a patient as the patient dialog stores one.
	 */
	public static DtoPatientShow seedPatient(String aisId, String lastname, String firstname, String birthday,
			String insuranceNr) throws Exception {
		DtoPatientShow patient = new DtoPatientShow();
		patient.setPatientId(new PatientService().getNewPatientID());
		patient.setPatientAisId(aisId);
		patient.setLastname(lastname);
		patient.setFirstname(firstname);
		patient.setBirthday(birthday);
		patient.setGender("w");
		patient.setRecordtyp(ERecordtype.MANUALLY_INSERTED.getRecordNumber());
		patient.setInsurancenr(insuranceNr);
		patient.setInsurancefund("AOK Rheinland");
		patient.setInsuranceik(IK);
		patient.setCardnr("38825");
		patient.setInsurancekind("00 - Primärabrechnung");
		patient.setInsurancetype("1");
		patient.setCardvalidity("31.12.2099");
		patient.getContacts()[0].setStreet("Lindenallee");
		patient.getContacts()[0].setStreetnr("3");
		patient.getContacts()[0].setZipcode("50668");
		patient.getContacts()[0].setResidence("Köln");
		patient.getContacts()[0].setCountrycode("D");
		new PatientService().savePatientData(patient, true, false);
		return patient;
	}

	/** The lines the trace file holds now. */
	public static List<String> trace() throws Exception {
		Path file = Paths.get(EPathManager.PATH_TRACE.getPath());
		return Files.exists(file) ? Files.readAllLines(file, StandardCharsets.UTF_8) : new ArrayList<>();
	}

	/**
	 * Closes every window that showed up since before, and the ones they open in turn. A progress dialog closes itself
	 * when its task ends: closed early, its caller goes on without the task's result.
	 */
	public static List<String> closeNewWindows(Set<Window> before, long firstWait) {
		List<String> titles = new ArrayList<>();
		long end = System.currentTimeMillis() + firstWait;
		while (System.currentTimeMillis() < end) {
			List<Window> fresh = new ArrayList<>();
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && !before.contains(window) && !(window instanceof ProgressBarDialog)) {
					fresh.add(window);
				}
			}
			if (fresh.isEmpty()) {
				sleep(100);
				continue;
			}
			for (Window window : fresh) {
				titles.add(describe(window));
				SwingUtilities.invokeLater(window::dispose);
			}
			sleep(200);
			end = System.currentTimeMillis() + 800;
		}
		return titles;
	}

	private static String describe(Window window) {
		String title = window instanceof Dialog ? ((Dialog) window).getTitle() : window instanceof Frame ? ((Frame) window).getTitle() : "";
		StringBuilder text = new StringBuilder(window.getClass().getSimpleName() + " '" + title + "'");
		for (Component c : Gui.find(window, c -> c instanceof JLabel || c instanceof JTextArea)) {
			String t = c instanceof JLabel ? ((JLabel) c).getText() : ((JTextArea) c).getText();
			if (t != null && !t.isEmpty() && text.length() < 300) {
				text.append(" | ").append(t);
			}
		}
		return text.toString();
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Every entry of the menu bar (the debug menu aside), of the tool bar and of the side bar: with a patient selected
	 * each opens its window without an exception; "remove from the list" takes the row away and the side bar's search
	 * brings it back.
	 */
	@Test
	void everyEntryReachesItsController() throws Exception {
		List<Throwable> uncaught = new ArrayList<>();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
		seedPatient("4711", "Sommer", "Lena", "12.03.1961", "A123456789");
		Gui.onEdt(() -> mainView.getController().patientItemSearch("Sommer"));
		Gui.waitFor(() -> mainView.getTblPatient().getRowCount() == 1 ? Boolean.TRUE : null, "patient in the list");

		List<AbstractButton> entries = new ArrayList<>();
		Set<String> names = new HashSet<>();
		for (MenuElement menu : mainView.getMainViewMenuBar().getSubElements()) {
			if (menu != mainView.getMainViewMenuBar().getDebugMenu()) {
				collect((JMenu) menu, entries);
			}
		}
		entries.forEach(entry -> names.add(entry.getName()));
		// a tool bar button runs what the menu entry of its name runs; the others are walked themselves
		for (Component button : Gui.find(mainView.getMainViewToolBar(), c -> c instanceof JButton && c.getName() != null)) {
			if (names.add(button.getName())) {
				entries.add((AbstractButton) button);
			}
		}
		entries.addAll(Gui.find(mainView.getMainViewSideBar(), c -> c instanceof JLinkButton && c.isEnabled()).stream()
				.map(c -> (AbstractButton) c).collect(Collectors.toList()));
		// the entry taking the patient off the list goes last, the search then finds it again
		entries.sort(Comparator.comparing(entry -> "1031".equals(entry.getName())));
		assertTrue(entries.size() >= 40, "entries " + entries.size());

		List<String> faults = new ArrayList<>();
		for (AbstractButton entry : entries) {
			Gui.onEdt(() -> mainView.getTblPatient().setRowSelectionInterval(0, 0));
			Set<Window> before = showing();
			int traceLines = trace().size();
			Gui.click(entry);
			String what = entry.getName() + " " + entry.getText() + " " + entry.getToolTipText();
			List<String> opened = "1031".equals(entry.getName()) ? new ArrayList<>() : closeNewWindows(before, 20000);
			List<String> lines = trace();
			for (String line : lines.subList(Math.min(traceLines, lines.size()), lines.size())) {
				if (line.contains("Exception")) {
					faults.add(what + ": " + line);
				}
			}
			if (opened.isEmpty() && !"1031".equals(entry.getName())) {
				faults.add(what + ": nothing opened");
			}
			opened.stream().filter(text -> text.contains("Der Vorgang konnte nicht")).forEach(text -> faults.add(what + ": " + text));
		}
		Gui.waitFor(() -> mainView.getTblPatient().getRowCount() == 0 ? Boolean.TRUE : null, "row taken off the list");

		JComboBox<?> search = mainView.getComboPatientSearch();
		Gui.onEdt(() -> {
			((JTextField) search.getEditor().getEditorComponent()).setText("Somm");
			// leaving the field for the button hands the typed text to the combo box
			search.actionPerformed(new ActionEvent(search.getEditor(), ActionEvent.ACTION_PERFORMED, ""));
		});
		Gui.click(Gui.named(mainView.getMainViewSideBar(), "btnSearch", AbstractButton.class));
		Gui.waitFor(() -> mainView.getTblPatient().getSelectedRow() == 0 ? Boolean.TRUE : null, "patient found again");
		uncaught.forEach(e -> faults.add("uncaught " + e));
		assertTrue(faults.isEmpty(), String.join("\n", faults));
	}

	private static Set<Window> showing() {
		Set<Window> windows = new HashSet<>();
		for (Window window : Window.getWindows()) {
			if (window.isShowing()) {
				windows.add(window);
			}
		}
		return windows;
	}

	/** The entry of the main menu with the given name. */
	public static JMenuItem menuItem(MainView view, String name) {
		List<AbstractButton> items = new ArrayList<>();
		for (MenuElement menu : view.getMainViewMenuBar().getSubElements()) {
			collect((JMenu) menu, items);
		}
		for (AbstractButton item : items) {
			if (name.equals(item.getName())) {
				return (JMenuItem) item;
			}
		}
		throw new AssertionError("no menu entry " + name);
	}

	private static void collect(JMenu menu, List<AbstractButton> items) {
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu && c.isVisible()) {
				collect((JMenu) c, items);
			} else if (c instanceof JMenuItem && c.isVisible()) {
				items.add((JMenuItem) c);
			}
		}
	}
}
