package com.cg.cgsw.dmp.objectcollection.entities;

import lombok.Getter;
import lombok.Setter;

/**
 * Versichertendaten von der Krankenversichertenkarte bzw. eGK eines Patienten. Nicht übergebene
 * Angaben sind leer.
 */
@Getter
@Setter
public class KVK {
	/** Name der Krankenkasse. */
	private String healthInsurance = "";
	/** Institutionskennzeichen (IK) der Krankenkasse. */
	private String healthInsuranceId = "";
	/** VKNR der Krankenkasse. */
	private String cardNumber = "";
	/** Versichertennummer. */
	private String insurancePolicyNumber = "";
	/** Versichertenart. */
	private String insurancetype = "";
	/** Abrechnungsbereich (Kostenträgerabrechnungsbereich), z.B. "00". */
	private String costUnitString = "";
	/** Besondere Personengruppe. */
	private String custompersongroup = "";
	/** DMP-Kennzeichnung. */
	private int dmpidentification;
	/** KV-Bereich nach Wohnortprinzip. */
	private String wop = "";
	/** Beginn des Versicherungsschutzes (TT.MM.JJJJ). */
	private String insurancebegin = "";
	/** Gültig bis (TT.MM.JJJJ bzw. MM/JJ). */
	private String validUntil = "";
	/** Datum, an dem die Karte eingelesen wurde (TT.MM.JJJJ). */
	private String cardreaddate = "";
	/** CDM-Version der eGK, leer bei einer KVK. */
	private String cmdVersion = "";
	/** Kostenerstattung. */
	private boolean refund;
	/** Herkunft der Daten, siehe ERecordtype. */
	private int registationtyp;
}
