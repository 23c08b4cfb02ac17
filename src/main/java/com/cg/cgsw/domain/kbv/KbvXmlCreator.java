// Stand-in for the module-specific KBV eDMP XML schema, which can't be had here: writes a generic CDA/SCIPHOX document
// with one observation per filled value, named after the data object's fields, not the KBV's module-specific document.
package com.cg.cgsw.domain.kbv;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation.DtoDocumentationState;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAll;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.ProcessingInstruction;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * Schreibt eine Dokumentation als XML im Aufbau der KBV-Dokumentationen (CDA Level One mit
 * SCIPHOX-Beobachtungen): der Kopf nennt Dokumentation, Patient, Arzt und Praxis, der Rumpf hat je
 * Abschnitt der Dokumentation eine Sektion mit einer Beobachtung je ausgefülltem Wert. Abschnitte
 * sind die allgemeinen Abschnitte und die Abschnitte der dokumentierten Module.
 */
public class KbvXmlCreator {

	static final Namespace CDA = Namespace.getNamespace("urn::hl7-org/cda");
	static final Namespace SCIPHOX = Namespace.getNamespace("sciphox", "urn::sciphox-org/sciphox");

	private static final String XSL_FOLDER = "com/cg/cgsw/xsl/";
	private static final String XSL_DOCUMENTATION = "documentation.xsl";
	private static final String SECTION_CLASS_PREFIX = "DocumentationFor";

	/**
	 * Erzeugt die XML-Datei eines Moduls der Dokumentation zum Anzeigen und Drucken.
	 *
	 * @param docId Dokumentationsnummer
	 * @param module Modul
	 * @param xslPrefix Präfix des Stylesheets der Dokumentationsversion
	 * @return die temporäre XML-Datei
	 * @throws IOException wenn die Dokumentation fehlt oder die Datei nicht geschrieben werden kann
	 */
	public File generateAndShowXmlFile(String docId, EDmpModule module, String xslPrefix) throws IOException {
		return generateAndShow(docId, Collections.singletonList(module), xslPrefix);
	}

	/**
	 * Erzeugt eine XML-Datei mit allen Modulen einer Dokumentation mehrerer Module zum Anzeigen und
	 * Drucken.
	 *
	 * @see #generateAndShowXmlFile(String, EDmpModule, String)
	 */
	public File generateAndShowMultimorbidXmlFile(String docId, Collection<EDmpModule> modules, String xslPrefix)
			throws IOException {
		return generateAndShow(docId, modules, xslPrefix);
	}

	/**
	 * Schreibt die XML-Datei eines Moduls einer gespeicherten Dokumentation ohne Stylesheet, so wie sie
	 * gespeichert und versandt wird.
	 *
	 * @param docId Dokumentationsnummer
	 * @param module Modul
	 * @param file Zieldatei
	 * @return false, wenn es die Dokumentation nicht gibt
	 * @throws IOException wenn die Datei nicht geschrieben werden kann
	 */
	public boolean createXmlFile(String docId, EDmpModule module, File file) throws IOException {
		DtoDocumentation dto = new DocumentationService().getDocumentation(docId);
		if (dto == null) {
			return false;
		}
		writeXmlFile(dto, module, file);
		return true;
	}

	/**
	 * Schreibt die XML-Datei eines Moduls der Dokumentation ohne Stylesheet.
	 */
	void writeXmlFile(DtoDocumentation dto, EDmpModule module, File file) throws IOException {
		write(createDocument(dto, Collections.singletonList(module), null), file);
	}

	private File generateAndShow(String docId, Collection<EDmpModule> modules, String xslPrefix) throws IOException {
		DtoDocumentation dto = new DocumentationService().getDocumentation(docId);
		if (dto == null) {
			throw new IOException("Dokumentation " + docId + " nicht gefunden");
		}
		File file = File.createTempFile("DMP_" + docId + "_", ".xml");
		file.deleteOnExit();
		write(createDocument(dto, modules, getStylesheet(xslPrefix)), file);
		return file;
	}

	/**
	 * @return das Stylesheet der Dokumentationsversion, wenn es eines gibt, sonst das allgemeine
	 */
	private static String getStylesheet(String xslPrefix) {
		String prefixed = XSL_FOLDER + (xslPrefix == null ? "" : xslPrefix) + XSL_DOCUMENTATION;
		URL url = KbvXmlCreator.class.getClassLoader().getResource(prefixed);
		if (url == null) {
			url = KbvXmlCreator.class.getClassLoader().getResource(XSL_FOLDER + XSL_DOCUMENTATION);
		}
		return url == null ? null : url.toExternalForm();
	}

	private static void write(Document document, File file) throws IOException {
		try (OutputStream out = new FileOutputStream(file)) {
			new XMLOutputter(Format.getPrettyFormat().setEncoding("UTF-8")).output(document, out);
		}
	}

	/**
	 * Baut das XML-Dokument der Module einer Dokumentation.
	 *
	 * @param stylesheet href des Stylesheets, null für keines
	 */
	Document createDocument(DtoDocumentation dto, Collection<EDmpModule> modules, String stylesheet) {
		Element root = new Element("levelone", CDA);
		root.addNamespaceDeclaration(SCIPHOX);
		Document document = new Document(root);
		if (stylesheet != null) {
			document.addContent(0, new ProcessingInstruction("xml-stylesheet", "type=\"text/xsl\" href=\"" + stylesheet + "\""));
		}
		root.addContent(createHeader(dto, modules));

		Element body = new Element("body", CDA);
		root.addContent(body);
		List<String> prefixes = new ArrayList<String>();
		prefixes.add(SECTION_CLASS_PREFIX + "All");
		for (EDmpModule module : modules) {
			prefixes.add(SECTION_CLASS_PREFIX + moduleSuffix(module));
		}
		for (Method getter : sectionGetters()) {
			Class<?> owner = getter.getReturnType().getDeclaringClass();
			if (!isSectionOf(owner, prefixes)) {
				continue;
			}
			try {
				Element section = createSection(getter.getReturnType().getSimpleName(), getter.invoke(dto));
				if (section != null) {
					body.addContent(section);
				}
			} catch (ReflectiveOperationException e) {
				Logger.getInstance().error(this, "Abschnitt " + getter.getName() + " nicht lesbar", e);
			}
		}
		return document;
	}

	private Element createHeader(DtoDocumentation dto, Collection<EDmpModule> modules) {
		DocumentationForAll.DtoDocumentationAdminData admin = dto.getAdminData();
		Element header = new Element("clinical_document_header", CDA);
		header.addContent(valueElement("id", "EX", dto.getDocumentNumber()).setAttribute("RT", "DMP-Dokumentationsnummer"));
		header.addContent(valueElement("version_nbr", "V", dto.getDmpVersion()));
		for (EDmpModule module : modules) {
			DtoDocumentationState state = dto.getState(module);
			Element type = valueElement("document_type_cd", "V", state == null ? "" : state.getDocumentationType());
			type.setAttribute("SN", module.name()).setAttribute("DN", module.getDescription());
			type.setAttribute("created", state == null ? "" : nonNull(state.getCreated()));
			header.addContent(type);
		}
		header.addContent(valueElement("service_tmr", "V", dto.getDocumentationEnd().getDocumentationSignature()));
		header.addContent(valueElement("quarter", "V", dto.getDocumentationEnd().getQuarterAndYear()));
		header.addContent(valueElement("origination_dttm", "V", new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date())));

		Element provider = new Element("provider", CDA);
		provider.addContent(valueElement("id", "EX", admin.getLanr()).setAttribute("RT", "LANR"));
		provider.addContent(valueElement("id", "EX", new MedicalPracticeService().getBsnr()).setAttribute("RT", "BSNR"));
		header.addContent(provider);

		Element patient = new Element("patient", CDA);
		patient.addContent(valueElement("id", "EX", admin.getInsuranceNr()).setAttribute("RT", "Versichertennummer"));
		patient.addContent(valueElement("id", "EX", admin.getDmpCase()).setAttribute("RT", "DMP-Fallnummer"));
		Element name = new Element("person_name", CDA);
		name.addContent(valueElement("PFX", "V", admin.getPatientTitle()));
		name.addContent(valueElement("GIV", "V", admin.getPatientFirstname()));
		name.addContent(valueElement("FAM", "V", admin.getPatientLastname()));
		patient.addContent(name);
		patient.addContent(valueElement("birth_dttm", "V", admin.getPatientBirthday()));
		patient.addContent(valueElement("administrative_gender_cd", "V", admin.getPatientSex()));
		patient.addContent(valueElement("insurance", "V", admin.getCostunit()).setAttribute("IK", nonNull(admin.getCostunitIk())));
		header.addContent(patient);
		return header;
	}

	/**
	 * @return die Sektion eines Abschnitts mit einer Beobachtung je ausgefülltem Wert, null wenn kein
	 *         Wert ausgefüllt ist
	 */
	private Element createSection(String name, Object part) throws ReflectiveOperationException {
		if (part == null) {
			return null;
		}
		Element observations = new Element("Beobachtungen", SCIPHOX);
		for (Method getter : valueGetters(part.getClass())) {
			String value = toText(getter.invoke(part));
			if (value == null) {
				continue;
			}
			Element observation = new Element("Beobachtung", SCIPHOX);
			observation.addContent(new Element("Parameter", SCIPHOX).setAttribute("DN", propertyName(getter)));
			observation.addContent(new Element("Ergebnistext", SCIPHOX).setAttribute("V", value));
			observations.addContent(observation);
		}
		if (observations.getContentSize() == 0) {
			return null;
		}
		Element section = new Element("section", CDA);
		Element caption = new Element("caption", CDA);
		caption.addContent(new Element("caption_cd", CDA).setAttribute("DN", name.replaceFirst("^Dto(Documentation|Document)", "")));
		section.addContent(caption);
		Element markup = new Element("local_markup", CDA).setAttribute("descriptor", "sciphox").setAttribute("ignore", "all");
		markup.addContent(observations);
		section.addContent(new Element("paragraph", CDA).addContent(new Element("content", CDA).addContent(markup)));
		return section;
	}

	/**
	 * @return der Text eines ausgefüllten Wertes: Texte, die nicht leer sind, gesetzte Häkchen als
	 *         "Ja", Zahlen ungleich 0; sonst null
	 */
	private static String toText(Object value) {
		if (value instanceof String) {
			return ((String) value).trim().isEmpty() ? null : ((String) value).trim();
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? "Ja" : null;
		}
		if (value instanceof Number) {
			return ((Number) value).doubleValue() == 0 ? null : value.toString();
		}
		return null;
	}

	/**
	 * @return die Getter der Dokumentation, die einen Abschnitt liefern, in der Reihenfolge der Felder
	 */
	private static List<Method> sectionGetters() {
		List<Method> getters = new ArrayList<Method>();
		for (java.lang.reflect.Field field : DtoDocumentation.class.getDeclaredFields()) {
			Class<?> owner = field.getType().getDeclaringClass();
			if (owner == null || !owner.getSimpleName().startsWith(SECTION_CLASS_PREFIX)) {
				continue;
			}
			try {
				getters.add(DtoDocumentation.class.getMethod("get" + Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1)));
			} catch (NoSuchMethodException e) {
				// Abschnitt ohne Getter
			}
		}
		return getters;
	}

	/**
	 * @return die Getter der Werte (Text, Wahrheitswert, Zahl) eines Abschnitts in der Reihenfolge
	 *         der Felder
	 */
	private static List<Method> valueGetters(Class<?> type) {
		List<Method> getters = new ArrayList<Method>();
		for (java.lang.reflect.Field field : type.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			for (String prefix : Arrays.asList("get", "is")) {
				try {
					Method getter = type.getMethod(prefix + Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1));
					Class<?> result = getter.getReturnType();
					if (result == String.class || result == boolean.class || result == Boolean.class
							|| (result.isPrimitive() && result != void.class) || Number.class.isAssignableFrom(result)) {
						getters.add(getter);
					}
					break;
				} catch (NoSuchMethodException e) {
					// kein Getter mit diesem Präfix
				}
			}
		}
		return getters;
	}

	private static String propertyName(Method getter) {
		String name = getter.getName().replaceFirst("^(get|is)", "");
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	/**
	 * Ein Abschnitt gehört zu "DocumentationForDm2" auch als "DocumentationForDm2Old".
	 */
	private static boolean isSectionOf(Class<?> owner, List<String> prefixes) {
		String name = owner.getSimpleName();
		for (String prefix : prefixes) {
			if (name.equals(prefix) || name.equals(prefix + "Old")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return z.B. "Dm2" für DM2, "Copd" für COPD
	 */
	static String moduleSuffix(EDmpModule module) {
		String name = module.name();
		return name.charAt(0) + name.substring(1).toLowerCase();
	}

	private static Element valueElement(String name, String attribute, String value) {
		return new Element(name, CDA).setAttribute(attribute, nonNull(value));
	}

	private static String nonNull(String value) {
		return value == null ? "" : value;
	}
}
