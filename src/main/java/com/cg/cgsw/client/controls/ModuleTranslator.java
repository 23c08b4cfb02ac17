package com.cg.cgsw.client.controls;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.ArrayList;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class ModuleTranslator {

	/**
	 * Shared by all static methods; used only for the label lookups in getSendState.
	 */
	private static ViewInitialization viewinit = new ViewInitialization();

	/**
	 * Converts a Modules to string.
	 * 
	 * @param modules
	 *            the modules
	 * @return the string
	 */
	public static String modulesToString(final int[] modules) {
		// Codes 1 to 11 map to abbreviations, and 0 entries are skipped. A separator follows an
		// entry only when a later element is nonzero. The last entry gets no separator. For
		// example, {6, 4} gives "COPD, DMI". A null array gives "".
		String result = "";
		try {
			for (int i = 0; i < modules.length; i++) {
				final int modul = modules[i];
				if (modul != 0) {
					switch (modul) {
					case 6:
						result = result + "COPD";
						break;
					case 4:
						result = result + "DMI";
						break;
					case 1:
						result = result + "DMII";
						break;
					case 2:
						result = result + "BK";
						break;
					case 5:
						result = result + "AB";
						break;
					case 8:
						result = result + "DE";
						break;
					case 3:
						result = result + "KHK";
						break;
					case 7:
						result = result + "HI";
						break;
					case 9:
						result = result + "CR";
						break;
					case 10:
						result = result + "RA";
						break;
					case 11:
						result = result + "OST";
						break;

					}
					if (hasNonzeroAfter(modules, i)) {
						result = result + ", ";
					}
				}
			}
		} catch (IndexOutOfBoundsException | NullPointerException e) {
		}
		return result;
	}

	/**
	 * Modules to string and type.
	 * 
	 * @param modules
	 *            the modules
	 * @param dto
	 *            the dto
	 * @return the string
	 */
	public static String modulesToStringAndType(final int[] modules, final DtoDocumentation dto) {
		String result = "";
		if (dto != null && modules != null) {
			// Starting at -1 makes this the number of separators: {6, 0, 3} gives 1.
			int commaCount = -1;
			for (final int modul : modules) {
				if (modul != 0) {
					commaCount++;
				}
			}

			for (final int modul : modules) {

				if (modul != 0) {
					switch (modul) {
					case 6:
						result = result + "COPD";
						break;
					case 4:
						result = result + "DMI";
						break;
					case 1:
						result = result + "DMII";
						break;
					case 2:
						result = result + "BK";
						break;
					case 5:
						result = result + "AB";
						break;
					case 8:
						result = result + "DE";
						break;
					case 3:
						result = result + "KHK";
						break;
					case 7:
						result = result + "HI";
						break;
					case 9:
						result = result + "CR";
						break;
					case 10:
						result = result + "RA";
						break;
					case 11:
						result = result + "OST";
						break;

					}
					// getState may return null. Such an entry gets no type suffix.
					final DtoDocumentation.DtoDocumentationState state = dto.getState(modul);
					if (state != null) {
						result = result + " (" + state.getDocumentationType() + ")";
					}
					if (commaCount > 0) {
						result += ", ";
						commaCount--;
					}
				}
			}
		} else {
			// A null dto or null modules array is only logged, and "" is returned.
			Logger.getInstance().debug(null, "ModuleTranslator.modulesToStringAndType(): IllegalArguments modules: "
					+ modules);
		}
		return result;
	}

	/**
	 * returns to a date string the quarter
	 * 
	 * @param date
	 *            date
	 * @return quater
	 */

	public static String getQuarter(String date) {
		// Expects dd.MM.yyyy or dd/MM/yyyy, and takes the year from the last four characters.
		// Other formats make the parse throw, and null is not accepted. The quarter starts at 4
		// and drops by one for each quarter start the date falls before. A day in May is before 1
		// July and 1 October but not before 1 April, so it gives Q2.
		if (!"".equals(date)) {
			int q = 4;
			LocalDate initDate = LocalDate.parse(date.replace('.', '/'), DateTimeFormat.forPattern("dd/MM/yyyy"));

			LocalDate q4 = LocalDate.parse("01/10/" + date.substring(date.length() - 4, date.length()),
					DateTimeFormat.forPattern("dd/MM/yyyy"));
			LocalDate q3 = LocalDate.parse("01/07/" + date.substring(date.length() - 4, date.length()),
					DateTimeFormat.forPattern("dd/MM/yyyy"));
			LocalDate q2 = LocalDate.parse("01/04/" + date.substring(date.length() - 4, date.length()),
					DateTimeFormat.forPattern("dd/MM/yyyy"));

			if (initDate.isBefore(q4)) {
				q = q - 1;
			}
			if (initDate.isBefore(q3)) {
				q = q - 1;
			}
			if (initDate.isBefore(q2)) {
				q = q - 1;
			}
			return "Q" + q + " " + date.substring(date.length() - 4, date.length());
		} else
			return "";
	}

	/**
	 * Return the Module Types to DTO document
	 * 
	 * @param modules
	 *            the modules
	 * @param dto
	 *            the dto
	 * @return the string
	 */
	public static String moduleTypes(final int[] modules, final DtoDocumentation dto) {
		String result = "";
		try {
			// Uses the same separator rule as modulesToString. Every nonzero code needs a non-null
			// state here, because only IndexOutOfBoundsException is caught.
			for (int i = 0; i < modules.length; i++) {
				final int modul = modules[i];

				if (modul != 0) {
					result = result + dto.getState(modul).getDocumentationType();
					if (hasNonzeroAfter(modules, i)) {
						result = result + ", ";
					}
				}
			}
		} catch (final IndexOutOfBoundsException e) {

		}

		return result;
	}

	/**
	 * Gets the modulware state.
	 * 
	 * @param module
	 *            the module
	 * @param dto
	 *            the dto
	 * @return the modulware state
	 */
	public static String getModuleState(final int module, final DtoDocumentation dto) {
		// dto must have a non-null state for this module.
		return dto.getState(module).getDocumentationState();
	}

	/**
	 * Return the Module States to DTO document
	 * 
	 * @param modules
	 *            the modules
	 * @param dto
	 *            the dto
	 * @return the string
	 */
	public static String moduleStates(final int[] modules, final DtoDocumentation dto) {
		String result = "";
		try {
			// Same rules as moduleTypes, but reading the documentation state.
			for (int i = 0; i < modules.length; i++) {
				final int modul = modules[i];
				if (modul != 0) {
					result = result + dto.getState(modul).getDocumentationState();
					if (hasNonzeroAfter(modules, i)) {
						result = result + ", ";
					}
				}
			}
		} catch (final IndexOutOfBoundsException e) {

		}
		return result;
	}

	/**
	 * To the send state string.
	 * 
	 * @param dto
	 *            the dto
	 * @return the string
	 */
	public static String getSendState(final DtoDocumentation dto) {
		// Each nonzero module with a state counts as sent when its dispatched date is non-empty. A
		// mix of sent and unsent gives DOC_NOT_FULL2, and all sent gives DOC_SEND2. If none are
		// sent, or no module has a state, the result is DOC_NOT_SEND.
		final int[] modules = dto.getDocumentModules();
		final ArrayList<Boolean> resultSet = new ArrayList<Boolean>();
		for (final int modul : modules) {
			if (modul != 0) {
				String dispatchDate = "";
				final DtoDocumentation.DtoDocumentationState state = dto.getState(modul);
				if (state != null) {
					dispatchDate = state.getDispatchedDate();
					if (dispatchDate != null && !dispatchDate.isEmpty()) {
						resultSet.add(true);
					} else {
						resultSet.add(false);
					}
				}

			}
		}
		final boolean f = resultSet.contains(false);
		final boolean t = resultSet.contains(true);
		if (f && t)
			return viewinit.getLabelreader().getValue("DOC_NOT_FULL2");
		else if (f && !t)
			return viewinit.getLabelreader().getValue("DOC_NOT_SEND");
		else if (!f && t)
			return viewinit.getLabelreader().getValue("DOC_SEND2");
		else
			return viewinit.getLabelreader().getValue("DOC_NOT_SEND");

	}

	private static boolean hasNonzeroAfter(final int[] modules, final int index) {
		for (int j = index + 1; j < modules.length; j++) {
			if (modules[j] != 0) {
				return true;
			}
		}
		return false;
	}

}
