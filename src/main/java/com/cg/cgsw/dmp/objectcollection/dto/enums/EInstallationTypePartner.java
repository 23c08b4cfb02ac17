package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Partner (AIS), mit dem das Programm installiert wurde.
 */
public enum EInstallationTypePartner {
	UNKNOWN,
	DMP,
	ALBIS,
	M1,
	MEDISTAR,
	TURBOMED
}
