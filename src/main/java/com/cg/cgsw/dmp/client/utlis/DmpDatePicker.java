package com.cg.cgsw.dmp.client.utlis;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.swingx.JXDatePicker;

/**
 * This JXDatepicker is used to adjust the  dates. Only the Format dd.mm.yyyy is allowed
 * JXDatePicker is a customizable date edit field and popup date selection component. 
 * 
 * Problem definition: 
 * Using a normal JXDatePicker the user may edit the date in the inputfield without using the dateselection box.
 * For this reason wrong dates may be selected. This Component inspects/validates the input and adjusts
 * years below 1000 by adding 2000.
 */
public class DmpDatePicker extends JXDatePicker {

	/*
	 * Das verwendete Format
	 */
	public final static SimpleDateFormat FORMAT = new SimpleDateFormat("dd.MM.yyyy");
	
	/**
	 * The verifier checks typed text when focus leaves the editor. Only FORMAT is set, so typed
	 * dates must use dd.MM.yyyy.
	 */
	public DmpDatePicker()
	{
		this.getEditor().setInputVerifier(new FormattedTextFieldVerifier());
		this.setFormats(new DateFormat[]{FORMAT});
	}

	/**
	 * Diese Methode nimmt den Datumsstring input und passt das Datum an.
	 * 
	 * Die Ermittlung des korrekten Datums erfolgt auf Basis der in der ersten Zeile genutzten format-Angabe.
	 * 
	 * @return das angepasste Datum oder null, wenn keine Anpassung n\u00f6tig ist
	 */
	public String adjustDate(String input) throws ParseException 
	{
		// Datum strikt parsen: keine Umrechnung ungueltiger Tage, kein Text nach dem Datum
		SimpleDateFormat strict = (SimpleDateFormat) FORMAT.clone();
		strict.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date today = strict.parse(input, pos);
		if (today == null || pos.getIndex() != input.length()) {
			throw new ParseException(input, pos.getErrorIndex() >= 0 ? pos.getErrorIndex() : pos.getIndex());
		}
		
		// Anpassen des Datums, Beispiel 10.01.0022
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(today);
		int year = calendar.get(Calendar.YEAR);
		// Years below 1000 get 2000 added: "10.01.0022" parses to year 22 and becomes
		// "10.01.2022". Years of 1000 and above return null, and the caller then leaves the text
		// as typed.
		if ( year < 1000) {
			calendar.add(Calendar.YEAR, 2000);
			Date resultDate= new Date(calendar.getTime().getTime()); 
			return ( FORMAT.format(resultDate) );
		}
		return ( null );
	}
	
	/**
	 * validiert die Eingaben im Input-Feld und korrigiert zu kleine Jahreszahlen.
	 */
	public class FormattedTextFieldVerifier extends InputVerifier 
	{
		@Override
		public boolean verify(JComponent input) 
		{
			if (input instanceof JFormattedTextField) 
			{
				JFormattedTextField ftf = (JFormattedTextField) input;
				String text = ftf.getText();
				// Empty text is accepted so the date can be cleared.
				if (StringUtils.isEmpty(text)) {
					return true;
				}
				try 
				{ 
					String progValue = adjustDate(text);
					if ( progValue != null ) {
						ftf.setText(progValue);
					}
				} 
				catch (ParseException e) 
				{
					// Unparseable text fails, and shouldYieldFocus then keeps focus in the field.
					return false;
				}
			}
			return true;
		}

		@Override
		public boolean shouldYieldFocus(JComponent input) 
		{
			// Leaving the field runs verify, which applies the year correction before focus moves.
			return (verify(input));
		}
	}
	
}
