package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * DMP-Module. Die Modulnummer ist der Schlüssel, unter dem Dokumentationen, Datenannahmestellen
 * und Auswertungen das Modul führen; die Module selbst tragen die Nummern 1 bis 11. GENERAL steht
 * für die modulübergreifenden Angaben, MULTI für eine Dokumentation mehrerer Module.
 */
public enum EDmpModule {
	GENERAL(0, "Allgemein"),
	DM2(1, "Diabetes mellitus Typ 2"),
	BK(2, "Brustkrebs"),
	KHK(3, "Koronare Herzkrankheit"),
	DM1(4, "Diabetes mellitus Typ 1"),
	AB(5, "Asthma bronchiale"),
	COPD(6, "COPD"),
	HI(7, "Chronische Herzinsuffizienz"),
	DE(8, "Depression"),
	CR(9, "Chronischer Rückenschmerz"),
	RA(10, "Rheumatoide Arthritis"),
	OST(11, "Osteoporose"),
	MULTI(12, "Multimorbid");

	private final int moduleNumber;
	private final String description;

	private EDmpModule(int moduleNumber, String description) {
		this.moduleNumber = moduleNumber;
		this.description = description;
	}

	public int getModuleNumber() {
		return moduleNumber;
	}

	/**
	 * @return der ausgeschriebene Name des Moduls
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param moduleNumber Modulnummer
	 * @return das Modul mit dieser Nummer, null für eine unbekannte Nummer
	 */
	public static EDmpModule getEnumBasedOnModulNr(int moduleNumber) {
		for (EDmpModule module : values()) {
			if (module.moduleNumber == moduleNumber) {
				return module;
			}
		}
		return null;
	}
}
