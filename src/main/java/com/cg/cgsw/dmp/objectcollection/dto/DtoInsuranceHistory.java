package com.cg.cgsw.dmp.objectcollection.dto;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Versicherungsverhältnis aus der Versichertenhistorie eines Patienten.
 */
@Getter
@Setter
public class DtoInsuranceHistory implements Serializable {
	private static final long serialVersionUID = 1L;

	/** UUID des Patienten in diesem Versicherungsverhältnis. */
	private String patientId;
	private String firstname;
	private String lastname;
	private String insurancefund;
	private String insuranceik;
	private String insurancenr;
	private String custompersongroup;
	/** Datum des Kartenlesens (TT.MM.JJJJ). */
	private String cardreaddate;
	private String cardvalidity;
}
