package com.cg.cgsw.client.controls;

/**
 * Zelleneditor mit einer Combobox für einen Status (z.B. "Bitte auswählen",
 * "Erfolgreich", "Fehlerhaft"). Die Auswahl eines Eintrags beendet die Bearbeitung.
 */
public class StatusCellEditor extends ComboBoxEditor {

	private static final long serialVersionUID = 2649017284451136597L;

	/**
	 * @param items die Einträge der Combobox, in dieser Reihenfolge.
	 */
	public StatusCellEditor(String... items) {
		super(items);
	}
}
