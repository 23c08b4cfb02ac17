package com.cg.cgsw.dmp.objectcollection.dto;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Arzt in der Arztliste, mit seinen LANR und der Fachgruppe zu jeder LANR (gleicher Index).
 */
@Getter
@Setter
public class DtoDoctorList {
	private String medicalpersonId;
	private String medicalPersonGuid;
	private String firstname = "";
	private String lastname = "";
	private String token;
	private ArrayList<String> lanr = new ArrayList<>();
	private ArrayList<String> department = new ArrayList<>();
}
