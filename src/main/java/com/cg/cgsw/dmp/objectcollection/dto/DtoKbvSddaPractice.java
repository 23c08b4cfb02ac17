/*
 * Holds a practice's dispatch settings for one data acceptance office: one flag per channel, plus
 * a default dispatch method and path.
 */
package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDispatchMethod;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Versandeinstellungen der Praxis für eine Datenannahmestelle.
 */
@Getter
@Setter
public class DtoKbvSddaPractice {
	private String dataacceptanceId;
	/**
	 * The flags are independent of each other and of defaultSetting; this class does not keep them
	 * consistent.
	 */
	private boolean cryptEmail;
	private boolean cryptData;
	private boolean burnCd;
	private boolean kim;
	private boolean cryptDispatch;
	private boolean kvConnect;
	/** Voreingestellte Versandart. */
	private EDispatchMethod defaultSetting;
	/**
	 * Starts null, like defaultSetting, while every flag starts false.
	 */
	private String defaultSettingPath;
}
