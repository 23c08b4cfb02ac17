package com.cg.cgsw.communication.sentry;

import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Die Telemetrie-Einstellungen in der Datei sentry.ini im Datenverzeichnis: der Eintrag
 * {@code DSN=<Id>} wählt das Sentry-Projekt ({@link SentryDSN}).
 */
public final class SentryIniFile {

	private static final String SECTION = "[Sentry]";
	private static final String KEY_DSN = "DSN";

	private SentryIniFile() {
	}

	/**
	 * Liest die Einstellungen und übergibt das gewählte Projekt an den {@link SentryConnector}; ohne
	 * Datei oder Eintrag ist keines gewählt.
	 */
	public static void loadSettings() {
		SentryDSN dsn = null;
		final File iniFile = getIniFile();
		if (iniFile.isFile()) {
			try {
				for (final String line : Files.readAllLines(iniFile.toPath(), StandardCharsets.UTF_8)) {
					final String[] entry = line.split("=", 2);
					if (entry.length == 2 && entry[0].trim().equalsIgnoreCase(KEY_DSN)) {
						dsn = SentryDSN.getById(Integer.parseInt(entry[1].trim()));
					}
				}
			} catch (IOException | NumberFormatException e) {
				Logger.getInstance().warn(SentryIniFile.class, "sentry.ini nicht lesbar", e);
			}
		}
		SentryConnector.getInstance().setSentryDsn(dsn);
	}

	/**
	 * Speichert das gewählte Projekt und übergibt es an den {@link SentryConnector}.
	 *
	 * @param dsnId Id des Projekts
	 * @return true, wenn gespeichert wurde
	 */
	public static boolean saveSettings(final int dsnId) {
		final SentryDSN dsn = SentryDSN.getById(dsnId);
		if (dsn == null) {
			return false;
		}
		try {
			Files.createDirectories(getIniFile().getParentFile().toPath());
			Files.write(getIniFile().toPath(), Arrays.asList(SECTION, KEY_DSN + "=" + dsnId), StandardCharsets.UTF_8);
		} catch (IOException e) {
			Logger.getInstance().error(SentryIniFile.class, "sentry.ini nicht gespeichert", e);
			return false;
		}
		SentryConnector.getInstance().setSentryDsn(dsn);
		return true;
	}

	private static File getIniFile() {
		return new File(EPathManager.PATH_DMP_ASSIST_DIRECTORY.getPath() + "sentry.ini");
	}
}
