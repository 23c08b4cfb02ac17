package com.cg.cgsw.dmp.objectcollection.entities;

import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckSelected;

import lombok.Getter;
import lombok.Setter;

/**
 * Personendaten eines Patienten.
 */
@Getter
@Setter
public class Person {
	private String title = "";
	private String firstname = "";
	private String lastname = "";
	/** Namenszusatz. */
	private String additionalname = "";
	/** Vorsatzwort. */
	private String headword = "";
	/** Geburtsdatum (TT.MM.JJJJ). */
	private String birthdate = "";
	/** Geschlecht ("m", "w", "x", "d"). */
	private String sex = "";

	/**
	 * @return das Alter in vollendeten Jahren, -1 ohne gültiges Geburtsdatum
	 */
	public int getAge() {
		return CheckSelected.getPatientAge(birthdate);
	}
}
