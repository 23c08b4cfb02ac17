package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein versandbereites oder versandtes Dokumentationsmodul in der Versandliste.
 */
@Getter
@Setter
public class DtoDocumentationDispatch {
	private String documentId;
	private String caseNumber;
	private String firstname;
	private String lastname;
	private String patientIdAis;
	/** Modulname, z.B. "DM2". */
	private String modul;
	/** Dokumentationstyp (ED, FD, PNP, VD ...). */
	private String type;
	/** Vollständigkeit der Dokumentation. */
	private String state;
	/** Unterschriftsdatum (TT.MM.JJJJ). */
	private String signeDate;
	/** Versanddatum (TT.MM.JJJJ), "" solange nicht versandt. */
	private String dispatchDate = "";
	private String dmpversion;
	private String doctorLanr;
	/** Der KV-Connect-Versand des Moduls mit seiner Antwort. */
	private DtoDispatch dispatch;
}
