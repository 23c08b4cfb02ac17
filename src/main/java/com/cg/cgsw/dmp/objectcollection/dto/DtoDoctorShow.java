package com.cg.cgsw.dmp.objectcollection.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Stammdaten eines Arztes für Anzeige und Bearbeitung.
 */
@Getter
@Setter
public class DtoDoctorShow {
	private String medicalpersonId;
	private String title;
	private String firstname;
	private String lastname;
	private String additonalname;
	/** Kürzel des Arztes. */
	private String token;
	/** "m" oder "w"; null solange keine Anrede gewählt ist. */
	private String gender;
	private String entryDate;
	private String exitDate;
	/** Arztnummer im AIS. */
	private String physicianIdAis;
	private ArrayList<String> lanrs = new ArrayList<>();

	/**
	 * Gleich sind zwei Ärzte mit denselben Angaben der Maske: leere und fehlende Texte gelten
	 * gleich, leere LANR-Felder zählen nicht, eine fehlende Anrede passt zu jeder.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DtoDoctorShow)) {
			return false;
		}
		DtoDoctorShow doctor = (DtoDoctorShow) other;
		return text(medicalpersonId).equals(text(doctor.medicalpersonId)) && text(title).equals(text(doctor.title))
				&& text(firstname).equals(text(doctor.firstname)) && text(lastname).equals(text(doctor.lastname))
				&& text(additonalname).equals(text(doctor.additonalname)) && text(token).equals(text(doctor.token))
				&& (gender == null || doctor.gender == null || gender.equals(doctor.gender))
				&& text(entryDate).equals(text(doctor.entryDate)) && text(exitDate).equals(text(doctor.exitDate))
				&& filled(lanrs).equals(filled(doctor.lanrs));
	}

	@Override
	public int hashCode() {
		return Objects.hash(text(medicalpersonId), text(lastname), text(firstname), filled(lanrs));
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	private static List<String> filled(List<String> values) {
		List<String> filled = new ArrayList<>();
		for (String value : values) {
			if (value != null && !value.isEmpty()) {
				filled.add(value);
			}
		}
		return filled;
	}
}
