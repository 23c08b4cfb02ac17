package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein inaktiver (abgemeldeter) Patient in der Patientenliste.
 */
@Getter
@Setter
public class DtoPatientInactive {
	private String patientId;
	private String patientIdAis;
	private String firstname;
	private String lastname;
	private String createDate;
	private String invalidDate;
	private String reason;
}
