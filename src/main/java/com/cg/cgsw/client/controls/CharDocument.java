package com.cg.cgsw.client.controls;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Textfeld-Dokument, das keine Zahlen akzeptiert und die Länge begrenzt.
 * 
 */
public class CharDocument extends PlainDocument {
	private static final long serialVersionUID = -8809634807384610994L;
	/**
	 * Instanz von zum Textfeld.
	 */
	private JTextField jtTxt = null;
	int lenght = 0;

	/** Konstruktor.
	 * 
	 * @param txt
	 * @param len
	 */
	public CharDocument(JTextField txt, int len) {
		this.jtTxt = txt;
		this.lenght = len;
	}

	@Override
	public void insertString(int offset, String s, AttributeSet attributeSet) throws BadLocationException {
		// The limit is checked against the field's current text, so jtTxt must be the field that
		// uses this document.
		if (jtTxt.getText().toString().length() < lenght) {
			//Wenn sich die Länge des Textfeldes innerhalb von "lenght" bewegt
			try {
				//Ist die Eingabe eine Zahl, wird sie abgewiesen
				Integer.parseInt(s);
				// Only input that parses whole as an int is refused, for example "5" or a pasted
				// "123"; "a1" is inserted.
				Toolkit.getDefaultToolkit().beep();
				//Wenn keine Zahl, dann wird das Zeichen angezeigt
			} catch (Exception e) {
				super.insertString(offset, s, attributeSet);
			}
			//Wenn die Länge des Textfeldes "lenght" erreicht, wird ab da ein Piepton erzeugt
		} else {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
