package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Ergebnis beim Speichern eines Benutzers.
 */
public enum EStatus {
	/** Gespeichert. */
	STATE_OK,
	/** Nicht gespeichert. */
	STATE_ERROR,
	/** Den Benutzernamen gibt es schon, er gehört noch nicht zur Praxis. */
	STATE_EXIST,
	/** Den Benutzernamen gibt es schon und er gehört bereits zur Praxis. */
	STATE_EXIST_AND_CONNECTED
}
