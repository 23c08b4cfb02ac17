package com.cg.cgsw.communication.mail;

import java.io.File;

/**
 * Das Mailprogramm Telemail des Rechners.
 */
public class Telemail {

	private static final String[] PROGRAM_NAMES = { "telemail", "Telemail.exe", "telemail.exe" };

	/** Wartezeit auf Telemail in Sekunden. */
	private final int timeout;

	/**
	 * @param timeout Wartezeit auf Telemail in Sekunden
	 */
	public Telemail(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * @return true, wenn das Programm Telemail im Suchpfad des Rechners liegt
	 */
	public boolean isTelemailInstalled() {
		String path = System.getenv("PATH");
		if (path == null) {
			return false;
		}
		for (String dir : path.split(File.pathSeparator)) {
			for (String name : PROGRAM_NAMES) {
				if (new File(dir, name).canExecute()) {
					return true;
				}
			}
		}
		return false;
	}
}
