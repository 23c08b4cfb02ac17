/*
 * Sets up a standalone installation once through the first-run dialogs, up to the login. Each test
 * then changes one stored value and starts the Launcher again to see what the start does with it:
 * the current quarter is moved back three months, or the database version is lowered by one. Every
 * start ends at the login view, which closeLogin disposes so that the start thread can finish. The
 * version test also unpacks the backup written during the update and reads the old version number
 * from it. Both tests use the single data folder prepared in installStandalone.
 */
package com.cg.cgsw.dmp.client.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cg.cgsw.addon.dal.DalDatabaseVersion;
import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.client.standalone.LoginView;
import com.cg.cgsw.testsupport.Gui;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Ein Einzelplatz wird beim ersten Start bis zur Anmeldung eingerichtet; jeder weitere Start
 * beginnt nach einem Quartalswechsel oder einer neuen Datenbankversion mit deren Bearbeitung.
 */
class NextStartTest {

	@TempDir
	static Path temp;

	@BeforeAll
	static void installStandalone() throws Exception {
		// The temporary folder itself is the data folder.
		System.setProperty("dmp.home", temp.toString());
		Thread flow = Gui.start(() -> Launcher.main(new String[0]));
		Window type = Gui.window("Installationsart");
		Gui.click(Gui.named(type, "rbStandalone", JRadioButton.class));
		Gui.click(Gui.button(type, "Speichern"));

		PracticeDialog practice = (PracticeDialog) Gui.window("Praxisstammdaten");
		// The fields are filled on the event thread through the dialog's getters instead of being
		// typed.
		Gui.onEdt(() -> {
			practice.getTxtNameOne().setText("Praxis Einzel");
			practice.getTxtPBSnr().setText("511234500");
			practice.getTxtPostCode().setText("56068");
			practice.getTxtCity().setText("Koblenz");
			// Die Praxisart neu gewählt setzt den KV-Bereich der BSNR.
			((JComboBox<?>) Gui.find(practice, c -> c instanceof JComboBox).get(0)).setSelectedIndex(0);
		});
		Gui.click(Gui.button(practice, "Speichern"));
		Window saved = Gui.window("Praxisdaten wurden erfolgreich gespeichert");
		Gui.click(Gui.button(saved, "OK"));
		// In this flow the login comes before the trace question.
		closeLogin();

		Window trace = Gui.window("Protokolldatei");
		Gui.click((AbstractButton) Gui.find(trace, c -> c instanceof AbstractButton).get(1));
		// Gives the first-run thread up to 20 seconds to end before the tests begin.
		flow.join(20000);
	}

	@Test
	void startAfterQuarterChangeRunsTheQuarterChange() throws Exception {
		DalSystem dalSystem = new DalSystem();
		// Stores the quarter of a date three months back, e.g. in May the quarter of February, so
		// the next start meets a quarter change.
		dalSystem.SystemDal_setSetting(DalSystem.CURRENT_QUARTER, DalHandler.getQuarter(SystemDate.getDateTime().minusMonths(3)));

		Thread flow = Gui.start(() -> Launcher.main(new String[0]));
		closeLogin();
		flow.join(20000);

		// The start has moved the stored quarter on to the current one.
		assertEquals(DalHandler.getQuarter(SystemDate.getDateTime()), dalSystem.SystemDal_getSetting(DalSystem.CURRENT_QUARTER));
	}

	@Test
	void startAfterVersionChangeUpdatesTheDatabase() throws Exception {
		// One below DATABASE_VERSION makes the stored version older than the code's, so the next
		// start updates the database.
		new DaoHandler(DalSystem.SCHEMA).updateQuery("UPDATE ADDON_CORE.DATABASE_VERSION SET VERSION = ?",
				DalDatabaseVersion.DATABASE_VERSION - 1);

		Thread flow = Gui.start(() -> Launcher.main(new String[0]));
		Window notice = Gui.window("Die Datenbank wird aktualisiert");
		Gui.click(Gui.button(notice, "OK"));
		closeLogin();
		flow.join(20000);

		assertEquals(DalDatabaseVersion.DATABASE_VERSION, new DalDatabaseVersion().getDatabaseVersion());
		File backup = new File(EPathManager.PATH_BACKUP_ARCHIVE.getPath());
		// The wait ends once the backup archive folder lists at least one file and the path of the
		// database plus TEMP no longer exists.
		File copy = new File(EPathManager.PATH_DATABASE.getPath() + "TEMP");
		Gui.waitFor(() -> backup.list() != null && backup.list().length > 0 && !copy.exists() ? Boolean.TRUE : null, "backup in " + backup);

		// die Sicherung hält die Datenbank von vor dem Update
		Path restored = temp.resolve("restored");
		// The first file the folder lists is unpacked entry by entry below restored, with parent
		// folders created as needed.
		try (ZipFile zip = new ZipFile(backup.listFiles()[0])) {
			for (ZipEntry entry : Collections.list(zip.entries())) {
				Files.createDirectories(restored.resolve(entry.getName()).getParent());
				Files.copy(zip.getInputStream(entry), restored.resolve(entry.getName()));
			}
		}
		// Opens the unpacked database folder with the embedded Derby URL; MAX(VERSION) is the
		// version it held before the update.
		try (Connection connection = DriverManager.getConnection("jdbc:derby:" + restored.resolve("database"));
				ResultSet version = connection.createStatement().executeQuery("SELECT MAX(VERSION) FROM ADDON_CORE.DATABASE_VERSION")) {
			version.next();
			assertEquals(DalDatabaseVersion.DATABASE_VERSION - 1, version.getInt(1));
		}
	}

	/** Wartet auf die Anmeldung, mit der der Start endet, und schließt sie. */
	private static void closeLogin() {
		// Polls for a showing LoginView; disposing it on the event thread lets the start thread
		// end.
		Window login = Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof LoginView && window.isShowing()) {
					return window;
				}
			}
			return null;
		}, "login");
		Gui.onEdt(login::dispose);
	}
}
