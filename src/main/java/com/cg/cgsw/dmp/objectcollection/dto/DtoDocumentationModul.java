package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Ein Modul einer neu anzulegenden Dokumentation mit Typ und Datenannahmestelle.
 */
@Getter
@AllArgsConstructor
public class DtoDocumentationModul {
	/** Modulnummer als Text. */
	private String modul;
	private String documentationType;
	private String dataacceptanceId;
}
