package com.cg.cgsw.utilities.resource;

import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

/**
 * Liest eine Property-Datei aus dem Klassenpfad (UTF-8).
 */
public class ResourceReader implements IResourceReader {

	private static final Map<EPathManager, Properties> LOADED = new EnumMap<>(EPathManager.class);

	private final Properties properties;

	/**
	 * Liest die Property-Datei, die der Pfad nennt. Alle Reader einer Datei teilen eine geladene
	 * Tabelle. Fehlt die Datei, bleibt der Reader leer.
	 *
	 * @param path der Pfad der Property-Datei im Klassenpfad
	 */
	public ResourceReader(final EPathManager path) {
		synchronized (LOADED) {
			properties = LOADED.computeIfAbsent(path, ResourceReader::load);
		}
	}

	private static Properties load(final EPathManager path) {
		final Properties properties = new Properties();
		final InputStream in = ResourceReader.class.getClassLoader().getResourceAsStream(path.getPath());
		if (in == null) {
			Logger.getInstance().error(ResourceReader.class, "Property file not found: " + path.getPath());
			return properties;
		}
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			properties.load(reader);
		} catch (final IOException e) {
			Logger.getInstance().error(ResourceReader.class, "Could not read property file: " + path.getPath(), e);
		}
		return properties;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getValue(final String key) {
		return properties.getProperty(key, "");
	}

	/**
	 * Liefert den Text zu einem Schlüssel.
	 *
	 * @param key der Schlüssel
	 * @return der Text, oder null, wenn die Datei den Schlüssel nicht enthält
	 */
	public String getString(final String key) {
		return properties.getProperty(key);
	}
}
