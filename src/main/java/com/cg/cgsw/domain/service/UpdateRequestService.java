package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EInstallationTypePartner;
import com.cg.cgsw.domain.service.api.IUpdateRequestService;
import com.cg.cgsw.utilities.date.SystemDate;

/**
 * Update-Anforderung je Quartal. Sie betrifft Installationen ohne AIS-Partner (UNKNOWN, DMP); die
 * Partner liefern das Update mit ihrem AIS aus.
 */
public class UpdateRequestService implements IUpdateRequestService {

	private final DalSystem dalSystem = new DalSystem();

	@Override
	public void setUpdateRequested() {
		dalSystem.SystemDal_setSetting(DalSystem.UPDATE_REQUESTED_QUARTER, DalHandler.getQuarter(SystemDate.getDateTime()));
	}

	/**
	 * @return true, wenn das Menü die Anforderung anbietet und sie für dieses Quartal noch fehlt
	 */
	@Override
	public boolean updateRequestNeededForProgrammStart() {
		return updateRequestNeededforMenu() && !DalHandler.getQuarter(SystemDate.getDateTime())
				.equals(dalSystem.SystemDal_getSetting(DalSystem.UPDATE_REQUESTED_QUARTER));
	}

	@Override
	public boolean updateRequestNeededforMenu() {
		final EInstallationTypePartner partner = new StartupService().systemDal_getInstallationTypePartner();
		return partner == EInstallationTypePartner.UNKNOWN || partner == EInstallationTypePartner.DMP;
	}
}
