/*
 * Holds one DMP documentation as a serializable set of eagerly created section objects, one for
 * each panel section of the general part and of every module, plus a state per documented module
 * kept in a map keyed by module number. Panels read and write the sections through Lombok getters;
 * the logic here only concerns the module list, the state map, the insurance history and the
 * patient birthday. setState fills the map, and the type queries compare the stored type strings
 * with EDmpModuleTypeShort constant names. Dates are held as dd.MM.yyyy strings and parsed to null
 * when missing or malformed. clone makes a deep copy by a serialization round trip, so every field
 * must stay serializable.
 */
package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAb;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAbOld;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForAll;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForBk;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForBkOld;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForCopd;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForCr;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDe;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm1;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm1Old;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm2;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForDm2Old;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForHi;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForKhk;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForKhkOld;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForOst;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.DocumentationForRa;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ECompletion;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lombok.Getter;
import lombok.Setter;

import org.joda.time.LocalDate;
import org.joda.time.Years;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Eine Dokumentation mit allen Abschnitten der allgemeinen Daten und der DMP-Module sowie dem
 * Zustand jedes dokumentierten Moduls.
 * <p>
 * Die Abschnitte werden von den Dokumentationspanels über ihre Getter und Setter gelesen und
 * geschrieben. Jedes dokumentierte Modul hat einen {@link DtoDocumentationState}, abgelegt unter
 * seiner Modulnummer.
 */
@Getter
public class DtoDocumentation implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so it is not part of the serialized state; Joda formatters are immutable and can be
	 * shared. parseDate uses it for card read dates, the birthday and the age reference day, all
	 * expected like 05.03.2020.
	 */
	private static final DateTimeFormatter GERMAN_DATE = DateTimeFormat.forPattern("dd.MM.yyyy");

	@Setter
	private String documentNumber;
	@Setter
	private String oldDocumentNumber;
	@Setter
	private String patientId;
	/**
	 * The one identity field this class rewrites itself: hasPatientUUIDChanged replaces it with
	 * the patient id of the insurance entry valid on the documentation day.
	 */
	@Setter
	private String patientGuid;
	@Setter
	private String doctorGuid;
	/** Version der DMP-Dokumentation, z.B. "V3". */
	@Setter
	private String dmpVersion = "";
	@Setter
	private boolean documentNew;
	/** Die Module der Dokumentation. */
	private Collection<EDmpModule> modules = new ArrayList<>();
	/** Zustand jedes Moduls, nach Modulnummer. */
	private Map<Integer, DtoDocumentationState> documentState = new TreeMap<>();
	/** Symptomwert (DE) der vorherigen Dokumentation. */
	@Setter
	private String oldCurrentSymptoms;
	/** DAS28-Wert (RA) der vorherigen Dokumentation. */
	@Setter
	private String oldDas28Value;
	/**
	 * Die Versicherungsverhältnisse des Patienten mit dem Datum ihres Kartenlesens; danach richtet
	 * sich die Versicherten-UUID zum Dokumentationsdatum.
	 */
	@Setter
	private List<DtoInsuranceHistory> insuranceHistory = new ArrayList<>();

	/**
	 * Whole-module objects for CR, DE and RA, held next to the per-section objects of those
	 * modules further down; nothing in this class ties the two together.
	 */
	private DocumentationForCr cr = new DocumentationForCr();
	private DocumentationForDe de = new DocumentationForDe();
	private DocumentationForRa ra = new DocumentationForRa();

	/**
	 * Every section object is created with the documentation and has no setter, so its getter does
	 * not return null and a panel changes a section by changing the returned object; each section
	 * type must be serializable or clone fails.
	 */
	private DocumentationForAll.DtoDocumentationAdminState adminState = new DocumentationForAll.DtoDocumentationAdminState();
	private DocumentationForAll.DtoDocumentationAdminData adminData = new DocumentationForAll.DtoDocumentationAdminData();
	private DocumentationForAll.DtoDocumentationAnamnesisAll anamnesisAll = new DocumentationForAll.DtoDocumentationAnamnesisAll();
	private DocumentationForAll.DtoDocumentationTreatmentplanAll treatmentplanAll = new DocumentationForAll.DtoDocumentationTreatmentplanAll();
	/**
	 * Receives the same map object as documentState; the map already exists here only because
	 * documentState is declared above and field initializers run in textual order. Moving
	 * documentState below this line would pass null.
	 */
	private DocumentationForAll.DtoDocumentationEnd documentationEnd = new DocumentationForAll.DtoDocumentationEnd(documentState);
	private DocumentationForDm1.DtoDocumentationAnamnesisDm1 anamnesisDm1 = new DocumentationForDm1.DtoDocumentationAnamnesisDm1();
	private DocumentationForDm1.DtoDocumentationTreatmentplanDm1 treatmentplanDm1 = new DocumentationForDm1.DtoDocumentationTreatmentplanDm1();
	private DocumentationForDm1.DtoDocumentationRelevantDm1 relevantDm1 = new DocumentationForDm1.DtoDocumentationRelevantDm1();
	private DocumentationForDm1.DtoDocumentMedicamentDm1 medicamentDm1 = new DocumentationForDm1.DtoDocumentMedicamentDm1();
	private DocumentationForDm1.DtoDocumentationEducationDm1 educationDm1 = new DocumentationForDm1.DtoDocumentationEducationDm1();
	/**
	 * Old and current section objects of the same module exist side by side in every
	 * documentation; nothing in this class picks one of them.
	 */
	private DocumentationForDm1Old.DtoDocumentationAnamnesisDm1Old anamnesisDm1Old = new DocumentationForDm1Old.DtoDocumentationAnamnesisDm1Old();
	private DocumentationForDm1Old.DtoDocumentationTreatmentplanDm1Old treatmentplanDm1Old = new DocumentationForDm1Old.DtoDocumentationTreatmentplanDm1Old();
	private DocumentationForDm1Old.DtoDocumentationRelevantDm1Old relevantDm1Old = new DocumentationForDm1Old.DtoDocumentationRelevantDm1Old();
	private DocumentationForDm1Old.DtoDocumentMedicamentDm1Old medicamentDm1Old = new DocumentationForDm1Old.DtoDocumentMedicamentDm1Old();
	private DocumentationForDm1Old.DtoDocumentationEducationDm1Old educationDm1Old = new DocumentationForDm1Old.DtoDocumentationEducationDm1Old();
	private DocumentationForCopd.DtoDocumentationAnamnesisCopd anamnesisCopd = new DocumentationForCopd.DtoDocumentationAnamnesisCopd();
	private DocumentationForCopd.DtoDocumentationEducationCopd educationCopd = new DocumentationForCopd.DtoDocumentationEducationCopd();
	private DocumentationForCopd.DtoDocumentationMedicamentCopd medicamentCopd = new DocumentationForCopd.DtoDocumentationMedicamentCopd();
	private DocumentationForCopd.DtoDocumentationRelevantCopd relevantCopd = new DocumentationForCopd.DtoDocumentationRelevantCopd();
	private DocumentationForCopd.DtoDocumentationTreatmentplanCopd treatmentplanCopd = new DocumentationForCopd.DtoDocumentationTreatmentplanCopd();
	private DocumentationForKhk.DtoDocumentationAnamnesisKhk anamnesisKhk = new DocumentationForKhk.DtoDocumentationAnamnesisKhk();
	private DocumentationForKhk.DtoDocumentationEducationKhk educationKhk = new DocumentationForKhk.DtoDocumentationEducationKhk();
	private DocumentationForKhk.DtoDocumentationMedicamentKhk medicamentKhk = new DocumentationForKhk.DtoDocumentationMedicamentKhk();
	private DocumentationForKhk.DtoDocumentationRelevantKhk relevantKhk = new DocumentationForKhk.DtoDocumentationRelevantKhk();
	private DocumentationForKhk.DtoDocumentationTreatmentplanKhk treatmentplanKhk = new DocumentationForKhk.DtoDocumentationTreatmentplanKhk();
	private DocumentationForKhkOld.DtoDocumentationAnamnesisKhkOld anamnesisKhkOld = new DocumentationForKhkOld.DtoDocumentationAnamnesisKhkOld();
	private DocumentationForKhkOld.DtoDocumentationEducationKhkOld educationKhkOld = new DocumentationForKhkOld.DtoDocumentationEducationKhkOld();
	private DocumentationForKhkOld.DtoDocumentationMedicamentKhkOld medicamentKhkOld = new DocumentationForKhkOld.DtoDocumentationMedicamentKhkOld();
	private DocumentationForKhkOld.DtoDocumentationRelevantKhkOld relevantKhkOld = new DocumentationForKhkOld.DtoDocumentationRelevantKhkOld();
	private DocumentationForKhkOld.DtoDocumentationTreatmentplanKhkOld treatmentplanKhkOld = new DocumentationForKhkOld.DtoDocumentationTreatmentplanKhkOld();
	private DocumentationForAb.DtoDocumentationAnamnesisAb anamnesisAb = new DocumentationForAb.DtoDocumentationAnamnesisAb();
	private DocumentationForAb.DtoDocumentationEducationAb educationAb = new DocumentationForAb.DtoDocumentationEducationAb();
	private DocumentationForAb.DtoDocumentationMedicamentAb medicamentAb = new DocumentationForAb.DtoDocumentationMedicamentAb();
	private DocumentationForAb.DtoDocumentationRelevantAb relevantAb = new DocumentationForAb.DtoDocumentationRelevantAb();
	private DocumentationForAb.DtoDocumentationTreatmentplanAb treatmentplanAb = new DocumentationForAb.DtoDocumentationTreatmentplanAb();
	private DocumentationForAbOld.DtoDocumentationAnamnesisAbOld anamnesisAbOld = new DocumentationForAbOld.DtoDocumentationAnamnesisAbOld();
	private DocumentationForAbOld.DtoDocumentationEducationAbOld educationAbOld = new DocumentationForAbOld.DtoDocumentationEducationAbOld();
	private DocumentationForAbOld.DtoDocumentationMedicamentAbOld medicamentAbOld = new DocumentationForAbOld.DtoDocumentationMedicamentAbOld();
	private DocumentationForAbOld.DtoDocumentationRelevantAbOld relevantAbOld = new DocumentationForAbOld.DtoDocumentationRelevantAbOld();
	private DocumentationForAbOld.DtoDocumentationTreatmentplanAbOld treatmentplanAbOld = new DocumentationForAbOld.DtoDocumentationTreatmentplanAbOld();
	private DocumentationForDm2.DtoDocumentationAnamnesisDm2 anamnesisDm2 = new DocumentationForDm2.DtoDocumentationAnamnesisDm2();
	private DocumentationForDm2.DtoDocumentationTreatmentplanDm2 treatmentplanDm2 = new DocumentationForDm2.DtoDocumentationTreatmentplanDm2();
	private DocumentationForDm2.DtoDocumentationRelevantDm2 relevantDm2 = new DocumentationForDm2.DtoDocumentationRelevantDm2();
	private DocumentationForDm2.DtoDocumentMedicamentDm2 medicamentDm2 = new DocumentationForDm2.DtoDocumentMedicamentDm2();
	private DocumentationForDm2.DtoDocumentationEducationDm2 educationDm2 = new DocumentationForDm2.DtoDocumentationEducationDm2();
	private DocumentationForDm2Old.DtoDocumentationAnamnesisDm2Old anamnesisDm2Old = new DocumentationForDm2Old.DtoDocumentationAnamnesisDm2Old();
	private DocumentationForDm2Old.DtoDocumentationTreatmentplanDm2Old treatmentplanDm2Old = new DocumentationForDm2Old.DtoDocumentationTreatmentplanDm2Old();
	private DocumentationForDm2Old.DtoDocumentationRelevantDm2Old relevantDm2Old = new DocumentationForDm2Old.DtoDocumentationRelevantDm2Old();
	private DocumentationForDm2Old.DtoDocumentMedicamentDm2Old medicamentDm2Old = new DocumentationForDm2Old.DtoDocumentMedicamentDm2Old();
	private DocumentationForDm2Old.DtoDocumentationEducationDm2Old educationDm2Old = new DocumentationForDm2Old.DtoDocumentationEducationDm2Old();
	private DocumentationForHi.DtoDocumentationAnamnesisHi anamnesisHi = new DocumentationForHi.DtoDocumentationAnamnesisHi();
	private DocumentationForHi.DtoDocumentationEducationHi educationHi = new DocumentationForHi.DtoDocumentationEducationHi();
	private DocumentationForHi.DtoDocumentationMedicamentHi medicamentHi = new DocumentationForHi.DtoDocumentationMedicamentHi();
	private DocumentationForHi.DtoDocumentationRelevantHi relevantHi = new DocumentationForHi.DtoDocumentationRelevantHi();
	private DocumentationForHi.DtoDocumentationTreatmentplanHi treatmentplanHi = new DocumentationForHi.DtoDocumentationTreatmentplanHi();
	private DocumentationForDe.DtoDocumentationAnamnesisDe anamnesisDe = new DocumentationForDe.DtoDocumentationAnamnesisDe();
	private DocumentationForDe.DtoDocumentationEducationDe educationDe = new DocumentationForDe.DtoDocumentationEducationDe();
	private DocumentationForDe.DtoDocumentationMedicamentDe medicamentDe = new DocumentationForDe.DtoDocumentationMedicamentDe();
	private DocumentationForDe.DtoDocumentationTreatmentplanDe treatmentplanDe = new DocumentationForDe.DtoDocumentationTreatmentplanDe();
	private DocumentationForCr.DtoDocumentationEducationCr educationCr = new DocumentationForCr.DtoDocumentationEducationCr();
	private DocumentationForCr.DtoDocumentationMedicamentCr medicamentCr = new DocumentationForCr.DtoDocumentationMedicamentCr();
	private DocumentationForCr.DtoDocumentationOtherTreatmentplanCr otherTreatmentplanCr = new DocumentationForCr.DtoDocumentationOtherTreatmentplanCr();
	private DocumentationForCr.DtoDocumentationTherapyCr therapyCr = new DocumentationForCr.DtoDocumentationTherapyCr();
	private DocumentationForCr.DtoDocumentationRelevantCr relevantCr = new DocumentationForCr.DtoDocumentationRelevantCr();
	private DocumentationForRa.DtoDocumentationAnamnesisRa anamnesisRa = new DocumentationForRa.DtoDocumentationAnamnesisRa();
	private DocumentationForRa.DtoDocumentationEducationRa educationRa = new DocumentationForRa.DtoDocumentationEducationRa();
	private DocumentationForRa.DtoDocumentationMedicamentOtherRa medicamentOtherRa = new DocumentationForRa.DtoDocumentationMedicamentOtherRa();
	private DocumentationForRa.DtoDocumentationTreatmentplanRa treatmentplanRa = new DocumentationForRa.DtoDocumentationTreatmentplanRa();
	private DocumentationForOst.DtoDocumentationAnamnesisOst anamnesisOst = new DocumentationForOst.DtoDocumentationAnamnesisOst();
	private DocumentationForOst.DtoDocumentationEducationOst educationOst = new DocumentationForOst.DtoDocumentationEducationOst();
	private DocumentationForOst.DtoDocumentationMedicamentOst medicamentOst = new DocumentationForOst.DtoDocumentationMedicamentOst();
	private DocumentationForOst.DtoDocumentationOtherTherapyOst otherTherapyOst = new DocumentationForOst.DtoDocumentationOtherTherapyOst();
	private DocumentationForOst.DtoDocumentationTreatmentplanOst treatmentplanOst = new DocumentationForOst.DtoDocumentationTreatmentplanOst();
	private DocumentationForBk.DtoDocumentationAnamnesisBk anamnesisBk = new DocumentationForBk.DtoDocumentationAnamnesisBk();
	private DocumentationForBk.DtoDocumentationAdjuvanteTreatmentBk adjuvanteBk = new DocumentationForBk.DtoDocumentationAdjuvanteTreatmentBk();
	private DocumentationForBk.DtoDocumentationCurrentStateBk currentStateBk = new DocumentationForBk.DtoDocumentationCurrentStateBk();
	private DocumentationForBk.DtoDocumentationTherapyFernmetastasenBk fernmetastasenBk = new DocumentationForBk.DtoDocumentationTherapyFernmetastasenBk();
	private DocumentationForBk.DtoDocumentationTherapyLokoregionaerenBk lokoregionaerenBk = new DocumentationForBk.DtoDocumentationTherapyLokoregionaerenBk();
	private DocumentationForBk.DtoDocumentationTherapyOtherBk therapyOtherBk = new DocumentationForBk.DtoDocumentationTherapyOtherBk();
	private DocumentationForBk.DtoDocumentationPlannedTreatmentBk plannedTreatmentBk = new DocumentationForBk.DtoDocumentationPlannedTreatmentBk();
	private DocumentationForBk.DtoDocumentationAnamnesisBkPNP anamnesisBkPnp = new DocumentationForBk.DtoDocumentationAnamnesisBkPNP();
	private DocumentationForBk.DtoDocumentationAdjuvanteTreatmentBkPNP adjuvanteBkPnp = new DocumentationForBk.DtoDocumentationAdjuvanteTreatmentBkPNP();
	private DocumentationForBk.DtoDocumentationCurrentStateBkPNP currentStateBkPnp = new DocumentationForBk.DtoDocumentationCurrentStateBkPNP();
	private DocumentationForBk.DtoDocumentationTherapyFernmetastasenBkPNP fernmetastasenBkPnp = new DocumentationForBk.DtoDocumentationTherapyFernmetastasenBkPNP();
	private DocumentationForBk.DtoDocumentationTherapyLokoregionaerenBkPNP lokoregionaerenBkPnp = new DocumentationForBk.DtoDocumentationTherapyLokoregionaerenBkPNP();
	private DocumentationForBk.DtoDocumentationTherapyOtherBkPNP therapyOtherBkPnp = new DocumentationForBk.DtoDocumentationTherapyOtherBkPNP();
	private DocumentationForBk.DtoDocumentationPlannedTreatmentBkPnp plannedTreatmentBkPnp = new DocumentationForBk.DtoDocumentationPlannedTreatmentBkPnp();
	private DocumentationForBk.DtoDocumentationTherapyStateBkVd therapyStateBkVd = new DocumentationForBk.DtoDocumentationTherapyStateBkVd();
	private DocumentationForBk.DtoDocumentationEventsBkVd eventsBkVd = new DocumentationForBk.DtoDocumentationEventsBkVd();
	private DocumentationForBk.DtoDocumentationTherapyBkVd therapyBkVd = new DocumentationForBk.DtoDocumentationTherapyBkVd();
	private DocumentationForBk.DtoDocumentationConsultingBkVd consultingBkVd = new DocumentationForBk.DtoDocumentationConsultingBkVd();
	private DocumentationForBk.DtoDocumentationPlannedTreatmentBkVd plannedTreatmentBkVd = new DocumentationForBk.DtoDocumentationPlannedTreatmentBkVd();
	private DocumentationForBkOld.DtoDocumentationAnamnesisBkOld anamnesisBkOld = new DocumentationForBkOld.DtoDocumentationAnamnesisBkOld();
	private DocumentationForBkOld.DtoDocumentationAdjuvanteTreatmentBkOld adjuvanteBkOld = new DocumentationForBkOld.DtoDocumentationAdjuvanteTreatmentBkOld();
	private DocumentationForBkOld.DtoDocumentationCurrentStateBkOld currentStateBkOld = new DocumentationForBkOld.DtoDocumentationCurrentStateBkOld();
	private DocumentationForBkOld.DtoDocumentationTherapyFernmetastasenBkOld fernmetastasenBkOld = new DocumentationForBkOld.DtoDocumentationTherapyFernmetastasenBkOld();
	private DocumentationForBkOld.DtoDocumentationTherapyLokoregionaerenBkOld lokoregionaerenBkOld = new DocumentationForBkOld.DtoDocumentationTherapyLokoregionaerenBkOld();
	private DocumentationForBkOld.DtoDocumentationTherapyOtherBkOld therapyOtherBkOld = new DocumentationForBkOld.DtoDocumentationTherapyOtherBkOld();
	private DocumentationForBkOld.DtoDocumentationAnamnesisBkPNPOld anamnesisBkPnpOld = new DocumentationForBkOld.DtoDocumentationAnamnesisBkPNPOld();
	private DocumentationForBkOld.DtoDocumentationAdjuvanteTreatmentBkPNPOld adjuvanteBkPnpOld = new DocumentationForBkOld.DtoDocumentationAdjuvanteTreatmentBkPNPOld();
	private DocumentationForBkOld.DtoDocumentationCurrentStateBkPNPOld currentStateBkPnpOld = new DocumentationForBkOld.DtoDocumentationCurrentStateBkPNPOld();
	private DocumentationForBkOld.DtoDocumentationTherapyFernmetastasenBkPNPOld fernmetastasenBkPnpOld = new DocumentationForBkOld.DtoDocumentationTherapyFernmetastasenBkPNPOld();
	private DocumentationForBkOld.DtoDocumentationTherapyLokoregionaerenBkPNPOld lokoregionaerenBkPnpOld = new DocumentationForBkOld.DtoDocumentationTherapyLokoregionaerenBkPNPOld();
	private DocumentationForBkOld.DtoDocumentationTherapyOtherBkPNPOld therapyOtherBkPnpOld = new DocumentationForBkOld.DtoDocumentationTherapyOtherBkPNPOld();
	private DocumentationForBkOld.DtoDocumentationTherapyStateBkVdOld therapyStateBkVdOld = new DocumentationForBkOld.DtoDocumentationTherapyStateBkVdOld();
	private DocumentationForBkOld.DtoDocumentationEventsBkVdOld eventsBkVdOld = new DocumentationForBkOld.DtoDocumentationEventsBkVdOld();
	private DocumentationForBkOld.DtoDocumentationTherapyBkVdOld therapyBkVdOld = new DocumentationForBkOld.DtoDocumentationTherapyBkVdOld();
	private DocumentationForBkOld.DtoDocumentationConsultingBkVdOld consultingBkVdOld = new DocumentationForBkOld.DtoDocumentationConsultingBkVdOld();

	public void setModules(Collection<EDmpModule> modules) {
		// Stores a copy, so later changes to the caller's collection do not reach the
		// documentation; a null argument throws NullPointerException from the ArrayList
		// constructor.
		this.modules = new ArrayList<>(modules);
	}

	/**
	 * @return die Nummern der Module der Dokumentation, jede an der Stelle ihrer Nummer - 1 (z.B. KHK
	 *         an Stelle 2); die Stellen der übrigen Module sind 0
	 */
	public int[] getDocumentModules() {
		// The array is as long as OST's module number, so OST occupies the last slot; a module
		// whose number is 0, negative or above that is skipped by the check below instead of
		// overrunning the array.
		int[] result = new int[EDmpModule.OST.getModuleNumber()];
		for (EDmpModule module : modules) {
			int number = module.getModuleNumber();
			if (number > 0 && number <= result.length) {
				// Example: modules numbered 1 and 3 give an array starting 1, 0, 3 and 0
				// everywhere after; a module listed twice just writes its slot twice.
				result[number - 1] = number;
			}
		}
		return result;
	}

	/**
	 * @return die Module der Dokumentation
	 */
	public Collection<EDmpModule> getDocumentModulesEnum() {
		// Returns the live list, not a copy, so a caller that adds or removes entries changes the
		// documentation's modules directly.
		return modules;
	}

	/**
	 * @param moduleNumber Nummer des Moduls
	 * @return der Zustand des Moduls, null wenn das Modul nicht dokumentiert ist
	 */
	public DtoDocumentationState getState(int moduleNumber) {
		// A module for which setState was never called gives null, so callers must check before
		// reading the state.
		return documentState.get(moduleNumber);
	}

	public DtoDocumentationState getState(EDmpModule module) {
		// The module must not be null, since its number is read before the lookup.
		return getState(module.getModuleNumber());
	}

	public Collection<DtoDocumentationState> getStates() {
		// A live view in ascending module number order because the map is a TreeMap; removing
		// through it changes the documentation.
		return documentState.values();
	}

	/**
	 * @return true, wenn ein Modul eine Erstdokumentation ist und alle Module vollständig sind
	 */
	public boolean containsEdAndEverythingIsCompleted() {
		// An empty state map gives false, because containsEd starts false and no state can set it.
		// The first state whose completion is not COMPLETE ends the loop with false, whether or
		// not an ED was already seen.
		boolean containsEd = false;
		for (DtoDocumentationState state : documentState.values()) {
			if (ECompletion.getEnum(state.getDocumentationState()) != ECompletion.COMPLETE) {
				return false;
			}
			// Example: states 1 complete as FD and 3 complete as PNP give true, since PNP counts
			// as ED; if state 1 is incomplete the result is false.
			containsEd |= state.isEd();
		}
		return containsEd;
	}

	/**
	 * Setzt den Zustand eines Moduls; ein noch nicht vorhandener Zustand wird angelegt.
	 *
	 * @param moduleNumber Nummer des Moduls
	 * @param documentationState Vollständigkeit
	 * @param documentationType Typ (ED, FD, PNP, VD ...)
	 * @param dataacceptanceId Datenannahmestelle
	 */
	public void setState(int moduleNumber, String documentationState, String documentationType, String dataacceptanceId) {
		// A missing state is created and stored before its fields are set, so the first call for a
		// module registers it in the map shared with documentationEnd. On an existing state only
		// these three fields are overwritten; document GUID, created, registered, dispatch date,
		// edRecert and KBV quarter keep their values.
		DtoDocumentationState state = documentState.get(moduleNumber);
		if (state == null) {
			state = new DtoDocumentationState();
			documentState.put(moduleNumber, state);
		}
		state.setDocumentationState(documentationState);
		state.setDocumentationType(documentationType);
		state.setDataacceptanceId(dataacceptanceId);
	}

	/**
	 * @return true, wenn mindestens ein Modul diesen Typ hat
	 */
	public boolean containsModulType(EDmpModuleTypeShort type) {
		for (DtoDocumentationState state : documentState.values()) {
			// Compares the enum constant name with the stored string, so the match is
			// case-sensitive and a state still holding the default empty type matches no constant;
			// a null type throws NullPointerException.
			if (type.name().equals(state.getDocumentationType())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true, wenn mindestens ein Modul einen der Typen hat
	 */
	public boolean containsAtLeastOneOfModulType(EDmpModuleTypeShort... types) {
		// Stops at the first type found; with no types passed the result is false.
		for (EDmpModuleTypeShort type : types) {
			if (containsModulType(type)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true, wenn die Dokumentation Module hat und alle diesen Typ haben
	 */
	public boolean containsOnlyModulType(EDmpModuleTypeShort type) {
		// Without this check an empty map would give true, because the loop below would find no
		// mismatch.
		if (documentState.isEmpty()) {
			return false;
		}
		for (DtoDocumentationState state : documentState.values()) {
			if (!type.name().equals(state.getDocumentationType())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @see #containsOnlyModulType(EDmpModuleTypeShort)
	 */
	public boolean containsOnlyModulTyp(EDmpModuleTypeShort type) {
		// Same result as containsOnlyModulType under a second spelling of the name.
		return containsOnlyModulType(type);
	}

	/**
	 * Prüft, ob zum Datum ein anderes Versicherungsverhältnis des Patienten gilt. Gilt eines, wird
	 * seine UUID als Patienten-UUID der Dokumentation übernommen.
	 *
	 * @param date Datum der Dokumentation
	 * @return true, wenn die Patienten-UUID geändert wurde
	 */
	public boolean hasPatientUUIDChanged(Date date) {
		// Converts through the date's local fields, so only the calendar day counts, not the time.
		LocalDate day = LocalDate.fromDateFields(date);
		DtoInsuranceHistory valid = null;
		LocalDate validFrom = null;
		for (DtoInsuranceHistory entry : insuranceHistory) {
			LocalDate readDate = parseDate(entry.getCardreaddate());
			// Keeps the entry with the latest card read date on or before the day; entries with a
			// missing or unparsable date are ignored, and of two entries with the same date the
			// earlier one in the list stays, since a later one must be strictly after. Example:
			// read dates 01.01.2020, 01.07.2020 and 01.01.2021 with the day 15.09.2020 select the
			// second entry.
			if (readDate != null && !readDate.isAfter(day) && (validFrom == null || readDate.isAfter(validFrom))) {
				valid = entry;
				validFrom = readDate;
			}
		}
		// No matching entry, an entry without patient id, or an id already equal to patientGuid
		// leaves the documentation unchanged and returns false.
		if (valid == null || valid.getPatientId() == null || valid.getPatientId().equals(patientGuid)) {
			return false;
		}
		// Changes the documentation itself, so calling again for the same day returns false.
		patientGuid = valid.getPatientId();
		return true;
	}

	/**
	 * @return eine tiefe Kopie der Dokumentation
	 */
	@Override
	public DtoDocumentation clone() throws CloneNotSupportedException {
		// Deep copy by serializing into memory and reading back, so sections, states and insurance
		// history become new objects; references shared inside the object graph stay shared in the
		// copy.
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(this);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
				return (DtoDocumentation) in.readObject();
			}
		} catch (IOException | ClassNotFoundException e) {
			// A NotSerializableException from any reachable field is an IOException and ends here;
			// the cause is attached with initCause because CloneNotSupportedException has no
			// constructor taking one.
			CloneNotSupportedException exception = new CloneNotSupportedException(e.getMessage());
			exception.initCause(e);
			throw exception;
		}
	}

	public boolean isPatient18OrOlder() {
		return isPatientAgeMinimum(18);
	}

	/**
	 * Das Alter wird zum Erstellungsdatum der Dokumentation berechnet, ohne gültiges
	 * Erstellungsdatum zum heutigen Tag.
	 *
	 * @param age Mindestalter in Jahren
	 * @return true, wenn der Patient mindestens so alt ist; false ohne gültiges Geburtsdatum
	 */
	public boolean isPatientAgeMinimum(int age) {
		// Uses the latest creation date of the admin state as reference day; an empty or malformed
		// one falls back to today in the method below.
		return isPatientAgeMinimum70(age, adminState.getLatestCreated());
	}

	/**
	 * @param age Mindestalter in Jahren
	 * @param date Stichtag (TT.MM.JJJJ); ohne gültigen Stichtag gilt der heutige Tag
	 * @return true, wenn der Patient am Stichtag mindestens so alt ist; false ohne gültiges
	 *         Geburtsdatum
	 */
	public boolean isPatientAgeMinimum70(int age, String date) {
		// Without a parsable birthday the answer is false, even for an age of 0.
		LocalDate birthday = parseDate(adminData.getPatientBirthday());
		if (birthday == null) {
			return false;
		}
		LocalDate reference = parseDate(date);
		if (reference == null) {
			reference = LocalDate.now();
		}
		// Counts completed years only. Example: born 15.03.2005 with reference 14.03.2023 gives
		// 17, so age 18 fails; reference 15.03.2023 gives 18 and passes.
		return Years.yearsBetween(birthday, reference).getYears() >= age;
	}

	/**
	 * Returns null instead of throwing for null, blank or non-matching text, so each caller
	 * supplies its own fallback; surrounding whitespace is trimmed first.
	 */
	private static LocalDate parseDate(String date) {
		if (date == null || date.trim().isEmpty()) {
			return null;
		}
		try {
			// Joda reports text that does not fit dd.MM.yyyy, or an impossible day, with an
			// IllegalArgumentException, which is caught below.
			return GERMAN_DATE.parseLocalDate(date.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Zustand eines Moduls der Dokumentation: Typ (ED, FD, PNP, VD ...), Vollständigkeit,
	 * Erstellungs-, Einschreibe- und Versanddatum sowie das KBV-Quartal.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationState implements Serializable {
		private static final long serialVersionUID = 1L;
		private String documentGuid;
		/** Name eines {@link EDmpModuleTypeShort}. */
		private String documentationType = "";
		/** Vollständigkeit der Moduldokumentation. */
		private String documentationState = "";
		private String created = "";
		private String registered = "";
		private String dispatchedDate = "";
		/** Datenannahmestelle des Moduls. */
		private String dataacceptanceId;
		/** Datum der Wiedereinschreibung, wenn die Erstdokumentation eine solche ist. */
		private String edRecert;
		/**
		 * Plain ints, so a state whose KBV year and quarter were never set reports 0 for both.
		 */
		private int yearKbvModule;
		private int quarterKbvModule;

		/**
		 * @return true bei einer Erstdokumentation, auch einer postoperativen (PNP)
		 */
		public boolean isEd() {
			// A new state has an empty type and is neither ED nor VD; PNP counts as an ED here but
			// not in isEdOnly.
			return isEdOnly() || EDmpModuleTypeShort.PNP.name().equals(documentationType);
		}

		/**
		 * @return true bei einer Erstdokumentation (ED)
		 */
		public boolean isEdOnly() {
			return EDmpModuleTypeShort.ED.name().equals(documentationType);
		}

		/**
		 * @return true bei einer Erstdokumentation, die eine Wiedereinschreibung ist
		 */
		public boolean isEdRecertNotNull() {
			// Also requires an ED or PNP type, so an edRecert set on a VD state is ignored here.
			return isEd() && edRecert != null;
		}

		/**
		 * @return true bei einer Verlaufsdokumentation (auch ohne Erstdokumentation)
		 */
		public boolean isVd() {
			// VD_NE counts as a follow-up too; like the other type checks it compares constant
			// names with the stored string.
			return EDmpModuleTypeShort.VD.name().equals(documentationType)
					|| EDmpModuleTypeShort.VD_NE.name().equals(documentationType);
		}
	}
}
