package com.cg.cgsw.communication.help;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

/**
 * Die Hilfe des Programms.
 * <p>
 * Ein Hilfethema wird über seinen Schlüssel aus der Hilfedatei
 * ({@link EPathManager#PATH_CLIENT_HELP}) gelesen und in einem eigenen Fenster angezeigt, entweder
 * über eine Hilfe-Schaltfläche ({@link #enableHelp}) oder über die Taste F1 in einem Fenster
 * ({@link #enableHelpKey}).
 */
public final class Help {

	/** Die Taste, die die Hilfe eines Fensters öffnet. */
	private static final KeyStroke HELP_KEY = KeyStroke.getKeyStroke("F1");

	private static final String HELP_ACTION = "HELP";

	private static Help instance;

	/** Liest die Hilfetexte. */
	private final IResourceReader helpReader = new ResourceReader(EPathManager.PATH_CLIENT_HELP);

	private Help() {
	}

	/**
	 * @return die einzige Instanz der Hilfe
	 */
	public static synchronized Help getInstance() {
		if (instance == null) {
			instance = new Help();
		}
		return instance;
	}

	/**
	 * Die Schaltfläche öffnet beim Klick das Hilfethema.
	 * 
	 * @param button
	 *            die Hilfe-Schaltfläche oder der Menüeintrag
	 * @param helpId
	 *            der Schlüssel des Hilfethemas
	 */
	public void enableHelp(final AbstractButton button, final String helpId) {
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				showHelp(helpId);
			}
		});
	}

	/**
	 * Die Taste F1 öffnet das Hilfethema, gleich welche Komponente im Fenster den Fokus hat.
	 * 
	 * @param component
	 *            meist die Root-Pane des Fensters
	 * @param helpId
	 *            der Schlüssel des Hilfethemas
	 */
	public void enableHelpKey(final JComponent component, final String helpId) {
		component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(HELP_KEY, HELP_ACTION);
		component.getActionMap().put(HELP_ACTION, new AbstractAction() {
			private static final long serialVersionUID = -6330364101935331478L;

			@Override
			public void actionPerformed(final ActionEvent e) {
				showHelp(helpId);
			}
		});
	}

	/**
	 * Zeigt das Hilfethema in einem nicht modalen Fenster über dem aktiven Fenster.
	 */
	private void showHelp(final String helpId) {
		final String text = helpReader.getValue(helpId);
		final Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();

		final JEditorPane txpHelp = new JEditorPane();
		txpHelp.setContentType(text.trim().toLowerCase().startsWith("<html") ? "text/html" : "text/plain");
		txpHelp.setText(text);
		txpHelp.setEditable(false);
		txpHelp.setCaretPosition(0);

		final JDialog dialog = new JDialog(owner, "Hilfe");
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		final JButton btnClose = new JButton("Schließen");
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				dialog.dispose();
			}
		});
		final JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(btnClose);

		final JScrollPane scrHelp = new JScrollPane(txpHelp);
		scrHelp.setPreferredSize(new Dimension(500, 350));
		final JPanel pnlContent = new JPanel(new BorderLayout());
		pnlContent.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		pnlContent.add(scrHelp, BorderLayout.CENTER);
		pnlContent.add(pnlButtons, BorderLayout.SOUTH);
		dialog.setContentPane(pnlContent);
		dialog.getRootPane().setDefaultButton(btnClose);

		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
	}
}
