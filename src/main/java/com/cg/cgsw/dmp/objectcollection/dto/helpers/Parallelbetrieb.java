package com.cg.cgsw.dmp.objectcollection.dto.helpers;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Stichtage, an denen eine neue Version der Dokumentation die alte ablöst. Bis zum Stichtag
 * gilt die alte, ab dem Stichtag die neue Version.
 */
public final class Parallelbetrieb {
	/** Beginn des dritten Quartals 2017 (neue Fassung DM1 und DM2). */
	public static final LocalDate Q3_2017_DATE = new LocalDate(2017, 7, 1);

	private Parallelbetrieb() {
	}

	/**
	 * @param deadline Stichtag
	 * @param date Datum (TT.MM.JJJJ)
	 * @return true, wenn das Datum am oder nach dem Stichtag liegt; false bei einem ungültigen
	 *         Datum
	 */
	public static boolean isPastDeadline(LocalDate deadline, String date) {
		try {
			return !DateTimeFormat.forPattern("dd.MM.yyyy").parseLocalDate(date.trim()).isBefore(deadline);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
