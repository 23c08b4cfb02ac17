package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Installationsart: Anbindung an ein AIS (Start mit BDT-Datei) oder eigenständig mit Anmeldung.
 */
public enum ESystemTyp {
	SERVICE("AIS-Anbindung"),
	STANDALONE("Standalone");

	private final String description;

	private ESystemTyp(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
