package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Angaben einer versandten Dokumentation, die in die BDT-Rückgabedatei an das AIS geschrieben werden.
 */
@Getter
@Setter
public class DtoDocumentationBdt {
	private String patientIdAis;
	private String documentId;
	private String module;
	private String documentationType;
	private String created;
	private String dispatchDate;
}
