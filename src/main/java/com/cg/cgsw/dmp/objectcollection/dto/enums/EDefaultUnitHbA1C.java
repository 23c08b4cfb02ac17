package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Voreingestellte Einheit für HbA1c. Die Reihenfolge entspricht den Einträgen der
 * Einheitenauswahl (%, mmol/mol).
 */
public enum EDefaultUnitHbA1C {
	Percent,
	MmolMol
}
