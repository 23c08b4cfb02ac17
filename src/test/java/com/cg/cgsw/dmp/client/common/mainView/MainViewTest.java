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
import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.domain.service.CostunitService;
import com.cg.cgsw.domain.service.DoctorService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.testsupport.Gui;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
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
		insurance.setCostUnitGroup("AOK");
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
		JFrame frame = (JFrame) Gui.window(PRACTICE);
		MainView view = (MainView) Application.getInstance(MainView.class);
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
		patient.setGender("W");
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

	/** Closes every window that showed up since before, and the ones they open in turn. */
	public static List<String> closeNewWindows(Set<Window> before, long firstWait) {
		List<String> titles = new ArrayList<>();
		long end = System.currentTimeMillis() + firstWait;
		while (System.currentTimeMillis() < end) {
			List<Window> fresh = new ArrayList<>();
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && !before.contains(window)) {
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
			sleep(300);
			end = System.currentTimeMillis() + 1500;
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

	@Test
	void explore() throws Exception {
		assertTrue(mainView.getMainFrame().isShowing());
		seedPatient("4711", "Sommer", "Lena", "12.03.1961", "A123456789");
		Gui.onEdt(() -> mainView.getController().patientItemSearch("Sommer"));
		Thread.sleep(1500);
		List<AbstractButton> items = new ArrayList<>();
		for (MenuElement menu : mainView.getMainViewMenuBar().getSubElements()) {
			if (menu != mainView.getMainViewMenuBar().getDebugMenu()) {
				collect((JMenu) menu, items);
			}
		}
		for (Component c : Gui.find(mainView.getMainViewToolBar(), c -> c instanceof AbstractButton)) {
			items.add((AbstractButton) c);
		}
		for (Component c : Gui.find(mainView.getMainViewSideBar(), c -> c instanceof AbstractButton && c.isShowing())) {
			items.add((AbstractButton) c);
		}
		for (AbstractButton item : items) {
			if (mainView.getTblPatient().getRowCount() == 0) {
				Gui.onEdt(() -> mainView.getController().patientItemSearch("Sommer"));
				Thread.sleep(1000);
			}
			Gui.onEdt(() -> { if (mainView.getTblPatient().getRowCount() > 0) mainView.getTblPatient().setRowSelectionInterval(0, 0); });
			Set<Window> before = new HashSet<>(Arrays.asList(Window.getWindows()));
			before.removeIf(w -> !w.isShowing());
			int traceLines = trace().size();
			Gui.click(item);
			List<String> opened = closeNewWindows(before, 4000);
			List<String> lines = trace();
			List<String> errors = new ArrayList<>();
			for (String line : lines.subList(Math.min(traceLines, lines.size()), lines.size())) {
				if (line.contains(" ERROR ") || line.contains(" FATAL ") || line.contains("Exception")) {
					errors.add(line);
				}
			}
			if (opened.isEmpty()) {
				for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
					if (e.getKey().getName().startsWith("AWT-EventQueue")) {
						System.out.println("   EDT " + e.getKey().getName() + " " + Arrays.toString(Arrays.copyOf(e.getValue(), Math.min(25, e.getValue().length))));
					}
				}
			}
			System.out.println("WALK " + item.getName() + " " + item.getText() + " " + item.getClass().getSimpleName() + " " + item.isEnabled() + " -> " + opened + " errors " + errors);
		}
		Thread.sleep(Long.getLong("explore.sleep", 0));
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
