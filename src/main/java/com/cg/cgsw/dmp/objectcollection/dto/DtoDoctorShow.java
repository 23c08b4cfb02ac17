package com.cg.cgsw.dmp.objectcollection.dto;

import java.util.ArrayList;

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
}
