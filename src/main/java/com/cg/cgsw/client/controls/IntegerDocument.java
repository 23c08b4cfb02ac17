package com.cg.cgsw.client.controls;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Accepts only text that parses as a long, and only while the field's text is shorter than lenght.
 */
public class IntegerDocument extends PlainDocument {

	private static final long serialVersionUID = 3163950451319919609L;
	private JTextField jtTxt = null;
	int lenght = 0;

	public IntegerDocument(JTextField txt, int len) {
		super();
		jtTxt = txt;
		lenght = len;
	}

	/**
	 * Leaves lenght at 0, so every insert is rejected with a beep.
	 */
	public IntegerDocument(JTextField txt) {
		super();
		jtTxt = txt;
	}

	public void insertString(int offset, String s, AttributeSet attributeSet)
			throws BadLocationException {
		// The limit is checked against the field's current text, and the whole inserted string is
		// parsed, so a pasted "123" is accepted in one step; it is cut to the remaining room.
		if (jtTxt.getText().toString().length() < lenght) {
			try {
				Long.parseLong(s);
			} catch (Exception ex) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			final int room = lenght - jtTxt.getText().toString().length();
			super.insertString(offset, s.length() > room ? s.substring(0, room) : s, attributeSet);
		} else
			Toolkit.getDefaultToolkit().beep();
	}

}
