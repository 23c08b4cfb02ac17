package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Stammdaten einer Praxis (Betriebsstätte).
 */
@Getter
@Setter
public class DtoPracticeShow {
	/** Betriebsstättennummer. */
	private String number = "";
	/** Vorherige Betriebsstättennummer. */
	private String oldNumber;
	private String practiceName;
	private String practiceName2;
	private String practiceType;
	/** KV-Bereich. */
	private String kvarea;
	private String street;
	private String streetnr;
	private String zipcode;
	private String residence;
	private String country;
	private String phonePrefix;
	private String phone;
	private String faxPrefix;
	private String fax;
	private String email;
	/** Name des AIS der Praxis. */
	private String ais;
	private boolean deleted;

	/**
	 * @return Betriebsstättennummer, Name und Ort in einer Zeile, z.B. für Auswahllisten
	 */
	public String displayAsShortString() {
		StringBuilder text = new StringBuilder(number);
		if (practiceName != null && !practiceName.isEmpty()) {
			text.append(" - ").append(practiceName);
		}
		if (residence != null && !residence.isEmpty()) {
			text.append(", ").append(residence);
		}
		return text.toString();
	}
}
