package com.cg.cgsw.dmp.objectcollection.mapping;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleType;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Umsetzung zwischen Modulnummern, Modultexten und den Aufzählungen der Module und
 * Dokumentationsarten.
 */
public final class ModuleMapping {

	private ModuleMapping() {
	}

	/**
	 * @param moduleNumber Modulnummer
	 * @return das Modul, null für eine unbekannte Nummer
	 */
	public static EDmpModule map(int moduleNumber) {
		return EDmpModule.getEnumBasedOnModulNr(moduleNumber);
	}

	/**
	 * Einträge 0 (nicht belegt) und unbekannte Nummern werden übergangen, jedes Modul kommt
	 * höchstens einmal vor.
	 * 
	 * @param moduleNumbers Modulnummern
	 * @return die Module in der Reihenfolge der Nummern, leer für null
	 */
	public static Collection<EDmpModule> map(int[] moduleNumbers) {
		ArrayList<EDmpModule> result = new ArrayList<EDmpModule>();
		if (moduleNumbers != null) {
			for (int moduleNumber : moduleNumbers) {
				add(result, moduleNumber);
			}
		}
		return result;
	}

	/**
	 * @param moduleNumbers Modulnummern
	 * @return die Module wie bei {@link #map(int[])}
	 */
	public static ArrayList<EDmpModule> mapIntCollection(Collection<Integer> moduleNumbers) {
		ArrayList<EDmpModule> result = new ArrayList<EDmpModule>();
		if (moduleNumbers != null) {
			for (Integer moduleNumber : moduleNumbers) {
				if (moduleNumber != null) {
					add(result, moduleNumber);
				}
			}
		}
		return result;
	}

	private static void add(ArrayList<EDmpModule> result, int moduleNumber) {
		EDmpModule module = map(moduleNumber);
		if (moduleNumber != 0 && module != null && !result.contains(module)) {
			result.add(module);
		}
	}

	/**
	 * Erkennt den Namen des Moduls (z.B. "DM2"), die römische Schreibweise der Diabetesmodule
	 * ("DMI", "DMII") und den ausgeschriebenen Namen, jeweils ohne Rücksicht auf
	 * Groß-/Kleinschreibung.
	 * 
	 * @param module Modultext
	 * @return das Modul, null für einen unbekannten Text
	 */
	public static EDmpModule map(String module) {
		if (module == null) {
			return null;
		}
		String text = module.trim();
		if (text.equalsIgnoreCase("DMI")) {
			return EDmpModule.DM1;
		}
		if (text.equalsIgnoreCase("DMII")) {
			return EDmpModule.DM2;
		}
		for (EDmpModule dmpModule : EDmpModule.values()) {
			if (dmpModule.name().equalsIgnoreCase(text) || dmpModule.getDescription().equalsIgnoreCase(text)) {
				return dmpModule;
			}
		}
		return null;
	}

	/**
	 * @param moduleNumber Modulnummer
	 * @param type Dokumentationsart ("ED", "VD", "VD_NE" oder "PNP"); VD_NE wird als VD versendet
	 * @return Modul und Dokumentationstyp, null wenn es die Verbindung nicht gibt
	 */
	public static EDmpModuleType map(int moduleNumber, String type) {
		EDmpModule module = map(moduleNumber);
		EDmpModuleTypeShort typeShort = getEDmpModuleTypeShortFromString(type);
		if (typeShort == EDmpModuleTypeShort.VD_NE) {
			typeShort = EDmpModuleTypeShort.VD;
		}
		for (EDmpModuleType moduleType : EDmpModuleType.values()) {
			if (moduleType.getModule() == module && moduleType.getType().equals(typeShort.name())) {
				return moduleType;
			}
		}
		return null;
	}

	/**
	 * @param description Text der Auswahl, siehe {@link EDmpModuleTypeShort#getDesc()}
	 * @return die Dokumentationsart, null für einen unbekannten Text
	 */
	public static EDmpModuleTypeShort getEDmpModuleTypeShortFromDescription(String description) {
		for (EDmpModuleTypeShort typeShort : EDmpModuleTypeShort.values()) {
			if (typeShort.getDesc().equals(description)) {
				return typeShort;
			}
		}
		return null;
	}

	/**
	 * @param type gespeicherter Dokumentationstyp (Name der Dokumentationsart)
	 * @return die Dokumentationsart, NONE für einen leeren oder unbekannten Text
	 */
	public static EDmpModuleTypeShort getEDmpModuleTypeShortFromString(String type) {
		EDmpModuleTypeShort typeShort = EDmpModuleTypeShort.getEnum(type);
		return typeShort == null ? EDmpModuleTypeShort.NONE : typeShort;
	}
}
