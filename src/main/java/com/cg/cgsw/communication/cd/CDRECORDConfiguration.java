package com.cg.cgsw.communication.cd;

import com.cg.cgsw.dmp.objectcollection.entities.SCSIDevice;

/**
 * Einstellungen für das Brennprogramm cdrecord: das Programm und der gewählte Brenner.
 */
public class CDRECORDConfiguration {

	/** das Brennprogramm, gesucht im Programmpfad des Betriebssystems */
	static final String CDRECORD = "cdrecord";

	/** der gewählte Brenner, null wenn keiner gewählt ist */
	public SCSIDevice recorder;

	public void setSelectedDevice(final SCSIDevice device) {
		recorder = device;
	}

	/**
	 * @return true, wenn ein Brenner gewählt ist
	 */
	public boolean isConfigured() {
		return recorder != null;
	}

	/**
	 * Befehl zum Brennen eines ISO-Abbilds auf den gewählten Brenner, z.B.
	 * {@code cdrecord -v -eject dev=1,0,0 /daten/dmp.iso}.
	 *
	 * @param imagePath Pfad des ISO-Abbilds
	 * @return die Befehlszeile
	 */
	public String writeCDFromImageCommandStrUsing(final String imagePath) {
		final String device = recorder == null ? "" : " dev=" + recorder.deviceString();
		return CDRECORD + " -v -eject" + device + " " + imagePath;
	}
}
