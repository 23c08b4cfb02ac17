package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Dokumentationsstand eines Patienten in einem Modul; bestimmt, welche Dokumentationsart als
 * nächste angelegt werden kann.
 */
public enum ECreateDocumentation {
	/** Noch keine Dokumentation. */
	NONE,
	/** Vollständige Erstdokumentation vorhanden. */
	ED_COMPLETE,
	/** Erstdokumentation vorhanden, aber noch nicht vollständig. */
	ED_INCOMPLETE,
	/** Keine Erstdokumentation, aber Verlaufsdokumentationen vorhanden. */
	NO_ED_BUT_VD
}
