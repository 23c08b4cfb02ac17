package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EHealthPassType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Der Gesundheitspass eines Patienten: die Werte je Passtyp (Jahresziele und Quartale).
 */
public class DtoHealthPass {
	private final Map<EHealthPassType, DtoPassData> information = new EnumMap<>(EHealthPassType.class);
	/** Interne Nummer des Patienten. */
	private String patientId;
	/** Jahr des Passes. */
	private int year;

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	/**
	 * @return die Werte des Typs, null wenn es noch keine gibt
	 */
	public DtoPassData getInformation(EHealthPassType type) {
		return information.get(type);
	}

	/**
	 * Legt die Werte unter ihrem Typ ab; vorhandene Werte des Typs werden ersetzt.
	 */
	public void setInformation(DtoPassData passData) {
		information.put(passData.getPASS_TYPE(), passData);
	}

	/**
	 * Legt leere Werte für den Typ an.
	 *
	 * @return die neuen Werte
	 */
	public DtoPassData createPassData(EHealthPassType type) {
		DtoPassData passData = new DtoPassData(type);
		passData.setPASS_YEAR(String.valueOf(year));
		setInformation(passData);
		return passData;
	}
}
