package com.cg.cgsw.domain.cgmAssist;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.ConnectorException;
import com.compugroup.docportal.jdpconnect.IConnector;

/**
 * Recall-Funktionen, die der Assist-Dienst beim Programm aufrufen kann: die noch offenen
 * Dokumentationen eines Patienten, an die das AIS erinnert.
 */
public class CgmAssistRecallFunctions {

	private static CgmAssistRecallFunctions instance;

	private final IConnector cgmAssist;

	private CgmAssistRecallFunctions(final IConnector cgmAssist) {
		this.cgmAssist = cgmAssist;
	}

	/**
	 * @param cgmAssist die Verbindung, bei der die Funktionen angemeldet werden
	 */
	public static synchronized CgmAssistRecallFunctions getInstance(final IConnector cgmAssist) {
		if (instance == null || instance.cgmAssist != cgmAssist) {
			instance = new CgmAssistRecallFunctions(cgmAssist);
		}
		return instance;
	}

	/**
	 * Meldet die Recall-Funktionen beim Assist-Dienst an.
	 *
	 * @throws ConnectorException ohne Verbindung oder wenn eine Funktion schon angemeldet ist
	 */
	public void addHostfunctions() throws ConnectorException, NoSuchMethodException {
		CgmAssistBasicFunctions.addHostfunction(cgmAssist, this, "dmpGetOpenDocumentations");
	}

	/**
	 * Host-Funktion: je nicht abgeschlossene Dokumentation des Patienten "patientid" (Nummer im AIS)
	 * ein Teil mit "documentid", "casenumber", "module", "type", "doctor", "created" und "state".
	 */
	public MultiHashMap<String, Object> dmpGetOpenDocumentations(final MultiHashMap<String, Object> params) {
		final MultiHashMap<String, Object> answer = new MultiHashMap<String, Object>();
		final DtoPatientShow patient = CgmAssistBasicFunctions.findPatient(params);
		int partNumber = 0;
		if (patient != null) {
			final IStatisticService statisticService = new StatisticService();
			final DtoDocumentationShort[] documentations = statisticService.getNotCompletedListByPatient(patient.getPatientId());
			for (final DtoDocumentationShort documentation : documentations == null ? new DtoDocumentationShort[0] : documentations) {
				final MultiHashMap<String, Object> part = new MultiHashMap<String, Object>();
				part.put("documentid", documentation.getDocumentId());
				part.put("casenumber", documentation.getCaseNumber());
				part.put("module", documentation.getModuleString());
				part.put("type", documentation.getDocumentationType());
				part.put("doctor", documentation.getDoctor());
				part.put("created", documentation.getCreated());
				part.put("state", documentation.getDocumentationState());
				answer.put("part" + (++partNumber), part);
			}
		}
		answer.put("partcount", String.valueOf(partNumber));
		return answer;
	}
}
