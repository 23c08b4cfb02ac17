package com.cg.cgsw.dmp.objectcollection.dto;

import java.util.Arrays;
import java.util.Objects;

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

	/**
	 * Gleich sind zwei Praxen mit denselben Angaben der Maske; leere und fehlende Texte gelten
	 * gleich. AIS, Land und Löschkennzeichen zählen nicht.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		return other instanceof DtoPracticeShow && Arrays.equals(formValues(), ((DtoPracticeShow) other).formValues());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(formValues());
	}

	private String[] formValues() {
		String[] values = { number, practiceName, practiceName2, practiceType, kvarea, street, streetnr, zipcode,
				residence, phonePrefix, phone, faxPrefix, fax, email };
		for (int i = 0; i < values.length; i++) {
			values[i] = Objects.toString(values[i], "");
		}
		return values;
	}
}
