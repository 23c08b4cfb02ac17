// Stand-in for the KBV test module (XPM) of a DMP module, which is outside code: checks the header data and the form of the documentation's XML instead of the KBV rules.
package com.cg.cgsw.kbvJarManagement;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EXPMCheckedStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

/**
 * Prüft die XML-Datei einer Dokumentation: Pflichtangaben des Kopfes (Patient, Kostenträger, Arzt,
 * Praxis, Dokumentationstyp, Unterschriftsdatum) als Fehler, ihr Format (Datum TT.MM.JJJJ, LANR,
 * BSNR und IK neunstellig) als Fehler, eine Dokumentation ohne medizinische Angaben als Warnung.
 */
public class XpmTestModule {

	private static final String GROUP_FORM = "Aufbau der Datei";
	private static final String GROUP_HEADER = "Administrative Daten";
	private static final String GROUP_BODY = "Medizinische Daten";
	private static final Namespace CDA = Namespace.getNamespace("urn::hl7-org/cda");
	private static final String DATE = "\\d{2}\\.\\d{2}\\.\\d{4}";
	private static final String NINE_DIGITS = "\\d{9}";
	private static final java.util.List<String> ADMINISTRATIVE_SECTIONS = java.util.Arrays.asList("AdminData", "AdminState", "End");

	/** Ergebnis einer Prüfung. */
	public static class Result {
		private EXPMCheckedStatus status = EXPMCheckedStatus.STATE_OK;
		private final LinkedHashMap<String, ArrayList<String>> messages = new LinkedHashMap<String, ArrayList<String>>();

		public EXPMCheckedStatus getStatus() {
			return status;
		}

		/** Meldungen nach Gruppen. */
		public LinkedHashMap<String, ArrayList<String>> getMessages() {
			return messages;
		}

		void add(String group, String message, boolean error) {
			messages.computeIfAbsent(group, key -> new ArrayList<String>()).add((error ? "Fehler: " : "Warnung: ") + message);
			if (error) {
				status = EXPMCheckedStatus.STATE_ERROR;
			} else if (status == EXPMCheckedStatus.STATE_OK) {
				status = EXPMCheckedStatus.STATE_WARNING;
			}
		}
	}

	/**
	 * The version is used only in the text of the warning for a documentation without medical
	 * data, and no rules are chosen by it, whereas the KBV test module applies the rule set of its
	 * own version.
	 */
	private final XpmVersion version;

	public XpmTestModule(XpmVersion version) {
		this.version = version;
	}

	/**
	 * @param xml die XML-Datei der Dokumentation
	 * @return Ergebnis und Meldungen
	 */
	public Result check(File xml) {
		Result result = new Result();
		Document document;
		try {
			// The parser checks only that the file is well-formed XML and validates no schema,
			// unlike the KBV test module, which also checks the file against the XML schema of its
			// DMP module.
			document = new SAXBuilder().build(xml);
		} catch (JDOMException | java.io.IOException e) {
			result.add(GROUP_FORM, "Die Datei ist kein gültiges XML: " + e.getMessage(), true);
			return result;
		}
		Element root = document.getRootElement();
		if (!"levelone".equals(root.getName()) || !CDA.getURI().equals(root.getNamespaceURI())) {
			result.add(GROUP_FORM, "Das Wurzelelement ist nicht levelone (" + root.getName() + ")", true);
			return result;
		}
		Element header = child(root, "clinical_document_header");
		Element patient = child(header, "patient");
		Element name = child(patient, "person_name");
		Element provider = child(header, "provider");
		required(result, attribute(child(header, "id"), "EX"), "Dokumentationsnummer", null);
		required(result, attribute(child(header, "document_type_cd"), "V"), "Dokumentationstyp", null);
		required(result, attribute(child(header, "service_tmr"), "V"), "Unterschriftsdatum", DATE);
		required(result, attribute(child(name, "FAM"), "V"), "Nachname des Patienten", null);
		required(result, attribute(child(name, "GIV"), "V"), "Vorname des Patienten", null);
		required(result, attribute(child(patient, "birth_dttm"), "V"), "Geburtsdatum", DATE);
		required(result, attribute(child(patient, "administrative_gender_cd"), "V"), "Geschlecht", null);
		required(result, id(patient, "Versichertennummer"), "Versichertennummer", null);
		required(result, attribute(child(patient, "insurance"), "IK"), "IK des Kostenträgers", NINE_DIGITS);
		required(result, id(provider, "LANR"), "LANR", NINE_DIGITS);
		required(result, id(provider, "BSNR"), "BSNR", NINE_DIGITS);
		boolean medical = false;
		Element body = child(root, "body");
		for (Element section : body == null ? new ArrayList<Element>() : body.getChildren("section", CDA)) {
			medical |= !ADMINISTRATIVE_SECTIONS.contains(attribute(child(child(section, "caption"), "caption_cd"), "DN"));
		}
		if (!medical) {
			result.add(GROUP_BODY, "Die Dokumentation " + version.getModule() + " enthält keine medizinischen Angaben", false);
		}
		return result;
	}

	private static void required(Result result, String value, String name, String format) {
		if (value.isEmpty()) {
			result.add(GROUP_HEADER, "Pflichtangabe " + name + " fehlt", true);
		} else if (format != null && !value.matches(format)) {
			result.add(GROUP_HEADER, name + " hat ein ungültiges Format: " + value, true);
		}
	}

	private static Element child(Element parent, String name) {
		return parent == null ? null : parent.getChild(name, CDA);
	}

	private static String attribute(Element element, String name) {
		return element == null || element.getAttributeValue(name) == null ? "" : element.getAttributeValue(name).trim();
	}

	/**
	 * @return die Kennung (EX) des id-Elements mit dem Typ RT
	 */
	private static String id(Element parent, String type) {
		if (parent != null) {
			for (Element id : parent.getChildren("id", CDA)) {
				if (type.equals(id.getAttributeValue("RT"))) {
					return attribute(id, "EX");
				}
			}
		}
		return "";
	}
}
