/*
 * Builds statistics, recall lists and dispatch documents from DalStatistic and DalDispatch, and
 * turns DAL lists into arrays. The XML exports share newDocument, which creates a root with the
 * creation date, attribute pairs and an optional stylesheet. They also share writeElement, which
 * adds one child per map with the fields in insertion order; the file is then saved through
 * IXmlHandler. Dispatch exports first resolve a list id from the document id and send date, where
 * 0 means none. They then either render the list as a PDF with PDFBox or write stored bytes to the
 * target file.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalDispatch;
import com.cg.cgsw.addon.dal.DalStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoAppointment;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic.EDataType;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStatisticDocument;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.RecallQueryParameter;
import com.cg.cgsw.dmp.objectcollection.entities.RecallQueryParameter.EQueryType;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.xml.IXmlHandler;
import com.cg.cgsw.utilities.xml.XmlHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.jdom2.Element;

/**
 * Auswertungen aus der Datenbank: Einschreibestatistik, Dokumentationsstatistik, Versandberichte,
 * Recall-Liste und Dokumentationslisten eines Patienten.
 */
public class StatisticService implements IStatisticService {

	/**
	 * Both DAL objects are created once per service instance and reused by every query.
	 */
	private final DalStatistic dalStatistic = new DalStatistic();
	private final DalDispatch dalDispatch = new DalDispatch();

	// -------------------------------------------------------------------------
	// Einschreibestatistik
	// -------------------------------------------------------------------------

	@Override
	public DtoDocumentationRegistrationStatistic getRegistrationStatistic(String year) {
		// The year string is trimmed and parsed, so a non-numeric year throws
		// NumberFormatException.
		return dalStatistic.StatisticDal_getRegistrationStatistic(Integer.parseInt(year.trim()));
	}

	/**
	 * Je Modul (ohne die modulübergreifenden Einträge) und Datenart eine Zeile mit den vier
	 * Quartalen und der Jahressumme.
	 */
	@Override
	public File getRegistrationStatisticXml(DtoDocumentationRegistrationStatistic dto, String xmlPath, String xslPath, String year) {
		// The parsed year drives the quarter lookups, while the raw string goes into the YEAR
		// attribute.
		int statisticYear = Integer.parseInt(year.trim());
		IXmlHandler xmlHandler = newDocument("REGISTRATION_STATISTIC", xslPath, "YEAR", year);
		for (EDmpModule module : EDmpModule.values()) {
			// GENERAL and MULTI are skipped, so each remaining module adds one ROW per EDataType.
			// For example, with three data types each module adds three rows.
			if (module == EDmpModule.GENERAL || module == EDmpModule.MULTI) {
				continue;
			}
			for (EDataType dataType : EDataType.values()) {
				// LinkedHashMap keeps the put order, which becomes the field order of the XML
				// element.
				Map<String, String> values = new LinkedHashMap<String, String>();
				values.put("MODULE", module.name());
				values.put("DESCRIPTION", module.getDescription());
				values.put("DATATYPE", dataType.getDescription());
				for (int quarter = 1; quarter <= 4; quarter++) {
					// Quarters 1 to 4 of the chosen year become the fields Q1 to Q4, followed by
					// the year sum.
					values.put("Q" + quarter, String.valueOf(dto.getModul(module).getInfoQuartal(dataType, statisticYear, quarter)));
				}
				values.put("YEAR_SUM", String.valueOf(dto.getModul(module).getInfoYear(dataType, statisticYear)));
				writeElement(xmlHandler, "ROW", values);
			}
		}
		return xmlHandler.saveXmlFile(xmlPath);
	}

	@Override
	public String getDateOfFirstDocumentation() {
		Date first = dalStatistic.StatisticDal_getDateOfFirstDocumentation();
		// With no documentation stored, the current date is used, so a date is formatted even for
		// an empty database.
		return UseCalendar.format(first == null ? SystemDate.getTime() : first);
	}

	// -------------------------------------------------------------------------
	// Dokumentationsstatistik
	// -------------------------------------------------------------------------

	@Override
	public DtoDocumentationStatistic[] getDocumentState(DtoStatisticDocument parameter) {
		List<DtoDocumentationStatistic> result = dalStatistic.StatisticDal_getDocumentationStatistics(parameter);
		return result.toArray(new DtoDocumentationStatistic[result.size()]);
	}

	@Override
	public File getDocuStatisticXml(List<DtoDocumentationStatistic> docuStatisticList, String xmlPath, String xslPath,
			Map<String, String> mapOption) {
		IXmlHandler xmlHandler = newDocument("DOCU_STATISTIC", xslPath);
		Map<String, String> options = new LinkedHashMap<String, String>();
		// Options are copied in the caller's iteration order. A null map still writes an empty
		// OPTIONS element before the rows.
		if (mapOption != null) {
			for (Map.Entry<String, String> option : mapOption.entrySet()) {
				options.put(option.getKey(), option.getValue());
			}
		}
		writeElement(xmlHandler, "OPTIONS", options);
		for (DtoDocumentationStatistic docu : docuStatisticList) {
			Map<String, String> values = new LinkedHashMap<String, String>();
			values.put("DOC_ID", docu.getDocumentId());
			values.put("NAME", docu.getLastname() + ", " + docu.getFirstname());
			values.put("MODULE", docu.getDmpModul());
			values.put("CASE_NUMBER", docu.getCaseNumber());
			values.put("TYPE", docu.getDocumentationsType());
			// ECompletion.getEnum maps the stored state, and its description is dereferenced
			// directly.
			values.put("STATE", ECompletion.getEnum(docu.getDocumentationsState()).getDescription());
			values.put("CREATED", docu.getCreated());
			values.put("PRINTED", docu.getPrintedDate());
			values.put("DISPATCHED", docu.getDispatched());
			values.put("DOCTOR", docu.getDoctorLanr());
			writeElement(xmlHandler, "DOCUMENTATION", values);
		}
		return xmlHandler.saveXmlFile(xmlPath);
	}

	// -------------------------------------------------------------------------
	// Versandberichte
	// -------------------------------------------------------------------------

	@Override
	public DtoDocumentationDispatch[] getDispatchList(String dateFrom, String dateTo, String datapoint, int[] modules,
			boolean suppressDuplicates) {
		List<DtoDocumentationDispatch> result = dalDispatch.DispatchDal_getDispatchedDocumentations(dateFrom, dateTo, datapoint, modules,
				suppressDuplicates);
		return result.toArray(new DtoDocumentationDispatch[result.size()]);
	}

	@Override
	public boolean getDispatchFile(File file, String documentId, String sendDate) {
		// A list id of 0 means no dispatch list matches this document and send date.
		int listId = dalDispatch.DispatchDal_getDispatchListId(documentId, sendDate);
		if (listId == 0) {
			return false;
		}
		try {
			writeDispatchListPdf(file, listId);
		} catch (IOException e) {
			Logger.getInstance().error(this, "Versandliste konnte nicht geschrieben werden", e);
			return false;
		}
		// Returns true only when the PDF was written and at least one of the label and the
		// transport letter is stored. The PDF remains on disk even when both are missing.
		return dalDispatch.DispatchDal_getDataMediumLabel(listId) != null || dalDispatch.DispatchDal_getTransportLetter(listId) != null;
	}

	@Override
	public boolean getDispatchMediumLabel(File file, String documentId, String sendDate) {
		int listId = dalDispatch.DispatchDal_getDispatchListId(documentId, sendDate);
		// Id 0 becomes null content, which writeBytes reports as false without touching the file.
		return writeBytes(file, listId == 0 ? null : dalDispatch.DispatchDal_getDataMediumLabel(listId));
	}

	@Override
	public boolean getDispatchTransportLetter(File file, String documentId, String sendDate) {
		int listId = dalDispatch.DispatchDal_getDispatchListId(documentId, sendDate);
		return writeBytes(file, listId == 0 ? null : dalDispatch.DispatchDal_getTransportLetter(listId));
	}

	/**
	 * Null content returns false without creating or truncating the file. Otherwise Files.write
	 * replaces any existing content.
	 */
	private boolean writeBytes(File file, byte[] content) {
		if (content == null) {
			return false;
		}
		try {
			Files.write(file.toPath(), content);
			return true;
		} catch (IOException e) {
			Logger.getInstance().error(this, "Datei konnte nicht geschrieben werden: " + file, e);
			return false;
		}
	}

	/**
	 * Schreibt die Versandliste: Zeitpunkt, Versandweg, besondere Hinweise und je versandtem Modul
	 * eine Zeile.
	 */
	private void writeDispatchListPdf(File file, int listId) throws IOException {
		// The info row is read by position: 0 is the time, 1 the remarks, 2 the KV-Connect message
		// ID, 3 the KIM message ID and 4 the KIM package. The casts require a Timestamp at 0 and a
		// String at 1.
		Object[] info = dalDispatch.DispatchDal_getDispatchListInfo(listId);
		List<DtoDocumentationDispatch> documentations = dalDispatch.DispatchDal_getDispatchListDocumentations(listId);
		List<String> lines = new ArrayList<String>();
		Timestamp time = (Timestamp) info[0];
		lines.add("Versand am " + new SimpleDateFormat("dd.MM.yyyy 'um' HH:mm 'Uhr'").format(time));
		// The first non-null reference decides the route, KV-Connect before KIM. KIM prefers the
		// message ID over the package, and no reference at all gives data medium or e-mail.
		if (info[2] != null) {
			lines.add("Versandweg: KV-Connect, Nachrichten-ID " + info[2]);
		} else if (info[3] != null || info[4] != null) {
			lines.add("Versandweg: KIM, " + (info[3] != null ? "Nachrichten-ID " + info[3] : "Paket " + info[4]));
		} else {
			lines.add("Versandweg: Datenträger oder E-Mail");
		}
		// Null or blank remarks are left out.
		if (info[1] != null && !((String) info[1]).trim().isEmpty()) {
			lines.add("Besondere Hinweise: " + ((String) info[1]).trim());
		}
		lines.add("");
		// Header and rows share the same fixed-width pattern, so the columns line up in the
		// monospaced Courier font. %-Ns pads but does not truncate, which is why cut limits the
		// name to 32 characters.
		lines.add(String.format("%-10s %-14s %-32s %-6s %-6s %-10s", "Dok.-Nr.", "Fallnummer", "Name", "Modul", "Typ", "Unterschrift"));
		for (DtoDocumentationDispatch docu : documentations) {
			lines.add(String.format("%-10s %-14s %-32s %-6s %-6s %-10s", docu.getDocumentId(), nvl(docu.getCaseNumber()),
					cut(nvl(docu.getLastname()) + ", " + nvl(docu.getFirstname()), 32), docu.getModul(), nvl(docu.getType()),
					nvl(docu.getSigneDate())));
		}
		lines.add("");
		lines.add("Anzahl der versandten Dokumentationen: " + documentations.size());
		writePdf(file, "Versandliste", lines);
	}

	private static void writePdf(File file, String title, List<String> lines) throws IOException {
		try (PDDocument document = new PDDocument()) {
			PDType1Font titleFont = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
			PDType1Font font = new PDType1Font(Standard14Fonts.FontName.COURIER);
			float margin = 50;
			float leading = 13;
			PDPage page = null;
			PDPageContentStream stream = null;
			float y = 0;
			try {
				// Index -1 stands for the title and is drawn before the lines. Because stream is
				// still null at that point, the first pass opens the first page.
				for (int i = -1; i < lines.size(); i++) {
					// A new A4 page starts once the baseline drops below the bottom margin. The
					// previous page's text block is ended and its stream closed first, since each
					// content stream must be finished before another is opened or the document
					// saved.
					if (stream == null || y < margin) {
						if (stream != null) {
							stream.endText();
							stream.close();
						}
						page = new PDPage(PDRectangle.A4);
						document.addPage(page);
						stream = new PDPageContentStream(document, page);
						stream.beginText();
						// y tracks the baseline in page coordinates, starting one margin below the
						// top. An A4 height of about 841.9 points gives about 791.9.
						y = page.getMediaBox().getHeight() - margin;
						stream.newLineAtOffset(margin, y);
					}
					if (i < 0) {
						stream.setFont(titleFont, 16);
						stream.showText(title);
						// The title uses two leadings, leaving a blank line under it. At 13 points
						// per line, about 56 lines fit on the first page and 58 on each later one.
						stream.newLineAtOffset(0, -2 * leading);
						y -= 2 * leading;
					} else {
						stream.setFont(font, 9);
						stream.showText(toWinAnsi(lines.get(i)));
						stream.newLineAtOffset(0, -leading);
						y -= leading;
					}
				}
			} finally {
				// Closes the last page's stream on both the normal and the failing path, before
				// the document is saved or discarded.
				if (stream != null) {
					stream.endText();
					stream.close();
				}
			}
			// The file is written only after all pages are complete, so an IOException during
			// drawing leaves the target untouched.
			try (OutputStream out = Files.newOutputStream(file.toPath())) {
				document.save(out);
			}
		}
	}

	/**
	 * Ersetzt Zeichen, die die Standardschrift nicht darstellen kann.
	 */
	private static String toWinAnsi(String text) {
		StringBuilder result = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			// Keeps printable Latin-1 characters (32 to 126 and 160 to 255). Control characters,
			// the range 127 to 159 and anything above 255, such as '€', become '?'. For example,
			// "Müller" passes unchanged.
			result.append(c >= 32 && c <= 255 && (c < 127 || c > 159) ? c : '?');
		}
		return result.toString();
	}

	private static String cut(String text, int length) {
		return text.length() > length ? text.substring(0, length) : text;
	}

	private static String nvl(String value) {
		return value == null ? "" : value;
	}

	// -------------------------------------------------------------------------
	// Dokumentationslisten eines Patienten
	// -------------------------------------------------------------------------

	@Override
	public DtoDocumentationShort[] getNotCompletedListByPatient(String patientId) {
		// Same query as getNotDispatchListByPatient, but with the flag set to true.
		List<DtoDocumentationShort> result = dalStatistic.StatisticDal_getNotDispatchedByPatient(patientId, true);
		return result.toArray(new DtoDocumentationShort[result.size()]);
	}

	@Override
	public DtoDocumentationShort[] getNotDispatchListByPatient(String patientId) {
		List<DtoDocumentationShort> result = dalStatistic.StatisticDal_getNotDispatchedByPatient(patientId, false);
		return result.toArray(new DtoDocumentationShort[result.size()]);
	}

	// -------------------------------------------------------------------------
	// Recall-Liste
	// -------------------------------------------------------------------------

	@Override
	public DtoDocumentationStatistic[] getRecallDateDocumentations(RecallQueryParameter parameter) {
		// The flag is true for every query type except WITHOUT_RECALL.
		List<DtoDocumentationStatistic> result = dalStatistic.StatisticDal_getRecallDocumentations(parameter.getDmpModules(),
				parameter.getQueryType() != EQueryType.WITHOUT_RECALL);
		return result.toArray(new DtoDocumentationStatistic[result.size()]);
	}

	@Override
	public boolean hasBeenContactedForRecallList(String idDocumentation) {
		return dalStatistic.StatisticDal_hasBeenContacted(idDocumentation);
	}

	@Override
	public void saveContactedStatusForRecallList(String idDocumentation, boolean hasBeenContacted) {
		dalStatistic.StatisticDal_saveContacted(idDocumentation, hasBeenContacted);
	}

	@Override
	public boolean hasAlreadyNewDocuForRecallList(String caseNumber, String documentId, String dmpModul) {
		// A module string that ModuleMapping cannot map gives false without a database query.
		EDmpModule module = ModuleMapping.map(dmpModul);
		return module != null && dalStatistic.StatisticDal_hasNewerDocumentation(caseNumber, documentId, module.getModuleNumber());
	}

	@Override
	public File getRecallXml(DtoDocumentationStatistic[] recallList, String xmlPath, String xslPath, String fromDate, String toDate,
			String rowSorter) {
		// Null FROM, TO or SORTED_BY values become empty attributes in newDocument.
		IXmlHandler xmlHandler = newDocument("RECALL_LIST", xslPath, "FROM", fromDate, "TO", toDate, "SORTED_BY", rowSorter);
		for (DtoDocumentationStatistic docu : recallList) {
			Map<String, String> values = new LinkedHashMap<String, String>();
			// The AIS patient id is preferred; a null or empty one falls back to the internal
			// patient id.
			values.put("PAT_ID", docu.getPatientIdAis() != null && !docu.getPatientIdAis().isEmpty() ? docu.getPatientIdAis()
					: docu.getPatientId());
			values.put("DOC_ID", docu.getDocumentId());
			values.put("MODULE", docu.getDmpModul());
			values.put("CASE_NUMBER", docu.getCaseNumber());
			values.put("NAME", docu.getLastname() + ", " + docu.getFirstname());
			values.put("LAST_DOC", docu.getCreated());
			values.put("RECALL", docu.getRecall());
			String phone = docu.getPhone() == null ? "" : docu.getPhone().trim();
			// A phone entry that is only "/" after trimming is written as empty.
			values.put("PHONE", phone.equals("/") ? "" : phone);
			values.put("CONTACTED", docu.isHasBeenContacted() ? "ja" : "nein");
			DtoAppointment appointment = docu.getPraxisTimerAppointment();
			// The appointment is written as dd.MM.yyyy, followed by " HH:mm" when a start time
			// exists, and as empty when there is no appointment.
			values.put("APPOINTMENT", appointment == null ? ""
					: appointment.getDatum().toString("dd.MM.yyyy")
							+ (appointment.getStartTime() == null ? "" : " " + appointment.getStartTime().toString("HH:mm")));
			writeElement(xmlHandler, "PATIENT", values);
		}
		return xmlHandler.saveXmlFile(xmlPath);
	}

	// -------------------------------------------------------------------------
	// XML
	// -------------------------------------------------------------------------

	/**
	 * Beginnt ein Dokument mit Wurzelelement (Erstellungsdatum und die übergebenen Attribute als
	 * Name-Wert-Paare) und Stylesheet.
	 */
	private static IXmlHandler newDocument(String rootName, String xslPath, String... attributes) {
		IXmlHandler xmlHandler = new XmlHandler();
		xmlHandler.writeNewDocument();
		Element root = new Element(rootName);
		root.setAttribute("CREATED_DATE", UseCalendar.format(SystemDate.getTime()));
		// Attributes are read as name-value pairs. The condition i + 1 < length drops a trailing
		// name without a value, so 5 arguments give 2 attributes.
		for (int i = 0; i + 1 < attributes.length; i += 2) {
			root.setAttribute(attributes[i], attributes[i + 1] == null ? "" : attributes[i + 1]);
		}
		xmlHandler.writeRootElement(root);
		// The stylesheet instruction is written only for a non-null, non-empty path.
		if (xslPath != null && !xslPath.isEmpty()) {
			xmlHandler.writeStyleSheet(xslPath);
		}
		return xmlHandler;
	}

	private static void writeElement(IXmlHandler xmlHandler, String name, Map<String, String> values) {
		Map<String, XmlHandler.XmlField> fields = new LinkedHashMap<String, XmlHandler.XmlField>();
		for (Map.Entry<String, String> value : values.entrySet()) {
			// Every value is written with the STRING type, and the LinkedHashMap keeps the
			// caller's field order.
			fields.put(value.getKey(), xmlHandler.newXmlField(XmlHandler.XmlType.STRING, value.getValue()));
		}
		xmlHandler.writeElementToRoot(xmlHandler.createXmlElement(name, fields));
	}
}
