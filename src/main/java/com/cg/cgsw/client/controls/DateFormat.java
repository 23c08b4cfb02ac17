/*
 * Limits typed input of a text document to digits and dots up to a maximum length, turning commas
 * into dots first.
 */
package com.cg.cgsw.client.controls;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DateFormat extends PlainDocument {
	
	private static final long serialVersionUID = -1265381698454393583L;
	private int length;

	public DateFormat(int length) {
		this.length = length;
	}
	
	public DateFormat() {
		this.length = 10;
	}
	
	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		int position = offs+1;
		
		if(str.contains(",")){
			str = str.replace(',', '.');
		}
		
		// Multi-character strings, such as pastes, skip the length and digit checks.
		if(str.length()>1){
			super.insertString(offs, str, a);
			return;
		}
		
		// A single character fits only while the text is shorter than length, which defaults to
		// 10.
		if (getLength() + (1) <= length) {
			try {
				if (!str.equals("."))Integer.parseInt(str);
			} catch (NumberFormatException e) {
				Toolkit.getDefaultToolkit().beep();
				return;
			}
			
			super.insertString(offs, str, a);
			
		} else
			Toolkit.getDefaultToolkit().beep();
	}

}
