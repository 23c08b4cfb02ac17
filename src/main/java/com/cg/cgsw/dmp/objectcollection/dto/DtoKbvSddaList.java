package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.Getter;
import lombok.Setter;

/**
 * Eine Datenannahmestelle in der Auswahlliste.
 */
@Getter
@Setter
public class DtoKbvSddaList {
	private String sddaId;
	private String ikNumber;
	private String name;
	/** Die Module, für die die Stelle Daten annimmt. */
	private String modules;
}
