package com.cg.cgsw.domain.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Meldungs- und Abfragedialoge in den Farben des Benutzerprofils.
 * <p>
 * Der Konstruktor zeigt die Meldung sofort modal an und kehrt erst zurück, wenn der Benutzer
 * den Dialog geschlossen hat. Abfragen laufen über {@link #getConfirmDialog}.
 */
public class OptionPane extends JOptionPane {

	private static final long serialVersionUID = -2409313526513702457L;

	/** Farben des Benutzerprofils, Eintrag 2 ist die Hintergrundfarbe. */
	private static Color[] colors;

	/**
	 * Zeigt eine Meldung sofort als modalen Dialog an.
	 * 
	 * @param message
	 *            der Text oder eine Komponente
	 * @param title
	 *            der Titel des Dialogs
	 * @param messageType
	 *            ERROR_MESSAGE, INFORMATION_MESSAGE, WARNING_MESSAGE, QUESTION_MESSAGE oder
	 *            PLAIN_MESSAGE; jeder andere Wert zeigt die Meldung ohne Symbol
	 */
	public OptionPane(final Object message, final String title, final int messageType) {
		super(message, toMessageType(messageType));
		showDialog(this, getActiveWindow(), title);
	}

	/**
	 * Stellt eine Frage mit den Schaltflächen des Optionstyps.
	 * 
	 * @param parent
	 *            die Komponente, über der der Dialog erscheint, oder null
	 * @param message
	 *            der Text oder eine Komponente
	 * @param title
	 *            der Titel des Dialogs
	 * @param optionType
	 *            YES_NO_OPTION, YES_NO_CANCEL_OPTION oder OK_CANCEL_OPTION
	 * @return der Index der gewählten Schaltfläche (YES_OPTION/OK_OPTION, NO_OPTION,
	 *         CANCEL_OPTION) oder CLOSED_OPTION, wenn der Dialog ohne Auswahl geschlossen wurde
	 */
	public static int getConfirmDialog(final Component parent, final Object message, final String title,
			final int optionType) {
		final JOptionPane pane = new JOptionPane(message, QUESTION_MESSAGE, optionType);
		showDialog(pane, parent, title);
		final Object value = pane.getValue();
		if (value instanceof Integer) {
			return ((Integer) value).intValue();
		}
		return CLOSED_OPTION;
	}

	/**
	 * Setzt die Farben des Benutzerprofils für alle folgenden Dialoge.
	 * 
	 * @param colors
	 *            die Farben; Eintrag 2 ist der Hintergrund
	 */
	public static void setColors(final Color[] colors) {
		OptionPane.colors = colors;
	}

	private static void showDialog(final JOptionPane pane, final Component parent, final String title) {
		pane.setLocale(Locale.GERMAN);
		pane.updateUI();
		if (colors != null && colors[2] != null) {
			setBackground(pane, colors[2]);
		}
		final JDialog dialog = pane.createDialog(parent, title);
		dialog.setVisible(true);
		dialog.dispose();
	}

	private static void setBackground(final Container container, final Color color) {
		container.setBackground(color);
		for (final Component component : container.getComponents()) {
			if (component instanceof JPanel) {
				setBackground((Container) component, color);
			}
		}
	}

	private static int toMessageType(final int messageType) {
		switch (messageType) {
			case ERROR_MESSAGE:
			case INFORMATION_MESSAGE:
			case WARNING_MESSAGE:
			case QUESTION_MESSAGE:
			case PLAIN_MESSAGE:
				return messageType;
			default:
				return PLAIN_MESSAGE;
		}
	}

	private static Component getActiveWindow() {
		return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
	}
}
