package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Kostenträger der KBV-Kostenträgerstammdatei.
 */
@Getter
@Setter
public class DtoKbvInsuranceShow {
	private String ik;
	private String vknr;
	private String name;
	private String office;
	private String costUnitGroup;
	/** Abrechnungsbereich (zweistellig). */
	private String kind;
	private String ikValidFrom;
	private String ikValidUpto;
	private String vknrValidFrom;
	private String vknrValidUpto;
	private boolean primaryCostUnit;
}
