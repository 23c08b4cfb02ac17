package com.cg.cgsw.client.controls;

import java.awt.Toolkit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This class can be used to input both Integer and Double (with comma separator). 
 * Position of comma is configurable. Length of the two parts (before and after comma) is configurable.
 *
 */
public class TextFormat2 extends PlainDocument{
	
	private static final long serialVersionUID = 1L;
	
	private int length;
	private boolean replacePointWithComma;
	
	private Pattern pattern;

	/**
	 * Constructor with length and comma position. Can replace point with comma.
	 * @param length maximum length of characters
	 * @param commaPosition the index of separator
	 * @param replacePointWithComma adapter for inputing Double using point separator
	 */
	public TextFormat2(int length, int commaPosition, boolean replacePointWithComma){
		this.length = length;
		this.replacePointWithComma = replacePointWithComma;
		
		// commaPosition must be at least 2 and no greater than length, or the repetition range is
		// invalid and compile throws. Length 6 with commaPosition 4 allows up to three digits,
		// then optionally a comma and up to two digits, as in "123,45". The leading digit means a
		// comma typed into an empty field is rejected.
		pattern = Pattern.compile("(^\\d{1," + (commaPosition-1) + "})(,{1}\\d{0," + (length-commaPosition) + "})?");
	}
	
	/**
	 * Constructor with max length
	 * @param length maximum length of inputing characters
	 */
	public TextFormat2(int length){
		this.length = length;
		// Digits only, up to length of them. Point replacement stays off with this constructor.
		pattern = Pattern.compile("\\d{0," + (length) + "}");
	}
	
	@Override
	public void insertString(int offset, String str, AttributeSet attributeSet)throws BadLocationException {

		// The length check comes before point replacement, which does not change the length
		// anyway.
		if(str.length() + this.getLength() > length){
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		if(replacePointWithComma){
			if(str.contains(".")){
				str = str.replace('.', ',');
			}
		}
		
		// The whole resulting text is validated, so pasted strings are checked the same way as
		// single keystrokes.
		String completeText = getCompleteText(offset, str);
		
		Matcher matcher = pattern.matcher(completeText);
		if(matcher.matches()){
			super.insertString(offset, str, attributeSet);
		}else{
			Toolkit.getDefaultToolkit().beep();
		}
		
	}

	private String getCompleteText(final int offset, final String str) throws BadLocationException{
		
		final StringBuffer sb = new StringBuffer(getText(0, getLength()));
		sb.insert(offset, str);
		return sb.toString();
	}
}
