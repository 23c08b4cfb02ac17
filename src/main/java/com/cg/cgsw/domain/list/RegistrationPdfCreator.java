/*
 * Draws a one-page A4 registration PDF whose heading and text lines come from the subclasses
 * through getTitle and getText. createPdf lays the page out from top to bottom: heading, text, a
 * "Praxis" block built from the practice of the UpdateRegistration, then the date and a signature
 * line. Each write call draws one line at the left margin and returns the next baseline one LINE
 * lower, so the layout is a running y coordinate with extra gaps subtracted between blocks. The
 * finished document is saved to a temp file, and an IOException is logged and turned into a null
 * result.
 */
package com.cg.cgsw.domain.list;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.entities.UpdateRegistration;
import com.cg.cgsw.domain.service.PdfTextWriter;
import com.cg.cgsw.utilities.date.SystemDate;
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
 * Schreibt eine Anmeldung mit den Daten der Praxis als PDF-Datei (eine DIN-A4-Seite).
 */
abstract class RegistrationPdfCreator {

	/**
	 * Used both as the left x offset of every line and as the distance of the first baseline below
	 * the top edge, in PDF points.
	 */
	private static final float MARGIN = 60;
	/**
	 * Baseline step after each written line, and the unit for the extra gaps between blocks.
	 */
	private static final float LINE = 16;

	/** @return die Überschrift der Anmeldung */
	protected abstract String getTitle();

	/** @return die Zeilen des Texts über den Praxisdaten */
	protected abstract String[] getText();

	/**
	 * @param fileName Anfang des Dateinamens
	 * @param registration die Daten der Anmeldung
	 * @return die PDF-Datei im temporären Verzeichnis, oder null, wenn sie nicht geschrieben werden
	 *         konnte
	 */
	public File createPdf(final String fileName, final UpdateRegistration registration) {
		final PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
		final PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
		try (PDDocument document = new PDDocument()) {
			final PDPage page = new PDPage(PDRectangle.A4);
			document.addPage(page);
			try (PDPageContentStream content = new PDPageContentStream(document, page)) {
				// The A4 media box is about 842 points high, so the heading's baseline sits about
				// 782 points above the bottom edge.
				float y = page.getMediaBox().getHeight() - MARGIN;
				y = write(content, bold, 16, y, getTitle());
				// Together with write's own step, the text starts two LINEs (32 points) below the
				// heading.
				y -= LINE;
				for (final String line : getText()) {
					y = write(content, font, 11, y, line);
				}
				y -= LINE;
				y = write(content, bold, 12, y, "Praxis");
				// The registration's practice must not be null, because getPracticeLines reads its
				// fields directly and only IOException is caught.
				for (final String line : getPracticeLines(registration.getPractice())) {
					y = write(content, font, 11, y, line);
				}
				y -= 3 * LINE;
				y = write(content, font, 11, y, "Datum: " + SystemDate.getDateTime().toString("dd.MM.yyyy"));
				y -= 2 * LINE;
				write(content, font, 11, y, "Unterschrift / Praxisstempel: ______________________________");
			}
			// File.createTempFile needs a prefix of at least three characters, so fileName needs
			// at least two; the file name gets a generated part between the prefix and ".pdf".
			final File file = File.createTempFile(fileName + "_", ".pdf");
			// The save comes after the inner try has closed the content stream, so the page
			// content is complete when it is written.
			document.save(file);
			return file;
		} catch (final IOException e) {
			Logger.getInstance().error(this, "PDF " + fileName + " nicht erstellt", e);
			return null;
		}
	}

	private static List<String> getPracticeLines(final DtoPracticeShow practice) {
		final List<String> lines = new ArrayList<>();
		lines.add("Betriebsstättennummer: " + text(practice.getNumber()));
		// trim drops the joining space when one part is empty: a name "Praxis" with a null second
		// name gives "Name: Praxis".
		lines.add("Name: " + (text(practice.getPracticeName()) + " " + text(practice.getPracticeName2())).trim());
		lines.add("Anschrift: " + (text(practice.getStreet()) + " " + text(practice.getStreetnr())).trim() + ", "
				+ (text(practice.getZipcode()) + " " + text(practice.getResidence())).trim());
		lines.add("Telefon: " + (text(practice.getPhonePrefix()) + " " + text(practice.getPhone())).trim());
		lines.add("Fax: " + (text(practice.getFaxPrefix()) + " " + text(practice.getFax())).trim());
		lines.add("E-Mail: " + text(practice.getEmail()));
		lines.add("AIS: " + text(practice.getAis()));
		return lines;
	}

	private static float write(final PDPageContentStream content, final PDType1Font font, final float size, final float y,
			final String text) throws IOException {
		content.beginText();
		content.setFont(font, size);
		content.newLineAtOffset(MARGIN, y);
		content.showText(PdfTextWriter.printable(text, font));
		content.endText();
		return y - LINE;
	}

	private static String text(final String value) {
		// Turns null fields into empty text so the concatenations above never print "null".
		return value == null ? "" : value;
	}
}
