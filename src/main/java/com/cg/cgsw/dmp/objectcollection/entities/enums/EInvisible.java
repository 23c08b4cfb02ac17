package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Sichtbarkeit einer Dokumentation: normal oder nur noch lesbar.
 */
public enum EInvisible {
	VISIBLE,
	VISIBLE_NOT_EDITABLE
}
