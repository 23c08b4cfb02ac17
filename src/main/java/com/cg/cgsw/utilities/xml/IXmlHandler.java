package com.cg.cgsw.utilities.xml;

import java.io.File;
import java.util.Map;

import org.jdom2.Element;

/**
 * Baut ein XML-Dokument schrittweise auf und speichert es: neues Dokument, Wurzelelement,
 * optional ein Stylesheet, Elemente unter der Wurzel, Speichern.
 */
public interface IXmlHandler {

	/**
	 * Beginnt ein neues, leeres Dokument.
	 */
	void writeNewDocument();

	/**
	 * @param rootElement Wurzelelement des Dokuments
	 */
	void writeRootElement(Element rootElement);

	/**
	 * Verknüpft das Dokument mit einem XSL-Stylesheet.
	 *
	 * @param xslPath Pfad des Stylesheets (Klassenpfad-Ressource oder Datei)
	 */
	void writeStyleSheet(String xslPath);

	/**
	 * @param element Element, das unter der Wurzel angefügt wird
	 */
	void writeElementToRoot(Element element);

	/**
	 * @param type  Typ des Wertes
	 * @param value Wert
	 * @return ein Feld für {@link #createXmlElement(String, Map)}
	 */
	XmlHandler.XmlField newXmlField(XmlHandler.XmlType type, String value);

	/**
	 * @param name   Name des Elements
	 * @param fields Felder, je Schlüssel ein Attribut
	 * @return das neue Element
	 */
	Element createXmlElement(String name, Map<String, XmlHandler.XmlField> fields);

	/**
	 * Speichert das Dokument in UTF-8.
	 *
	 * @param path Zielpfad
	 * @return die gespeicherte Datei, oder null, wenn sie nicht geschrieben werden konnte
	 */
	File saveXmlFile(String path);
}
