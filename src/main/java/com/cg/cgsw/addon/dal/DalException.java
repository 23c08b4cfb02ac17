package com.cg.cgsw.addon.dal;

import com.cg.cgsw.utilities.logger.Logger;

/**
 * Fachlicher Fehler der Datenzugriffsschicht, den der Aufrufer behandeln muss. Der Fehler selbst
 * steht in {@link #getDalError()}, Daten zum Fehler (z.B. die schon vorhandenen Patienten) in
 * {@link #getContent()}.
 */
public class DalException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Die fachlichen Fehler mit ihrer Meldung für den Anwender.
	 */
	public enum EDalError {
		LOGIN_PRACTICE("Die Praxis ist nicht angelegt."),
		LOGIN_MEDICALPERSON("Der Arzt ist nicht angelegt."),
		LOGIN_LICENCE("Es liegt keine gültige Lizenz vor."),
		INCONCLUSIVE("Die Betriebsstättennummer ist bereits vergeben."),
		NO_PRINTER("Es ist kein Drucker eingerichtet."),
		PATIENT_INCURANCENR_EXIST("Ein Patient mit dieser Versichertennummer ist bereits vorhanden."),
		PATIENT_NAME_EXIST("Ein Patient mit diesem Namen und Geburtsdatum ist bereits vorhanden.\n"),
		PATIENT_SAME("Die Patienten sind identisch und können nicht zusammengeführt werden."),
		PROFILE_ALREADY_EXIST("Ein Profil mit diesem Namen ist bereits vorhanden."),
		DATABASE("Fehler beim Zugriff auf die Datenbank.");

		private final String message;

		EDalError(final String message) {
			this.message = message;
		}

		/**
		 * @return die Meldung für den Anwender
		 */
		public String getMessage() {
			return message;
		}
	}

	private final EDalError dalError;

	private final Object content;

	/**
	 * @param source die Klasse, die den Fehler meldet
	 * @param dalError der Fehler
	 */
	public DalException(final Object source, final EDalError dalError) {
		this(source, dalError, (Object) null);
	}

	/**
	 * @param source die Klasse, die den Fehler meldet
	 * @param dalError der Fehler
	 * @param content Daten zum Fehler
	 */
	public DalException(final Object source, final EDalError dalError, final Object content) {
		super(dalError.getMessage());
		this.dalError = dalError;
		this.content = content;
		Logger.getInstance().debug(source, "DalException: " + dalError.name());
	}

	/**
	 * @param source die Klasse, die den Fehler meldet
	 * @param dalError der Fehler
	 * @param cause die Ursache
	 */
	public DalException(final Object source, final EDalError dalError, final Throwable cause) {
		super(dalError.getMessage(), cause);
		this.dalError = dalError;
		this.content = null;
		Logger.getInstance().debug(source, "DalException: " + dalError.name() + " (" + cause.getMessage() + ")");
	}

	/**
	 * @return der Fehler
	 */
	public EDalError getDalError() {
		return dalError;
	}

	/**
	 * @return die Daten zum Fehler, oder null
	 */
	public Object getContent() {
		return content;
	}
}
