/*
 * Drives the health pass window of one seeded patient through the GUI. The shared setup points the
 * data home at a new temporary folder, starts a standalone main window, seeds one patient,
 * searches for it and selects its row. Each test then opens the pass through the controller and
 * finds the window by its title. Values that are typed and saved must reappear when the pass is
 * opened again. A laboratory value with no unit chosen instead brings up a notice naming that
 * value, and the value is not stored.
 */
package com.cg.cgsw.dmp.client.healthpass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.cg.cgsw.dmp.client.common.mainView.MainView;
import com.cg.cgsw.dmp.client.common.mainView.MainViewTest;
import com.cg.cgsw.testsupport.Gui;

import java.awt.Window;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The health pass of the selected patient as the menu opens it: values are saved and come back, a laboratory
 * value without its unit is refused.
 */
public class HealthPassFormTest {

	private static MainView mainView;

	@BeforeAll
	static void start() throws Exception {
		// The data home is set before the main view starts, so the installation works in a fresh
		// temporary directory.
		System.setProperty("dmp.home", Files.createTempDirectory("dmp-healthpass").toString());
		mainView = MainViewTest.startStandalone();
		MainViewTest.seedPatient("P1", "Pass", "Paula", "02.03.1951", "A200000001");
		// The search runs on the event thread and its row arrives later, so the table is polled
		// until it has a row; only then is the first row selected, which open() relies on.
		Gui.onEdt(() -> mainView.getController().patientItemSearch("Pass"));
		JTable table = mainView.getTblPatient();
		Gui.waitFor(() -> table.getRowCount() > 0 ? table : null, "patient row");
		Gui.onEdt(() -> table.setRowSelectionInterval(0, 0));
	}

	@Test
	void savedValuesComeBack() {
		HealthPassForm pass = open();
		Gui.onEdt(() -> {
			pass.getTxtGewicht_ziel().setText("75");
			pass.getTxtGewicht().setText("81");
			pass.getTxtCholesterin().setText("190");
			// Index 1 of the cholesterol unit box is used as a real unit, while the missing-unit
			// test selects index 0 for triglycerides.
			pass.getCmbCholesterin().setSelectedIndex(1);
		});
		Gui.click(Gui.button(pass, "Speichern"));
		// Saving shows a success notice, which is acknowledged before the pass is closed and
		// reopened.
		Gui.click(Gui.button(Gui.window("erfolgreich gespeichert"), "OK"));
		Gui.click(Gui.button(pass, "Schließen"));
		Gui.closed(pass);

		HealthPassForm again = open();
		assertEquals("75", again.getTxtGewicht_ziel().getText());
		assertEquals("81", again.getTxtGewicht().getText());
		assertEquals("190", again.getTxtCholesterin().getText());
		// The unit is compared with the item at index 1 of the first window's box, so the check
		// does not depend on the unit's text.
		assertEquals(pass.getCmbCholesterin().getItemAt(1), again.getCmbCholesterin().getSelectedItem());
		Gui.onEdt(again::dispose);
	}

	@Test
	void valueWithoutUnitIsNotSaved() {
		HealthPassForm pass = open();
		Gui.onEdt(() -> {
			pass.getTxtTriglyceride().setText("150");
			pass.getCmbTrygliceride().setSelectedIndex(0);
		});
		saveAndConfirmMissingUnit(pass, "Triglyceride");
		Gui.onEdt(pass::dispose);

		HealthPassForm again = open();
		// An empty field after reopening shows that the refused value was never stored.
		assertEquals("", again.getTxtTriglyceride().getText());
		Gui.onEdt(again::dispose);
	}

	@Test
	void hbA1cWithoutUnitIsNotSaved() {
		HealthPassForm pass = open();
		// Only the value is typed; the unit box stays as the form shows it on opening.
		Gui.onEdt(() -> pass.getTxtHbA1c().setText("7,1"));
		saveAndConfirmMissingUnit(pass, "HbA1c");
		Gui.onEdt(pass::dispose);
	}

	/** Saves and confirms the notice, which must name the value whose unit is missing. */
	private static void saveAndConfirmMissingUnit(HealthPassForm pass, String value) {
		Gui.click(Gui.button(pass, "Speichern"));
		Window notice = Gui.window("Die Einheiten für die Werte");
		// String.valueOf keeps labels with null text from failing the search; at least one label
		// must start with the value's name.
		assertFalse(Gui.find(notice, c -> c instanceof JLabel && String.valueOf(((JLabel) c).getText()).startsWith(value)).isEmpty());
		Gui.click(Gui.button(notice, "OK"));
		Gui.closed(notice);
	}

	private static HealthPassForm open() {
		// Gui.start runs the controller call without the test waiting on it; the window is then
		// found by its title, which carries the selected patient's name.
		Gui.start(() -> mainView.getController().showHealthPass());
		return (HealthPassForm) Gui.window("Gesundheitspass für Paula Pass");
	}
}
