/*
 * Forwards queries and changes of data acceptance points to DalDatapoint. Most calls are limited
 * to the current practice, whose BSNR is read from DalPractice again on every call. The name and
 * KIM address lookups go through showAssignedDataacceptance and return "" when no record is found.
 * checkInsuranceKvArea decides whether a cost unit belongs to the practice's KV area by comparing
 * the first two characters.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalCostunit;
import com.cg.cgsw.addon.dal.DalDatapoint;
import com.cg.cgsw.addon.dal.DalPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.domain.service.api.IDatapointService;

import java.util.Collection;

/**
 * Verwaltung der Datenannahmestellen über {@link DalDatapoint}; Zuordnungen und Versandwege
 * gehören zur angemeldeten Praxis.
 */
public class DataPointService implements IDatapointService {

	private final DalDatapoint dalDatapoint = new DalDatapoint();
	private final DalPractice dalPractice = new DalPractice();

	@Override
	public Collection<DtoKbvSddaList> getAllDatapointByPractice() {
		return dalDatapoint.DatapointDal_getSddaListByPractice(getBsnr());
	}

	@Override
	public Collection<DtoKbvSddaList> getSddaListByKv() {
		// The KV name comes from a new MedicalPracticeService on each call.
		return dalDatapoint.DatapointDal_getSddaListByKv(new MedicalPracticeService().getKVName());
	}

	@Override
	public DtoKbvSddaShow showAssignedDataacceptance(String id) {
		return dalDatapoint.DatapointDal_getSdda(id, getBsnr());
	}

	@Override
	public String getDataacceptanceName(String id) {
		DtoKbvSddaShow sdda = showAssignedDataacceptance(id);
		// No assigned data acceptance point yields "" instead of null.
		return sdda == null ? "" : sdda.getName();
	}

	@Override
	public int createSdda(DtoKbvSddaShow sdda) {
		return dalDatapoint.DatapointDal_createSdda(sdda);
	}

	@Override
	public boolean updateDataPoint(DtoKbvSddaShow sdda) {
		return dalDatapoint.DatapointDal_updateSdda(sdda);
	}

	@Override
	public boolean saveDatapoint(DtoKbvSddaPractice practice, boolean create, boolean delete) {
		// Same data-access call as updateSddaConnection; the two differ only in the last argument,
		// true here and false there.
		return dalDatapoint.DatapointDal_saveSddaPractice(getBsnr(), practice, create, delete, true);
	}

	@Override
	public boolean updateSddaConnection(DtoKbvSddaPractice practice, boolean create, boolean delete) {
		return dalDatapoint.DatapointDal_saveSddaPractice(getBsnr(), practice, create, delete, false);
	}

	@Override
	public String getKimEmailForDataacceptance(DtoKbvSddaPractice practice) {
		DtoKbvSddaShow sdda = showAssignedDataacceptance(practice.getDataacceptanceId());
		return sdda == null ? "" : sdda.getKimEmail();
	}

	/**
	 * Die ersten beiden Ziffern der VKNR nennen den KV-Bereich des Kostenträgers, die ersten beiden
	 * Stellen des KV-Eintrags der Praxis (ohne diesen ihrer BSNR) den der Praxis.
	 */
	@Override
	public boolean checkInsuranceKvArea(String ikNumber) {
		DtoKbvInsuranceShow insurance = new DalCostunit().CostunitDal_getCostunit(ikNumber);
		DtoPracticeShow practice = dalPractice.PracticeDal_getPractice(getBsnr());
		// The length check guards the substring call below: a VKNR shorter than two characters can
		// match no area.
		if (insurance == null || practice == null || insurance.getVknr().length() < 2) {
			return false;
		}
		// The practice's KV entry is used when it has at least two characters, otherwise its BSNR.
		// Example: VKNR "72101" matches a KV entry "72…" and also, with no KV entry, a BSNR
		// starting "72".
		String kvArea = practice.getKvarea() != null && practice.getKvarea().length() >= 2 ? practice.getKvarea()
				: practice.getNumber();
		// The length is checked again because the BSNR fallback may itself be shorter than two
		// characters.
		return kvArea.length() >= 2 && insurance.getVknr().substring(0, 2).equals(kvArea.substring(0, 2));
	}

	@Override
	public String getIncuranceGroup(String ikNumber) {
		DtoKbvInsuranceShow insurance = new DalCostunit().CostunitDal_getCostunit(ikNumber);
		return insurance == null ? "" : insurance.getCostUnitGroup();
	}

	@Override
	public void setOrganizationUseKvConnect() {
		dalPractice.PracticeDal_setKvConnectUsed(getBsnr());
	}

	/**
	 * Read on every call, so a change of the current practice takes effect without a new service.
	 */
	private String getBsnr() {
		return dalPractice.PracticeDal_getCurrentBsnr();
	}
}
