/*
 * Opens a PDF file with PDFBox and shows it in a modal dialog, one page at a time, with buttons
 * for previous, next, print and close. The static entry point checks and loads the file, then
 * builds the dialog. The constructor lays out the buttons above a scrollable page image and shows
 * page 0. Every page change goes through showPage, which keeps currentPage, the page counter and
 * the button states in step. The document stays open while the dialog lives and is closed in the
 * overridden dispose.
 */
package com.cg.cgsw.client.controls;

import com.cg.cgsw.device.printer.PrintManager;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPrintable;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Modaler Dialog, der eine PDF-Datei seitenweise anzeigt und drucken kann.
 * Aufruf über {@link #startPdfViewer(File)}.
 */
public class PDFDialogViewer extends JDialog implements ActionListener {

	private static final long serialVersionUID = 6039227651744460283L;

	/** Auflösung der Bildschirmanzeige. */
	private static final float SCREEN_DPI = 96f;

	private final PDDocument document;

	private final PDFRenderer renderer;

	private final JLabel lblPage = new JLabel();

	private final JLabel lblPageNumber = new JLabel();

	private final JButton btnPrevious = new JButton("< Zurück");

	private final JButton btnNext = new JButton("Weiter >");

	private final JScrollPane scrPage;

	/** Die angezeigte Seite, bei 0 beginnend. */
	private int currentPage = 0;

	/**
	 * Zeigt die PDF-Datei in einem modalen Dialog. Fehlt die Datei oder kann sie
	 * nicht gelesen werden, erscheint eine Fehlermeldung.
	 * 
	 * @param file die PDF-Datei.
	 */
	public static void startPdfViewer(File file) {
		// A missing file, a directory or null ends here without a dialog; for null the message
		// names an empty path.
		if (file == null || !file.isFile()) {
			Logger.getInstance().error(PDFDialogViewer.class, "PDF file not found: " + file);
			JOptionPane.showMessageDialog(null, "Die Datei " + (file == null ? "" : file.getAbsolutePath())
					+ " wurde nicht gefunden.", "Fehler", JOptionPane.ERROR_MESSAGE);
			return;
		}
		PDDocument document;
		try {
			// If loading fails, no document was opened, so nothing needs closing.
			document = Loader.loadPDF(file);
		} catch (IOException e) {
			Logger.getInstance().error(PDFDialogViewer.class, "PDF file cannot be read: " + file, e);
			JOptionPane.showMessageDialog(null, "Die Datei " + file.getAbsolutePath()
					+ " kann nicht angezeigt werden.", "Fehler", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The dialog is modal, so setVisible blocks until it is closed.
		new PDFDialogViewer(document, file.getName()).setVisible(true);
	}

	private PDFDialogViewer(PDDocument document, String title) {
		this.document = document;
		this.renderer = new PDFRenderer(document);
		setTitle(title);
		setModalityType(ModalityType.APPLICATION_MODAL);
		// Closing the window calls the overridden dispose, so the document is also closed this
		// way.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.CENTER));
		btnPrevious.setActionCommand("btnPrevious");
		btnPrevious.addActionListener(this);
		btnNext.setActionCommand("btnNext");
		btnNext.addActionListener(this);
		JButton btnPrint = new JButton("Drucken");
		btnPrint.setActionCommand("btnPrint");
		btnPrint.setMnemonic(KeyEvent.VK_D);
		btnPrint.addActionListener(this);
		JButton btnClose = new JButton("Schließen");
		btnClose.setActionCommand("btnClose");
		btnClose.setMnemonic(KeyEvent.VK_S);
		btnClose.addActionListener(this);
		pnlButtons.add(btnPrevious);
		pnlButtons.add(lblPageNumber);
		pnlButtons.add(btnNext);
		pnlButtons.add(btnPrint);
		pnlButtons.add(btnClose);

		lblPage.setHorizontalAlignment(SwingConstants.CENTER);
		scrPage = new JScrollPane(lblPage);
		scrPage.getVerticalScrollBar().setUnitIncrement(16);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pnlButtons, BorderLayout.NORTH);
		getContentPane().add(scrPage, BorderLayout.CENTER);

		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// The width is at most 900 pixels and the height is 90 percent of the screen; a 1920x1080
		// screen gives a 900x972 dialog.
		setSize(Math.min(900, screen.width), (int) (screen.height * 0.9));
		setLocationRelativeTo(null);
		// Also sets the page counter and the enabled state of both navigation buttons before the
		// dialog is first shown.
		showPage(0);
	}

	/** Zeichnet die Seite mit dem Index und passt Seitenanzeige und Schaltflächen an. */
	private void showPage(int page) {
		int pageCount = document.getNumberOfPages();
		// An empty document gets no image, and both navigation buttons are disabled; currentPage
		// stays 0.
		if (pageCount == 0) {
			lblPageNumber.setText("Seite 0 von 0");
			btnPrevious.setEnabled(false);
			btnNext.setEnabled(false);
			return;
		}
		// Set before rendering, so navigation still works after a page fails to render.
		currentPage = page;
		try {
			// PDFBox scales by dpi/72, so an A4 page of 595x842 points becomes about 793x1123
			// pixels.
			lblPage.setIcon(new ImageIcon(renderer.renderImageWithDPI(page, SCREEN_DPI)));
			lblPage.setText(null);
		} catch (IOException e) {
			Logger.getInstance().error(this, "PDF page " + (page + 1) + " cannot be rendered", e);
			lblPage.setIcon(null);
			lblPage.setText("Die Seite kann nicht angezeigt werden.");
		}
		lblPageNumber.setText("Seite " + (page + 1) + " von " + pageCount);
		// The enabled states keep the index within 0 to pageCount-1; on the last of 3 pages (index
		// 2), Next is disabled.
		btnPrevious.setEnabled(page > 0);
		btnNext.setEnabled(page < pageCount - 1);
		// Each new page starts scrolled to the top.
		scrPage.getVerticalScrollBar().setValue(0);
	}

	/** Druckt das ganze Dokument über den {@link PrintManager}. */
	private void print() {
		try {
			// Printing uses the loaded document, so it must still be open; this holds until
			// dispose.
			new PrintManager().print(new PDFPrintable(document));
		} catch (PrinterException e) {
			Logger.getInstance().error(this, "PDF cannot be printed", e);
			JOptionPane.showMessageDialog(this, "Das Dokument konnte nicht gedruckt werden.", "Fehler",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// The commands match the strings set on the buttons in the constructor.
		if ("btnPrevious".equals(command)) {
			showPage(currentPage - 1);
		} else if ("btnNext".equals(command)) {
			showPage(currentPage + 1);
		} else if ("btnPrint".equals(command)) {
			print();
		} else if ("btnClose".equals(command)) {
			dispose();
		}
	}

	@Override
	public void dispose() {
		// The window is released first; a failure to close the document is only logged as a
		// warning.
		super.dispose();
		try {
			document.close();
		} catch (IOException e) {
			Logger.getInstance().warn(this, "PDF document cannot be closed: " + e.getMessage());
		}
	}
}
