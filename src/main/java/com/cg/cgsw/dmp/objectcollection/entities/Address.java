/*
 * Holds a patient's street address, postbox address and contact data as plain strings.
 */
package com.cg.cgsw.dmp.objectcollection.entities;

import lombok.Getter;
import lombok.Setter;

/**
 * Anschrift und Kontaktdaten eines Patienten.
 */
@Getter
@Setter
public class Address {
	/**
	 * Every field starts as an empty string, so unset parts read as "" rather than null.
	 */
	private String street = "";
	private String housenumber = "";
	/** Anschriftenzusatz. */
	private String addressLine = "";
	private String postcode = "";
	private String city = "";
	/** Länderkennzeichen, z.B. "D". */
	private String country = "";
	private String postboxPostcode = "";
	private String postbox = "";
	private String postboxCity = "";
	private String postboxCountry = "";
	private String phonePrefix = "";
	private String phone = "";
	private String email = "";
}
