/*
 * Lays out text from the top down on A4 pages and saves it as a PDF. One vertical cursor, y, is
 * shared by every method and holds the baseline of the next line. Before drawing, each writing
 * method asks ensureSpace whether its height still fits above the bottom margin. If it does not,
 * ensureSpace opens a new page, which also happens before the very first text. Callers write, then
 * save, then close; print reloads the saved file on its own.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.device.printer.PrintManager;

import java.awt.print.PrinterException;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.printing.PDFPrintable;

/**
 * Schreibt einfache Textseiten (DIN A4, Helvetica) in eine PDF-Datei: Überschriften, Zeilen mit
 * umbrochenem Text und zweispaltige Zeilen. Ist eine Seite voll, beginnt eine neue.
 */
public class PdfTextWriter implements Closeable {

	private static final float MARGIN = 50;
	private static final float FONT_SIZE = 10;
	private static final float LEADING = 14;

	private final PDDocument document = new PDDocument();
	private final PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
	private final PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
	private PDPageContentStream content;
	/**
	 * Baseline in points from the bottom edge; it only decreases until newPage resets it.
	 */
	private float y;

	/**
	 * Beginnt eine neue Seite.
	 */
	void newPage() throws IOException {
		// The open stream must be closed before the next page gets its own stream.
		if (content != null) {
			content.close();
		}
		PDPage page = new PDPage(PDRectangle.A4);
		document.addPage(page);
		content = new PDPageContentStream(document, page);
		// The first baseline sits one margin below the top, about 841.9 - 50 = 791.9 on A4.
		y = page.getMediaBox().getHeight() - MARGIN;
	}

	/**
	 * Eine fette Überschrift mit Abstand darunter.
	 */
	void title(String text, float size) throws IOException {
		// Reserves the size plus a full leading but moves down only by the size plus half a
		// leading.
		ensureSpace(size + LEADING);
		write(bold, size, MARGIN, text);
		y -= size + LEADING / 2;
	}

	/**
	 * Eine Zeile Text; zu langer Text wird an Wortgrenzen umbrochen.
	 */
	void line(String text) throws IOException {
		// wrap returns at least one entry, so null or empty text still advances one line.
		for (String part : wrap(text == null ? "" : text, width(), font)) {
			ensureSpace(LEADING);
			write(font, FONT_SIZE, MARGIN, part);
			y -= LEADING;
		}
	}

	/**
	 * Eine Zeile mit Bezeichnung (fett) und Wert in zweiter Spalte.
	 */
	void line(String label, String value, float valueColumn) throws IOException {
		List<String> parts = wrap(value == null ? "" : value, width() - valueColumn, font);
		// Space for every wrapped part is reserved at once, so a label and its whole value stay on
		// one page; the label shares the first part's baseline.
		ensureSpace(LEADING * Math.max(1, parts.size()));
		write(bold, FONT_SIZE, MARGIN, label);
		for (String part : parts) {
			write(font, FONT_SIZE, MARGIN + valueColumn, part);
			y -= LEADING;
		}
	}

	/**
	 * Leerraum der angegebenen Anzahl Zeilen.
	 */
	void gap(float lines) {
		// There is no page check here; the next ensureSpace opens a page if the gap ran past the
		// bottom margin.
		y -= LEADING * lines;
	}

	/**
	 * Speichert das Dokument.
	 */
	void save(File file) throws IOException {
		// Clearing the stream here leaves close with only the document to close.
		if (content != null) {
			content.close();
			content = null;
		}
		file.getParentFile().mkdirs();
		document.save(file);
	}

	/**
	 * Druckt eine PDF-Datei über die Druckschnittstelle.
	 */
	static void print(File file) throws IOException, PrinterException {
		// The file is loaded as a separate document that is closed after printing.
		try (PDDocument printed = Loader.loadPDF(file)) {
			new PrintManager().print(new PDFPrintable(printed));
		}
	}

	@Override
	public void close() throws IOException {
		if (content != null) {
			content.close();
		}
		document.close();
	}

	private float width() {
		// About 595.3 - 100 = 495.3 points of line width.
		return PDRectangle.A4.getWidth() - 2 * MARGIN;
	}

	private void ensureSpace(float height) throws IOException {
		if (content == null || y - height < MARGIN) {
			newPage();
		}
	}

	private void write(PDType1Font textFont, float size, float x, String text) throws IOException {
		content.beginText();
		content.setFont(textFont, size);
		content.newLineAtOffset(x, y);
		content.showText(printable(text, textFont));
		content.endText();
	}

	/**
	 * Ersetzt Zeichen, die die Schrift nicht darstellen kann, durch "?".
	 */
	public static String printable(String text, PDType1Font textFont) {
		StringBuilder result = new StringBuilder();
		for (char c : text.toCharArray()) {
			try {
				textFont.encode(String.valueOf(c));
				result.append(c);
			} catch (IOException | IllegalArgumentException e) {
				result.append('?');
			}
		}
		return result.toString();
	}

	private static List<String> wrap(String text, float maxWidth, PDType1Font textFont) throws IOException {
		List<String> lines = new ArrayList<>();
		// The limit -1 keeps trailing empty paragraphs, so "a\n" gives the lines "a" and "".
		for (String paragraph : text.split("\n", -1)) {
			StringBuilder current = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				String candidate = current.length() == 0 ? word : current + " " + word;
				// Widths are in thousandths of the font size. A candidate of 52000 units is
				// 52000/1000*10 = 520 points, which is over 495.3, so the current line is emitted
				// and the word starts the next line. A single word wider than the line is never
				// split.
				if (current.length() > 0
						&& textFont.getStringWidth(printable(candidate, textFont)) / 1000 * FONT_SIZE > maxWidth) {
					lines.add(current.toString());
					current = new StringBuilder(word);
				} else {
					current = new StringBuilder(candidate);
				}
			}
			lines.add(current.toString());
		}
		return lines;
	}
}
