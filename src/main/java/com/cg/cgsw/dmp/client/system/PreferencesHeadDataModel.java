/*
 * Wraps a SoftwareService created for each model instance and passes head data reads, saves and
 * the standalone query straight through to it.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

public class PreferencesHeadDataModel {
	private ISoftwareService service;

	public PreferencesHeadDataModel() {
		service = new SoftwareService();
	}

	public DtoHeadData[] getHeaderData() {
		return service.getHeadData();
	}

	public boolean saveHeadData(final DtoHeadData[] data) {
		// Passes false for both extra flags and returns the service's success result unchanged.
		return service.saveHeadData(data, false, false);
	}

	public boolean isStandalone() {
		return service.isStandAlone();
	}
}
