package com.cg.cgsw.dmp.objectcollection.dto.kim;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import lombok.Builder;
import lombok.Getter;

/**
 * Ein Auftrag, ein Versandpaket per KIM zu senden.
 */
@Getter
@Builder
public class DtoKIMSendRequest {
	/** KIM-Benutzername des Absenders. */
	private String senderUsername;
	/** KIM-Adresse der Datenannahmestelle. */
	private String recipient;
	private String packageName;
	private EDmpModule dmpModule;
}
