package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;

import lombok.Getter;
import lombok.Setter;

/**
 * Eine Dokumentation in den Statistiken und der Recall-Liste.
 */
@Getter
@Setter
public class DtoDocumentationStatistic {
	private String idDocumentation;
	private String documentId;
	private String patientId;
	private String patientIdAis;
	private String firstname;
	private String lastname;
	private String phone = "";
	private String caseNumber;
	private String dmpModul;
	private String dmpVersion;
	private String doctorLanr;
	private String documentationsType;
	private String documentationsState;
	private String created;
	private String printedDate;
	private String dispatched;
	/** Datum der nächsten Dokumentation. */
	private String recall;
	private EInvisible invisibleState;
	private DtoDocumentationDispatch dtoDocumentationDispatch;
	/** Termin des Patienten im Terminplaner, null ohne Termin. */
	private DtoAppointment praxisTimerAppointment;
	private boolean hasBeenContacted;
	private boolean hasAlreadyNewDocu;
}
