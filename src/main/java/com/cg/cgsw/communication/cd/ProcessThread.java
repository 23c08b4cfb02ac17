/*
 * Waits on a daemon thread, which never keeps the JVM alive, for a process to end and logs its
 * exit code.
 */
package com.cg.cgsw.communication.cd;

import com.cg.cgsw.utilities.logger.Logger;

/**
 * Wartet im Hintergrund auf das Ende eines Prozesses und protokolliert seinen Rückgabewert.
 */
public class ProcessThread extends Thread {

	private final Process process;

	public ProcessThread(final Process process) {
		super("cdrecord-process");
		setDaemon(true);
		this.process = process;
	}

	@Override
	public void run() {
		try {
			Logger.getInstance().info(this, "Prozess beendet mit " + process.waitFor());
		} catch (InterruptedException e) {
			Logger.getInstance().warn(this, "Warten auf den Prozess unterbrochen", e);
			// Restores the interrupt flag that catching the exception cleared.
			Thread.currentThread().interrupt();
		}
	}
}
