package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein inaktiver (abgemeldeter) Patient in der Patientenliste. Sortiert wird nach Nach- und Vorname.
 */
@Getter
@Setter
public class DtoPatientInactive implements Comparable<DtoPatientInactive> {
	private String patientId;
	private String patientIdAis;
	private String firstname;
	private String lastname;
	private String createDate;
	private String invalidDate;
	private String reason;

	@Override
	public int compareTo(DtoPatientInactive other) {
		return (lastname + ", " + firstname).compareToIgnoreCase(other.lastname + ", " + other.firstname);
	}
}
