package com.cg.cgsw.utilities.date;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Die vier Quartale eines Jahres.
 * <p>
 * {@link #toString()} liefert die Quartalsnummer als Text ("1" bis "4"), so wie sie in der
 * Dokumentation gespeichert und in den Auswahllisten angezeigt wird.
 */
public enum Quarter {
	FIRST(1), SECOND(2), THIRD(3), FOURTH(4);

	private final int quarterNumber;

	Quarter(int quarterNumber) {
		this.quarterNumber = quarterNumber;
	}

	/**
	 * @return die Nummer des Quartals (1 bis 4)
	 */
	public int getQuarterNumber() {
		return quarterNumber;
	}

	/**
	 * @param quarterNumber Nummer des Quartals
	 * @return das Quartal zur Nummer, oder null, wenn die Nummer nicht zwischen 1 und 4 liegt
	 */
	public static Quarter getQuarter(int quarterNumber) {
		for (Quarter quarter : values()) {
			if (quarter.quarterNumber == quarterNumber) {
				return quarter;
			}
		}
		return null;
	}

	/**
	 * @param date Datum
	 * @return das Quartal, in dem das Datum liegt
	 */
	public static Quarter getQuarter(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return getQuarter(cal.get(Calendar.MONTH) / 3 + 1);
	}

	/**
	 * @param date Datum
	 * @return das Quartal, in dem das Datum liegt
	 */
	public static Quarter getQuarter(DateTime date) {
		return getQuarter((date.getMonthOfYear() - 1) / 3 + 1);
	}

	/**
	 * @param year Jahr
	 * @return der erste Tag des Quartals im angegebenen Jahr, 00:00 Uhr
	 */
	public Date getBegin(int year) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, (quarterNumber - 1) * 3, 1);
		return cal.getTime();
	}

	/**
	 * @param year Jahr
	 * @return der letzte Tag des Quartals im angegebenen Jahr, 23:59:59,999 Uhr
	 */
	public Date getEnd(int year) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(getBegin(year));
		cal.add(Calendar.MONTH, 3);
		cal.add(Calendar.MILLISECOND, -1);
		return cal.getTime();
	}

	@Override
	public String toString() {
		return String.valueOf(quarterNumber);
	}
}
