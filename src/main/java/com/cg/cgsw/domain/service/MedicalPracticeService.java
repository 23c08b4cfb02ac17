/*
 * Serves data about the logged-in practice by passing calls to one DalPractice. Most methods first
 * get the current BSNR through getBsnr and then read or write under that number. Beyond plain
 * delegation, the class resolves the KV area name, turns the documentation counts for a day into
 * display strings, lists the practices not marked deleted, and creates the serial letter RTF
 * template the first time it is requested.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalDoctor;
import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.addon.dal.DalPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStartState;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPracticeKv;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPracticeLogin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientTableHeader;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

/**
 * Praxisverwaltung über {@link DalPractice}; alle Angaben beziehen sich auf die angemeldete Praxis.
 */
public class MedicalPracticeService implements IMedicalPracticeService {

	/**
	 * One data access object per service instance, used by every method except isLanrSaved, which
	 * creates its own DalDoctor.
	 */
	private final DalPractice dalPractice = new DalPractice();

	@Override
	public boolean PracticeDal_updatePractice(DtoPracticeShow practice, boolean create, boolean delete) throws DalException {
		return dalPractice.PracticeDal_updatePractice(practice, create, delete);
	}

	@Override
	public boolean PracticeDal_BSNRAlreadyExists(String bsnr) {
		// The number is trimmed before the lookup so that padded input still matches; a null bsnr
		// throws NullPointerException here.
		return dalPractice.PracticeDal_BSNRAlreadyExists(bsnr.trim());
	}

	@Override
	public String getBsnr() {
		return dalPractice.PracticeDal_getCurrentBsnr();
	}

	@Override
	public DtoPracticeShow getDtoPracticeShow() {
		return dalPractice.PracticeDal_getPractice(getBsnr());
	}

	/**
	 * Der KV-Bereich ist der gespeicherte Eintrag der Praxis ("01 Name"), ohne diesen der Bereich
	 * der Betriebsstättennummer.
	 */
	@Override
	public String getKVName() {
		DtoPracticeShow practice = getDtoPracticeShow();
		if (practice == null) {
			return "";
		}
		String kvArea = practice.getKvarea();
		if (kvArea != null && kvArea.length() >= 2) {
			// Only the first two characters of the stored area are the key, so a stored "01 Name"
			// is looked up as "01"; an empty name, or an area shorter than two characters, falls
			// through to the BSNR.
			String name = dalPractice.PracticeDal_getKvName(kvArea.substring(0, 2));
			if (!name.isEmpty()) {
				return name;
			}
		}
		return getKvName(practice.getNumber());
	}

	@Override
	public String getKvName(String number) {
		// Null, or fewer than two characters after trimming, gives an empty string without a
		// lookup; otherwise " 781234567" is looked up as "78".
		if (number == null || number.trim().length() < 2) {
			return "";
		}
		return dalPractice.PracticeDal_getKvName(number.trim().substring(0, 2));
	}

	@Override
	public DtoLicence getLicence() {
		return dalPractice.PracticeDal_getLicence(getBsnr());
	}

	@Override
	public boolean updateLicence(DtoLicence licence, boolean create, boolean delete) {
		return dalPractice.PracticeDal_updateLicence(getBsnr(), licence, delete);
	}

	@Override
	public DtoPatientTableHeader getPatientTableHeader() {
		return dalPractice.PracticeDal_getPatientTableHeader(getBsnr());
	}

	@Override
	public boolean updatePatientTableHeader(DtoPatientTableHeader header) {
		return dalPractice.PracticeDal_updatePatientTableHeader(getBsnr(), header);
	}

	@Override
	public DtoGuiPracticeKv getPracticeData() {
		DtoGuiPracticeKv data = new DtoGuiPracticeKv();
		data.setKvArea(dalPractice.PracticeDal_getKvAreas());
		data.setPracticeType(dalPractice.PracticeDal_getPracticeTypes());
		return data;
	}

	@Override
	public String[] getPracticeList() {
		ArrayList<String> result = new ArrayList<>();
		for (DtoPracticeShow practice : dalPractice.PracticeDal_getAllPractices()) {
			// Deleted practices are skipped; each remaining entry is the text form of a
			// DtoGuiPracticeLogin built from number and name.
			if (!practice.isDeleted()) {
				result.add(new DtoGuiPracticeLogin(practice.getNumber(), practice.getPracticeName()).toString());
			}
		}
		return result.toArray(new String[0]);
	}

	@Override
	public DtoDocumentationStartState getPracticeToday(String date) {
		DtoDocumentationStartState state = new DtoDocumentationStartState();
		// The date text is stored exactly as passed, even when it fails to parse and the counts
		// below are taken for today instead.
		state.setDate(date);
		Date day;
		try {
			day = UseCalendar.parseDate(date, false);
		} catch (ParseException e) {
			Logger.getInstance().warn(this, "Invalid date " + date + ", using today", e);
			day = UseCalendar.getDateToday();
		}
		// The four counts arrive in a fixed order: index 0 incomplete, 1 incorrect, 2 due, 3
		// overdue, each stored as a decimal string.
		int[] counts = dalPractice.PracticeDal_getDocumentationState(getBsnr(), day);
		state.setIncomplete(String.valueOf(counts[0]));
		state.setIncorrect(String.valueOf(counts[1]));
		state.setDue(String.valueOf(counts[2]));
		state.setOverDue(String.valueOf(counts[3]));
		return state;
	}

	/**
	 * Die Vorlage liegt als RTF-Datei im Dokumentenverzeichnis. Fehlt sie, wird sie mit dem
	 * Absender der Praxis und den Seriendruckfeldern der Datenquelle (Patientennummer, Module, Termine)
	 * angelegt.
	 */
	@Override
	public File getSerialLetterMaster() throws IOException {
		String bsnr = getBsnr();
		// There is one template per BSNR, and an existing file is returned unchanged, so later
		// changes to the practice address never reach it.
		File master = new File(EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath(), "Serienbrief_" + bsnr + ".rtf");
		if (!master.exists()) {
			Files.createDirectories(master.getParentFile().toPath());
			DtoPracticeShow practice = dalPractice.PracticeDal_getPractice(bsnr);
			// The field values pass through rtf so that braces or backslashes in them cannot open
			// or close RTF groups; without a practice record the sender line stays empty.
			String sender = practice == null ? ""
					: rtf(practice.getPracticeName()) + " - " + rtf(practice.getStreet()) + " " + rtf(practice.getStreetnr()) + " - "
							+ rtf(practice.getZipcode()) + " " + rtf(practice.getResidence());
			String text = "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}\\f0\\fs22\n{\\fs16 " + sender + "}\\par\\par\n"
					+ "Patientennummer \u00abPatientennummer\u00bb\\par\\par\n"
					+ "Sehr geehrte Patientin, sehr geehrter Patient,\\par\\par\n"
					+ "f\u00fcr Ihre Teilnahme an \u00abModule\u00bb steht die n\u00e4chste Dokumentation an (\u00abTermine\u00bb). "
					+ "Bitte vereinbaren Sie einen Termin in unserer Praxis.\\par\\par\nMit freundlichen Gr\u00fc\u00dfen\\par\n}";
			// rtfEscape runs after the fields were escaped and touches only characters above 127,
			// so the control words keep their single backslashes and every byte fits US-ASCII.
			Files.write(master.toPath(), rtfEscape(text).getBytes(StandardCharsets.US_ASCII));
		}
		return master;
	}

	@Override
	public boolean isKVConnectUsed() {
		return dalPractice.PracticeDal_isKvConnectUsed(getBsnr());
	}

	@Override
	public boolean isLanrSaved(String lanr) {
		return new DalDoctor().DoctorDal_isLanrSaved(getBsnr(), lanr);
	}

	@Override
	public boolean isPractice(String bsnr) {
		// A practice marked deleted counts as absent, the same as a missing one.
		DtoPracticeShow practice = dalPractice.PracticeDal_getPractice(bsnr.trim());
		return practice != null && !practice.isDeleted();
	}

	private static String rtf(String value) {
		// Backslashes are doubled first; doing it after the braces would also double the
		// backslashes just put before them.
		return value == null ? "" : value.replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}");
	}

	/**
	 * RTF ist 7-Bit-Text; Zeichen darüber werden als \\uNNNN? geschrieben.
	 */
	private static String rtfEscape(String text) {
		StringBuilder result = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c > 127) {
				result.append("\\u").append((int) c).append('?');
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
