package com.cg.cgsw.dmp.objectcollection.entities;

/**
 * Ein CD-Brenner, wie ihn das Brennprogramm bei der Suche nach Geräten meldet.
 */
public class SCSIDevice {
	private final String device;
	private final String vendor;
	private final String model;

	/**
	 * @param device Geräteangabe für das Brennprogramm, z.B. "0,0,0" oder "/dev/sr0"
	 * @param vendor Hersteller
	 * @param model Modell
	 */
	public SCSIDevice(String device, String vendor, String model) {
		this.device = device;
		this.vendor = vendor;
		this.model = model;
	}

	/**
	 * @return die Geräteangabe für das Brennprogramm; unter ihr wird der gewählte Brenner
	 *         gespeichert
	 */
	public String deviceString() {
		return device;
	}

	/**
	 * @return Geräteangabe, Hersteller und Modell für die Auswahlliste
	 */
	@Override
	public String toString() {
		return (device + " " + vendor + " " + model).trim();
	}
}
