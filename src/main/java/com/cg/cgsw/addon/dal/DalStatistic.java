/*
 * Reads documentation modules, patients, recall contacts and scheduler treatments through the
 * static query and update helpers of DalDispatch, all on one DaoHandler. The registration
 * statistic sums modules into a four-level count array and then copies the non-zero cells into the
 * DTO. The documentation statistic and the recall list share SELECT_MODULES and readModules.
 * readModules fills each row and attaches its electronic dispatch, looked up through the latest
 * dispatch lists of DalDispatch. State and date filters run in Java on the formatted rows after
 * the query. Writes use update-then-insert or delete-then-insert inside synchronized methods.
 */
package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic.EDataType;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic.EQuarter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStatisticDocument;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTimerTreatmentModul;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;
import com.cg.cgsw.utilities.date.SystemDate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;


/**
 * Datenzugriff für die Auswertungen: Einschreibestatistik, Dokumentationsstatistik, Recall-Liste
 * und Dokumentationslisten eines Patienten. Liest die Tabellen der Dokumentationen
 * (documentation.sql) und Patienten (patient.sql) sowie die Recall-Kontakte und Termine aus
 * dispatch.sql.
 */
public class DalStatistic {

	/** Zustand "alle" der Dokumentationsstatistik. */
	public static final int STATE_ALL = 1;
	/** Zustand "vollständig" (und noch nicht versandt). */
	public static final int STATE_COMPLETE = 2;
	/** Zustand "unvollständig". */
	public static final int STATE_INCOMPLETE = 3;
	/** Zustand "fehlerhaft". */
	public static final int STATE_INCORRECT = 4;
	/** Zustand "versandt". */
	public static final int STATE_DISPATCHED = 5;

	/** Datumsart: Anlage. */
	public static final int DATE_CREATED = 1;
	/** Datumsart: Druck. */
	public static final int DATE_PRINTED = 2;
	/** Datumsart: Versand. */
	public static final int DATE_DISPATCHED = 3;

	/**
	 * readModules reads these columns by position, so their order must stay in step with its
	 * getters. Patient and contact are left joins, so a module without them still appears, and nvl
	 * turns their nulls into empty strings. Only the contact with number 0 is joined.
	 */
	private static final String SELECT_MODULES = "SELECT M.ID_DOCUMENTATION, M.DOCUMENT_ID, D.PATIENT_ID, P.AIS_ID, D.FIRSTNAME, D.LASTNAME, "
			+ "C.PHONE_PREFIX, C.PHONE, D.CASE_NUMBER, M.MODULE_NR, D.DMP_VERSION, D.LANR, M.DOC_TYPE, M.DOC_STATE, M.CREATED, D.CREATED, "
			+ "M.PRINTED, M.DISPATCHED, M.RECALL_DATE, M.INVISIBLE, M.DATAPOINT FROM DOCUMENTATION_MODULE M "
			+ "JOIN DOCUMENTATION D ON D.DOCUMENT_ID = M.DOCUMENT_ID LEFT JOIN PATIENT P ON P.PATIENT_ID = D.PATIENT_ID "
			+ "LEFT JOIN PATIENT_CONTACT C ON C.PATIENT_ID = D.PATIENT_ID AND C.CONTACT_NO = 0";

	/**
	 * Each query and update in this class goes through this handler on the DalDispatch schema.
	 */
	private final DaoHandler daoHandler = new DaoHandler(DalDispatch.SCHEMA);

	// -------------------------------------------------------------------------
	// Einschreibestatistik
	// -------------------------------------------------------------------------

	/**
	 * Zählt je Modul, Dokumentationstyp und Quartal des Jahres die angelegten, die vollständigen
	 * (nach ihrem Anlagedatum) und die versandten Dokumentationen (nach ihrem Versanddatum).
	 * PNP-Dokumentationen zählen zu ED ("ED und PNP"), Verlaufsdokumentationen ohne
	 * Erstdokumentation zu VD; {@link EDmpModule#GENERAL} hält die Summe aller Module.
	 *
	 * @param year das Jahr
	 * @return die Statistik
	 */
	public DtoDocumentationRegistrationStatistic StatisticDal_getRegistrationStatistic(final int year) {
		// The indexes are module ordinal, type ordinal, data type ordinal and quarter 0 to 3. The
		// GENERAL slot of the first level collects the totals that count() adds.
		final int[][][][] counts = new int[EDmpModule.values().length][EDmpModuleTypeShort.values().length][EDataType.values().length][4];
		final Calendar calendar = Calendar.getInstance();
		for (final Object[] row : DalDispatch.query(daoHandler, this,
				"SELECT M.MODULE_NR, M.DOC_TYPE, M.DOC_STATE, M.CREATED, D.CREATED, M.DISPATCHED FROM DOCUMENTATION_MODULE M "
						+ "JOIN DOCUMENTATION D ON D.DOCUMENT_ID = M.DOCUMENT_ID",
				rs -> new Object[] { rs.getInt(1), rs.getString(2), rs.getString(3), createdDate(rs, 4, 5), rs.getDate(6) })) {
			final EDmpModule module = EDmpModule.getEnumBasedOnModulNr((Integer) row[0]);
			EDmpModuleTypeShort type = EDmpModuleTypeShort.getEnum((String) row[1]);
			if (module == null || type == null) {
				continue;
			}
			// PNP is folded into ED and VD_NE into VD, so the PNP and VD_NE cells stay zero and
			// are never copied into the result.
			if (type == EDmpModuleTypeShort.PNP) {
				type = EDmpModuleTypeShort.ED;
			} else if (type == EDmpModuleTypeShort.VD_NE) {
				type = EDmpModuleTypeShort.VD;
			}
			final Date created = (Date) row[3];
			if (created != null) {
				calendar.setTime(created);
				if (calendar.get(Calendar.YEAR) == year) {
					// Calendar.MONTH is zero-based, so August (7) gives 7 / 3 = 2, the third
					// quarter.
					final int quarter = calendar.get(Calendar.MONTH) / 3;
					count(counts, module, type, EDataType.CREATED, quarter);
					// A complete module is counted in the quarter it was created, not the quarter
					// it was completed.
					if (ECompletion.getEnum((String) row[2]) == ECompletion.COMPLETE) {
						count(counts, module, type, EDataType.COMPLETE, quarter);
					}
				}
			}
			// Dispatch is counted on its own date. A module created last year but dispatched in
			// the requested year adds only to SENT.
			final Date dispatched = (Date) row[4];
			if (dispatched != null) {
				calendar.setTime(dispatched);
				if (calendar.get(Calendar.YEAR) == year) {
					count(counts, module, type, EDataType.SENT, calendar.get(Calendar.MONTH) / 3);
				}
			}
		}
		final DtoDocumentationRegistrationStatistic statistic = new DtoDocumentationRegistrationStatistic();
		for (final EDmpModule module : EDmpModule.values()) {
			for (final EDmpModuleTypeShort type : EDmpModuleTypeShort.values()) {
				for (final EDataType dataType : EDataType.values()) {
					for (final EQuarter quarter : EQuarter.values()) {
						// quarter.ordinal() reads the same slot that count() filled from month /
						// 3, so EQuarter's declaration order stands for the first to fourth
						// quarter.
						final int count = counts[module.ordinal()][type.ordinal()][dataType.ordinal()][quarter.ordinal()];
						if (count > 0) {
							statistic.getModul(module).getTyp(type).setQuartalData(dataType.ordinal(), year, quarter, count);
						}
					}
				}
			}
		}
		return statistic;
	}

	/**
	 * Each hit is added twice: once to its own module and once to GENERAL, so GENERAL holds the
	 * sum over all modules for the same type, data type and quarter.
	 */
	private static void count(final int[][][][] counts, final EDmpModule module, final EDmpModuleTypeShort type,
			final EDataType dataType, final int quarter) {
		counts[module.ordinal()][type.ordinal()][dataType.ordinal()][quarter]++;
		counts[EDmpModule.GENERAL.ordinal()][type.ordinal()][dataType.ordinal()][quarter]++;
	}

	/**
	 * @return das Anlagedatum der ältesten Dokumentation, null ohne Dokumentation
	 */
	public Date StatisticDal_getDateOfFirstDocumentation() {
		final List<Timestamp> dates = DalDispatch.query(daoHandler, this, "SELECT MIN(CREATED) FROM DOCUMENTATION", rs -> rs.getTimestamp(1));
		// MIN returns one row whose value is null when the table is empty. Both that null and a
		// missing row give null. Otherwise the Timestamp becomes a plain Date.
		return dates.isEmpty() || dates.get(0) == null ? null : new Date(dates.get(0).getTime());
	}

	// -------------------------------------------------------------------------
	// Dokumentationsstatistik und Recall-Liste
	// -------------------------------------------------------------------------

	/**
	 * Die Dokumentationsmodule, die den Filterkriterien entsprechen, nach Dokumentations-Id.
	 *
	 * @param parameter Zustände ({@link #STATE_ALL} ...), Datumsart ({@link #DATE_CREATED} ...)
	 *                  mit Zeitraum, Module und Patient (interne Patientennummer)
	 * @return die Dokumentationsmodule
	 */
	public List<DtoDocumentationStatistic> StatisticDal_getDocumentationStatistics(final DtoStatisticDocument parameter) {
		// Only module numbers above zero are read. The starting WHERE lets each later filter
		// simply append " AND ...".
		final StringBuilder sql = new StringBuilder(SELECT_MODULES).append(" WHERE M.MODULE_NR > 0");
		final List<Object> params = new ArrayList<Object>();
		DalDispatch.appendModuleFilter(sql, params, "M.MODULE_NR", parameter.getDmpModul());
		// A blank patient id means no patient filter. A non-numeric id becomes -1 through toInt.
		if (parameter.getPatientId() != null && !parameter.getPatientId().trim().isEmpty()) {
			sql.append(" AND D.PATIENT_ID = ?");
			params.add(toInt(parameter.getPatientId()));
		}
		// A null state list is treated as empty, which matchesState lets through completely.
		final List<Integer> states = parameter.getStateList() == null ? new ArrayList<Integer>() : parameter.getStateList();
		final List<DtoDocumentationStatistic> result = new ArrayList<DtoDocumentationStatistic>();
		final java.sql.Date from = DalDispatch.lowerBound(parameter.getDatefrom());
		final java.sql.Date to = DalDispatch.upperBound(parameter.getDateupto());
		// State and date are filtered here rather than in SQL. The dispatched state and the dates
		// are judged on the formatted strings that readModules produced.
		for (final DtoDocumentationStatistic dto : readModules(sql.toString(), params)) {
			if (matchesState(dto, states) && matchesDate(dto, parameter.getDate(), from, to)) {
				result.add(dto);
			}
		}
		// The sort is numeric, so id "9" comes before "10", which a string sort would reverse. Ids
		// that cannot be parsed become Long.MAX_VALUE and sort last.
		result.sort((first, second) -> Long.compare(toLong(first.getDocumentId()), toLong(second.getDocumentId())));
		return result;
	}

	/**
	 * Die Dokumentationsmodule der aktiven, eingeschriebenen Patienten für die Recall-Liste.
	 *
	 * @param modules    Modulnummern
	 * @param withRecall true: Module mit Wiedervorstellungstermin; false: Module ohne
	 * @return die Dokumentationsmodule
	 */
	public List<DtoDocumentationStatistic> StatisticDal_getRecallDocumentations(final int[] modules, final boolean withRecall) {
		// Patients with INVALIDITY null or 0 are kept, and so are modules without a patient row,
		// because the left join then yields null. NOT EXISTS drops a module only when its patient
		// has a PATIENT_DMP row for that module with ACTIVE = 0. Patients with no PATIENT_DMP row
		// stay in the list.
		final StringBuilder sql = new StringBuilder(SELECT_MODULES).append(" WHERE M.MODULE_NR > 0 AND (P.INVALIDITY IS NULL OR P.INVALIDITY = 0)")
				.append(" AND NOT EXISTS (SELECT E.PATIENT_ID FROM PATIENT_DMP E WHERE E.PATIENT_ID = D.PATIENT_ID")
				.append(" AND E.MODULE = M.MODULE_NR AND E.ACTIVE = 0)")
				.append(withRecall ? " AND M.RECALL_DATE IS NOT NULL" : " AND M.RECALL_DATE IS NULL");
		final List<Object> params = new ArrayList<Object>();
		// No placeholder comes before the module filter, so its parameters are the only ones in
		// the list.
		DalDispatch.appendModuleFilter(sql, params, "M.MODULE_NR", modules);
		return readModules(sql.toString(), params);
	}

	/**
	 * @param caseNumber DMP-Fallnummer
	 * @param documentId Dokumentations-Id
	 * @param moduleNr   Modulnummer
	 * @return true, wenn es zur Fallnummer im Modul eine später angelegte Dokumentation gibt
	 */
	public boolean StatisticDal_hasNewerDocumentation(final String caseNumber, final String documentId, final int moduleNr) {
		// Ids are compared as numbers. The module's own row has an equal id and never counts as
		// newer. For example, documentId "15" against other ids "15" and "17" returns true because
		// of 17. An unparsable documentId becomes Long.MAX_VALUE, so nothing counts as newer.
		final long id = toLong(documentId);
		for (final String otherId : DalDispatch.query(daoHandler, this,
				"SELECT D.DOCUMENT_ID FROM DOCUMENTATION D JOIN DOCUMENTATION_MODULE M ON M.DOCUMENT_ID = D.DOCUMENT_ID "
						+ "WHERE D.CASE_NUMBER = ? AND M.MODULE_NR = ?",
				rs -> rs.getString(1), caseNumber, moduleNr)) {
			if (toLong(otherId) > id) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Die noch nicht versandten Dokumentationsmodule eines Patienten, nach Dokumentations-Id.
	 *
	 * @param patientId    interne Patientennummer
	 * @param editableOnly true: nur Module, die noch bearbeitet werden dürfen
	 * @return die Module
	 */
	public List<DtoDocumentationShort> StatisticDal_getNotDispatchedByPatient(final String patientId, final boolean editableOnly) {
		// Parameter order follows the placeholders: the patient id first, then the visible state
		// only when editableOnly adds its condition.
		final List<Object> params = new ArrayList<Object>();
		params.add(toInt(patientId));
		if (editableOnly) {
			params.add(EInvisible.VISIBLE.name());
		}
		final List<DtoDocumentationShort> result = DalDispatch.query(daoHandler, this,
				"SELECT M.DOCUMENT_ID, D.CASE_NUMBER, M.MODULE_NR, M.DOC_TYPE, MP.LASTNAME, MP.FIRSTNAME, D.LANR, M.CREATED, D.CREATED, "
						+ "M.DOC_STATE, M.INVISIBLE FROM DOCUMENTATION_MODULE M JOIN DOCUMENTATION D ON D.DOCUMENT_ID = M.DOCUMENT_ID "
						+ "LEFT JOIN MEDICALPERSON MP ON MP.GUID = D.DOCTOR_GUID "
						+ "WHERE D.PATIENT_ID = ? AND M.MODULE_NR > 0 AND M.DISPATCHED IS NULL"
						+ (editableOnly ? " AND M.INVISIBLE = ?" : ""),
				rs -> {
					final DtoDocumentationShort dto = new DtoDocumentationShort();
					dto.setDocumentId(rs.getString(1));
					dto.setCaseNumber(rs.getString(2));
					dto.setModuleString(moduleName(rs.getInt(3)));
					dto.setDocumentationType(rs.getString(4));
					final String lastname = rs.getString(5);
					// The doctor is shown as "Lastname, Firstname", or as the last name alone when
					// the first name is empty. When no medical person matches or its last name is
					// empty, the LANR is shown instead.
					dto.setDoctor(lastname == null || lastname.isEmpty() ? rs.getString(7)
							: lastname + (rs.getString(6) == null || rs.getString(6).isEmpty() ? "" : ", " + rs.getString(6)));
					dto.setCreated(DalDispatch.format(createdDate(rs, 8, 9)));
					dto.setDocumentationState(rs.getString(10));
					return dto;
				}, params.toArray());
		result.sort((first, second) -> Long.compare(toLong(first.getDocumentId()), toLong(second.getDocumentId())));
		return result;
	}

	private List<DtoDocumentationStatistic> readModules(final String sql, final List<Object> params) {
		final DalDispatch dalDispatch = new DalDispatch();
		// The map key is "documentId#moduleNr" and the value is a dispatch list id. The map is
		// loaded once per call, before the rows are read.
		final Map<String, Integer> dispatchLists = dalDispatch.DispatchDal_getLatestDispatchLists();
		// This cache keeps each electronic dispatch list to one load per call, even when many
		// modules share it.
		final Map<Integer, DtoDispatch> dispatches = new HashMap<Integer, DtoDispatch>();
		final List<DtoDocumentationStatistic> result = DalDispatch.query(daoHandler, this, sql, rs -> {
			final DtoDocumentationStatistic dto = new DtoDocumentationStatistic();
			dto.setIdDocumentation(rs.getString(1));
			dto.setDocumentId(rs.getString(2));
			dto.setPatientId(rs.getString(3));
			dto.setPatientIdAis(nvl(rs.getString(4)));
			dto.setFirstname(nvl(rs.getString(5)));
			dto.setLastname(nvl(rs.getString(6)));
			// Prefix and number are joined with a slash, so a patient without a contact gets "/".
			dto.setPhone(nvl(rs.getString(7)) + "/" + nvl(rs.getString(8)));
			dto.setCaseNumber(nvl(rs.getString(9)));
			dto.setDmpModul(moduleName(rs.getInt(10)));
			dto.setDmpVersion(nvl(rs.getString(11)));
			dto.setDoctorLanr(nvl(rs.getString(12)));
			dto.setDocumentationsType(nvl(rs.getString(13)));
			dto.setDocumentationsState(nvl(rs.getString(14)));
			dto.setCreated(DalDispatch.format(createdDate(rs, 15, 16)));
			final Timestamp printed = rs.getTimestamp(17);
			// An unprinted module gets an empty printed date. readModules and matchesState treat
			// an empty dispatched string as not dispatched.
			dto.setPrintedDate(printed == null ? "" : DalDispatch.format(printed));
			dto.setDispatched(DalDispatch.format(rs.getDate(18)));
			dto.setRecall(DalDispatch.format(rs.getDate(19)));
			// Any INVISIBLE value other than VISIBLE_NOT_EDITABLE, including null, maps to
			// VISIBLE.
			dto.setInvisibleState(EInvisible.VISIBLE_NOT_EDITABLE.name().equals(rs.getString(20)) ? EInvisible.VISIBLE_NOT_EDITABLE
					: EInvisible.VISIBLE);
			final DtoDocumentationDispatch dispatch = new DtoDocumentationDispatch();
			dispatch.setDocumentId(dto.getDocumentId());
			dispatch.setCaseNumber(dto.getCaseNumber());
			dispatch.setFirstname(dto.getFirstname());
			dispatch.setLastname(dto.getLastname());
			dispatch.setPatientIdAis(dto.getPatientIdAis());
			dispatch.setModul(dto.getDmpModul());
			dispatch.setType(dto.getDocumentationsType());
			dispatch.setState(dto.getDocumentationsState());
			dispatch.setDispatchDate(dto.getDispatched());
			dispatch.setDmpversion(dto.getDmpVersion());
			dispatch.setDoctorLanr(dto.getDoctorLanr());
			final Integer listId = dispatchLists.get(dto.getDocumentId() + "#" + rs.getInt(10));
			// The electronic dispatch is attached only when the module is on a dispatch list and
			// also has a dispatched date.
			if (listId != null && !dto.getDispatched().isEmpty()) {
				if (!dispatches.containsKey(listId)) {
					dispatches.put(listId, dalDispatch.DispatchDal_getElectronicDispatch(listId));
				}
				dispatch.setDispatch(dispatches.get(listId));
			}
			dto.setDtoDocumentationDispatch(dispatch);
			return dto;
		}, params.toArray());
		return result;
	}

	private static boolean matchesState(final DtoDocumentationStatistic dto, final List<Integer> states) {
		// An empty list or STATE_ALL accepts every module.
		if (states.isEmpty() || states.contains(STATE_ALL)) {
			return true;
		}
		// Being dispatched overrides completion. With states [STATE_COMPLETE], a complete module
		// that was already dispatched is rejected.
		final boolean dispatched = !dto.getDispatched().isEmpty();
		if (dispatched) {
			return states.contains(STATE_DISPATCHED);
		}
		// A module that is not dispatched is classed by its completion, and every value besides
		// COMPLETE and INCORRECT counts as incomplete.
		switch (ECompletion.getEnum(dto.getDocumentationsState())) {
		case COMPLETE:
			return states.contains(STATE_COMPLETE);
		case INCORRECT:
			return states.contains(STATE_INCORRECT);
		default:
			return states.contains(STATE_INCOMPLETE);
		}
	}

	private static boolean matchesDate(final DtoDocumentationStatistic dto, final int dateType, final java.sql.Date from,
			final java.sql.Date to) {
		final String date;
		// An unknown date type turns the date filter off.
		switch (dateType) {
		case DATE_CREATED:
			date = dto.getCreated();
			break;
		case DATE_PRINTED:
			date = dto.getPrintedDate();
			break;
		case DATE_DISPATCHED:
			date = dto.getDispatched();
			break;
		default:
			return true;
		}
		final java.sql.Date value = DalDispatch.toSqlDate(date);
		// Both bounds are inclusive. A module with no date, or one that cannot be parsed, for the
		// chosen type is dropped.
		return value != null && !value.before(from) && !value.after(to);
	}

	/**
	 * @return das Anlagedatum des Moduls, sonst das der Dokumentation
	 */
	private static Date createdDate(final ResultSet rs, final int moduleColumn, final int documentationColumn) throws SQLException {
		// The module's own creation date takes precedence over the documentation's.
		final java.sql.Date moduleCreated = rs.getDate(moduleColumn);
		if (moduleCreated != null) {
			return moduleCreated;
		}
		final Timestamp created = rs.getTimestamp(documentationColumn);
		return created == null ? null : new Date(created.getTime());
	}

	private static String moduleName(final int moduleNr) {
		final EDmpModule module = EDmpModule.getEnumBasedOnModulNr(moduleNr);
		return module == null ? "" : module.name();
	}

	private static String nvl(final String value) {
		return value == null ? "" : value;
	}

	/**
	 * Null or non-numeric input gives -1 instead of an exception. Surrounding spaces are trimmed
	 * first.
	 */
	private static int toInt(final String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (final NumberFormatException | NullPointerException e) {
			return -1;
		}
	}

	/**
	 * Null or unparsable input gives Long.MAX_VALUE, which puts it last in the id sorts and makes
	 * it larger than any parsed id in StatisticDal_hasNewerDocumentation.
	 */
	private static long toLong(final String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (final NumberFormatException | NullPointerException e) {
			return Long.MAX_VALUE;
		}
	}

	// -------------------------------------------------------------------------
	// Kontakte der Recall-Liste
	// -------------------------------------------------------------------------

	/**
	 * @return true, wenn der Patient zu diesem Dokumentationsmodul als kontaktiert vermerkt ist
	 */
	public boolean StatisticDal_hasBeenContacted(final String idDocumentation) {
		// Only rows with CONTACTED = 1 count. A row saved as not contacted gives false, the same
		// as no row.
		return DalDispatch.queryInt(daoHandler, this, "SELECT COUNT(*) FROM RECALL_CONTACT WHERE ID_DOCUMENTATION = ? AND CONTACTED = 1",
				idDocumentation) > 0;
	}

	/**
	 * Speichert, ob der Patient zu diesem Dokumentationsmodul kontaktiert wurde.
	 */
	public synchronized boolean StatisticDal_saveContacted(final String idDocumentation, final boolean contacted) {
		// The change time comes from SystemDate rather than the database clock.
		final Timestamp now = new Timestamp(SystemDate.getTime().getTime());
		final int updated = DalDispatch.update(daoHandler, this,
				"UPDATE RECALL_CONTACT SET CONTACTED = ?, CHANGE_TIME = ? WHERE ID_DOCUMENTATION = ?", contacted ? 1 : 0, now,
				idDocumentation);
		// Update first and insert only when no row changed. Synchronizing on this instance keeps
		// two calls through it from both finding no row and both inserting. A negative update
		// result returns false without trying the insert.
		if (updated != 0) {
			return updated > 0;
		}
		return DalDispatch.update(daoHandler, this, "INSERT INTO RECALL_CONTACT (ID_DOCUMENTATION, CONTACTED, CHANGE_TIME) VALUES (?, ?, ?)",
				idDocumentation, contacted ? 1 : 0, now) > 0;
	}

	// -------------------------------------------------------------------------
	// Terminplaner
	// -------------------------------------------------------------------------

	/**
	 * @return die Leistungen des Terminplaners, die dem Modul zugeordnet sind, nach Namen
	 */
	public List<DtoTimerTreatmentModul> StatisticDal_getTreatments(final EDmpModule module) {
		// Names come back sorted by the query. A module with no assignments gives an empty list.
		return DalDispatch.query(daoHandler, this,
				"SELECT TREATMENT_NAME FROM PRAXISTIMER_TREATMENT WHERE MODULE_NR = ? ORDER BY TREATMENT_NAME", rs -> {
					final DtoTimerTreatmentModul treatment = new DtoTimerTreatmentModul();
					treatment.setTreatmentName(rs.getString(1));
					return treatment;
				}, module.getModuleNumber());
	}

	/**
	 * Ersetzt die Leistungen, die dem Modul zugeordnet sind.
	 */
	public synchronized boolean StatisticDal_updateTreatments(final EDmpModule module, final List<DtoTimerTreatmentModul> treatments) {
		// Deleting zero rows still counts as success, because only a negative result fails.
		boolean ok = DalDispatch.update(daoHandler, this, "DELETE FROM PRAXISTIMER_TREATMENT WHERE MODULE_NR = ?",
				module.getModuleNumber()) >= 0;
		// The TreeSet trims, removes duplicate names and sorts them. Null entries and blank names
		// are skipped, so a null or empty list simply clears the module's treatments.
		final Set<String> names = new TreeSet<String>();
		if (treatments != null) {
			for (final DtoTimerTreatmentModul treatment : treatments) {
				if (treatment != null && treatment.getTreatmentName() != null && !treatment.getTreatmentName().trim().isEmpty()) {
					names.add(treatment.getTreatmentName().trim());
				}
			}
		}
		for (final String name : names) {
			// Once an insert fails, ok stays false, but the remaining names are still inserted.
			ok &= DalDispatch.update(daoHandler, this, "INSERT INTO PRAXISTIMER_TREATMENT (MODULE_NR, TREATMENT_NAME) VALUES (?, ?)",
					module.getModuleNumber(), name) > 0;
		}
		return ok;
	}
}
