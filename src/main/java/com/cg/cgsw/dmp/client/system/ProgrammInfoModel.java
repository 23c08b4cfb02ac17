/*
 * Supplies the about dialog's data through a medical-practice service and a software service, both
 * created in the constructor. Certificate data is read once there and cached, while licence and
 * software data are fetched from the services on each call.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvModulVersion;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EHeaderData;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import javax.swing.table.DefaultTableModel;

/**
 * The Class ProgrammInfoModel.
 * 
 * @category Model
 */
public class ProgrammInfoModel {

	/** The service. */
	IMedicalPracticeService service;
	
	/** The info. */
	DtoKbvModulVersion info;
	
	/** The software service. */
	ISoftwareService softwareService;
	
	/**
	 * Instantiates a new programm info model.
	 */
	public ProgrammInfoModel() {
		service = new MedicalPracticeService();
		softwareService = new SoftwareService();
		// getCertificatData reads this cached object rather than calling the service again.
		info = softwareService.getCertificatData();

	}

	/**
	 * Gets the certificat data.
	 * 
	 * @param viewinit the view initialization
	 * @return the certificat data
	 */
	public DefaultTableModel getCertificatData(ViewInitialization viewinit) {
		// Builds eight rows, each a label plus ": " and a check number. The rows read module
		// entries at indices 0, 1, 2, 4, 3, 5, 9 and 10 in that order, so the module array needs
		// at least 11 entries or an ArrayIndexOutOfBoundsException is thrown.
		String[][] certificatData =
		{
				{
						viewinit.getLabelreader().getValue("DMII") + ": ", info.getVersionModul()[0].getKbvCheckNumber()
				},
				{
						viewinit.getLabelreader().getValue("BK") + ": ", info.getVersionModul()[1].getKbvCheckNumber()
				},
				{
						viewinit.getLabelreader().getValue("KHK") + ": ", info.getVersionModul()[2].getKbvCheckNumber()
				},
				{
						viewinit.getLabelreader().getValue("AB") + ": ", info.getVersionModul()[4].getKbvCheckNumber()
				},
				{
						viewinit.getLabelreader().getValue("DMI") + ": ", info.getVersionModul()[3].getKbvCheckNumber()
				},
				{
						viewinit.getLabelreader().getValue("COPD_SHORT") + ": ",
						info.getVersionModul()[5].getKbvCheckNumber()
				},
				{
						viewinit.getLabelreader().getValue("RA_SHORT") + ": ",
						info.getVersionModul()[9].getKbvCheckNumber()
				},
				{
						viewinit.getLabelreader().getValue("OST_LONG") + ": ",
						info.getVersionModul()[10].getKbvCheckNumber()
				}
				};
		String[] columns = new String[] {
				"Option", "Value"
		};
		// The rows keep the order above, under the two column names.
		return new DefaultTableModel(certificatData, columns);

	}

	/**
	 * Gets the licence.
	 * 
	 * @return the licence
	 */
	public DtoLicence getLicence() {
		// May return null; the view then shows demo-licence text instead of a holder.
		return service.getLicence();
	}

	/**
	 * Gets the software data.
	 * 
	 * @return the software data
	 */
	public DtoHeadData getSoftwareData() {
		DtoHeadData dmp = softwareService.getSoftwareData(EHeaderData.DMP.toString());
		// Outside stand-alone mode, the phone number of the DMP header data is replaced by the one
		// from the AIS header data; the other fields stay as the service returned them.
		if (!softwareService.isStandAlone()){
			DtoHeadData ais = softwareService.getSoftwareData(EHeaderData.AIS.toString());
			dmp.setPhone(ais.getPhone());
		}
		return dmp;
	}
}
