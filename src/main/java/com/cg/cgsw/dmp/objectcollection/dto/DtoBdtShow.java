package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Daten einer vom AIS übergebenen BDT-Datei: Patient, Arzt, Praxis, AIS- und
 * Regiodaten, Laborwerte sowie der Vergleich der BDT-Version.
 */
@Getter
@Setter
public class DtoBdtShow {
	private DtoPatientShow patient;
	private DtoDoctorShow doctor;
	private DtoPracticeShow practice;
	private DtoHeadData ais;
	private DtoHeadData regio;
	private Laboratory lab;

	/** Die BDT-Datei enthält eine Versionsangabe. */
	private boolean bdtVersionPresent;
	/** Die Version des AIS ist älter als die unterstützte. */
	private boolean bdtVersionFromAisToOld;
	/** Die Version des AIS ist neuer als die unterstützte. */
	private boolean bdtVersionFromAisNewer;
	/** Text zum Versionsvergleich für die Meldung an den Anwender. */
	private String bdtVersionCompareText = "";
}
