package com.cg.cgsw.addon.dao;

/**
 * Fehler beim Zugriff auf die Datenbank. Die eigentliche Ursache (meist eine
 * {@link java.sql.SQLException}) liefert {@link #getException()}.
 */
public class DaoException extends Exception {

	private static final long serialVersionUID = 1L;

	private final Exception exception;

	/**
	 * @param message Beschreibung des Fehlers
	 * @param exception die Ursache
	 */
	public DaoException(final String message, final Exception exception) {
		super(message + ": " + exception.getMessage(), exception);
		this.exception = exception;
	}

	/**
	 * @return die Ursache des Fehlers
	 */
	public Exception getException() {
		return exception;
	}
}
