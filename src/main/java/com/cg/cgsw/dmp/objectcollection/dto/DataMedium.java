package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Ein erstellter Datenträger (Versandpaket) eines DMP-Moduls: die verschlüsselte
 * XKM-Datei und die zugehörige IDX-Datei im Versandvorbereitungsordner.
 */
@Getter
@AllArgsConstructor
public class DataMedium {
	private EDmpModule dmpModule;
	private String xkmFilename;
	private String idxFilename;
}
