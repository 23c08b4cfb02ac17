package com.cg.cgsw.dmp.objectcollection.plausibilityCheck;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;

/**
 * Prüfungen, die von Angaben zum Patienten abhängen.
 */
public class CheckSelected {

	/**
	 * @param birthday Geburtsdatum im Format dd.MM.yyyy
	 * @return das Alter in vollendeten Jahren am heutigen Tag, -1 wenn das Datum fehlt oder nicht
	 *         lesbar ist
	 */
	public static int getPatientAge(String birthday) {
		if (birthday == null || birthday.trim().isEmpty()) {
			return -1;
		}
		try {
			LocalDate birth = LocalDate.parse(birthday.trim(), DateTimeFormat.forPattern("dd.MM.yyyy"));
			return Years.yearsBetween(birth, LocalDate.now()).getYears();
		} catch (IllegalArgumentException e) {
			return -1;
		}
	}
}
