/*
 * Supplies the heading and a single text line of the quarterly update request, which
 * RegistrationPdfCreator draws above the practice data on the page.
 */
package com.cg.cgsw.domain.list;

/**
 * Die Update-Anforderung für das Quartalsupdate als PDF.
 */
public class QuarterUpdateCreator extends RegistrationPdfCreator {

	@Override
	protected String getTitle() {
		return "Update-Anforderung Quartalsupdate";
	}

	@Override
	protected String[] getText() {
		return new String[] {
				"Hiermit fordert die unten genannte Praxis das aktuelle Quartalsupdate der DMP-Software an."
		};
	}
}
