/*
 * Checks the ordering and input rules of the shared controls. The alphanumeric comparator orders
 * digit strings by value and other strings by their characters, and the expiry comparator orders
 * month/year strings by date. The numeric document refuses non-digits, and the fill helpers pad
 * decimals with zeros.
 */
package com.cg.cgsw.client.controls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

/**
 * Rules of the input controls that the patient, documentation and list views rest on.
 */
class ControlsTest {

	@Test
	void numbersSortByValueAndTextsByTheirCharacters() {
		// Each string is wrapped in the comparator, sorted, and unwrapped again through toString.
		// "9" before "10" shows ordering by value; comparing characters would put "10" first.
		List<String> sorted = Arrays.asList("10", "9", "b", "a", "100").stream().map(AlphanumericStringComparator::new)
				.sorted().map(AlphanumericStringComparator::toString).collect(Collectors.toList());
		assertTrue(sorted.indexOf("9") < sorted.indexOf("10") && sorted.indexOf("10") < sorted.indexOf("100"));
		assertTrue(sorted.indexOf("a") < sorted.indexOf("b"));
		// 12/24 must come before 01/25, so the year weighs above the month; a plain string compare
		// would put 01/25 first.
		assertTrue(new ExpiryDateStringComparator("12/24").compareTo(new ExpiryDateStringComparator("01/25")) < 0);
	}

	@Test
	void numbersSortBeforeTextsStartingWithADigit() {
		List<String> sorted = Arrays.asList("10", "1a", "9").stream().map(AlphanumericStringComparator::new)
				.sorted().map(AlphanumericStringComparator::toString).collect(Collectors.toList());
		// "1a" is no number, so it follows both numbers even though its first digit is smaller
		// than 9.
		assertEquals(Arrays.asList("9", "10", "1a"), sorted);
	}

	@Test
	void numericFieldTakesDigitsOnly() throws BadLocationException {
		JTextField field = new JTextField();
		field.setDocument(new NumericDocument(field, 3));
		field.setText("12");
		field.getDocument().insertString(2, "a", null);
		assertEquals("12", field.getText());
		field.getDocument().insertString(2, "7", null);
		assertEquals("127", field.getText());
	}

	@Test
	void decimalsAreFilledUpWithZeros() {
		// "12" gains ",00", while "1.5" keeps its dot and becomes "1.500". An existing separator
		// is kept, a missing one becomes a comma, and empty input stays empty.
		assertEquals("12,00", InputCheck.autoFillWithZeros("12", 2));
		assertEquals("1.500", InputCheck.autoFillWithZeros("1.5", 3));
		assertEquals("", InputCheck.autoFillWithZeros("", 2));
		// Total width 6 with 2 decimals pads 5 to "005,00", six characters in all.
		assertEquals("005,00", InputCheck.autoFillWithLeadingZeros("5", 6, 2));
		assertEquals("3,50", InputCheck.autoFillWithZeros("3,5", 2, true));
	}
}
