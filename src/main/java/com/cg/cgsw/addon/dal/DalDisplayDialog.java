package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.utilities.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Liest, ob ein Hinweisdialog angezeigt werden soll (Tabelle DISPLAY_DIALOG).
 */
public class DalDisplayDialog {

	private final String dialogName;

	/**
	 * @param dialogName Name des Dialogs, z.B. "DISPLAY_KVK_DIALOG"
	 */
	public DalDisplayDialog(final String dialogName) {
		this.dialogName = dialogName;
	}

	/**
	 * @return true, wenn der Dialog eingeschaltet ist; ein nicht eingetragener Dialog ist aus
	 */
	public boolean isDialogShown() {
		final DaoHandler daoHandler = new DaoHandler(DalSystem.SCHEMA);
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT SHOW_DIALOG FROM ADDON_CORE.DISPLAY_DIALOG WHERE NAME = ?", dialogName);
			return resultSet.next() && resultSet.getBoolean(1);
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Anzeige des Dialogs " + dialogName + " nicht lesbar", e);
			return false;
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
	}
}
