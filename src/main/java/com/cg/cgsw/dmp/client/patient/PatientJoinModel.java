package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientAfterJoin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;

/**
 * Thin layer over IPatientService for the join dialog. Every method delegates one call and adds no
 * logic of its own.
 */
public class PatientJoinModel {

    /**
     * Each model builds its own PatientService; nothing here shares or reuses a service instance.
     */
    private IPatientService service = new PatientService();

    /**
     * Liefert die Daten eines Patienten zur angegebenen Patientennummer
     * @param patientnr String
     * @return DtoPatientShow
     */
    public DtoPatientShow searchPatientData(String patientnr) {
        return service.getPatientData(patientnr, false);
    }

    /**
     * Führt zwei bereits im System vorhandene Patienten zusammen.
     * @param id1 String
     * @param id2 String
     * @return DtoPatientAfterJoin
     * @throws DalException
     */
    public DtoPatientAfterJoin joinPatient(String id1, String id2) throws DalException {
        // A DalException from the service reaches the caller unchanged. The two search methods
        // declare none.
        return service.joinExistPatient(id1, id2);
    }

    /**
     * Führt einen vorhandenen Patienten mit einem neuen Patienten zusammen.
     * @param id1 String
     * @param patient Patient
     * 				welcher neu Erfasst wurde.
     * @return DtoPatientAfterJoin
     * @throws DalException
     */
    public DtoPatientAfterJoin joinNewPatient(String id1, DtoPatientShow patient) throws DalException {
        return service.joinNewPatient(id1, patient);
    }

    /**
     * Sucht nach Patienten, welche mit den Suchkriterien übereinstimmen
     * @param search String
     * @return DtoPatientShow[]
     */
    public DtoPatientShow[] searchPatient(String search) {
        return service.searchPatientForJoin(search);
    }
}
