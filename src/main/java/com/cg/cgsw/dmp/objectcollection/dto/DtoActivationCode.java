package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Freischaltcode mit dem Namen der Funktion, die er freischaltet.
 */
@Getter
@Setter
public class DtoActivationCode {
	private String activationName = "";
	private String code = "";
	/** Betriebsstättennummer, für die der Code gilt. */
	private String bsnr;
}
