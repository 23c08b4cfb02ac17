/*
 * Handles patients on top of DalPatient, DalCostunit and DalDocumentation: saving with duplicate
 * checks, merging two patients into one, searches that return DtoPatientForSearch rows, the
 * documentation history with its measured values, and checks of cost units against master data.
 * Most read methods catch DalException, log it, and return null, false, an empty string, or an
 * empty or partial result; saving, joining and showPatientData pass the exception on. Every search
 * row is built by toSearch, which sets card status and age. Date strings are read through parse,
 * which turns blank or invalid text into null.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalCostunit;
import com.cg.cgsw.addon.dal.DalDocumentation;
import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.addon.dal.DalPatient;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationHistory;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationHistory.GraphValue;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiInsuranceFund;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPatientData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoInsuranceHistory;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvInsuranceShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientAfterJoin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientForSearch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientInactive;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPrintEWE;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSerialLetter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ERecordtype;
import com.cg.cgsw.dmp.objectcollection.entities.Patient;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvalid;
import com.cg.cgsw.dmp.objectcollection.mapping.PersonMapping;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Patientenverwaltung über den Datenzugriff {@link DalPatient}.
 */
public class PatientService implements IPatientService {

	/**
	 * Each service instance creates its own three data access objects, and none of them is
	 * replaced later.
	 */
	private final DalPatient dalPatient = new DalPatient();
	private final DalCostunit dalCostunit = new DalCostunit();
	private final DalDocumentation dalDocumentation = new DalDocumentation();

	@Override
	public boolean savePatientData(DtoPatientShow patient, boolean create, boolean delete) throws DalException {
		// Passes ignoreDuplicate as false, so creating through this overload always runs both
		// duplicate checks.
		return savePatientData(patient, false, create, delete);
	}

	@Override
	public boolean savePatientData(DtoPatientShow patient, boolean ignoreDuplicate, boolean create, boolean delete)
			throws DalException {
		// delete takes priority over create, and it goes through patientRemove, so a patient who
		// has documentations is not deleted and false is returned.
		if (delete) {
			return patientRemove(patient.getPatientId());
		}
		// Updates skip the duplicate checks and do not touch the patient id.
		if (!create) {
			return dalPatient.PatientDal_updatePatient(patient);
		}
		if (!ignoreDuplicate) {
			// The insurance number is checked before the name. The first non-empty match throws
			// with the found patients attached as an array, so the caller can show them and call
			// again with ignoreDuplicate set to true.
			List<DtoPatientShow> found = dalPatient.PatientDal_findByInsuranceNr("", patient.getInsurancenr(),
					patient.getPatientId());
			if (!found.isEmpty()) {
				throw new DalException(this, DalException.EDalError.PATIENT_INCURANCENR_EXIST,
						(Object) found.toArray(new DtoPatientShow[0]));
			}
			found = dalPatient.PatientDal_findByName(patient.getLastname(), patient.getFirstname(), patient.getBirthday(),
					patient.getPatientId());
			if (!found.isEmpty()) {
				throw new DalException(this, DalException.EDalError.PATIENT_NAME_EXIST,
						(Object) found.toArray(new DtoPatientShow[0]));
			}
		}
		// A new number is drawn only when the id is null or blank; an id the caller supplies is
		// kept as given.
		if (patient.getPatientId() == null || patient.getPatientId().trim().isEmpty()) {
			patient.setPatientId(String.valueOf(dalPatient.PatientDal_getNewPatientId()));
		}
		// The UUID returned by the insert is written into the caller's object, so the caller sees
		// it after this method returns.
		patient.setPatUuid(dalPatient.PatientDal_insertPatient(patient));
		return true;
	}

	@Override
	public boolean setPatientsState(String patientId, String reason, EInvalid state) {
		try {
			// A DalException gives false, the same result as a failed save, so callers cannot tell
			// the two apart.
			return dalPatient.PatientDal_setState(patientId, reason, state);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Patientenstatus nicht gespeichert: " + patientId, e);
			return false;
		}
	}

	@Override
	public DtoPatientShow getPatientData(String patientId, boolean isAisId) {
		try {
			// isAisId picks the lookup key: the number from the practice system or the internal
			// patient number.
			return isAisId ? dalPatient.PatientDal_getPatientByAisId(patientId) : dalPatient.PatientDal_getPatient(patientId);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Patient nicht gelesen: " + patientId, e);
			return null;
		}
	}

	@Override
	public DtoPatientShow getPatientByUUID(String patientUUID) {
		try {
			return dalPatient.PatientDal_getPatientByGuid(patientUUID);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Patient nicht gelesen: " + patientUUID, e);
			return null;
		}
	}

	@Override
	public DtoPatientInactive[] getPatientsActive() {
		// Active patients are those in state VALID and inactive ones those in state
		// MANUALLY_INVALID; a patient in any other state is in neither list.
		return getPatients(EInvalid.VALID);
	}

	@Override
	public DtoPatientInactive[] getPatientsInactive() {
		return getPatients(EInvalid.MANUALLY_INVALID);
	}

	private DtoPatientInactive[] getPatients(EInvalid state) {
		try {
			// A read error gives an empty array, not null.
			return dalPatient.PatientDal_getPatientsByState(state).toArray(new DtoPatientInactive[0]);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Patientenliste nicht gelesen", e);
			return new DtoPatientInactive[0];
		}
	}

	@Override
	public DtoGuiPatientData detDataForPatientDataGui() {
		DtoGuiPatientData data = new DtoGuiPatientData();
		try {
			// The lookups run in order and stop at the first failure, so the lists read before the
			// failure stay set and the later ones stay unset.
			data.setCountry(dalPatient.PatientDal_getLookup("COUNTRY"));
			data.setInsuranceState(dalPatient.PatientDal_getLookup("INSURANCE_STATE"));
			data.setInsuranceKind(dalPatient.PatientDal_getLookup("INSURANCE_KIND"));
			data.setDmpidentification(dalPatient.PatientDal_getLookup("DMP_IDENTIFICATION"));
			data.setCustompersongroup(dalPatient.PatientDal_getLookup("CUSTOM_PERSON_GROUP"));
			data.setInsuranceType(dalPatient.PatientDal_getLookup("INSURANCE_TYPE"));
		} catch (DalException e) {
			Logger.getInstance().error(this, "Auswahllisten nicht gelesen", e);
		}
		return data;
	}

	/**
	 * Übernimmt die Daten eines neu erfassten bzw. von der Karte gelesenen Patienten in einen
	 * vorhandenen. Weichen Kasse, Versichertennummer oder besondere Personengruppe ab, beginnt ein
	 * neues Versicherungsverhältnis; das bisherige bleibt in der Versichertenhistorie.
	 *
	 * @return das Ergebnis, null wenn es den vorhandenen Patienten nicht gibt
	 */
	@Override
	public DtoPatientAfterJoin joinNewPatient(String patientId, DtoPatientShow patient) throws DalException {
		DtoPatientShow existing = dalPatient.PatientDal_getPatient(patientId);
		if (existing == null) {
			return null;
		}
		// The incoming id is read before it is overwritten on the next line. A blank or
		// non-numeric id gives null, and the old id in the result then falls back to the existing
		// patient's id.
		Integer oldId = toId(patient.getPatientId());
		patient.setPatientId(existing.getPatientId());
		// A blank first visit takes the existing patient's date, so the merge does not lose it.
		if (patient.getFirstvisit() == null || patient.getFirstvisit().isEmpty()) {
			patient.setFirstvisit(existing.getFirstvisit());
		}
		// IK and person group must match exactly, while the insurance number may differ in case.
		// Any difference adds a new insurance record under the existing id and stores its UUID on
		// the incoming patient.
		if (existing.getInsuranceik().equals(patient.getInsuranceik())
				&& existing.getInsurancenr().equalsIgnoreCase(patient.getInsurancenr())
				&& existing.getCustompersongroup().equals(patient.getCustompersongroup())) {
			dalPatient.PatientDal_updatePatient(patient);
		} else {
			patient.setPatUuid(dalPatient.PatientDal_addInsurance(existing.getPatientId(), patient));
		}
		int newId = toId(existing.getPatientId());
		// For example, an incoming id "57" merged into existing "12" gives old id 57 and new id
		// 12.
		return afterJoin(oldId == null ? newId : oldId, newId);
	}

	/**
	 * Führt zwei vorhandene Patienten zusammen. Es bleibt der später erfasste (bei gleichem Datum der
	 * erste); der andere geht mit Versicherungsverhältnissen und Dokumentationen in ihm auf.
	 */
	@Override
	public DtoPatientAfterJoin joinExistPatient(String patientId1, String patientId2) throws DalException {
		// Null ids, or ids that are equal after trimming, are rejected before anything is read.
		if (patientId1 == null || patientId2 == null || patientId1.trim().equals(patientId2.trim())) {
			throw new DalException(this, DalException.EDalError.PATIENT_SAME);
		}
		DtoPatientShow first = dalPatient.PatientDal_getPatient(patientId1);
		DtoPatientShow second = dalPatient.PatientDal_getPatient(patientId2);
		if (first == null || second == null) {
			return null;
		}
		Date firstVisit = parse(first.getFirstvisit());
		Date secondVisit = parse(second.getFirstvisit());
		// The second patient is kept only when both first visits parse and the first patient's is
		// earlier. Equal, missing or unreadable dates keep the first patient.
		boolean keepSecond = firstVisit != null && secondVisit != null && firstVisit.before(secondVisit);
		DtoPatientShow keep = keepSecond ? second : first;
		DtoPatientShow remove = keepSecond ? first : second;
		// The data access layer moves the removed patient's insurance records and documentations
		// to the kept one.
		dalPatient.PatientDal_joinPatients(keep.getPatientId(), remove.getPatientId());
		return afterJoin(toId(remove.getPatientId()), toId(keep.getPatientId()));
	}

	private DtoPatientAfterJoin afterJoin(int oldId, int newId) throws DalException {
		DtoPatientAfterJoin result = new DtoPatientAfterJoin();
		result.setOldId(oldId);
		result.setNewId(newId);
		// The kept patient is read again after the merge, so the search row shows the merged
		// state.
		result.setSearchObject(toSearch(dalPatient.PatientDal_getPatient(String.valueOf(newId))));
		return result;
	}

	@Override
	public String getNewPatientID() {
		try {
			// A read error gives an empty string, not a number.
			return String.valueOf(dalPatient.PatientDal_getNewPatientId());
		} catch (DalException e) {
			Logger.getInstance().error(this, "Keine neue Patientennummer", e);
			return "";
		}
	}

	@Override
	public boolean isNewAISId(String aisId) {
		try {
			// The id is trimmed, and null is treated as the empty string. On a read error the
			// answer is false, so the id is treated as already in use.
			return !dalPatient.PatientDal_getAisIds().contains(aisId == null ? "" : aisId.trim());
		} catch (DalException e) {
			Logger.getInstance().error(this, "AIS-Nummern nicht gelesen", e);
			return false;
		}
	}

	/**
	 * @return die größte rein numerische Patientennummer im AIS plus eins, "1" ohne solche Nummer
	 */
	@Override
	public String suggestNewAisPatientId() {
		long max = 0;
		try {
			for (String aisId : dalPatient.PatientDal_getAisIds()) {
				// The pattern allows at most 18 digits, so Long.parseLong cannot overflow. For ids
				// "7", "0042" and "A1", the maximum is 42 and the suggestion is "43"; a read error
				// before the loop gives "1".
				if (aisId.matches("\\d{1,18}")) {
					max = Math.max(max, Long.parseLong(aisId));
				}
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "AIS-Nummern nicht gelesen", e);
		}
		return String.valueOf(max + 1);
	}

	/**
	 * Sucht den Patienten erst über Kasse und Versichertennummer, dann über Name und Geburtsdatum.
	 */
	@Override
	public DtoPatientShow showPatientData(String lastname, String firstname, String birthdate, String healthInsuranceId,
			String insurancePolicyNumber) throws DalException {
		// The second search runs only when the first finds nothing, and only the first hit is
		// returned. Null is passed as the id argument in both searches.
		List<DtoPatientShow> found = dalPatient.PatientDal_findByInsuranceNr(healthInsuranceId, insurancePolicyNumber, null);
		if (found.isEmpty()) {
			found = dalPatient.PatientDal_findByName(lastname, firstname, birthdate, null);
		}
		return found.isEmpty() ? null : found.get(0);
	}

	@Override
	public List<DtoPatientShow> searchViaSecondSearchCriteria(Patient patient) {
		try {
			// The search uses the card's insurance policy number together with the patient's
			// number from the practice system.
			return dalPatient.PatientDal_findBySecondCriteria(patient.getPerson().getLastname(),
					patient.getPerson().getFirstname(), patient.getPerson().getBirthdate(),
					patient.getCard().getInsurancePolicyNumber(), patient.getPatnummberais());
		} catch (DalException e) {
			Logger.getInstance().error(this, "Patientensuche fehlgeschlagen", e);
			return new ArrayList<>();
		}
	}

	/**
	 * Sucht Patienten nach einem Text: ein Datum (TT.MM.JJJJ) als Geburtsdatum, "Name, Vorname" als
	 * Anfänge der Namen, sonst als Patientennummer, Versichertennummer oder Anfang eines Namens. Ein
	 * leerer Text liefert alle Patienten.
	 */
	@Override
	public DtoPatientForSearch[] searchPatientFirstStep(String search) {
		List<DtoPatientForSearch> result = new ArrayList<>();
		try {
			// An error from search() happens before any row is added, so the result is then an
			// empty array.
			for (DtoPatientShow patient : search(search)) {
				result.add(toSearch(patient));
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Patientensuche fehlgeschlagen: " + search, e);
		}
		return result.toArray(new DtoPatientForSearch[0]);
	}

	private List<DtoPatientShow> search(String search) throws DalException {
		// The checks run in order: empty text, then the date shape, then a comma, then free text.
		// The date check tests only the shape, so "99.99.9999" is still sent as a birthday.
		String text = search == null ? "" : search.trim();
		if (text.isEmpty()) {
			return dalPatient.PatientDal_searchByName("", "", "");
		}
		if (text.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
			return dalPatient.PatientDal_searchByName("", "", text);
		}
		if (text.contains(",")) {
			// Only the first comma splits, so "A, B, C" searches for last name "A" and first name
			// "B, C".
			String[] names = text.split(",", 2);
			return dalPatient.PatientDal_searchByName(names[0].trim(), names[1].trim(), "");
		}
		return dalPatient.PatientDal_searchByText(text);
	}

	/**
	 * Ergänzt einen Treffer der Suche um die DMP des Patienten, den Kartenstatus und das Alter.
	 */
	@Override
	public void seachPatientSecondStep(DtoPatientForSearch patient) {
		try {
			// Only the DMP list, the card status and the age are copied into the caller's row;
			// when the patient no longer exists, the row is left unchanged.
			DtoPatientShow show = dalPatient.PatientDal_getPatient(patient.getPatnumber());
			if (show != null) {
				DtoPatientForSearch complete = toSearch(show);
				patient.setDmpList(complete.getDmpList());
				patient.setCardstatus(complete.getCardstatus());
				patient.setAge(complete.getAge());
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Patient nicht gelesen: " + patient.getPatnumber(), e);
		}
	}

	@Override
	public DtoPatientForSearch[] searchPatientByPatientId(String patientId) {
		DtoPatientShow patient = getPatientData(patientId, false);
		// Gives an array with zero or one element.
		return patient == null ? new DtoPatientForSearch[0] : new DtoPatientForSearch[] { toSearch(patient) };
	}

	/**
	 * @param date Tag (TT.MM.JJJJ)
	 * @return die Patienten, die an diesem Tag zur Wiedervorstellung kommen
	 */
	@Override
	public DtoPatientForSearch[] searchPatientForRecall(String date) {
		List<DtoPatientForSearch> result = new ArrayList<>();
		try {
			for (String patientId : dalPatient.PatientDal_getPatientsWithRecall(date)) {
				// Ids whose patient cannot be read as a record are skipped. An error inside the
				// loop keeps the rows already added.
				DtoPatientShow patient = dalPatient.PatientDal_getPatient(patientId);
				if (patient != null) {
					result.add(toSearch(patient));
				}
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Wiedervorstellungen nicht gelesen: " + date, e);
		}
		return result.toArray(new DtoPatientForSearch[0]);
	}

	@Override
	public DtoPatientShow[] searchPatientForJoin(String search) {
		List<DtoPatientShow> result = new ArrayList<>();
		try {
			for (DtoPatientShow found : search(search)) {
				// Each hit is read again as a full record, because the join dialog needs all of
				// the patient's fields.
				result.add(dalPatient.PatientDal_getPatient(found.getPatientId()));
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Patientensuche fehlgeschlagen: " + search, e);
		}
		return result.toArray(new DtoPatientShow[0]);
	}

	/**
	 * Entfernt einen Patienten, der keine Dokumentationen hat.
	 *
	 * @return true, wenn entfernt
	 */
	@Override
	public boolean patientRemove(String patientId) {
		try {
			// Any module recorded for the patient blocks removal, and nothing is deleted in that
			// case.
			if (!dalDocumentation.DocumentationDal_getModulesByPatient(patientId).isEmpty()) {
				Logger.getInstance().info(this, "Patient " + patientId + " hat Dokumentationen und wird nicht entfernt");
				return false;
			}
			return dalPatient.PatientDal_deletePatient(patientId);
		} catch (DalException e) {
			Logger.getInstance().error(this, "Patient nicht entfernt: " + patientId, e);
			return false;
		}
	}

	/**
	 * Der Dokumentationsverlauf: die Module des Patienten (Einschreibungen und dokumentierte Module),
	 * die letzten Wiedervorstellungen je Modul, die Messwerte der Dokumentationen in zeitlicher
	 * Folge und die Dokumentationen selbst.
	 */
	@Override
	public DtoDocumentationHistory getPatientHistory(String patientId) {
		DtoDocumentationHistory history = new DtoDocumentationHistory();
		try {
			history.getDocumentationList().addAll(dalDocumentation.DocumentationDal_getDocumentationsByPatient(patientId));
			// Sorted by creation date; documentations without a readable date come first, because
			// compareDates ranks them lowest.
			history.getDocumentationList().sort((a, b) -> compareDates(created(a), created(b)));

			TreeSet<Integer> modules = new TreeSet<>();
			DtoPatientShow patient = dalPatient.PatientDal_getPatient(patientId);
			if (patient != null) {
				for (DtoPatientShow.DtoPatientShowDmp dmp : patient.getDmpList()) {
					// Enrolled modules are added from the stored module names. The TreeSet removes
					// duplicates and keeps the numbers in ascending order.
					modules.add(EDmpModule.valueOf(dmp.getModule()).getModuleNumber());
				}
			}
			List<GraphValue> weight = new ArrayList<>();
			List<GraphValue> serum = new ArrayList<>();
			List<GraphValue> dm1Hba1c = new ArrayList<>();
			List<GraphValue> dm2Hba1c = new ArrayList<>();
			List<GraphValue> peakFlow = new ArrayList<>();
			List<GraphValue> fev1 = new ArrayList<>();
			for (DtoDocumentation documentation : history.getDocumentationList()) {
				for (EDmpModule module : documentation.getDocumentModulesEnum()) {
					// GENERAL and MULTI are documentation types, not modules of their own, so they
					// get no place in the module list.
					if (module != EDmpModule.GENERAL && module != EDmpModule.MULTI) {
						modules.add(module.getModuleNumber());
					}
				}
				String date = created(documentation);
				add(weight, date, documentation.getAnamnesisAll().getWeight(), "kg");
				add(serum, date, documentation.getAnamnesisAll().getSerumKreatinin(),
						documentation.getAnamnesisAll().getSerumKreatininUnit());
				// A module's values are taken only when the documentation has a state for that
				// module.
				if (documentation.getState(EDmpModule.DM1) != null) {
					add(dm1Hba1c, date, documentation.getAnamnesisDm1().getHba1c(), documentation.getAnamnesisDm1().getHba1cUnit());
				}
				if (documentation.getState(EDmpModule.DM2) != null) {
					add(dm2Hba1c, date, documentation.getAnamnesisDm2().getHba1c(), documentation.getAnamnesisDm2().getHba1cUnit());
				}
				if (documentation.getState(EDmpModule.AB) != null) {
					add(peakFlow, date, documentation.getAnamnesisAb().getPeakFlow(), "l/min");
				}
				if (documentation.getState(EDmpModule.COPD) != null) {
					add(fev1, date, documentation.getAnamnesisCopd().getFev1(), "l");
				}
			}
			history.setWeight(weight.toArray(new GraphValue[0]));
			history.setSerum(serum.toArray(new GraphValue[0]));
			history.setDm1Hba1c(dm1Hba1c.toArray(new GraphValue[0]));
			history.setDm2Hba1c(dm2Hba1c.toArray(new GraphValue[0]));
			history.setAbPeakFlow(peakFlow.toArray(new GraphValue[0]));
			history.setCopdFev1(fev1.toArray(new GraphValue[0]));

			// je Modul ein Platz (Nummer - 1), belegt mit der Nummer, 0 ohne das Modul
			int[] moduleNumbers = new int[EDmpModule.values().length];
			String[] moduleNames = new String[modules.size()];
			int i = 0;
			for (Integer number : modules) {
				// The slot index is the number minus one, so modules {1, 3} give [1, 0, 3, 0, …].
				// This requires module numbers from 1 up to the number of enum constants. The
				// names follow the same ascending order.
				moduleNumbers[number - 1] = number;
				moduleNames[i++] = EDmpModule.getEnumBasedOnModulNr(number).getDescription();
			}
			history.setDmpModule(moduleNumbers);
			history.setDmpModulName(moduleNames);

			List<String> recalls = new ArrayList<>();
			for (Map.Entry<Integer, String> recall : dalPatient.PatientDal_getRecallDates(patientId, null).entrySet()) {
				EDmpModule module = EDmpModule.getEnumBasedOnModulNr(recall.getKey());
				// Each line reads "description: date". A number with no matching module is shown
				// as the number itself.
				recalls.add((module == null ? String.valueOf(recall.getKey()) : module.getDescription()) + ": "
						+ recall.getValue());
			}
			history.setRecallDate(recalls.toArray(new String[0]));
		} catch (DalException e) {
			Logger.getInstance().error(this, "Dokumentationsverlauf nicht gelesen: " + patientId, e);
		}
		return history;
	}

	private static void add(List<GraphValue> values, String date, String value, String unit) {
		// Blank values are skipped, so a graph has no point for a documentation that lacks the
		// value. Values are trimmed, and a null unit becomes empty.
		if (value != null && !value.trim().isEmpty()) {
			values.add(new GraphValue(date, value.trim(), unit == null ? "" : unit));
		}
	}

	/**
	 * @return das Erstellungsdatum der Dokumentation (TT.MM.JJJJ): das späteste ihrer Module
	 */
	private static String created(DtoDocumentation documentation) {
		// Starts with the admin state's date and replaces it with any module date that compares
		// later. A parseable module date therefore also replaces an unreadable start value.
		String latest = documentation.getAdminState().getLatestCreated();
		for (DtoDocumentation.DtoDocumentationState state : documentation.getStates()) {
			if (compareDates(state.getCreated(), latest) > 0) {
				latest = state.getCreated();
			}
		}
		return latest == null ? "" : latest;
	}

	private static int compareDates(String first, String second) {
		Date a = parse(first);
		Date b = parse(second);
		if (a == null || b == null) {
			// An unreadable date sorts before any valid one, and two unreadable dates count as
			// equal.
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		return a.compareTo(b);
	}

	@Override
	public Collection<DtoInsuranceHistory> getInsuranceHistory(String patientGuid) throws DalException {
		return dalPatient.PatientDal_getInsuranceHistory(patientGuid);
	}

	/**
	 * @return der Name des Kostenträgers mit diesem IK, leer wenn es ihn nicht gibt
	 */
	@Override
	public String getInsuranceName(String ikNumber) {
		DtoKbvInsuranceShow costunit = getCostunit(ikNumber);
		return costunit == null ? "" : costunit.getName();
	}

	/**
	 * @return die VKNR des Kostenträgers mit diesem IK, leer wenn es ihn nicht gibt
	 */
	@Override
	public String getVKNR(String ikNumber) {
		DtoKbvInsuranceShow costunit = getCostunit(ikNumber);
		return costunit == null ? "" : costunit.getVknr();
	}

	/**
	 * @param vknrOrIk IK, VKNR oder Teil des Namens
	 * @return die passenden Kostenträger
	 */
	@Override
	public DtoGuiInsuranceFund[] getInsuranceNameList(String vknrOrIk) {
		List<DtoGuiInsuranceFund> result = new ArrayList<>();
		try {
			// An error from the lookup happens before the loop, so the result is then empty.
			for (DtoKbvInsuranceShow costunit : dalPatient.PatientDal_findCostunits(vknrOrIk)) {
				DtoGuiInsuranceFund fund = new DtoGuiInsuranceFund();
				fund.setIkNumber(costunit.getIk());
				fund.setInsuranceName(costunit.getName());
				fund.setVknr(costunit.getVknr());
				result.add(fund);
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Kostenträger nicht gelesen: " + vknrOrIk, e);
		}
		return result.toArray(new DtoGuiInsuranceFund[0]);
	}

	/**
	 * Prüft den Kostenträger der Karte gegen die Kostenträgerstammdaten: ein IK aus neun Ziffern,
	 * bekannt (unbekannt ist nur bei Primärabrechnung eine Warnung), IK und VKNR schon und noch gültig.
	 * Ist das IK nicht mehr gültig, gilt ein anderer gültiger Kostenträger mit derselben VKNR als
	 * Fusion.
	 */
	@Override
	public int checkKvk(String ikNumber, String insuranceKind) {
		String ik = ikNumber == null ? "" : ikNumber.trim();
		if (!ik.matches("\\d{9}")) {
			// Returns 8 when the IK is not exactly nine digits after trimming; for example, eight
			// digits give 8.
			return 8;
		}
		DtoKbvInsuranceShow costunit = getCostunit(ik);
		if (costunit == null) {
			String kind = insuranceKind == null ? "" : insuranceKind.trim();
			// Unknown IK: returns 6 when the insurance kind is blank or starts with "00", and 1
			// otherwise.
			return kind.isEmpty() || kind.startsWith("00") ? 6 : 1;
		}
		Date today = UseCalendar.getDateToday();
		// Return values 5 and 4 are for an IK or a VKNR that is not valid yet. A missing or
		// unreadable date counts as no limit, because isAfter and isBefore then return false.
		if (isAfter(costunit.getIkValidFrom(), today)) {
			return 5;
		}
		if (isAfter(costunit.getVknrValidFrom(), today)) {
			return 4;
		}
		if (isBefore(costunit.getIkValidUpto(), today) || isBefore(costunit.getVknrValidUpto(), today)) {
			try {
				// Looks for another cost unit with the same VKNR and a different IK that is valid
				// today; if one exists, 2 is returned.
				for (DtoKbvInsuranceShow other : dalPatient.PatientDal_getCostunitsByVknr(costunit.getVknr())) {
					if (!other.getIk().equals(ik) && !isBefore(other.getIkValidUpto(), today)
							&& !isAfter(other.getIkValidFrom(), today)) {
						return 2;
					}
				}
			} catch (DalException e) {
				Logger.getInstance().error(this, "Kostenträger nicht gelesen: " + costunit.getVknr(), e);
			}
			// Returns 3 when no such cost unit exists, and also when reading the cost units fails.
			return 3;
		}
		return 1;
	}

	/**
	 * Gleicht IK und VKNR mit den Kostenträgerstammdaten ab: zu einem bekannten IK wird dessen VKNR
	 * (und ein fehlender Kassenname) gesetzt, zu einem unbekannten IK das IK und der Name des
	 * Kostenträgers mit der VKNR der Karte.
	 *
	 * @return true, wenn eine Angabe geändert wurde
	 */
	@Override
	public boolean correctIkAndVkNr(DtoPatientShow patient) {
		DtoKbvInsuranceShow costunit = getCostunit(patient.getInsuranceik());
		boolean changed = false;
		if (costunit != null) {
			// The card number field holds the VKNR; it is overwritten only when the master data
			// has a non-empty VKNR that differs from it.
			if (!costunit.getVknr().isEmpty() && !costunit.getVknr().equals(patient.getCardnr())) {
				patient.setCardnr(costunit.getVknr());
				changed = true;
			}
			if (patient.getInsurancefund() == null || patient.getInsurancefund().isEmpty()) {
				patient.setInsurancefund(costunit.getName());
				changed = true;
			}
			return changed;
		}
		if (patient.getCardnr() != null && !patient.getCardnr().trim().isEmpty()) {
			try {
				// Unknown IK: the first cost unit with the card's VKNR supplies both IK and name,
				// and the name is overwritten even if one was already set.
				List<DtoKbvInsuranceShow> costunits = dalPatient.PatientDal_getCostunitsByVknr(patient.getCardnr());
				if (!costunits.isEmpty()) {
					patient.setInsuranceik(costunits.get(0).getIk());
					patient.setInsurancefund(costunits.get(0).getName());
					changed = true;
				}
			} catch (DalException e) {
				Logger.getInstance().error(this, "Kostenträger nicht gelesen: " + patient.getCardnr(), e);
			}
		}
		return changed;
	}

	/**
	 * @return die Angaben zur Teilnahmeerklärung mit den Patientendaten und noch ohne Module, null
	 *         wenn es den Patienten nicht gibt
	 */
	@Override
	public DtoPrintEWE getDataForEwe(String patientId) {
		DtoPatientShow patient = getPatientData(patientId, false);
		if (patient == null) {
			return null;
		}
		DtoPrintEWE dto = new DtoPrintEWE();
		// The modules are left empty here and are not filled by this class.
		dto.setPatient(patient);
		return dto;
	}

	/**
	 * @return der Serienbrief an den Patienten mit den Wiedervorstellungen der Module der
	 *         Dokumentation
	 */
	@Override
	public DtoSerialLetter getDataForLetter(String patientId, String documentId) {
		DtoSerialLetter letter = new DtoSerialLetter();
		letter.setPatientId(patientId);
		try {
			// A read error leaves the letter with only the patient id and no appointments.
			for (Map.Entry<Integer, String> recall : dalPatient.PatientDal_getRecallDates(patientId, documentId).entrySet()) {
				EDmpModule module = EDmpModule.getEnumBasedOnModulNr(recall.getKey());
				DtoSerialLetter.DocumentationAppointment appointment = new DtoSerialLetter.DocumentationAppointment();
				appointment.setDmpModule(module == null ? String.valueOf(recall.getKey()) : module.getDescription());
				appointment.setRecallDate(recall.getValue());
				letter.getDocumentationAppointments().add(appointment);
			}
		} catch (DalException e) {
			Logger.getInstance().error(this, "Wiedervorstellungen nicht gelesen: " + documentId, e);
		}
		return letter;
	}

	// -------------------------------------------------------------------------

	private DtoKbvInsuranceShow getCostunit(String ikNumber) {
		// Returns null for an unknown IK; the callers rely on this to report the cost unit as
		// unknown.
		return dalCostunit.CostunitDal_getCostunit(ikNumber);
	}

	/**
	 * Der Treffer der Patientensuche; der Kartenstatus ist CARDREAD nur bei einer im aktuellen
	 * Quartal gelesenen Karte, das Alter ohne gültiges Geburtsdatum 0.
	 */
	private static DtoPatientForSearch toSearch(DtoPatientShow patient) {
		if (patient == null) {
			return null;
		}
		DtoPatientForSearch search = PersonMapping.convertPatientForSearch(patient);
		// A blank age becomes "0".
		if (search.getAge() == null || search.getAge().isEmpty()) {
			search.setAge("0");
		}
		boolean cardRead = false;
		// The card counts as read only when the record type is CARDREAD, the read date is not
		// empty, and the date falls in the current quarter. An unreadable date is logged at debug
		// level and gives MANUALLY_INSERTED.
		if (patient.getRecordtyp() == ERecordtype.CARDREAD.getRecordNumber() && !patient.getCardreaddate().isEmpty()) {
			try {
				cardRead = UseCalendar.isCurrentQuarter(patient.getCardreaddate());
			} catch (ParseException e) {
				Logger.getInstance().debug(PatientService.class, "Einlesedatum ungültig: " + patient.getCardreaddate());
			}
		}
		search.setCardstatus(cardRead ? ERecordtype.CARDREAD.getRecordNumber()
				: ERecordtype.MANUALLY_INSERTED.getRecordNumber());
		return search;
	}

	private static boolean isAfter(String date, Date day) {
		Date parsed = parse(date);
		// An unreadable date gives false here and in isBefore, so it limits nothing.
		return parsed != null && parsed.after(day);
	}

	private static boolean isBefore(String date, Date day) {
		Date parsed = parse(date);
		return parsed != null && parsed.before(day);
	}

	private static Date parse(String date) {
		if (date == null || date.trim().isEmpty()) {
			return null;
		}
		try {
			// The input is trimmed before parsing, and a ParseException gives null instead of an
			// error.
			return UseCalendar.parseDate(date.trim(), false);
		} catch (ParseException e) {
			return null;
		}
	}

	private static Integer toId(String patientId) {
		try {
			// Null or non-numeric input gives null; " 42 " gives 42.
			return Integer.valueOf(patientId.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return null;
		}
	}
}
