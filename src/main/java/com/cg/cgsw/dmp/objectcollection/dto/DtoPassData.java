/*
 * Keeps one health-pass record as text fields that a form addresses by field name through Lombok
 * accessors, so WIEGHT is read with getWIEGHT and written with setWIEGHT. Only PASS_TYPE is fixed
 * at construction.
 */
package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EHealthPassType;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Werte des Gesundheitspasses für das Jahr (Zielwerte) oder ein Quartal.
 * <p>
 * Die Feldnamen entsprechen den Schlüsseln von {@code DtoPassMapping}; die Eingabemaske liest
 * und schreibt sie über get&lt;SCHLÜSSEL&gt; und set&lt;SCHLÜSSEL&gt;.
 */
@Getter
@Setter
public class DtoPassData implements Cloneable {
	/**
	 * Final, so Lombok's class-level Setter generates no setter for it, and a clone carries the
	 * same value.
	 */
	private final EHealthPassType PASS_TYPE;
	/**
	 * Every text field starts as "" rather than null, so a fresh object returns empty strings from
	 * every text getter.
	 */
	private String PASS_DATE = "";
	private String PASS_YEAR = "";
	private String WIEGHT = "";
	private String BLOOD_PRESSURE_S = "";
	private String BLOOD_PRESSURE_D = "";
	private String GLUCOSE_FROM = "";
	private String GLUCOSE_UNTIL = "";
	private String GLUCOSE_UNIT = "";
	private String HBA1C = "";
	private String HBA1C_UNIT = "";
	private String HYPOGLYKAMIEN = "";
	private String SELFCONTROL = "";
	private String FOOT = "";
	private String CHOLESTERIN = "";
	private String CHOLESTERIN_UNIT = "";
	private String HDL_CHOLESTERIN = "";
	private String LDL_CHOLESTERIN = "";
	private String HLDL_CHOLESTERIN_UNIT = "";
	private String TRIGLYCERIDE = "";
	private String TRIGLYCERIDE_UNIT = "";
	private String MIKROALBUMINURIE = "";
	private String SERUM_KREATININ = "";
	private String SERUM_KREATININ_UNIT = "";
	private String EGFR = "";
	private String AUGENBEFUND = "";
	private String PHYSICAL_EXAMINATION = "";
	private String ILLNESS = "";
	private String INVESTIGATION = "";
	private String SICK_DAYS = "";
	private String HOSPITAL_DAYS = "";
	private String INJECTION_LOCATIONS = "";
	private String SMOKING = "";
	private String WELL_BEING = "";
	private String WAIST_SIZE = "";
	private String AGREEMENT = "";
	private String AGREEMENT2 = "";

	public DtoPassData(EHealthPassType passType) {
		this.PASS_TYPE = passType;
	}

	/**
	 * Object.clone copies each field one to one and succeeds only because the class implements
	 * Cloneable; the strings are immutable, so setting a value on the copy leaves the original
	 * unchanged.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
