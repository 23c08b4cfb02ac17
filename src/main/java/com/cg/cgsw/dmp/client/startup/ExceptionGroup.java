package com.cg.cgsw.dmp.client.startup;

import com.cg.cgsw.dmp.client.utlis.ExceptionHandler;

/**
 * Thread-Gruppe, in der der {@link Launcher} die Ansichten startet. Eine Ausnahme, die ein Thread
 * der Gruppe nicht selbst behandelt, geht an den {@link ExceptionHandler}: sie wird protokolliert,
 * dem Anwender gemeldet und an Sentry gesendet.
 */
public class ExceptionGroup extends ThreadGroup {

	public ExceptionGroup() {
		super("ExceptionGroup");
	}

	/**
	 * Ein Error wird in eine Exception verpackt, weil der ExceptionHandler nur Exceptions nimmt.
	 */
	@Override
	public void uncaughtException(final Thread thread, final Throwable throwable) {
		final Exception exception = throwable instanceof Exception ? (Exception) throwable : new Exception(throwable);
		ExceptionHandler.showExcpetion(this, exception);
	}
}
