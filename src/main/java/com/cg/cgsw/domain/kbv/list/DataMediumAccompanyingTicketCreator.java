/*
 * Builds the A4 accompanying ticket for a dispatch as lines that PdfListCreator.createPdf draws
 * onto pages. createPages always yields the page for the data acceptance office. It adds an
 * identical page for the practice only when setCopy(true) was called before. Each page stacks
 * headed blocks for sender, recipient, date and method, one line per data medium, the
 * documentation total, wrapped special hints and a signature line.
 */
package com.cg.cgsw.domain.kbv.list;

import com.cg.cgsw.dmp.objectcollection.entities.DispatchList;
import com.cg.cgsw.utilities.path.EPathManager;
import com.cg.cgsw.utilities.resource.ResourceReader;

import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

/**
 * Der Datenträgerbegleitzettel eines Versands (DIN A4): Absender, Empfänger, Versanddatum und -weg,
 * die Pakete mit der Anzahl ihrer Dokumentationen, besondere Hinweise und das Unterschriftsfeld.
 * Mit Kopie folgt eine zweite Seite als Exemplar für die Praxis.
 */
public class DataMediumAccompanyingTicketCreator extends PdfListCreator {

	/**
	 * Read by createPages, so it must be set before createPdf runs; it starts as false.
	 */
	private boolean copy;

	/**
	 * @param copy true: eine zweite Seite als Exemplar für die Praxis anfügen
	 */
	public void setCopy(boolean copy) {
		this.copy = copy;
	}

	@Override
	List<List<Line>> createPages(DispatchList information) {
		List<List<Line>> pages = new ArrayList<List<Line>>();
		pages.add(createPage(information, "Exemplar für die Datenannahmestelle"));
		// Both pages come from the same createPage call and differ only in the note under the
		// title.
		if (copy) {
			pages.add(createPage(information, "Exemplar für die Praxis"));
		}
		return pages;
	}

	private List<Line> createPage(DispatchList information, String copyNote) {
		List<Line> lines = new ArrayList<Line>();
		lines.add(new Line("Datenträgerbegleitzettel für DMP-Dokumentationen", FONT_BOLD, 16, 0));
		lines.add(new Line(copyNote, FONT, 9, 0));
		// Empty lines act as spacers: at size 10, each one lowers the next baseline by 14 points.
		lines.add(new Line("", FONT, 10, 0));
		lines.add(new Line("Absender", FONT_BOLD, 11, 0));
		for (String line : sender(information)) {
			// The indent is in points, not millimetres, so 10 moves the text about 3.5 mm right of
			// the 20 mm margin.
			lines.add(new Line(line, FONT, 10, 10));
		}
		lines.add(new Line("", FONT, 10, 0));
		lines.add(new Line("Empfänger (Datenannahmestelle)", FONT_BOLD, 11, 0));
		for (String line : recipient(information)) {
			lines.add(new Line(line, FONT, 10, 10));
		}
		lines.add(new Line("", FONT, 10, 0));
		lines.add(new Line("Versanddatum: " + information.getDispatchDate(), FONT, 10, 0));
		lines.add(new Line("Versandweg: " + dispatchMethod(information), FONT, 10, 0));
		lines.add(new Line("", FONT, 10, 0));
		lines.add(new Line("Modul / Datei / Anzahl der Dokumentationen", FONT_BOLD, 11, 0));
		for (DispatchList.DataMediumEntry entry : information.getDataMedia()) {
			lines.add(new Line(entry.getModule().getDescription() + "  /  " + entry.getFileName() + "  /  " + entry.getDocumentationCount(),
					FONT, 10, 10));
		}
		lines.add(new Line("Dokumentationen gesamt: " + totalDocumentations(information), FONT, 10, 0));
		lines.add(new Line("", FONT, 10, 0));
		lines.add(new Line("Besondere Hinweise", FONT_BOLD, 11, 0));
		// Hints are broken at spaces into lines of at most 90 characters, and a null hint still
		// gives one empty line.
		for (String line : wrap(information.getSpecialHints(), 90)) {
			lines.add(new Line(line, FONT, 10, 10));
		}
		lines.add(new Line("", FONT, 10, 0));
		lines.add(new Line("", FONT, 10, 0));
		lines.add(new Line("______________________________________", FONT, 10, 0));
		lines.add(new Line("Datum, Unterschrift und Stempel der Praxis", FONT, 9, 0));
		return lines;
	}

	/**
	 * @return die Bezeichnung des Versandwegs, wie der Versandassistent sie zeigt
	 */
	private static String dispatchMethod(DispatchList information) {
		// Without a dispatch method no lookup happens; otherwise the label comes from the GUI
		// resource file under DISPATCH_ plus the enum constant name, and a null label becomes an
		// empty string.
		String label = information.getDispatchMethod() == null ? null
				: new ResourceReader(EPathManager.PATH_CLIENT_PROPERTY_GUI).getValue("DISPATCH_" + information.getDispatchMethod().name());
		return label == null ? "" : label;
	}

	@Override
	PDRectangle getPageSize() {
		return PDRectangle.A4;
	}

	@Override
	float getMargin() {
		return 20 * MM;
	}
}
