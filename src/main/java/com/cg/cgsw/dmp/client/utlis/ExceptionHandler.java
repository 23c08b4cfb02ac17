/*
 * Reports a failed operation: logs the exception, shows a fixed support message in an error dialog
 * whose title is read from the message reader of a shared ViewInitialization, then hands the
 * exception to SentryConnector tagged with the caller's simple class name.
 */
package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

import javax.swing.JOptionPane;

/**
 * Klasse zum Verarbeiten der Exceptions
 */
public class ExceptionHandler {
	/**
	 * ViewInitialization.
	 */
	private static ViewInitialization viewinit;

	public static void showExcpetion(Object objClass, Exception exc) {
		String message = null;
		String infoTitel;

		Logger.getInstance().error(objClass, exc.getMessage(), exc);

		message = "Der Vorgang konnte nicht durchgeführt werden.\n"
				+ "Bitte kontaktieren Sie Ihren Support.";

		infoTitel = getViewinit().getMessagereader().getValue("ERROR");

		new OptionPane(message, infoTitel, JOptionPane.ERROR_MESSAGE);
		SentryConnector.getInstance().captureException(exc, objClass.getClass().getSimpleName());
	}

	/**
	 * Creates the shared instance on its first use and returns the same one on every later call.
	 */
	public static ViewInitialization getViewinit() {
		// if viewinit is null, create a new instance
		if (viewinit == null) {
			viewinit = new ViewInitialization();
		}
		return viewinit;
	}
}
