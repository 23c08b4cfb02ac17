package com.cg.cgsw.domain.helper;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.entities.RecallQueryParameter;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.date.UseCalendar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Filtert die Dokumentationen der Recall-Liste: je Patient und Modul zählt nur die neueste
 * Dokumentation, deren Wiedervorstellungstermin dann nach der Art der Abfrage geprüft wird.
 */
public class RecallFilter {

	private final RecallQueryParameter parameter;

	/**
	 * @param parameter Art der Abfrage und Zeitraum (TT.MM.JJJJ)
	 */
	public RecallFilter(RecallQueryParameter parameter) {
		this.parameter = parameter;
	}

	/**
	 * Behält je Patient und Modul die neueste Dokumentation (höchste Dokumentations-Id) und davon
	 * die, deren Wiedervorstellungstermin zur Abfrage passt:
	 * <ul>
	 * <li>WITH_RECALL: Termin im Zeitraum,</li>
	 * <li>OVERDUE_RECALL: Termin vor heute,</li>
	 * <li>WITHOUT_RECALL: ohne Termin,</li>
	 * <li>APPOINTMENT_DEREGISTRATION_DANGER: Termin vor Beginn des laufenden Quartals, die fällige
	 * Dokumentation fehlt also schon ein Quartal.</li>
	 * </ul>
	 *
	 * @param documentations die Dokumentationen, null für keine
	 * @return die passenden Dokumentationen nach Termin und Namen
	 */
	public ArrayList<DtoDocumentationStatistic> filterForNewestRecallDate(DtoDocumentationStatistic[] documentations) {
		Map<String, DtoDocumentationStatistic> newest = new LinkedHashMap<String, DtoDocumentationStatistic>();
		if (documentations != null) {
			for (DtoDocumentationStatistic documentation : documentations) {
				String key = documentation.getPatientId() + "#" + documentation.getDmpModul();
				DtoDocumentationStatistic known = newest.get(key);
				if (known == null || toNumber(documentation.getDocumentId()) > toNumber(known.getDocumentId())) {
					newest.put(key, documentation);
				}
			}
		}
		ArrayList<DtoDocumentationStatistic> result = new ArrayList<DtoDocumentationStatistic>();
		for (DtoDocumentationStatistic documentation : newest.values()) {
			if (matches(toDate(documentation.getRecall()))) {
				result.add(documentation);
			}
		}
		result.sort((first, second) -> {
			Date firstRecall = toDate(first.getRecall());
			Date secondRecall = toDate(second.getRecall());
			if (firstRecall != null && secondRecall != null && !firstRecall.equals(secondRecall)) {
				return firstRecall.compareTo(secondRecall);
			}
			return (first.getLastname() + ", " + first.getFirstname()).compareToIgnoreCase(second.getLastname() + ", " + second.getFirstname());
		});
		return result;
	}

	private boolean matches(Date recall) {
		Date today = UseCalendar.getDateToday();
		switch (parameter.getQueryType()) {
		case WITHOUT_RECALL:
			return recall == null;
		case OVERDUE_RECALL:
			return recall != null && recall.before(today);
		case APPOINTMENT_DEREGISTRATION_DANGER:
			return recall != null && recall.before(Quarter.getQuarter(today).getBegin(year(today)));
		case WITH_RECALL:
		default:
			Date from = toDate(parameter.getDatefrom());
			Date to = toDate(parameter.getDateupto());
			return recall != null && (from == null || !recall.before(from)) && (to == null || !recall.after(to));
		}
	}

	private static int year(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date == null ? SystemDate.getTime() : date);
		return calendar.get(Calendar.YEAR);
	}

	private static Date toDate(String date) {
		if (date == null || date.trim().isEmpty()) {
			return null;
		}
		try {
			return UseCalendar.parseDate(date.trim(), false);
		} catch (ParseException e) {
			return null;
		}
	}

	private static long toNumber(String id) {
		try {
			return Long.parseLong(id.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return -1;
		}
	}
}
