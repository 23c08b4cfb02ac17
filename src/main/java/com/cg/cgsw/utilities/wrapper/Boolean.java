package com.cg.cgsw.utilities.wrapper;

/**
 * Spaltentyp für Tabellenspalten mit Wahrheitswerten, die nicht als Kontrollkästchen dargestellt werden sollen.
 */
public final class Boolean {

	private Boolean() {
	}
}
