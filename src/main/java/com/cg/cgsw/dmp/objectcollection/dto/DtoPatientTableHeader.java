/*
 * Holds one on/off flag per optional patient-table column, each false until set, read and written
 * through the getters and setters Lombok generates for every field.
 */
package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Sichtbarkeit der wählbaren Spalten der Patiententabelle.
 */
@Getter
@Setter
public class DtoPatientTableHeader {
	private boolean ab;
	private boolean copd;
	private boolean bk;
	private boolean dm1;
	private boolean dm2;
	private boolean khk;
	private boolean sex;
	private boolean age;
	private boolean birthdate;
	private boolean firstName;
	private boolean lastName;
	private boolean patientNumber;
	private boolean kvk;
	private boolean cardValidTo;
}
