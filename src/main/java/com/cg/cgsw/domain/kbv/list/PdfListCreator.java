/*
 * Renders the documents of a dispatch as PDF text pages. Subclasses supply the lines of each page,
 * the page size and the margin, and createPdf draws them and saves a temporary file. Lines are
 * placed top to bottom exactly as given, so each subclass decides how many lines go on a page. The
 * static helpers build the sender and recipient address blocks, sum the documentation counts, join
 * the non-blank parts and wrap long text for the subclasses.
 */
package com.cg.cgsw.domain.kbv.list;

import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.entities.DispatchList;
import com.cg.cgsw.domain.service.PdfTextWriter;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Grundlage der PDF-Dokumente eines Versands: Seiten mit Textzeilen in Helvetica.
 */
abstract class PdfListCreator {

	static final PDType1Font FONT = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
	static final PDType1Font FONT_BOLD = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
	/** Punkte je Millimeter. */
	static final float MM = 72f / 25.4f;

	/** Eine Textzeile: Text, Schrift, Größe und Einzug. */
	static final class Line {
		final String text;
		final PDType1Font font;
		/**
		 * size sets the font size and also the line step, because createPdf moves down 1.4 times
		 * this value before each line.
		 */
		final float size;
		final float indent;

		Line(String text, PDType1Font font, float size, float indent) {
			this.text = text;
			this.font = font;
			this.size = size;
			this.indent = indent;
		}
	}

	/**
	 * Erstellt das PDF als temporäre Datei.
	 *
	 * @param name Anfang des Dateinamens
	 * @param information die Angaben des Versands
	 * @return die PDF-Datei, null wenn sie nicht geschrieben werden konnte
	 */
	public File createPdf(String name, DispatchList information) {
		try (PDDocument document = new PDDocument()) {
			for (List<Line> page : createPages(information)) {
				PDPage pdPage = new PDPage(getPageSize());
				document.addPage(pdPage);
				try (PDPageContentStream content = new PDPageContentStream(document, pdPage)) {
					float margin = getMargin();
					// Example on A4 with a 20 mm margin: y starts at 841.89 − 56.69 = 785.2, and
					// the 16-point title lands at 785.2 − 22.4 = 762.8, because y is lowered
					// before each line is drawn.
					float y = getPageSize().getHeight() - margin;
					for (Line line : page) {
						y -= line.size * 1.4f;
						content.beginText();
						content.setFont(line.font, line.size);
						content.newLineAtOffset(margin + line.indent, y);
						// Null text becomes empty and passes through PdfTextWriter.printable with
						// the regular font before it is drawn.
						content.showText(PdfTextWriter.printable(nonNull(line.text), FONT));
						content.endText();
					}
				}
			}
			// The file is created only after all pages are built and is deleted when the JVM
			// exits; any IOException along the way is logged and yields null.
			File file = File.createTempFile(name + "_", ".pdf");
			file.deleteOnExit();
			document.save(file);
			return file;
		} catch (IOException e) {
			Logger.getInstance().error(this, "PDF " + name + " konnte nicht erstellt werden", e);
			return null;
		}
	}

	/**
	 * @return die Zeilen jeder Seite
	 */
	abstract List<List<Line>> createPages(DispatchList information);

	abstract PDRectangle getPageSize();

	abstract float getMargin();

	/**
	 * @return Name und Anschrift der Praxis mit BSNR
	 */
	static List<String> sender(DispatchList information) {
		List<String> lines = new ArrayList<String>();
		DtoPracticeShow practice = information.getPractice();
		if (practice == null) {
			return lines;
		}
		lines.add(join(" ", practice.getPracticeName(), practice.getPracticeName2()));
		lines.add(join(" ", practice.getStreet(), practice.getStreetnr()));
		lines.add(join(" ", practice.getZipcode(), practice.getResidence()));
		lines.add("BSNR: " + nonNull(practice.getNumber()));
		return lines;
	}

	/**
	 * @return Name und Anschrift der Datenannahmestelle mit IK
	 */
	static List<String> recipient(DispatchList information) {
		List<String> lines = new ArrayList<String>();
		DtoKbvSddaShow sdda = information.getSdda();
		if (sdda == null) {
			return lines;
		}
		// The long name is used when it isn't empty, else the short name; in the same way a post
		// box replaces street and number.
		lines.add(nonNull(sdda.getLongName()).isEmpty() ? nonNull(sdda.getName()) : sdda.getLongName());
		lines.add(nonNull(sdda.getPostBox()).isEmpty() ? join(" ", sdda.getStreet(), sdda.getStreetNr()) : "Postfach " + sdda.getPostBox());
		lines.add(join(" ", sdda.getZip(), sdda.getResidence()));
		lines.add("IK: " + nonNull(sdda.getIkNumber()));
		return lines;
	}

	static int totalDocumentations(DispatchList information) {
		int total = 0;
		for (DispatchList.DataMediumEntry entry : information.getDataMedia()) {
			total += entry.getDocumentationCount();
		}
		return total;
	}

	/**
	 * Skips null and blank parts and trims the rest, so join(", ", " a ", null, "", "b") gives "a,
	 * b", and input that is all blank gives an empty string.
	 */
	static String join(String separator, String... parts) {
		StringBuilder text = new StringBuilder();
		for (String part : parts) {
			if (part != null && !part.trim().isEmpty()) {
				text.append(text.length() == 0 ? "" : separator).append(part.trim());
			}
		}
		return text.toString();
	}

	static String nonNull(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Bricht einen Text an Leerzeichen in Zeilen von höchstens {@code width} Zeichen um.
	 */
	static List<String> wrap(String text, int width) {
		List<String> lines = new ArrayList<String>();
		// Each line break starts a paragraph that is filled on its own; empty text still returns
		// one empty line.
		for (String paragraph : nonNull(text).split("\\r?\\n")) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				// Fills lines greedily: with width 10, "aaaa bbbb cccc" yields "aaaa bbbb" (9
				// characters), because adding " cccc" would reach 14. A word longer than the width
				// is never split and stands alone on its line.
				if (line.length() > 0 && line.length() + 1 + word.length() > width) {
					lines.add(line.toString());
					line.setLength(0);
				}
				line.append(line.length() == 0 ? "" : " ").append(word);
			}
			lines.add(line.toString());
		}
		return lines;
	}
}
