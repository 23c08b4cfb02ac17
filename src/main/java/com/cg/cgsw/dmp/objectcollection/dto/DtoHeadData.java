package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Kopfdaten eines Programms (AIS, Regiomodul oder DMP-Programm): Hersteller, Produkt, Version und Kontakt.
 */
@Getter
@Setter
@NoArgsConstructor
public class DtoHeadData {
	/** Art der Kopfdaten, siehe {@code EHeaderData}. */
	private String type = "";
	private String product = "";
	private String version = "";
	private String company = "";
	private String street = "";
	private String streetNumber = "";
	private String zipcode = "";
	private String residence = "";
	private String phone = "";
	private String fax = "";
	private String email = "";
	private String contactTitle = "";
	private String contactFirstName = "";
	private String contactLastName = "";
	private String contactAdditionalName = "";

	public DtoHeadData(String type) {
		this.type = type;
	}
}
