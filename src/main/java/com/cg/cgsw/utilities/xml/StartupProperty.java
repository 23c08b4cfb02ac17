package com.cg.cgsw.utilities.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

import com.cg.cgsw.utilities.logger.Logger;

/**
 * Schreibt die Startdatei mit den Verbindungsdaten des Datenbankservers
 * ({@code EPathManager.PATH_DMP_START_PROPERTY}).
 * <p>
 * Die Datei ist eine {@link Properties}-Datei im XML-Format (lesbar mit
 * {@link Properties#loadFromXML}) mit den Schlüsseln {@code server}, {@code databasePath},
 * {@code port} und {@code adminPort}. Ein fehlender Port wird nicht geschrieben.
 */
public class StartupProperty {

	private static final String KEY_SERVER = "server";
	private static final String KEY_DATABASE_PATH = "databasePath";
	private static final String KEY_PORT = "port";
	private static final String KEY_ADMIN_PORT = "adminPort";

	/**
	 * @param server       Name des Datenbankservers
	 * @param databasePath Pfad der Datenbank auf dem Server
	 * @param port         Port des Datenbankservers, oder null
	 * @param adminPort    Administrationsport, oder null
	 * @param path         Pfad der Startdatei
	 */
	public void generatePropertyXml(String server, String databasePath, Integer port, Integer adminPort, String path) {
		Properties properties = new Properties();
		properties.setProperty(KEY_SERVER, server);
		properties.setProperty(KEY_DATABASE_PATH, databasePath);
		if (port != null) {
			properties.setProperty(KEY_PORT, port.toString());
		}
		if (adminPort != null) {
			properties.setProperty(KEY_ADMIN_PORT, adminPort.toString());
		}
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file)) {
			properties.storeToXML(out, "DMP Startdaten", "UTF-8");
		} catch (IOException e) {
			Logger.getInstance().error(this, "Startdatei konnte nicht geschrieben werden: " + path, e);
		}
	}
}
