package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Einstellungen für den Versand per Telemail.
 */
@Getter
@Setter
public class DtoTelemail {
	private boolean telemail;
	/** Wartezeit in Sekunden. */
	private int timeout;
}
