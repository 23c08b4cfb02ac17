package com.cg.cgsw.utilities.process;

import com.cg.cgsw.utilities.logger.Logger;

import java.io.IOException;
import java.util.List;

/**
 * Startet externe Programme, ohne auf ihr Ende zu warten.
 */
public final class ProcessManager {

	private ProcessManager() {
	}

	/**
	 * Startet ein Programm.
	 *
	 * @param source  der Aufrufer (für den Trace)
	 * @param program der Pfad des Programms
	 * @throws IOException wenn das Programm nicht gestartet werden kann
	 */
	public static void startProcess(final Object source, final String program) throws IOException {
		Logger.getInstance().info(source, "Start process: " + program);
		new ProcessBuilder(program).start();
	}

	/**
	 * Startet ein Kommando. Ein Fehler beim Start wird nur in den Trace geschrieben.
	 *
	 * @param source      der Aufrufer (für den Trace)
	 * @param commandList das Programm und seine Argumente
	 */
	public static void startProcess(final Object source, final List<String> commandList) {
		Logger.getInstance().info(source, "Start process: " + commandList);
		try {
			new ProcessBuilder(commandList).start();
		} catch (final IOException e) {
			Logger.getInstance().error(source, "Could not start process: " + commandList, e);
		}
	}
}
