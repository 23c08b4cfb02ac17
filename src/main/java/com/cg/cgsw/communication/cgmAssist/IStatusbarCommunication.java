package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.dmp.objectcollection.dto.kim.acknowledgement.KIMReceipt;

/**
 * Empfänger der Meldungen der Anbindungen (Assist-Dienst, Connect-Dienst, KV-Connect, KIM): Status,
 * Hinweise und eingegangene Mails. Die Anbindung, von der eine Meldung stammt, wird als Klasse
 * übergeben. Ein Empfänger überschreibt nur die Meldungen, die ihn betreffen.
 */
public interface IStatusbarCommunication {

	/**
	 * Verbindungsstatus einer Anbindung.
	 */
	enum Status {
		OK, WARNING, ERROR, NOT_INIZIALIZED
	}

	/**
	 * Eine KV-Connect-Mail ist eingegangen.
	 */
	default void newMailRecieved(DtoKvConnectMailReceivedWithMimeHandling mail) {
	}

	/**
	 * Eine Quittung zu einem per KIM versandten Paket ist eingegangen.
	 */
	default void newKIMReceipt(KIMReceipt receipt) {
	}

	/**
	 * Zeigt eine neue Mail als Hinweis an.
	 */
	default void createPopup(Class clazz, DtoKvConnectMailReceivedWithMimeHandling mail) {
	}

	default void setTooltip(Class clazz, DtoKvConnectMailReceivedWithMimeHandling mail) {
	}

	default void setTooltip(Class clazz, String message) {
	}

	default void setStatus(Class clazz, Status status) {
	}

	/**
	 * Connect-Dienst ist erreichbar.
	 */
	default void cgmConnectSuccessfullyInitializied() {
	}
}
