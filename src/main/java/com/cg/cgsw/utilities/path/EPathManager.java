package com.cg.cgsw.utilities.path;

import java.io.File;

/**
 * Alle Pfade des Programms.
 * <p>
 * Bilder, Property-Dateien und XSL-Dateien liegen im Klassenpfad; ihre Pfade sind relativ zum
 * Klassenpfad und werden mit {@link ClassLoader#getResource(String)} gelesen. Alle Daten
 * (Datenbank, Trace, Dokumente, Versand, Sicherung ...) liegen im Datenverzeichnis, das die
 * System-Property {@code dmp.home} nennt (Vorgabe: {@code .dmp} im Benutzerverzeichnis); ihre Pfade
 * sind absolut. Verzeichnispfade, an die die Aufrufer einen Dateinamen anhängen, enden mit einem
 * Trennzeichen.
 */
public enum EPathManager {

	PATH_IMAGE_SMALL("com/cg/cgsw/image/small/", false),
	PATH_IMAGE_MEDIUM("com/cg/cgsw/image/medium/", false),
	PATH_IMAGE_LARGE("com/cg/cgsw/image/large/", false),

	PATH_CLIENT_PROPERTY_GUI("com/cg/cgsw/properties/gui.properties", false),
	PATH_CLIENT_PROPERTY_MESSAGE("com/cg/cgsw/properties/message.properties", false),
	PATH_CLIENT_PROPERTY_DOCUMENTATION("com/cg/cgsw/properties/documentation.properties", false),
	PATH_CLIENT_PROPERTY_DOCUMENTATIONERRORS("com/cg/cgsw/properties/documentationErrors.properties", false),
	PATH_CLIENT_PROPERTY_SHORTCUT("com/cg/cgsw/properties/shortcut.properties", false),
	PATH_CLIENT_HELP("com/cg/cgsw/properties/help.properties", false),
	PATH_CLIENT_EXTENDEDHELP("com/cg/cgsw/properties/extendedHelp.properties", false),

	PATH_REGISTRATION_STATISTIC_XSL("com/cg/cgsw/xsl/registrationStatistic.xsl", false),
	PATH_RECALL_LIST_XSL("com/cg/cgsw/xsl/recallList.xsl", false),
	PATH_PATIENT_LIST_ACTIVE_XSL("com/cg/cgsw/xsl/patientListActive.xsl", false),
	PATH_PATIENT_LIST_INACTIVE_XSL("com/cg/cgsw/xsl/patientListInactive.xsl", false),
	PATH_PATIENTEN_LIST_XSL("com/cg/cgsw/xsl/patientList.xsl", false),
	PATH_DOCU_STATISTIC_LIST_XSL("com/cg/cgsw/xsl/docuStatisticList.xsl", false),
	PATH_DOCU_ERRORS_LIST_XSL("com/cg/cgsw/xsl/docuErrorsList.xsl", false),

	/** Das Datenverzeichnis selbst. */
	PATH_DMP_ASSIST_DIRECTORY("", true),
	/** Verzeichnis der Datenbank (ohne abschließendes Trennzeichen). */
	PATH_DATABASE("database", true),
	/** Die Trace-Datei des Loggers. */
	PATH_TRACE("trace" + File.separator + "dmp_trace.log", true),
	/** Die Datei mit den Verbindungsdaten der Datenbank. */
	PATH_DMP_START_PROPERTY("property.xml", true),
	PATH_DMP_DOCUMENTS_DIRECTORY("documents" + File.separator, true),
	PATH_DMP_QUESTIONNAIRES_DIRECTORY("questionnaires" + File.separator, true),
	PATH_DISPATCH_STANDARD_DIRECTORY("dispatch" + File.separator, true),
	PATH_BACKUP_ARCHIVE("backup", true),
	PATH_BACKUP_TOOL("tools" + File.separator + "BackupTool.jar", true),
	PATH_MEDIATHEK_EXE("tools" + File.separator + "Mediathek.exe", true);

	/** System-Property, die das Datenverzeichnis nennt. */
	public static final String DMP_HOME = "dmp.home";

	private final String path;

	private final boolean inDataDirectory;

	EPathManager(final String path, final boolean inDataDirectory) {
		this.path = path;
		this.inDataDirectory = inDataDirectory;
	}

	/**
	 * Liefert den Pfad. Pfade im Datenverzeichnis werden bei jedem Aufruf aus {@code dmp.home}
	 * gebildet.
	 *
	 * @return der Pfad
	 */
	public String getPath() {
		if (!inDataDirectory) {
			return path;
		}
		return getDataDirectory() + File.separator + path;
	}

	/**
	 * @return das absolute Datenverzeichnis ohne abschließendes Trennzeichen
	 */
	private static String getDataDirectory() {
		final String home = System.getProperty(DMP_HOME,
				System.getProperty("user.home") + File.separator + ".dmp");
		return new File(home).getAbsolutePath();
	}
}
