package com.cg.cgsw.dmp.objectcollection.dto;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Patient in der Patientensuche und Patiententabelle.
 */
@Getter
@Setter
public class DtoPatientForSearch {
	private String patnumber;
	private String patnumberAis;
	private String firstname;
	private String lastname;
	private String birthdate;
	/** Alter in Jahren als Text. */
	private String age = "0";
	private String gender;
	private String cardValidTo;
	/** Art der Aufnahme, siehe {@code ERecordtype}. */
	private int cardstatus;
	/** Die DMP des Patienten mit ihren Fallnummern. */
	private ArrayList<DtoPatientShow.DtoPatientShowDmp> dmpList = new ArrayList<>();
}
