package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Ansicht, mit der das Programm nach dem Start aus dem AIS öffnet.
 */
public enum EQuickStartMode {
	/** Hauptansicht. */
	NORMAL,
	/** Nur die Dokumentation des übergebenen Patienten. */
	AIS_DOCUMENTATION_ONLY,
	/** Hauptansicht ohne Dokumentationserfassung. */
	AIS_DMP_WITHOUT_DOCUMENTATION,
	/** Ohne Oberfläche, wartet auf Aufträge des AIS. */
	SILENT
}
