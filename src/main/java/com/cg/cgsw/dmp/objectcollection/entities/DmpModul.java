package com.cg.cgsw.dmp.objectcollection.entities;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import lombok.Getter;

/**
 * Ein beim Anlegen einer Dokumentation gewähltes Modul mit Dokumentationsart,
 * Datenannahmestelle und behandelndem Arzt.
 */
@Getter
public class DmpModul {
	private final EDmpModule modul;
	private final EDmpModuleTypeShort modulTyp;
	/** Id der Datenannahmestelle, null wenn keine gewählt ist. */
	private final String dataPoint;
	/** LANR des Arztes, null wenn keiner gewählt ist. */
	private final String doctorLanr;

	public DmpModul(EDmpModule modul, EDmpModuleTypeShort modulTyp) {
		this(modul, modulTyp, null, null);
	}

	public DmpModul(EDmpModule modul, EDmpModuleTypeShort modulTyp, String dataPoint, String doctorLanr) {
		this.modul = modul;
		this.modulTyp = modulTyp;
		this.dataPoint = dataPoint;
		this.doctorLanr = doctorLanr;
	}
}
