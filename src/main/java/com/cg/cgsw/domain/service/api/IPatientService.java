package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationHistory;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiInsuranceFund;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPatientData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoInsuranceHistory;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientAfterJoin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientInactive;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPrintEWE;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSerialLetter;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;

import java.util.Collection;
import java.util.List;

/**
 * Patientenverwaltung: Anlegen, Bearbeiten, Suchen, Aktivieren und Deaktivieren, Entfernen und
 * Zusammenführen von Patienten, ihre Versichertendaten und Kostenträger.
 */
public interface IPatientService {

	/**
	 * Speichert einen Patienten. Beim Anlegen wird geprüft, ob es schon einen Patienten mit
	 * derselben Versichertennummer oder demselben Namen und Geburtsdatum gibt.
	 *
	 * @param patient Patientendaten; beim Anlegen mit der neuen internen Nummer
	 * @param create true: der Patient wird angelegt
	 * @param delete true: der Patient wird entfernt
	 * @return true, wenn gespeichert
	 * @throws DalException PATIENT_INCURANCENR_EXIST bzw. PATIENT_NAME_EXIST mit den vorhandenen
	 *             Patienten als Inhalt, oder bei einem Datenbankfehler
	 */
	boolean savePatientData(DtoPatientShow patient, boolean create, boolean delete) throws DalException;

	/**
	 * Wie {@link #savePatientData(DtoPatientShow, boolean, boolean)}; mit ignoreDuplicate wird ohne
	 * Prüfung auf vorhandene Patienten gespeichert.
	 */
	boolean savePatientData(DtoPatientShow patient, boolean ignoreDuplicate, boolean create, boolean delete)
			throws DalException;

	/**
	 * @return true, wenn die Gültigkeit gesetzt wurde
	 */
	boolean setPatientsState(String patientId, String reason, EInvalid state);

	/**
	 * @param patientId interne Nummer oder, mit isAisId, die Patientennummer im AIS
	 * @param isAisId true: patientId ist die Patientennummer im AIS
	 * @return der Patient, null wenn es ihn nicht gibt
	 */
	DtoPatientShow getPatientData(String patientId, boolean isAisId);

	DtoPatientShow getPatientByUUID(String patientUUID);

	DtoPatientInactive[] getPatientsActive();

	DtoPatientInactive[] getPatientsInactive();

	/**
	 * @return die Auswahllisten der Patientenmaske
	 */
	DtoGuiPatientData detDataForPatientDataGui();

	DtoPatientAfterJoin joinNewPatient(String patientId, DtoPatientShow patient) throws DalException;

	DtoPatientAfterJoin joinExistPatient(String patientId1, String patientId2) throws DalException;

	String getNewPatientID();

	boolean isNewAISId(String aisId);

	String suggestNewAisPatientId();

	DtoPatientShow showPatientData(String lastname, String firstname, String birthdate, String healthInsuranceId,
			String insurancePolicyNumber) throws DalException;

	List<DtoPatientShow> searchViaSecondSearchCriteria(Patient patient);

	DtoPatientForSearch[] searchPatientFirstStep(String search);

	void seachPatientSecondStep(DtoPatientForSearch patient);

	DtoPatientForSearch[] searchPatientByPatientId(String patientId);

	DtoPatientForSearch[] searchPatientForRecall(String date);

	DtoPatientShow[] searchPatientForJoin(String search);

	boolean patientRemove(String patientId);

	DtoDocumentationHistory getPatientHistory(String patientId);

	Collection<DtoInsuranceHistory> getInsuranceHistory(String patientGuid) throws DalException;

	String getInsuranceName(String ikNumber);

	String getVKNR(String ikNumber);

	DtoGuiInsuranceFund[] getInsuranceNameList(String vknrOrIk);

	/**
	 * Prüft den Kostenträger einer Karte.
	 *
	 * @return 1 gültig, 2 Kostenträgerfusion, 3 Kostenträger aufgelöst, 4 Kostenträger noch nicht
	 *         gültig, 5 IK noch nicht gültig, 6 IK unbekannt, 7 Abrechnungsbereich nicht zulässig,
	 *         8 fehlerhafte Kartendaten
	 */
	int checkKvk(String ikNumber, String insuranceKind);

	boolean correctIkAndVkNr(DtoPatientShow patient);

	DtoPrintEWE getDataForEwe(String patientId);

	DtoSerialLetter getDataForLetter(String patientId, String documentId);
}
