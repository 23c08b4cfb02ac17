package com.cg.cgsw.domain.cgmAssist;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.utilities.logger.Logger;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.ConnectorException;
import com.compugroup.docportal.jdpconnect.IConnector;

/**
 * Datenschutzfunktionen, die der Assist-Dienst beim Programm aufrufen kann: Löscht das AIS die Daten
 * eines Patienten, werden auch seine Daten in diesem Programm entfernt.
 */
public class CgmAssistDataProtectionFunctions {

	private static CgmAssistDataProtectionFunctions instance;

	private final IConnector cgmAssist;

	private CgmAssistDataProtectionFunctions(final IConnector cgmAssist) {
		this.cgmAssist = cgmAssist;
	}

	/**
	 * @param cgmAssist die Verbindung, bei der die Funktionen angemeldet werden
	 */
	public static synchronized CgmAssistDataProtectionFunctions getInstance(final IConnector cgmAssist) {
		if (instance == null || instance.cgmAssist != cgmAssist) {
			instance = new CgmAssistDataProtectionFunctions(cgmAssist);
		}
		return instance;
	}

	/**
	 * Meldet die Datenschutzfunktionen beim Assist-Dienst an.
	 *
	 * @throws ConnectorException ohne Verbindung oder wenn eine Funktion schon angemeldet ist
	 */
	public void addHostfunctions() throws ConnectorException, NoSuchMethodException {
		CgmAssistBasicFunctions.addHostfunction(cgmAssist, this, "dmpDeletePatientData");
	}

	/**
	 * Host-Funktion: entfernt den Patient mit der Patientennummer "patientid" im AIS. Die Antwort
	 * "deleted" ist "true", wenn er entfernt wurde.
	 */
	public MultiHashMap<String, Object> dmpDeletePatientData(final MultiHashMap<String, Object> params) {
		final MultiHashMap<String, Object> answer = new MultiHashMap<String, Object>();
		final DtoPatientShow patient = CgmAssistBasicFunctions.findPatient(params);
		boolean deleted = false;
		if (patient != null) {
			final IPatientService patientService = new PatientService();
			deleted = patientService.patientRemove(patient.getPatientId());
			Logger.getInstance().info(this, "Datenschutz: Patient " + patient.getPatientId()
					+ (deleted ? " entfernt" : " nicht entfernt"));
		}
		answer.put("deleted", String.valueOf(deleted));
		return answer;
	}
}
