package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDispatchMethod;

import java.util.HashMap;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Daten einer Datenannahmestelle mit den Versandeinstellungen der Praxis.
 */
@Getter
@Setter
public class DtoKbvSddaShow {
	private String id = "";
	private String ikNumber;
	private String kvArea;
	private String name;
	private String longName;
	private String street;
	private String streetNr;
	private String zip;
	private String residence;
	private String postBox;
	private String email;
	private String emailOrga;
	private String kimEmail;
	/** KV-Connect-Adresse der Stelle. */
	private String kvConnect;
	private String contactFirstname;
	private String contactLastname;
	private String contactPhonePrefix;
	private String contactPhone;
	private String contactFaxPrefix;
	private String contactFax;
	/** Kostenträgergruppen der Stelle mit den zugehörigen Modulnummern. */
	private HashMap<String, int[]> costGroup = new HashMap<>();
	private boolean cryptEmail;
	private boolean cryptData;
	private boolean cryptDispatch;
	private boolean burnCd;
	private boolean bKvConnect;
	private boolean bKimActivated;
	/** Voreingestellte Versandart der Praxis. */
	private EDispatchMethod defaultSetting = EDispatchMethod.NONE;
	private String defaultSettingPath = "";
}
