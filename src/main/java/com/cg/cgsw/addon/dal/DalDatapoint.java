package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDispatchMethod;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

/**
 * Datenzugriff auf die Datenannahmestellen, ihre Kostenträgergruppen und die Zuordnung zu den
 * Praxen (Tabellen SDDA, SDDA_COSTGROUP und SDDA_PRACTICE aus practice.sql).
 * <p>
 * Die Module einer Kostenträgergruppe werden wie in der Zuordnungstabelle als int[12] geführt: die
 * Nummer jedes Moduls steht an der Stelle Nummer - 1, alle anderen Stellen sind 0.
 */
public class DalDatapoint {

	private static final int MODULE_SLOTS = 12;

	private final DaoHandler dao = new DaoHandler("ADDON_CORE");

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return die der Praxis zugeordneten Datenannahmestellen nach Name
	 */
	public ArrayList<DtoKbvSddaList> DatapointDal_getSddaListByPractice(String bsnr) {
		return readList("SELECT s.SDDA_ID, s.IK, s.NAME FROM SDDA s JOIN SDDA_PRACTICE p ON p.SDDA_ID = s.SDDA_ID "
				+ "WHERE p.BSNR = ? ORDER BY s.NAME, s.SDDA_ID", bsnr);
	}

	/**
	 * @param kvArea Name des KV-Bereichs
	 * @return alle Datenannahmestellen des KV-Bereichs nach Name
	 */
	public ArrayList<DtoKbvSddaList> DatapointDal_getSddaListByKv(String kvArea) {
		return readList("SELECT SDDA_ID, IK, NAME FROM SDDA WHERE KV_AREA = ? ORDER BY NAME, SDDA_ID", kvArea);
	}

	/**
	 * @param id Kennung der Datenannahmestelle
	 * @param bsnr Betriebsstättennummer, deren Versandwege gelesen werden
	 * @return die Datenannahmestelle mit ihren Kostenträgergruppen und den Versandwegen der Praxis
	 *         (alle aus, wenn sie der Praxis nicht zugeordnet ist), null wenn es sie nicht gibt
	 */
	public DtoKbvSddaShow DatapointDal_getSdda(String id, String bsnr) {
		Integer sddaId = toId(id);
		if (sddaId == null) {
			return null;
		}
		DtoKbvSddaShow sdda = null;
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT s.SDDA_ID, s.IK, s.KV_AREA, s.NAME, s.LONG_NAME, s.STREET, s.STREET_NR, s.ZIPCODE, s.RESIDENCE, "
					+ "s.POSTBOX, s.EMAIL, s.EMAIL_ORGA, s.KIM_EMAIL, s.KVCONNECT, s.CONTACT_FIRSTNAME, s.CONTACT_LASTNAME, "
					+ "s.CONTACT_PHONE_PREFIX, s.CONTACT_PHONE, s.CONTACT_FAX_PREFIX, s.CONTACT_FAX, p.CRYPT_EMAIL, p.CRYPT_DATA, "
					+ "p.CRYPT_DISPATCH, p.BURN_CD, p.KVCONNECT AS P_KVCONNECT, p.KIM, p.DEFAULT_SETTING, p.DEFAULT_SETTING_PATH "
					+ "FROM SDDA s LEFT JOIN SDDA_PRACTICE p ON p.SDDA_ID = s.SDDA_ID AND p.BSNR = ? WHERE s.SDDA_ID = ?", bsnr,
					sddaId);
			if (rs.next()) {
				sdda = new DtoKbvSddaShow();
				sdda.setId(rs.getString("SDDA_ID"));
				sdda.setIkNumber(rs.getString("IK"));
				sdda.setKvArea(rs.getString("KV_AREA"));
				sdda.setName(rs.getString("NAME"));
				sdda.setLongName(rs.getString("LONG_NAME"));
				sdda.setStreet(rs.getString("STREET"));
				sdda.setStreetNr(rs.getString("STREET_NR"));
				sdda.setZip(rs.getString("ZIPCODE"));
				sdda.setResidence(rs.getString("RESIDENCE"));
				sdda.setPostBox(rs.getString("POSTBOX"));
				sdda.setEmail(rs.getString("EMAIL"));
				sdda.setEmailOrga(rs.getString("EMAIL_ORGA"));
				sdda.setKimEmail(rs.getString("KIM_EMAIL"));
				sdda.setKvConnect(rs.getString("KVCONNECT"));
				sdda.setContactFirstname(rs.getString("CONTACT_FIRSTNAME"));
				sdda.setContactLastname(rs.getString("CONTACT_LASTNAME"));
				sdda.setContactPhonePrefix(rs.getString("CONTACT_PHONE_PREFIX"));
				sdda.setContactPhone(rs.getString("CONTACT_PHONE"));
				sdda.setContactFaxPrefix(rs.getString("CONTACT_FAX_PREFIX"));
				sdda.setContactFax(rs.getString("CONTACT_FAX"));
				sdda.setCryptEmail(rs.getInt("CRYPT_EMAIL") == 1);
				sdda.setCryptData(rs.getInt("CRYPT_DATA") == 1);
				sdda.setCryptDispatch(rs.getInt("CRYPT_DISPATCH") == 1);
				sdda.setBurnCd(rs.getInt("BURN_CD") == 1);
				sdda.setBKvConnect(rs.getInt("P_KVCONNECT") == 1);
				sdda.setBKimActivated(rs.getInt("KIM") == 1);
				String setting = rs.getString("DEFAULT_SETTING");
				sdda.setDefaultSetting(setting == null ? EDispatchMethod.NONE : EDispatchMethod.valueOf(setting));
				sdda.setDefaultSettingPath(DalPractice.text(rs.getString("DEFAULT_SETTING_PATH")));
			}
		} catch (DaoException | SQLException | IllegalArgumentException e) {
			Logger.getInstance().error(this, "Could not read sdda " + id, e);
			return null;
		} finally {
			dao.closeDaoSession(rs);
		}
		if (sdda != null) {
			sdda.setCostGroup(readCostGroups(sddaId));
		}
		return sdda;
	}

	/**
	 * @param sdda die neue Datenannahmestelle mit ihren Kostenträgergruppen
	 * @return die neue Kennung, 0 wenn nicht gespeichert wurde
	 */
	public int DatapointDal_createSdda(DtoKbvSddaShow sdda) {
		ResultSet rs = null;
		try {
			dao.updateQuery("INSERT INTO SDDA (IK) VALUES (?)", DalPractice.text(sdda.getIkNumber()));
			rs = dao.getQuery("SELECT MAX(SDDA_ID) FROM SDDA");
			int id = rs.next() ? rs.getInt(1) : 0;
			if (id > 0) {
				sdda.setId(String.valueOf(id));
				if (!DatapointDal_updateSdda(sdda)) {
					return 0;
				}
			}
			return id;
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not create sdda " + sdda.getIkNumber(), e);
			return 0;
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * Ändert Anschrift, Kontakt, Versandadressen und Kostenträgergruppen einer Datenannahmestelle.
	 *
	 * @param sdda die Datenannahmestelle
	 * @return true bei Erfolg
	 */
	public boolean DatapointDal_updateSdda(DtoKbvSddaShow sdda) {
		Integer id = toId(sdda.getId());
		if (id == null) {
			return false;
		}
		try {
			boolean saved = dao.updateQuery("UPDATE SDDA SET IK = ?, KV_AREA = ?, NAME = ?, LONG_NAME = ?, STREET = ?, STREET_NR = ?, "
					+ "ZIPCODE = ?, RESIDENCE = ?, POSTBOX = ?, EMAIL = ?, EMAIL_ORGA = ?, KIM_EMAIL = ?, KVCONNECT = ?, "
					+ "CONTACT_FIRSTNAME = ?, CONTACT_LASTNAME = ?, CONTACT_PHONE_PREFIX = ?, CONTACT_PHONE = ?, "
					+ "CONTACT_FAX_PREFIX = ?, CONTACT_FAX = ? WHERE SDDA_ID = ?", DalPractice.text(sdda.getIkNumber()),
					DalPractice.text(sdda.getKvArea()), DalPractice.text(sdda.getName()), DalPractice.text(sdda.getLongName()),
					DalPractice.text(sdda.getStreet()), DalPractice.text(sdda.getStreetNr()), DalPractice.text(sdda.getZip()),
					DalPractice.text(sdda.getResidence()), DalPractice.text(sdda.getPostBox()),
					DalPractice.text(sdda.getEmail()), DalPractice.text(sdda.getEmailOrga()),
					DalPractice.text(sdda.getKimEmail()), DalPractice.text(sdda.getKvConnect()),
					DalPractice.text(sdda.getContactFirstname()), DalPractice.text(sdda.getContactLastname()),
					DalPractice.text(sdda.getContactPhonePrefix()), DalPractice.text(sdda.getContactPhone()),
					DalPractice.text(sdda.getContactFaxPrefix()), DalPractice.text(sdda.getContactFax()), id) == 1;
			dao.updateQuery("DELETE FROM SDDA_COSTGROUP WHERE SDDA_ID = ?", id);
			for (Map.Entry<String, int[]> group : sdda.getCostGroup().entrySet()) {
				TreeSet<Integer> modules = new TreeSet<>();
				for (int module : group.getValue()) {
					if (module > 0) {
						modules.add(module);
					}
				}
				if (modules.isEmpty()) {
					// die Gruppe bleibt auch ohne Modul zugeordnet
					modules.add(0);
				}
				for (Integer module : modules) {
					dao.updateQuery("INSERT INTO SDDA_COSTGROUP (SDDA_ID, COSTUNIT_GROUP, MODULE) VALUES (?, ?, ?)", id,
							group.getKey(), module);
				}
			}
			return saved;
		} catch (DaoException e) {
			Logger.getInstance().error(this, "Could not update sdda " + sdda.getId(), e);
			return false;
		}
	}

	/**
	 * Ordnet eine Datenannahmestelle der Praxis zu, ändert die Versandwege der Praxis dafür oder
	 * hebt die Zuordnung auf. Eine neue Zuordnung ohne Angaben (nur die Kennung) übernimmt die
	 * Versandwege, für die die Stelle eine Adresse hat; Datenträger und CD sind immer möglich. Ohne
	 * Versandart im DTO bleibt die gespeicherte Voreinstellung erhalten.
	 *
	 * @param bsnr Betriebsstättennummer
	 * @param practice die Versandwege mit der Kennung der Datenannahmestelle
	 * @param create true zum Zuordnen
	 * @param delete true zum Aufheben der Zuordnung
	 * @param onlyId true, wenn das DTO nur die Kennung trägt
	 * @return true bei Erfolg
	 */
	public boolean DatapointDal_saveSddaPractice(String bsnr, DtoKbvSddaPractice practice, boolean create, boolean delete,
			boolean onlyId) {
		Integer id = toId(practice.getDataacceptanceId());
		if (id == null) {
			return false;
		}
		try {
			if (delete) {
				return dao.updateQuery("DELETE FROM SDDA_PRACTICE WHERE BSNR = ? AND SDDA_ID = ?", bsnr, id) == 1;
			}
			DtoKbvSddaShow sdda = DatapointDal_getSdda(String.valueOf(id), bsnr);
			if (sdda == null) {
				return false;
			}
			if (onlyId) {
				practice.setCryptEmail(!sdda.getEmailOrga().isEmpty());
				practice.setCryptData(true);
				practice.setBurnCd(true);
				practice.setKim(!sdda.getKimEmail().isEmpty());
				practice.setKvConnect(!sdda.getKvConnect().isEmpty());
			}
			if (practice.getDefaultSetting() == null) {
				practice.setDefaultSetting(sdda.getDefaultSetting());
				practice.setDefaultSettingPath(sdda.getDefaultSettingPath());
			}
			dao.updateQuery("DELETE FROM SDDA_PRACTICE WHERE BSNR = ? AND SDDA_ID = ?", bsnr, id);
			return dao.updateQuery("INSERT INTO SDDA_PRACTICE (BSNR, SDDA_ID, CRYPT_EMAIL, CRYPT_DATA, BURN_CD, KIM, CRYPT_DISPATCH, "
					+ "KVCONNECT, DEFAULT_SETTING, DEFAULT_SETTING_PATH) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", bsnr, id,
					DalPractice.flag(practice.isCryptEmail()), DalPractice.flag(practice.isCryptData()),
					DalPractice.flag(practice.isBurnCd()), DalPractice.flag(practice.isKim()),
					DalPractice.flag(practice.isCryptDispatch()), DalPractice.flag(practice.isKvConnect()),
					practice.getDefaultSetting().name(), DalPractice.text(practice.getDefaultSettingPath())) == 1;
		} catch (DaoException e) {
			Logger.getInstance().error(this, "Could not save sdda " + id + " for " + bsnr, e);
			return false;
		}
	}

	private ArrayList<DtoKbvSddaList> readList(String sql, Object... params) {
		ArrayList<DtoKbvSddaList> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery(sql, params);
			while (rs.next()) {
				DtoKbvSddaList sdda = new DtoKbvSddaList();
				sdda.setSddaId(rs.getString(1));
				sdda.setIkNumber(rs.getString(2));
				sdda.setName(rs.getString(3));
				result.add(sdda);
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read sdda list", e);
		} finally {
			dao.closeDaoSession(rs);
		}
		for (DtoKbvSddaList sdda : result) {
			sdda.setModules(getModuleNames(Integer.parseInt(sdda.getSddaId())));
		}
		return result;
	}

	/**
	 * @return die Module aller Kostenträgergruppen der Stelle als Namen, z.B. "DM2, KHK"
	 */
	private String getModuleNames(int sddaId) {
		StringBuilder names = new StringBuilder();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT DISTINCT MODULE FROM SDDA_COSTGROUP WHERE SDDA_ID = ? AND MODULE > 0 ORDER BY MODULE", sddaId);
			while (rs.next()) {
				EDmpModule module = EDmpModule.getEnumBasedOnModulNr(rs.getInt(1));
				if (module != null) {
					names.append(names.length() > 0 ? ", " : "").append(module.name());
				}
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read modules of sdda " + sddaId, e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return names.toString();
	}

	private HashMap<String, int[]> readCostGroups(int sddaId) {
		HashMap<String, int[]> result = new HashMap<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT COSTUNIT_GROUP, MODULE FROM SDDA_COSTGROUP WHERE SDDA_ID = ?", sddaId);
			while (rs.next()) {
				int[] modules = result.computeIfAbsent(rs.getString(1), key -> new int[MODULE_SLOTS]);
				int module = rs.getInt(2);
				if (module > 0 && module <= MODULE_SLOTS) {
					modules[module - 1] = module;
				}
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read cost groups of sdda " + sddaId, e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	private static Integer toId(String id) {
		return id != null && id.trim().matches("\\d+") ? Integer.valueOf(id.trim()) : null;
	}
}
