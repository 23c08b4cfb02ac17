package com.cg.cgsw.utilities.system;

import com.cg.cgsw.utilities.logger.Logger;

/**
 * Beendet das Programm.
 */
public final class SystemExitHandler {

	private SystemExitHandler() {
	}

	/**
	 * Schreibt den Status in den Trace und beendet die JVM.
	 *
	 * @param status 0 bei regulärem Ende, sonst ein Fehlerstatus
	 */
	public static void exit(final int status) {
		Logger.getInstance().info(SystemExitHandler.class, "Program exit with status " + status);
		System.exit(status);
	}
}
