package com.cg.cgsw.utilities.file;

/**
 * Wird geworfen, wenn Versanddateien nicht in den Zielordner kopiert werden konnten. Der
 * Zielordner wird für die Fehlermeldung in {@link #destinationFolder} festgehalten.
 */
public class CopyFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	/** Der Zielordner des zuletzt gescheiterten Kopiervorgangs. */
	public static String destinationFolder = "";

	/**
	 * @param destinationFolder Zielordner, in den nicht kopiert werden konnte
	 * @param cause             Ursache
	 */
	public CopyFailureException(String destinationFolder, Throwable cause) {
		super("Kopieren in den Ordner " + destinationFolder + " fehlgeschlagen", cause);
		CopyFailureException.destinationFolder = destinationFolder;
	}
}
