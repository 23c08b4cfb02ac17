package com.cg.cgsw.dmp.objectcollection.dto.kvConnect.acknowledgment;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import lombok.Getter;

/**
 * Die Empfangsquittung einer Datenannahmestelle zu einem per KV-Connect oder KIM versandten
 * DMP-Paket (XML-Anhang der Antwortmail).
 */
@Getter
@XmlRootElement(name = "dmp_empfangsquittung")
@XmlAccessorType(XmlAccessType.FIELD)
public class DmpEmpfangsquittung {
	@XmlElement(name = "paket")
	private Paket paket;
}
