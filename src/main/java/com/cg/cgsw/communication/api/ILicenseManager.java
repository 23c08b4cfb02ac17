package com.cg.cgsw.communication.api;

import java.util.concurrent.TimeoutException;

/**
 * Prüfung und Auswertung der Lizenzen.
 */
public interface ILicenseManager {

	/**
	 * Prüft eine Lizenz und merkt sich bei Erfolg LANR, Ablaufdatum und Module.
	 *
	 * @param licenceHolder Lizenznehmer
	 * @param licenceNumber Lizenznummer
	 * @param licenceKey Lizenzschlüssel
	 * @throws IllegalStateException die Lizenz gilt nicht für den DMP
	 * @throws IllegalAccessException die Lizenz ist nicht gültig
	 * @throws TimeoutException die Lizenz ist abgelaufen
	 */
	void checkLicense(String licenceHolder, String licenceNumber, String licenceKey)
			throws IllegalAccessException, TimeoutException;

	/**
	 * @param licenceNumber Lizenznummer
	 * @return die in der Lizenznummer enthaltene LANR, leer wenn keine enthalten ist
	 */
	String parseLanr(String licenceNumber);

	/**
	 * @return LANR der zuletzt geprüften Lizenz, leer wenn keine gültig war
	 */
	String getLanr();

	/**
	 * @return Ablaufdatum der zuletzt geprüften Lizenz, leer oder "unbegrenzt" ohne Ablauf
	 */
	String getExpirationDate();

	/**
	 * @return lizenzierte Module in der Reihenfolge DM1, DM2, KHK, BK, COPD, AB, DPASS, HI, DE, CR, RA, OST
	 */
	boolean[] getModules();

	/**
	 * @return true, wenn die Lizenz ein Ablaufdatum hat
	 */
	boolean isLicenseLimited();
}
