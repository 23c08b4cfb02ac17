package com.cg.cgsw.client.controls;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The Class NumericDocument.
 * 
 */
public class NumericDocument extends PlainDocument {

	private static final long serialVersionUID = -423265836515470533L;
	private JTextField jtTxt = null;
	/**
	 * Default limit when no length is given.
	 */
	private int length = 500;

	/**
	 * Instantiates a new numeric document.
	 * 
	 * @param txt
	 *            the txt
	 */
	public NumericDocument(final JTextField txt) {
		this.jtTxt = txt;
	}

	public NumericDocument(final JTextField txt, final int length) {
		this(txt);
		this.length = length;
	}

	@Override
	public void insertString(final int offset, final String s, final AttributeSet attributeSet)
			throws BadLocationException {

		// The limit is checked against the text already in the field; a longer insert is cut to the
		// remaining room. Past the limit, input is dropped without a beep.
		final int textLength = jtTxt.getText().toString().trim().length();

		if (textLength < length) {
			try {
				// The whole inserted string must parse as an int. So "-5" passes, while values
				// outside the int range are rejected with a beep.
				Integer.parseInt(s);
			} catch (final Exception ex) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}

			super.insertString(offset, s.length() > length - textLength ? s.substring(0, length - textLength) : s,
					attributeSet);
		}

	}
}
