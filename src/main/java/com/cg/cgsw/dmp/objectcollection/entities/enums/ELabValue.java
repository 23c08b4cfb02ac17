package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Laborwerte, die das AIS in der BDT-Datei übergibt.
 */
public enum ELabValue {
	HBA1C,
	KREA,
	eGFR,
	CHOL,
	LDL,
	HDL,
	GLICERIDE,
	BZ_VON,
	BZ_BIS,
	FEV1
}
