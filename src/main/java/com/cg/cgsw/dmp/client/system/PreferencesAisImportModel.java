package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

/**
 * Read/write of AIS-specific data triggered by the PreferencesAisImportController

 */
public class PreferencesAisImportModel
{
	private ISoftwareService softwareService = new SoftwareService();

	/**
	 * @return path for bdt file 
	 */
	String getBdtImportPath()
	{
		return softwareService.getBdtImportPath();
	}

	/**
	 * set the path for the bdt file
	 * @param path
	 * @return true = path could be saved
	 */
	boolean setBdtImportPath(String path)
	{
		return softwareService.setBdtImportPath(path);
	}

}
