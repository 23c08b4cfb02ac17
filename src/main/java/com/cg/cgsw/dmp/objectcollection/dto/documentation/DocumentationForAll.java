/*
 * Holds the documentation sections shared by all modules: administrative state and data, common
 * anamnesis values, treatment plan options and the closing section. Each value that carries a
 * DocumentationState has a hand-written setter. That setter stores the value first and then feeds
 * the state whether it is filled, meaning a non-empty string or, for a checkbox group, at least
 * one checked box. Lombok generates the remaining plain getters and setters. The closing section
 * keeps no year or quarter of its own; it reads and writes the KBV year and quarter held in the
 * per-module DtoDocumentationState objects passed to its constructor.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;

import java.io.Serializable;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für alle Module.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForAll {
	/**
	 * Abschnitt "AdminState" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAdminState implements Serializable {
		/**
		 * The Lombok setter is switched off so that the hand-written setLatestCreated runs and
		 * keeps latestCreatedState in step. latestRegistered below gets a plain generated setter
		 * and no state.
		 */
		@Setter(AccessLevel.NONE)
		private String latestCreated = "";
		private String latestRegistered = "";
		/**
		 * Final, so the reference never changes and anyone holding it stays current. The generated
		 * getter is switched off, which leaves isLatestCreatedState as the only accessor.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState latestCreatedState = new DocumentationState();

		/**
		 * Assigns before recomputing because updateLatestCreatedState reads the field. A null
		 * argument makes the recompute throw NullPointerException on isEmpty, so an empty string
		 * is the way to clear the value.
		 */
		public void setLatestCreated(String latestCreated) {
			this.latestCreated = latestCreated;
			updateLatestCreatedState();
		}

		public DocumentationState isLatestCreatedState() {
			return latestCreatedState;
		}

		private void updateLatestCreatedState() {
			// Example: "" feeds false, while any other text, even a single blank, feeds true.
			latestCreatedState.update(!latestCreated.isEmpty());
		}
	}

	/**
	 * Abschnitt "AdminData" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAdminData implements Serializable {
		/**
		 * Only dmpCase, patientSex and costunitIk carry a DocumentationState. Every other field in
		 * this section uses the plain Lombok setter and is never checked for content.
		 */
		@Setter(AccessLevel.NONE)
		private String dmpCase = "";
		private String costunit = "";
		private String insuranceNr = "";
		private boolean doctorChange;
		private String patientLastname = "";
		private String patientFirstname = "";
		private boolean representation;
		private String patientBirthday = "";
		private String costunitIk = "";
		private boolean systemChange;
		@Setter(AccessLevel.NONE)
		private String patientSex = "";
		private String lanr = "";
		private String patientTitle = "";
		private String praxisType = "";
		private boolean dmpCaseOverride;
		@Getter(AccessLevel.NONE)
		private final DocumentationState dmpCaseState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState patientSexState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState costunitIkState = new DocumentationState();

		/**
		 * The same pattern holds for all three tracked fields: assign, then recompute, so the
		 * state never lags one call behind the value.
		 */
		public void setDmpCase(String dmpCase) {
			this.dmpCase = dmpCase;
			updateDmpCaseState();
		}

		public void setPatientSex(String patientSex) {
			this.patientSex = patientSex;
			updatePatientSexState();
		}

		public DocumentationState isDmpCaseState() {
			return dmpCaseState;
		}

		public DocumentationState isPatientSexState() {
			return patientSexState;
		}

		private void updateDmpCaseState() {
			dmpCaseState.update(!dmpCase.isEmpty());
		}

		private void updatePatientSexState() {
			patientSexState.update(!patientSex.isEmpty());
		}

		public void setCostunitIk(String costunitIk) {
			this.costunitIk = costunitIk;
			updateCostunitIkState();
		}

		public DocumentationState isCostunitIkState() {
			return costunitIkState;
		}

		private void updateCostunitIkState() {
			costunitIkState.update(!costunitIk.isEmpty());
		}
	}

	/**
	 * Abschnitt "AnamnesisAll" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisAll implements Serializable {
		/**
		 * isSmoker compares against this with String.equals, so the match is exact and
		 * case-sensitive: "ja" or "Ja " count as not smoking.
		 */
		private static final String YES = "Ja";

		private String height = "";
		private String weight = "";
		private String bloodSystolisch = "";
		private String bloodDiastolisch = "";
		/**
		 * The nine illness checkboxes from hypertoni to noIllness form one group. Their Lombok
		 * setters are switched off, and each hand-written setter recomputes the single shared
		 * hypertoniState. stroke stays outside the group and has a plain setter.
		 */
		@Setter(AccessLevel.NONE)
		private String smoker = "";
		@Setter(AccessLevel.NONE)
		private boolean hypertoni;
		@Setter(AccessLevel.NONE)
		private boolean lipopathy;
		@Setter(AccessLevel.NONE)
		private boolean diabetes;
		@Setter(AccessLevel.NONE)
		private boolean heartFailure;
		@Setter(AccessLevel.NONE)
		private boolean khk;
		@Setter(AccessLevel.NONE)
		private boolean copd;
		@Setter(AccessLevel.NONE)
		private boolean avk;
		@Setter(AccessLevel.NONE)
		private boolean ab;
		@Setter(AccessLevel.NONE)
		private boolean noIllness;
		private String serumKreatinin = "";
		private String serumKreatininUnit = "";
		private boolean stroke;
		/**
		 * There is one state per tracked value, except the illness group, which shares
		 * hypertoniState.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState smokerState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hypertoniState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState heightState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState weightState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState bloodSystolischState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState bloodDiastolischState = new DocumentationState();

		public void setSmoker(String smoker) {
			this.smoker = smoker;
			updateSmokerState();
		}

		/**
		 * All nine illness setters call updateHypertoniState, so checking or clearing any one box
		 * refreshes the group state.
		 */
		public void setHypertoni(boolean hypertoni) {
			this.hypertoni = hypertoni;
			updateHypertoniState();
		}

		public void setLipopathy(boolean lipopathy) {
			this.lipopathy = lipopathy;
			updateHypertoniState();
		}

		public void setDiabetes(boolean diabetes) {
			this.diabetes = diabetes;
			updateHypertoniState();
		}

		public void setHeartFailure(boolean heartFailure) {
			this.heartFailure = heartFailure;
			updateHypertoniState();
		}

		public void setKhk(boolean khk) {
			this.khk = khk;
			updateHypertoniState();
		}

		public void setCopd(boolean copd) {
			this.copd = copd;
			updateHypertoniState();
		}

		public void setAvk(boolean avk) {
			this.avk = avk;
			updateHypertoniState();
		}

		public void setAb(boolean ab) {
			this.ab = ab;
			updateHypertoniState();
		}

		public void setNoIllness(boolean noIllness) {
			this.noIllness = noIllness;
			updateHypertoniState();
		}

		public DocumentationState isSmokerState() {
			return smokerState;
		}

		public DocumentationState isHypertoniState() {
			return hypertoniState;
		}

		/**
		 * Every accessor of the illness group, from here to isNoIllnessState, returns the same
		 * hypertoniState object, so a component bound to any one box sees the result for the whole
		 * group.
		 */
		public DocumentationState isLipopathyState() {
			return hypertoniState;
		}

		public DocumentationState isDiabetesState() {
			return hypertoniState;
		}

		public DocumentationState isHeartFailureState() {
			return hypertoniState;
		}

		public DocumentationState isKhkState() {
			return hypertoniState;
		}

		public DocumentationState isCopdState() {
			return hypertoniState;
		}

		public DocumentationState isAvkState() {
			return hypertoniState;
		}

		public DocumentationState isAbState() {
			return hypertoniState;
		}

		public DocumentationState isNoIllnessState() {
			return hypertoniState;
		}

		private void updateSmokerState() {
			smokerState.update(!smoker.isEmpty());
		}

		/**
		 * Example: with only noIllness set this feeds true; unchecking it while the other eight
		 * are false feeds false.
		 */
		private void updateHypertoniState() {
			hypertoniState.update(hypertoni
					|| lipopathy
					|| diabetes
					|| heartFailure
					|| khk
					|| copd
					|| avk
					|| ab
					|| noIllness);
		}

		/**
		 * @return true, wenn der Patient als Raucher dokumentiert ist
		 */
		public boolean isSmoker() {
			// The Lombok getSmoker still returns the raw text. This method reduces it to a flag
			// and is null-safe because the constant is the receiver.
			return YES.equals(smoker);
		}

		public void setHeight(String height) {
			this.height = height;
			updateHeightState();
		}

		public DocumentationState isHeightState() {
			return heightState;
		}

		private void updateHeightState() {
			// Only emptiness is checked, so any non-empty text such as "abc" feeds true.
			heightState.update(!height.isEmpty());
		}

		public void setWeight(String weight) {
			this.weight = weight;
			updateWeightState();
		}

		public DocumentationState isWeightState() {
			return weightState;
		}

		private void updateWeightState() {
			weightState.update(!weight.isEmpty());
		}

		public void setBloodSystolisch(String bloodSystolisch) {
			this.bloodSystolisch = bloodSystolisch;
			updateBloodSystolischState();
		}

		public DocumentationState isBloodSystolischState() {
			return bloodSystolischState;
		}

		private void updateBloodSystolischState() {
			bloodSystolischState.update(!bloodSystolisch.isEmpty());
		}

		public void setBloodDiastolisch(String bloodDiastolisch) {
			this.bloodDiastolisch = bloodDiastolisch;
			updateBloodDiastolischState();
		}

		public DocumentationState isBloodDiastolischState() {
			return bloodDiastolischState;
		}

		private void updateBloodDiastolischState() {
			bloodDiastolischState.update(!bloodDiastolisch.isEmpty());
		}
	}

	/**
	 * Abschnitt "TreatmentplanAll" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanAll implements Serializable {
		/**
		 * These fields have plain Lombok accessors only; none of these options carries a state.
		 */
		private boolean noTobacco;
		private boolean nutritionConsultation;
		private boolean bodyTraining;
	}

	/**
	 * Abschnitt "Abschluss" der Dokumentation: Unterschriftsdatum und das KBV-Quartal.
	 * <p>
	 * Das KBV-Quartal führt jedes Modul in seinem {@link DtoDocumentation.DtoDocumentationState}.
	 * Dieser Abschnitt liefert das späteste Quartal der Module und setzt ein neues Quartal für
	 * alle Module.
	 */
	public static class DtoDocumentationEnd implements Serializable {
		/**
		 * Maps module key to module state. The map reference is kept as given, so the reads and
		 * writes below act directly on the module objects.
		 */
		private final Map<Integer, DtoDocumentation.DtoDocumentationState> states;
		/**
		 * The class has no class-level Lombok annotations. Only documentationSignature gets a
		 * generated getter, and its setter is written by hand below.
		 */
		@Getter
		private String documentationSignature = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState documentationSignatureState = new DocumentationState();

		public DtoDocumentationEnd(Map<Integer, DtoDocumentation.DtoDocumentationState> states) {
			this.states = states;
		}

		/**
		 * @return das späteste Jahr der Module, 0 wenn keines gesetzt ist
		 */
		public int getLatestYearKbvModuleAsInt() {
			// Starts at 0 and keeps the maximum, so an empty map yields 0. Example: module years
			// 2023 and 2024 give 2024.
			int year = 0;
			for (DtoDocumentation.DtoDocumentationState state : states.values()) {
				year = Math.max(year, state.getYearKbvModule());
			}
			return year;
		}

		/**
		 * @return das späteste Quartal im spätesten Jahr der Module, 0 wenn keines gesetzt ist
		 */
		public int getLatestQuarterKbvModuleAsInt() {
			// Only modules in the latest year count. Example: A at 2023/Q4, B at 2024/Q1 and C at
			// 2024/Q2 give year 2024 and quarter 2; A's Q4 is ignored.
			int year = getLatestYearKbvModuleAsInt();
			int quarter = 0;
			for (DtoDocumentation.DtoDocumentationState state : states.values()) {
				if (state.getYearKbvModule() == year) {
					quarter = Math.max(quarter, state.getQuarterKbvModule());
				}
			}
			return quarter;
		}

		/**
		 * An unset value comes back as "0", not as an empty string.
		 */
		public String getLatestYearKbvModule() {
			return String.valueOf(getLatestYearKbvModuleAsInt());
		}

		public String getLatestQuarterKbvModule() {
			return String.valueOf(getLatestQuarterKbvModuleAsInt());
		}

		/**
		 * Setzt das Jahr für alle Module; ein Text ohne Zahl setzt 0.
		 */
		public void setLatestYearKbvModule(String year) {
			// Overwrites the year of every module with the same value, so afterwards the latest
			// year equals it whenever the map is not empty.
			int value = toInt(year);
			for (DtoDocumentation.DtoDocumentationState state : states.values()) {
				state.setYearKbvModule(value);
			}
		}

		/**
		 * Setzt das Quartal (Text mit der Quartalsnummer, z.B. "3") für alle Module.
		 */
		public void setLatestQuarterKbvModule(String quarter) {
			// Example: "3" and "Q3" both set 3 on every module; a text without digits sets 0.
			int value = toInt(quarter);
			for (DtoDocumentation.DtoDocumentationState state : states.values()) {
				state.setQuarterKbvModule(value);
			}
		}

		/**
		 * @return z.B. "Q3 2024", "" wenn kein Quartal gesetzt ist
		 */
		public String getQuarterAndYear() {
			int quarter = getLatestQuarterKbvModuleAsInt();
			// A quarter of 0 means no module has a quarter in the latest year, and the year alone
			// is not shown.
			if (quarter == 0) {
				return "";
			}
			return "Q" + quarter + " " + getLatestYearKbvModuleAsInt();
		}

		private static int toInt(String text) {
			// Every non-digit is removed before parsing, so "Q3" gives 3, "2.024" gives 2024 and
			// "-1" gives 1. A null input counts as empty.
			String digits = text == null ? "" : text.replaceAll("\\D", "");
			// An empty result after stripping gives 0. A digit run beyond the int range makes
			// parseInt throw NumberFormatException.
			return digits.isEmpty() ? 0 : Integer.parseInt(digits);
		}

		/**
		 * Stores and recomputes like the other tracked setters; a null argument throws when the
		 * state is recomputed.
		 */
		public void setDocumentationSignature(String documentationSignature) {
			this.documentationSignature = documentationSignature;
			updateDocumentationSignatureState();
		}

		public DocumentationState isDocumentationSignatureState() {
			return documentationSignatureState;
		}

		private void updateDocumentationSignatureState() {
			documentationSignatureState.update(!documentationSignature.isEmpty());
		}
	}
}
