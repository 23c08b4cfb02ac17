/*
 * Holds a cost bearer's IK number, name and VKNR as plain strings with Lombok getters and setters.
 */
package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Kostenträger in der Kostenträgerauswahl.
 */
@Getter
@Setter
public class DtoGuiInsuranceFund {
	private String ikNumber;
	private String insuranceName;
	private String vknr;
}
