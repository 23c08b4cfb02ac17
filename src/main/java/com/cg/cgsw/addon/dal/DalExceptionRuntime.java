package com.cg.cgsw.addon.dal;

/**
 * Zustand der Datenbank beim Start, den der Launcher behandelt (erster Start, Update, neues
 * Quartal ...) oder Fehler beim Verbinden.
 */
public class DalExceptionRuntime extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Die Zustände und Fehler beim Start der Datenbank. Die Zusatzinformation (z.B. der Pfad der
	 * fehlenden Datei) hängt an der Konstante.
	 */
	public enum EDalErrorRuntime {
		/** Die Startdatei mit den Verbindungsdaten ist nicht lesbar. */
		PROPERTY_FILE_NOT_EXIST,
		/** Die Datenbank ist nicht erreichbar. */
		CONNECTION_FAILED,
		/** Die Installationsart ist noch nicht gewählt. */
		FIRST_RUN,
		/** Die Datenbank hat eine ältere Version als das Programm. */
		DATABASE_NEEDS_UPDATE,
		/** Die Datenbank hat eine neuere Version als das Programm. */
		DATABASE_VERSION_TOO_NEW,
		/** Die Datenbank nennt keine Version. */
		DATABASE_VERSION_NOT_FOUND,
		/** Seit dem letzten Start hat das Quartal gewechselt. */
		QUARTER_CHANGED;

		private String additionalInformation = "";

		public void setAdditionalInformation(final String additionalInformation) {
			this.additionalInformation = additionalInformation;
		}

		public String getAdditionalInformation() {
			return additionalInformation;
		}
	}

	private final EDalErrorRuntime dalError;

	/**
	 * @param dalError der Zustand
	 * @param message Beschreibung
	 */
	public DalExceptionRuntime(final EDalErrorRuntime dalError, final String message) {
		super(message);
		this.dalError = dalError;
	}

	/**
	 * @param dalError der Zustand
	 * @param message Beschreibung
	 * @param cause die Ursache
	 */
	public DalExceptionRuntime(final EDalErrorRuntime dalError, final String message, final Throwable cause) {
		super(message, cause);
		this.dalError = dalError;
	}

	/**
	 * @return der Zustand
	 */
	public EDalErrorRuntime getDalError() {
		return dalError;
	}
}
