package com.cg.cgsw.utilities.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Map;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.ProcessingInstruction;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

import com.cg.cgsw.utilities.logger.Logger;

/**
 * Erzeugt XML-Dateien für Listen und Protokolle, die mit einem XSL-Stylesheet im Browser
 * angezeigt werden.
 */
public class XmlHandler implements IXmlHandler {

	/** Typ eines Feldwertes. */
	public enum XmlType {
		/** Der Wert wird als Text übernommen. */
		STRING
	}

	/** Ein typisierter Wert für {@link XmlHandler#createXmlElement(String, Map)}. */
	public static class XmlField {
		private final XmlType type;
		private final String value;

		XmlField(XmlType type, String value) {
			this.type = type;
			this.value = value;
		}

		String getText() {
			switch (type) {
			case STRING:
			default:
				return value == null ? "" : value;
			}
		}
	}

	private Document document = new Document();

	@Override
	public void writeNewDocument() {
		document = new Document();
	}

	@Override
	public void writeRootElement(Element rootElement) {
		document.setRootElement(rootElement);
	}

	/**
	 * Fügt die Anweisung xml-stylesheet vor dem Wurzelelement ein. Liegt das Stylesheet auf dem
	 * Klassenpfad, verweist sie auf dessen URL, sonst auf den Pfad selbst.
	 */
	@Override
	public void writeStyleSheet(String xslPath) {
		URL resource = XmlHandler.class.getClassLoader().getResource(xslPath);
		String href = resource != null ? resource.toExternalForm() : xslPath;
		ProcessingInstruction stylesheet = new ProcessingInstruction("xml-stylesheet",
				"type=\"text/xsl\" href=\"" + href + "\"");
		document.addContent(0, stylesheet);
	}

	@Override
	public void writeElementToRoot(Element element) {
		document.getRootElement().addContent(element);
	}

	@Override
	public XmlField newXmlField(XmlType type, String value) {
		return new XmlField(type, value);
	}

	@Override
	public Element createXmlElement(String name, Map<String, XmlField> fields) {
		Element element = new Element(name);
		for (Map.Entry<String, XmlField> field : fields.entrySet()) {
			element.setAttribute(field.getKey(), field.getValue().getText());
		}
		return element;
	}

	@Override
	public File saveXmlFile(String path) {
		File file = new File(path);
		try (OutputStream out = new FileOutputStream(file)) {
			new XMLOutputter(Format.getPrettyFormat().setEncoding("UTF-8")).output(document, out);
			return file;
		} catch (IOException e) {
			Logger.getInstance().error(this, "XML-Datei konnte nicht gespeichert werden: " + path, e);
			return null;
		}
	}
}
