package com.cg.cgsw.dmp.objectcollection.dto.kim;

import lombok.Getter;
import lombok.Setter;

import org.joda.time.DateTime;

/**
 * Eine per KIM versandte Mail mit dem Stand ihrer Quittung.
 */
@Getter
@Setter
public class DtoKIMMailReceived {
	private DateTime dateSent;
	/** Eingang der Quittung, null solange keine vorliegt. */
	private DateTime dateReceived;
	/** Fehlertext der Quittung, leer ohne Fehler. */
	private String receiptText;
	/** Zeitpunkt, zu dem der Anwender die Quittung gelesen hat. */
	private DateTime readDate;
	/** Zeitpunkt, zu dem der Anwender den Versand ohne Quittung bestätigt hat. */
	private DateTime userAcknowledgmentDate;
	/** Vom Anwender bestätigter Status, "0" für erfolgreich. */
	private String userAcknowledgmentStatus;
}
