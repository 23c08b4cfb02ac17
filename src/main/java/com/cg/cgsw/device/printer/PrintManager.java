package com.cg.cgsw.device.printer;

import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;

/**
 * Drucken über die Druckschnittstelle von Java.
 * <p>
 * Ist auf dem Rechner kein Drucker installiert, steht ein Dateidrucker bereit: er schreibt jeden
 * Ausdruck als PostScript-Datei in das Dokumentenverzeichnis.
 */
public class PrintManager {

	private static final String POSTSCRIPT = "application/postscript";

	/**
	 * @return die installierten Drucker, ohne Drucker nur den Dateidrucker
	 */
	public List<PrintService> getInstalledPrinter() {
		final List<PrintService> printers = new ArrayList<>(Arrays.asList(PrintServiceLookup.lookupPrintServices(null, null)));
		if (printers.isEmpty()) {
			printers.add(getFilePrinter());
		}
		return printers;
	}

	/**
	 * @return der Standarddrucker des Betriebssystems, sonst der erste installierte Drucker
	 */
	public PrintService getDefaultPrinter() {
		final PrintService defaultPrinter = PrintServiceLookup.lookupDefaultPrintService();
		return defaultPrinter != null ? defaultPrinter : getInstalledPrinter().get(0);
	}

	/**
	 * @param name Name des Druckers
	 * @return der Drucker mit diesem Namen, sonst der Standarddrucker
	 */
	public PrintService getPrintServiceForName(final String name) {
		for (final PrintService printer : getInstalledPrinter()) {
			if (printer.getName().equals(name)) {
				return printer;
			}
		}
		return getDefaultPrinter();
	}

	/**
	 * Druckt eine Testseite mit dem Namen des Druckers und der Uhrzeit.
	 *
	 * @param printer der Drucker
	 */
	public void printTestPage(final PrintService printer) {
		final String time = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
		final Printable testPage = (graphics, pageFormat, pageIndex) -> {
			if (pageIndex > 0) {
				return Printable.NO_SUCH_PAGE;
			}
			final int x = (int) pageFormat.getImageableX() + 20;
			final int y = (int) pageFormat.getImageableY() + 40;
			graphics.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 16));
			graphics.drawString("Testseite", x, y);
			graphics.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
			graphics.drawString("Drucker: " + printer.getName(), x, y + 30);
			graphics.drawString("Gedruckt am " + time, x, y + 50);
			return Printable.PAGE_EXISTS;
		};
		try {
			final PrinterJob job = PrinterJob.getPrinterJob();
			job.setPrintService(printer);
			job.setPrintable(testPage);
			try {
				job.print();
			} finally {
				closeFilePrinter(printer);
			}
		} catch (PrinterException | IOException e) {
			Logger.getInstance().error(this, "Testseite nicht gedruckt auf " + printer.getName(), e);
		}
	}

	/**
	 * Druckt nach Auswahl im Druckdialog; ohne installierten Drucker ohne Dialog in eine Datei.
	 *
	 * @param printable das zu druckende Objekt
	 * @throws PrinterException wenn der Druck fehlschlägt
	 */
	public void print(final Printable printable) throws PrinterException {
		final PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(printable);
		if (PrintServiceLookup.lookupPrintServices(null, null).length == 0) {
			final PrintService filePrinter = getFilePrinter();
			job.setPrintService(filePrinter);
			try {
				job.print();
			} catch (PrinterException | RuntimeException e) {
				try {
					closeFilePrinter(filePrinter);
				} catch (IOException closeError) {
					e.addSuppressed(closeError);
				}
				throw e;
			}
			try {
				closeFilePrinter(filePrinter);
			} catch (IOException e) {
				throw new PrinterException("Druckdatei nicht geschrieben: " + e.getMessage());
			}
		} else if (job.printDialog()) {
			job.print();
		}
	}

	/**
	 * Zeichnet ein Panel auf eine Seite, verkleinert, wenn es nicht auf die Seite passt.
	 *
	 * @return {@link Printable#PAGE_EXISTS} für die erste Seite, sonst {@link Printable#NO_SUCH_PAGE}
	 */
	public int printPanel(final Component panel, final Graphics graphics, final PageFormat pageFormat, final int pageIndex) {
		if (pageIndex > 0) {
			return Printable.NO_SUCH_PAGE;
		}
		final Graphics2D g2 = (Graphics2D) graphics;
		g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		final double scale = Math.min(1.0, Math.min(pageFormat.getImageableWidth() / panel.getWidth(),
				pageFormat.getImageableHeight() / panel.getHeight()));
		g2.scale(scale, scale);
		panel.printAll(g2);
		return Printable.PAGE_EXISTS;
	}

	private PrintService getFilePrinter() {
		return PrinterJob.lookupStreamPrintServices(POSTSCRIPT)[0].getPrintService(new PrintFileStream());
	}

	private static void closeFilePrinter(final PrintService printer) throws IOException {
		if (printer instanceof StreamPrintService) {
			((StreamPrintService) printer).getOutputStream().close();
		}
	}

	/**
	 * Legt die Druckdatei erst beim ersten geschriebenen Byte an.
	 */
	private static final class PrintFileStream extends OutputStream {

		private OutputStream out;

		@Override
		public void write(final int b) throws IOException {
			open().write(b);
		}

		@Override
		public void write(final byte[] b, final int off, final int len) throws IOException {
			open().write(b, off, len);
		}

		@Override
		public void flush() throws IOException {
			if (out != null) {
				out.flush();
			}
		}

		@Override
		public void close() throws IOException {
			if (out != null) {
				out.close();
			}
		}

		private OutputStream open() throws IOException {
			if (out == null) {
				final File folder = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath());
				folder.mkdirs();
				final String name = "Druck_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()) + ".ps";
				out = new BufferedOutputStream(new FileOutputStream(new File(folder, name)));
				Logger.getInstance().info(PrintManager.class, "Kein Drucker installiert, Druck in " + new File(folder, name));
			}
			return out;
		}
	}
}
