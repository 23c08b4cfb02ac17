package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Versandweg der Dokumentationen an die Datenstelle.
 */
public enum EDispatchMethod {
	NONE,
	CD,
	DISK,
	DATAMEDIUM,
	EMAIL,
	D2D,
	KVCONNECT,
	KIM
}
