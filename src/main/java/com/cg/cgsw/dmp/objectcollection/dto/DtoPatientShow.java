package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Stammdaten eines Patienten für Anzeige, Bearbeitung und den Abgleich mit der BDT-Datei.
 * <p>
 * Alle Getter sind parameterlos, weil der Abgleich sie der Reihe nach aufruft.
 */
@Getter
@Setter
public class DtoPatientShow {
	private String patientId = "";
	/** UUID des aktuellen Versicherungsverhältnisses. */
	private String patUuid = "";
	/** Patientennummer im AIS. */
	private String patientAisId = "";
	/** Patienten-UUID im AIS. */
	private String patientAisGuid = "";
	private String title = "";
	private String firstname = "";
	private String lastname = "";
	/** Namenszusatz. */
	private String additionalname = "";
	/** Vorsatzwort. */
	private String headword = "";
	/** Geburtsdatum (TT.MM.JJJJ). */
	private String birthday = "";
	private String age = "";
	/** "m", "w", "x" oder "d". */
	private String gender = "";
	private String firstvisit = "";
	private String insurancenr = "";
	private String insurancefund = "";
	private String insurancekind = "";
	private String insuranceik = "";
	private String insurancetype = "";
	private String insurancebegin = "";
	private String custompersongroup = "";
	/** Länderkennzeichen der Anschrift. */
	private String country = "";
	/** Wohnortprinzip (WOP). */
	private String wop = "";
	private int dmpidentification;
	private String cardnr = "";
	private String cardreaddate = "";
	private String cardvalidity = "";
	private boolean refund;
	/** Art der Aufnahme (Karte gelesen, manuell ...), siehe {@code ERecordtype}. */
	private int recordtyp;
	private EInvalid invalidity = EInvalid.VALID;
	private String invaliditydate = "";
	private String invalidityreason = "";
	/** Anschrift und Postfach (Index 0) sowie Kontakt. */
	private DtoPatientShowContact[] contacts = { new DtoPatientShowContact(), new DtoPatientShowContact() };
	/** Die DMP des Patienten. */
	private ArrayList<DtoPatientShowDmp> dmpList = new ArrayList<>();

	/**
	 * Anschrift und Kontaktdaten eines Patienten.
	 */
	@Getter
	@Setter
	public class DtoPatientShowContact {
		private String street = "";
		private String streetnr = "";
		private String adressline = "";
		private String zipcode = "";
		private String residence = "";
		private String countrycode = "";
		private String postboxzipcode = "";
		private String postboxzipnumber = "";
		private String postboxresidence = "";
		private String postboxcountrycode = "";
		private String phonePrefix = "";
		private String phone = "";
		private String email = "";
	}

	/**
	 * Ein DMP, in das der Patient eingeschrieben ist.
	 */
	@Getter
	@Setter
	public class DtoPatientShowDmp {
		/** Modulname, z.B. "DM1". */
		private String module;
		private String casenr;
		private String doctor;
		/** Datenannahmestelle. */
		private String sdda;
		private String created;
	}
}
