package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Ergebnis der Prüfung der Versichertenkarte.
 */
public enum ECardStatus {
	OK,
	INFO,
	WARN,
	ERROR
}
