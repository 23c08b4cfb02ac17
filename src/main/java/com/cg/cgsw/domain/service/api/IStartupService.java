package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EAis;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EInstallationTypePartner;

import java.io.IOException;

/**
 * Start des Programms: Anmeldung aus der BDT-Datei, Installationspartner, Datenbankupdate.
 */
public interface IStartupService {

	/**
	 * Meldet Praxis und Arzt aus der BDT-Datei an; die Praxis wird die der Sitzung.
	 *
	 * @param practice Praxis aus der BDT-Datei
	 * @param doctor Arzt aus der BDT-Datei
	 * @param ais das aufrufende AIS
	 * @throws DalException LOGIN_PRACTICE, wenn die Praxis nicht angelegt ist; LOGIN_MEDICALPERSON,
	 *             wenn kein Arzt der Praxis eine der LANR des Arztes hat
	 */
	void User_loginAis(DtoPracticeShow practice, DtoDoctorShow doctor, EAis ais) throws DalException;

	/**
	 * @param ais das AIS, über das das Programm gestartet wird
	 * @return true, wenn gespeichert
	 */
	boolean SystemDal_setInstalltypePartner(EAis ais);

	/** @return der gespeicherte Installationspartner, UNKNOWN wenn keiner gespeichert ist */
	EInstallationTypePartner systemDal_getInstallationTypePartner();

	/**
	 * Hebt die Datenbank auf die Version des Programms.
	 *
	 * @throws IOException wenn ein Updateskript nicht lesbar ist
	 * @throws DalException wenn eine Anweisung scheitert
	 */
	void updateDatabase() throws IOException, DalException;
}
