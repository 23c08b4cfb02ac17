package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalStatistic;
import com.cg.cgsw.communication.praxisTimer.PraxisTimerWrapper;
import com.cg.cgsw.dmp.objectcollection.dto.DtoAppointment;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTimerTreatmentModul;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.LocalDate;

/**
 * Anbindung des Terminplaners an die Recall-Liste: die Zuordnung seiner Leistungen zu den
 * DMP-Modulen und die DMP-Termine der Patienten.
 */
public class PraxisTimerService {

	private final DalStatistic dalStatistic = new DalStatistic();

	/**
	 * @return true, wenn der installierte Terminplaner DMP-Termine unterstützt
	 */
	public boolean supportsDMP() {
		return new PraxisTimerWrapper().supportsDMP();
	}

	/**
	 * @return die Leistungen des Terminplaners, die dem Modul zugeordnet sind
	 */
	public List<DtoTimerTreatmentModul> getPraxisTimerTreatment2DMPModul(EDmpModule module) {
		return dalStatistic.StatisticDal_getTreatments(module);
	}

	/**
	 * Ersetzt die Leistungen, die dem Modul zugeordnet sind.
	 */
	public boolean updatePraxisTimerTreatment2DMPModul(EDmpModule module, List<DtoTimerTreatmentModul> treatments) {
		return dalStatistic.StatisticDal_updateTreatments(module, treatments);
	}

	/**
	 * @param recallList die Zeilen der Recall-Liste
	 * @param from       Beginn der Suche
	 * @param to         Ende der Suche
	 * @return die DMP-Termine (Termine des Terminplaners, deren Leistung einem Modul zugeordnet ist) der Patienten
	 *         der Recall-Liste im Zeitraum, nach Datum
	 */
	public List<DtoAppointment> holeRecallListe(ArrayList<DtoDocumentationStatistic> recallList, Date from, Date to) {
		Set<Integer> patients = new HashSet<Integer>();
		for (DtoDocumentationStatistic documentation : recallList) {
			Integer timerId = getTimerPatientId(documentation);
			if (timerId != null) {
				patients.add(timerId);
			}
		}
		Map<String, List<EDmpModule>> modulesByTreatment = new HashMap<String, List<EDmpModule>>();
		for (EDmpModule module : EDmpModule.values()) {
			for (DtoTimerTreatmentModul treatment : dalStatistic.StatisticDal_getTreatments(module)) {
				modulesByTreatment.computeIfAbsent(treatment.getTreatmentName(), name -> new ArrayList<EDmpModule>()).add(module);
			}
		}
		List<DtoAppointment> result = new ArrayList<DtoAppointment>();
		for (DtoAppointment appointment : new PraxisTimerWrapper().getDmpAppointments(from, to, modulesByTreatment)) {
			if (patients.contains(appointment.getTimerIdPatient())) {
				result.add(appointment);
			}
		}
		return result;
	}

	/**
	 * Setzt zu jeder Zeile den ersten Termin ab dem Stichtag, den der Patient für das Modul der
	 * Zeile hat; ohne Termin bleibt er leer.
	 *
	 * @param recallList   die Zeilen der Recall-Liste
	 * @param appointments die gefundenen Termine, nach Datum
	 * @param startDate    Stichtag
	 */
	public void assignFoundDatesToRecallList(ArrayList<DtoDocumentationStatistic> recallList, List<DtoAppointment> appointments,
			Date startDate) {
		LocalDate start = new LocalDate(startDate);
		for (DtoDocumentationStatistic documentation : recallList) {
			Integer timerId = getTimerPatientId(documentation);
			EDmpModule module = ModuleMapping.map(documentation.getDmpModul());
			DtoAppointment found = null;
			for (DtoAppointment appointment : appointments) {
				if (timerId != null && appointment.getTimerIdPatient() == timerId && appointment.getDmpModule() == module
						&& !appointment.getDatum().isBefore(start) && (found == null || appointment.getDatum().isBefore(found.getDatum()))) {
					found = appointment;
				}
			}
			documentation.setPraxisTimerAppointment(found);
		}
	}

	/**
	 * @return die Patientennummer im Terminplaner: die Nummer im AIS, sonst die interne Nummer;
	 *         null, wenn sie keine Zahl ist
	 */
	private static Integer getTimerPatientId(DtoDocumentationStatistic documentation) {
		String id = documentation.getPatientIdAis() != null && !documentation.getPatientIdAis().isEmpty() ? documentation.getPatientIdAis()
				: documentation.getPatientId();
		try {
			return Integer.valueOf(id.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return null;
		}
	}
}
