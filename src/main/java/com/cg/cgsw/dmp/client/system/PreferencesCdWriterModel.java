package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.cd.CdRecHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBurner;
import com.cg.cgsw.dmp.objectcollection.entities.SCSIDevice;
import com.cg.cgsw.domain.service.DeviceService;
import com.cg.cgsw.domain.service.api.IDeviceService;

import java.io.IOException;
import java.util.Collection;

/**
 * Thin wrapper in which every method delegates to one IDeviceService instance. The recorder
 * assignments from the controller go to the CdRecHandler returned by this service.
 */
public class PreferencesCdWriterModel {
	IDeviceService deviceService=new DeviceService();


	/**
	 * Laedt die gespeicherten Brennereinstellungen.
	 * @return die Brennereinstellungen
	 */
	public DtoBurner loadData() {
		return deviceService.getBurner();
	}
	
	/**
	 * Speicherung von Werten.
	 * @param dto die zu speichernden Brennereinstellungen
	 * @return true, wenn das Speichern erfolgreich war
	 */
	public boolean saveData(DtoBurner dto) {
		return deviceService.updateBurner(dto);
	}
	
	/**
	 * Liefert die verfuegbaren Brenngeraete.
	 * @param newScan ob die Geraete neu gesucht werden sollen
	 * @return die gefundenen Geraete
	 * @throws IOException
	 */
	public Collection<SCSIDevice> getRecordingDevices(boolean newScan) throws IOException {
		return deviceService.getRecordingDevices(newScan);
	}

	/**
	 * @return den CdRecHandler des DeviceService
	 */
	public CdRecHandler getCdRecHandler() {
		return deviceService.getCdRecHandler();
	}

}
