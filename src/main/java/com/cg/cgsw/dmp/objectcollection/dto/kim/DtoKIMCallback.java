package com.cg.cgsw.dmp.objectcollection.dto.kim;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Die Rückmeldung nach dem Senden eines Versandpakets per KIM: die Nachrichten-ID der
 * gesendeten Mail (null, wenn das Senden fehlschlug) und der Name des Pakets.
 */
@Getter
@AllArgsConstructor
public class DtoKIMCallback {
	private String messageId;
	private String packageName;
}
