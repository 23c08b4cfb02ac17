/*
 * One patient appointment from the planner, created through the Lombok builder and then only read,
 * since no setters are generated; fields not set on the builder stay null, or 0 for the id.
 */
package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import lombok.Builder;
import lombok.Getter;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * Ein Termin eines Patienten aus dem Terminplaner.
 */
@Getter
@Builder
public class DtoAppointment {
	private int timerIdPatient;
	private String firstName;
	private String lastName;
	private LocalDate datum;
	private LocalTime startTime;
	private LocalTime endTime;
	private String leistung;
	private String notiz;
	private String behandler;
	private EDmpModule dmpModule;
}
