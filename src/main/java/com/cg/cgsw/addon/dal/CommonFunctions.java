package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.xml.IXmlHandler;
import com.cg.cgsw.utilities.xml.XmlHandler;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Gemeinsame Hilfen der Datenzugriffsschicht.
 */
public final class CommonFunctions {

	/** Schreibt die XML-Dateien der Listen. */
	public static final IXmlHandler XMLHANDLER = new XmlHandler();

	private CommonFunctions() {
	}

	/**
	 * Liefert den KV-Bereich zum Wohnortprinzip (WOP) der Versichertenkarte.
	 *
	 * @param wop zweistellige Kennung, z.B. "38"
	 * @return die Kennung des KV-Bereichs, wie sie beim Patienten gespeichert ist, z.B. "38"; die
	 *         Kennung unverändert, wenn sie keinen KV-Bereich nennt
	 */
	public static String getWop(final String wop) {
		final DaoHandler daoHandler = new DaoHandler(DalSystem.SCHEMA);
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT KV_CODE FROM ADDON_CORE.KV_AREA WHERE KV_CODE = ?", wop.trim());
			if (resultSet.next()) {
				return resultSet.getString(1);
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(CommonFunctions.class, "KV-Bereich nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return wop;
	}
}
