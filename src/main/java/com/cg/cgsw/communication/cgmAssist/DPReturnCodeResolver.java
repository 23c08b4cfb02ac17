package com.cg.cgsw.communication.cgmAssist;

/**
 * Übersetzt die Rückgabewerte der Assist-Dienst-Schnittstelle in lesbare Texte.
 */
public final class DPReturnCodeResolver {

	/** Aufruf erfolgreich. */
	public static final int OK = 0;
	/** Allgemeiner Fehler der Schnittstelle. */
	public static final int ERROR = -1;
	/** Keine Assist-Dienst-Installation unter den angegebenen Pfaden. */
	public static final int INSTALLATION_NOT_FOUND = 1;

	private DPReturnCodeResolver() {
	}

	/**
	 * @param returnCode Rückgabewert eines Aufrufs
	 * @return z.B. "1 (Assist-Dienst-Installation nicht gefunden)"
	 */
	public static String resolveDpReturnCode(final int returnCode) {
		final String text;
		switch (returnCode) {
		case OK:
			text = "kein Fehler";
			break;
		case ERROR:
			text = "Allgemeiner Fehler";
			break;
		case INSTALLATION_NOT_FOUND:
			text = "Assist-Dienst-Installation nicht gefunden";
			break;
		default:
			text = "Unbekannter Fehler";
			break;
		}
		return returnCode + " (" + text + ")";
	}
}
