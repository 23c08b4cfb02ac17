package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.communication.cd.CdRecHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBurner;
import com.cg.cgsw.dmp.objectcollection.entities.SCSIDevice;
import com.cg.cgsw.domain.service.api.IDeviceService;

import java.io.IOException;
import java.util.Collection;

/**
 * Geräte: der Brenner für den Versand auf CD. Die Einstellung liegt in den Einstellungen
 * "BURNER.*", die Geräte liefert {@link CdRecHandler}.
 */
public class DeviceService implements IDeviceService {

	private static final String BURNER = "BURNER";

	private final CdRecHandler cdRecHandler = new CdRecHandler();

	/**
	 * Ist ein Brenner gespeichert, nennt das Gerät seine Kennung (z.B. "0,0,0").
	 */
	@Override
	public DtoBurner getBurner() {
		final DtoBurner burner = new DtoBurner();
		new DalSystem().SystemDal_readSettings(BURNER, burner);
		if (!burner.getBurnerName().isEmpty()) {
			burner.setDevice(new SCSIDevice(burner.getBurnerName(), "", ""));
		}
		return burner;
	}

	@Override
	public boolean updateBurner(final DtoBurner burner) {
		return new DalSystem().SystemDal_writeSettings(BURNER, burner);
	}

	@Override
	public Collection<SCSIDevice> getRecordingDevices(final boolean newScan) throws IOException {
		return cdRecHandler.getRecordingDevices(newScan);
	}

	@Override
	public CdRecHandler getCdRecHandler() {
		return cdRecHandler;
	}
}
