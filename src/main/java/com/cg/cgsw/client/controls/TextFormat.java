package com.cg.cgsw.client.controls;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This class can be used to normalize formatted text in a JTextField. Dots
 * can be replaced by commas.
 * 
 */
public class TextFormat extends PlainDocument {

	private static final long serialVersionUID = -1265381698454393583L;
	private int length, commaPos;
	private boolean forceComma;
	private boolean replacePointWithComma = false;

	/**
	 * Methods to normalize formatted text.
	 * 
	 * @param length
	 *            is the max length of formatted text
	 * @param commaPositon
	 *            is the position at which a comma is inserted automatically
	 * @param forceComma
	 *            inserts the comma automatically at the comma position; single
	 *            characters are only accepted when set
	 * @param replacePointWithComma
	 *            replaces dot in any position by a comma
	 */
	public TextFormat(final int length, final int commaPositon, final boolean forceComma,
			final boolean replacePointWithComma) {
		this.length = length;
		this.commaPos = commaPositon;
		this.forceComma = forceComma;
		this.replacePointWithComma = replacePointWithComma;
	}

	@Override
	public void insertString(final int offs, String str, final AttributeSet attributeSet) throws BadLocationException {

		// 1-based position of the character being typed.
		final int position = offs + 1;

		if (replacePointWithComma) {
			if (str.contains(".")) {
				str = str.replace('.', ',');
			}
		}
		// Strings longer than one character, such as pasted text or setText, skip the length,
		// comma and digit checks.
		if (str.length() > 1) {
			super.insertString(offs, str, attributeSet);
			return;
		}

		// Max length check
		// ++++++++++++++++
		if (this.getLength() + 1 > length) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}

		// When forceComma is false, single typed characters are dropped without a beep.
		if (forceComma == true) {

			// Auto add comma
			// ++++++++++++++
			if (position == commaPos) {
				// With commaPos 3 and text "12", typing "5" at offset 2 inserts ",5", giving
				// "12,5". Nothing extra is added if a comma already exists or the comma itself is
				// typed.
				if (!getCompleteText(offs, str).contains(",") && !str.equals(",")) {
					if (this.getLength() + 2 > length) {
						Toolkit.getDefaultToolkit().beep();
						return;
					}
					super.insertString(offs, "," + str, attributeSet);
					return;
				}
			}

			// Check whether is number
			// +++++++++++++++++++++++
			try {
				// At the comma position any character is accepted, so the comma can be typed there
				// by hand.
				if (position != commaPos) {
					Integer.parseInt(str);
				}
			} catch (NumberFormatException e) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			super.insertString(offs, str, attributeSet);
		}

	}

	// get complete text if string str would be inserted at given offset
	private String getCompleteText(final int offset, final String str) throws BadLocationException {

		final StringBuffer sb = new StringBuffer(getText(0, getLength()));
		sb.insert(offset, str);
		return sb.toString();
	}
}
