package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Eine Leistung des Terminplaners, die einem DMP-Modul zugeordnet werden kann. Leistungen werden
 * nach ihrem Namen geordnet und verglichen.
 */
@Getter
@Setter
public class DtoTimerTreatmentModul implements Comparable<DtoTimerTreatmentModul> {
	private String treatmentName = "";

	@Override
	public int compareTo(DtoTimerTreatmentModul other) {
		return treatmentName.compareToIgnoreCase(other.treatmentName);
	}

	@Override
	public String toString() {
		return treatmentName;
	}
}
