package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Versionen der KBV-Module, der Kostenträger- und der Datenannahmestellendatei.
 */
@Getter
@Setter
public class DtoKbvModulVersion {
	private String versionDmp;
	/** Je Modul ein Eintrag, Index = Modulnummer - 1. */
	private ModulVersion[] versionModul = new ModulVersion[0];
	private String versionCostUnit;
	private String dateCostUnit;
	private String xmlNameCostUnit;
	private String versionSdda;
	private String dateSdda;
	private String xmlNameSdda;

	/**
	 * Die Versionen des KBV-Prüfmoduls eines DMP-Moduls.
	 */
	@Getter
	@Setter
	public static class ModulVersion {
		private String versionXpm;
		private String versionXml;
		private String kbvCheckNumber;
	}
}
