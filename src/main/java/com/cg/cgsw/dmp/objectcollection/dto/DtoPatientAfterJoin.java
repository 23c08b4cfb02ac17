package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Das Ergebnis der Zusammenführung zweier Patienten.
 */
@Getter
@Setter
public class DtoPatientAfterJoin {
	private int oldId;
	private int newId;
	/** Der zusammengeführte Patient für die Patientenliste. */
	private DtoPatientForSearch searchObject;
}
