// Stand-in for the day-password check, whose rule is not available: every day password is refused.
package com.cg.cgsw.client.controls;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Modaler Dialog zur Eingabe des Tageskennworts. Der Dialog wird im Konstruktor
 * angezeigt; nach dem Schließen liefert {@link #getResult()}, ob ein gültiges
 * Tageskennwort eingegeben wurde.
 * <p>
 * Die Regel, nach der das Tageskennwort gebildet wird, ist nicht verfügbar,
 * daher wird keine Eingabe als gültig angenommen. Der Debugmodus ist nur über den
 * Startparameter ohne Tageskennwort erreichbar.
 */
public class CustomDayPasswordDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = -1825790364581232264L;

	/** Standardtext über dem Eingabefeld. */
	private static final String DEFAULT_MESSAGE = "Bitte geben Sie das aktuelle Tageskennwort ein.";

	private final JPasswordField txtPassword = new JPasswordField(20);

	private final JLabel lblError = new JLabel(" ");

	/** Ergebnis der Prüfung; bleibt false, wenn der Dialog abgebrochen oder geschlossen wird. */
	private boolean result = false;

	/** Zeigt den Dialog mit dem Standardtext. */
	public CustomDayPasswordDialog() {
		this(DEFAULT_MESSAGE);
	}

	/**
	 * Zeigt den Dialog mit einem eigenen Text.
	 * 
	 * @param message der Text über dem Eingabefeld (auch HTML).
	 */
	public CustomDayPasswordDialog(String message) {
		setTitle("Tageskennwort");
		setModalityType(ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);

		JPanel pnlInput = new JPanel(new GridLayout(3, 1, 0, 6));
		pnlInput.setBorder(BorderFactory.createEmptyBorder(12, 12, 6, 12));
		pnlInput.add(new JLabel(message));
		pnlInput.add(txtPassword);
		lblError.setForeground(Color.red);
		pnlInput.add(lblError);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton btnOk = new JButton("OK");
		btnOk.setActionCommand("btnOk");
		btnOk.addActionListener(this);
		JButton btnCancel = new JButton("Abbrechen");
		btnCancel.setActionCommand("btnCancel");
		btnCancel.setMnemonic(KeyEvent.VK_A);
		btnCancel.addActionListener(this);
		pnlButtons.add(btnOk);
		pnlButtons.add(btnCancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pnlInput, BorderLayout.CENTER);
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(btnOk);

		pack();
		setLocationRelativeTo(null);
		// Modal: returns only after the dialog has been closed.
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if ("btnOk".equals(e.getActionCommand())) {
			char[] password = txtPassword.getPassword();
			result = isValidDayPassword(password);
			Arrays.fill(password, ' ');
			if (result) {
				dispose();
			} else {
				lblError.setText("Das Tageskennwort ist nicht gültig.");
				txtPassword.setText("");
				txtPassword.requestFocusInWindow();
			}
		} else {
			result = false;
			dispose();
		}
	}

	/**
	 * Prüft das Tageskennwort. Ohne die Regel des Tageskennworts gibt es kein
	 * gültiges.
	 * 
	 * @param password die Eingabe.
	 * @return immer false.
	 */
	private boolean isValidDayPassword(char[] password) {
		return false;
	}

	/**
	 * @return true, wenn ein gültiges Tageskennwort eingegeben wurde.
	 */
	public boolean getResult() {
		return result;
	}
}
