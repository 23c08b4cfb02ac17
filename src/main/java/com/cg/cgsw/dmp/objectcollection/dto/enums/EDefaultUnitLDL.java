package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Voreingestellte Einheit für LDL-Cholesterin. Die Reihenfolge entspricht den Einträgen der
 * Einheitenauswahl (mg/dl, mmol/l).
 */
public enum EDefaultUnitLDL {
	MgDl,
	MmolL
}
