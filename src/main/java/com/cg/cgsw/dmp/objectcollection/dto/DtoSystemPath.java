package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Vorlagen und Pfade der Listen und Formulare.
 */
@Getter
@Setter
public class DtoSystemPath {
	private String kvkList;
	private String recallList;
	private String sendReport;
	private String formLetter;
	private String templateProtocol;
	private String templateStatistic;
}
