package com.cg.cgsw.utilities.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import com.cg.cgsw.utilities.logger.Logger;

/**
 * Allgemeine Dateifunktionen.
 */
public class FileUtilities {

	/**
	 * Löscht eine Datei.
	 *
	 * @param path Pfad der Datei
	 * @return true, wenn die Datei gelöscht wurde
	 */
	public boolean deleteFile(String path) {
		File file = new File(path);
		boolean deleted = file.delete();
		if (!deleted) {
			Logger.getInstance().debug(this, "Datei konnte nicht gelöscht werden: " + file.getAbsolutePath());
		}
		return deleted;
	}

	/**
	 * Öffnet eine Datei mit dem Programm, das das Betriebssystem dafür vorsieht.
	 *
	 * @param file die Datei
	 * @throws IOException wenn die Datei fehlt oder das Programm nicht gestartet werden kann
	 */
	public static void open(File file) throws IOException {
		if (!file.exists()) {
			throw new FileNotFoundException(file.getAbsolutePath());
		}
		String path = file.getAbsolutePath();
		String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
		String[] command;
		if (os.contains("win")) {
			command = new String[] { "rundll32", "url.dll,FileProtocolHandler", path };
		} else if (os.contains("mac")) {
			command = new String[] { "open", path };
		} else {
			command = new String[] { "xdg-open", path };
		}
		new ProcessBuilder(command).start();
	}
}
