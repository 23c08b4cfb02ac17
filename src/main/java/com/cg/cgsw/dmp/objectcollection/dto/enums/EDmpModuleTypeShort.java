package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Dokumentationsart eines Moduls. Der Name wird als Dokumentationstyp gespeichert, die
 * Beschreibung steht in der Auswahl beim Anlegen einer Dokumentation.
 */
public enum EDmpModuleTypeShort {
	/** Keine Dokumentation möglich. */
	NONE("keine Dokumentation möglich"),
	/** Erstdokumentation. */
	ED("Erstdokumentation"),
	/** Verlaufsdokumentation. */
	VD("Verlaufsdokumentation"),
	/** Verlaufsdokumentation ohne Erstdokumentation in diesem Programm. */
	VD_NE("Verlaufsdokumentation ohne Erstdokumentation"),
	/** Brustkrebs: Dokumentation nach Primärtherapie. */
	PNP("Dokumentation nach Primärtherapie (PNP)");

	private final String desc;

	private EDmpModuleTypeShort(String desc) {
		this.desc = desc;
	}

	/**
	 * @return der Text in der Auswahl der Dokumentationsart
	 */
	public String getDesc() {
		return desc;
	}

	/**
	 * @param type gespeicherter Dokumentationstyp (Name des Wertes)
	 * @return der Wert, null für einen unbekannten Text
	 */
	public static EDmpModuleTypeShort getEnum(String type) {
		if (type != null) {
			for (EDmpModuleTypeShort value : values()) {
				if (value.name().equals(type.trim())) {
					return value;
				}
			}
		}
		return null;
	}
}
