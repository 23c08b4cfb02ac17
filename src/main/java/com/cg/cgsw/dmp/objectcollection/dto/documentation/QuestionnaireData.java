package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Antworten und das Ergebnis eines Fragebogens (PHQ-9, CPG/Korff oder DAS28) einer
 * Dokumentation.
 */
@Getter
@Setter
public class QuestionnaireData implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Name des Fragebogens, z.B. "PHQ-9". */
	private String name;
	private int version;
	/** Die Antworten, eine je Frage. */
	private int[] values = new int[0];
	/** Gesamtergebnis (Punktwert bzw. Schweregrad). */
	private int result;
	/** Ergebnis der vorherigen Dokumentation. */
	private String oldValue;
	/** Der berechnete DAS28-Wert. */
	private String das28Value;
	/** Eingestellter Wert des Schiebereglers (Globalurteil) des DAS28. */
	public int das28SliderValue;
	/** Eingestellter Wert des Eingabefelds (BSG) des DAS28. */
	public int das28SpinnerValue;

	/**
	 * @param row Nummer der Frage
	 * @param column Spalte; die Antworten haben eine Spalte
	 * @return die Antwort der Frage, null wenn es sie nicht gibt
	 */
	public Integer getValue(int row, int column) {
		return column == 0 && row >= 0 && row < values.length ? values[row] : null;
	}

	/**
	 * Setzt die Antwort der Frage; eine Frage außerhalb der Antworten wird ignoriert.
	 */
	public void setValue(int row, int value) {
		if (row >= 0 && row < values.length) {
			values[row] = value;
		}
	}
}
