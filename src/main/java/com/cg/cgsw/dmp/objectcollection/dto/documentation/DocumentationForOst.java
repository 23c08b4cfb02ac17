/*
 * Holds the osteoporosis documentation sections as serializable nested classes whose String and
 * boolean fields are read and written through Lombok accessors. Each required entry has a
 * hand-written setter that stores the value and then recomputes a DocumentationState, so after any
 * setter call the state matches the field. A text entry counts as filled when its string is
 * non-empty. Each group of check boxes shares one state that is filled when any box in the group
 * is true, and every box of the group returns that same state object from its is...State accessor.
 * Each update also resets the plausibility result to SUCCESS.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Osteoporose.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForOst {
	/**
	 * Abschnitt "AnamnesisOst" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisOst implements Serializable {
		@Setter(AccessLevel.NONE)
		private String fractureLastMonths = "";
		@Setter(AccessLevel.NONE)
		private String fractureLastDocumentation = "";
		/**
		 * The seven localization flags form one group that shares fractureLocalizationState. Their
		 * setters are written out below, and these take the place of the generated ones, so every
		 * change re-evaluates the whole group.
		 */
		private boolean fractureLocalizationFemur;
		private boolean fractureLocalizationVertebralSingle;
		private boolean fractureLocalizationVertebralMulti;
		private boolean fractureLocalizationPelvic;
		private boolean fractureLocalizationHumeral;
		private boolean fractureLocalizationRadius;
		private boolean fractureLocalizationOther;
		/**
		 * Both falls entries get hand-written setters further down that update their own states,
		 * even though no setter suppression is declared here.
		 */
		private String fallsLastMonths = "";
		private String fallsLastDocumentation = "";
		/**
		 * These yes/no flags are plain Lombok properties. Setting them changes no
		 * DocumentationState; only the two fracture strings above drive their states.
		 */
		private boolean fractureLastDocumentationNo;
		private boolean fractureLastMonthsNo;
		private boolean fractureLastDocumentationYes;
		private boolean fractureLastMonthsYes;
		/**
		 * States are not exposed through Lombok getters; the is...State methods below return them
		 * instead. Being final and created with the section, each state is serialized together
		 * with it. A new state reports not selected and SUCCESS, which matches the empty initial
		 * strings.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState fractureLastMonthsState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState fractureLastDocumentationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState fractureLocalizationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState fallsLastDocumentationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState fallsLastMonthsState = new DocumentationState();

		/**
		 * Assigns first and then updates, so the state reads the new value. The value must not be
		 * null, because the update calls isEmpty on the stored field and would throw after the
		 * assignment has already happened.
		 */
		public void setFractureLastMonths(String fractureLastMonths) {
			this.fractureLastMonths = fractureLastMonths;
			updateFractureLastMonthsState();
		}

		public void setFractureLastDocumentation(String fractureLastDocumentation) {
			this.fractureLastDocumentation = fractureLastDocumentation;
			updateFractureLastDocumentationState();
		}

		/**
		 * Returns the live state object itself, so a caller holding it sees later updates without
		 * asking again.
		 */
		public DocumentationState isFractureLastMonthsState() {
			return fractureLastMonthsState;
		}

		public DocumentationState isFractureLastDocumentationState() {
			return fractureLastDocumentationState;
		}

		/**
		 * Filled means a non-empty string. For example, "" gives selected false, and any other
		 * text, even a single space, gives true.
		 */
		private void updateFractureLastMonthsState() {
			fractureLastMonthsState.update(!fractureLastMonths.isEmpty());
		}

		private void updateFractureLastDocumentationState() {
			fractureLastDocumentationState.update(!fractureLastDocumentation.isEmpty());
		}

		/**
		 * Every localization setter ends in the same group update, so the order in which boxes are
		 * ticked or cleared does not change the result.
		 */
		public void setFractureLocalizationFemur(boolean fractureLocalizationFemur) {
			this.fractureLocalizationFemur = fractureLocalizationFemur;
			updateFractureLocalizationState();
		}

		/**
		 * All seven localization accessors return the one shared fractureLocalizationState.
		 */
		public DocumentationState isFractureLocalizationFemurState() {
			return fractureLocalizationState;
		}

		public void setFractureLocalizationVertebralSingle(boolean fractureLocalizationVertebralSingle) {
			this.fractureLocalizationVertebralSingle = fractureLocalizationVertebralSingle;
			updateFractureLocalizationState();
		}

		public DocumentationState isFractureLocalizationVertebralSingleState() {
			return fractureLocalizationState;
		}

		public void setFractureLocalizationVertebralMulti(boolean fractureLocalizationVertebralMulti) {
			this.fractureLocalizationVertebralMulti = fractureLocalizationVertebralMulti;
			updateFractureLocalizationState();
		}

		public DocumentationState isFractureLocalizationVertebralMultiState() {
			return fractureLocalizationState;
		}

		public void setFractureLocalizationPelvic(boolean fractureLocalizationPelvic) {
			this.fractureLocalizationPelvic = fractureLocalizationPelvic;
			updateFractureLocalizationState();
		}

		public DocumentationState isFractureLocalizationPelvicState() {
			return fractureLocalizationState;
		}

		public void setFractureLocalizationHumeral(boolean fractureLocalizationHumeral) {
			this.fractureLocalizationHumeral = fractureLocalizationHumeral;
			updateFractureLocalizationState();
		}

		public DocumentationState isFractureLocalizationHumeralState() {
			return fractureLocalizationState;
		}

		public void setFractureLocalizationRadius(boolean fractureLocalizationRadius) {
			this.fractureLocalizationRadius = fractureLocalizationRadius;
			updateFractureLocalizationState();
		}

		public DocumentationState isFractureLocalizationRadiusState() {
			return fractureLocalizationState;
		}

		public void setFractureLocalizationOther(boolean fractureLocalizationOther) {
			this.fractureLocalizationOther = fractureLocalizationOther;
			updateFractureLocalizationState();
		}

		public DocumentationState isFractureLocalizationOtherState() {
			return fractureLocalizationState;
		}

		/**
		 * Example: setting Femur true and then Radius true gives selected true. Clearing Femur
		 * afterwards keeps it true because Radius is still set. Only clearing all seven flags
		 * makes it false.
		 */
		private void updateFractureLocalizationState() {
			fractureLocalizationState.update(fractureLocalizationFemur || fractureLocalizationVertebralSingle || fractureLocalizationVertebralMulti || fractureLocalizationPelvic || fractureLocalizationHumeral || fractureLocalizationRadius || fractureLocalizationOther);
		}

		/**
		 * Same assign-then-update order as the fracture strings. A null value fails in the isEmpty
		 * check.
		 */
		public void setFallsLastDocumentation(String fallsLastDocumentation) {
			this.fallsLastDocumentation = fallsLastDocumentation;
			updateFallsLastDocumentationState();
		}

		public DocumentationState isFallsLastDocumentationState() {
			return fallsLastDocumentationState;
		}

		/**
		 * Non-empty text marks the falls entry from the last documentation as filled.
		 */
		private void updateFallsLastDocumentationState() {
			fallsLastDocumentationState.update(!fallsLastDocumentation.isEmpty());
		}

		/**
		 * Replaces the Lombok setter of fallsLastMonths so that its state follows every change.
		 */
		public void setFallsLastMonths(String fallsLastMonths) {
			this.fallsLastMonths = fallsLastMonths;
			updateFallsLastMonthsState();
		}

		public DocumentationState isFallsLastMonthsState() {
			return fallsLastMonthsState;
		}

		private void updateFallsLastMonthsState() {
			fallsLastMonthsState.update(!fallsLastMonths.isEmpty());
		}
	}

	/**
	 * Abschnitt "EducationOst" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationOst implements Serializable {
		/**
		 * trainingRecommended suppresses its generated setter. The two other strings also get
		 * hand-written setters below, which Lombok then does not generate.
		 */
		@Setter(AccessLevel.NONE)
		private String trainingRecommended = "";
		private String trainingPerceived = "";
		/**
		 * The two enrollment yes/no flags have generated setters and leave
		 * trainingPerceivedEnrollmentState untouched; only the string setter changes it.
		 */
		private boolean trainingPerceivedEnrollmentNo;
		private boolean trainingPerceivedEnrollmentYes;
		private String trainingPerceivedEnrollment = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingRecommendedState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingPerceivedState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingPerceivedEnrollmentState = new DocumentationState();

		/**
		 * Stores the recommendation and marks the entry as filled whenever the string is
		 * non-empty.
		 */
		public void setTrainingRecommended(String trainingRecommended) {
			this.trainingRecommended = trainingRecommended;
			updateTrainingRecommendedState();
		}

		public DocumentationState isTrainingRecommendedState() {
			return trainingRecommendedState;
		}

		private void updateTrainingRecommendedState() {
			trainingRecommendedState.update(!trainingRecommended.isEmpty());
		}

		public void setTrainingPerceived(String trainingPerceived) {
			this.trainingPerceived = trainingPerceived;
			updateTrainingPerceivedState();
		}

		public DocumentationState isTrainingPerceivedState() {
			return trainingPerceivedState;
		}

		private void updateTrainingPerceivedState() {
			trainingPerceivedState.update(!trainingPerceived.isEmpty());
		}

		/**
		 * Same pattern for the enrollment answer. Clearing it to "" sets the state back to not
		 * selected.
		 */
		public void setTrainingPerceivedEnrollment(String trainingPerceivedEnrollment) {
			this.trainingPerceivedEnrollment = trainingPerceivedEnrollment;
			updateTrainingPerceivedEnrollmentState();
		}

		public DocumentationState isTrainingPerceivedEnrollmentState() {
			return trainingPerceivedEnrollmentState;
		}

		private void updateTrainingPerceivedEnrollmentState() {
			trainingPerceivedEnrollmentState.update(!trainingPerceivedEnrollment.isEmpty());
		}
	}

	/**
	 * Abschnitt "MedicamentOst" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentOst implements Serializable {
		/**
		 * All eleven flags use hand-written setters, because each one belongs to one of two groups
		 * whose shared state must be recomputed on every change.
		 */
		@Setter(AccessLevel.NONE)
		private boolean currentMedicationBis;
		@Setter(AccessLevel.NONE)
		private boolean currentMedicationDeno;
		@Setter(AccessLevel.NONE)
		private boolean currentMedicationRalo;
		@Setter(AccessLevel.NONE)
		private boolean currentMedicationTeri;
		@Setter(AccessLevel.NONE)
		private boolean currentMedicationNo;
		@Setter(AccessLevel.NONE)
		private boolean currentMedicationHormone;
		@Setter(AccessLevel.NONE)
		private boolean durationMedicationCanceled;
		@Setter(AccessLevel.NONE)
		private boolean durationMedicationCompleted;
		@Setter(AccessLevel.NONE)
		private boolean durationMedicationContinueLess;
		@Setter(AccessLevel.NONE)
		private boolean durationMedicationContinueMore;
		@Setter(AccessLevel.NONE)
		private boolean durationMedicationNo;
		/**
		 * Despite its name, this state is shared by all six current-medication flags, both through
		 * their setters and through their is...State accessors.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState currentMedicationBisState = new DocumentationState();
		/**
		 * Shared in the same way by the five duration flags.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState durationMedicationCanceledState = new DocumentationState();

		/**
		 * Every current-medication setter, whichever flag it writes, calls
		 * updateCurrentMedicationBisState.
		 */
		public void setCurrentMedicationBis(boolean currentMedicationBis) {
			this.currentMedicationBis = currentMedicationBis;
			updateCurrentMedicationBisState();
		}

		public void setCurrentMedicationDeno(boolean currentMedicationDeno) {
			this.currentMedicationDeno = currentMedicationDeno;
			updateCurrentMedicationBisState();
		}

		public void setCurrentMedicationRalo(boolean currentMedicationRalo) {
			this.currentMedicationRalo = currentMedicationRalo;
			updateCurrentMedicationBisState();
		}

		public void setCurrentMedicationTeri(boolean currentMedicationTeri) {
			this.currentMedicationTeri = currentMedicationTeri;
			updateCurrentMedicationBisState();
		}

		public void setCurrentMedicationNo(boolean currentMedicationNo) {
			this.currentMedicationNo = currentMedicationNo;
			updateCurrentMedicationBisState();
		}

		public void setCurrentMedicationHormone(boolean currentMedicationHormone) {
			this.currentMedicationHormone = currentMedicationHormone;
			updateCurrentMedicationBisState();
		}

		/**
		 * Every duration setter, whichever flag it writes, calls
		 * updateDurationMedicationCanceledState.
		 */
		public void setDurationMedicationCanceled(boolean durationMedicationCanceled) {
			this.durationMedicationCanceled = durationMedicationCanceled;
			updateDurationMedicationCanceledState();
		}

		public void setDurationMedicationCompleted(boolean durationMedicationCompleted) {
			this.durationMedicationCompleted = durationMedicationCompleted;
			updateDurationMedicationCanceledState();
		}

		public void setDurationMedicationContinueLess(boolean durationMedicationContinueLess) {
			this.durationMedicationContinueLess = durationMedicationContinueLess;
			updateDurationMedicationCanceledState();
		}

		public void setDurationMedicationContinueMore(boolean durationMedicationContinueMore) {
			this.durationMedicationContinueMore = durationMedicationContinueMore;
			updateDurationMedicationCanceledState();
		}

		public void setDurationMedicationNo(boolean durationMedicationNo) {
			this.durationMedicationNo = durationMedicationNo;
			updateDurationMedicationCanceledState();
		}

		/**
		 * The six current-medication accessors all return the same object, so a panel sees one
		 * group state for the whole selection.
		 */
		public DocumentationState isCurrentMedicationBisState() {
			return currentMedicationBisState;
		}

		public DocumentationState isCurrentMedicationDenoState() {
			return currentMedicationBisState;
		}

		public DocumentationState isCurrentMedicationRaloState() {
			return currentMedicationBisState;
		}

		public DocumentationState isCurrentMedicationTeriState() {
			return currentMedicationBisState;
		}

		public DocumentationState isCurrentMedicationNoState() {
			return currentMedicationBisState;
		}

		public DocumentationState isCurrentMedicationHormoneState() {
			return currentMedicationBisState;
		}

		/**
		 * The five duration accessors likewise return one shared object.
		 */
		public DocumentationState isDurationMedicationCanceledState() {
			return durationMedicationCanceledState;
		}

		public DocumentationState isDurationMedicationCompletedState() {
			return durationMedicationCanceledState;
		}

		public DocumentationState isDurationMedicationContinueLessState() {
			return durationMedicationCanceledState;
		}

		public DocumentationState isDurationMedicationContinueMoreState() {
			return durationMedicationCanceledState;
		}

		public DocumentationState isDurationMedicationNoState() {
			return durationMedicationCanceledState;
		}

		/**
		 * Example: with only currentMedicationNo true, selected is true, so ticking the "no
		 * medication" option also fills the group. With all six false, selected is false.
		 */
		private void updateCurrentMedicationBisState() {
			currentMedicationBisState.update(currentMedicationBis
					|| currentMedicationDeno
					|| currentMedicationRalo
					|| currentMedicationTeri
					|| currentMedicationNo
					|| currentMedicationHormone);
		}

		/**
		 * Example: currentMedicationContinueLess alone true gives selected true. Clearing it with
		 * nothing else set gives false.
		 */
		private void updateDurationMedicationCanceledState() {
			durationMedicationCanceledState.update(durationMedicationCanceled
					|| durationMedicationCompleted
					|| durationMedicationContinueLess
					|| durationMedicationContinueMore
					|| durationMedicationNo);
		}
	}

	/**
	 * Abschnitt "OtherTherapyOst" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationOtherTherapyOst implements Serializable {
		/**
		 * The two falling strings and the three body-training flags use hand-written setters so
		 * that their states stay current.
		 */
		@Setter(AccessLevel.NONE)
		private String fallingRisk = "";
		@Setter(AccessLevel.NONE)
		private String fallingPrevention = "";
		@Setter(AccessLevel.NONE)
		private boolean bodyTrainingYes;
		@Setter(AccessLevel.NONE)
		private boolean bodyTrainingNo;
		@Setter(AccessLevel.NONE)
		private boolean bodyTrainingNotPossible;
		/**
		 * The yes/no flags for falling risk and prevention have generated setters and leave
		 * fallingRiskState and fallingPreventionState untouched.
		 */
		private boolean fallingPreventionNo;
		private boolean fallingPreventionYes;
		private boolean fallingRiskNo;
		private boolean fallingRiskYes;
		@Getter(AccessLevel.NONE)
		private final DocumentationState fallingRiskState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState fallingPreventionState = new DocumentationState();
		/**
		 * Shared by bodyTrainingYes, bodyTrainingNo and bodyTrainingNotPossible.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState bodyTrainingYesState = new DocumentationState();

		public void setFallingRisk(String fallingRisk) {
			this.fallingRisk = fallingRisk;
			updateFallingRiskState();
		}

		public void setFallingPrevention(String fallingPrevention) {
			this.fallingPrevention = fallingPrevention;
			updateFallingPreventionState();
		}

		/**
		 * Each of the three body-training setters ends in the same group update.
		 */
		public void setBodyTrainingYes(boolean bodyTrainingYes) {
			this.bodyTrainingYes = bodyTrainingYes;
			updateBodyTrainingYesState();
		}

		public void setBodyTrainingNo(boolean bodyTrainingNo) {
			this.bodyTrainingNo = bodyTrainingNo;
			updateBodyTrainingYesState();
		}

		public void setBodyTrainingNotPossible(boolean bodyTrainingNotPossible) {
			this.bodyTrainingNotPossible = bodyTrainingNotPossible;
			updateBodyTrainingYesState();
		}

		public DocumentationState isFallingRiskState() {
			return fallingRiskState;
		}

		public DocumentationState isFallingPreventionState() {
			return fallingPreventionState;
		}

		public DocumentationState isBodyTrainingYesState() {
			return bodyTrainingYesState;
		}

		public DocumentationState isBodyTrainingNoState() {
			return bodyTrainingYesState;
		}

		public DocumentationState isBodyTrainingNotPossibleState() {
			return bodyTrainingYesState;
		}

		private void updateFallingRiskState() {
			fallingRiskState.update(!fallingRisk.isEmpty());
		}

		private void updateFallingPreventionState() {
			fallingPreventionState.update(!fallingPrevention.isEmpty());
		}

		/**
		 * Example: bodyTrainingNotPossible alone makes the group filled. All three false makes it
		 * not selected.
		 */
		private void updateBodyTrainingYesState() {
			bodyTrainingYesState.update(bodyTrainingYes || bodyTrainingNo || bodyTrainingNotPossible);
		}
	}

	/**
	 * Abschnitt "TreatmentplanOst" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanOst implements Serializable {
		/**
		 * Only the interval is tracked as a required entry. The recall fields are plain properties
		 * with no state.
		 */
		private String intervall = "";
		private String recallDate = "";
		private String recallFrom = "";
		private String recallUntil = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervallState = new DocumentationState();

		/**
		 * Assigns and then recomputes intervallState. Null must not be passed.
		 */
		public void setIntervall(String intervall) {
			this.intervall = intervall;
			updateIntervallState();
		}

		public DocumentationState isIntervallState() {
			return intervallState;
		}

		/**
		 * Any non-empty interval text marks the entry as filled.
		 */
		private void updateIntervallState() {
			intervallState.update(!intervall.isEmpty());
		}
	}
}
