/*
 * Checks the connect service on its own daemon thread, right away and then five minutes after each
 * check ends. Without an initialized assist connection it reports NOT_INIZIALIZED. Otherwise it
 * asks CgmConnectConnector whether the service is alive. An OK answer reports OK, signals the
 * first success once and fetches KV-Connect mails. Status and tooltip go to the single listener,
 * tagged with CgmConnectConnector as the source.
 */
package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.utilities.logger.Logger;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Prüft regelmäßig, ob der Connect-Dienst erreichbar ist, und meldet den Status. Solange er erreichbar ist,
 * werden bei jeder Prüfung die eingegangenen KV-Connect-Mails abgeholt.
 */
public class ScheduledConnectIsAliveChecker {

	private static final int CHECK_MINUTES = 5;

	private final CgmAssistConnector cgmAssistConnector;

	/**
	 * Optional; when it is null, status and first-success messages are dropped, but mails are
	 * still fetched.
	 */
	private IStatusbarCommunication listener;

	/**
	 * Set on the first OK answer, so cgmConnectSuccessfullyInitializied reaches the listener once
	 * per checker.
	 */
	private boolean initialized;

	private ScheduledExecutorService scheduler;

	public ScheduledConnectIsAliveChecker(final CgmAssistConnector cgmAssistConnector) {
		this.cgmAssistConnector = cgmAssistConnector;
	}

	/**
	 * @param listener erhält Status und Hinweise zum Connect-Dienst
	 */
	public void setListener(final IStatusbarCommunication listener) {
		this.listener = listener;
	}

	/**
	 * Startet die Prüfung sofort und danach alle fünf Minuten.
	 */
	public synchronized void startScheduleTask() {
		// A repeated start is ignored, so each checker runs one scheduler thread.
		if (scheduler != null) {
			return;
		}
		scheduler = Executors.newSingleThreadScheduledExecutor(runnable -> {
			final Thread thread = new Thread(runnable, "connect-alive");
			thread.setDaemon(true);
			return thread;
		});
		// The catch keeps the schedule alive, because an exception escaping a scheduled task stops
		// all later runs.
		scheduler.scheduleWithFixedDelay(() -> {
			try {
				check();
			} catch (final RuntimeException e) {
				Logger.getInstance().error(this, "Prüfung des Connect-Dienstes fehlgeschlagen", e);
			}
		}, 0, CHECK_MINUTES, TimeUnit.MINUTES);
	}

	private void check() {
		if (!cgmAssistConnector.isInitialized()) {
			report(IStatusbarCommunication.Status.NOT_INIZIALIZED, "Keine Verbindung zum Assist-Dienst.");
			return;
		}
		final int returnCode = CgmConnectConnector.getInstance().checkIsAlive((answer, err, callid) -> {
			if (err == DPReturnCodeResolver.OK) {
				alive();
			} else {
				report(IStatusbarCommunication.Status.ERROR, "Der Connect-Dienst ist nicht erreichbar."
						+ "<br><br>Fehler-Code: " + DPReturnCodeResolver.resolveDpReturnCode(err));
			}
		});
		// This is a second error path: the request could not be placed at all, as opposed to a
		// failed answer in the callback.
		if (returnCode != DPReturnCodeResolver.OK) {
			report(IStatusbarCommunication.Status.ERROR, "Der Connect-Dienst konnte nicht abgefragt werden."
					+ "<br><br>Fehler-Code: " + DPReturnCodeResolver.resolveDpReturnCode(returnCode));
		}
	}

	private void alive() {
		report(IStatusbarCommunication.Status.OK, "Verbindung zum Connect-Dienst erfolgreich hergestellt.");
		if (!initialized) {
			initialized = true;
			Logger.getInstance().info(this, "Connect-Dienst ist erreichbar");
			if (listener != null) {
				listener.cgmConnectSuccessfullyInitializied();
			}
		}
		// Runs on every successful check, so mails are fetched about every five minutes while the
		// service is reachable.
		KvConnectConnector.getInstance().receiveMails();
	}

	private void report(final IStatusbarCommunication.Status status, final String message) {
		if (listener != null) {
			listener.setStatus(CgmConnectConnector.class, status);
			listener.setTooltip(CgmConnectConnector.class, message);
		}
	}
}
