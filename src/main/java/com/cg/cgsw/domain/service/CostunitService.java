/*
 * Passes each ICostunitSevice call straight to the single DalCostunit created with the service and
 * returns the data-access result unchanged. The service adds no checks or error handling of its
 * own.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalCostunit;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.domain.service.api.ICostunitSevice;

/**
 * Verwaltung der Kostenträger über {@link DalCostunit}.
 */
public class CostunitService implements ICostunitSevice {

	private final DalCostunit dalCostunit = new DalCostunit();

	@Override
	public boolean createIncurance(DtoKbvInsuranceShow insurance) {
		return dalCostunit.CostunitDal_createCostunit(insurance);
	}

	@Override
	public DtoKbvInsuranceShow showIncurance(String ik) {
		return dalCostunit.CostunitDal_getCostunit(ik);
	}

	@Override
	public boolean updateIncuranceResidence(String vknr, String office) {
		return dalCostunit.CostunitDal_updateOffice(vknr, office);
	}

	@Override
	public String[] getInsuranceGroupList() {
		return dalCostunit.CostunitDal_getCostunitGroups();
	}
}
