package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatchProtocol;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMMailReceived;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMSendRequest;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.DtoKvConnectMail;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Datenzugriff für den Versand: Versandlisten mit Protokoll, versandte Dokumentationsmodule, die
 * Versandsperre, KV-Connect-Mails und KIM-Versand mit Quittungen (Tabellen aus dispatch.sql). Die
 * Hilfen für Abfragen nutzt auch {@link DalStatistic}.
 * <p>
 * Eine Versandliste entsteht mit {@link #DispatchDal_insertDispatchList}, die versandten Module
 * mit {@link #DispatchDal_setDispatchDate(Collection)}. Beide Aufrufe dürfen in beliebiger
 * Reihenfolge kommen: Module ohne Versandliste werden der nächsten neuen Liste zugeordnet, eine
 * neue Liste ohne Module den nächsten versandten Modulen.
 */
public class DalDispatch {

	/** Schema der Tabellen. */
	static final String SCHEMA = "ADDON_CORE";

	/** Status eines Versands, solange keine Antwort vorliegt. */
	public static final String STATUS_PENDING = "PENDING";

	/** Status eines fehlerfreien Versands. */
	public static final String STATUS_OK = "0";

	private static final Object LOCK = new Object();

	private static final int DISPATCH_LOCK_ID = 1;

	private final DaoHandler daoHandler = new DaoHandler(SCHEMA);

	/**
	 * Liest eine Zeile eines Ergebnisses.
	 */
	interface RowMapper<T> {
		T map(ResultSet resultSet) throws SQLException;
	}

	// -------------------------------------------------------------------------
	// Hilfen für die Versand- und Statistikabfragen
	// -------------------------------------------------------------------------

	/**
	 * @return die Zeilen der Abfrage, leer bei einem Fehler
	 */
	static <T> List<T> query(final DaoHandler daoHandler, final Object source, final String sql, final RowMapper<T> mapper,
			final Object... params) {
		final List<T> result = new ArrayList<T>();
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery(sql, params);
			while (resultSet.next()) {
				result.add(mapper.map(resultSet));
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(source, e.getMessage(), e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return result;
	}

	/**
	 * @return die Anzahl der geänderten Zeilen, -1 bei einem Fehler
	 */
	static int update(final DaoHandler daoHandler, final Object source, final String sql, final Object... params) {
		try {
			return daoHandler.updateQuery(sql, params);
		} catch (final DaoException e) {
			Logger.getInstance().error(source, e.getMessage(), e);
			return -1;
		}
	}

	/**
	 * @return die erste Spalte der ersten Zeile als Zahl, 0 ohne Zeile
	 */
	static int queryInt(final DaoHandler daoHandler, final Object source, final String sql, final Object... params) {
		final List<Integer> values = query(daoHandler, source, sql, rs -> rs.getInt(1), params);
		return values.isEmpty() ? 0 : values.get(0);
	}

	/**
	 * @param date Datum als TT.MM.JJJJ
	 * @return das Datum für SQL, null für einen leeren oder ungültigen Text
	 */
	static java.sql.Date toSqlDate(final String date) {
		if (date == null || date.trim().isEmpty()) {
			return null;
		}
		try {
			return new java.sql.Date(UseCalendar.parseDate(date.trim(), false).getTime());
		} catch (final ParseException e) {
			return null;
		}
	}

	/**
	 * @return das Datum als TT.MM.JJJJ, "" für null
	 */
	static String format(final Date date) {
		return date == null ? "" : UseCalendar.format(date);
	}

	private static DateTime toDateTime(final Timestamp timestamp) {
		return timestamp == null ? null : new DateTime(timestamp.getTime());
	}

	private static Timestamp now() {
		return new Timestamp(SystemDate.getTime().getTime());
	}

	private static byte[] readFile(final File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		try {
			return Files.readAllBytes(file.toPath());
		} catch (final IOException e) {
			Logger.getInstance().error(DalDispatch.class, "Datei konnte nicht gelesen werden: " + file, e);
			return null;
		}
	}

	private static String moduleName(final int moduleNr) {
		final EDmpModule module = EDmpModule.getEnumBasedOnModulNr(moduleNr);
		return module == null ? "" : module.name();
	}

	// -------------------------------------------------------------------------
	// Versandlisten und versandte Module
	// -------------------------------------------------------------------------

	/**
	 * Speichert die Versandliste eines Versands samt Datenträgeraufkleber und Begleitzettel, soweit
	 * sie schon erstellt sind. Versandte Module ohne Versandliste werden ihr zugeordnet.
	 *
	 * @param protocol           das Protokoll des Versands
	 * @param kvConnectMessageId Nachrichten-ID des KV-Connect-Versands, sonst null
	 * @param kimMessageId       Nachrichten-ID des KIM-Versands, sonst null
	 * @param packageName        Name des KIM-Pakets (DataVital), sonst null
	 * @return die Nummer der Versandliste, -1 bei einem Fehler
	 */
	public int DispatchDal_insertDispatchList(final DtoDocumentationDispatchProtocol protocol, final String kvConnectMessageId,
			final String kimMessageId, final String packageName) {
		synchronized (LOCK) {
			final String specialHints = protocol == null || protocol.getDispatchListInformation() == null ? null
					: protocol.getDispatchListInformation().getSpecialHints();
			final byte[] label = protocol == null ? null : readFile(protocol.getDataMediumLable());
			final byte[] letter = protocol == null ? null : readFile(protocol.getTransportLetter());
			final Timestamp now = now();
			final int inserted = update(daoHandler, this,
					"INSERT INTO DISPATCH_LIST (DISPATCH_TIME, SPECIAL_HINTS, KVCONNECT_MESSAGE_ID, KIM_MESSAGE_ID, KIM_PACKAGE_NAME, "
							+ "DATA_MEDIUM_LABEL, TRANSPORT_LETTER) VALUES (?, ?, ?, ?, ?, ?, ?)",
					now, specialHints, kvConnectMessageId, kimMessageId, packageName, label, letter);
			if (inserted < 1) {
				return -1;
			}
			final int listId = getLatestDispatchListId();
			update(daoHandler, this, "UPDATE DISPATCH_DOCUMENTATION SET DISPATCH_LIST_ID = ? WHERE DISPATCH_LIST_ID IS NULL", listId);
			if (kvConnectMessageId != null) {
				update(daoHandler, this,
						"INSERT INTO KVCONNECT_MAIL (MESSAGE_ID, DISPATCH_LIST_ID, CREATE_TIME) VALUES (?, ?, ?)",
						kvConnectMessageId, listId, now);
			}
			if (kimMessageId != null) {
				final int updated = update(daoHandler, this, "UPDATE KIM_DISPATCH SET DISPATCH_LIST_ID = ? WHERE MESSAGE_ID = ?",
						listId, kimMessageId);
				if (updated == 0) {
					update(daoHandler, this,
							"INSERT INTO KIM_DISPATCH (MESSAGE_ID, DISPATCH_LIST_ID, DATE_SENT) VALUES (?, ?, ?)",
							kimMessageId, listId, now);
				}
			}
			if (packageName != null) {
				update(daoHandler, this, "UPDATE KIM_DISPATCH SET DISPATCH_LIST_ID = ? WHERE PACKAGE_NAME = ?", listId, packageName);
			}
			return listId;
		}
	}

	/**
	 * Speichert Datenträgeraufkleber, Begleitzettel und besondere Hinweise zur neuesten
	 * Versandliste.
	 *
	 * @return true, wenn die Versandliste geändert wurde
	 */
	public boolean DispatchDal_updateProtocolAttachments(final DtoDocumentationDispatchProtocol protocol) {
		synchronized (LOCK) {
			final int listId = getLatestDispatchListId();
			if (listId == 0 || protocol == null) {
				return false;
			}
			final String specialHints = protocol.getDispatchListInformation() == null ? null
					: protocol.getDispatchListInformation().getSpecialHints();
			return update(daoHandler, this,
					"UPDATE DISPATCH_LIST SET DATA_MEDIUM_LABEL = ?, TRANSPORT_LETTER = ?, SPECIAL_HINTS = ? WHERE ID = ?",
					readFile(protocol.getDataMediumLable()), readFile(protocol.getTransportLetter()), specialHints, listId) > 0;
		}
	}

	/**
	 * Vermerkt die Module als heute versandt, auch im Versanddatum ihrer Dokumentation. Hat die
	 * neueste Versandliste noch keine Module, gehören sie zu ihr, sonst zur nächsten Versandliste.
	 *
	 * @param dispatches die versandten Module
	 * @return true, wenn alle gespeichert wurden
	 */
	public boolean DispatchDal_setDispatchDate(final Collection<Dispatch> dispatches) {
		if (dispatches == null) {
			return false;
		}
		synchronized (LOCK) {
			Integer listId = getLatestDispatchListId();
			if (listId == 0 || queryInt(daoHandler, this, "SELECT COUNT(*) FROM DISPATCH_DOCUMENTATION WHERE DISPATCH_LIST_ID = ?",
					listId) > 0) {
				listId = null;
			}
			final java.sql.Date today = new java.sql.Date(SystemDate.getTime().getTime());
			boolean ok = true;
			for (final Dispatch dispatch : dispatches) {
				final EDmpModule module = ModuleMapping.map(dispatch.getModule());
				final String[] name = dispatch.getName() == null ? new String[0] : dispatch.getName().split(", ", 2);
				ok &= update(daoHandler, this,
						"INSERT INTO DISPATCH_DOCUMENTATION (DISPATCH_LIST_ID, DOCUMENT_ID, MODULE_NR, DISPATCH_DATE, CASE_NUMBER, LASTNAME, "
								+ "FIRSTNAME, DOC_TYPE, SIGN_DATE, DMP_VERSION, SDDA_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
						listId, dispatch.getDocId(), module == null ? 0 : module.getModuleNumber(), today, dispatch.getCaseNr(),
						name.length > 0 ? name[0] : "", name.length > 1 ? name[1] : "", dispatch.getType(), dispatch.getSignatureDate(),
						dispatch.getDmpversion(), dispatch.getSddaId()) > 0;
				update(daoHandler, this, "UPDATE DOCUMENTATION_MODULE SET DISPATCHED = ? WHERE DOCUMENT_ID = ? AND MODULE_NR = ?", today,
						dispatch.getDocId(), module == null ? 0 : module.getModuleNumber());
			}
			return ok;
		}
	}

	/**
	 * @param dateFrom Beginn (TT.MM.JJJJ), leer für unbegrenzt
	 * @param dateTo   Ende (TT.MM.JJJJ), leer für unbegrenzt
	 * @return die Tage, an denen versandt wurde, aufsteigend
	 */
	public Date[] DispatchDal_getSendingList(final String dateFrom, final String dateTo) {
		final List<Date> dates = query(daoHandler, this,
				"SELECT DISTINCT DISPATCH_DATE FROM DISPATCH_DOCUMENTATION WHERE DISPATCH_DATE >= ? AND DISPATCH_DATE <= ? ORDER BY DISPATCH_DATE",
				rs -> new Date(rs.getDate(1).getTime()), lowerBound(dateFrom), upperBound(dateTo));
		return dates.toArray(new Date[dates.size()]);
	}

	/**
	 * Die versandten Module im Zeitraum, neueste zuerst, jeweils mit ihrem KV-Connect- oder
	 * KIM-Versand (null für einen Versand auf Datenträger oder per E-Mail). Module, die als
	 * versandt gelten, aber keinen gespeicherten Versand haben, erscheinen mit ihrem Versanddatum.
	 *
	 * @param dateFrom           Beginn (TT.MM.JJJJ), leer für unbegrenzt
	 * @param dateTo             Ende (TT.MM.JJJJ), leer für unbegrenzt
	 * @param sddaId             Datenannahmestelle, "0" oder leer für alle
	 * @param modules            Modulnummern
	 * @param suppressDuplicates true: ein erneut versandtes Modul erscheint nur mit seinem neuesten
	 *                           Versand
	 * @return die versandten Module
	 */
	public List<DtoDocumentationDispatch> DispatchDal_getDispatchedDocumentations(final String dateFrom, final String dateTo,
			final String sddaId, final int[] modules, final boolean suppressDuplicates) {
		final boolean allSdda = sddaId == null || sddaId.isEmpty() || sddaId.equals("0");
		final Map<Integer, DtoDispatch> dispatchCache = new LinkedHashMap<Integer, DtoDispatch>();
		final List<DtoDocumentationDispatch> all = new ArrayList<DtoDocumentationDispatch>();

		final StringBuilder sql = new StringBuilder("SELECT DD.DOCUMENT_ID, DD.MODULE_NR, DD.DISPATCH_DATE, DD.CASE_NUMBER, DD.LASTNAME, "
				+ "DD.FIRSTNAME, DD.DOC_TYPE, DD.SIGN_DATE, DD.DMP_VERSION, D.LANR, P.AIS_ID, M.DOC_STATE, DD.DISPATCH_LIST_ID "
				+ "FROM DISPATCH_DOCUMENTATION DD LEFT JOIN DOCUMENTATION D ON D.DOCUMENT_ID = DD.DOCUMENT_ID "
				+ "LEFT JOIN DOCUMENTATION_MODULE M ON M.DOCUMENT_ID = DD.DOCUMENT_ID AND M.MODULE_NR = DD.MODULE_NR "
				+ "LEFT JOIN PATIENT P ON P.PATIENT_ID = D.PATIENT_ID WHERE DD.DISPATCH_DATE >= ? AND DD.DISPATCH_DATE <= ?");
		final List<Object> params = new ArrayList<Object>();
		params.add(lowerBound(dateFrom));
		params.add(upperBound(dateTo));
		if (!allSdda) {
			sql.append(" AND COALESCE(NULLIF(DD.SDDA_ID, ''), M.DATAPOINT) = ?");
			params.add(sddaId);
		}
		appendModuleFilter(sql, params, "DD.MODULE_NR", modules);
		sql.append(" ORDER BY DD.ID DESC");
		for (final Object[] row : query(daoHandler, this, sql.toString(),
				rs -> new Object[] { readDispatchedDocumentation(rs, rs.getString(8)), rs.getObject(13) }, params.toArray())) {
			final DtoDocumentationDispatch dto = (DtoDocumentationDispatch) row[0];
			if (row[1] != null) {
				final int listId = ((Number) row[1]).intValue();
				if (!dispatchCache.containsKey(listId)) {
					dispatchCache.put(listId, DispatchDal_getElectronicDispatch(listId));
				}
				dto.setDispatch(dispatchCache.get(listId));
			}
			all.add(dto);
		}

		final StringBuilder sqlWithoutList = new StringBuilder("SELECT M.DOCUMENT_ID, M.MODULE_NR, M.DISPATCHED, D.CASE_NUMBER, D.LASTNAME, "
				+ "D.FIRSTNAME, M.DOC_TYPE, D.SIGNATURE_DATE, D.DMP_VERSION, D.LANR, P.AIS_ID, M.DOC_STATE "
				+ "FROM DOCUMENTATION_MODULE M JOIN DOCUMENTATION D ON D.DOCUMENT_ID = M.DOCUMENT_ID "
				+ "LEFT JOIN PATIENT P ON P.PATIENT_ID = D.PATIENT_ID WHERE M.DISPATCHED >= ? AND M.DISPATCHED <= ? "
				+ "AND NOT EXISTS (SELECT DD.ID FROM DISPATCH_DOCUMENTATION DD WHERE DD.DOCUMENT_ID = M.DOCUMENT_ID "
				+ "AND DD.MODULE_NR = M.MODULE_NR)");
		final List<Object> paramsWithoutList = new ArrayList<Object>();
		paramsWithoutList.add(lowerBound(dateFrom));
		paramsWithoutList.add(upperBound(dateTo));
		if (!allSdda) {
			sqlWithoutList.append(" AND M.DATAPOINT = ?");
			paramsWithoutList.add(sddaId);
		}
		appendModuleFilter(sqlWithoutList, paramsWithoutList, "M.MODULE_NR", modules);
		all.addAll(query(daoHandler, this, sqlWithoutList.toString(), rs -> readDispatchedDocumentation(rs, format(rs.getDate(8))),
				paramsWithoutList.toArray()));

		all.sort((first, second) -> {
			final java.sql.Date firstDate = toSqlDate(first.getDispatchDate());
			final java.sql.Date secondDate = toSqlDate(second.getDispatchDate());
			return secondDate.compareTo(firstDate);
		});
		if (!suppressDuplicates) {
			return all;
		}
		final Map<String, DtoDocumentationDispatch> newest = new LinkedHashMap<String, DtoDocumentationDispatch>();
		for (final DtoDocumentationDispatch dto : all) {
			newest.putIfAbsent(dto.getDocumentId() + "#" + dto.getModul(), dto);
		}
		return new ArrayList<DtoDocumentationDispatch>(newest.values());
	}

	private static DtoDocumentationDispatch readDispatchedDocumentation(final ResultSet rs, final String signDate) throws SQLException {
		final DtoDocumentationDispatch dto = new DtoDocumentationDispatch();
		dto.setDocumentId(rs.getString(1));
		dto.setModul(moduleName(rs.getInt(2)));
		dto.setDispatchDate(format(rs.getDate(3)));
		dto.setCaseNumber(rs.getString(4));
		dto.setLastname(rs.getString(5));
		dto.setFirstname(rs.getString(6));
		dto.setType(rs.getString(7));
		dto.setSigneDate(signDate);
		dto.setDmpversion(rs.getString(9));
		dto.setDoctorLanr(rs.getString(10) == null ? "" : rs.getString(10));
		dto.setPatientIdAis(rs.getString(11) == null ? "" : rs.getString(11));
		dto.setState(rs.getString(12) == null ? "" : rs.getString(12));
		return dto;
	}

	/**
	 * @return je Modul einer Dokumentation (Schlüssel "Dokumentations-Id#Modulnummer") die
	 *         Versandliste seines neuesten Versands
	 */
	public Map<String, Integer> DispatchDal_getLatestDispatchLists() {
		final Map<String, Integer> result = new HashMap<String, Integer>();
		for (final Object[] row : query(daoHandler, this, "SELECT DOCUMENT_ID, MODULE_NR, DISPATCH_LIST_ID FROM DISPATCH_DOCUMENTATION "
				+ "WHERE DISPATCH_LIST_ID IS NOT NULL ORDER BY ID", rs -> new Object[] { rs.getString(1), rs.getInt(2), rs.getInt(3) })) {
			result.put(row[0] + "#" + row[1], (Integer) row[2]);
		}
		return result;
	}

	/**
	 * @param documentId Dokumentations-Id (führende Nullen zählen nicht)
	 * @param sendDate   Versanddatum (TT.MM.JJJJ)
	 * @return die neueste Versandliste, mit der die Dokumentation an diesem Tag versandt wurde, 0
	 *         wenn es keine gibt
	 */
	public int DispatchDal_getDispatchListId(final String documentId, final String sendDate) {
		final java.sql.Date date = toSqlDate(sendDate);
		for (final Object[] row : query(daoHandler, this,
				"SELECT DOCUMENT_ID, DISPATCH_LIST_ID FROM DISPATCH_DOCUMENTATION WHERE DISPATCH_DATE = ? AND DISPATCH_LIST_ID IS NOT NULL "
						+ "ORDER BY DISPATCH_LIST_ID DESC",
				rs -> new Object[] { rs.getString(1), rs.getInt(2) }, date)) {
			if (sameDocumentId((String) row[0], documentId)) {
				return (Integer) row[1];
			}
		}
		return 0;
	}

	/**
	 * @return die Module der Versandliste in der Reihenfolge des Versands
	 */
	public List<DtoDocumentationDispatch> DispatchDal_getDispatchListDocumentations(final int dispatchListId) {
		return query(daoHandler, this,
				"SELECT DOCUMENT_ID, MODULE_NR, DISPATCH_DATE, CASE_NUMBER, LASTNAME, FIRSTNAME, DOC_TYPE, SIGN_DATE, DMP_VERSION "
						+ "FROM DISPATCH_DOCUMENTATION WHERE DISPATCH_LIST_ID = ? ORDER BY ID",
				rs -> {
					final DtoDocumentationDispatch dto = new DtoDocumentationDispatch();
					dto.setDocumentId(rs.getString(1));
					dto.setModul(moduleName(rs.getInt(2)));
					dto.setDispatchDate(format(rs.getDate(3)));
					dto.setCaseNumber(rs.getString(4));
					dto.setLastname(rs.getString(5));
					dto.setFirstname(rs.getString(6));
					dto.setType(rs.getString(7));
					dto.setSigneDate(rs.getString(8));
					dto.setDmpversion(rs.getString(9));
					return dto;
				}, dispatchListId);
	}

	/**
	 * @return Zeitpunkt und besondere Hinweise der Versandliste, null wenn es sie nicht gibt
	 */
	public Object[] DispatchDal_getDispatchListInfo(final int dispatchListId) {
		final List<Object[]> rows = query(daoHandler, this,
				"SELECT DISPATCH_TIME, SPECIAL_HINTS, KVCONNECT_MESSAGE_ID, KIM_MESSAGE_ID, KIM_PACKAGE_NAME FROM DISPATCH_LIST WHERE ID = ?",
				rs -> new Object[] { rs.getTimestamp(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5) },
				dispatchListId);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * @return der Datenträgeraufkleber der Versandliste als PDF, null wenn keiner erstellt wurde
	 */
	public byte[] DispatchDal_getDataMediumLabel(final int dispatchListId) {
		final List<byte[]> rows = query(daoHandler, this, "SELECT DATA_MEDIUM_LABEL FROM DISPATCH_LIST WHERE ID = ?",
				rs -> rs.getBytes(1), dispatchListId);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * @return der Begleitzettel der Versandliste als PDF, null wenn keiner erstellt wurde
	 */
	public byte[] DispatchDal_getTransportLetter(final int dispatchListId) {
		final List<byte[]> rows = query(daoHandler, this, "SELECT TRANSPORT_LETTER FROM DISPATCH_LIST WHERE ID = ?",
				rs -> rs.getBytes(1), dispatchListId);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private int getLatestDispatchListId() {
		return queryInt(daoHandler, this, "SELECT MAX(ID) FROM DISPATCH_LIST");
	}

	/**
	 * Der KV-Connect- oder KIM-Versand einer Versandliste mit dem Stand seiner Antwort.
	 *
	 * @return null für einen Versand ohne KV-Connect und KIM
	 */
	public DtoDispatch DispatchDal_getElectronicDispatch(final int dispatchListId) {
		final List<DtoDispatch> kvConnect = getKvConnectDispatches("WHERE M.DISPATCH_LIST_ID = ?", dispatchListId);
		for (final DtoDispatch dispatch : kvConnect) {
			if (dispatch.getKvConnectMailReceived().getReceivedMessageID() == null) {
				return findAnswer(dispatch, getKvConnectDispatches("WHERE M.RECEIVED_MESSAGE_ID = ?",
						dispatch.getKvConnectMailReceived().getMessageId()));
			}
		}
		final List<DtoDispatch> kim = getKimDispatches("WHERE K.DISPATCH_LIST_ID = ?", dispatchListId);
		return kim.isEmpty() ? null : kim.get(0);
	}

	private static DtoDispatch findAnswer(final DtoDispatch sent, final List<DtoDispatch> answers) {
		return answers.isEmpty() ? sent : answers.get(answers.size() - 1);
	}

	static boolean sameDocumentId(final String first, final String second) {
		if (first == null || second == null) {
			return false;
		}
		try {
			return Long.parseLong(first.trim()) == Long.parseLong(second.trim());
		} catch (final NumberFormatException e) {
			return first.trim().equals(second.trim());
		}
	}

	static java.sql.Date lowerBound(final String date) {
		final java.sql.Date sqlDate = toSqlDate(date);
		return sqlDate == null ? java.sql.Date.valueOf("1800-01-01") : sqlDate;
	}

	static java.sql.Date upperBound(final String date) {
		final java.sql.Date sqlDate = toSqlDate(date);
		return sqlDate == null ? java.sql.Date.valueOf("9999-12-31") : sqlDate;
	}

	/**
	 * Hängt "AND column IN (?, ...)" an; ohne gewähltes Modul passt keine Zeile, für null alle.
	 */
	static void appendModuleFilter(final StringBuilder sql, final List<Object> params, final String column, final int[] modules) {
		if (modules == null) {
			return;
		}
		if (modules.length == 0) {
			sql.append(" AND 1 = 0");
			return;
		}
		sql.append(" AND ").append(column).append(" IN (");
		for (int i = 0; i < modules.length; i++) {
			sql.append(i == 0 ? "?" : ", ?");
			params.add(modules[i]);
		}
		sql.append(")");
	}

	// -------------------------------------------------------------------------
	// Versandsperre
	// -------------------------------------------------------------------------

	/**
	 * Sperrt den Versand für alle Arbeitsplätze.
	 *
	 * @return true, wenn die Sperre gesetzt wurde; false, wenn schon eine bestand
	 */
	public boolean DispatchDal_setDispatchLock() {
		synchronized (LOCK) {
			if (DispatchDal_isDispatchLocked()) {
				return false;
			}
			return update(daoHandler, this, "INSERT INTO DISPATCH_LOCK (LOCK_ID, LOCKED_BY, LOCK_TIME) VALUES (?, ?, ?)",
					DISPATCH_LOCK_ID, System.getProperty("user.name"), now()) > 0;
		}
	}

	/**
	 * @return true, solange der Versand gesperrt ist
	 */
	public boolean DispatchDal_isDispatchLocked() {
		return queryInt(daoHandler, this, "SELECT COUNT(*) FROM DISPATCH_LOCK WHERE LOCK_ID = ?", DISPATCH_LOCK_ID) > 0;
	}

	/**
	 * Hebt die Versandsperre auf.
	 *
	 * @return true, wenn danach keine Sperre mehr besteht
	 */
	public boolean DispatchDal_setDispatchUnlock() {
		return update(daoHandler, this, "DELETE FROM DISPATCH_LOCK WHERE LOCK_ID = ?", DISPATCH_LOCK_ID) >= 0;
	}

	// -------------------------------------------------------------------------
	// KV-Connect
	// -------------------------------------------------------------------------

	/**
	 * Ordnet dem KV-Connect-Versand sein Modul zu.
	 */
	public boolean DispatchDal_saveKvConnectModule(final String messageId, final EDmpModule dmpModule) {
		return update(daoHandler, this, "UPDATE KVCONNECT_MAIL SET MODULE_NR = ? WHERE MESSAGE_ID = ? AND RECEIVED_MESSAGE_ID IS NULL",
				dmpModule == null ? null : dmpModule.getModuleNumber(), messageId) > 0;
	}

	/**
	 * @return true, wenn noch keine Mail mit dieser Nachrichten-ID gespeichert ist
	 */
	public boolean DispatchDal_isNewKvConnectMail(final String messageId) {
		return queryInt(daoHandler, this, "SELECT COUNT(*) FROM KVCONNECT_MAIL WHERE MESSAGE_ID = ?", messageId) == 0;
	}

	/**
	 * Speichert eine empfangene KV-Connect-Mail als Antwort auf einen Versand. Das Modul wird vom
	 * beantworteten Versand übernommen.
	 *
	 * @param mail              die empfangene Mail mit ihrem Fehler
	 * @param receivedMessageId Nachrichten-ID des beantworteten Versands
	 * @param content           die Mail selbst, null wenn sie nicht vorliegt
	 * @return true, wenn die Mail gespeichert wurde; false, wenn es sie schon gab oder ein Fehler
	 *         auftrat
	 */
	public boolean DispatchDal_saveKvConnectMail(final DtoKvConnectMail mail, final String receivedMessageId, final byte[] content) {
		synchronized (LOCK) {
			if (!DispatchDal_isNewKvConnectMail(mail.getMessageId())) {
				return false;
			}
			final List<Object[]> sent = query(daoHandler, this,
					"SELECT MODULE_NR, DISPATCH_LIST_ID FROM KVCONNECT_MAIL WHERE MESSAGE_ID = ? AND RECEIVED_MESSAGE_ID IS NULL",
					rs -> new Object[] { rs.getObject(1), rs.getObject(2) }, receivedMessageId);
			final Object moduleNr = sent.isEmpty() ? null : sent.get(0)[0];
			final Object listId = sent.isEmpty() ? null : sent.get(0)[1];
			return update(daoHandler, this,
					"INSERT INTO KVCONNECT_MAIL (MESSAGE_ID, RECEIVED_MESSAGE_ID, DISPATCH_LIST_ID, MODULE_NR, CREATE_TIME, ERROR_CODE, "
							+ "ERROR_MESSAGE, ERROR_TYPE, MAIL_CONTENT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
					mail.getMessageId(), receivedMessageId, listId, moduleNr, now(), mail.getErrorCode(), mail.getErrorMessage(),
					mail.getErrorType() == null ? null : mail.getErrorType().name(), content) > 0;
		}
	}

	/**
	 * @return die gespeicherte Antwortmail, null wenn keine vorliegt
	 */
	public byte[] DispatchDal_getKvConnectMailContent(final String messageId) {
		final List<byte[]> rows = query(daoHandler, this, "SELECT MAIL_CONTENT FROM KVCONNECT_MAIL WHERE MESSAGE_ID = ?",
				rs -> rs.getBytes(1), messageId);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/**
	 * @return alle KV-Connect-Versände und -Antworten, älteste zuerst
	 */
	public DtoDispatch[] DispatchDal_getKvConnectDispatchList() {
		final List<DtoDispatch> dispatches = getKvConnectDispatches("");
		return dispatches.toArray(new DtoDispatch[dispatches.size()]);
	}

	/**
	 * Vermerkt, dass der Anwender die Antwort gelesen hat.
	 */
	public boolean DispatchDal_setKvConnectReadTime(final DtoKvConnectMail mail) {
		return update(daoHandler, this, "UPDATE KVCONNECT_MAIL SET READ_TIME = ? WHERE MESSAGE_ID = ?", now(), mail.getMessageId()) > 0;
	}

	private List<DtoDispatch> getKvConnectDispatches(final String where, final Object... params) {
		final String sql = "SELECT M.MESSAGE_ID, M.RECEIVED_MESSAGE_ID, M.MODULE_NR, M.CREATE_TIME, M.ERROR_CODE, M.ERROR_MESSAGE, "
				+ "M.ERROR_TYPE, M.READ_TIME, M.DISPATCH_LIST_ID, (SELECT MIN(D.MODULE_NR) FROM DISPATCH_DOCUMENTATION D "
				+ "WHERE D.DISPATCH_LIST_ID = M.DISPATCH_LIST_ID) FROM KVCONNECT_MAIL M " + where + " ORDER BY M.CREATE_TIME, M.ID";
		return query(daoHandler, this, sql, rs -> {
			final DtoDispatch dispatch = new DtoDispatch();
			final DtoKvConnectMail mail = new DtoKvConnectMail();
			mail.setMessageId(rs.getString(1));
			mail.setReceivedMessageID(rs.getString(2));
			mail.setErrorCode(rs.getString(5));
			mail.setErrorMessage(rs.getString(6));
			final String errorType = rs.getString(7);
			mail.setErrorType(errorType == null ? null : DtoKvConnectMail.ERROR_TYPE.valueOf(errorType));
			dispatch.setKvConnectMailReceived(mail);
			final Object moduleNr = rs.getObject(3) != null ? rs.getObject(3) : rs.getObject(10);
			dispatch.setEDMPModuleName(moduleNr == null ? "" : moduleName(((Number) moduleNr).intValue()));
			final Timestamp created = rs.getTimestamp(4);
			dispatch.setCreateDate(created == null ? "" : UseCalendar.format(created));
			dispatch.setKvConnectReportRead(rs.getTimestamp(8) != null);
			final boolean answer = mail.getReceivedMessageID() != null;
			final boolean error = mail.getErrorType() != null
					|| (mail.getErrorCode() != null && !mail.getErrorCode().isEmpty() && !mail.getErrorCode().equals(STATUS_OK));
			dispatch.setKvConnectPending(!answer);
			dispatch.setKvConnectOk(answer && !error);
			if (!answer) {
				dispatch.setDispatchStatus(STATUS_PENDING);
				dispatch.setDispatchMessage("Versand am " + dispatch.getCreateDate() + ", die Antwort der Datenannahmestelle steht aus.");
			} else if (error) {
				dispatch.setDispatchStatus(mail.getErrorCode());
				dispatch.setDispatchMessage("Fehler " + (mail.getErrorCode() == null ? "" : mail.getErrorCode()) + ": "
						+ (mail.getErrorMessage() == null ? "" : mail.getErrorMessage()));
			} else {
				dispatch.setDispatchStatus(STATUS_OK);
				dispatch.setDispatchMessage("Die Datenannahmestelle hat den Empfang am " + dispatch.getCreateDate() + " quittiert.");
			}
			return dispatch;
		}, params);
	}

	// -------------------------------------------------------------------------
	// KIM
	// -------------------------------------------------------------------------

	/**
	 * Speichert einen KIM-Versand, bevor dessen Nachrichten-ID bekannt ist.
	 */
	public boolean DispatchDal_saveKimSendRequest(final DtoKIMSendRequest request) {
		return update(daoHandler, this,
				"INSERT INTO KIM_DISPATCH (PACKAGE_NAME, SENDER, RECIPIENT, MODULE_NR, DATE_SENT) VALUES (?, ?, ?, ?, ?)",
				request.getPackageName(), request.getSenderUsername(), request.getRecipient(),
				request.getDmpModule() == null ? null : request.getDmpModule().getModuleNumber(), now()) > 0;
	}

	/**
	 * Vermerkt die Nachrichten-ID zu einem gespeicherten KIM-Versand.
	 */
	public boolean DispatchDal_setKimMessageId(final String packageName, final String messageId) {
		return update(daoHandler, this, "UPDATE KIM_DISPATCH SET MESSAGE_ID = ? WHERE PACKAGE_NAME = ?", messageId, packageName) > 0;
	}

	/**
	 * Speichert die Quittung zu einem KIM-Versand.
	 *
	 * @param messageId  Nachrichten-ID des quittierten Versands
	 * @param status     Fehlercode der Quittung, "0" ohne Fehler
	 * @param statusText Fehlertext der Quittung
	 * @param sender     Absender der Quittung
	 * @return false, wenn es keinen Versand mit dieser Nachrichten-ID gibt
	 */
	public boolean DispatchDal_saveKimReceipt(final String messageId, final String status, final String statusText, final String sender) {
		return update(daoHandler, this,
				"UPDATE KIM_DISPATCH SET DATE_RECEIVED = ?, RECEIPT_STATUS = ?, RECEIPT_TEXT = ?, RECEIPT_SENDER = ? WHERE MESSAGE_ID = ?",
				now(), status, statusText, sender, messageId) > 0;
	}

	/**
	 * @param messageId              Nachrichten-ID des Versands
	 * @param onlyWithoutReceipt     true: nur Versände, zu denen noch keine Quittung vorliegt
	 * @return die KIM-Versände mit dieser Nachrichten-ID
	 */
	public List<DtoKIMMailReceived> DispatchDal_getKimMails(final String messageId, final boolean onlyWithoutReceipt) {
		final List<DtoKIMMailReceived> result = new ArrayList<DtoKIMMailReceived>();
		for (final DtoDispatch dispatch : getKimDispatches(
				"WHERE K.MESSAGE_ID = ?" + (onlyWithoutReceipt ? " AND K.DATE_RECEIVED IS NULL" : ""), messageId)) {
			result.add(dispatch.getKimMailReceived());
		}
		return result;
	}

	/**
	 * @param faulty true: Versände mit fehlerhafter Quittung; false: Versände mit ungelesener
	 *               Quittung
	 * @return die Anzahl
	 */
	public int DispatchDal_getKimCount(final boolean faulty) {
		if (faulty) {
			return queryInt(daoHandler, this, "SELECT COUNT(*) FROM KIM_DISPATCH WHERE (DATE_RECEIVED IS NOT NULL AND RECEIPT_STATUS <> ?) "
					+ "OR (DATE_RECEIVED IS NULL AND USER_ACK_STATUS IS NOT NULL AND USER_ACK_STATUS <> ?)", STATUS_OK, STATUS_OK);
		}
		return queryInt(daoHandler, this, "SELECT COUNT(*) FROM KIM_DISPATCH WHERE DATE_RECEIVED IS NOT NULL AND READ_DATE IS NULL");
	}

	/**
	 * @return alle KIM-Versände mit dem Stand ihrer Quittung, neueste zuerst; die Nachrichten-ID
	 *         (oder der Paketname) steht in {@code getKvConnectMailReceived().getMessageId()}
	 */
	public DtoDispatch[] DispatchDal_getAllKimDispatches() {
		final List<DtoDispatch> dispatches = getKimDispatches("");
		Collections.reverse(dispatches);
		return dispatches.toArray(new DtoDispatch[dispatches.size()]);
	}

	/**
	 * Vermerkt, dass der Anwender die Quittung gelesen hat.
	 *
	 * @param messageId Nachrichten-ID oder Paketname des Versands
	 */
	public boolean DispatchDal_setKimReadDate(final String messageId) {
		return update(daoHandler, this, "UPDATE KIM_DISPATCH SET READ_DATE = ? WHERE MESSAGE_ID = ? OR PACKAGE_NAME = ?", now(), messageId,
				messageId) > 0;
	}

	/**
	 * Speichert den vom Anwender bestätigten Status eines Versands ohne Quittung.
	 *
	 * @param messageId Nachrichten-ID oder Paketname des Versands
	 * @param status    "0" für erfolgreich, "1" für fehlerhaft
	 */
	public boolean DispatchDal_saveKimUserAcknowledgement(final String messageId, final String status) {
		return update(daoHandler, this,
				"UPDATE KIM_DISPATCH SET USER_ACK_DATE = ?, USER_ACK_STATUS = ? WHERE MESSAGE_ID = ? OR PACKAGE_NAME = ?", now(), status,
				messageId, messageId) > 0;
	}

	private List<DtoDispatch> getKimDispatches(final String where, final Object... params) {
		final String sql = "SELECT K.MESSAGE_ID, K.PACKAGE_NAME, K.MODULE_NR, K.DATE_SENT, K.DATE_RECEIVED, K.RECEIPT_STATUS, K.RECEIPT_TEXT, "
				+ "K.READ_DATE, K.USER_ACK_DATE, K.USER_ACK_STATUS, (SELECT MIN(D.MODULE_NR) FROM DISPATCH_DOCUMENTATION D "
				+ "WHERE D.DISPATCH_LIST_ID = K.DISPATCH_LIST_ID) FROM KIM_DISPATCH K " + where + " ORDER BY K.DATE_SENT, K.ID";
		return query(daoHandler, this, sql, rs -> {
			final DtoDispatch dispatch = new DtoDispatch();
			final DtoKIMMailReceived mail = new DtoKIMMailReceived();
			mail.setDateSent(toDateTime(rs.getTimestamp(4)));
			mail.setDateReceived(toDateTime(rs.getTimestamp(5)));
			mail.setReceiptText(rs.getString(7));
			mail.setReadDate(toDateTime(rs.getTimestamp(8)));
			mail.setUserAcknowledgmentDate(toDateTime(rs.getTimestamp(9)));
			mail.setUserAcknowledgmentStatus(rs.getString(10));
			dispatch.setKimMailReceived(mail);
			dispatch.getKvConnectMailReceived().setMessageId(rs.getString(1) != null ? rs.getString(1) : rs.getString(2));
			final Object moduleNr = rs.getObject(3) != null ? rs.getObject(3) : rs.getObject(11);
			dispatch.setEDMPModuleName(moduleNr == null ? "" : moduleName(((Number) moduleNr).intValue()));
			dispatch.setCreateDate(mail.getDateSent() == null ? "" : UseCalendar.format(mail.getDateSent().toDate()));
			final String receiptStatus = rs.getString(6);
			final String status = mail.getDateReceived() != null ? receiptStatus : mail.getUserAcknowledgmentStatus();
			dispatch.setKvConnectPending(status == null);
			dispatch.setKvConnectOk(STATUS_OK.equals(status));
			dispatch.setKvConnectReportRead(mail.getReadDate() != null);
			dispatch.setDispatchStatus(status == null ? STATUS_PENDING : status);
			dispatch.setDispatchMessage(rs.getString(7));
			return dispatch;
		}, params);
	}
}
