/*
 * Validates Swing input components and pads numeric strings with zeros. check reports whether a
 * text field, combo box, date picker, radio button or checkbox holds a value. The static helpers
 * append decimal zeros or add leading zeros up to a fixed width.
 */
package com.cg.cgsw.client.controls;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.swingx.JXDatePicker;

/**
 * 
 * {@link InputCheck} used to check the user inputs
 * 
 * 
 */
public class InputCheck {

	/**
	 * Classes are matched exactly, so subclasses of these controls and any other component type
	 * return true.
	 */
	public boolean check(Component component) {
		boolean breturn = true;

		/*
		 * Check for a JTextField
		 */
		if (component.getClass().equals(JTextField.class)) {
			JTextField textField = (JTextField) component;
			if (textField.getText().isEmpty()) {
				breturn = false;
			}
		}

		/*
		 * Check for a JComboBox
		 */
		if (component.getClass().equals(JComboBox.class)) {
			JComboBox box = (JComboBox) component;
			if (box.getSelectedItem() == null || box.getSelectedItem().toString().isEmpty()) {
				breturn = false;
			}
		}

		/*
		 * Check for a JXDatePicker
		 */
		if (component.getClass().equals(JXDatePicker.class)) {
			JXDatePicker calender = (JXDatePicker) component;
			if (calender.getDate() == null) {
				breturn = false;
			}
		}

		/*
		 * Check for a JRadioButton
		 */
		if (component.getClass().equals(JRadioButton.class)) {
			JRadioButton radioButton = (JRadioButton) component;
			breturn = radioButton.isSelected();
		}

		/*
		 * Check for a JCheckBox
		 */
		if (component.getClass().equals(JCheckBox.class)) {
			JCheckBox checkButton = (JCheckBox) component;
			breturn = checkButton.isSelected();
		}

		return breturn;
	}
	
	public static String autoFillWithZeros(String input, int decimaPlaces, boolean check){
		
		String text = input;
		String[] textSqu = text.split(",");
		// Adds one zero only when a comma is followed by fewer than two digits, e.g. "3,5" becomes
		// "3,50" while "3" and "3,50" are unchanged.
		if(textSqu.length >= 2 && !(textSqu[1].length() >= 2)){
			
			text = text + "0";
			
		}
		
		return text;
	}
	
	public static String autoFillWithZeros(String input, int decimaPlaces){
		
		if(input == null || input.isEmpty()){
			return "";
		}
		
		String seperator = "";
		if(input.contains(",")){
			seperator = ",";
		}else if(input.contains(".")){
			// split takes a regex, so the dot has to be escaped to match a literal point.
			seperator = "\\.";
		}
		
		// Without a separator a comma is appended; split then drops the empty trailing part, so
		// the else branch adds every decimal place, e.g. "3" with 2 becomes "3,00".
		if(!input.contains(",") && !input.contains(".")){
			input = input+",";
			seperator = ",";
		}
		
		String text = input;
		String[] textSqu = text.split(seperator);
		if(textSqu.length >= 2 ){

			int missingChars = 0;
			if(textSqu[1].length() < decimaPlaces){
				missingChars = Math.abs(decimaPlaces-textSqu[1].length());
				
				for(int i = 0; i < missingChars; i++){
					text = text + "0";
				}
			}
			
		}else{
			for(int i = 0; i < decimaPlaces; i++){
				text = text + "0";
			}
		}
		
		return  text;
	}
	
	
	public static String autoFillWithLeadingZeros(String input, int length, int decimalPlaces){
		// E.g. "3,5" with length 6 and 2 decimal places gives "3,50" and then "003,50".
		String text = autoFillWithZeros(input, decimalPlaces);
		if ( text.length() < length) {
			   text = StringUtils.leftPad(text, length, "0");
		}
		
		return text;
	}
	
	public static String autoFillLeadingZerosWeight(String input, int maxLengthForWeight){
		String retString = input;

		// E.g. "12" with 5 becomes "00012"; input that is already long enough is returned
		// unchanged.
		if ( input.length() < maxLengthForWeight) {
			   retString = StringUtils.leftPad(input, maxLengthForWeight, "0");
		}
		
		return retString;
	}

}
