package com.cg.cgsw.utilities.date;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Liefert das aktuelle Systemdatum des Programms.
 */
public final class SystemDate {

	private static boolean useCustomDate = false;

	private SystemDate() {
	}

	/**
	 * @param useCustom true im Debug-Modus
	 */
	public static void setUseCustomDate(boolean useCustom) {
		useCustomDate = useCustom;
	}

	/**
	 * @return Datum und Uhrzeit von jetzt
	 */
	public static DateTime getDateTime() {
		return new DateTime();
	}

	/**
	 * @return Datum und Uhrzeit von jetzt
	 */
	public static Date getTime() {
		return getDateTime().toDate();
	}

	/**
	 * @return das aktuelle Jahr
	 */
	public static int getYear() {
		return getDateTime().getYear();
	}

	/**
	 * @param date    Datum als Text
	 * @param pattern Format des Textes, z.B. dd.MM.yyyy
	 * @return das gelesene Datum
	 * @throws IllegalArgumentException wenn der Text nicht dem Format entspricht
	 */
	public static DateTime parseDate(String date, String pattern) {
		return DateTimeFormat.forPattern(pattern).parseDateTime(date);
	}
}
