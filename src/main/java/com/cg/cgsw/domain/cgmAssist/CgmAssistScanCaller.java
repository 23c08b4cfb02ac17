package com.cg.cgsw.domain.cgmAssist;

import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.communication.cgmAssist.DPReturnCodeResolver;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.utilities.logger.Logger;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.IConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Fragt über den Assist-Dienst die medizinischen Daten eines Patienten im AIS ab und meldet sie dem
 * Beobachter als Liste von {@link MedicalData}.
 */
public class CgmAssistScanCaller extends Observable {

	private static final String PLUGIN = "medicaldata";
	private static final String FUNCTION = "scanpatient";

	/**
	 * Startet die Abfrage; die Antwort erhält der Beobachter im Event-Dispatch-Thread. Ohne
	 * Verbindung zum Assist-Dienst geschieht nichts.
	 *
	 * @param observer erhält die Liste der medizinischen Daten
	 * @param patientAisId Patientennummer im AIS
	 */
	public void scanPatient(final Observer observer, final String patientAisId) {
		final IConnector cgmAssist = CgmAssistConnector.getInstance().getCgmAssist();
		if (cgmAssist == null || patientAisId == null || patientAisId.isEmpty()) {
			return;
		}
		addObserver(observer);
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("patientid", patientAisId);
		params.put("hostid", DtoStartParameter.getHostIdAis());
		cgmAssist.getCustomfunctionApi().callCustomfunction((answer, err, callid) -> {
			if (err != DPReturnCodeResolver.OK) {
				Logger.getInstance().error(this,
						"Medizinische Daten nicht abgefragt: " + DPReturnCodeResolver.resolveDpReturnCode(err));
				return;
			}
			final ArrayList<MedicalData> medicalData = toMedicalData(answer);
			SwingUtilities.invokeLater(() -> {
				setChanged();
				notifyObservers(medicalData);
			});
		}, PLUGIN, FUNCTION, params, null, new StringBuffer("dmp"));
	}

	/**
	 * Jeder Teil der Antwort ist ein Eintrag mit "date", "type" und "text".
	 */
	@SuppressWarnings("unchecked")
	private static ArrayList<MedicalData> toMedicalData(final MultiHashMap<String, Object> answer) {
		final ArrayList<MedicalData> medicalData = new ArrayList<MedicalData>();
		for (final String key : answer.keySet()) {
			if (answer.get(key) instanceof MultiHashMap) {
				final MultiHashMap<String, Object> part = (MultiHashMap<String, Object>) answer.get(key);
				if (part.get("type") != null) {
					medicalData.add(MedicalData.builder()
							.date(text(part.get("date")))
							.type(text(part.get("type")))
							.text(text(part.get("text")))
							.build());
				}
			}
		}
		return medicalData;
	}

	private static String text(final Object value) {
		return value == null ? "" : value.toString();
	}
}
