package com.cg.cgsw.domain.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Modaler Fortschrittsdialog, der angezeigt wird, solange eine Hintergrundaufgabe läuft.
 * <p>
 * Der Aufrufer startet die Aufgabe, zeigt dann den Dialog mit {@link #setVisible(boolean)} an
 * und schließt ihn am Ende der Aufgabe mit {@link #close()}. Ohne {@link #updatePercent(int, int)}
 * läuft der Balken unbestimmt.
 */
public class ProgressBarDialog extends JDialog {

	private static final long serialVersionUID = 6083517216733364021L;

	/** Der Fortschrittsbalken. */
	protected final JProgressBar progressBar = new JProgressBar();

	/** Der Meldungstext über dem Balken. */
	protected final JLabel lblMessage = new JLabel();

	/** Wird gesetzt, sobald der Dialog geschlossen wurde; danach wird er nicht mehr angezeigt. */
	private volatile boolean closed;

	/**
	 * Erzeugt den Dialog, ohne ihn anzuzeigen.
	 * 
	 * @param title
	 *            der Titel des Dialogs
	 * @param message
	 *            der Text über dem Fortschrittsbalken
	 */
	public ProgressBarDialog(final String title, final String message) {
		super((Frame) null, title, true);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);

		lblMessage.setText(message);
		progressBar.setIndeterminate(true);
		progressBar.setPreferredSize(new Dimension(320, 20));

		final JPanel panel = new JPanel(new BorderLayout(0, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		panel.add(lblMessage, BorderLayout.NORTH);
		panel.add(progressBar, BorderLayout.CENTER);
		setContentPane(panel);

		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Zeigt den Fortschritt als Prozentwert. Darf aus der Hintergrundaufgabe aufgerufen werden.
	 * 
	 * @param current
	 *            der Index des gerade bearbeiteten Eintrags, beginnend bei 0
	 * @param total
	 *            die Anzahl aller Einträge
	 */
	public void updatePercent(final int current, final int total) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				progressBar.setIndeterminate(false);
				progressBar.setStringPainted(true);
				progressBar.setMaximum(100);
				progressBar.setValue(total > 0 ? (current + 1) * 100 / total : 100);
			}
		});
	}

	/**
	 * Schließt den Dialog und gibt ihn frei. Ein modal angezeigter Dialog kehrt damit aus
	 * {@link #setVisible(boolean)} zurück.
	 */
	public void close() {
		closed = true;
		if (SwingUtilities.isEventDispatchThread()) {
			setVisible(false);
			dispose();
		} else {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					setVisible(false);
					dispose();
				}
			});
		}
	}

	/**
	 * Ein bereits geschlossener Dialog wird nicht wieder angezeigt, damit eine schon beendete
	 * Aufgabe den Aufrufer nicht in einem modalen Dialog festhält.
	 */
	@Override
	public void setVisible(final boolean visible) {
		if (!visible) {
			closed = true;
		} else if (closed) {
			return;
		}
		super.setVisible(visible);
	}
}
