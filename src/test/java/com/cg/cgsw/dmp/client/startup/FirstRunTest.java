/*
 * Two ordered tests on a data folder inside a JUnit temporary directory. The first starts the
 * Launcher with no arguments and goes through every first-run dialog, choosing the service with a
 * BDT folder into which the test has written a call file with practice and doctor lines. It then
 * fills the head data and checks the parts of the main window. The second starts again and checks
 * that the head data stored by the first test are kept, so it depends on test 1. Dialogs are found
 * by title text and text fields by the label of their row (fieldBeside).
 */
package com.cg.cgsw.dmp.client.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cg.cgsw.dmp.client.common.mainView.MainViewMenuBar;
import com.cg.cgsw.dmp.client.common.mainView.MainViewSideBar;
import com.cg.cgsw.dmp.client.common.mainView.MainViewStatusBar;
import com.cg.cgsw.dmp.client.common.mainView.MainViewToolBar;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.testsupport.Gui;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Erster Start auf einem leeren Datenverzeichnis: Installationsart mit BDT-Ordner, Praxis, Arzt und
 * Kopfdaten aus dem Aufruf des AIS, dann das Hauptfenster.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FirstRunTest {

	/**
	 * Static so that the one temporary directory serves both tests and the property set in home().
	 */
	@TempDir
	static Path temp;

	@BeforeAll
	static void home() {
		// The folder dmp below temp is not created here, so the start finds an empty data folder.
		System.setProperty("dmp.home", temp.resolve("dmp").toString());
	}

	@Test
	@Order(1)
	void firstRunTakesInstallationTypePracticeDoctorAndHeadDataAndOpensTheMainWindow() throws Exception {
		Path bdt = Files.createDirectories(temp.resolve("bdt"));
		// Practice and doctor lines of a call; the 0201 line holds the BSNR 511234500, by which
		// the main window is found later.
		Files.write(bdt.resolve("aufruf.bdt"), Arrays.asList("01380006100", "014921302.10", "0170201511234500",
				"0250203Praxis Dr. Muster", "0250205Hauptstr. 12", "022020656068 Koblenz", "0170212987654321",
				"0160211Muster", "0150220Hans"), StandardCharsets.ISO_8859_1);
		Gui.start(() -> Launcher.main(new String[0]));

		Window type = Gui.window("Installationsart");
		// The database folder already exists when the installation type is asked for.
		assertTrue(new File(EPathManager.PATH_DATABASE.getPath(), "service.properties").exists());
		Gui.click(Gui.named(type, "rbServiceBdt", JRadioButton.class));
		// The BDT path field is the first text field in the row of the "BDT-Pfad" label.
		Gui.type(fieldBeside(type, "BDT-Pfad", 0), bdt.toString());
		Gui.click(Gui.button(type, "Speichern"));

		Window trace = Gui.window("Protokolldatei");
		// The trace question is answered with its second button, picked by its position among the
		// dialog's buttons.
		Gui.click((AbstractButton) Gui.find(trace, c -> c instanceof AbstractButton).get(1));
		Window bsnr = Gui.window("Neue BSNR");
		Gui.click(Gui.button(bsnr, "Neue BSNR"));
		Gui.click(Gui.button(bsnr, "Weiter"));

		Window practice = Gui.window("Praxisstammdaten");
		Gui.click(Gui.button(practice, "Speichern"));
		confirm("Praxisdaten wurden erfolgreich gespeichert");
		Window doctor = Gui.window("Arztstammdaten");
		Gui.click(Gui.button(doctor, "Speichern"));
		confirm("Arztdaten wurden gespeichert");

		Window head = Gui.window("Kopfdaten");
		Gui.type(fieldBeside(head, "*Software, Version", 0), "Praxis-AIS");
		Gui.type(fieldBeside(head, "*Hersteller", 0), "Softwarehaus GmbH");
		// PLZ and Ort share one label row, so index 0 picks the left field and index 1 the right
		// one.
		Gui.type(fieldBeside(head, "*PLZ, *Ort", 0), "56068");
		Gui.type(fieldBeside(head, "*PLZ, *Ort", 1), "Koblenz");
		Gui.type(fieldBeside(head, "*Telefon, Fax", 0), "0261 1234");
		Gui.click(Gui.button(head, "Speichern"));
		confirm("Kopfdaten wurden erfolgreich gespeichert");

		// The main window is found by the BSNR 511234500 from the 0201 line of the call file.
		JFrame main = (JFrame) Gui.window("511234500");
		assertTrue(main.getJMenuBar() instanceof MainViewMenuBar);
		assertTrue(main.getJMenuBar().getMenuCount() > 0);
		for (Class<?> bar : Arrays.asList(MainViewToolBar.class, MainViewSideBar.class, MainViewStatusBar.class)) {
			// Each bar is polled for by class anywhere in the content pane until at least one is
			// found.
			Gui.waitFor(() -> Gui.find(main.getContentPane(), bar::isInstance).isEmpty() ? null : Boolean.TRUE, bar.getSimpleName());
		}
		// The software name typed into the head form is stored as the AIS name.
		assertEquals("Praxis-AIS", new SoftwareService().getAisName());
	}

	/**
	 * Das AIS ruft wieder mit einer BDT-Datei ohne Kopffelder auf: die im ersten Start erfassten
	 * Kopfdaten bleiben, sonst fragt der übernächste Start erneut nach ihnen.
	 */
	@Test
	@Order(2)
	void nextStartWithoutHeadFieldsKeepsTheStoredHeadData() throws Exception {
		// join returns after at most 20 seconds, whether or not the start has ended; the assertion
		// then reads the stored name.
		Gui.start(() -> Launcher.main(new String[0])).join(20000);

		assertEquals("Praxis-AIS", new SoftwareService().getAisName());
	}

	/** Bestätigt die Meldung mit dem Text. */
	private static void confirm(String text) {
		// Waits for the message, presses OK and then waits until it has closed, so the next window
		// lookup cannot find it again.
		Window message = Gui.window(text);
		Gui.click(Gui.button(message, "OK"));
		Gui.closed(message);
	}

	/** Das n-te Textfeld in der Zeile der Beschriftung. */
	static JTextField fieldBeside(Container root, String label, int n) {
		// Takes the first label with exactly this text; text fields count as in its row when they
		// share the label's parent and their y lies less than 6 pixels from the label's.
		Component caption = Gui.find(root, c -> c instanceof JLabel && label.equals(((JLabel) c).getText())).get(0);
		List<Component> fields = Gui.find(caption.getParent(),
				c -> c instanceof JTextField && Math.abs(c.getY() - caption.getY()) < 6);
		// Sorted left to right, so n counts from the leftmost field: 0 for PLZ, 1 for Ort.
		fields.sort(Comparator.comparingInt(Component::getX));
		return (JTextField) fields.get(n);
	}
}
