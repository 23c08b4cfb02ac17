/*
 * Shows a help PDF from the documents directory as a modal dialog. showDBHelp builds the file
 * path, and showPdf renders each page at 96 DPI into an image label, stacking the labels
 * vertically in a scroll pane. A missing or unreadable file produces a message box instead, and
 * the dialog is then never shown.
 */
package com.cg.cgsw.utilities.resource;

import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Zeigt eine Hilfe-PDF aus dem Dokumentenverzeichnis Seite für Seite in einem modalen Dialog.
 */
public class PdfHelpDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/** Hilfe zur Verbindung mit der Datenbank. */
	private static final String DB_HELP_FILE = "Hilfe_Datenbankverbindung.pdf";

	/** Auflösung, mit der die Seiten gezeichnet werden. */
	private static final float DPI = 96f;

	/**
	 * The constructor only sets the modal and dispose behaviour; content and size are added later
	 * by showPdf.
	 */
	public PdfHelpDialog() {
		setModal(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Zeigt die Hilfe zur Datenbankverbindung.
	 */
	public void showDBHelp() {
		// The documents directory path already ends with a separator, so the file name is appended
		// directly.
		showPdf(new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath() + DB_HELP_FILE), "Hilfe zur Datenbankverbindung");
	}

	private void showPdf(final File pdf, final String title) {
		// isFile is false both for a missing path and for a directory.
		if (!pdf.isFile()) {
			JOptionPane.showMessageDialog(null, "Die Hilfedatei wurde nicht gefunden:\n" + pdf.getAbsolutePath(), "Hilfe",
					JOptionPane.WARNING_MESSAGE);
			return;
		}

		final JPanel pages = new JPanel();
		pages.setLayout(new BoxLayout(pages, BoxLayout.Y_AXIS));
		pages.setBackground(Color.GRAY);

		try (PDDocument document = Loader.loadPDF(pdf)) {
			final PDFRenderer renderer = new PDFRenderer(document);
			for (int i = 0; i < document.getNumberOfPages(); i++) {
				// At 96 DPI an A4 page, which is 8.27 inches wide, becomes about 794 pixels wide,
				// so it fits the 880-pixel dialog.
				final BufferedImage image = renderer.renderImageWithDPI(i, DPI);
				final JLabel page = new JLabel(new ImageIcon(image));
				page.setAlignmentX(CENTER_ALIGNMENT);
				pages.add(page);
				pages.add(Box.createVerticalStrut(10));
			}
		} catch (final IOException e) {
			Logger.getInstance().error(this, "Could not read help pdf " + pdf.getAbsolutePath(), e);
			JOptionPane.showMessageDialog(null, "Die Hilfedatei konnte nicht geöffnet werden:\n" + pdf.getAbsolutePath(),
					"Hilfe", JOptionPane.ERROR_MESSAGE);
			// Returning here discards the partly filled panel, so no dialog appears.
			return;
		}

		final JScrollPane scrollPane = new JScrollPane(pages);
		scrollPane.getVerticalScrollBar().setUnitIncrement(16);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		setTitle(title);
		setPreferredSize(new Dimension(880, 900));
		pack();
		setLocationRelativeTo(null);
		// Because the dialog is modal, this call blocks the caller until the dialog is closed.
		setVisible(true);
	}
}
