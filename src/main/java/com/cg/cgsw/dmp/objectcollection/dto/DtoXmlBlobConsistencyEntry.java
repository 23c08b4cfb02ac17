package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Eine Dokumentation, deren gespeicherte XML-Datei nicht zu ihren Daten passt.
 */
@Getter
@Setter
public class DtoXmlBlobConsistencyEntry {
	private String idDocumentation;
	private String documentId;
	private String moduleName;
	private String patientNumber;
	private String patientFirstname;
	private String patientLastname;
}
