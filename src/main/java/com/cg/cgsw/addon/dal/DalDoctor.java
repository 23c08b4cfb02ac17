package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.utilities.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Datenzugriff auf die Ärzte einer Praxis und ihre LANR (Tabellen MEDICALPERSON und
 * MEDICALPERSON_LANR aus practice.sql).
 */
public class DalDoctor {

	/** So viele LANR zeigt und speichert die Arztmaske. */
	private static final int LANR_FIELDS = 4;

	private static final String SELECT_DOCTOR = "SELECT MEDICALPERSON_ID, GUID, TITLE, FIRSTNAME, LASTNAME, ADDITIONALNAME, TOKEN, "
			+ "GENDER, ENTRY_DATE, EXIT_DATE, PHYSICIAN_ID_AIS FROM MEDICALPERSON";

	private final DaoHandler dao = new DaoHandler("ADDON_CORE");

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return die Ärzte der Praxis nach Name, jeweils mit ihren LANR und der Fachgruppe jeder LANR
	 */
	public ArrayList<DtoDoctorList> DoctorDal_getDoctors(String bsnr) {
		ArrayList<DtoDoctorList> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT MEDICALPERSON_ID, GUID, FIRSTNAME, LASTNAME, TOKEN FROM MEDICALPERSON WHERE BSNR = ? "
					+ "ORDER BY LASTNAME, FIRSTNAME, MEDICALPERSON_ID", bsnr);
			while (rs.next()) {
				DtoDoctorList doctor = new DtoDoctorList();
				doctor.setMedicalpersonId(rs.getString(1));
				doctor.setMedicalPersonGuid(rs.getString(2));
				doctor.setFirstname(rs.getString(3));
				doctor.setLastname(rs.getString(4));
				doctor.setToken(rs.getString(5));
				result.add(doctor);
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read doctors of " + bsnr, e);
		} finally {
			dao.closeDaoSession(rs);
		}
		for (DtoDoctorList doctor : result) {
			for (String lanr : readLanrs(Integer.parseInt(doctor.getMedicalpersonId()))) {
				doctor.getLanr().add(lanr);
				doctor.getDepartment().add(getDepartment(lanr));
			}
		}
		return result;
	}

	/**
	 * @param id Kennung des Arztes
	 * @return der Arzt mit genau vier LANR-Feldern (leere aufgefüllt), null wenn es ihn nicht gibt
	 */
	public DtoDoctorShow DoctorDal_getDoctor(String id) {
		if (id == null || !id.trim().matches("\\d+")) {
			return null;
		}
		return readDoctor(SELECT_DOCTOR + " WHERE MEDICALPERSON_ID = ?", Integer.valueOf(id.trim()));
	}

	/**
	 * @param guid GUID des Arztes
	 * @return der Arzt, null wenn es ihn nicht gibt
	 */
	public DtoDoctorShow DoctorDal_getDoctorByGuid(String guid) {
		return readDoctor(SELECT_DOCTOR + " WHERE GUID = ?", guid);
	}

	/**
	 * @param lanr lebenslange Arztnummer
	 * @param bsnr Betriebsstättennummer
	 * @return der Arzt der Praxis mit dieser LANR, null wenn es keinen gibt
	 */
	public DtoDoctorShow DoctorDal_findDoctor(String lanr, String bsnr) {
		return readDoctor(SELECT_DOCTOR + " WHERE BSNR = ? AND MEDICALPERSON_ID IN "
				+ "(SELECT MEDICALPERSON_ID FROM MEDICALPERSON_LANR WHERE LANR = ?)", bsnr, lanr);
	}

	/**
	 * @param bsnr Betriebsstättennummer
	 * @param lanr lebenslange Arztnummer
	 * @return true, wenn ein Arzt der Praxis diese LANR hat
	 */
	public boolean DoctorDal_isLanrSaved(String bsnr, String lanr) {
		return findId(bsnr, lanr) != null;
	}

	/**
	 * Speichert einen Arzt der Praxis: ohne Kennung wird er angelegt, sonst geändert; leere LANR
	 * werden nicht gespeichert.
	 *
	 * @param bsnr Betriebsstättennummer
	 * @param doctor der Arzt
	 * @param delete true zum Löschen des Arztes mit der Kennung des DTO
	 * @return true bei Erfolg
	 */
	public boolean DoctorDal_saveDoctor(String bsnr, DtoDoctorShow doctor, boolean delete) {
		try {
			String id = doctor.getMedicalpersonId();
			if (delete) {
				dao.updateQuery("DELETE FROM MEDICALPERSON_LANR WHERE MEDICALPERSON_ID = ?", Integer.valueOf(id));
				return dao.updateQuery("DELETE FROM MEDICALPERSON WHERE MEDICALPERSON_ID = ?", Integer.valueOf(id)) == 1;
			}
			if (id == null || id.trim().isEmpty()) {
				String guid = UUID.randomUUID().toString();
				dao.updateQuery("INSERT INTO MEDICALPERSON (GUID, BSNR) VALUES (?, ?)", guid, bsnr);
				id = findIdByGuid(guid);
				doctor.setMedicalpersonId(id);
			}
			int personId = Integer.parseInt(id.trim());
			boolean saved = dao.updateQuery("UPDATE MEDICALPERSON SET TITLE = ?, FIRSTNAME = ?, LASTNAME = ?, ADDITIONALNAME = ?, "
					+ "TOKEN = ?, GENDER = ?, ENTRY_DATE = ?, EXIT_DATE = ?, PHYSICIAN_ID_AIS = ? WHERE MEDICALPERSON_ID = ?",
					DalPractice.text(doctor.getTitle()), DalPractice.text(doctor.getFirstname()),
					DalPractice.text(doctor.getLastname()), DalPractice.text(doctor.getAdditonalname()),
					DalPractice.text(doctor.getToken()), doctor.getGender(), DalPractice.text(doctor.getEntryDate()),
					DalPractice.text(doctor.getExitDate()), DalPractice.text(doctor.getPhysicianIdAis()), personId) == 1;
			dao.updateQuery("DELETE FROM MEDICALPERSON_LANR WHERE MEDICALPERSON_ID = ?", personId);
			int position = 0;
			for (String lanr : doctor.getLanrs()) {
				if (lanr != null && !lanr.trim().isEmpty()) {
					dao.updateQuery("INSERT INTO MEDICALPERSON_LANR (MEDICALPERSON_ID, SORT_NO, LANR) VALUES (?, ?, ?)", personId,
							position++, lanr.trim());
				}
			}
			return saved;
		} catch (DaoException | NumberFormatException e) {
			Logger.getInstance().error(this, "Could not save doctor", e);
			return false;
		}
	}

	/**
	 * Liest die letzte sichtbare Dokumentation des Patienten im Modul (nach Anlagedatum) aus den
	 * Dokumentationstabellen.
	 *
	 * @param patientId interne Patientennummer
	 * @param module Modulnummer
	 * @return LANR, Datenannahmestelle, Anlagedatum (TT.MM.JJJJ), Dokumentationsart und
	 *         Versanddatum (TT.MM.JJJJ); fünf leere Texte ohne Dokumentation
	 */
	public String[] DoctorDal_getLastDocumentation(String patientId, int module) {
		String[] result = { "", "", "", "", "" };
		if (patientId == null || !patientId.trim().matches("\\d+")) {
			return result;
		}
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT d.LANR, m.DATAPOINT, m.CREATED, m.DOC_TYPE, m.DISPATCHED FROM DOCUMENTATION d "
					+ "JOIN DOCUMENTATION_MODULE m ON m.DOCUMENT_ID = d.DOCUMENT_ID WHERE d.PATIENT_ID = ? AND m.MODULE_NR = ? "
					+ "ORDER BY m.CREATED DESC, d.CREATED DESC FETCH FIRST 1 ROWS ONLY", Integer.valueOf(patientId.trim()), module);
			if (rs.next()) {
				SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
				result[0] = DalPractice.text(rs.getString(1));
				result[1] = DalPractice.text(rs.getString(2));
				result[2] = rs.getDate(3) == null ? "" : format.format(rs.getDate(3));
				result[3] = DalPractice.text(rs.getString(4));
				result[4] = rs.getDate(5) == null ? "" : format.format(rs.getDate(5));
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read last documentation of " + patientId, e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	/**
	 * Die Fachgruppe steht in den Stellen 8 und 9 der LANR.
	 */
	private static String getDepartment(String lanr) {
		return lanr.length() >= 9 ? lanr.substring(7, 9) : "";
	}

	private DtoDoctorShow readDoctor(String sql, Object... params) {
		DtoDoctorShow doctor = null;
		ResultSet rs = null;
		try {
			rs = dao.getQuery(sql, params);
			if (rs.next()) {
				doctor = new DtoDoctorShow();
				doctor.setMedicalpersonId(rs.getString("MEDICALPERSON_ID"));
				doctor.setTitle(rs.getString("TITLE"));
				doctor.setFirstname(rs.getString("FIRSTNAME"));
				doctor.setLastname(rs.getString("LASTNAME"));
				doctor.setAdditonalname(rs.getString("ADDITIONALNAME"));
				doctor.setToken(rs.getString("TOKEN"));
				doctor.setGender(rs.getString("GENDER"));
				doctor.setEntryDate(rs.getString("ENTRY_DATE"));
				doctor.setExitDate(rs.getString("EXIT_DATE"));
				doctor.setPhysicianIdAis(rs.getString("PHYSICIAN_ID_AIS"));
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read doctor", e);
		} finally {
			dao.closeDaoSession(rs);
		}
		if (doctor != null) {
			doctor.getLanrs().addAll(readLanrs(Integer.parseInt(doctor.getMedicalpersonId())));
			while (doctor.getLanrs().size() < LANR_FIELDS) {
				doctor.getLanrs().add("");
			}
		}
		return doctor;
	}

	private ArrayList<String> readLanrs(int personId) {
		ArrayList<String> result = new ArrayList<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT LANR FROM MEDICALPERSON_LANR WHERE MEDICALPERSON_ID = ? ORDER BY SORT_NO", personId);
			while (rs.next()) {
				result.add(rs.getString(1));
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read lanrs of " + personId, e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result;
	}

	private String findId(String bsnr, String lanr) {
		return findString("SELECT m.MEDICALPERSON_ID FROM MEDICALPERSON m JOIN MEDICALPERSON_LANR l "
				+ "ON l.MEDICALPERSON_ID = m.MEDICALPERSON_ID WHERE m.BSNR = ? AND l.LANR = ?", bsnr, lanr);
	}

	private String findIdByGuid(String guid) {
		return findString("SELECT MEDICALPERSON_ID FROM MEDICALPERSON WHERE GUID = ?", guid);
	}

	private String findString(String sql, Object... params) {
		ResultSet rs = null;
		try {
			rs = dao.getQuery(sql, params);
			return rs.next() ? rs.getString(1) : null;
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read: " + sql, e);
			return null;
		} finally {
			dao.closeDaoSession(rs);
		}
	}
}
