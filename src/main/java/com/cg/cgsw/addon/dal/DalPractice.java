package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientTableHeader;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.utilities.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Datenzugriff auf die Praxen, ihre Lizenz, die Spalten der Patiententabelle und die Listen der
 * KV-Bereiche und Praxisarten (Tabellen aus practice.sql).
 * <p>
 * Die angemeldete Praxis ist die BSNR der Sitzung ({@link DtoStartParameter#getSessionBSNR()}),
 * solange keine gesetzt ist die erste aktive Praxis.
 */
public class DalPractice {

	private static final String SCHEMA = "ADDON_CORE";

	private static final String SELECT_PRACTICE = "SELECT BSNR, NAME, NAME2, PRACTICE_TYPE, KV_AREA, STREET, STREET_NR, ZIPCODE, "
			+ "RESIDENCE, COUNTRY, PHONE_PREFIX, PHONE, FAX_PREFIX, FAX, EMAIL, AIS, DELETED FROM PRACTICE";

	private final DaoHandler dao = new DaoHandler(SCHEMA);

	/**
	 * @return die BSNR der angemeldeten Praxis, "" wenn es keine Praxis gibt
	 */
	public String PracticeDal_getCurrentBsnr() {
		String session = DtoStartParameter.getSessionBSNR();
		if (session != null && !session.trim().isEmpty()) {
			return session.trim();
		}
		for (DtoPracticeShow practice : PracticeDal_getAllPractices()) {
			if (!practice.isDeleted()) {
				return practice.getNumber();
			}
		}
		return "";
	}

	/**
	 * @return alle Praxen nach BSNR, auch die deaktivierten
	 */
	public ArrayList<DtoPracticeShow> PracticeDal_getAllPractices() {
		ArrayList<DtoPracticeShow> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery(SELECT_PRACTICE + " ORDER BY BSNR");
			while (rs.next()) {
				result.add(readPractice(rs));
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read practices", e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return die Praxis, null wenn es sie nicht gibt
	 */
	public DtoPracticeShow PracticeDal_getPractice(String bsnr) {
		ResultSet rs = null;
		try {
			rs = dao.getQuery(SELECT_PRACTICE + " WHERE BSNR = ?", bsnr);
			return rs.next() ? readPractice(rs) : null;
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read practice " + bsnr, e);
			return null;
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn eine Praxis mit dieser Nummer gespeichert ist
	 */
	public boolean PracticeDal_BSNRAlreadyExists(String bsnr) {
		return count("SELECT COUNT(*) FROM PRACTICE WHERE BSNR = ?", bsnr) > 0;
	}

	/**
	 * Legt eine Praxis an, ändert sie oder deaktiviert sie. Beim Ändern nennt
	 * {@link DtoPracticeShow#getOldNumber()} die gespeicherte Praxis; weicht die neue Nummer davon
	 * ab, wird sie in allen Tabellen mit einer Spalte BSNR übernommen. Nicht gesetzte Angaben
	 * (null) bleiben beim Ändern, wie sie sind.
	 *
	 * @param practice die Praxis
	 * @param create true zum Anlegen
	 * @param delete true zum Deaktivieren
	 * @return true bei Erfolg
	 * @throws DalException INCONCLUSIVE, wenn die (neue) Nummer schon vergeben ist
	 */
	public boolean PracticeDal_updatePractice(DtoPracticeShow practice, boolean create, boolean delete) throws DalException {
		String number = practice.getNumber().trim();
		String oldNumber = practice.getOldNumber() == null || practice.getOldNumber().trim().isEmpty() ? number
				: practice.getOldNumber().trim();
		try {
			if (delete) {
				return dao.updateQuery("UPDATE PRACTICE SET DELETED = 1 WHERE BSNR = ?", oldNumber) > 0;
			}
			if (create) {
				if (PracticeDal_BSNRAlreadyExists(number)) {
					throw new DalException(this, DalException.EDalError.INCONCLUSIVE);
				}
				dao.updateQuery("INSERT INTO PRACTICE (BSNR) VALUES (?)", number);
				return writePractice(number, practice, new DtoPracticeShow());
			}
			DtoPracticeShow stored = PracticeDal_getPractice(oldNumber);
			if (stored == null) {
				return false;
			}
			if (!number.equals(oldNumber)) {
				if (PracticeDal_BSNRAlreadyExists(number)) {
					throw new DalException(this, DalException.EDalError.INCONCLUSIVE);
				}
				changeBsnr(oldNumber, number);
			}
			return writePractice(number, practice, stored);
		} catch (DaoException e) {
			Logger.getInstance().error(this, "Could not save practice " + number, e);
			throw new DalException(this, DalException.EDalError.DATABASE, e);
		}
	}

	/**
	 * @return die KV-Bereiche als "Schlüssel Name", z.B. "01 Schleswig-Holstein"
	 */
	public String[] PracticeDal_getKvAreas() {
		ArrayList<String> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT KV_CODE, NAME FROM KV_AREA ORDER BY KV_CODE");
			while (rs.next()) {
				result.add(rs.getString(1) + " " + rs.getString(2));
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read kv areas", e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result.toArray(new String[0]);
	}

	/**
	 * @return die Praxisarten in der Reihenfolge der Auswahl
	 */
	public String[] PracticeDal_getPracticeTypes() {
		ArrayList<String> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT NAME FROM PRACTICE_TYPE ORDER BY SORT_NO");
			while (rs.next()) {
				result.add(rs.getString(1));
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read practice types", e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result.toArray(new String[0]);
	}

	/**
	 * @param kvCode die ersten beiden Ziffern einer BSNR oder VKNR
	 * @return der Name des KV-Bereichs, "" für einen unbekannten Schlüssel
	 */
	public String PracticeDal_getKvName(String kvCode) {
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT NAME FROM KV_AREA WHERE KV_CODE = ?", kvCode);
			return rs.next() ? rs.getString(1) : "";
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read kv area " + kvCode, e);
			return "";
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return die Lizenz der Praxis, null ohne Lizenz
	 */
	public DtoLicence PracticeDal_getLicence(String bsnr) {
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT LICENCE_NUMBER, LICENCE_KEY, LICENCE_HOLDER, LICENCE_STATE, LANR, VALIDITY_UPTO, "
					+ "DM1, DM2, KHK, AB, COPD, BK, HI, DE, CR, RA, OST, DPASS FROM LICENCE WHERE BSNR = ?", bsnr);
			if (!rs.next()) {
				return null;
			}
			DtoLicence licence = new DtoLicence();
			licence.setLicencenumber(rs.getString(1));
			licence.setLicencekey(rs.getString(2));
			licence.setLicenceholder(rs.getString(3));
			licence.setLicencestate(rs.getString(4));
			licence.setLanr(rs.getString(5));
			licence.setValidityupto(rs.getString(6));
			licence.setDm1(rs.getInt(7) == 1);
			licence.setDm2(rs.getInt(8) == 1);
			licence.setKhk(rs.getInt(9) == 1);
			licence.setAb(rs.getInt(10) == 1);
			licence.setCopd(rs.getInt(11) == 1);
			licence.setBk(rs.getInt(12) == 1);
			licence.setHi(rs.getInt(13) == 1);
			licence.setDe(rs.getInt(14) == 1);
			licence.setCr(rs.getInt(15) == 1);
			licence.setRa(rs.getInt(16) == 1);
			licence.setOst(rs.getInt(17) == 1);
			licence.setDpass(rs.getInt(18) == 1);
			return licence;
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read licence of " + bsnr, e);
			return null;
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * Speichert die Lizenz der Praxis (ersetzt eine vorhandene) oder löscht sie.
	 *
	 * @param bsnr Betriebsstättennummer
	 * @param licence die Lizenz
	 * @param delete true zum Löschen
	 * @return true bei Erfolg
	 */
	public boolean PracticeDal_updateLicence(String bsnr, DtoLicence licence, boolean delete) {
		try {
			dao.updateQuery("DELETE FROM LICENCE WHERE BSNR = ?", bsnr);
			if (delete) {
				return true;
			}
			return dao.updateQuery("INSERT INTO LICENCE (BSNR, LICENCE_NUMBER, LICENCE_KEY, LICENCE_HOLDER, LICENCE_STATE, LANR, "
					+ "VALIDITY_UPTO, DM1, DM2, KHK, AB, COPD, BK, HI, DE, CR, RA, OST, DPASS) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", bsnr, text(licence.getLicencenumber()),
					text(licence.getLicencekey()), text(licence.getLicenceholder()), text(licence.getLicencestate()),
					licence.getLanr(), text(licence.getValidityupto()), flag(licence.isDm1()), flag(licence.isDm2()),
					flag(licence.isKhk()), flag(licence.isAb()), flag(licence.isCopd()), flag(licence.isBk()),
					flag(licence.isHi()), flag(licence.isDe()), flag(licence.isCr()), flag(licence.isRa()),
					flag(licence.isOst()), flag(licence.isDpass())) == 1;
		} catch (DaoException e) {
			Logger.getInstance().error(this, "Could not save licence of " + bsnr, e);
			return false;
		}
	}

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return die gespeicherten sichtbaren Spalten, null wenn die Praxis keine gespeichert hat
	 */
	public DtoPatientTableHeader PracticeDal_getPatientTableHeader(String bsnr) {
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT AB, COPD, BK, DM1, DM2, KHK, SEX, AGE, BIRTHDATE, FIRSTNAME, LASTNAME, PATIENT_NUMBER, KVK, "
					+ "CARD_VALID_TO FROM PATIENT_TABLE_HEADER WHERE BSNR = ?", bsnr);
			if (!rs.next()) {
				return null;
			}
			DtoPatientTableHeader header = new DtoPatientTableHeader();
			header.setAb(rs.getInt(1) == 1);
			header.setCopd(rs.getInt(2) == 1);
			header.setBk(rs.getInt(3) == 1);
			header.setDm1(rs.getInt(4) == 1);
			header.setDm2(rs.getInt(5) == 1);
			header.setKhk(rs.getInt(6) == 1);
			header.setSex(rs.getInt(7) == 1);
			header.setAge(rs.getInt(8) == 1);
			header.setBirthdate(rs.getInt(9) == 1);
			header.setFirstName(rs.getInt(10) == 1);
			header.setLastName(rs.getInt(11) == 1);
			header.setPatientNumber(rs.getInt(12) == 1);
			header.setKvk(rs.getInt(13) == 1);
			header.setCardValidTo(rs.getInt(14) == 1);
			return header;
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read patient table header of " + bsnr, e);
			return null;
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * @param bsnr Betriebsstättennummer
	 * @param header die sichtbaren Spalten
	 * @return true bei Erfolg
	 */
	public boolean PracticeDal_updatePatientTableHeader(String bsnr, DtoPatientTableHeader header) {
		try {
			dao.updateQuery("DELETE FROM PATIENT_TABLE_HEADER WHERE BSNR = ?", bsnr);
			return dao.updateQuery("INSERT INTO PATIENT_TABLE_HEADER (BSNR, AB, COPD, BK, DM1, DM2, KHK, SEX, AGE, BIRTHDATE, "
					+ "FIRSTNAME, LASTNAME, PATIENT_NUMBER, KVK, CARD_VALID_TO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					bsnr, flag(header.isAb()), flag(header.isCopd()), flag(header.isBk()), flag(header.isDm1()),
					flag(header.isDm2()), flag(header.isKhk()), flag(header.isSex()), flag(header.isAge()),
					flag(header.isBirthdate()), flag(header.isFirstName()), flag(header.isLastName()),
					flag(header.isPatientNumber()), flag(header.isKvk()), flag(header.isCardValidTo())) == 1;
		} catch (DaoException e) {
			Logger.getInstance().error(this, "Could not save patient table header of " + bsnr, e);
			return false;
		}
	}

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn die Praxis KV-Connect freigeschaltet hat
	 */
	public boolean PracticeDal_isKvConnectUsed(String bsnr) {
		return count("SELECT COUNT(*) FROM PRACTICE WHERE BSNR = ? AND KVCONNECT = 1", bsnr) > 0;
	}

	/**
	 * Vermerkt, dass die Praxis KV-Connect nutzt.
	 *
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn die Praxis gespeichert ist
	 */
	public boolean PracticeDal_setKvConnectUsed(String bsnr) {
		try {
			return dao.updateQuery("UPDATE PRACTICE SET KVCONNECT = 1 WHERE BSNR = ?", bsnr) > 0;
		} catch (DaoException e) {
			Logger.getInstance().error(this, "Could not set kv connect for " + bsnr, e);
			return false;
		}
	}

	/**
	 * Zählt die nicht versandten, sichtbaren Module der Dokumentationen der Praxis, die bis zum
	 * Tag angelegt wurden: unvollständige, fehlerhafte, und die vollständigen als fällig, wenn ihr
	 * Quartal das Quartal des Tages ist, sonst als überfällig. Das Quartal eines Moduls ist sein
	 * KBV-Quartal, ohne dieses das Quartal seiner Anlage.
	 *
	 * @param bsnr Betriebsstättennummer
	 * @param day der Tag
	 * @return die Zahlen {unvollständig, fehlerhaft, fällig, überfällig}
	 */
	public int[] PracticeDal_getDocumentationState(String bsnr, Date day) {
		int[] result = new int[4];
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(day);
		int dayQuarter = calendar.get(Calendar.YEAR) * 4 + calendar.get(Calendar.MONTH) / 3;
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT m.DOC_STATE, m.CREATED, m.KBV_YEAR, m.KBV_QUARTER FROM DOCUMENTATION d "
					+ "JOIN DOCUMENTATION_MODULE m ON m.DOCUMENT_ID = d.DOCUMENT_ID WHERE d.BSNR = ? AND m.DISPATCHED IS NULL "
					+ "AND m.INVISIBLE = 'VISIBLE' AND (m.CREATED IS NULL OR m.CREATED <= ?)", bsnr, new java.sql.Date(day.getTime()));
			while (rs.next()) {
				String state = rs.getString(1);
				if ("INCOMPLETE".equals(state)) {
					result[0]++;
				} else if ("INCORRECT".equals(state)) {
					result[1]++;
				} else {
					int quarter;
					if (rs.getInt(3) > 0 && rs.getInt(4) > 0) {
						quarter = rs.getInt(3) * 4 + rs.getInt(4) - 1;
					} else if (rs.getDate(2) != null) {
						calendar.setTime(rs.getDate(2));
						quarter = calendar.get(Calendar.YEAR) * 4 + calendar.get(Calendar.MONTH) / 3;
					} else {
						quarter = dayQuarter;
					}
					result[quarter < dayQuarter ? 3 : 2]++;
				}
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not count documentations of " + bsnr, e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	private boolean writePractice(String number, DtoPracticeShow practice, DtoPracticeShow stored) throws DaoException {
		return dao.updateQuery("UPDATE PRACTICE SET NAME = ?, NAME2 = ?, PRACTICE_TYPE = ?, KV_AREA = ?, STREET = ?, STREET_NR = ?, "
				+ "ZIPCODE = ?, RESIDENCE = ?, COUNTRY = ?, PHONE_PREFIX = ?, PHONE = ?, FAX_PREFIX = ?, FAX = ?, EMAIL = ?, AIS = ?, "
				+ "DELETED = 0 WHERE BSNR = ?", merge(practice.getPracticeName(), stored.getPracticeName()),
				merge(practice.getPracticeName2(), stored.getPracticeName2()),
				merge(practice.getPracticeType(), stored.getPracticeType()), merge(practice.getKvarea(), stored.getKvarea()),
				merge(practice.getStreet(), stored.getStreet()), merge(practice.getStreetnr(), stored.getStreetnr()),
				merge(practice.getZipcode(), stored.getZipcode()), merge(practice.getResidence(), stored.getResidence()),
				merge(practice.getCountry(), stored.getCountry()), merge(practice.getPhonePrefix(), stored.getPhonePrefix()),
				merge(practice.getPhone(), stored.getPhone()), merge(practice.getFaxPrefix(), stored.getFaxPrefix()),
				merge(practice.getFax(), stored.getFax()), merge(practice.getEmail(), stored.getEmail()),
				merge(practice.getAis(), stored.getAis()), number) == 1;
	}

	/**
	 * Übernimmt eine geänderte BSNR in jede Tabelle des Schemas mit einer Spalte BSNR und in die
	 * Sitzung.
	 */
	private void changeBsnr(String oldNumber, String number) throws DaoException {
		ArrayList<String> tables = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT t.TABLENAME FROM SYS.SYSTABLES t JOIN SYS.SYSSCHEMAS s ON t.SCHEMAID = s.SCHEMAID "
					+ "JOIN SYS.SYSCOLUMNS c ON c.REFERENCEID = t.TABLEID WHERE s.SCHEMANAME = ? AND c.COLUMNNAME = 'BSNR' "
					+ "AND t.TABLETYPE = 'T'", SCHEMA);
			while (rs.next()) {
				tables.add(rs.getString(1));
			}
		} catch (SQLException e) {
			throw new DaoException("Tabellen mit BSNR nicht lesbar", e);
		} finally {
			dao.closeDaoSession(rs);
		}
		for (String table : tables) {
			dao.updateQuery("UPDATE \"" + table + "\" SET BSNR = ? WHERE BSNR = ?", number, oldNumber);
		}
		dao.updateQuery("UPDATE UNRELATED_DATA SET MANDANT = ? WHERE MANDANT = ?", number, oldNumber);
		if (oldNumber.equals(DtoStartParameter.getSessionBSNR())) {
			DtoStartParameter.setSessionBSNR(number);
		}
		Logger.getInstance().info(this, "BSNR changed from " + oldNumber + " to " + number);
	}

	private DtoPracticeShow readPractice(ResultSet rs) throws SQLException {
		DtoPracticeShow practice = new DtoPracticeShow();
		practice.setNumber(rs.getString("BSNR"));
		practice.setOldNumber(rs.getString("BSNR"));
		practice.setPracticeName(rs.getString("NAME"));
		practice.setPracticeName2(rs.getString("NAME2"));
		practice.setPracticeType(rs.getString("PRACTICE_TYPE"));
		practice.setKvarea(rs.getString("KV_AREA"));
		practice.setStreet(rs.getString("STREET"));
		practice.setStreetnr(rs.getString("STREET_NR"));
		practice.setZipcode(rs.getString("ZIPCODE"));
		practice.setResidence(rs.getString("RESIDENCE"));
		practice.setCountry(rs.getString("COUNTRY"));
		practice.setPhonePrefix(rs.getString("PHONE_PREFIX"));
		practice.setPhone(rs.getString("PHONE"));
		practice.setFaxPrefix(rs.getString("FAX_PREFIX"));
		practice.setFax(rs.getString("FAX"));
		practice.setEmail(rs.getString("EMAIL"));
		practice.setAis(rs.getString("AIS"));
		practice.setDeleted(rs.getInt("DELETED") == 1);
		return practice;
	}

	private int count(String sql, Object... params) {
		ResultSet rs = null;
		try {
			rs = dao.getQuery(sql, params);
			return rs.next() ? rs.getInt(1) : 0;
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not count: " + sql, e);
			return 0;
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	private static String merge(String value, String stored) {
		return value != null ? value : text(stored);
	}

	static String text(String value) {
		return value == null ? "" : value;
	}

	static int flag(boolean value) {
		return value ? 1 : 0;
	}
}
