package com.cg.cgsw.domain.cgmAssist;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.ConnectorException;
import com.compugroup.docportal.jdpconnect.IConnector;

/**
 * Grundfunktionen, die der Assist-Dienst beim Programm aufrufen kann: die DMP eines Patienten.
 * <p>
 * Eine Host-Funktion erhält die Parameter des Aufrufs, den Patienten als "patientid"
 * (Patientennummer im AIS), und antwortet mit Teilen "part1", "part2" ... und ihrer Anzahl
 * "partcount".
 */
public class CgmAssistBasicFunctions {

	private static CgmAssistBasicFunctions instance;

	private final IConnector cgmAssist;

	private CgmAssistBasicFunctions(final IConnector cgmAssist) {
		this.cgmAssist = cgmAssist;
	}

	/**
	 * @param cgmAssist die Verbindung, bei der die Funktionen angemeldet werden
	 */
	public static synchronized CgmAssistBasicFunctions getInstance(final IConnector cgmAssist) {
		if (instance == null || instance.cgmAssist != cgmAssist) {
			instance = new CgmAssistBasicFunctions(cgmAssist);
		}
		return instance;
	}

	/**
	 * Meldet die Grundfunktionen beim Assist-Dienst an.
	 *
	 * @throws ConnectorException ohne Verbindung oder wenn eine Funktion schon angemeldet ist
	 */
	public void addHostfunctions() throws ConnectorException, NoSuchMethodException {
		addHostfunction(cgmAssist, this, "dmpGetPatientDmps");
	}

	/**
	 * @return die Patientennummer im AIS des Patienten der Dokumentation, "" wenn der Patient nicht
	 *         bekannt ist
	 */
	public static String getPatientAisId(final DtoDocumentation dtoDocumentation) {
		final IPatientService patientService = new PatientService();
		final DtoPatientShow patient = patientService.getPatientByUUID(dtoDocumentation.getPatientGuid());
		return patient == null ? "" : patient.getPatientAisId();
	}

	/**
	 * Host-Funktion: je DMP des Patienten ein Teil mit "module", "casenr", "doctor", "sdda" und
	 * "created"; ein unbekannter Patient hat keine Teile.
	 */
	public MultiHashMap<String, Object> dmpGetPatientDmps(final MultiHashMap<String, Object> params) {
		final MultiHashMap<String, Object> answer = new MultiHashMap<String, Object>();
		final DtoPatientShow patient = findPatient(params);
		int partNumber = 0;
		if (patient != null) {
			for (final DtoPatientShow.DtoPatientShowDmp dmp : patient.getDmpList()) {
				final MultiHashMap<String, Object> part = new MultiHashMap<String, Object>();
				part.put("module", dmp.getModule());
				part.put("casenr", dmp.getCasenr());
				part.put("doctor", dmp.getDoctor());
				part.put("sdda", dmp.getSdda());
				part.put("created", dmp.getCreated());
				answer.put("part" + (++partNumber), part);
			}
		}
		answer.put("partcount", String.valueOf(partNumber));
		return answer;
	}

	/**
	 * @return der Patient mit der Patientennummer "patientid" im AIS, null wenn es ihn nicht gibt
	 */
	static DtoPatientShow findPatient(final MultiHashMap<String, Object> params) {
		final Object patientAisId = params.get("patientid");
		if (patientAisId == null || patientAisId.toString().isEmpty()) {
			return null;
		}
		final IPatientService patientService = new PatientService();
		return patientService.getPatientData(patientAisId.toString(), true);
	}

	/**
	 * Meldet die gleichnamige Methode des Ziels als Host-Funktion an.
	 */
	static void addHostfunction(final IConnector cgmAssist, final Object target, final String function)
			throws ConnectorException, NoSuchMethodException {
		if (cgmAssist == null) {
			throw new ConnectorException("Keine Verbindung zum Assist-Dienst, Host-Funktion " + function + " nicht angemeldet");
		}
		cgmAssist.addHostfunction(function, target, target.getClass().getMethod(function, MultiHashMap.class));
	}
}
