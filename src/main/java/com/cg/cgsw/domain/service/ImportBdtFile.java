package com.cg.cgsw.domain.service;

import com.cg.cgsw.communication.file.BdtException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EHeaderData;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ELabValue;
import com.cg.cgsw.utilities.constants.DmpParameter;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Liest die BDT-Datei, mit der das AIS das Programm aufruft, und hält ihre Daten für die Sitzung.
 * <p>
 * Jede Zeile hat die Form {@code LLLFFFFInhalt}: drei Ziffern Länge, vier Ziffern Feldkennung,
 * dann der Inhalt. Der Zeichensatz steht in Feld 9106 (1 7-Bit, 2 IBM-PC/CP437, 3 ISO-8859-1),
 * ohne dieses gilt CP437. Gelesen werden
 * <ul>
 * <li>Kopf: 0102 Softwareverantwortlicher, 0103 Software, 0132 Release-Stand, 0111 E-Mail,
 * 0121-0125 Anschrift, Telefon und Telefax des Softwareverantwortlichen, 0126-0131 regionaler
 * Systembetreuer mit Anschrift, Telefon und Telefax, 9213 (ohne dieses 9210) Version;</li>
 * <li>Praxis: 0201 BSNR, 0203 Name, 0205 Straße, 0206 PLZ und Ort, 0215 PLZ, 0216 Ort, 0208 Telefon,
 * 0209 Telefax;</li>
 * <li>Arzt: 0212 LANR (mehrfach), 0211 Name, 0219 Titel, 0220 Vorname, 0221 Namenszusatz;</li>
 * <li>Patient: 3000 Nummer, 3100-3124 Person und Anschrift, 3626 Telefon, 3105/3119
 * Versichertennummer, 3108 Versichertenart, 3116 WOP, 4104 VKNR, 4106 Abrechnungsbereich, 4109
 * letztes Einlesen, 4110 Gültigkeit (MMJJ), 4111 IK, 4131 besondere Personengruppe, 4132
 * DMP-Kennzeichnung, 4133 Versicherungsschutzbeginn, 2002 bzw. 4134 Kostenträgername;</li>
 * <li>Befunde: 6200 Datum, 3622 Größe, 3623 Gewicht, 8410 Test-Ident mit 8420 Wert, 8421 Einheit und 8432 Abnahmedatum.
 * Außer den Laborwerten ({@link ELabValue}) gibt das AIS so RR (systolisch/diastolisch), RAUCHER,
 * AUGENBEFUND, KOERPERUNTERSUCHUNG, TECHNUNTERSUCHUNG, HYPOGLYKAEMIEN, EINWILLIGUNG1 und
 * EINWILLIGUNG2 an;</li>
 * <li>Felder des DMP-Aufrufs: 9901 Schnellstartparameter, 9902 Benutzer, 9903 KIM-Benutzer, 9904 KIM
 * im AIS aktiv (1), 9905 Rechnerkennung, 9906 Arztnummer im AIS, 9907 Arztkürzel, 9908 Geschlecht des
 * Arztes, 9909 Patienten-UUID im AIS.</li>
 * </ul>
 */
public final class ImportBdtFile {

	/** Meldung, wenn das AIS für den Patienten das Geschlecht "unbekannt" übergibt. */
	private static final String GENDER_UNKNOWN = "Bei diesem Patienten wurde das Geschlecht \"unbekannt\" übergeben.\n"
			+ "Da dieses nicht in einer DMP-Dokumentation verwendet werden darf, werden die Patientendaten nicht gespeichert.\n\n"
			+ "Bitte ändern Sie die Angabe des Geschlechtes entsprechend in den Patientenstammdaten Ihres AIS.\n\n"
			+ "Mit Bestätigung von [ OK ] gelangen Sie wieder in Ihr AIS, um diese Änderung vornehmen zu können.\n";

	/** So viele LANR führt die Arztmaske. */
	private static final int LANR_FIELDS = 4;

	private static ImportBdtFile instance;

	private DtoBdtShow bdtData;
	private DtoStartParameter startParameter;

	private ImportBdtFile() {
	}

	/**
	 * @return die einzige Instanz
	 */
	public static synchronized ImportBdtFile getInstance() {
		if (instance == null) {
			instance = new ImportBdtFile();
		}
		return instance;
	}

	/**
	 * @return die Daten der zuletzt gelesenen BDT-Datei, null solange keine gelesen wurde
	 */
	public DtoBdtShow getBdtData() {
		return bdtData;
	}

	/**
	 * @return die Startparameter des AIS-Aufrufs
	 */
	public DtoStartParameter getStartParameter() {
		return startParameter;
	}

	/**
	 * @param startParameter die Startparameter des AIS-Aufrufs
	 */
	public void setStartParameter(DtoStartParameter startParameter) {
		this.startParameter = startParameter;
	}

	/**
	 * Liest die BDT-Datei. Nur wenn sie ganz gelesen werden kann, ersetzen ihre Daten die bisherigen;
	 * die Angaben des DMP-Aufrufs (Schnellstart, Benutzer, KIM, Rechner) gehen in die
	 * Startparameter.
	 *
	 * @param fileName Pfad der Datei
	 * @throws IOException wenn die Datei fehlt ({@link java.io.FileNotFoundException}) oder nicht
	 *             lesbar ist
	 * @throws ParseException wenn eine Zeile nicht die BDT-Form hat, die Datei keinen Satz enthält oder
	 *             ein Geburtsdatum ungültig ist
	 * @throws BdtException wenn die Praxis fehlt oder der Patient das Geschlecht "unbekannt" hat
	 */
	public void setBdtData(String fileName) throws IOException, ParseException, BdtException {
		byte[] bytes;
		try (InputStream in = new FileInputStream(fileName)) {
			bytes = in.readAllBytes();
		}
		BdtReader reader = new BdtReader();
		String[] lines = new String(bytes, getCharset(bytes)).split("\r?\n|\r");
		for (int i = 0; i < lines.length; i++) {
			String line = lines[i].replace("\u001a", "");
			if (line.trim().isEmpty()) {
				continue;
			}
			if (line.length() < 7 || !line.substring(0, 7).matches("\\d{7}")) {
				throw new ParseException("Die BDT-Datei " + new File(fileName).getName() + " ist fehlerhaft: Zeile " + (i + 1)
						+ " hat nicht die Form Länge, Feldkennung, Inhalt.", i + 1);
			}
			reader.read(line.substring(3, 7), line.substring(7).trim(), i + 1);
		}
		bdtData = reader.finish(fileName);
		Logger.getInstance().info(this, "BDT file read: " + fileName);
	}

	/**
	 * Der Zeichensatz aus Feld 9106; die Ziffern und Feldkennungen sind in allen gleich.
	 */
	private static Charset getCharset(byte[] bytes) {
		for (String line : new String(bytes, StandardCharsets.ISO_8859_1).split("\r?\n|\r")) {
			if (line.length() >= 8 && line.startsWith("9106", 3)) {
				switch (line.substring(7).trim()) {
					case "1":
						return StandardCharsets.US_ASCII;
					case "3":
						return StandardCharsets.ISO_8859_1;
					default:
						return Charset.forName("IBM437");
				}
			}
		}
		return Charset.forName("IBM437");
	}

	/**
	 * Sammelt die Felder einer Datei.
	 */
	private static final class BdtReader {
		private final DtoBdtShow data = new DtoBdtShow();
		private final DtoPracticeShow practice = new DtoPracticeShow();
		private final DtoDoctorShow doctor = new DtoDoctorShow();
		private final DtoPatientShow patient = new DtoPatientShow();
		private final DtoPatientShow.DtoPatientShowContact contact = patient.getContacts()[0];
		private final DtoHeadData ais = new DtoHeadData(EHeaderData.AIS.name());
		private final DtoHeadData regio = new DtoHeadData(EHeaderData.REGIO.name());
		private final Laboratory lab = new Laboratory();
		private Laboratory.LabValue labValue;
		private String version;
		private boolean versionFromBdt;
		private boolean hasRecord;
		private boolean hasPatient;
		private boolean genderUnknown;
		/** Felder 9901 bis 9905 des DMP-Aufrufs. */
		private final String[] call = new String[5];

		void read(String field, String value, int line) throws ParseException {
			switch (field) {
				case "8000": hasRecord = true; break;
				case "0102": ais.setCompany(value); break;
				case "0103": ais.setProduct(value); practice.setAis(value); break;
				case "0132": ais.setVersion(value); break;
				case "0111": ais.setEmail(value); break;
				case "0121": ais.setStreet(street(value)[0]); ais.setStreetNumber(street(value)[1]); break;
				case "0122": ais.setZipcode(value); break;
				case "0123": ais.setResidence(value); break;
				case "0124": ais.setPhone(value); break;
				case "0125": ais.setFax(value); break;
				case "0126": regio.setCompany(value); break;
				case "0127": regio.setStreet(street(value)[0]); regio.setStreetNumber(street(value)[1]); break;
				case "0128": regio.setZipcode(value); break;
				case "0129": regio.setResidence(value); break;
				case "0130": regio.setPhone(value); break;
				case "0131": regio.setFax(value); break;
				case "9213": version = value; versionFromBdt = true; break;
				case "9210": if (!versionFromBdt) { version = value; } break;
				case "0201": practice.setNumber(value); break;
				case "0203": practice.setPracticeName(value); break;
				case "0205": practice.setStreet(street(value)[0]); practice.setStreetnr(street(value)[1]); break;
				case "0206": practice.setZipcode(value.split("\\s+", 2)[0]);
					practice.setResidence(value.contains(" ") ? value.split("\\s+", 2)[1] : ""); break;
				case "0215": practice.setZipcode(value); break;
				case "0216": practice.setResidence(value); break;
				case "0208": practice.setPhonePrefix(prefix(value)[0]); practice.setPhone(prefix(value)[1]); break;
				case "0209": practice.setFaxPrefix(prefix(value)[0]); practice.setFax(prefix(value)[1]); break;
				case "0212": doctor.getLanrs().add(value); break;
				case "0211": doctor.setLastname(value); break;
				case "0219": doctor.setTitle(value); break;
				case "0220": doctor.setFirstname(value); break;
				case "0221": doctor.setAdditonalname(value); break;
				case "9906": doctor.setPhysicianIdAis(value); break;
				case "9907": doctor.setToken(value); break;
				case "9908": doctor.setGender(value.toLowerCase(Locale.GERMAN)); break;
				case "9901":
				case "9902":
				case "9903":
				case "9904":
				case "9905": call[Integer.parseInt(field) - 9901] = value; break;
				default: readPatient(field, value, line); break;
			}
		}

		private void readPatient(String field, String value, int line) throws ParseException {
			boolean patientField = true;
			switch (field) {
				case "3000": patient.setPatientAisId(value); break;
				case "9909": patient.setPatientAisGuid(value); break;
				case "3100": patient.setAdditionalname(value); break;
				case "3101": patient.setLastname(value); break;
				case "3102": patient.setFirstname(value); break;
				case "3103": patient.setBirthday(birthday(value, line)); break;
				case "3104": patient.setTitle(value); break;
				case "3105": if (patient.getInsurancenr().isEmpty()) { patient.setInsurancenr(value); } break;
				case "3119": patient.setInsurancenr(value); break;
				case "3106": contact.setZipcode(value.split("\\s+", 2)[0]);
					contact.setResidence(value.contains(" ") ? value.split("\\s+", 2)[1] : ""); break;
				case "3107": contact.setStreet(value); break;
				case "3108": patient.setInsurancetype(value); break;
				case "3109": contact.setStreetnr(value); break;
				case "3110": patient.setGender(gender(value)); break;
				case "3112": contact.setZipcode(value); break;
				case "3113": contact.setResidence(value); break;
				case "3114": contact.setCountrycode(value); patient.setCountry(value); break;
				case "3115": contact.setAdressline(value); break;
				case "3116": patient.setWop(value); break;
				case "3120": patient.setHeadword(value); break;
				case "3121": contact.setPostboxzipcode(value); break;
				case "3122": contact.setPostboxresidence(value); break;
				case "3123": contact.setPostboxzipnumber(value); break;
				case "3124": contact.setPostboxcountrycode(value); break;
				case "3626": contact.setPhonePrefix(prefix(value)[0]); contact.setPhone(prefix(value)[1]); break;
				case "4104": patient.setCardnr(value); break;
				case "4106": patient.setInsurancekind(value); break;
				case "4109": patient.setCardreaddate(date(value)); break;
				case "4110": patient.setCardvalidity(validity(value)); break;
				case "4111": patient.setInsuranceik(value); break;
				case "4131": patient.setCustompersongroup(value.replaceFirst("^0+", "")); break;
				case "4132": patient.setDmpidentification(value.matches("\\d+") ? Integer.parseInt(value) : 0); break;
				case "4133": patient.setInsurancebegin(date(value)); break;
				case "2002":
				case "4134": patient.setInsurancefund(value); break;
				default: patientField = false; readFinding(field, value); break;
			}
			hasPatient |= patientField;
		}

		private void readFinding(String field, String value) {
			switch (field) {
				case "6200": lab.setGeneralDate(date(value)); break;
				case "3622": lab.setHeight(value); break;
				case "3623": lab.setWeight(value); break;
				case "8410": labValue = new Laboratory.LabValue(); labValue.setNameShort(value); addFinding(value); break;
				case "8420": if (labValue != null) { labValue.setValue(value); setFinding(labValue.getNameShort(), value); } break;
				case "8421": if (labValue != null) { labValue.setUnit(value); } break;
				case "8432": if (labValue != null) { labValue.setDate(value); } break;
				default: break;
			}
		}

		/**
		 * Ordnet einen Test einem Laborwert zu (Groß-/Kleinschreibung und Sonderzeichen zählen nicht).
		 */
		private void addFinding(String ident) {
			String key = normalize(ident);
			for (ELabValue value : ELabValue.values()) {
				if (normalize(value.name()).equals(key) || (value == ELabValue.KREA && key.equals("KREATININ"))
						|| (value == ELabValue.eGFR && key.equals("GFR"))
						|| (value == ELabValue.GLICERIDE && key.startsWith("TRIG"))) {
					lab.getLabValueMap().put(value, labValue);
				}
			}
		}

		private void setFinding(String ident, String value) {
			switch (normalize(ident)) {
				case "RR":
					String[] pressure = value.split("/", 2);
					lab.setBloodPressureSys(pressure[0].trim());
					lab.setBloodPressureDiast(pressure.length > 1 ? pressure[1].trim() : "");
					break;
				case "RAUCHER": lab.setSmoker(yesNo(value)); break;
				case "AUGENBEFUND": lab.setAugenBefund(value); break;
				case "KOERPERUNTERSUCHUNG": lab.setPhysicalExamination(value); break;
				case "TECHNUNTERSUCHUNG": lab.setTechnicalExamination(value); break;
				case "HYPOGLYKAEMIEN": lab.setHypoglykamien(value); break;
				case "EINWILLIGUNG1": lab.setAgreement1(value); break;
				case "EINWILLIGUNG2": lab.setAgreement2(value); break;
				default: break;
			}
		}

		DtoBdtShow finish(String fileName) throws ParseException, BdtException {
			if (!hasRecord) {
				throw new ParseException("Die Datei " + new File(fileName).getName() + " enthält keinen BDT-Satz (Feld 8000).", 0);
			}
			if (practice.getNumber().isEmpty()) {
				throw new BdtException("Die BDT-Datei enthält keine Betriebsstättennummer (Feld 0201).");
			}
			if (genderUnknown) {
				throw new BdtException(GENDER_UNKNOWN);
			}
			while (doctor.getLanrs().size() < LANR_FIELDS) {
				doctor.getLanrs().add("");
			}
			if (doctor.getPhysicianIdAis() == null) {
				doctor.setPhysicianIdAis("");
			}
			if (hasPatient) {
				patient.setRecordtyp(isCurrentQuarter(patient.getCardreaddate()) ? ERecordtype.CARDREAD.getRecordNumber()
						: ERecordtype.MANUALLY_INSERTED.getRecordNumber());
				data.setPatient(patient);
			}
			data.setPractice(practice);
			data.setDoctor(doctor);
			data.setAis(ais);
			data.setRegio(regio);
			data.setLab(lab);
			compareVersion();
			if (call[0] != null) {
				DtoStartParameter.setQuickStartParameter(call[0]);
			}
			if (call[1] != null) {
				DtoStartParameter.setUserName(call[1]);
			}
			if (call[2] != null) {
				DtoStartParameter.setKimUserName(call[2]);
			}
			if (call[3] != null) {
				DtoStartParameter.setKimActivatedInAIS("1".equals(call[3]));
			}
			if (call[4] != null) {
				DtoStartParameter.setHostIdAis(call[4]);
			}
			return data;
		}

		/**
		 * Vergleicht die Version der Datei mit der erwarteten als Zahlen (Haupt- und Unterversion).
		 */
		private void compareVersion() {
			String expected = DmpParameter.BDTVersion.getValueAsString();
			data.setBdtVersionPresent(version != null && !version.isEmpty());
			if (!data.isBdtVersionPresent()) {
				return;
			}
			int comparison = compare(version, expected);
			data.setBdtVersionFromAisToOld(comparison < 0);
			data.setBdtVersionFromAisNewer(comparison > 0);
			data.setBdtVersionCompareText("BDT-Schnittstellen-Version [ " + version + " - Erwarteter Wert : " + expected + " ]");
		}

		private String gender(String value) {
			switch (value.toUpperCase(Locale.GERMAN)) {
				case "1":
				case "M": return "m";
				case "2":
				case "W": return "w";
				case "X": return "x";
				case "D": return "d";
				case "U": genderUnknown = true; return "";
				default: return value.toLowerCase(Locale.GERMAN);
			}
		}
	}

	private static int compare(String version, String expected) {
		String[] first = version.trim().split("\\.");
		String[] second = expected.split("\\.");
		for (int i = 0; i < Math.max(first.length, second.length); i++) {
			int a = i < first.length && first[i].matches("\\d+") ? Integer.parseInt(first[i]) : 0;
			int b = i < second.length && second[i].matches("\\d+") ? Integer.parseInt(second[i]) : 0;
			if (a != b) {
				return Integer.compare(a, b);
			}
		}
		return 0;
	}

	private static String birthday(String value, int line) throws ParseException {
		try {
			return UseCalendar.formatDate8(value);
		} catch (ParseException e) {
			throw new ParseException("Das Geburtsdatum des Patienten (Feld 3103) ist ungültig: " + value, line);
		}
	}

	/**
	 * TTMMJJJJ wird TT.MM.JJJJ, MMJJ wird MM/JJ; anderes bleibt, wie es ist.
	 */
	private static String date(String value) {
		if (value.matches("\\d{4}")) {
			return value.substring(0, 2) + "/" + value.substring(2);
		}
		if (value.matches("\\d{8}")) {
			return value.substring(0, 2) + "." + value.substring(2, 4) + "." + value.substring(4);
		}
		return value;
	}

	/**
	 * Die Gültigkeit der Karte: MMJJ wird der letzte Tag des Monats als TT.MM.JJJJ, anderes wie
	 * {@link #date(String)}.
	 */
	private static String validity(String value) {
		if (value.matches("(0[1-9]|1[0-2])\\d{2}")) {
			return YearMonth.of(2000 + Integer.parseInt(value.substring(2)), Integer.parseInt(value.substring(0, 2)))
					.atEndOfMonth().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
		}
		return date(value);
	}

	private static boolean isCurrentQuarter(String date) {
		try {
			return !date.isEmpty() && UseCalendar.isCurrentQuarter(date);
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * "Hauptstr. 5a" wird {"Hauptstr.", "5a"}; ohne Hausnummer am Ende bleibt sie leer.
	 */
	private static String[] street(String value) {
		Matcher matcher = Pattern.compile("^(.*?)\\s+(\\d+\\s*[a-zA-Z]?(\\s*-\\s*\\d+\\s*[a-zA-Z]?)?)$")
				.matcher(value);
		return matcher.matches() ? new String[] { matcher.group(1), matcher.group(2) } : new String[] { value, "" };
	}

	/**
	 * "0261/12345" wird {"0261", "12345"}; ohne "/" bleibt die Vorwahl leer.
	 */
	private static String[] prefix(String value) {
		int slash = value.indexOf('/');
		return slash < 0 ? new String[] { "", value } : new String[] { value.substring(0, slash).trim(), value.substring(slash + 1).trim() };
	}

	private static String normalize(String text) {
		return text.toUpperCase(Locale.GERMAN).replaceAll("[^A-Z0-9]", "");
	}

	private static String yesNo(String value) {
		switch (normalize(value)) {
			case "1":
			case "J":
			case "JA": return "Ja";
			case "0":
			case "N":
			case "NEIN": return "Nein";
			default: return value;
		}
	}
}
