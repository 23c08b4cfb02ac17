package com.cg.cgsw.dmp.objectcollection.entities;

import lombok.Getter;
import lombok.Setter;

/**
 * Angaben eines Versands für den Datenträgerbegleitzettel.
 */
@Getter
@Setter
public class DispatchList {
	/** Besondere Hinweise des Absenders. */
	private String specialHints = "";
}
