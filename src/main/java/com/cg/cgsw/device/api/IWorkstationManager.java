package com.cg.cgsw.device.api;

import com.cg.cgsw.device.workstation.Computer;

/**
 * Angaben zum Arbeitsplatz, auf dem das Programm läuft.
 */
public interface IWorkstationManager {

	/**
	 * @return die Daten dieses Rechners
	 */
	Computer getComputer();

	/**
	 * @return true, wenn die Datenbank auf diesem Rechner liegt
	 */
	boolean isServer();
}
