package com.cg.cgsw.utilities.date;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import com.cg.cgsw.utilities.logger.Logger;

/**
 * Liefert das aktuelle Systemdatum des Programms.
 * <p>
 * Im Debug-Modus kann ein anderes Tagesdatum verwendet werden: Es wird der Systemeigenschaft
 * {@code dmp.date} im Format dd.MM.yyyy entnommen; die Uhrzeit bleibt die aktuelle.
 */
public final class SystemDate {

	/** Systemeigenschaft mit dem Ersatzdatum. */
	private static final String CUSTOM_DATE_PROPERTY = "dmp.date";

	private static final String CUSTOM_DATE_PATTERN = "dd.MM.yyyy";

	private static boolean useCustomDate = false;

	private SystemDate() {
	}

	/**
	 * @param useCustom true, wenn ein über {@code dmp.date} gesetztes Datum gelten soll
	 */
	public static void setUseCustomDate(boolean useCustom) {
		useCustomDate = useCustom;
	}

	/**
	 * @return Datum und Uhrzeit von jetzt
	 */
	public static DateTime getDateTime() {
		DateTime now = new DateTime();
		String customDate = System.getProperty(CUSTOM_DATE_PROPERTY);
		if (useCustomDate && customDate != null && !customDate.trim().isEmpty()) {
			try {
				LocalDate day = DateTimeFormat.forPattern(CUSTOM_DATE_PATTERN).parseLocalDate(customDate.trim());
				now = now.withDate(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth());
			} catch (IllegalArgumentException e) {
				Logger.getInstance().warn(SystemDate.class, "Ungültiges Systemdatum: " + customDate, e);
			}
		}
		return now;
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
