package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Vorlage der DMP-Fallnummer: die gewählten und die verfügbaren Bestandteile.
 */
@Getter
@Setter
public class DtoSystemCaseNumber {
	private String[] selected = new String[0];
	private String[] unselected = new String[0];
}
