package com.cg.cgsw.device.cardreader.serial;

import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.dmp.objectcollection.entities.Address;
import com.cg.cgsw.dmp.objectcollection.entities.KVK;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.Person;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Liest die Daten einer Versichertenkarte, wie sie ein Kartenleser im BDT-Zeilenformat ausgibt
 * (drei Stellen Länge, vier Stellen Feldkennung, Inhalt; Zeichensatz IBM850), in einen Patienten.
 * Datumsangaben kommen als TTMMJJJJ oder JJJJMMTT und werden TT.MM.JJJJ, ein vierstelliges
 * Gültigkeitsende (MMJJ) wird MM/JJ.
 */
public class SerialCardReaderParser {

	private static final Charset CHARSET = Charset.forName("IBM850");

	private Patient patient = new Patient();

	/**
	 * Liest die Kartendaten aus einer Datei.
	 *
	 * @param path Pfad der Datei
	 * @throws IOException wenn die Datei nicht lesbar ist
	 */
	public void read(final String path) throws IOException {
		patient = new Patient();
		patient.getCard().setRegistationtyp(ERecordtype.CARDREAD.getRecordNumber());
		for (final String line : Files.readAllLines(Paths.get(path), CHARSET)) {
			if (line.length() >= 7) {
				setField(line.substring(3, 7), line.substring(7).trim());
			}
		}
	}

	/**
	 * @return der Patient der zuletzt gelesenen Karte
	 */
	public Patient getPatient() {
		return patient;
	}

	private void setField(final String field, final String value) {
		final Person person = patient.getPerson();
		final Address address = patient.getPrimAddress();
		final KVK card = patient.getCard();
		switch (field) {
			case "3100": person.setAdditionalname(value); break;
			case "3101": person.setLastname(value); break;
			case "3102": person.setFirstname(value); break;
			case "3103": person.setBirthdate(toDate(value)); break;
			case "3104": person.setTitle(value); break;
			case "3110": person.setSex(toSex(value)); break;
			case "3120": person.setHeadword(value); break;
			case "3107": address.setStreet(value); break;
			case "3109": address.setHousenumber(value); break;
			case "3112": address.setPostcode(value); break;
			case "3113": address.setCity(value); break;
			case "3114": address.setCountry(value); break;
			case "3115": address.setAddressLine(value); break;
			case "3121": address.setPostboxPostcode(value); break;
			case "3122": address.setPostboxCity(value); break;
			case "3123": address.setPostbox(value); break;
			case "3124": address.setPostboxCountry(value); break;
			case "3105": card.setInsurancePolicyNumber(value); break;
			case "3108": card.setInsurancetype(value); break;
			case "3116": card.setWop(value); break;
			case "4109": card.setCardreaddate(toDate(value)); break;
			case "4110": card.setValidUntil(toDate(value)); break;
			case "4111": card.setHealthInsuranceId(value); break;
			case "4131": card.setCustompersongroup(value); break;
			case "4132": card.setDmpidentification(value.isEmpty() ? 0 : Integer.parseInt(value)); break;
			case "4133": card.setInsurancebegin(toDate(value)); break;
			case "2002": card.setHealthInsurance(value); break;
			default: break;
		}
	}

	/**
	 * TTMMJJJJ und JJJJMMTT werden TT.MM.JJJJ, MMJJ wird MM/JJ; anderes bleibt, wie es ist. Ein
	 * Datum ist TTMMJJJJ, wenn seine letzten vier Ziffern ein Jahr ab 1800 sind.
	 */
	private static String toDate(final String value) {
		if (value.matches("\\d{4}")) {
			return value.substring(0, 2) + "/" + value.substring(2);
		}
		if (!value.matches("\\d{8}")) {
			return value;
		}
		if (Integer.parseInt(value.substring(4)) >= 1800) {
			return value.substring(0, 2) + "." + value.substring(2, 4) + "." + value.substring(4);
		}
		return value.substring(6) + "." + value.substring(4, 6) + "." + value.substring(0, 4);
	}

	/**
	 * BDT-Schlüssel 1/2 und die Kartenwerte M, W, X, D werden m, w, x, d.
	 */
	private static String toSex(final String value) {
		switch (value) {
			case "1": return "m";
			case "2": return "w";
			default: return value.toLowerCase();
		}
	}
}
