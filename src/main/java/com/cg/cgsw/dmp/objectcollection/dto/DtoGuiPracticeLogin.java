package com.cg.cgsw.dmp.objectcollection.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Eine Praxis in der Praxisauswahl der Anmeldung. Die Auswahlliste zeigt sie als
 * "BSNR - Name".
 */
@Getter
@AllArgsConstructor
public class DtoGuiPracticeLogin {
	private static final String SEPARATOR = " - ";

	private String bsnr;
	private String name;

	/**
	 * @param entry Eintrag der Auswahlliste ("BSNR - Name")
	 * @return die Betriebsstättennummer des Eintrags
	 */
	public static String extractBSNR(String entry) {
		int end = entry.indexOf(SEPARATOR);
		return (end < 0 ? entry : entry.substring(0, end)).trim();
	}

	@Override
	public String toString() {
		return bsnr + SEPARATOR + name;
	}
}
