package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.utilities.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Datenzugriff auf die frei gespeicherten Einstellungen (Tabelle UNRELATED_DATA aus practice.sql).
 * Ein Eintrag gehört zu einem Schlüssel, einer Praxis (leer: alle Praxen) und einem Benutzer (leer:
 * alle Benutzer); der Wert steht als Text mit seiner Art.
 */
public class DalUnrelatedData {

	/** Art eines Werts. */
	public static final String TYPE_STRING = "STRING";
	public static final String TYPE_INT = "INT";
	public static final String TYPE_DATETIME = "DATETIME";

	private final DaoHandler dao = new DaoHandler("ADDON_CORE");

	/**
	 * @param key Schlüssel
	 * @param mandant BSNR der Praxis, "" für alle Praxen
	 * @param user Benutzer, "" für alle Benutzer
	 * @return der gespeicherte Wert, null ohne Eintrag
	 */
	public String UnrelatedDataDal_getValue(String key, String mandant, String user) {
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT DATA_VALUE FROM UNRELATED_DATA WHERE UNRELATED_KEY = ? AND MANDANT = ? AND USER_NAME = ?", key,
					mandant, user);
			return rs.next() ? rs.getString(1) : null;
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read unrelated data " + key, e);
			return null;
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * @param key Schlüssel
	 * @param mandant BSNR der Praxis, "" für alle Praxen
	 * @param user Benutzer, "" für alle Benutzer
	 * @return true, wenn es den Eintrag gibt
	 */
	public boolean UnrelatedDataDal_exists(String key, String mandant, String user) {
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT COUNT(*) FROM UNRELATED_DATA WHERE UNRELATED_KEY = ? AND MANDANT = ? AND USER_NAME = ?", key,
					mandant, user);
			return rs.next() && rs.getInt(1) > 0;
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read unrelated data " + key, e);
			return false;
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * Speichert einen Wert; ein vorhandener Eintrag wird ersetzt.
	 *
	 * @param key Schlüssel
	 * @param mandant BSNR der Praxis, "" für alle Praxen
	 * @param user Benutzer, "" für alle Benutzer
	 * @param valueType Art des Werts ({@link #TYPE_STRING}, {@link #TYPE_INT}, {@link #TYPE_DATETIME})
	 * @param value der Wert als Text
	 * @return true bei Erfolg
	 */
	public boolean UnrelatedDataDal_saveValue(String key, String mandant, String user, String valueType, String value) {
		try {
			if (dao.updateQuery("UPDATE UNRELATED_DATA SET VALUE_TYPE = ?, DATA_VALUE = ? WHERE UNRELATED_KEY = ? AND MANDANT = ? "
					+ "AND USER_NAME = ?", valueType, value, key, mandant, user) > 0) {
				return true;
			}
			return dao.updateQuery("INSERT INTO UNRELATED_DATA (UNRELATED_KEY, MANDANT, USER_NAME, VALUE_TYPE, DATA_VALUE) "
					+ "VALUES (?, ?, ?, ?, ?)", key, mandant, user, valueType, value) == 1;
		} catch (DaoException e) {
			Logger.getInstance().error(this, "Could not save unrelated data " + key, e);
			return false;
		}
	}
}
