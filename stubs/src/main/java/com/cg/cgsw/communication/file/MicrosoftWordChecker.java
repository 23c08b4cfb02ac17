// Stand-in for the check for the word processor on the host (Microsoft Word): any program the desktop opens documents with counts.
package com.cg.cgsw.communication.file;

import java.awt.Desktop;
import java.io.File;

/**
 * Prüft, ob eine Textverarbeitung für den Serienbrief vorhanden ist: der Desktop kann Dateien mit
 * seinem Standardprogramm öffnen oder xdg-open ist vorhanden.
 */
public class MicrosoftWordChecker {

	/**
	 * @return true, wenn Dokumente mit einem Programm des Desktops geöffnet werden können
	 */
	public boolean isWordInstalled() {
		if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			return true;
		}
		String path = System.getenv("PATH");
		if (path == null) {
			return false;
		}
		for (String dir : path.split(File.pathSeparator)) {
			if (new File(dir, "xdg-open").canExecute()) {
				return true;
			}
		}
		return false;
	}
}
