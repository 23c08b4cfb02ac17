package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.domain.service.UnrelatedDataService;

/**
 * Model class of the preferences default units panel.
 */
public class PreferencesDefaultUnitModel {

	/**
	 * Every value is read and saved through the WithMandant service methods, keyed by one
	 * EUnrelatedType per unit, so LDL and HbA1C are stored separately.
	 */
	UnrelatedDataService unrelatedDataService = new UnrelatedDataService();

	/**
	 * This method load the selected default unit of LDL from the database.
	 * 
	 * @return String Returns the selected default unit of LDL.
	 */
	public String loadLDL() {
		// Returns the raw stored string; the controller treats null as no saved unit.
		return unrelatedDataService
				.getStringUnrelatedDataWithMandant(EUnrelatedType.PREFERENCE_DEFAULT_UNIT_LDL);
	}

	/**
	 * This method load the selected default unit of HbA1C from the database.
	 * 
	 * @return String Returns the selected default unit of HbA1C.
	 */
	public String loadHbA1C() {
		return unrelatedDataService
				.getStringUnrelatedDataWithMandant(EUnrelatedType.PREFERENCE_DEFAULT_UNIT_HBA1C);
	}

	/**
	 * This method saves the specified LDL default unit into the database.
	 * 
	 * @param unit
	 *            The default unit to be saved.
	 */
	public void saveLDL(String unit) {
		unrelatedDataService.saveUnrelatedDataWithMandant(
				EUnrelatedType.PREFERENCE_DEFAULT_UNIT_LDL, unit);
	}

	/**
	 * This method saves the specified HbA1C default unit into the database.
	 * 
	 * @param unit
	 *            The default unit to be saved.
	 */
	public void saveHbA1C(String unit) {
		unrelatedDataService.saveUnrelatedDataWithMandant(
				EUnrelatedType.PREFERENCE_DEFAULT_UNIT_HBA1C, unit);
	}
}
