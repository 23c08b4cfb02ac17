package com.cg.cgsw.communication.file;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationBdt;
import com.cg.cgsw.utilities.constants.DmpParameter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Schreibt die BDT-Rückgabedatei an das AIS. Jede Zeile hat die Form {@code LLLFFFFInhalt} mit
 * CR LF: drei Ziffern Zeilenlänge in Bytes (einschließlich Länge, Feldkennung und Zeilenende),
 * vier Ziffern Feldkennung, dann der Inhalt. Jeder Satz beginnt mit der Satzart (8000) und seiner
 * Satzlänge (8100). Die Datei besteht aus dem Datenträger-Header (0020), einem Behandlungssatz
 * (6200) je versandter Dokumentation und dem Datenträger-Abschluss (0021). Zeichensatz ISO 8859-1.
 */
public class BdtWriter {

	private static final Charset CHARSET = StandardCharsets.ISO_8859_1;
	private static final String CRLF = "\r\n";
	/** Name der freien Kategorie, unter der das AIS die DMP-Einträge führt. */
	private static final String CATEGORY = "DMP";

	private final String filename;

	/**
	 * @param filename Pfad der zu schreibenden BDT-Datei; eine vorhandene Datei wird überschrieben
	 */
	public BdtWriter(String filename) {
		this.filename = filename;
	}

	/**
	 * Schreibt für jede Dokumentation einen Behandlungssatz mit Patientennummer, Speicherdatum und
	 * einem Eintrag in der freien Kategorie "DMP".
	 *
	 * @param documentations die versandten Dokumentationen
	 * @throws IOException wenn die Datei nicht geschrieben werden kann
	 */
	public void printDocumentation(Collection<DtoDocumentationBdt> documentations) throws IOException {
		String today = new SimpleDateFormat("ddMMyyyy").format(new Date());
		try (OutputStream out = new FileOutputStream(filename)) {
			List<String[]> header = new ArrayList<String[]>();
			header.add(field("9103", today));
			header.add(field("9106", "3"));
			header.add(field("9210", DmpParameter.BDTVersion.getValueAsString()));
			writeRecord(out, "0020", header);

			for (DtoDocumentationBdt documentation : documentations) {
				List<String[]> fields = new ArrayList<String[]>();
				fields.add(field("3000", documentation.getPatientIdAis()));
				fields.add(field("6200", toBdtDate(documentation.getDispatchDate(), today)));
				fields.add(field("6330", CATEGORY));
				fields.add(field("6331", describe(documentation)));
				writeRecord(out, "6200", fields);
			}

			writeRecord(out, "0021", new ArrayList<String[]>());
		}
	}

	/**
	 * z.B. "DMP DM2 ED Nr. 4711 vom 01.02.2024 versandt am 03.02.2024"
	 */
	private static String describe(DtoDocumentationBdt documentation) {
		StringBuilder text = new StringBuilder("DMP ");
		text.append(nonNull(documentation.getModule())).append(' ').append(nonNull(documentation.getDocumentationType()));
		text.append(" Nr. ").append(nonNull(documentation.getDocumentId()));
		if (!nonNull(documentation.getCreated()).isEmpty()) {
			text.append(" vom ").append(documentation.getCreated());
		}
		if (!nonNull(documentation.getDispatchDate()).isEmpty()) {
			text.append(" versandt am ").append(documentation.getDispatchDate());
		}
		return text.toString();
	}

	/**
	 * Schreibt einen Satz: Satzart, Satzlänge und die Felder. Die Satzlänge zählt alle Bytes des
	 * Satzes einschließlich der Zeilen 8000 und 8100.
	 */
	private static void writeRecord(OutputStream out, String recordType, List<String[]> fields) throws IOException {
		StringBuilder body = new StringBuilder();
		for (String[] field : fields) {
			body.append(line(field[0], field[1]));
		}
		String typeLine = line("8000", recordType);
		int length = typeLine.getBytes(CHARSET).length + line("8100", "00000").getBytes(CHARSET).length
				+ body.toString().getBytes(CHARSET).length;
		String lengthLine = line("8100", String.format("%05d", length));
		out.write((typeLine + lengthLine + body).getBytes(CHARSET));
	}

	private static String line(String fieldId, String content) {
		int length = 3 + 4 + content.getBytes(CHARSET).length + CRLF.length();
		return String.format("%03d", length) + fieldId + content + CRLF;
	}

	private static String[] field(String fieldId, String content) {
		return new String[] { fieldId, nonNull(content).replace("\r", " ").replace("\n", " ") };
	}

	/**
	 * Wandelt "TT.MM.JJJJ" oder "JJJJ-MM-TT" in das BDT-Datum "TTMMJJJJ"; ohne Datum gilt der
	 * Vorgabewert.
	 */
	static String toBdtDate(String date, String defaultDate) {
		String value = nonNull(date).trim();
		if (value.matches("\\d{2}\\.\\d{2}\\.\\d{4}.*")) {
			return value.substring(0, 2) + value.substring(3, 5) + value.substring(6, 10);
		}
		if (value.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
			return value.substring(8, 10) + value.substring(5, 7) + value.substring(0, 4);
		}
		return value.isEmpty() ? defaultDate : value;
	}

	private static String nonNull(String value) {
		return value == null ? "" : value;
	}
}
