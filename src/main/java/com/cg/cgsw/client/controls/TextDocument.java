package com.cg.cgsw.client.controls;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * overwrites the PlainDocument to give back a TextDocument with max lenght
 * lenght
 * 
 */
public class TextDocument extends PlainDocument {

	private static final long serialVersionUID = -4124186875675318235L;
	private JTextField jtTxt = null;
	int lenght = 0;

	public TextDocument(final JTextField txt, final int len) {
		this.jtTxt = txt;
		lenght = len;
	}

	@Override
	public void insertString(final int offset, final String s, final AttributeSet attributeSet)
			throws BadLocationException {

		// Input is accepted while the field holds fewer than lenght characters; a
		// multi-character insert is cut to the remaining room. A length of 0 rejects everything.
		if (jtTxt.getText().toString().length() < lenght) {
			final int room = lenght - jtTxt.getText().toString().length();
			super.insertString(offset, s != null && s.length() > room ? s.substring(0, room) : s, attributeSet);
		} else {
			Toolkit.getDefaultToolkit().beep();
		}

	}
}
