package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.DtoXmlBlobConsistencyEntry;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Datenzugriff auf die Dokumentationen (Schema documentation.sql): die Dokumentationen mit ihren
 * Werten, ihre Module mit Zustand, KBV-XML und Fragebogen, die Nummernvergabe und die Vorlage der
 * DMP-Fallnummer.
 * <p>
 * Die Werte einer Dokumentation liegen als serialisiertes {@link DtoDocumentation} in DATA; die
 * Spalten der Module (Art, Zustand, Daten) sind maßgeblich und werden beim Lesen in die Zustände
 * der Dokumentation übernommen.
 */
public class DalDocumentation {

	private static final String SCHEMA = "ADDON_CORE";
	private static final String DATE_FORMAT = "dd.MM.yyyy";
	private static final String DOCUMENTATION_MODULE_COLUMNS = "m.ID_DOCUMENTATION, m.DOCUMENT_ID, m.MODULE_NR, m.DOC_TYPE, "
			+ "m.DOC_STATE, m.DATAPOINT, m.CREATED, m.REGISTERED, m.DISPATCHED, m.KBV_YEAR, m.KBV_QUARTER";

	private final DaoHandler dao = new DaoHandler(SCHEMA);

	/**
	 * Präfix des Stylesheets, mit dem eine Dokumentation angezeigt wird: die Dokumentationsversion
	 * mit "_" (z.B. "V5_"), leer ohne Version.
	 *
	 * @param dto die Dokumentation
	 * @return das Präfix
	 */
	public static String getXslPrefix(DtoDocumentation dto) {
		if (dto == null || dto.getDmpVersion() == null || dto.getDmpVersion().trim().isEmpty()) {
			return "";
		}
		return dto.getDmpVersion().trim().toUpperCase() + "_";
	}

	/**
	 * Liest die Angaben der jeweils letzten Dokumentation des Patienten in den genannten Modulen zur
	 * Übernahme in eine Folgedokumentation. Die allgemeinen Angaben stammen aus der jüngsten dieser
	 * Dokumentationen.
	 *
	 * @param patientId Patientennummer
	 * @param modules Modulnummern; 0 steht für einen freien Platz
	 * @return die Übernahmedaten, leer wenn es keine frühere Dokumentation gibt
	 */
	public DtoDocumentationOldData DocumentationDal_fillOldData(String patientId, int[] modules) {
		DtoDocumentationOldData data = new DtoDocumentationOldData();
		if (modules == null) {
			return data;
		}
		try {
			DtoDocumentation latest = null;
			String latestId = null;
			for (EDmpModule module : ModuleMapping.map(modules)) {
				String docId = getLatestDocumentId(patientId, module.getModuleNumber());
				if (docId == null) {
					continue;
				}
				DtoDocumentation old = DocumentationDal_getDocumentation(docId);
				if (old == null) {
					continue;
				}
				DocumentationOldDataMapper.fillModule(old, data, module);
				if (latestId == null || compareDocumentIds(docId, latestId) > 0) {
					latestId = docId;
					latest = old;
				}
			}
			if (latest != null) {
				DocumentationOldDataMapper.fillGeneral(latest, data);
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Could not read old data of patient " + patientId, e);
		}
		return data;
	}

	/**
	 * Vergibt die nächste Dokumentationsnummer.
	 *
	 * @return die neue Nummer
	 * @throws DalException bei einem Datenbankfehler
	 */
	public String DocumentationDal_generateNewDocId() throws DalException {
		update("UPDATE DOCUMENTATION_SETTING SET LAST_DOCUMENT_ID = LAST_DOCUMENT_ID + 1 WHERE ID = 1");
		ResultSet rs = query("SELECT LAST_DOCUMENT_ID FROM DOCUMENTATION_SETTING WHERE ID = 1");
		try {
			int last = rs.next() ? rs.getInt(1) : 0;
			// documentations taken over from elsewhere may already carry higher numbers
			int max = maxDocumentNumber();
			if (max >= last) {
				last = max + 1;
				update("UPDATE DOCUMENTATION_SETTING SET LAST_DOCUMENT_ID = ? WHERE ID = 1", last);
			}
			return String.valueOf(last);
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * Speichert eine Dokumentation mit ihren Modulen. Module der Dokumentation, die nicht mehr
	 * genannt sind, werden entfernt.
	 *
	 * @param dto die Dokumentation
	 * @param modules die Module der Dokumentation
	 * @param bsnr Betriebsstätte, zu der die Dokumentation gehört
	 * @throws DalException bei einem Datenbankfehler
	 */
	public void DocumentationDal_saveDocumentation(DtoDocumentation dto, Collection<EDmpModule> modules, String bsnr)
			throws DalException {
		byte[] data = serialize(dto);
		String hash = hash(data);
		String docId = dto.getDocumentNumber();
		Object[] values = { emptyIfNull(dto.getOldDocumentNumber()), patientNumber(dto.getPatientId()),
				emptyIfNull(dto.getPatientGuid()), emptyIfNull(dto.getDoctorGuid()), emptyIfNull(dto.getAdminData().getLanr()),
				emptyIfNull(bsnr), emptyIfNull(dto.getAdminData().getDmpCase()), emptyIfNull(dto.getAdminData().getPatientLastname()),
				emptyIfNull(dto.getAdminData().getPatientFirstname()), emptyIfNull(dto.getDmpVersion()),
				toSqlDate(dto.getDocumentationEnd().getDocumentationSignature()), new Timestamp(System.currentTimeMillis()), hash, data,
				docId };
		if (DocumentationDal_exists(docId)) {
			update("UPDATE DOCUMENTATION SET OLD_DOCUMENT_ID = ?, PATIENT_ID = ?, PATIENT_GUID = ?, DOCTOR_GUID = ?, LANR = ?, "
					+ "BSNR = ?, CASE_NUMBER = ?, LASTNAME = ?, FIRSTNAME = ?, DMP_VERSION = ?, SIGNATURE_DATE = ?, CHANGED = ?, "
					+ "DATA_HASH = ?, DATA = ? WHERE DOCUMENT_ID = ?", values);
		} else {
			update("INSERT INTO DOCUMENTATION (OLD_DOCUMENT_ID, PATIENT_ID, PATIENT_GUID, DOCTOR_GUID, LANR, BSNR, CASE_NUMBER, "
					+ "LASTNAME, FIRSTNAME, DMP_VERSION, SIGNATURE_DATE, CHANGED, DATA_HASH, DATA, DOCUMENT_ID) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
		}

		Set<Integer> kept = new HashSet<>();
		for (EDmpModule module : modules) {
			if (module == EDmpModule.GENERAL || module == EDmpModule.MULTI) {
				continue;
			}
			int number = module.getModuleNumber();
			kept.add(number);
			DtoDocumentation.DtoDocumentationState state = dto.getState(number);
			if (state == null) {
				state = new DtoDocumentation.DtoDocumentationState();
			}
			Object[] moduleValues = { emptyIfNull(state.getDocumentationType()), emptyIfNull(state.getDocumentationState()),
					emptyIfNull(state.getDataacceptanceId()), toSqlDate(state.getCreated()), toSqlDate(state.getRegistered()),
					toSqlDate(state.getDispatchedDate()), toSqlDate(recallDate(dto, module)), state.getYearKbvModule(),
					state.getQuarterKbvModule(), docId, number };
			int changed = update("UPDATE DOCUMENTATION_MODULE SET DOC_TYPE = ?, DOC_STATE = ?, DATAPOINT = ?, CREATED = ?, "
					+ "REGISTERED = ?, DISPATCHED = ?, RECALL_DATE = ?, KBV_YEAR = ?, KBV_QUARTER = ? "
					+ "WHERE DOCUMENT_ID = ? AND MODULE_NR = ?", moduleValues);
			if (changed == 0) {
				update("INSERT INTO DOCUMENTATION_MODULE (DOC_TYPE, DOC_STATE, DATAPOINT, CREATED, REGISTERED, DISPATCHED, "
						+ "RECALL_DATE, KBV_YEAR, KBV_QUARTER, DOCUMENT_ID, MODULE_NR) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						moduleValues);
			}
		}
		for (Integer number : getModuleNumbers(docId)) {
			if (!kept.contains(number)) {
				update("DELETE FROM DOCUMENTATION_MODULE WHERE DOCUMENT_ID = ? AND MODULE_NR = ?", docId, number);
			}
		}
	}

	/**
	 * @param docId Dokumentationsnummer
	 * @return true, wenn es die Dokumentation gibt
	 * @throws DalException bei einem Datenbankfehler
	 */
	public boolean DocumentationDal_exists(String docId) throws DalException {
		ResultSet rs = query("SELECT 1 FROM DOCUMENTATION WHERE DOCUMENT_ID = ?", docId);
		try {
			return rs.next();
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * Lädt eine Dokumentation mit den Zuständen ihrer Module.
	 *
	 * @param docId Dokumentationsnummer
	 * @return die Dokumentation, null wenn es sie nicht gibt
	 * @throws DalException bei einem Datenbankfehler oder unlesbaren Werten
	 */
	public DtoDocumentation DocumentationDal_getDocumentation(String docId) throws DalException {
		DtoDocumentation dto = null;
		ResultSet rs = query("SELECT DATA FROM DOCUMENTATION WHERE DOCUMENT_ID = ?", docId);
		try {
			if (rs.next()) {
				dto = (DtoDocumentation) deserialize(rs.getBytes(1));
			}
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		if (dto == null) {
			return null;
		}
		dto.setDocumentNumber(docId);
		dto.setDocumentNew(false);
		List<EDmpModule> modules = new ArrayList<>();
		rs = query("SELECT " + DOCUMENTATION_MODULE_COLUMNS + " FROM DOCUMENTATION_MODULE m WHERE m.DOCUMENT_ID = ? "
				+ "ORDER BY m.MODULE_NR", docId);
		try {
			while (rs.next()) {
				int number = rs.getInt("MODULE_NR");
				EDmpModule module = EDmpModule.getEnumBasedOnModulNr(number);
				if (module == null) {
					continue;
				}
				modules.add(module);
				dto.setState(number, rs.getString("DOC_STATE"), rs.getString("DOC_TYPE"), rs.getString("DATAPOINT"));
				DtoDocumentation.DtoDocumentationState state = dto.getState(number);
				state.setDocumentGuid(rs.getString("ID_DOCUMENTATION"));
				state.setCreated(toText(rs.getDate("CREATED")));
				state.setRegistered(toText(rs.getDate("REGISTERED")));
				state.setDispatchedDate(toText(rs.getDate("DISPATCHED")));
				state.setYearKbvModule(rs.getInt("KBV_YEAR"));
				state.setQuarterKbvModule(rs.getInt("KBV_QUARTER"));
			}
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		Set<Integer> numbers = new HashSet<>();
		for (EDmpModule module : modules) {
			numbers.add(module.getModuleNumber());
		}
		dto.getDocumentState().keySet().retainAll(numbers);
		dto.setModules(modules);
		return dto;
	}

	/**
	 * @param patientId Patientennummer
	 * @return die Dokumentationen des Patienten, die jüngste zuerst
	 * @throws DalException bei einem Datenbankfehler
	 */
	public List<DtoDocumentation> DocumentationDal_getDocumentationsByPatient(String patientId) throws DalException {
		List<String> ids = new ArrayList<>();
		ResultSet rs = query("SELECT DOCUMENT_ID FROM DOCUMENTATION WHERE PATIENT_ID = ? "
				+ "ORDER BY SIGNATURE_DATE DESC, CREATED DESC", patientNumber(patientId));
		try {
			while (rs.next()) {
				ids.add(rs.getString(1));
			}
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		List<DtoDocumentation> result = new ArrayList<>();
		for (String id : ids) {
			DtoDocumentation dto = DocumentationDal_getDocumentation(id);
			if (dto != null && !dto.getDocumentModulesEnum().isEmpty()) {
				result.add(dto);
			}
		}
		return result;
	}

	/**
	 * Die Module aller Dokumentationen eines Patienten.
	 *
	 * @param patientId Patientennummer
	 * @return je Dokumentation und Modul: Nummer, Fallnummer, Modulname, Art, LANR, Erstellungsdatum
	 *         und Zustand, die jüngste zuerst
	 * @throws DalException bei einem Datenbankfehler
	 */
	public List<DtoDocumentationShort> DocumentationDal_getModulesByPatient(String patientId) throws DalException {
		List<DtoDocumentationShort> result = new ArrayList<>();
		ResultSet rs = query("SELECT " + DOCUMENTATION_MODULE_COLUMNS + ", d.CASE_NUMBER, d.LANR FROM DOCUMENTATION d "
				+ "JOIN DOCUMENTATION_MODULE m ON m.DOCUMENT_ID = d.DOCUMENT_ID WHERE d.PATIENT_ID = ? "
				+ "ORDER BY m.CREATED DESC, m.ID_DOCUMENTATION DESC", patientNumber(patientId));
		try {
			while (rs.next()) {
				EDmpModule module = EDmpModule.getEnumBasedOnModulNr(rs.getInt("MODULE_NR"));
				DtoDocumentationShort entry = new DtoDocumentationShort();
				entry.setDocumentId(rs.getString("DOCUMENT_ID"));
				entry.setCaseNumber(rs.getString("CASE_NUMBER"));
				entry.setModuleString(module == null ? "" : module.name());
				entry.setDocumentationType(rs.getString("DOC_TYPE"));
				entry.setDoctor(rs.getString("LANR"));
				entry.setCreated(toText(rs.getDate("CREATED")));
				entry.setDocumentationState(rs.getString("DOC_STATE"));
				result.add(entry);
			}
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * Entfernt ein Modul einer Dokumentation; die Dokumentation selbst verschwindet mit ihrem letzten
	 * Modul. GENERAL und MULTI entfernen die ganze Dokumentation.
	 *
	 * @param docId Dokumentationsnummer
	 * @param module das Modul
	 * @return true, wenn etwas entfernt wurde
	 * @throws DalException bei einem Datenbankfehler
	 */
	public boolean DocumentationDal_deleteDocumentation(String docId, EDmpModule module) throws DalException {
		if (module == EDmpModule.GENERAL || module == EDmpModule.MULTI) {
			return update("DELETE FROM DOCUMENTATION WHERE DOCUMENT_ID = ?", docId) > 0;
		}
		int deleted = update("DELETE FROM DOCUMENTATION_MODULE WHERE DOCUMENT_ID = ? AND MODULE_NR = ?", docId,
				module.getModuleNumber());
		if (getModuleNumbers(docId).isEmpty()) {
			deleted += update("DELETE FROM DOCUMENTATION WHERE DOCUMENT_ID = ?", docId);
		}
		return deleted > 0;
	}

	/**
	 * @param docId Dokumentationsnummer
	 * @return die Version der Dokumentation, 0 wenn es sie nicht gibt
	 * @throws DalException bei einem Datenbankfehler
	 */
	public int DocumentationDal_getVersion(String docId) throws DalException {
		ResultSet rs = query("SELECT VERSION FROM DOCUMENTATION WHERE DOCUMENT_ID = ?", docId);
		try {
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * @return true, wenn die Dokumentation die Version erhalten hat
	 * @throws DalException bei einem Datenbankfehler
	 */
	public boolean DocumentationDal_setVersion(String docId, int version) throws DalException {
		return update("UPDATE DOCUMENTATION SET VERSION = ? WHERE DOCUMENT_ID = ?", version, docId) > 0;
	}

	/**
	 * Setzt die Sichtbarkeit eines Moduls einer Dokumentation.
	 *
	 * @throws DalException bei einem Datenbankfehler
	 */
	public void DocumentationDal_setInvisible(String docId, EDmpModule module, EInvisible invisible) throws DalException {
		update("UPDATE DOCUMENTATION_MODULE SET INVISIBLE = ? WHERE DOCUMENT_ID = ? AND MODULE_NR = ?", invisible.name(), docId,
				module.getModuleNumber());
	}

	/**
	 * Speichert die KBV-XML-Datei eines Moduls; sie gilt für die Werte, die die Dokumentation gerade
	 * hat.
	 *
	 * @return true, wenn das Modul die Datei erhalten hat
	 * @throws DalException bei einem Datenbankfehler
	 */
	public boolean DocumentationDal_saveXml(String docId, EDmpModule module, String xml) throws DalException {
		return update("UPDATE DOCUMENTATION_MODULE SET XML_DATA = ?, XML_CREATED = ?, "
				+ "XML_HASH = (SELECT d.DATA_HASH FROM DOCUMENTATION d WHERE d.DOCUMENT_ID = ?) "
				+ "WHERE DOCUMENT_ID = ? AND MODULE_NR = ?", xml, new Timestamp(System.currentTimeMillis()), docId, docId,
				module.getModuleNumber()) > 0;
	}

	/**
	 * Speichert den Fragebogen eines Moduls.
	 *
	 * @return true, wenn das Modul den Fragebogen erhalten hat
	 * @throws DalException bei einem Datenbankfehler
	 */
	public boolean DocumentationDal_saveQuestionnaire(String docId, EDmpModule module, QuestionnaireData data) throws DalException {
		return update("UPDATE DOCUMENTATION_MODULE SET QUESTIONNAIRE = ? WHERE DOCUMENT_ID = ? AND MODULE_NR = ?", serialize(data),
				docId, module.getModuleNumber()) > 0;
	}

	/**
	 * Vermerkt, dass ein Modul gerade angezeigt bzw. gedruckt wurde.
	 *
	 * @throws DalException bei einem Datenbankfehler
	 */
	public void DocumentationDal_setPrintTime(String docId, EDmpModule module) throws DalException {
		update("UPDATE DOCUMENTATION_MODULE SET PRINTED = ? WHERE DOCUMENT_ID = ? AND MODULE_NR = ?",
				new Timestamp(System.currentTimeMillis()), docId, module.getModuleNumber());
	}

	/**
	 * Die versandbereiten Module: vollständig, sichtbar und noch nicht versandt.
	 *
	 * @param patientId Patientennummer, null für alle Patienten
	 * @return die Module, nach Dokumentationsnummer
	 * @throws DalException bei einem Datenbankfehler
	 */
	public List<DtoDocumentationDispatch> DocumentationDal_getDispatchList(String patientId) throws DalException {
		String sql = "SELECT " + DOCUMENTATION_MODULE_COLUMNS + ", d.CASE_NUMBER, d.LASTNAME, d.FIRSTNAME, d.SIGNATURE_DATE, "
				+ "d.DMP_VERSION, d.LANR, p.AIS_ID FROM DOCUMENTATION d JOIN DOCUMENTATION_MODULE m ON m.DOCUMENT_ID = d.DOCUMENT_ID "
				+ "LEFT JOIN PATIENT p ON p.PATIENT_ID = d.PATIENT_ID "
				+ "WHERE m.DOC_STATE = 'COMPLETE' AND m.DISPATCHED IS NULL AND m.INVISIBLE = 'VISIBLE'";
		ResultSet rs = patientId == null ? query(sql + " ORDER BY m.ID_DOCUMENTATION")
				: query(sql + " AND d.PATIENT_ID = ? ORDER BY m.ID_DOCUMENTATION", patientNumber(patientId));
		List<DtoDocumentationDispatch> result = new ArrayList<>();
		try {
			while (rs.next()) {
				EDmpModule module = EDmpModule.getEnumBasedOnModulNr(rs.getInt("MODULE_NR"));
				DtoDocumentationDispatch entry = new DtoDocumentationDispatch();
				entry.setDocumentId(rs.getString("DOCUMENT_ID"));
				entry.setCaseNumber(rs.getString("CASE_NUMBER"));
				entry.setFirstname(rs.getString("FIRSTNAME"));
				entry.setLastname(rs.getString("LASTNAME"));
				entry.setPatientIdAis(emptyIfNull(rs.getString("AIS_ID")));
				entry.setModul(module == null ? "" : module.name());
				entry.setType(rs.getString("DOC_TYPE"));
				entry.setState(rs.getString("DOC_STATE"));
				entry.setSigneDate(toText(rs.getDate("SIGNATURE_DATE")));
				entry.setDmpversion(rs.getString("DMP_VERSION"));
				entry.setDoctorLanr(rs.getString("LANR"));
				result.add(entry);
			}
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		result.sort((a, b) -> compareDocumentIds(a.getDocumentId(), b.getDocumentId()));
		return result;
	}

	/**
	 * Module, deren gespeicherte KBV-XML-Datei fehlt oder aus anderen Werten erzeugt wurde, als die
	 * Dokumentation jetzt hat.
	 *
	 * @param bsnr Betriebsstätte
	 * @return die Module mit Patient
	 * @throws DalException bei einem Datenbankfehler
	 */
	public List<DtoXmlBlobConsistencyEntry> DocumentationDal_getXmlConsistencyProblems(String bsnr) throws DalException {
		ResultSet rs = query("SELECT m.ID_DOCUMENTATION, m.DOCUMENT_ID, m.MODULE_NR, d.PATIENT_ID, d.FIRSTNAME, d.LASTNAME "
				+ "FROM DOCUMENTATION d JOIN DOCUMENTATION_MODULE m ON m.DOCUMENT_ID = d.DOCUMENT_ID "
				+ "WHERE d.BSNR = ? AND m.INVISIBLE = 'VISIBLE' AND (m.XML_DATA IS NULL OR m.XML_HASH IS NULL OR m.XML_HASH <> d.DATA_HASH) "
				+ "ORDER BY m.ID_DOCUMENTATION", emptyIfNull(bsnr));
		List<DtoXmlBlobConsistencyEntry> result = new ArrayList<>();
		try {
			while (rs.next()) {
				EDmpModule module = EDmpModule.getEnumBasedOnModulNr(rs.getInt("MODULE_NR"));
				DtoXmlBlobConsistencyEntry entry = new DtoXmlBlobConsistencyEntry();
				entry.setIdDocumentation(rs.getString("ID_DOCUMENTATION"));
				entry.setDocumentId(rs.getString("DOCUMENT_ID"));
				entry.setModuleName(module == null ? "" : module.getDescription());
				entry.setPatientNumber(rs.getString("PATIENT_ID"));
				entry.setPatientFirstname(rs.getString("FIRSTNAME"));
				entry.setPatientLastname(rs.getString("LASTNAME"));
				result.add(entry);
			}
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * @param bsnr Betriebsstätte, null für alle
	 * @return die Nummern der Dokumentationen
	 * @throws DalException bei einem Datenbankfehler
	 */
	public List<String> DocumentationDal_getDocumentIds(String bsnr) throws DalException {
		ResultSet rs = bsnr == null ? query("SELECT DOCUMENT_ID FROM DOCUMENTATION")
				: query("SELECT DOCUMENT_ID FROM DOCUMENTATION WHERE BSNR = ?", bsnr);
		List<String> result = new ArrayList<>();
		try {
			while (rs.next()) {
				result.add(rs.getString(1));
			}
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		result.sort(DalDocumentation::compareDocumentIds);
		return result;
	}

	/**
	 * Die Fallnummer der letzten Dokumentation des Patienten, die eine trägt.
	 *
	 * @param patientId Patientennummer
	 * @param moduleNumber Modul, 0 oder MULTI für jedes Modul
	 * @return die Fallnummer, null wenn es keine gibt
	 * @throws DalException bei einem Datenbankfehler
	 */
	public String DocumentationDal_getLatestCaseNumber(String patientId, int moduleNumber) throws DalException {
		boolean anyModule = moduleNumber == 0 || moduleNumber == EDmpModule.MULTI.getModuleNumber();
		String sql = "SELECT d.CASE_NUMBER FROM DOCUMENTATION d WHERE d.PATIENT_ID = ? AND d.CASE_NUMBER <> ''"
				+ (anyModule ? "" : " AND EXISTS (SELECT 1 FROM DOCUMENTATION_MODULE m WHERE m.DOCUMENT_ID = d.DOCUMENT_ID AND m.MODULE_NR = ?)")
				+ " ORDER BY d.SIGNATURE_DATE DESC, d.CREATED DESC";
		ResultSet rs = anyModule ? query(sql, patientNumber(patientId)) : query(sql, patientNumber(patientId), moduleNumber);
		try {
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * @return true, wenn eine Dokumentation eines anderen Patienten die Fallnummer trägt
	 * @throws DalException bei einem Datenbankfehler
	 */
	public boolean DocumentationDal_isCaseNumberOfOtherPatient(String caseNumber, String patientId) throws DalException {
		ResultSet rs = query("SELECT 1 FROM DOCUMENTATION WHERE CASE_NUMBER = ? AND PATIENT_ID <> ?", caseNumber,
				patientNumber(patientId));
		try {
			return rs.next();
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * @return die Bestandteile der Fallnummernvorlage (Schlüssel der gui.properties) in ihrer
	 *         Reihenfolge
	 * @throws DalException bei einem Datenbankfehler
	 */
	public String[] DocumentationDal_getCaseNumberTemplate() throws DalException {
		ResultSet rs = query("SELECT CASE_TEMPLATE FROM DOCUMENTATION_SETTING WHERE ID = 1");
		try {
			String template = rs.next() ? rs.getString(1) : "";
			return template.isEmpty() ? new String[0] : template.split("\\|");
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * Der nächste Stand des Fallnummernzählers; beginnt der Zähler jährlich neu und hat das Jahr
	 * gewechselt, ist er 1.
	 *
	 * @param reserve true vergibt den Stand, false zeigt ihn nur
	 * @return der Zählerstand
	 * @throws DalException bei einem Datenbankfehler
	 */
	public int DocumentationDal_nextCaseCounter(boolean reserve) throws DalException {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		ResultSet rs = query("SELECT CASE_COUNTER, CASE_YEAR, CASE_RESET FROM DOCUMENTATION_SETTING WHERE ID = 1");
		int next;
		try {
			if (!rs.next()) {
				return 1;
			}
			int counter = rs.getInt(1);
			if (rs.getInt(3) != 0 && rs.getInt(2) != year) {
				counter = 0;
			}
			next = counter + 1;
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		if (reserve) {
			update("UPDATE DOCUMENTATION_SETTING SET CASE_COUNTER = ?, CASE_YEAR = ? WHERE ID = 1", next, year);
		}
		return next;
	}

	/**
	 * Speichert die Fallnummernvorlage.
	 *
	 * @param parts Bestandteile (Schlüssel der gui.properties)
	 * @param resetCounter true setzt den Zähler zurück
	 * @param resetYearly true, wenn der Zähler jedes Jahr neu beginnt
	 * @return true, wenn gespeichert
	 * @throws DalException bei einem Datenbankfehler
	 */
	public boolean DocumentationDal_updateCaseNumberTemplate(String[] parts, boolean resetCounter, boolean resetYearly)
			throws DalException {
		String template = String.join("|", parts);
		if (resetCounter) {
			return update("UPDATE DOCUMENTATION_SETTING SET CASE_TEMPLATE = ?, CASE_RESET = ?, CASE_COUNTER = 0, CASE_YEAR = ? "
					+ "WHERE ID = 1", template, resetYearly ? 1 : 0, Calendar.getInstance().get(Calendar.YEAR)) > 0;
		}
		return update("UPDATE DOCUMENTATION_SETTING SET CASE_TEMPLATE = ?, CASE_RESET = ? WHERE ID = 1", template,
				resetYearly ? 1 : 0) > 0;
	}

	/**
	 * @param lanr LANR des Arztes
	 * @param bsnr Betriebsstätte
	 * @return die GUID des Arztes der Praxis mit dieser LANR, "" wenn es keinen gibt
	 * @throws DalException bei einem Datenbankfehler
	 */
	public String DocumentationDal_getDoctorGuid(String lanr, String bsnr) throws DalException {
		ResultSet rs = query("SELECT m.GUID FROM MEDICALPERSON m JOIN MEDICALPERSON_LANR l ON l.MEDICALPERSON_ID = m.MEDICALPERSON_ID "
				+ "WHERE l.LANR = ? AND m.BSNR = ?", emptyIfNull(lanr), emptyIfNull(bsnr));
		try {
			return rs.next() ? rs.getString(1) : "";
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	private String getLatestDocumentId(String patientId, int moduleNumber) throws DalException {
		ResultSet rs = query("SELECT d.DOCUMENT_ID FROM DOCUMENTATION d JOIN DOCUMENTATION_MODULE m ON m.DOCUMENT_ID = d.DOCUMENT_ID "
				+ "WHERE d.PATIENT_ID = ? AND m.MODULE_NR = ? ORDER BY m.CREATED DESC, d.SIGNATURE_DATE DESC, d.CREATED DESC",
				patientNumber(patientId), moduleNumber);
		try {
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	private List<Integer> getModuleNumbers(String docId) throws DalException {
		ResultSet rs = query("SELECT MODULE_NR FROM DOCUMENTATION_MODULE WHERE DOCUMENT_ID = ?", docId);
		List<Integer> result = new ArrayList<>();
		try {
			while (rs.next()) {
				result.add(rs.getInt(1));
			}
		} catch (SQLException e) {
			throw error(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	private int maxDocumentNumber() throws DalException {
		int max = 0;
		for (String id : DocumentationDal_getDocumentIds(null)) {
			try {
				max = Math.max(max, Integer.parseInt(id.trim()));
			} catch (NumberFormatException e) {
				Logger.getInstance().debug(this, "Document id is not a number: " + id);
			}
		}
		return max;
	}

	/**
	 * Das Datum der nächsten Dokumentation eines Moduls aus seinem Behandlungsplan.
	 */
	private static String recallDate(DtoDocumentation dto, EDmpModule module) {
		DtoDocumentation.DtoDocumentationState state = dto.getState(module);
		String type = state == null ? "" : emptyIfNull(state.getDocumentationType());
		switch (module) {
		case DM2:
			return dto.getTreatmentplanDm2().getRecallDate();
		case DM1:
			return dto.getTreatmentplanDm1().getRecallDate();
		case KHK:
			return dto.getTreatmentplanKhk().getRecallDate();
		case AB:
			return dto.getTreatmentplanAb().getRecallDate();
		case COPD:
			return dto.getTreatmentplanCopd().getRecallDate();
		case HI:
			return dto.getTreatmentplanHi().getRecallDate();
		case CR:
			return dto.getTherapyCr().getRecallDate();
		case RA:
			return dto.getTreatmentplanRa().getRecallDate();
		case OST:
			return dto.getTreatmentplanOst().getRecallDate();
		case BK:
			if (type.startsWith("VD")) {
				return dto.getConsultingBkVd().getRecallDate();
			}
			return "PNP".equals(type) ? dto.getPlannedTreatmentBkPnp().getRecallDate() : dto.getPlannedTreatmentBk().getRecallDate();
		default:
			return null;
		}
	}

	/**
	 * Vergleicht Dokumentationsnummern numerisch; Nummern, die keine Zahl sind, kommen zuletzt.
	 */
	static int compareDocumentIds(String a, String b) {
		return Long.compare(toNumber(a), toNumber(b));
	}

	private static long toNumber(String id) {
		try {
			return Long.parseLong(id.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return Long.MAX_VALUE;
		}
	}

	private static Integer patientNumber(String patientId) throws DalException {
		try {
			return Integer.valueOf(patientId.trim());
		} catch (NumberFormatException | NullPointerException e) {
			throw new DalException(DalDocumentation.class, DalException.EDalError.DATABASE, e);
		}
	}

	private ResultSet query(String sql, Object... params) throws DalException {
		try {
			return dao.getQuery(sql, params);
		} catch (DaoException e) {
			throw new DalException(this, DalException.EDalError.DATABASE, e.getException());
		}
	}

	private int update(String sql, Object... params) throws DalException {
		try {
			return dao.updateQuery(sql, params);
		} catch (DaoException e) {
			throw new DalException(this, DalException.EDalError.DATABASE, e.getException());
		}
	}

	private DalException error(Exception e) {
		return new DalException(this, DalException.EDalError.DATABASE, e);
	}

	private static byte[] serialize(Object object) throws DalException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(object);
		} catch (IOException e) {
			throw new DalException(DalDocumentation.class, DalException.EDalError.DATABASE, e);
		}
		return bytes.toByteArray();
	}

	private static Object deserialize(byte[] bytes) throws DalException {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new DalException(DalDocumentation.class, DalException.EDalError.DATABASE, e);
		}
	}

	private static String hash(byte[] data) {
		try {
			StringBuilder result = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
				result.append(String.format("%02x", b));
			}
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static java.sql.Date toSqlDate(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
		format.setLenient(false);
		try {
			return new java.sql.Date(format.parse(text.trim()).getTime());
		} catch (ParseException e) {
			return null;
		}
	}

	private static String toText(java.sql.Date date) {
		return date == null ? "" : new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	private static String emptyIfNull(String text) {
		return text == null ? "" : text;
	}
}
