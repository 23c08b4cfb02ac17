/*
 * Holds the chronic back pain documentation as an outer serializable holder for the module's
 * questionnaire data plus five section beans. Each required entry has a final DocumentationState,
 * and its setter stores the value and then passes a "filled" flag to the state's update. A text
 * counts as filled when it is non-empty. Checkbox groups share one state, filled when any box is
 * set, which the is...State accessor of every box in the group returns.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für chronischer Rückenschmerz.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForCr implements Serializable {
	/** Die Fragebogendaten des Moduls, null solange kein Fragebogen ausgefüllt ist. */
	@Getter
	@Setter
	private QuestionnaireData questionnaireData;

	/**
	 * Abschnitt "EducationCr" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationCr implements Serializable {
		/**
		 * Has a state, while multimodalNo and multimodalYes below do not; writes go through
		 * setMultimodal.
		 */
		@Setter(AccessLevel.NONE)
		private String multimodal = "";
		@Setter(AccessLevel.NONE)
		private String kss = "";
		private String kssParticipated = "";
		/**
		 * Plain Lombok setters with no state: changing these booleans leaves multimodalState
		 * untouched, as it depends only on the multimodal text.
		 */
		private boolean multimodalNo;
		private boolean multimodalYes;
		@Getter(AccessLevel.NONE)
		private final DocumentationState multimodalState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState kssState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState kssParticipatedState = new DocumentationState();

		public void setMultimodal(String multimodal) {
			this.multimodal = multimodal;
			updateMultimodalState();
		}

		/**
		 * Requires a non-null string, since updateKssState calls isEmpty on the stored value.
		 */
		public void setKss(String kss) {
			this.kss = kss;
			updateKssState();
		}

		public DocumentationState isMultimodalState() {
			return multimodalState;
		}

		public DocumentationState isKssState() {
			return kssState;
		}

		private void updateMultimodalState() {
			multimodalState.update(!multimodal.isEmpty());
		}

		private void updateKssState() {
			kssState.update(!kss.isEmpty());
		}

		public void setKssParticipated(String kssParticipated) {
			this.kssParticipated = kssParticipated;
			updateKssParticipatedState();
		}

		public DocumentationState isKssParticipatedState() {
			return kssParticipatedState;
		}

		private void updateKssParticipatedState() {
			kssParticipatedState.update(!kssParticipated.isEmpty());
		}
	}

	/**
	 * Abschnitt "MedicamentCr" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentCr implements Serializable {
		/**
		 * Two groups of three boxes: the aksCrOpio boxes share aksCrOpioYesLongerState, and the
		 * aksCrNoOpio boxes share aksCrNoOpioPermanentState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean aksCrOpioYesLonger;
		@Setter(AccessLevel.NONE)
		private boolean aksCrOpioYesShorter;
		@Setter(AccessLevel.NONE)
		private boolean aksCrOpioNo;
		@Setter(AccessLevel.NONE)
		private boolean aksCrNoOpioPermanent;
		@Setter(AccessLevel.NONE)
		private boolean aksCrNoOpioIfNeeded;
		@Setter(AccessLevel.NONE)
		private boolean aksCrNoOpioNo;
		@Getter(AccessLevel.NONE)
		private final DocumentationState aksCrOpioYesLongerState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState aksCrNoOpioPermanentState = new DocumentationState();

		public void setAksCrOpioYesLonger(boolean aksCrOpioYesLonger) {
			this.aksCrOpioYesLonger = aksCrOpioYesLonger;
			updateAksCrOpioYesLongerState();
		}

		public void setAksCrOpioYesShorter(boolean aksCrOpioYesShorter) {
			this.aksCrOpioYesShorter = aksCrOpioYesShorter;
			updateAksCrOpioYesLongerState();
		}

		public void setAksCrOpioNo(boolean aksCrOpioNo) {
			this.aksCrOpioNo = aksCrOpioNo;
			updateAksCrOpioYesLongerState();
		}

		public void setAksCrNoOpioPermanent(boolean aksCrNoOpioPermanent) {
			this.aksCrNoOpioPermanent = aksCrNoOpioPermanent;
			updateAksCrNoOpioPermanentState();
		}

		public void setAksCrNoOpioIfNeeded(boolean aksCrNoOpioIfNeeded) {
			this.aksCrNoOpioIfNeeded = aksCrNoOpioIfNeeded;
			updateAksCrNoOpioPermanentState();
		}

		public void setAksCrNoOpioNo(boolean aksCrNoOpioNo) {
			this.aksCrNoOpioNo = aksCrNoOpioNo;
			updateAksCrNoOpioPermanentState();
		}

		/**
		 * The three accessors of each group return that group's single state, so its components
		 * always show one status.
		 */
		public DocumentationState isAksCrOpioYesLongerState() {
			return aksCrOpioYesLongerState;
		}

		public DocumentationState isAksCrOpioYesShorterState() {
			return aksCrOpioYesLongerState;
		}

		public DocumentationState isAksCrOpioNoState() {
			return aksCrOpioYesLongerState;
		}

		public DocumentationState isAksCrNoOpioPermanentState() {
			return aksCrNoOpioPermanentState;
		}

		public DocumentationState isAksCrNoOpioIfNeededState() {
			return aksCrNoOpioPermanentState;
		}

		public DocumentationState isAksCrNoOpioNoState() {
			return aksCrNoOpioPermanentState;
		}

		private void updateAksCrOpioYesLongerState() {
			// Example: with only aksCrOpioNo true this passes true; with all three false it passes
			// false.
			aksCrOpioYesLongerState.update(aksCrOpioYesLonger || aksCrOpioYesShorter || aksCrOpioNo);
		}

		private void updateAksCrNoOpioPermanentState() {
			aksCrNoOpioPermanentState.update(aksCrNoOpioPermanent || aksCrNoOpioIfNeeded || aksCrNoOpioNo);
		}
	}

	/**
	 * Abschnitt "OtherTreatmentplanCr" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationOtherTreatmentplanCr implements Serializable {
		/**
		 * The three Physically boxes share PhysicallyYesState, which is filled when any of them is
		 * true.
		 */
		@Setter(AccessLevel.NONE)
		private boolean PhysicallyYes;
		@Setter(AccessLevel.NONE)
		private boolean PhysicallyNo;
		@Setter(AccessLevel.NONE)
		private boolean PhysicallyNotPossible;
		private String reachedGoal = "";
		@Setter(AccessLevel.NONE)
		private String CPG3 = "";
		@Setter(AccessLevel.NONE)
		private String CPG5 = "";
		/**
		 * completion and completionNo have no state and use plain Lombok setters.
		 */
		private String completion = "";
		private boolean completionNo;
		@Getter(AccessLevel.NONE)
		private final DocumentationState PhysicallyYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState CPG3State = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState CPG5State = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState reachedGoalState = new DocumentationState();

		public void setPhysicallyYes(boolean PhysicallyYes) {
			this.PhysicallyYes = PhysicallyYes;
			updatePhysicallyYesState();
		}

		public void setPhysicallyNo(boolean PhysicallyNo) {
			this.PhysicallyNo = PhysicallyNo;
			updatePhysicallyYesState();
		}

		public void setPhysicallyNotPossible(boolean PhysicallyNotPossible) {
			this.PhysicallyNotPossible = PhysicallyNotPossible;
			updatePhysicallyYesState();
		}

		/**
		 * CPG3 and CPG5 each own a separate state, so filling one leaves the other's status
		 * unchanged.
		 */
		public void setCPG3(String CPG3) {
			this.CPG3 = CPG3;
			updateCPG3State();
		}

		public void setCPG5(String CPG5) {
			this.CPG5 = CPG5;
			updateCPG5State();
		}

		public DocumentationState isPhysicallyYesState() {
			return PhysicallyYesState;
		}

		public DocumentationState isPhysicallyNoState() {
			return PhysicallyYesState;
		}

		public DocumentationState isPhysicallyNotPossibleState() {
			return PhysicallyYesState;
		}

		public DocumentationState isCPG3State() {
			return CPG3State;
		}

		public DocumentationState isCPG5State() {
			return CPG5State;
		}

		private void updatePhysicallyYesState() {
			// Recomputed from all three boxes on every call, so only their current values count,
			// not the order of the calls.
			PhysicallyYesState.update(PhysicallyYes || PhysicallyNo || PhysicallyNotPossible);
		}

		private void updateCPG3State() {
			CPG3State.update(!CPG3.isEmpty());
		}

		private void updateCPG5State() {
			CPG5State.update(!CPG5.isEmpty());
		}

		public void setReachedGoal(String reachedGoal) {
			this.reachedGoal = reachedGoal;
			updateReachedGoalState();
		}

		public DocumentationState isReachedGoalState() {
			return reachedGoalState;
		}

		private void updateReachedGoalState() {
			// Same non-empty rule; reachedGoal uses a hand-written setter even without an
			// annotation, since Lombok does not generate a setter that already exists.
			reachedGoalState.update(!reachedGoal.isEmpty());
		}
	}

	/**
	 * Abschnitt "TherapyCr" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyCr implements Serializable {
		/**
		 * Only intervall is tracked; recallDate, recallFrom and recallUntil use plain Lombok
		 * setters.
		 */
		private String intervall = "";
		private String recallDate = "";
		private String recallFrom = "";
		private String recallUntil = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervallState = new DocumentationState();

		public void setIntervall(String intervall) {
			this.intervall = intervall;
			updateIntervallState();
		}

		public DocumentationState isIntervallState() {
			return intervallState;
		}

		private void updateIntervallState() {
			intervallState.update(!intervall.isEmpty());
		}
	}

	/**
	 * Abschnitt "RelevantCr" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantCr implements Serializable {
		@Setter(AccessLevel.NONE)
		private String acuteTreatment = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState acuteTreatmentState = new DocumentationState();

		/**
		 * Stores the text and then refreshes acuteTreatmentState; a null argument would throw in
		 * isEmpty after it had been assigned.
		 */
		public void setAcuteTreatment(String acuteTreatment) {
			this.acuteTreatment = acuteTreatment;
			updateAcuteTreatmentState();
		}

		public DocumentationState isAcuteTreatmentState() {
			return acuteTreatmentState;
		}

		private void updateAcuteTreatmentState() {
			acuteTreatmentState.update(!acuteTreatment.isEmpty());
		}
	}
}
