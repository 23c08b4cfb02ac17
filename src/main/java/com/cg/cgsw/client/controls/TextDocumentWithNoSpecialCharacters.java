package com.cg.cgsw.client.controls;

import java.awt.Toolkit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This class overrides the PlainDocument in order to return a TextDocument with
 * max length and without special characters
 * 
 */
public class TextDocumentWithNoSpecialCharacters extends PlainDocument {

	private static final long serialVersionUID = -4124186875675318235L;
	private JTextField jtTxt = null;
	private int lenght = 0;
	private Pattern noSpecialCharacters;

	public TextDocumentWithNoSpecialCharacters(final JTextField txt, final int len) {
		this.jtTxt = txt;
		lenght = len;
		// Only ASCII letters and digits are allowed, so umlauts, spaces and punctuation are
		// rejected. An empty string matches.
		noSpecialCharacters = Pattern.compile("[A-Za-z0-9]*");
	}

	@Override
	public void insertString(final int offset, final String s, final AttributeSet attributeSet)
			throws BadLocationException {

		// The limit is checked against the existing text plus s.
		if (jtTxt.getText().length() + s.length() <= lenght) {
			final Matcher matcher = noSpecialCharacters.matcher(s);
			if (matcher.matches()) {
				super.insertString(offset, s, attributeSet);
			} else {
				Toolkit.getDefaultToolkit().beep();
			}
		} else {
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
