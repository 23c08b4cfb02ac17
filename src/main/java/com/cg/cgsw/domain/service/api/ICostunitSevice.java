package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;

/**
 * Verwaltung der Kostenträger und Kostenträgergruppen.
 */
public interface ICostunitSevice {

	/**
	 * @param insurance der neue Kostenträger
	 * @return true bei Erfolg
	 */
	boolean createIncurance(DtoKbvInsuranceShow insurance);

	/**
	 * @param ik Institutionskennzeichen
	 * @return der Kostenträger, null wenn es ihn nicht gibt
	 */
	DtoKbvInsuranceShow showIncurance(String ik);

	/**
	 * @param vknr VKNR
	 * @param office neue Geschäftsstelle
	 * @return true, wenn ein Kostenträger geändert wurde
	 */
	boolean updateIncuranceResidence(String vknr, String office);

	/**
	 * @return die Kostenträgergruppen
	 */
	String[] getInsuranceGroupList();
}
