package com.cg.cgsw.dmp.objectcollection.dto.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Schlüssel der frei gespeicherten Einstellungen und Parameter.
 * <p>
 * Die Einträge PREFERENCE_PART_DECL_* sind die Vordrucke der Teilnahme- und
 * Einwilligungserklärung: description ist die Modulnummer, zu der der Vordruck gehört,
 * description1 der Text in der Auswahl. Gespeichert wird die Wahl aller Module als eine Zeile aus
 * den Namen ohne das Präfix, getrennt durch ";", in der Reihenfolge AB;COPD;KHK;DM;BK;RA;OST;MM.
 */
public enum EUnrelatedType {
	ADMINTOOL_PLAUSICHECK_SHOW_REDUCED_DMP("Reduzierte DMP-Ansicht beim Schnellstart", ""),
	PARAM_KVCONNECT_ENDMESSAGE_SHOWDATE("Letzter Hinweis zum Ende von KV-Connect", ""),
	PARAM_SMART_UPDATE_LAST_VERSION("Zuletzt gemeldete Programmversion", ""),
	PREFERENCE_DEFAULT_UNIT_HBA1C("Voreingestellte Einheit HbA1c", ""),
	PREFERENCE_DEFAULT_UNIT_LDL("Voreingestellte Einheit LDL-Cholesterin", ""),
	PREFERENCE_SERUM_KREA_UNIT("Einheit Serum-Kreatinin", ""),
	PREFERENCE_KV_CONNECT_TESTMODE("KV-Connect Testmodus", ""),
	PREFERENCE_PART_DECL_070A_AB("" + EDmpModule.AB.getModuleNumber(), "Vordruck 070A Asthma bronchiale"),
	PREFERENCE_PART_DECL_070A_COPD("" + EDmpModule.COPD.getModuleNumber(), "Vordruck 070A COPD"),
	PREFERENCE_PART_DECL_070A_KHK("" + EDmpModule.KHK.getModuleNumber(), "Vordruck 070A KHK"),
	PREFERENCE_PART_DECL_070A_DM("" + EDmpModule.DM2.getModuleNumber(), "Vordruck 070A Diabetes mellitus Typ 1/2"),
	PREFERENCE_PART_DECL_070A_BK("" + EDmpModule.BK.getModuleNumber(), "Vordruck 070A Brustkrebs"),
	PREFERENCE_PART_DECL_070A_RA("" + EDmpModule.RA.getModuleNumber(), "Vordruck 070A Rheumatoide Arthritis"),
	PREFERENCE_PART_DECL_070A_OST("" + EDmpModule.OST.getModuleNumber(), "Vordruck 070A Osteoporose"),
	PREFERENCE_PART_DECL_070A_MM("" + EDmpModule.MULTI.getModuleNumber(), "Vordruck 070A Multimorbid");

	private static final String PART_DECL_PREFIX = "PREFERENCE_PART_DECL_";

	/** Module in der Reihenfolge der gespeicherten Zeile. */
	private static final EDmpModule[] PART_DECL_ORDER = { EDmpModule.AB, EDmpModule.COPD, EDmpModule.KHK,
			EDmpModule.DM2, EDmpModule.BK, EDmpModule.RA, EDmpModule.OST, EDmpModule.MULTI };

	private final String description;
	private final String description1;

	private EUnrelatedType(String description, String description1) {
		this.description = description;
		this.description1 = description1;
	}

	/**
	 * @return bei den Vordrucken die Modulnummer, sonst die Bedeutung des Eintrags
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return bei den Vordrucken der Text in der Auswahl, sonst leer
	 */
	public String getDescription1() {
		return description1;
	}

	/**
	 * @param moduleNumber Modulnummer als Text
	 * @return die Vordrucke der Teilnahmeerklärung zu diesem Modul in Aufzählungsreihenfolge
	 */
	public static List<EUnrelatedType> getPreferencePartDecl(String moduleNumber) {
		List<EUnrelatedType> result = new ArrayList<EUnrelatedType>();
		for (EUnrelatedType type : values()) {
			if (type.name().startsWith(PART_DECL_PREFIX) && type.description.equals(moduleNumber)) {
				result.add(type);
			}
		}
		return result;
	}

	/**
	 * @return die gespeicherte Zeile mit dem ersten Vordruck jedes Moduls
	 */
	public static String getDefaultPreferenzes() {
		StringBuilder result = new StringBuilder();
		for (EDmpModule module : PART_DECL_ORDER) {
			if (result.length() > 0) {
				result.append(';');
			}
			EUnrelatedType type = getPreferencePartDecl("" + module.getModuleNumber()).get(0);
			result.append(type.name().substring(PART_DECL_PREFIX.length()));
		}
		return result.toString();
	}
}
