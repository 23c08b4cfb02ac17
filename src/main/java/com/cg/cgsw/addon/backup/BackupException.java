package com.cg.cgsw.addon.backup;

/**
 * Eine Sicherung der Datenbank kann nicht erstellt werden.
 */
public class BackupException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message der Grund, für den Anwender lesbar
	 */
	public BackupException(final String message) {
		super(message);
	}
}
