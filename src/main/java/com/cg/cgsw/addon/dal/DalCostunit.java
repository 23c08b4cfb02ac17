package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.utilities.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.TreeSet;

/**
 * Datenzugriff auf die Kostenträger und Kostenträgergruppen (Tabellen COSTUNIT und
 * COSTUNIT_GROUP aus practice.sql).
 */
public class DalCostunit {

	private final DaoHandler dao = new DaoHandler("ADDON_CORE");

	/**
	 * @param insurance der neue Kostenträger
	 * @return true bei Erfolg, false auch wenn die IK schon gespeichert ist
	 */
	public boolean CostunitDal_createCostunit(DtoKbvInsuranceShow insurance) {
		try {
			return dao.updateQuery("INSERT INTO COSTUNIT (IK, VKNR, NAME, OFFICE, COSTUNIT_GROUP, KIND, IK_VALID_FROM, IK_VALID_UPTO, "
					+ "VKNR_VALID_FROM, VKNR_VALID_UPTO, PRIMARY_COSTUNIT) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					insurance.getIk().trim(), DalPractice.text(insurance.getVknr()), DalPractice.text(insurance.getName()),
					DalPractice.text(insurance.getOffice()), DalPractice.text(insurance.getCostUnitGroup()),
					DalPractice.text(insurance.getKind()), DalPractice.text(insurance.getIkValidFrom()),
					DalPractice.text(insurance.getIkValidUpto()), DalPractice.text(insurance.getVknrValidFrom()),
					DalPractice.text(insurance.getVknrValidUpto()), DalPractice.flag(insurance.isPrimaryCostUnit())) == 1;
		} catch (DaoException e) {
			Logger.getInstance().error(this, "Could not create cost unit " + insurance.getIk(), e);
			return false;
		}
	}

	/**
	 * @param ik Institutionskennzeichen
	 * @return der Kostenträger, null wenn es ihn nicht gibt
	 */
	public DtoKbvInsuranceShow CostunitDal_getCostunit(String ik) {
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT IK, VKNR, NAME, OFFICE, COSTUNIT_GROUP, KIND, IK_VALID_FROM, IK_VALID_UPTO, VKNR_VALID_FROM, "
					+ "VKNR_VALID_UPTO, PRIMARY_COSTUNIT FROM COSTUNIT WHERE IK = ?", ik == null ? "" : ik.trim());
			if (!rs.next()) {
				return null;
			}
			DtoKbvInsuranceShow insurance = new DtoKbvInsuranceShow();
			insurance.setIk(rs.getString(1));
			insurance.setVknr(rs.getString(2));
			insurance.setName(rs.getString(3));
			insurance.setOffice(rs.getString(4));
			insurance.setCostUnitGroup(rs.getString(5));
			insurance.setKind(rs.getString(6));
			insurance.setIkValidFrom(rs.getString(7));
			insurance.setIkValidUpto(rs.getString(8));
			insurance.setVknrValidFrom(rs.getString(9));
			insurance.setVknrValidUpto(rs.getString(10));
			insurance.setPrimaryCostUnit(rs.getInt(11) == 1);
			return insurance;
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read cost unit " + ik, e);
			return null;
		} finally {
			dao.closeDaoSession(rs);
		}
	}

	/**
	 * @param vknr VKNR der Kostenträger
	 * @param office die neue Geschäftsstelle
	 * @return true, wenn ein Kostenträger mit dieser VKNR geändert wurde
	 */
	public boolean CostunitDal_updateOffice(String vknr, String office) {
		try {
			return dao.updateQuery("UPDATE COSTUNIT SET OFFICE = ? WHERE VKNR = ?", DalPractice.text(office), vknr.trim()) > 0;
		} catch (DaoException e) {
			Logger.getInstance().error(this, "Could not update office of " + vknr, e);
			return false;
		}
	}

	/**
	 * @return die Kostenträgergruppen, sortiert und ohne Doppelte, einschließlich der Gruppen, die
	 *         nur bei Kostenträgern stehen
	 */
	public String[] CostunitDal_getCostunitGroups() {
		TreeSet<String> result = new TreeSet<>();
		ResultSet rs = null;
		try {
			rs = dao.getQuery("SELECT NAME FROM COSTUNIT_GROUP UNION SELECT COSTUNIT_GROUP FROM COSTUNIT WHERE COSTUNIT_GROUP <> ''");
			while (rs.next()) {
				result.add(rs.getString(1));
			}
		} catch (DaoException | SQLException e) {
			Logger.getInstance().error(this, "Could not read cost unit groups", e);
		} finally {
			dao.closeDaoSession(rs);
		}
		return result.toArray(new String[0]);
	}
}
