/*
 * Holds the four Assist-Dienst directories and keeps them in a properties file in the Assist
 * directory. saveAssistParameterFromArgs writes paths given at start into that file and returns
 * them; readFromRegistry reads them back, returning null unless the file exists, is readable and
 * has all four keys. Both use the location from getRegistryFile, so a successful save is seen by
 * every later read.
 */
package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import lombok.Getter;

/**
 * Die Installationspfade des Assist-Dienstes, mit denen die Schnittstelle initialisiert wird. Die
 * Installation trägt sie in assist.properties im Datenverzeichnis ein (die Registrierung der
 * Installation); beim Start übergebene Pfade werden dort gespeichert.
 */
@Getter
public class AssistInitParameter {

	private static final String REGISTRY_FILE = "assist.properties";

	private static final String KEY_GLOBAL_VARIABLE = "globalVariable";
	private static final String KEY_GLOBAL_FIX = "globalFix";
	private static final String KEY_BINARY = "binary";
	private static final String KEY_LOCAL = "local";

	/** Globales, veränderliches Datenverzeichnis. */
	private final String globalVariable;
	/** Globales, festes Datenverzeichnis. */
	private final String globalFix;
	/** Programmverzeichnis. */
	private final String binary;
	/** Lokales Datenverzeichnis des Arbeitsplatzes. */
	private final String local;

	/**
	 * Private, so instances come only from the two factory methods.
	 */
	private AssistInitParameter(final String globalVariable, final String globalFix, final String binary,
			final String local) {
		this.globalVariable = globalVariable;
		this.globalFix = globalFix;
		this.binary = binary;
		this.local = local;
	}

	/**
	 * Übernimmt die beim Start übergebenen Pfade und trägt sie als Installation ein.
	 *
	 * @return die Parameter aus den Pfaden
	 */
	public static AssistInitParameter saveAssistParameterFromArgs(final String globalVariable,
			final String globalFix, final String binary, final String local) {
		// The instance is built first and returned even when writing the file fails; that failure
		// is only logged.
		final AssistInitParameter parameter = new AssistInitParameter(globalVariable, globalFix, binary, local);
		final Properties entries = new Properties();
		entries.setProperty(KEY_GLOBAL_VARIABLE, globalVariable);
		entries.setProperty(KEY_GLOBAL_FIX, globalFix);
		entries.setProperty(KEY_BINARY, binary);
		entries.setProperty(KEY_LOCAL, local);
		final File registry = getRegistryFile();
		try {
			// The Assist directory may not exist yet, so it is created before the file is written.
			Files.createDirectories(registry.getParentFile().toPath());
			try (Writer writer = Files.newBufferedWriter(registry.toPath(), StandardCharsets.UTF_8)) {
				// store escapes backslashes, so a Windows path like C:\Assist survives the round
				// trip through load.
				entries.store(writer, "Assist-Dienst");
			}
		} catch (final IOException e) {
			Logger.getInstance().error(AssistInitParameter.class, "Assist-Dienst-Pfade nicht gespeichert", e);
		}
		return parameter;
	}

	/**
	 * @return die eingetragenen Pfade, null ohne (vollständige) Installation
	 */
	static AssistInitParameter readFromRegistry() {
		final File registry = getRegistryFile();
		// No file means no installation was registered, which is reported as null without logging.
		if (!registry.isFile()) {
			return null;
		}
		final Properties entries = new Properties();
		try (Reader reader = Files.newBufferedReader(registry.toPath(), StandardCharsets.UTF_8)) {
			entries.load(reader);
		} catch (final IOException e) {
			Logger.getInstance().error(AssistInitParameter.class, "Assist-Dienst-Pfade nicht lesbar", e);
			return null;
		}
		final String globalVariable = entries.getProperty(KEY_GLOBAL_VARIABLE);
		final String globalFix = entries.getProperty(KEY_GLOBAL_FIX);
		final String binary = entries.getProperty(KEY_BINARY);
		final String local = entries.getProperty(KEY_LOCAL);
		// A file missing any of the four keys counts as an incomplete installation.
		if (globalVariable == null || globalFix == null || binary == null || local == null) {
			return null;
		}
		return new AssistInitParameter(globalVariable, globalFix, binary, local);
	}

	private static File getRegistryFile() {
		return new File(EPathManager.PATH_DMP_ASSIST_DIRECTORY.getPath(), REGISTRY_FILE);
	}

	@Override
	public String toString() {
		// Used in the log message written once the connection to the Assist-Dienst is set up.
		return "GlobalVar: " + globalVariable + ", GlobalFix: " + globalFix + ", Binary: " + binary + ", Local: "
				+ local;
	}
}
