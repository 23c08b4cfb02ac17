package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.communication.cd.CdRecHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBurner;
import com.cg.cgsw.dmp.objectcollection.entities.SCSIDevice;

import java.io.IOException;
import java.util.Collection;

/**
 * Geräte: der Brenner für den Versand auf CD.
 */
public interface IDeviceService {

	/** @return die gespeicherte Brennereinstellung */
	DtoBurner getBurner();

	/**
	 * @param burner die Brennereinstellung
	 * @return true, wenn gespeichert
	 */
	boolean updateBurner(DtoBurner burner);

	/**
	 * @param newScan true: die Geräte neu suchen
	 * @return die Brenngeräte
	 * @throws IOException wenn das Brennprogramm nicht startet
	 */
	Collection<SCSIDevice> getRecordingDevices(boolean newScan) throws IOException;

	/** @return der Zugang zum Brennprogramm dieses Dienstes */
	CdRecHandler getCdRecHandler();
}
