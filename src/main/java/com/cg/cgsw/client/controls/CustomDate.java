package com.cg.cgsw.client.controls;

import com.cg.cgsw.utilities.date.UseCalendar;

import java.text.ParseException;
import java.util.Date;

/** Klasse zum vergleichen von Datum-Objekten. Ungültige Datums-Objekte bzw. Nullwerte werden immer als minimales Element deklariert.
 * 
 */
public class CustomDate implements Comparable<CustomDate> {
	private static final long serialVersionUID = 1L;
	private Date date = null;

	/** Konstruktor.
	 * 
	 * @param dateString Datum als Text
	 */
	public CustomDate(String dateString) {
		// These two values are handled like empty input.
		if (dateString.equals("31.12.1799") || dateString.equals("01.01.1800")) {
			// Platzhalter-Daten als leer behandeln
			dateString = "";
		}
		try {
			// If parsing throws, date stays null, and null dates sort before all others.
			this.date = UseCalendar.parseDate(dateString, false);
		} catch (ParseException e) {
			// bewusst
		}
	}

	/** Konstruktor.
	 * 
	 * @param date
	 */
	public CustomDate(Date date) {
		this.date = date;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(CustomDate anotherDate) {
		// Order: two nulls are equal, null is less than any date, otherwise the order is
		// chronological.
		if (date == null && anotherDate.getDate() == null) {
			return 0;
		}
		if (date == null) {
			return -1;
		}
		if (anotherDate.getDate() == null) {
			return 1;
		}
		return date.compareTo(anotherDate.getDate());
	}

	@Override
	public boolean equals(Object obj) {
		if (date == null && ((CustomDate) obj).getDate() == null) {
			return true;
		}
		if ((date == null && ((CustomDate) obj).getDate() != null) || (date != null && ((CustomDate) obj).getDate() == null)) {
			return false;
		}

		return date.equals(((CustomDate) obj).getDate());
	}

	@Override
	public int hashCode() {
		// Null maps to 0, matching equals, where two null dates count as equal.
		return date == null ? 0 : date.hashCode();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		if (date == null) {
			return "";
		}
		return UseCalendar.format(date);
	}

	/** getter.
	 * 
	 * @return date
	 */
	public Date getDate() {
		return date;
	}
}
