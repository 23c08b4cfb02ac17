package com.cg.cgsw.utilities.converter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import com.cg.cgsw.utilities.date.UseCalendar;

/**
 * Wandelt Datumstexte im Format dd.MM.yyyy in Datumsobjekte und zurück.
 */
public final class CalenderAndString {

	private CalenderAndString() {
	}

	/**
	 * @param date Datum als dd.MM.yyyy
	 * @return das Datum, oder null bei leerem Text
	 * @throws ParseException wenn der Text kein gültiges Datum ist
	 */
	public static Date dateStringToDate(String date) throws ParseException {
		if (date == null || date.trim().isEmpty()) {
			return null;
		}
		return UseCalendar.parseDate(date.trim(), false);
	}

	/**
	 * @param date Datum als dd.MM.yyyy
	 * @return das Datum als Kalender
	 * @throws ParseException wenn der Text kein gültiges Datum ist
	 */
	public static Calendar dateStringToCalendar(String date) throws ParseException {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(UseCalendar.parseDate(date, false));
		return calendar;
	}

	/**
	 * @param date Datum
	 * @return das Datum als dd.MM.yyyy, oder null, wenn kein Datum angegeben ist
	 */
	public static String dateToString(Date date) {
		if (date == null) {
			return null;
		}
		return UseCalendar.format(date);
	}
}
