package com.cg.cgsw.dmp.objectcollection.dto.kvConnect.acknowledgment;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import lombok.Getter;

/**
 * Das quittierte Paket einer DMP-Empfangsquittung: Absender, Versanddatum, Nachrichten-ID und das
 * Prüfergebnis der Datenannahmestelle.
 */
@Getter
@XmlAccessorType(XmlAccessType.FIELD)
public class Paket {
	@XmlElement(name = "absender")
	private String absender;
	/** Versandzeitpunkt im ISO-Format (JJJJ-MM-TTThh:mm:ss). */
	@XmlElement(name = "absendedatum")
	private String absendedatum;
	@XmlElement(name = "messageid")
	private String messageid;
	/** "0" ohne Fehler. */
	@XmlElement(name = "fehler_code")
	private String fehlerCode;
	@XmlElement(name = "fehlertext")
	private String fehlertext;
}
