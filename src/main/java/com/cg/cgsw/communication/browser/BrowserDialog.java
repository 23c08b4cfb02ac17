/*
 * Shows a file in the system browser or in a modal dialog with print and close buttons.
 * launchBrowser first calls toHtml, which reads the xml-stylesheet link with findStylesheet,
 * locates the XSL with resolveStylesheet and transforms the XML into an HTML string. A null string
 * means the file is shown as it is. In both display paths, relative links resolve against the
 * original file's folder.
 */
package com.cg.cgsw.communication.browser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import com.cg.cgsw.device.printer.PrintManager;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;

/**
 * Zeigt Dokumentationen und Listen an, die als HTML-Datei oder als XML-Datei mit verknüpftem
 * XSL-Stylesheet vorliegen, und bietet sie zum Drucken an.
 * <p>
 * Ist {@link DtoStartParameter#isNoBrowser()} gesetzt, wird die Seite im Standardbrowser des
 * Systems geöffnet, sonst in einem modalen Dialog des Programms.
 */
public class BrowserDialog extends JDialog {

	private static final long serialVersionUID = 2815546913046327719L;

	/**
	 * Captures the quoted href value in an xml-stylesheet instruction; for type="text/xsl"
	 * href="liste.xsl" group 1 is liste.xsl.
	 */
	private static final Pattern HREF = Pattern.compile("href\\s*=\\s*[\"']([^\"']+)[\"']");

	private final JEditorPane txpPage = new JEditorPane();

	/**
	 * Zeigt die Datei an.
	 * 
	 * @param file
	 *            eine HTML-Datei oder eine XML-Datei mit xml-stylesheet-Anweisung
	 * @return true, wenn die Seite angezeigt wurde
	 */
	public static boolean launchBrowser(final File file) {
		// A null or missing file, or a directory, is logged and reported as false before anything
		// is parsed.
		if (file == null || !file.isFile()) {
			Logger.getInstance().error(BrowserDialog.class, "File to show does not exist: " + file);
			return false;
		}
		try {
			final String html = toHtml(file);
			// When isNoBrowser() returns true the page goes to the desktop's default browser;
			// otherwise the program's own dialog shows it.
			if (DtoStartParameter.isNoBrowser()) {
				File page = file;
				if (html != null) {
					// Transformed HTML goes to a temp copy, deleted at JVM exit rather than here
					// because the external browser reads it after this method returns.
					page = File.createTempFile("DMP_Anzeige", ".html");
					page.deleteOnExit();
					// The copy lives in the temp folder, so a base tag pointing at the original
					// folder keeps relative links and images working.
					final String base = "<base href=\"" + file.getAbsoluteFile().getParentFile().toURI() + "\">";
					// Matches <head> or <head lang="de"> in any case but not <header>; without a
					// head the base tag goes before the whole page.
					final Matcher head = Pattern.compile("(?i)<head(\\s[^>]*)?>").matcher(html);
					final String withBase = head.find()
							? html.substring(0, head.end()) + base + html.substring(head.end()) : base + html;
					Files.write(page.toPath(), withBase.getBytes(StandardCharsets.UTF_8));
				}
				Desktop.getDesktop().browse(page.toURI());
			} else {
				final BrowserDialog dialog = new BrowserDialog(file, html);
				// The dialog is application-modal, so this call blocks until it is closed and true
				// is returned only afterwards.
				dialog.setVisible(true);
			}
			return true;
		} catch (final Exception e) {
			Logger.getInstance().error(BrowserDialog.class, "Could not show " + file, e);
			return false;
		}
	}

	/**
	 * Erzeugt den Dialog über dem aktiven Fenster.
	 * 
	 * @param file
	 *            die angezeigte Datei, Basis für relative Verweise der Seite
	 * @param html
	 *            die umgewandelte Seite oder null, wenn die Datei selbst HTML ist
	 */
	private BrowserDialog(final File file, final String html) throws IOException, BadLocationException {
		// The active window is null when no window of this program has focus; the dialog then has
		// no owner and is centred on the screen.
		super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), "Dokumentanzeige",
				ModalityType.APPLICATION_MODAL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		txpPage.setEditable(false);
		if (html == null) {
			txpPage.setPage(file.toURI().toURL());
		} else {
			final HTMLEditorKit kit = new HTMLEditorKit();
			final HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
			// The HTML is already a decoded string, so a charset meta tag must not make the kit
			// switch the encoding while reading.
			doc.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
			// Without this base, relative image and link URLs in the generated page could not be
			// resolved.
			doc.setBase(file.getAbsoluteFile().getParentFile().toURI().toURL());
			txpPage.setEditorKit(kit);
			kit.read(new StringReader(html), doc, 0);
			txpPage.setDocument(doc);
			txpPage.setCaretPosition(0);
		}

		final JButton btnPrint = new JButton("Drucken");
		btnPrint.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				print();
			}
		});
		final JButton btnClose = new JButton("Schließen");
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				dispose();
			}
		});
		final JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlButtons.add(btnPrint);
		pnlButtons.add(btnClose);

		final JPanel pnlContent = new JPanel(new BorderLayout());
		pnlContent.add(new JScrollPane(txpPage), BorderLayout.CENTER);
		pnlContent.add(pnlButtons, BorderLayout.SOUTH);
		setContentPane(pnlContent);

		final Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Up to 900 by 750 pixels but at most nine tenths of the screen; a 1280 by 800 screen
		// gives 900 by 720.
		setSize(Math.min(900, screen.width * 9 / 10), Math.min(750, screen.height * 9 / 10));
		setLocationRelativeTo(getOwner());
	}

	private void print() {
		try {
			new PrintManager().print(txpPage.getPrintable(null, null));
		} catch (final PrinterException e) {
			Logger.getInstance().error(this, "Could not print page", e);
			new OptionPane("Die Seite konnte nicht gedruckt werden.\n" + e.getMessage(), "Fehler",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Wandelt eine XML-Datei mit ihrem verknüpften Stylesheet in HTML um.
	 * 
	 * @return die HTML-Seite oder null, wenn die Datei kein Stylesheet nennt
	 */
	private static String toHtml(final File file) throws IOException, XMLStreamException, TransformerException {
		final String href = findStylesheet(file);
		if (href == null) {
			return null;
		}
		final StringWriter html = new StringWriter();
		TransformerFactory.newInstance().newTransformer(resolveStylesheet(href, file))
				.transform(new StreamSource(file), new StreamResult(html));
		return html.toString();
	}

	/**
	 * @return der href der xml-stylesheet-Anweisung vor dem Wurzelelement oder null
	 */
	private static String findStylesheet(final File file) throws IOException, XMLStreamException {
		final String name = file.getName().toLowerCase();
		if (name.endsWith(".html") || name.endsWith(".htm")) {
			return null;
		}
		final XMLInputFactory factory = XMLInputFactory.newInstance();
		// DTD support is off so a DOCTYPE is neither loaded nor processed while scanning the
		// prolog.
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		try (InputStream in = new FileInputStream(file)) {
			final XMLStreamReader reader = factory.createXMLStreamReader(in);
			try {
				while (reader.hasNext()) {
					final int event = reader.next();
					// Only instructions before the root element count; once it starts, no
					// stylesheet link is looked for.
					if (event == XMLStreamConstants.START_ELEMENT) {
						return null;
					}
					if (event == XMLStreamConstants.PROCESSING_INSTRUCTION
							&& "xml-stylesheet".equals(reader.getPITarget())) {
						final Matcher matcher = HREF.matcher(reader.getPIData());
						if (matcher.find()) {
							return matcher.group(1);
						}
					}
				}
				return null;
			} finally {
				reader.close();
			}
		}
	}

	/**
	 * Sucht das Stylesheet als URL, als Datei (absolut oder neben der XML-Datei) oder als
	 * Ressource im Klassenpfad.
	 */
	private static Source resolveStylesheet(final String href, final File xmlFile) throws IOException {
		if (href.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:/.*")) {
			return new StreamSource(href);
		}
		final File file = new File(href);
		if (file.isAbsolute() && file.isFile()) {
			return new StreamSource(file);
		}
		final File besideXml = new File(xmlFile.getAbsoluteFile().getParentFile(), href);
		if (besideXml.isFile()) {
			return new StreamSource(besideXml);
		}
		// Class loader names use forward slashes and no leading slash, so \xsl\liste.xsl becomes
		// xsl/liste.xsl.
		final String resource = href.replace('\\', '/').replaceFirst("^/+", "");
		final URL url = BrowserDialog.class.getClassLoader().getResource(resource);
		if (url == null) {
			throw new FileNotFoundException("Stylesheet not found: " + href);
		}
		// The URL is passed as system ID so relative imports inside the stylesheet resolve next to
		// it.
		return new StreamSource(url.openStream(), url.toExternalForm());
	}
}
