/*
 * Handles program start: it checks a login coming from an AIS against the stored practices and
 * doctors, records which AIS is the installation partner, and runs the database update. A login
 * needs an existing practice and at least one stored LANR of the doctor, and only then sets the
 * session BSNR. Failures are reported as DalException with a specific error code.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalDatabaseVersion;
import com.cg.cgsw.addon.dal.DalDoctor;
import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.addon.dal.DalPractice;
import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EAis;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EInstallationTypePartner;
import com.cg.cgsw.domain.service.api.IStartupService;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.IOException;

/**
 * Start des Programms: Anmeldung aus der BDT-Datei, Installationspartner, Datenbankupdate.
 */
public class StartupService implements IStartupService {

	private final DalSystem dalSystem = new DalSystem();

	@Override
	public void User_loginAis(final DtoPracticeShow practice, final DtoDoctorShow doctor, final EAis ais)
			throws DalException {
		final String bsnr = practice.getNumber();
		// A null BSNR, or one without a stored practice, fails before any doctor lookup.
		if (bsnr == null || new DalPractice().PracticeDal_getPractice(bsnr) == null) {
			throw new DalException(this, DalException.EDalError.LOGIN_PRACTICE);
		}
		final DalDoctor dalDoctor = new DalDoctor();
		boolean doctorFound = false;
		// Any single LANR that is non-blank and, once trimmed, is stored for this practice is
		// enough. For example, LANRs [" ", "123"] succeed if "123" is stored.
		for (final String lanr : doctor.getLanrs()) {
			if (lanr != null && !lanr.trim().isEmpty() && dalDoctor.DoctorDal_isLanrSaved(bsnr, lanr.trim())) {
				doctorFound = true;
				break;
			}
		}
		if (!doctorFound) {
			throw new DalException(this, DalException.EDalError.LOGIN_MEDICALPERSON);
		}
		DtoStartParameter.setSessionBSNR(bsnr);
		Logger.getInstance().info(this, "Anmeldung aus " + ais + ": Praxis " + bsnr + ", LANR " + doctor.getLanrs());
	}

	/**
	 * Ein AIS, das Installationspartner ist, wird unter seinem Namen gespeichert, jedes andere als
	 * DMP.
	 */
	@Override
	public boolean SystemDal_setInstalltypePartner(final EAis ais) {
		EInstallationTypePartner partner = EInstallationTypePartner.DMP;
		for (final EInstallationTypePartner value : EInstallationTypePartner.values()) {
			// Matching is by constant name. UNKNOWN is never stored even if an AIS has that name,
			// and an AIS without a matching constant is stored as DMP.
			if (value.name().equals(ais.name()) && value != EInstallationTypePartner.UNKNOWN) {
				partner = value;
			}
		}
		return dalSystem.SystemDal_setSetting(DalSystem.INSTALLTYPE_PARTNER, partner.name());
	}

	@Override
	public EInstallationTypePartner systemDal_getInstallationTypePartner() {
		// An unset or unrecognized stored name maps to UNKNOWN, because name().equals(null) is
		// false.
		final String partner = dalSystem.SystemDal_getSetting(DalSystem.INSTALLTYPE_PARTNER);
		for (final EInstallationTypePartner value : EInstallationTypePartner.values()) {
			if (value.name().equals(partner)) {
				return value;
			}
		}
		return EInstallationTypePartner.UNKNOWN;
	}

	@Override
	public void updateDatabase() throws IOException, DalException {
		try {
			new DalDatabaseVersion().updateDatabase();
		} catch (final DaoException e) {
			// DaoException is wrapped, so callers see a DalException with the DATABASE code,
			// besides any IOException passed through.
			throw new DalException(this, DalException.EDalError.DATABASE, e);
		}
	}
}
