package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Stand der Dokumentationen der Praxis an einem Tag für die Seitenleiste: unvollständige, fehlerhafte, fällige und überfällige.
 */
@Getter
@Setter
public class DtoDocumentationStartState {
	/** Tag, für den der Stand ermittelt wurde. */
	private String date = "";
	private String incomplete = "0";
	private String incorrect = "0";
	private String due = "0";
	private String overDue = "0";
}
