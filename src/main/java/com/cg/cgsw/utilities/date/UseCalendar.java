package com.cg.cgsw.utilities.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Datumsfunktionen für die Oberfläche. Datumstexte haben das deutsche Format dd.MM.yyyy; das
 * heutige Datum kommt von {@link SystemDate}.
 */
public final class UseCalendar {

	/** Deutsches Datumsformat. */
	private static final String DATE_PATTERN = "dd.MM.yyyy";

	/** Eingabe mit Punkten: Tag und Monat ein- oder zweistellig, Jahr zwei- oder vierstellig. */
	private static final Pattern INPUT_WITH_DOTS = Pattern.compile("(\\d{1,2})\\.(\\d{1,2})\\.(\\d{2}|\\d{4})");

	/** Eingabe ohne Punkte: ddMMyyyy. */
	private static final Pattern INPUT_WITHOUT_DOTS = Pattern.compile("(\\d{2})(\\d{2})(\\d{4})");

	private UseCalendar() {
	}

	// -------------------------------------------------------------------------
	// Heute
	// -------------------------------------------------------------------------

	/**
	 * @return das heutige Datum, 00:00 Uhr
	 */
	public static Date getDateToday() {
		Calendar cal = toCalendar(SystemDate.getTime());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	/**
	 * @return das heutige Datum als dd.MM.yyyy
	 */
	public static String getToday() {
		return format(getDateToday());
	}

	/**
	 * @return das heutige Datum als yyyyMMdd
	 */
	public static String getTodayYYYYMMDD() {
		return new SimpleDateFormat("yyyyMMdd").format(getDateToday());
	}

	/**
	 * @return das aktuelle Jahr, vierstellig
	 */
	public static String getCurrentYear() {
		return new SimpleDateFormat("yyyy").format(getDateToday());
	}

	/**
	 * @return der aktuelle Monat, zweistellig
	 */
	public static String getCurrentMonth() {
		return new SimpleDateFormat("MM").format(getDateToday());
	}

	/**
	 * @return der aktuelle Tag, zweistellig
	 */
	public static String getCurrentDay() {
		return new SimpleDateFormat("dd").format(getDateToday());
	}

	// -------------------------------------------------------------------------
	// Lesen, Prüfen und Formatieren
	// -------------------------------------------------------------------------

	/**
	 * @param date    Datum als dd.MM.yyyy
	 * @param lenient true, wenn auch Werte wie der 32.01. angenommen und umgerechnet werden
	 * @return das gelesene Datum
	 * @throws ParseException wenn der Text kein Datum ist
	 */
	public static Date parseDate(String date, boolean lenient) throws ParseException {
		if (date == null) {
			throw new ParseException("Kein Datum angegeben", 0);
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
		dateFormat.setLenient(lenient);
		return dateFormat.parse(date);
	}

	/**
	 * @param date Datum
	 * @return das Datum als dd.MM.yyyy
	 */
	public static String format(Date date) {
		return new SimpleDateFormat(DATE_PATTERN).format(date);
	}

	/**
	 * @param date Datum
	 * @return true, wenn der Text ein gültiges Datum im Format dd.MM.yyyy ist
	 */
	public static boolean checkIfValid(String date) {
		if (date == null || !date.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
			return false;
		}
		try {
			parseDate(date, false);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * Prüft eine Datumseingabe und bringt sie in das Format dd.MM.yyyy. Angenommen werden
	 * d.M.yyyy, d.M.yy und ddMMyyyy.
	 *
	 * @param date Eingabe
	 * @return das Datum als dd.MM.yyyy, oder null, wenn die Eingabe kein gültiges Datum ist
	 */
	public static String validateDate(String date) {
		if (date == null) {
			return null;
		}
		String input = date.trim();
		String day;
		String month;
		String year;
		Matcher matcher = INPUT_WITH_DOTS.matcher(input);
		if (matcher.matches()) {
			day = matcher.group(1);
			month = matcher.group(2);
			year = matcher.group(3);
		} else {
			matcher = INPUT_WITHOUT_DOTS.matcher(input);
			if (!matcher.matches()) {
				return null;
			}
			day = matcher.group(1);
			month = matcher.group(2);
			year = matcher.group(3);
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(year.length() == 2 ? "d.M.yy" : "d.M.yyyy");
		dateFormat.setLenient(false);
		try {
			return format(dateFormat.parse(day + "." + month + "." + year));
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @param date Datum als ddMMyyyy (BDT-Format)
	 * @return das Datum als dd.MM.yyyy
	 * @throws ParseException wenn der Text kein achtstelliges Datum ist
	 */
	public static String formatDate8(String date) throws ParseException {
		if (date == null || !date.matches("\\d{8}")) {
			throw new ParseException("Kein achtstelliges Datum: " + date, 0);
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("ddMMyyyy");
		dateFormat.setLenient(false);
		return format(dateFormat.parse(date));
	}

	/**
	 * @param date Datum als dd.MM.yyyy
	 * @return das Datum als dd.MM.yyyy
	 * @throws ParseException wenn der Text kein Datum ist
	 */
	public static String formatDate(String date) throws ParseException {
		return format(parseDate(date, false));
	}

	/**
	 * @param date Datumstext
	 * @return true, wenn der Text die Form yyyy-MM-dd hat
	 */
	public static boolean isFormatYYYY_MM_DD(String date) {
		return date != null && date.matches("\\d{4}-\\d{2}-\\d{2}");
	}

	/**
	 * @param date Datum als yyyy-MM-dd
	 * @return das Datum als dd.MM.yyyy
	 */
	public static String getDateDD_MM_YYYY(String date) {
		return date.substring(8, 10) + "." + date.substring(5, 7) + "." + date.substring(0, 4);
	}

	/**
	 * @param date Datum als dd.MM.yyyy
	 * @return der Tag des Datums
	 */
	public static int getDay(String date) {
		return Integer.parseInt(date.substring(0, 2));
	}

	/**
	 * @param date Datum als dd.MM.yyyy
	 * @return der Monat des Datums
	 */
	public static int getMonth(String date) {
		return Integer.parseInt(date.substring(3, 5));
	}

	/**
	 * @param date Datum
	 * @return das Jahr des Datums
	 */
	public static int getYearFromDate(Date date) {
		return toCalendar(date).get(Calendar.YEAR);
	}

	/**
	 * @param birthday Geburtsdatum
	 * @return das Alter in vollen Jahren am heutigen Tag
	 * @throws ParseException wenn das Geburtsdatum kein gültiges Datum ist
	 */
	public static int generateAge(String birthday) throws ParseException {
		String valid = validateDate(birthday);
		if (valid == null) {
			throw new ParseException("Ungültiges Geburtsdatum: " + birthday, 0);
		}
		Calendar birth = toCalendar(parseDate(valid, false));
		Calendar today = toCalendar(getDateToday());
		int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
				|| (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
						&& today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
			age--;
		}
		return age;
	}

	/**
	 * @param date Ablaufdatum als dd.MM.yyyy
	 * @return true, wenn das Datum vor dem heutigen Tag liegt
	 * @throws ParseException wenn der Text kein Datum ist
	 */
	public static boolean hasExpired(String date) throws ParseException {
		return hasExpired(parseDate(date, false));
	}

	/**
	 * @param date Ablaufdatum
	 * @return true, wenn das Datum vor dem heutigen Tag liegt; am Ablauftag selbst noch false
	 */
	public static boolean hasExpired(Date date) {
		return getDateToday().after(date);
	}

	// -------------------------------------------------------------------------
	// Rechnen
	// -------------------------------------------------------------------------

	/**
	 * @return das Datum plus der Anzahl Tage
	 */
	public static Date addDay(Date date, int days) {
		return add(date, Calendar.DAY_OF_MONTH, days);
	}

	/**
	 * @return das Datum plus der Anzahl Monate
	 */
	public static Date addMonth(Date date, int months) {
		return add(date, Calendar.MONTH, months);
	}

	/**
	 * @return das Datum plus der Anzahl Jahre
	 */
	public static Date addYears(Date date, int years) {
		return add(date, Calendar.YEAR, years);
	}

	/**
	 * Blättert die Kalenderanzeige monatsweise.
	 *
	 * @return das Datum plus der Anzahl Monate
	 */
	public static Date getNewDate(Date date, int months) {
		return addMonth(date, months);
	}

	/**
	 * Blättert die Kalenderanzeige quartalsweise.
	 *
	 * @param date   Ausgangsdatum
	 * @param months Verschiebung in Monaten (z.B. -3 oder 3)
	 * @return der erste Tag des Quartals, in dem das verschobene Datum liegt
	 */
	public static Date getNewQuarter(Date date, int months) {
		Date moved = addMonth(date, months);
		return getQuaralStartDate(getActualQuarter(moved), getYearFromDate(moved));
	}

	// -------------------------------------------------------------------------
	// Quartale
	// -------------------------------------------------------------------------

	/**
	 * @param date Datum
	 * @return das Quartal (1 bis 4), in dem das Datum liegt
	 */
	public static int getActualQuarter(Date date) {
		return Quarter.getQuarter(date).getQuarterNumber();
	}

	/**
	 * @param date Datum als dd.MM.yyyy
	 * @return das Quartal (1 bis 4), in dem das Datum liegt
	 * @throws ParseException wenn der Text kein Datum ist
	 */
	public static int getAcutalQuarter(String date) throws ParseException {
		return getActualQuarter(parseDate(date, false));
	}

	/**
	 * @param date Datum als dd.MM.yyyy
	 * @return true, wenn das Datum im aktuellen Quartal des aktuellen Jahres liegt
	 * @throws ParseException wenn der Text kein Datum ist
	 */
	public static boolean isCurrentQuarter(String date) throws ParseException {
		Date day = parseDate(date, false);
		Date today = getDateToday();
		return getActualQuarter(day) == getActualQuarter(today) && getYearFromDate(day) == getYearFromDate(today);
	}

	/**
	 * @param quarter Quartal (1 bis 4)
	 * @param year    Jahr
	 * @return der erste Tag des Quartals
	 */
	public static Date getQuaralStartDate(int quarter, int year) {
		return Quarter.getQuarter(quarter).getBegin(year);
	}

	/**
	 * @param quarter Quartal (1 bis 4)
	 * @param year    Jahr
	 * @return der erste Tag des Quartals als dd.MM.yyyy
	 */
	public static String getQuaralStartDateString(int quarter, int year) {
		return format(getQuaralStartDate(quarter, year));
	}

	/**
	 * @param quarter Quartal (1 bis 4)
	 * @param year    Jahr
	 * @return der letzte Tag des Quartals als dd.MM.yyyy
	 */
	public static String getQuaralEndDateString(int quarter, int year) {
		return format(Quarter.getQuarter(quarter).getEnd(year));
	}

	/**
	 * @param date Datum
	 * @param days Anzahl Tage
	 * @return der letzte Tag des Quartals, in dem das Datum liegt, plus der Anzahl Tage, als dd.MM.yyyy
	 */
	public static String getEndOfQuarterPlusXDays(Date date, int days) {
		Date quarterEnd = Quarter.getQuarter(date).getEnd(getYearFromDate(date));
		return format(addDay(quarterEnd, days));
	}

	/**
	 * @return der erste Tag des aktuellen Quartals, Beginn der Kalenderanzeige
	 */
	public static Date getFirstDayForShow() {
		Date today = getDateToday();
		return getQuaralStartDate(getActualQuarter(today), getYearFromDate(today));
	}

	/**
	 * @return der letzte Tag des aktuellen Quartals, 00:00 Uhr
	 */
	public static Date getLastDayForShow() {
		return addDay(getNewQuarter(getFirstDayForShow(), 3), -1);
	}

	private static Date add(Date date, int field, int amount) {
		Calendar cal = toCalendar(date);
		cal.add(field, amount);
		return cal.getTime();
	}

	private static Calendar toCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}
}
