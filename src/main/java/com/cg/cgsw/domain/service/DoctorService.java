package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalDoctor;
import com.cg.cgsw.addon.dal.DalPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;
import com.cg.cgsw.domain.service.api.IMedicalPersonService;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Arztverwaltung über {@link DalDoctor}; die Ärzte gehören zur angemeldeten Praxis.
 */
public class DoctorService implements IMedicalPersonService {

	private final DalDoctor dalDoctor = new DalDoctor();

	@Override
	public String[] getDoctorNameList() {
		ArrayList<String> result = new ArrayList<>();
		for (DtoDoctorList doctor : getListMedicalPerson()) {
			for (String lanr : doctor.getLanr()) {
				result.add(lanr + " - " + doctor.getFirstname().trim() + " " + doctor.getLastname().trim());
			}
		}
		return result.toArray(new String[0]);
	}

	@Override
	public Collection<DtoDoctorList> getListMedicalPerson() {
		return dalDoctor.DoctorDal_getDoctors(getBsnr());
	}

	@Override
	public boolean saveDoctorData(DtoDoctorShow doctor, boolean create, boolean delete) {
		return dalDoctor.DoctorDal_saveDoctor(getBsnr(), doctor, delete);
	}

	@Override
	public DtoDoctorShow showDoctorData(String id) {
		return dalDoctor.DoctorDal_getDoctor(id);
	}

	@Override
	public String[] getLastDoctor(String patientId, int module) {
		return dalDoctor.DoctorDal_getLastDocumentation(patientId, module);
	}

	/**
	 * @param guid GUID des Arztes, wie ihn die Dokumentation führt
	 * @return der Arzt, null wenn es ihn nicht gibt
	 */
	public DtoDoctorShow showDoctorDataByGuid(String guid) {
		return dalDoctor.DoctorDal_getDoctorByGuid(guid);
	}

	/**
	 * @param lanr lebenslange Arztnummer
	 * @param bsnr Betriebsstättennummer
	 * @return der Arzt der Praxis mit dieser LANR, null wenn es keinen gibt
	 */
	public DtoDoctorShow findDoctor(String lanr, String bsnr) {
		return dalDoctor.DoctorDal_findDoctor(lanr, bsnr);
	}

	private static String getBsnr() {
		return new DalPractice().PracticeDal_getCurrentBsnr();
	}
}
