package com.cg.cgsw.communication.file;

/**
 * Wird geworfen, wenn eine BDT-Datei des AIS nicht verarbeitet werden kann. Die Nachricht wird dem
 * Anwender gezeigt.
 */
public class BdtException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message Meldung für den Anwender
	 */
	public BdtException(String message) {
		super(message);
	}
}
