/*
 * Builds the single-page sticker for the data medium of a dispatch as lines for
 * PdfListCreator.createPdf. The sender and recipient blocks are each joined into one
 * comma-separated line. Data media are listed by enum constant name, with their documentation
 * count in brackets.
 */
package com.cg.cgsw.domain.kbv.list;

import com.cg.cgsw.dmp.objectcollection.entities.DispatchList;

import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

/**
 * Der Aufkleber für den Datenträger eines Versands (DIN A7 quer): Absender, Empfänger,
 * Erstellungsdatum und die Pakete.
 */
public class DataMediumLabelCreator extends PdfListCreator {

	@Override
	List<List<Line>> createPages(DispatchList information) {
		List<Line> lines = new ArrayList<Line>();
		lines.add(new Line("DMP-Datenträger", FONT_BOLD, 10, 0));
		// join drops blank entries, so a dispatch without a practice prints only the label text.
		lines.add(new Line("Absender: " + join(", ", sender(information).toArray(new String[0])), FONT, 6, 0));
		lines.add(new Line("Empfänger: " + join(", ", recipient(information).toArray(new String[0])), FONT, 6, 0));
		lines.add(new Line("Erstellt am: " + information.getDispatchDate() + "    Dokumentationen: " + totalDocumentations(information),
				FONT, 6, 0));
		for (DispatchList.DataMediumEntry entry : information.getDataMedia()) {
			lines.add(new Line(entry.getModule().name() + ": " + entry.getFileName() + " (" + entry.getDocumentationCount() + ")", FONT, 6, 0));
		}
		List<List<Line>> pages = new ArrayList<List<Line>>();
		pages.add(lines);
		return pages;
	}

	@Override
	PDRectangle getPageSize() {
		// 105 mm by 74 mm is about 297.6 by 209.8 points; width comes first, so the page is
		// landscape.
		return new PDRectangle(105 * MM, 74 * MM);
	}

	@Override
	float getMargin() {
		return 6 * MM;
	}
}
