package com.cg.cgsw.dmp.objectcollection.mapping;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EAis;

import java.util.Locale;

/**
 * Erkennt das Arztinformationssystem aus dem Namen des Installationspartners oder aus der
 * Softwarebezeichnung in den Kopfdaten der BDT-Datei.
 */
public final class AisMapping {

	private AisMapping() {
	}

	/**
	 * Groß-/Kleinschreibung, Leerzeichen und Satzzeichen zählen nicht, ein Zusatz hinter dem
	 * Produktnamen wird übergangen (z.B. "ALBIS.on WINDOWS", "M1 PRO", "Data Vital").
	 * 
	 * @param product Partnername oder Softwarebezeichnung
	 * @return das AIS, UNKNOWN wenn es nicht erkannt wird
	 */
	public static EAis map(String product) {
		if (product == null) {
			return EAis.UNKNOWN;
		}
		String text = product.trim().toUpperCase(Locale.GERMAN);
		String compact = text.replaceAll("[^A-Z0-9]", "");
		if (compact.startsWith("ALBIS")) {
			return EAis.ALBIS;
		}
		if (compact.startsWith("MEDISTAR")) {
			return EAis.MEDISTAR;
		}
		if (compact.startsWith("TURBOMED")) {
			return EAis.TURBOMED;
		}
		if (compact.startsWith("DATAVITAL")) {
			return EAis.DATA_VITAL;
		}
		if (text.split("[^A-Z0-9]+")[0].equals("M1")) {
			return EAis.M1;
		}
		return EAis.UNKNOWN;
	}
}
