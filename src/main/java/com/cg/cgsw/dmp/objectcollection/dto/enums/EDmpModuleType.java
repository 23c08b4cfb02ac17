/*
 * Pairs each DMP module with the documentation type it is sent as, so one constant tells both the
 * module and the KBV type a dispatch carries. getModule hands back the EDmpModule, and getType
 * reduces the stored short type to its constant name.
 */
package com.cg.cgsw.dmp.objectcollection.dto.enums;

/**
 * Modul und KBV-Dokumentationstyp einer Dokumentation, so wie sie versendet wird. Eine
 * Verlaufsdokumentation ohne Erstdokumentation (VD_NE) wird als VD versendet.
 */
public enum EDmpModuleType {
	DM2_ED(EDmpModule.DM2, EDmpModuleTypeShort.ED),
	DM2_VD(EDmpModule.DM2, EDmpModuleTypeShort.VD),
	BK_ED(EDmpModule.BK, EDmpModuleTypeShort.ED),
	BK_VD(EDmpModule.BK, EDmpModuleTypeShort.VD),
	/**
	 * Only Brustkrebs has a third type; every other module has exactly ED and VD.
	 */
	BK_PNP(EDmpModule.BK, EDmpModuleTypeShort.PNP),
	KHK_ED(EDmpModule.KHK, EDmpModuleTypeShort.ED),
	KHK_VD(EDmpModule.KHK, EDmpModuleTypeShort.VD),
	DM1_ED(EDmpModule.DM1, EDmpModuleTypeShort.ED),
	DM1_VD(EDmpModule.DM1, EDmpModuleTypeShort.VD),
	AB_ED(EDmpModule.AB, EDmpModuleTypeShort.ED),
	AB_VD(EDmpModule.AB, EDmpModuleTypeShort.VD),
	COPD_ED(EDmpModule.COPD, EDmpModuleTypeShort.ED),
	COPD_VD(EDmpModule.COPD, EDmpModuleTypeShort.VD),
	HI_ED(EDmpModule.HI, EDmpModuleTypeShort.ED),
	HI_VD(EDmpModule.HI, EDmpModuleTypeShort.VD),
	DE_ED(EDmpModule.DE, EDmpModuleTypeShort.ED),
	DE_VD(EDmpModule.DE, EDmpModuleTypeShort.VD),
	CR_ED(EDmpModule.CR, EDmpModuleTypeShort.ED),
	CR_VD(EDmpModule.CR, EDmpModuleTypeShort.VD),
	RA_ED(EDmpModule.RA, EDmpModuleTypeShort.ED),
	RA_VD(EDmpModule.RA, EDmpModuleTypeShort.VD),
	OST_ED(EDmpModule.OST, EDmpModuleTypeShort.ED),
	OST_VD(EDmpModule.OST, EDmpModuleTypeShort.VD);

	private final EDmpModule module;
	/**
	 * Holds only ED, VD or PNP here; NONE and VD_NE never occur in these constants.
	 */
	private final EDmpModuleTypeShort typeShort;

	private EDmpModuleType(EDmpModule module, EDmpModuleTypeShort typeShort) {
		this.module = module;
		this.typeShort = typeShort;
	}

	public EDmpModule getModule() {
		return module;
	}

	/**
	 * @return der KBV-Dokumentationstyp: "ED", "VD" oder "PNP"
	 */
	public String getType() {
		// Uses the enum name, so DM2_VD yields "VD", and renaming an EDmpModuleTypeShort constant
		// changes the returned text.
		return typeShort.name();
	}
}
