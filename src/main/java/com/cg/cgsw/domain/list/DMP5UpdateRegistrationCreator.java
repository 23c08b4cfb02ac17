/*
 * Supplies the heading and three text lines of the registration for the update to DMP version 5;
 * RegistrationPdfCreator draws them above the practice data.
 */
package com.cg.cgsw.domain.list;

/**
 * Die Anmeldung zum Update auf die DMP-Version 5 als PDF.
 */
public class DMP5UpdateRegistrationCreator extends RegistrationPdfCreator {

	@Override
	protected String getTitle() {
		return "Anmeldung zum Update auf DMP-Version 5";
	}

	@Override
	protected String[] getText() {
		// Each element becomes one line on the page because write does not wrap text, so the first
		// sentence is split over two elements.
		return new String[] {
				"Hiermit meldet die unten genannte Praxis die Umstellung ihrer DMP-Software", "auf die DMP-Version 5 an.",
				"Die bisherigen Daten werden in die neue Version übernommen."
		};
	}
}
