package com.cg.cgsw.domain.kbv;

import com.cg.cgsw.utilities.logger.Logger;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Dateiarbeiten rund um die KBV-Versanddateien.
 */
public final class KBVFileHandler {

	private KBVFileHandler() {
	}

	/**
	 * Entfernt die Kopien eines Versandpakets aus dem KIM-Postausgang, nachdem sie übergeben wurden.
	 *
	 * @param xkmPath Pfad der verschlüsselten Datei im Postausgang
	 * @param idxPath Pfad der Indexdatei im Postausgang
	 */
	public static void cleanKimOutboxFolder(String xkmPath, String idxPath) {
		for (String path : new String[] { xkmPath, idxPath }) {
			try {
				Files.deleteIfExists(Paths.get(path));
			} catch (IOException e) {
				Logger.getInstance().error(KBVFileHandler.class, "Datei im KIM-Postausgang nicht gelöscht: " + path, e);
			}
		}
	}
}
