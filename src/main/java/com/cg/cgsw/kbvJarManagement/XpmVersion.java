package com.cg.cgsw.kbvJarManagement;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Das KBV-Prüfmodul (XPM), das für eine Dokumentation gilt: Modul, DMP-Version der Dokumentation und
 * die Endung, die die Versanddateien dieser Version tragen.
 */
@Getter
@AllArgsConstructor
public class XpmVersion {

	/**
	 * Endung der Versanddateien. Dokumentationen vor der Version V5 werden in Dateien ohne Endung
	 * versandt, V5-Dokumentationen in Dateien mit der Endung "_V5"; beide werden getrennt verpackt.
	 */
	public enum FileNameEnding {
		NONE(""),
		V5("_V5");

		private final String ending;

		FileNameEnding(String ending) {
			this.ending = ending;
		}

		public String getEnding() {
			return ending;
		}
	}

	private final EDmpModule module;
	/** DMP-Version der Dokumentation, z.B. "V5". */
	private final String dmpVersion;
	private final FileNameEnding fileNameEnding;
}
