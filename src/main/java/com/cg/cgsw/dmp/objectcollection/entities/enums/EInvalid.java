package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Gültigkeit eines Patienten: aktiv oder von Hand deaktiviert.
 */
public enum EInvalid {
	VALID,
	MANUALLY_INVALID
}
