package com.cg.cgsw.dmp.objectcollection.Recertification;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Entscheidet, ob für eine Dokumentation die Vorgaben einer Rezertifizierung gelten. Maßgeblich
 * ist das Datum der Dokumentation: das Unterschriftsdatum, ohne dieses das Erstellungsdatum, ohne
 * beide der heutige Tag. Die Vorgaben gelten ab dem ersten Tag des im Namen genannten Monats.
 */
public final class NewRecertificationHelper {

	private static final NewRecertificationHelper INSTANCE = new NewRecertificationHelper();
	private static final DateTimeFormatter GERMAN_DATE = DateTimeFormat.forPattern("dd.MM.yyyy");

	private NewRecertificationHelper() {
	}

	public static NewRecertificationHelper getInstance() {
		return INSTANCE;
	}

	/** Diabetes mellitus ab Juli 2017. */
	public static boolean isDM_2017_07(DtoDocumentation dto) {
		return isFrom(dto, 2017, 7);
	}

	/** Diabetes mellitus ab April 2023. */
	public static boolean isDM_2023_04(DtoDocumentation dto) {
		return isFrom(dto, 2023, 4);
	}

	/** Alle Module ab Juli 2021. */
	public static boolean isDocu_2021_07(DtoDocumentation dto) {
		return isFrom(dto, 2021, 7);
	}

	/** Koronare Herzkrankheit ab April 2021. */
	public static boolean isKHK_2021_04(DtoDocumentation dto) {
		return isFrom(dto, 2021, 4);
	}

	/** Asthma bronchiale ab April 2019. */
	public static boolean isAB_2019_04(DtoDocumentation dto) {
		return isFrom(dto, 2019, 4);
	}

	/** COPD ab Februar 2024. */
	public static boolean isCOPD_2024_02(DtoDocumentation dto) {
		return isFrom(dto, 2024, 2);
	}

	/** Brustkrebs ab April 2024. */
	public static boolean isBK_2024_04(DtoDocumentation dto) {
		return isFrom(dto, 2024, 4);
	}

	private static boolean isFrom(DtoDocumentation dto, int year, int month) {
		return !getDocumentationDate(dto).isBefore(new LocalDate(year, month, 1));
	}

	private static LocalDate getDocumentationDate(DtoDocumentation dto) {
		if (dto != null) {
			LocalDate date = parse(dto.getDocumentationEnd().getDocumentationSignature());
			if (date == null) {
				date = parse(dto.getAdminState().getLatestCreated());
			}
			if (date != null) {
				return date;
			}
		}
		return LocalDate.now();
	}

	private static LocalDate parse(String date) {
		if (date == null || date.trim().isEmpty()) {
			return null;
		}
		try {
			return LocalDate.parse(date.trim(), GERMAN_DATE);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
