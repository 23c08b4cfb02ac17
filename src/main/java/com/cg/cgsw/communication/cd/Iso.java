package com.cg.cgsw.communication.cd;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/**
 * Übergabe eines ISO-Abbilds an ein externes Brennprogramm.
 */
public class Iso {

	/**
	 * Öffnet das ISO-Abbild mit dem Programm, das das Betriebssystem dafür vorsieht.
	 *
	 * @param isoFile das ISO-Abbild
	 * @throws IOException wenn die Datei fehlt oder kein Programm sie öffnen kann
	 */
	public void openIso(final File isoFile) throws IOException {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			throw new IOException("Kein Programm zum Öffnen von " + isoFile + " vorhanden");
		}
		Desktop.getDesktop().open(isoFile);
	}
}
