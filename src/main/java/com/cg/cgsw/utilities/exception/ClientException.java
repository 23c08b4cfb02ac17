package com.cg.cgsw.utilities.exception;

/**
 * Fehler im Client.
 */
public class ClientException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Bildet aus einer Ausnahme den Text für die Fehlermeldung an den Benutzer.
	 *
	 * @param e die Ausnahme
	 * @return der Meldungstext
	 */
	public static String ExceptionNotification(final Throwable e) {
		final String message = e.getMessage() == null ? "" : "\n" + e.getMessage();
		return "Es ist ein Fehler aufgetreten (" + e.getClass().getSimpleName() + ")." + message;
	}
}
