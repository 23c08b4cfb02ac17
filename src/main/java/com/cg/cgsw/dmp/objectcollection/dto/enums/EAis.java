package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Arztinformationssystem, aus dem das Programm gestartet wurde.
 */
public enum EAis {
	UNKNOWN,
	ALBIS,
	DATA_VITAL,
	M1,
	MEDISTAR,
	TURBOMED
}
