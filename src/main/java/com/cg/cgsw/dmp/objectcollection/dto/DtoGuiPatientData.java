/*
 * Carries the option lists of the patient form as string arrays with Lombok getters and setters.
 */
package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Auswahllisten der Patientenmaske.
 */
@Getter
@Setter
public class DtoGuiPatientData {
	/**
	 * Each list starts as an empty array rather than null, so callers can loop over it before any
	 * setter runs.
	 */
	private String[] country = new String[0];
	private String[] insuranceState = new String[0];
	private String[] insuranceKind = new String[0];
	private String[] dmpidentification = new String[0];
	private String[] custompersongroup = new String[0];
	private String[] insuranceType = new String[0];
}
