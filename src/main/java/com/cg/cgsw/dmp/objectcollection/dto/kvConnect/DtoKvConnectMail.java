package com.cg.cgsw.dmp.objectcollection.dto.kvConnect;

import lombok.Getter;
import lombok.Setter;

/**
 * Eine KV-Connect-Mail eines Versands: die gesendete Nachricht und die Antwort darauf.
 */
@Getter
@Setter
public class DtoKvConnectMail {
	/** Nachrichten-ID der Mail. */
	private String messageId;
	/** Nachrichten-ID der Mail, auf die diese antwortet; null bei einer gesendeten Mail. */
	private String receivedMessageID;
	private String errorCode;
	private String errorMessage;
	/** Art des Fehlers, null ohne Fehler. */
	private ERROR_TYPE errorType;

	/**
	 * Fehlerarten einer KV-Connect-Antwort.
	 */
	public enum ERROR_TYPE {
		/** Die KV hat das Paket mit einem Fehlercode quittiert. */
		KV_ERROR
	}
}
