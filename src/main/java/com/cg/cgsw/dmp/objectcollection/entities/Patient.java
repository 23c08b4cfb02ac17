package com.cg.cgsw.dmp.objectcollection.entities;

import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Patient mit Personendaten, Anschrift und Versichertendaten, wie er aus der BDT-Datei bzw.
 * von der Karte kommt oder aus den gespeicherten Patientendaten gebildet wird.
 */
@Getter
@Setter
public class Patient {
	/** Interne Patientennummer, "" für einen noch nicht gespeicherten Patienten. */
	private String patnumber = "";
	/** Patientennummer im AIS. */
	private String patnummberais = "";
	/** GUID des Patienten im AIS. */
	private String patientAisGuid = "";
	/** Datum der Ersterfassung (TT.MM.JJJJ). */
	private String firstvisit = "";
	/** Gültigkeit des Patienten mit Datum und Grund der Inaktivierung. */
	private EInvalid invalidity = EInvalid.VALID;
	private String invaliditydate = "";
	private String invalidityreason = "";
	private Person person = new Person();
	private Address primAddress = new Address();
	private KVK card = new KVK();

	/**
	 * @return die interne Patientennummer als Zahl, null wenn sie keine Zahl ist
	 */
	public Integer getPatid() {
		try {
			return Integer.valueOf(patnumber.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return null;
		}
	}
}
