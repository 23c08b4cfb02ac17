/*
 * Handles every button of SentryDemoView, choosing the action by comparing the event source with
 * the view's button getters. The actions go through the shared SentryConnector: an uncaught
 * exception, an explicitly captured one, a timed transaction, and a span inside a transaction. The
 * save button hands back to the view's saveSettings.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.sentry.SentryConnector;

import io.sentry.ISpan;
import io.sentry.ITransaction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * The Class SentryDemoController.
 * 
 */
public class SentryDemoController implements ActionListener {

	/** The view. */
	SentryDemoView view;

	/**
	 * @param view the view whose buttons are handled
	 */
	public SentryDemoController(SentryDemoView view) {
		super();
		this.view = view;
	}

	/** {@inheritDoc} */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Identity comparison works because the view returns the same button instances it
		// registered this controller on.
		if (e.getSource() == view.getBtnSendUnhandledException()) {
			// Not caught here, so it propagates out of the listener to the event dispatch thread's
			// handling of uncaught exceptions.
			throw new IllegalArgumentException("test: throwing an unexpected exception");
		}
		else if (e.getSource() == view.getBtnSendSpan()) {
			sendSpan();
		}
		else if (e.getSource() == view.getBtnSendCustomException()) {
			SentryConnector.getInstance().captureException(new IllegalArgumentException("this was expected"),
											               "Expected Exception sent with 'captureException'");
		}
		else if (e.getSource() == view.getBtnSendTransaction()) {
			sendTransaction();
		}
		else if (e.getSource() == view.getBtnSave()) {
			view.saveSettings();
		}
	}
	
	/**
	 * Sends a demo transaction to Sentry.
	 */
	private void sendTransaction() {
		ITransaction transaction = SentryConnector.getInstance().startTransaction("DMP-Assist Demo Transaction", "actionPerformed Button clicked");
		try {
			// The two-second sleep gives the transaction at least that duration; the tag is set
			// only when startTransaction returned a non-null transaction.
			Thread.sleep(2000);
            if (transaction != null) {
                transaction.setTag("testtag", "1");
            }
		} catch (InterruptedException ex) {
		    // restore the interrupt flag
			Thread.currentThread().interrupt();
		}
		SentryConnector.getInstance().finishTransaction(transaction);	    
		// Shown after the transaction is finished, whether or not the sleep was interrupted.
		JOptionPane.showMessageDialog(view, "Transaction operation completed successfully", "Span Demo", JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Sends a demo transaction with a span to Sentry.
	 */
	private void sendSpan() {
		ITransaction transaction = SentryConnector.getInstance().startTransaction("DMP-Assist Demo Span", "actionPerformed Button clicked");

		// The span starts after the transaction and is finished before it, so the span's lifetime
		// lies within the transaction's.
		ISpan span = SentryConnector.getInstance().startSpan("DMP-Assist Demo Start Span", "actionPerformed Button clicked");
		try {
		    // Simulate a long operation
		    Thread.sleep(2000);
		} catch (InterruptedException ex) {
		    // restore the interrupt flag
			Thread.currentThread().interrupt();
		}
		SentryConnector.getInstance().finishSpan(span);	    

		SentryConnector.getInstance().finishTransaction(transaction);
		JOptionPane.showMessageDialog(view, "Span operation completed successfully", "Span Demo", JOptionPane.INFORMATION_MESSAGE);
	}
}
