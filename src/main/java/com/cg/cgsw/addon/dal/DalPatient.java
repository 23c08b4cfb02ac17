package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoInsuranceHistory;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientInactive;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.EnrolledModule;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;
import com.cg.cgsw.dmp.objectcollection.plausibilityCheck.CheckSelected;
import com.cg.cgsw.utilities.date.UseCalendar;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Datenzugriff für Patienten: Stammdaten, Versicherungsverhältnisse, Anschriften, Einschreibungen
 * in die DMP-Module und der Gesundheitspass.
 * <p>
 * Ein Patient hat eine interne Nummer (PATIENT_ID) und beliebig viele Versicherungsverhältnisse,
 * jedes mit eigener UUID. Das aktuelle nennt PATIENT.PATIENT_GUID; die Dokumentationen beziehen sich
 * auf die UUID des Verhältnisses, in dem sie erstellt wurden.
 */
public class DalPatient {

	private static final String SCHEMA = "ADDON_CORE";

	/** Die Spalten eines Versicherungsverhältnisses in der Reihenfolge von {@link #insuranceValues}. */
	private static final String INSURANCE_COLUMNS = "TITLE, FIRSTNAME, LASTNAME, ADDITIONALNAME, HEADWORD, BIRTHDAY, GENDER, "
			+ "INSURANCE_NR, INSURANCE_FUND, INSURANCE_KIND, INSURANCE_IK, INSURANCE_TYPE, INSURANCE_BEGIN, "
			+ "CUSTOM_PERSON_GROUP, COUNTRY, WOP, DMP_IDENTIFICATION, CARD_NR, CARD_READ_DATE, CARD_VALIDITY, REFUND, RECORD_TYPE";

	private static final String SELECT_PATIENT = "SELECT P.PATIENT_ID, P.AIS_ID, P.AIS_GUID, P.FIRSTVISIT, P.INVALIDITY, "
			+ "P.INVALIDITY_DATE, P.INVALIDITY_REASON, P.CREATED, I.PATIENT_GUID, I." + INSURANCE_COLUMNS.replace(", ", ", I.")
			+ " FROM ADDON_CORE.PATIENT P JOIN ADDON_CORE.PATIENT_INSURANCE I ";

	/** Verknüpfung mit dem aktuellen Versicherungsverhältnis. */
	private static final String CURRENT = SELECT_PATIENT + "ON I.PATIENT_GUID = P.PATIENT_GUID ";

	private final DaoHandler dao = new DaoHandler(SCHEMA);

	// -------------------------------------------------------------------------
	// Lesen
	// -------------------------------------------------------------------------

	/**
	 * @param patientId interne Patientennummer
	 * @return der Patient mit aktuellem Versicherungsverhältnis, Anschriften und DMP, null wenn es
	 *         ihn nicht gibt
	 */
	public DtoPatientShow PatientDal_getPatient(String patientId) throws DalException {
		Integer id = toId(patientId);
		if (id == null) {
			return null;
		}
		List<DtoPatientShow> patients = select(CURRENT + "WHERE P.PATIENT_ID = ?", id);
		return patients.isEmpty() ? null : complete(patients.get(0));
	}

	/**
	 * @param aisId Patientennummer im AIS
	 * @return der zuletzt angelegte Patient mit dieser AIS-Nummer, null wenn es keinen gibt
	 */
	public DtoPatientShow PatientDal_getPatientByAisId(String aisId) throws DalException {
		List<DtoPatientShow> patients = select(CURRENT + "WHERE P.AIS_ID = ? ORDER BY P.CREATED DESC", s(aisId).trim());
		return patients.isEmpty() ? null : complete(patients.get(0));
	}

	/**
	 * @param patientGuid UUID eines Versicherungsverhältnisses
	 * @return der Patient mit den Daten dieses Versicherungsverhältnisses, null wenn es die UUID
	 *         nicht gibt
	 */
	public DtoPatientShow PatientDal_getPatientByGuid(String patientGuid) throws DalException {
		List<DtoPatientShow> patients = select(SELECT_PATIENT + "ON I.PATIENT_ID = P.PATIENT_ID WHERE I.PATIENT_GUID = ?",
				s(patientGuid));
		return patients.isEmpty() ? null : complete(patients.get(0));
	}

	/**
	 * @param patientId interne Patientennummer
	 * @return die UUID des aktuellen Versicherungsverhältnisses, null wenn es den Patienten nicht gibt
	 */
	public String PatientDal_getPatientGuid(String patientId) throws DalException {
		Integer id = toId(patientId);
		if (id == null) {
			return null;
		}
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT PATIENT_GUID FROM ADDON_CORE.PATIENT WHERE PATIENT_ID = ?", id);
			return rs.next() ? rs.getString(1) : null;
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * Sucht Patienten nach Name, Geburtsdatum oder Nummer. Leere oder null übergebene Kriterien
	 * werden nicht geprüft; Namen werden ohne Beachtung der Groß- und Kleinschreibung mit ihrem
	 * Anfang verglichen.
	 *
	 * @param lastname Anfang des Nachnamens
	 * @param firstname Anfang des Vornamens
	 * @param birthday Geburtsdatum (TT.MM.JJJJ)
	 * @return die Patienten mit aktuellem Versicherungsverhältnis, ohne Anschriften und DMP
	 */
	public List<DtoPatientShow> PatientDal_searchByName(String lastname, String firstname, String birthday)
			throws DalException {
		StringBuilder where = new StringBuilder("WHERE 1 = 1");
		List<Object> params = new ArrayList<>();
		if (!s(lastname).isEmpty()) {
			where.append(" AND LOWER(I.LASTNAME) LIKE ?");
			params.add(lastname.toLowerCase() + "%");
		}
		if (!s(firstname).isEmpty()) {
			where.append(" AND LOWER(I.FIRSTNAME) LIKE ?");
			params.add(firstname.toLowerCase() + "%");
		}
		if (!s(birthday).isEmpty()) {
			where.append(" AND I.BIRTHDAY = ?");
			params.add(birthday);
		}
		return select(CURRENT + where + " ORDER BY I.LASTNAME, I.FIRSTNAME, P.PATIENT_ID", params.toArray());
	}

	/**
	 * Sucht einen Text als Patientennummer im AIS, interne Nummer, Versichertennummer oder als
	 * Anfang des Nach- oder Vornamens.
	 *
	 * @param text Suchtext
	 * @return die Patienten mit aktuellem Versicherungsverhältnis, ohne Anschriften und DMP
	 */
	public List<DtoPatientShow> PatientDal_searchByText(String text) throws DalException {
		String value = s(text).trim();
		String like = value.toLowerCase() + "%";
		Integer id = toId(value);
		return select(CURRENT + "WHERE P.AIS_ID = ? OR P.PATIENT_ID = ? OR UPPER(I.INSURANCE_NR) = ? "
				+ "OR LOWER(I.LASTNAME) LIKE ? OR LOWER(I.FIRSTNAME) LIKE ? ORDER BY I.LASTNAME, I.FIRSTNAME, P.PATIENT_ID",
				value, id == null ? -1 : id, value.toUpperCase(), like, like);
	}

	/**
	 * @param insuranceIk IK der Krankenkasse, leer für jede Kasse
	 * @param insuranceNr Versichertennummer
	 * @param excludeId interne Nummer eines Patienten, der nicht zählt, oder null
	 * @return die Patienten, deren aktuelles Versicherungsverhältnis diese Versichertennummer hat
	 */
	public List<DtoPatientShow> PatientDal_findByInsuranceNr(String insuranceIk, String insuranceNr, String excludeId)
			throws DalException {
		if (s(insuranceNr).trim().isEmpty()) {
			return new ArrayList<>();
		}
		Integer exclude = toId(excludeId);
		String where = "WHERE UPPER(I.INSURANCE_NR) = ? AND P.PATIENT_ID <> ?";
		List<Object> params = new ArrayList<>();
		params.add(insuranceNr.trim().toUpperCase());
		params.add(exclude == null ? -1 : exclude);
		if (!s(insuranceIk).trim().isEmpty()) {
			where += " AND I.INSURANCE_IK = ?";
			params.add(insuranceIk.trim());
		}
		return completeAll(select(CURRENT + where + " ORDER BY P.CREATED DESC", params.toArray()));
	}

	/**
	 * @param lastname Nachname
	 * @param firstname Vorname
	 * @param birthday Geburtsdatum (TT.MM.JJJJ)
	 * @param excludeId interne Nummer eines Patienten, der nicht zählt, oder null
	 * @return die Patienten mit genau diesem Namen und Geburtsdatum (ohne Beachtung der Groß- und
	 *         Kleinschreibung)
	 */
	public List<DtoPatientShow> PatientDal_findByName(String lastname, String firstname, String birthday,
			String excludeId) throws DalException {
		Integer exclude = toId(excludeId);
		return completeAll(select(CURRENT + "WHERE LOWER(I.LASTNAME) = ? AND LOWER(I.FIRSTNAME) = ? AND I.BIRTHDAY = ? "
				+ "AND P.PATIENT_ID <> ? ORDER BY P.CREATED DESC", s(lastname).trim().toLowerCase(),
				s(firstname).trim().toLowerCase(), s(birthday).trim(), exclude == null ? -1 : exclude));
	}

	/**
	 * Die weiteren Suchkriterien, wenn ein Patient weder über seine Versichertennummer noch über Name
	 * und Geburtsdatum gefunden wird: dieselbe Versichertennummer bei anderer Kasse, dieselbe
	 * Patientennummer im AIS, oder dasselbe Geburtsdatum mit gleichem Nach- oder Vornamen.
	 *
	 * @return die Patienten mit Anschriften und DMP
	 */
	public List<DtoPatientShow> PatientDal_findBySecondCriteria(String lastname, String firstname, String birthday,
			String insuranceNr, String aisId) throws DalException {
		String nr = s(insuranceNr).trim().toUpperCase();
		String ais = s(aisId).trim();
		StringBuilder where = new StringBuilder("WHERE (I.BIRTHDAY = ? AND (LOWER(I.LASTNAME) = ? OR LOWER(I.FIRSTNAME) = ?))");
		List<Object> params = new ArrayList<>();
		params.add(s(birthday).trim());
		params.add(s(lastname).trim().toLowerCase());
		params.add(s(firstname).trim().toLowerCase());
		if (!nr.isEmpty()) {
			where.append(" OR UPPER(I.INSURANCE_NR) = ?");
			params.add(nr);
		}
		if (!ais.isEmpty()) {
			where.append(" OR P.AIS_ID = ?");
			params.add(ais);
		}
		return completeAll(select(CURRENT + where + " ORDER BY P.CREATED DESC", params.toArray()));
	}

	/**
	 * @param state gesuchte Gültigkeit
	 * @return die Patienten mit dieser Gültigkeit, nach Namen sortiert
	 */
	public List<DtoPatientInactive> PatientDal_getPatientsByState(EInvalid state) throws DalException {
		List<DtoPatientInactive> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT P.PATIENT_ID, P.AIS_ID, I.FIRSTNAME, I.LASTNAME, P.FIRSTVISIT, P.CREATED, "
					+ "P.INVALIDITY_DATE, P.INVALIDITY_REASON FROM ADDON_CORE.PATIENT P JOIN ADDON_CORE.PATIENT_INSURANCE I "
					+ "ON I.PATIENT_GUID = P.PATIENT_GUID WHERE P.INVALIDITY = ? ORDER BY I.LASTNAME, I.FIRSTNAME",
					state.ordinal());
			while (rs.next()) {
				DtoPatientInactive patient = new DtoPatientInactive();
				patient.setPatientId(String.valueOf(rs.getInt("PATIENT_ID")));
				patient.setPatientIdAis(rs.getString("AIS_ID"));
				patient.setFirstname(rs.getString("FIRSTNAME"));
				patient.setLastname(rs.getString("LASTNAME"));
				String firstvisit = rs.getString("FIRSTVISIT");
				patient.setCreateDate(firstvisit.isEmpty() ? UseCalendar.format(rs.getTimestamp("CREATED")) : firstvisit);
				patient.setInvalidDate(rs.getString("INVALIDITY_DATE"));
				patient.setReason(rs.getString("INVALIDITY_REASON"));
				result.add(patient);
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * @param patientGuid UUID eines Versicherungsverhältnisses
	 * @return alle Versicherungsverhältnisse des Patienten, zu dem die UUID gehört, das neueste zuerst
	 */
	public List<DtoInsuranceHistory> PatientDal_getInsuranceHistory(String patientGuid) throws DalException {
		List<DtoInsuranceHistory> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT H.* FROM ADDON_CORE.PATIENT_INSURANCE H JOIN ADDON_CORE.PATIENT_INSURANCE G "
					+ "ON G.PATIENT_ID = H.PATIENT_ID WHERE G.PATIENT_GUID = ? ORDER BY H.CREATED DESC", s(patientGuid));
			while (rs.next()) {
				DtoInsuranceHistory history = new DtoInsuranceHistory();
				history.setPatientId(rs.getString("PATIENT_GUID"));
				history.setFirstname(rs.getString("FIRSTNAME"));
				history.setLastname(rs.getString("LASTNAME"));
				history.setInsurancefund(rs.getString("INSURANCE_FUND"));
				history.setInsuranceik(rs.getString("INSURANCE_IK"));
				history.setInsurancenr(rs.getString("INSURANCE_NR"));
				history.setCustompersongroup(rs.getString("CUSTOM_PERSON_GROUP"));
				history.setCardreaddate(rs.getString("CARD_READ_DATE"));
				history.setCardvalidity(rs.getString("CARD_VALIDITY"));
				result.add(history);
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * @return die nächste freie interne Patientennummer
	 */
	public int PatientDal_getNewPatientId() throws DalException {
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT MAX(PATIENT_ID) FROM ADDON_CORE.PATIENT");
			return rs.next() ? rs.getInt(1) + 1 : 1;
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * @return die Patientennummern im AIS aller Patienten
	 */
	public List<String> PatientDal_getAisIds() throws DalException {
		List<String> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT AIS_ID FROM ADDON_CORE.PATIENT");
			while (rs.next()) {
				result.add(rs.getString(1));
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * @param listName Name der Auswahlliste (COUNTRY, INSURANCE_STATE, INSURANCE_KIND,
	 *            DMP_IDENTIFICATION, CUSTOM_PERSON_GROUP, INSURANCE_TYPE)
	 * @return die Einträge der Liste in ihrer Reihenfolge
	 */
	public String[] PatientDal_getLookup(String listName) throws DalException {
		List<String> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT ENTRY FROM ADDON_CORE.PATIENT_LOOKUP WHERE LIST_NAME = ? ORDER BY SORT_NO", listName);
			while (rs.next()) {
				result.add(rs.getString(1));
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result.toArray(new String[0]);
	}

	/**
	 * Liest Kostenträger aus den Stammdaten: mit gleichem IK oder gleicher VKNR oder mit dem Text im
	 * Namen.
	 *
	 * @param search IK, VKNR oder Teil des Namens
	 * @return die Kostenträger nach Namen sortiert
	 */
	public List<DtoKbvInsuranceShow> PatientDal_findCostunits(String search) throws DalException {
		String value = s(search).trim();
		return selectCostunits("WHERE IK = ? OR VKNR = ? OR LOWER(NAME) LIKE ? ORDER BY NAME, IK", value, value,
				"%" + value.toLowerCase() + "%");
	}

	/**
	 * @param vknr Vertragskassennummer
	 * @return die Kostenträger mit dieser VKNR
	 */
	public List<DtoKbvInsuranceShow> PatientDal_getCostunitsByVknr(String vknr) throws DalException {
		return selectCostunits("WHERE VKNR = ? ORDER BY IK", s(vknr).trim());
	}

	private List<DtoKbvInsuranceShow> selectCostunits(String where, Object... params) throws DalException {
		List<DtoKbvInsuranceShow> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT * FROM ADDON_CORE.COSTUNIT " + where, params);
			while (rs.next()) {
				DtoKbvInsuranceShow costunit = new DtoKbvInsuranceShow();
				costunit.setIk(rs.getString("IK"));
				costunit.setVknr(rs.getString("VKNR"));
				costunit.setName(rs.getString("NAME"));
				costunit.setOffice(rs.getString("OFFICE"));
				costunit.setCostUnitGroup(rs.getString("COSTUNIT_GROUP"));
				costunit.setKind(rs.getString("KIND"));
				costunit.setIkValidFrom(rs.getString("IK_VALID_FROM"));
				costunit.setIkValidUpto(rs.getString("IK_VALID_UPTO"));
				costunit.setVknrValidFrom(rs.getString("VKNR_VALID_FROM"));
				costunit.setVknrValidUpto(rs.getString("VKNR_VALID_UPTO"));
				costunit.setPrimaryCostUnit(rs.getInt("PRIMARY_COSTUNIT") == 1);
				result.add(costunit);
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	// -------------------------------------------------------------------------
	// Dokumentationen des Patienten (Tabellen des Dokumentationsbereichs)
	// -------------------------------------------------------------------------

	/**
	 * @param documentId Dokumentationsnummer, null für alle Dokumentationen des Patienten
	 * @return je Modul (Modulnummer) das Wiedervorstellungsdatum (TT.MM.JJJJ) der jüngsten
	 *         Dokumentation mit einem solchen Datum
	 */
	public Map<Integer, String> PatientDal_getRecallDates(String patientId, String documentId) throws DalException {
		Map<Integer, String> result = new LinkedHashMap<>();
		ResultSet rs = null;
		try {
			String sql = "SELECT M.MODULE_NR, M.RECALL_DATE FROM ADDON_CORE.DOCUMENTATION_MODULE M JOIN ADDON_CORE.DOCUMENTATION D "
					+ "ON D.DOCUMENT_ID = M.DOCUMENT_ID WHERE D.PATIENT_ID = ? AND M.RECALL_DATE IS NOT NULL";
			rs = documentId == null
					? dao.getQuery(sql + " ORDER BY M.MODULE_NR, D.CREATED", toId(patientId) == null ? -1 : toId(patientId))
					: dao.getQuery(sql + " AND D.DOCUMENT_ID = ? ORDER BY M.MODULE_NR",
							toId(patientId) == null ? -1 : toId(patientId), documentId);
			while (rs.next()) {
				result.put(rs.getInt(1), UseCalendar.format(rs.getDate(2)));
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * @param date Tag der Wiedervorstellung (TT.MM.JJJJ)
	 * @return die internen Nummern der Patienten mit einer Wiedervorstellung an diesem Tag
	 */
	public List<String> PatientDal_getPatientsWithRecall(String date) throws DalException {
		List<String> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT DISTINCT D.PATIENT_ID FROM ADDON_CORE.DOCUMENTATION D JOIN ADDON_CORE.DOCUMENTATION_MODULE M "
					+ "ON M.DOCUMENT_ID = D.DOCUMENT_ID WHERE M.RECALL_DATE = ?", new java.sql.Date(UseCalendar.parseDate(date,
							false).getTime()));
			while (rs.next()) {
				result.add(String.valueOf(rs.getInt(1)));
			}
		} catch (DaoException | SQLException | java.text.ParseException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * Gibt die Dokumentationen eines entfallenden Patienten dem bleibenden.
	 */
	private void moveDocumentations(int keep, int remove) throws DalException {
		update("UPDATE ADDON_CORE.DOCUMENTATION SET PATIENT_ID = ? WHERE PATIENT_ID = ?", keep, remove);
	}

	// -------------------------------------------------------------------------
	// Schreiben
	// -------------------------------------------------------------------------

	/**
	 * Legt einen Patienten mit seinem ersten Versicherungsverhältnis und den Anschriften an. Die
	 * interne Nummer ist die des Patienten; ohne Ersterfassungsdatum gilt heute.
	 *
	 * @param patient die Patientendaten
	 * @return die UUID des Versicherungsverhältnisses
	 */
	public String PatientDal_insertPatient(DtoPatientShow patient) throws DalException {
		Integer id = toId(patient.getPatientId());
		if (id == null) {
			throw new DalException(this, DalException.EDalError.DATABASE);
		}
		String guid = UUID.randomUUID().toString();
		String firstvisit = s(patient.getFirstvisit()).isEmpty() ? UseCalendar.getToday() : patient.getFirstvisit();
		update("INSERT INTO ADDON_CORE.PATIENT (PATIENT_ID, PATIENT_GUID, AIS_ID, AIS_GUID, FIRSTVISIT, INVALIDITY, "
				+ "INVALIDITY_DATE, INVALIDITY_REASON, CHANGED) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", id, guid,
				s(patient.getPatientAisId()).trim(), s(patient.getPatientAisGuid()), firstvisit, invalidity(patient),
				s(patient.getInvaliditydate()), s(patient.getInvalidityreason()), now());
		insertInsurance(guid, id, patient);
		saveContacts(id, patient);
		return guid;
	}

	/**
	 * Schreibt Stammdaten, aktuelles Versicherungsverhältnis und Anschriften eines vorhandenen
	 * Patienten.
	 *
	 * @param patient die Patientendaten mit interner Nummer
	 * @return true, wenn es den Patienten gab
	 */
	public boolean PatientDal_updatePatient(DtoPatientShow patient) throws DalException {
		Integer id = toId(patient.getPatientId());
		if (id == null || !updateBase(id, patient)) {
			return false;
		}
		Object[] values = insuranceValues(patient);
		Object[] params = new Object[values.length + 1];
		System.arraycopy(values, 0, params, 0, values.length);
		params[values.length] = id;
		update("UPDATE ADDON_CORE.PATIENT_INSURANCE SET " + INSURANCE_COLUMNS.replace(",", " = ?,") + " = ? "
				+ "WHERE PATIENT_GUID = (SELECT PATIENT_GUID FROM ADDON_CORE.PATIENT WHERE PATIENT_ID = ?)", params);
		saveContacts(id, patient);
		return true;
	}

	/**
	 * Beginnt für einen vorhandenen Patienten ein neues Versicherungsverhältnis mit den übergebenen
	 * Daten; das bisherige bleibt in der Versichertenhistorie. Stammdaten und Anschriften werden
	 * ebenfalls übernommen.
	 *
	 * @param patientId interne Nummer des Patienten
	 * @param patient die neuen Patientendaten
	 * @return die UUID des neuen Versicherungsverhältnisses, null wenn es den Patienten nicht gibt
	 */
	public String PatientDal_addInsurance(String patientId, DtoPatientShow patient) throws DalException {
		Integer id = toId(patientId);
		if (id == null || !updateBase(id, patient)) {
			return null;
		}
		String guid = UUID.randomUUID().toString();
		insertInsurance(guid, id, patient);
		update("UPDATE ADDON_CORE.PATIENT SET PATIENT_GUID = ? WHERE PATIENT_ID = ?", guid, id);
		saveContacts(id, patient);
		return guid;
	}

	/**
	 * Setzt die Gültigkeit eines Patienten. Beim Deaktivieren werden das heutige Datum und der Grund
	 * gespeichert, beim Aktivieren beide geleert.
	 *
	 * @return true, wenn es den Patienten gab
	 */
	public boolean PatientDal_setState(String patientId, String reason, EInvalid state) throws DalException {
		Integer id = toId(patientId);
		if (id == null) {
			return false;
		}
		boolean valid = state == EInvalid.VALID;
		return update("UPDATE ADDON_CORE.PATIENT SET INVALIDITY = ?, INVALIDITY_DATE = ?, INVALIDITY_REASON = ?, "
				+ "CHANGED = ? WHERE PATIENT_ID = ?", state.ordinal(), valid ? "" : UseCalendar.getToday(),
				valid ? "" : s(reason), now(), id) > 0;
	}

	/**
	 * Löscht einen Patienten mit allen Versicherungsverhältnissen, Anschriften, Einschreibungen und
	 * dem Gesundheitspass.
	 *
	 * @return true, wenn es den Patienten gab
	 */
	public boolean PatientDal_deletePatient(String patientId) throws DalException {
		Integer id = toId(patientId);
		if (id == null) {
			return false;
		}
		update("DELETE FROM ADDON_CORE.HEALTHPASS WHERE PATIENT_ID = ?", id);
		update("DELETE FROM ADDON_CORE.PATIENT_DMP WHERE PATIENT_ID = ?", id);
		update("DELETE FROM ADDON_CORE.PATIENT_CONTACT WHERE PATIENT_ID = ?", id);
		update("DELETE FROM ADDON_CORE.PATIENT_INSURANCE WHERE PATIENT_ID = ?", id);
		return update("DELETE FROM ADDON_CORE.PATIENT WHERE PATIENT_ID = ?", id) > 0;
	}

	/**
	 * Führt zwei Patienten zusammen: die Versicherungsverhältnisse des entfallenden Patienten gehen in
	 * die Versichertenhistorie des bleibenden, ebenso seine Einschreibungen und Passeinträge, soweit
	 * der bleibende für Modul bzw. Jahr und Teil keine eigenen hat, und seine Dokumentationen. Danach
	 * wird der entfallende Patient gelöscht.
	 *
	 * @param keepId interne Nummer des bleibenden Patienten
	 * @param removeId interne Nummer des entfallenden Patienten
	 */
	public void PatientDal_joinPatients(String keepId, String removeId) throws DalException {
		Integer keep = toId(keepId);
		Integer remove = toId(removeId);
		update("UPDATE ADDON_CORE.PATIENT_INSURANCE SET PATIENT_ID = ? WHERE PATIENT_ID = ?", keep, remove);
		update("UPDATE ADDON_CORE.PATIENT_DMP D SET PATIENT_ID = ? WHERE PATIENT_ID = ? AND NOT EXISTS "
				+ "(SELECT 1 FROM ADDON_CORE.PATIENT_DMP K WHERE K.PATIENT_ID = ? AND K.MODULE = D.MODULE)", keep, remove, keep);
		update("UPDATE ADDON_CORE.HEALTHPASS H SET PATIENT_ID = ? WHERE PATIENT_ID = ? AND NOT EXISTS "
				+ "(SELECT 1 FROM ADDON_CORE.HEALTHPASS K WHERE K.PATIENT_ID = ? AND K.PASS_YEAR = H.PASS_YEAR "
				+ "AND K.PASS_TYPE = H.PASS_TYPE)", keep, remove, keep);
		moveDocumentations(keep, remove);
		PatientDal_deletePatient(removeId);
	}

	// -------------------------------------------------------------------------
	// Einschreibungen
	// -------------------------------------------------------------------------

	/**
	 * @return die Module, für die es beim Patienten eine Einschreibung gibt oder gab; das Datum der
	 *         letzten Dokumentation bleibt leer
	 */
	public Collection<EnrolledModule> PatientDal_getEnrolledModules(String patientId) throws DalException {
		List<EnrolledModule> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT MODULE, ACTIVE FROM ADDON_CORE.PATIENT_DMP WHERE PATIENT_ID = ? ORDER BY MODULE",
					toId(patientId) == null ? -1 : toId(patientId));
			while (rs.next()) {
				EDmpModule module = EDmpModule.getEnumBasedOnModulNr(rs.getInt("MODULE"));
				if (module != null) {
					EnrolledModule enrolled = new EnrolledModule(module);
					enrolled.setEnrolled(rs.getInt("ACTIVE") == 1);
					result.add(enrolled);
				}
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * Schreibt einen Patienten in ein Modul ein bzw. aktualisiert die Einschreibung. Leere Angaben
	 * lassen die gespeicherten unverändert.
	 *
	 * @param patientId interne Nummer des Patienten
	 * @param module das Modul
	 * @param caseNumber DMP-Fallnummer
	 * @param doctorLanr LANR des betreuenden Arztes
	 * @param dataPoint Id der Datenannahmestelle
	 * @param enrolledDate Datum der Einschreibung (TT.MM.JJJJ), leer für heute
	 */
	public void PatientDal_enrollModule(String patientId, EDmpModule module, String caseNumber, String doctorLanr,
			String dataPoint, String enrolledDate) throws DalException {
		Integer id = toId(patientId);
		String[] stored = null;
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT CASE_NUMBER, DOCTOR, DATAPOINT, ENROLLED FROM ADDON_CORE.PATIENT_DMP "
					+ "WHERE PATIENT_ID = ? AND MODULE = ?", id, module.getModuleNumber());
			if (rs.next()) {
				stored = new String[] { rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4) };
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		if (stored == null) {
			update("INSERT INTO ADDON_CORE.PATIENT_DMP (PATIENT_ID, MODULE, CASE_NUMBER, DOCTOR, DATAPOINT, ENROLLED, ACTIVE) "
					+ "VALUES (?, ?, ?, ?, ?, ?, 1)", id, module.getModuleNumber(), s(caseNumber), s(doctorLanr),
					s(dataPoint), date(enrolledDate));
		} else {
			update("UPDATE ADDON_CORE.PATIENT_DMP SET ACTIVE = 1, UNROLLED = '', CASE_NUMBER = ?, DOCTOR = ?, DATAPOINT = ?, "
					+ "ENROLLED = ? WHERE PATIENT_ID = ? AND MODULE = ?", or(caseNumber, stored[0]), or(doctorLanr, stored[1]),
					or(dataPoint, stored[2]), stored[3].isEmpty() ? date(enrolledDate) : stored[3], id,
					module.getModuleNumber());
		}
	}

	/**
	 * Schreibt einen Patienten aus einem Modul aus (mit heutigem Datum) oder wieder ein.
	 *
	 * @param enrolled true zum Einschreiben
	 */
	public void PatientDal_setEnrolled(String patientId, EDmpModule module, boolean enrolled) throws DalException {
		if (enrolled) {
			PatientDal_enrollModule(patientId, module, "", "", "", "");
		} else {
			update("UPDATE ADDON_CORE.PATIENT_DMP SET ACTIVE = 0, UNROLLED = ? WHERE PATIENT_ID = ? AND MODULE = ? "
					+ "AND ACTIVE = 1", UseCalendar.getToday(), toId(patientId), module.getModuleNumber());
		}
	}

	// -------------------------------------------------------------------------
	// Gesundheitspass
	// -------------------------------------------------------------------------

	/**
	 * @return die gespeicherten Werte des Jahres: je Teil (0 allgemein, 1 bis 4 Quartal) die Werte
	 *         nach Feldname
	 */
	public Map<Integer, Map<String, String>> PatientDal_getHealthPass(String patientId, int year) throws DalException {
		Map<Integer, Map<String, String>> result = new HashMap<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT PASS_TYPE, FIELD, FIELD_VALUE FROM ADDON_CORE.HEALTHPASS WHERE PATIENT_ID = ? "
					+ "AND PASS_YEAR = ?", toId(patientId) == null ? -1 : toId(patientId), year);
			while (rs.next()) {
				result.computeIfAbsent(rs.getInt("PASS_TYPE"), k -> new LinkedHashMap<>()).put(rs.getString("FIELD"),
						rs.getString("FIELD_VALUE"));
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * Ersetzt die Werte eines Teils des Gesundheitspasses.
	 *
	 * @param values die Werte nach Feldname
	 */
	public void PatientDal_saveHealthPass(String patientId, int year, int passType, Map<String, String> values)
			throws DalException {
		Integer id = toId(patientId);
		update("DELETE FROM ADDON_CORE.HEALTHPASS WHERE PATIENT_ID = ? AND PASS_YEAR = ? AND PASS_TYPE = ?", id, year,
				passType);
		for (Map.Entry<String, String> value : values.entrySet()) {
			update("INSERT INTO ADDON_CORE.HEALTHPASS (PATIENT_ID, PASS_YEAR, PASS_TYPE, FIELD, FIELD_VALUE) "
					+ "VALUES (?, ?, ?, ?, ?)", id, year, passType, value.getKey(), s(value.getValue()));
		}
	}

	// -------------------------------------------------------------------------
	// Hilfen
	// -------------------------------------------------------------------------

	private List<DtoPatientShow> select(String sql, Object... params) throws DalException {
		List<DtoPatientShow> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery(sql, params);
			while (rs.next()) {
				result.add(read(rs));
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	private DtoPatientShow read(ResultSet rs) throws SQLException {
		DtoPatientShow patient = new DtoPatientShow();
		patient.setPatientId(String.valueOf(rs.getInt("PATIENT_ID")));
		patient.setPatUuid(rs.getString("PATIENT_GUID"));
		patient.setPatientAisId(rs.getString("AIS_ID"));
		patient.setPatientAisGuid(rs.getString("AIS_GUID"));
		patient.setFirstvisit(rs.getString("FIRSTVISIT"));
		patient.setInvalidity(EInvalid.values()[rs.getInt("INVALIDITY")]);
		patient.setInvaliditydate(rs.getString("INVALIDITY_DATE"));
		patient.setInvalidityreason(rs.getString("INVALIDITY_REASON"));
		patient.setTitle(rs.getString("TITLE"));
		patient.setFirstname(rs.getString("FIRSTNAME"));
		patient.setLastname(rs.getString("LASTNAME"));
		patient.setAdditionalname(rs.getString("ADDITIONALNAME"));
		patient.setHeadword(rs.getString("HEADWORD"));
		patient.setBirthday(rs.getString("BIRTHDAY"));
		int age = CheckSelected.getPatientAge(patient.getBirthday());
		patient.setAge(age < 0 ? "" : String.valueOf(age));
		patient.setGender(rs.getString("GENDER"));
		patient.setInsurancenr(rs.getString("INSURANCE_NR"));
		patient.setInsurancefund(rs.getString("INSURANCE_FUND"));
		patient.setInsurancekind(rs.getString("INSURANCE_KIND"));
		patient.setInsuranceik(rs.getString("INSURANCE_IK"));
		patient.setInsurancetype(rs.getString("INSURANCE_TYPE"));
		patient.setInsurancebegin(rs.getString("INSURANCE_BEGIN"));
		patient.setCustompersongroup(rs.getString("CUSTOM_PERSON_GROUP"));
		patient.setCountry(rs.getString("COUNTRY"));
		patient.setWop(rs.getString("WOP"));
		patient.setDmpidentification(rs.getInt("DMP_IDENTIFICATION"));
		patient.setCardnr(rs.getString("CARD_NR"));
		patient.setCardreaddate(rs.getString("CARD_READ_DATE"));
		patient.setCardvalidity(rs.getString("CARD_VALIDITY"));
		patient.setRefund(rs.getInt("REFUND") == 1);
		patient.setRecordtyp(rs.getInt("RECORD_TYPE"));
		return patient;
	}

	private List<DtoPatientShow> completeAll(List<DtoPatientShow> patients) throws DalException {
		for (DtoPatientShow patient : patients) {
			complete(patient);
		}
		return patients;
	}

	/**
	 * Ergänzt Anschriften und die DMP, in die der Patient eingeschrieben ist.
	 */
	private DtoPatientShow complete(DtoPatientShow patient) throws DalException {
		Integer id = toId(patient.getPatientId());
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT * FROM ADDON_CORE.PATIENT_CONTACT WHERE PATIENT_ID = ? ORDER BY CONTACT_NO", id);
			while (rs.next()) {
				int no = rs.getInt("CONTACT_NO");
				if (no < 0 || no >= patient.getContacts().length) {
					continue;
				}
				DtoPatientShow.DtoPatientShowContact contact = patient.getContacts()[no];
				contact.setStreet(rs.getString("STREET"));
				contact.setStreetnr(rs.getString("STREET_NR"));
				contact.setAdressline(rs.getString("ADDRESS_LINE"));
				contact.setZipcode(rs.getString("ZIPCODE"));
				contact.setResidence(rs.getString("RESIDENCE"));
				contact.setCountrycode(rs.getString("COUNTRY_CODE"));
				contact.setPostboxzipcode(rs.getString("POSTBOX_ZIPCODE"));
				contact.setPostboxzipnumber(rs.getString("POSTBOX_NUMBER"));
				contact.setPostboxresidence(rs.getString("POSTBOX_RESIDENCE"));
				contact.setPostboxcountrycode(rs.getString("POSTBOX_COUNTRY_CODE"));
				contact.setPhonePrefix(rs.getString("PHONE_PREFIX"));
				contact.setPhone(rs.getString("PHONE"));
				contact.setEmail(rs.getString("EMAIL"));
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		patient.setDmpList(PatientDal_getDmpList(patient));
		return patient;
	}

	/**
	 * @param patient Patient mit interner Nummer
	 * @return die Module, in die der Patient eingeschrieben ist, mit Fallnummer, Arzt,
	 *         Datenannahmestelle und Datum der Einschreibung
	 */
	public ArrayList<DtoPatientShow.DtoPatientShowDmp> PatientDal_getDmpList(DtoPatientShow patient) throws DalException {
		ArrayList<DtoPatientShow.DtoPatientShowDmp> result = new ArrayList<>();
		Integer id = toId(patient.getPatientId());
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT * FROM ADDON_CORE.PATIENT_DMP WHERE PATIENT_ID = ? AND ACTIVE = 1 ORDER BY MODULE",
					id == null ? -1 : id);
			while (rs.next()) {
				EDmpModule module = EDmpModule.getEnumBasedOnModulNr(rs.getInt("MODULE"));
				if (module == null) {
					continue;
				}
				DtoPatientShow.DtoPatientShowDmp dmp = patient.new DtoPatientShowDmp();
				dmp.setModule(module.name());
				dmp.setCasenr(rs.getString("CASE_NUMBER"));
				dmp.setDoctor(rs.getString("DOCTOR"));
				dmp.setSdda(rs.getString("DATAPOINT"));
				dmp.setCreated(rs.getString("ENROLLED"));
				result.add(dmp);
			}
		} catch (DaoException | SQLException e) {
			throw fail(e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	private boolean updateBase(int id, DtoPatientShow patient) throws DalException {
		return update("UPDATE ADDON_CORE.PATIENT SET AIS_ID = ?, AIS_GUID = ?, FIRSTVISIT = ?, INVALIDITY = ?, "
				+ "INVALIDITY_DATE = ?, INVALIDITY_REASON = ?, CHANGED = ? WHERE PATIENT_ID = ?",
				s(patient.getPatientAisId()).trim(), s(patient.getPatientAisGuid()), s(patient.getFirstvisit()),
				invalidity(patient), s(patient.getInvaliditydate()), s(patient.getInvalidityreason()), now(), id) > 0;
	}

	private void insertInsurance(String guid, int id, DtoPatientShow patient) throws DalException {
		Object[] values = insuranceValues(patient);
		Object[] params = new Object[values.length + 3];
		params[0] = guid;
		params[1] = id;
		System.arraycopy(values, 0, params, 2, values.length);
		params[params.length - 1] = now();
		update("INSERT INTO ADDON_CORE.PATIENT_INSURANCE (PATIENT_GUID, PATIENT_ID, " + INSURANCE_COLUMNS
				+ ", CREATED) VALUES (?, ?" + ", ?".repeat(values.length) + ", ?)", params);
	}

	private Object[] insuranceValues(DtoPatientShow patient) {
		return new Object[] { s(patient.getTitle()), s(patient.getFirstname()), s(patient.getLastname()),
				s(patient.getAdditionalname()), s(patient.getHeadword()), s(patient.getBirthday()), s(patient.getGender()),
				s(patient.getInsurancenr()).trim(), s(patient.getInsurancefund()), s(patient.getInsurancekind()),
				s(patient.getInsuranceik()).trim(), s(patient.getInsurancetype()), s(patient.getInsurancebegin()),
				s(patient.getCustompersongroup()), s(patient.getCountry()), s(patient.getWop()),
				patient.getDmpidentification(), s(patient.getCardnr()).trim(), s(patient.getCardreaddate()),
				s(patient.getCardvalidity()), patient.isRefund() ? 1 : 0, patient.getRecordtyp() };
	}

	private void saveContacts(int id, DtoPatientShow patient) throws DalException {
		update("DELETE FROM ADDON_CORE.PATIENT_CONTACT WHERE PATIENT_ID = ?", id);
		DtoPatientShow.DtoPatientShowContact[] contacts = patient.getContacts();
		for (int no = 0; contacts != null && no < contacts.length; no++) {
			DtoPatientShow.DtoPatientShowContact c = contacts[no];
			if (c == null) {
				continue;
			}
			update("INSERT INTO ADDON_CORE.PATIENT_CONTACT (PATIENT_ID, CONTACT_NO, STREET, STREET_NR, ADDRESS_LINE, "
					+ "ZIPCODE, RESIDENCE, COUNTRY_CODE, POSTBOX_ZIPCODE, POSTBOX_NUMBER, POSTBOX_RESIDENCE, "
					+ "POSTBOX_COUNTRY_CODE, PHONE_PREFIX, PHONE, EMAIL) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					id, no, s(c.getStreet()), s(c.getStreetnr()), s(c.getAdressline()), s(c.getZipcode()),
					s(c.getResidence()), s(c.getCountrycode()), s(c.getPostboxzipcode()), s(c.getPostboxzipnumber()),
					s(c.getPostboxresidence()), s(c.getPostboxcountrycode()), s(c.getPhonePrefix()), s(c.getPhone()),
					s(c.getEmail()));
		}
	}

	private int update(String sql, Object... params) throws DalException {
		try {
			return dao.updateQuery(sql, params);
		} catch (DaoException e) {
			throw fail(e);
		}
	}

	private DalException fail(Exception e) {
		return new DalException(this, DalException.EDalError.DATABASE, (Throwable) e);
	}

	private static int invalidity(DtoPatientShow patient) {
		return patient.getInvalidity() == null ? EInvalid.VALID.ordinal() : patient.getInvalidity().ordinal();
	}

	private static String date(String date) {
		return s(date).isEmpty() ? UseCalendar.getToday() : date;
	}

	private static String or(String value, String stored) {
		return s(value).isEmpty() ? stored : value;
	}

	private static Timestamp now() {
		return new Timestamp(System.currentTimeMillis());
	}

	private static String s(String value) {
		return value == null ? "" : value;
	}

	/**
	 * @return die interne Patientennummer als Zahl, null wenn der Text keine ist
	 */
	static Integer toId(String patientId) {
		try {
			return Integer.valueOf(patientId.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return null;
		}
	}
}
