package com.cg.cgsw.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;

import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

/**
 * Regeln der Datums-, Quartals- und Textfunktionen, auf denen Eingabe und Versand aufbauen.
 */
class UtilitiesTest {

	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss.SSS");

	@Test
	void validateDateAcceptsTheInputFormsAndRefusesImpossibleDates() {
		assertEquals("05.03.2024", UseCalendar.validateDate("5.3.2024"));
		assertEquals("05.03.2024", UseCalendar.validateDate("05032024"));
		assertEquals("29.02.2024", UseCalendar.validateDate("29.2.24"));
		assertNull(UseCalendar.validateDate("29.02.2023"));
		assertNull(UseCalendar.validateDate("31.04.2024"));
		assertNull(UseCalendar.validateDate("abc"));
		assertFalse(UseCalendar.checkIfValid("5.3.2024"));
		assertTrue(UseCalendar.checkIfValid("05.03.2024"));
	}

	@Test
	void ageCountsOnlyFullYearsAndRefusesBadBirthdays() throws ParseException {
		Calendar birthday = Calendar.getInstance();
		birthday.add(Calendar.YEAR, -40);
		assertEquals(40, UseCalendar.generateAge(UseCalendar.format(birthday.getTime())));
		birthday.add(Calendar.DAY_OF_MONTH, 1);
		assertEquals(39, UseCalendar.generateAge(UseCalendar.format(birthday.getTime())));
		assertThrows(ParseException.class, () -> UseCalendar.generateAge("31.02.1980"));
	}

	@Test
	void anExpiryDateIsValidUntilTheEndOfItsDay() {
		assertFalse(UseCalendar.hasExpired(UseCalendar.getDateToday()));
		assertTrue(UseCalendar.hasExpired(UseCalendar.addDay(UseCalendar.getDateToday(), -1)));
	}

	@Test
	void quarterBordersFollowTheCalendarQuarters() throws ParseException {
		assertEquals(Quarter.FIRST, Quarter.getQuarter(FORMAT.parse("31.03.2024 23:59:59.999")));
		assertEquals(Quarter.SECOND, Quarter.getQuarter(FORMAT.parse("01.04.2024 00:00:00.000")));
		assertEquals("01.10.2024 00:00:00.000", FORMAT.format(Quarter.FOURTH.getBegin(2024)));
		assertEquals("31.12.2024 23:59:59.999", FORMAT.format(Quarter.FOURTH.getEnd(2024)));
		assertNull(Quarter.getQuarter(5));
		Date inMay = FORMAT.parse("15.05.2024 10:00:00.000");
		assertEquals("01.07.2024", UseCalendar.format(UseCalendar.getNewQuarter(inMay, 3)));
	}

	@Test
	void resourceReaderReadsUmlautsAndFallsBackToTheKey() {
		ResourceReader reader = new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_MESSAGE);
		assertEquals("Das Geburtsdatum ist ungültig.", reader.getValue("BIRTHDAY_FALSE"));
		assertEquals("NO_SUCH_KEY_ANYWHERE", reader.getValue("NO_SUCH_KEY_ANYWHERE"));
		assertNull(reader.getString("NO_SUCH_KEY_ANYWHERE"));
	}
}
