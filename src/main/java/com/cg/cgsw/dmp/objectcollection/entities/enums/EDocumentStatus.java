package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Zustand eines einzelnen Eingabefeldes der Dokumentation.
 */
public enum EDocumentStatus {
	COMPLETE,
	INCOMPLETE,
	INCORRECT
}
