package com.cg.cgsw.client.controls;

/** Eine String-Klasse die das Interface Comparable implementiert. Die beinhaltenden Strings werden nach folgenden Regeln sortiert:<br>
 * <ul>
 * <li> Einträge welche nicht numerisch sind werden mit Hilfe der standard compareTo() Methode von String sortiert </li>
 * <li> Einträge welche numerisch sind werden nach numerischem Wert aufsteigend sortiert </li>
 * </ul>
 * 
 */
public class AlphanumericStringComparator implements Comparable<AlphanumericStringComparator> {
	private String comparable = null;

	/** Konstruktor.
	 * 
	 * @param comparable der String welcher umgewandelt werden soll
	 */
	public AlphanumericStringComparator(String comparable) {
		this.comparable = comparable;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(AlphanumericStringComparator anotherString) {
		// Numeric order applies only if both strings parse as int, so "9" sorts before "10".
		// A string that parses as int sorts before one that does not. If neither parses,
		// even a value beyond int range, both are compared as plain strings,
		// so "10a" sorts before "9a".
		Integer thisValue = toInteger(this.comparable);
		Integer otherValue = toInteger(anotherString.getComparable());
		if (thisValue != null && otherValue != null) {
			return thisValue.compareTo(otherValue);
		}
		if (thisValue != null || otherValue != null) {
			return thisValue != null ? -1 : 1;
		}
		return this.comparable.compareTo(anotherString.getComparable());
	}

	private static Integer toInteger(String value) {
		try {
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (comparable == null) {
			return "";
		}
		return comparable;
	}

	/** Getter - Methode für den Wert der enthaltenden string-Instanz.
	 * 
	 * @return der enthaltende String
	 */
	public String getComparable() {
		return comparable;
	}
}
