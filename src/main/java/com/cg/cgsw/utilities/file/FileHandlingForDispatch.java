package com.cg.cgsw.utilities.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;

/**
 * Dateifunktionen für den Versand.
 */
public final class FileHandlingForDispatch {

	private FileHandlingForDispatch() {
	}

	/**
	 * Löscht den Ordner mit seinem ganzen Inhalt und legt ihn leer wieder an, damit keine Dateien
	 * eines früheren Versands zurückbleiben.
	 *
	 * @param directory Pfad des Ordners
	 * @throws IOException wenn der Ordner nicht geleert werden kann
	 */
	public static void deleteDirectory(String directory) throws IOException {
		File dir = new File(directory);
		FileUtils.deleteDirectory(dir);
		Files.createDirectories(dir.toPath());
	}
}
