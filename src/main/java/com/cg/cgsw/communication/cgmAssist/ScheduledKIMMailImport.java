/*
 * Fetches incoming KIM mails through KIMConnector on its own daemon thread. The first fetch comes
 * 30 seconds after start, and each later one 120 seconds after the previous fetch ends.
 */
package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.utilities.logger.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holt regelmäßig die eingegangenen KIM-Mails (Quittungen) ab.
 */
public class ScheduledKIMMailImport {

	private static final int FIRST_CHECK_SECONDS = 30;
	private static final int CHECK_SECONDS = 120;

	private ScheduledExecutorService scheduler;

	/**
	 * Startet das Abholen nach einer halben Minute und danach alle zwei Minuten.
	 */
	public synchronized void startCheckingForIncomingMails() {
		// A repeated start is ignored, so only one fetch thread exists per instance.
		if (scheduler != null) {
			return;
		}
		scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
			final Thread thread = new Thread(runnable, "kim-import");
			thread.setDaemon(true);
			return thread;
		});
		scheduler.scheduleWithFixedDelay(() -> {
			// The catch keeps the fetch schedule running, because a runtime exception escaping the
			// task would cancel every later fetch.
			try {
				KIMConnector.getInstance().receiveMails();
			} catch (final RuntimeException e) {
				Logger.getInstance().error(this, "KIM-Mails nicht abgeholt", e);
			}
		}, FIRST_CHECK_SECONDS, CHECK_SECONDS, TimeUnit.SECONDS);
	}
}
