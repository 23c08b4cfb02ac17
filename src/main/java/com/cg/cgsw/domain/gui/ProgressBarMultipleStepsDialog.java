package com.cg.cgsw.domain.gui;

import java.util.function.Consumer;

import com.cg.cgsw.utilities.process.ProgressBarStateNotifier;

/**
 * Fortschrittsdialog für eine Aufgabe aus mehreren Schritten.
 * <p>
 * Jede Meldung über {@link ProgressBarStateNotifier#update(String)} rückt den Balken um einen
 * Schritt vor und zeigt den gemeldeten Text an.
 */
public class ProgressBarMultipleStepsDialog extends ProgressBarDialog {

	private static final long serialVersionUID = -4625069140325848913L;

	/** Empfängt die Zustandsmeldungen der laufenden Aufgabe. */
	private final Consumer<String> stateListener = new Consumer<String>() {
		@Override
		public void accept(final String state) {
			nextStep(state);
		}
	};

	/**
	 * Erzeugt den Dialog, ohne ihn anzuzeigen.
	 * 
	 * @param title
	 *            der Titel des Dialogs
	 * @param message
	 *            der Text vor dem ersten Schritt
	 * @param steps
	 *            die Anzahl der Schritte
	 */
	public ProgressBarMultipleStepsDialog(final String title, final String message, final int steps) {
		super(title, message);
		progressBar.setIndeterminate(false);
		progressBar.setStringPainted(true);
		progressBar.setMinimum(0);
		progressBar.setMaximum(steps);
		progressBar.setValue(0);
		ProgressBarStateNotifier.addListener(stateListener);
	}

	/**
	 * Rückt einen Schritt vor; läuft im Event-Dispatch-Thread.
	 */
	private void nextStep(final String state) {
		progressBar.setValue(Math.min(progressBar.getValue() + 1, progressBar.getMaximum()));
		if (state != null) {
			lblMessage.setText(state);
			if (getWidth() < getPreferredSize().width) {
				pack();
				setLocationRelativeTo(null);
			}
		}
	}

	@Override
	public void close() {
		ProgressBarStateNotifier.removeListener(stateListener);
		super.close();
	}
}
