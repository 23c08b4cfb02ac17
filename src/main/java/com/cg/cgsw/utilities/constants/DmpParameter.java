package com.cg.cgsw.utilities.constants;

/**
 * Feste Parameter des Programms.
 */
public enum DmpParameter {

	/** Vorgabe-Port des Datenbankservers. */
	Port("1527"),
	/** Vorgabe-Administrationsport des Datenbankservers. */
	AdminPort("1528"),
	/** Erwartete Version der BDT-Schnittstelle. */
	BDTVersion("02.10");

	private final String value;

	DmpParameter(final String value) {
		this.value = value;
	}

	/**
	 * @return der Wert als Zahl
	 */
	public Integer getIntValue() {
		return Integer.valueOf(value);
	}

	/**
	 * @return der Wert als Text
	 */
	public String getValueAsString() {
		return value;
	}
}
