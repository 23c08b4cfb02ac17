package com.cg.cgsw.dmp.objectcollection.entities;

import lombok.Getter;
import lombok.Setter;

/**
 * Filter der Recall-Liste.
 */
@Getter
@Setter
public class RecallQueryParameter {

	/**
	 * Art der Recall-Abfrage.
	 */
	public enum EQueryType {
		/** Patienten mit Wiedervorstellungstermin im Zeitraum. */
		WITH_RECALL,
		/** Patienten, deren Wiedervorstellung überfällig ist. */
		OVERDUE_RECALL,
		/** Patienten ohne Wiedervorstellungstermin. */
		WITHOUT_RECALL,
		/** Patienten, denen die Ausschreibung droht, mit Terminen. */
		APPOINTMENT_DEREGISTRATION_DANGER
	}

	private EQueryType queryType = EQueryType.WITH_RECALL;
	/** Gewählte Module, siehe Modulauswahl der Auswertungen. */
	private int[] dmpModules = new int[0];
	/** Beginn des Zeitraums (TT.MM.JJJJ). */
	private String datefrom = "";
	/** Ende des Zeitraums (TT.MM.JJJJ). */
	private String dateupto = "";
}
