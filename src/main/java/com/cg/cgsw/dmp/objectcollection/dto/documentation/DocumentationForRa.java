/*
 * Holds the rheumatoid arthritis documentation sections together with the module's questionnaire
 * data. The outer object stores one QuestionnaireData and passes each new assignment to an
 * optional listener. The nested sections follow the required-entry pattern: a setter assigns a
 * value and then recomputes a DocumentationState, which is read through an is...State accessor.
 * Text entries count as filled when non-empty, and the three body-training flags share one state
 * that is filled when any of them is true.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;
import java.util.function.Consumer;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für rheumatoide Arthritis.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForRa implements Serializable {
	/** Die Fragebogendaten des Moduls, null solange kein Fragebogen ausgefüllt ist. */
	@Getter
	private QuestionnaireData questionnaireData;
	/** Wird bei jeder Änderung der Fragebogendaten mit den neuen Daten aufgerufen. */
	@Setter
	private transient Consumer<QuestionnaireData> questionnaireDataConsumer;

	/**
	 * Assigns first and notifies afterwards, so a listener that reads back through
	 * getQuestionnaireData sees the new data. Null is passed on to the listener unchanged. Because
	 * the listener field is transient, it is null after deserialization, and no notification
	 * happens until a consumer is set again.
	 */
	public void setQuestionnaireData(QuestionnaireData questionnaireData) {
		this.questionnaireData = questionnaireData;
		if (questionnaireDataConsumer != null) {
			questionnaireDataConsumer.accept(questionnaireData);
		}
	}

	/**
	 * Abschnitt "AnamnesisRa" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisRa implements Serializable {
		/**
		 * das28Value gets a hand-written setter below even without setter suppression.
		 * oldDas28Value is a plain property with no state.
		 */
		private String das28Value = "";
		@Setter(AccessLevel.NONE)
		private String diseaseDuration = "";
		@Setter(AccessLevel.NONE)
		private String evaluationOstRisk = "";
		private String oldDas28Value = "";
		/**
		 * Hidden from Lombok getters and reached through the is...State methods. Each state lives
		 * and is serialized with its section.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState diseaseDurationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState evaluationOstRiskState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState das28ValueState = new DocumentationState();

		/**
		 * Stores the duration and immediately marks the entry as filled when the string is
		 * non-empty.
		 */
		public void setDiseaseDuration(String diseaseDuration) {
			this.diseaseDuration = diseaseDuration;
			updateDiseaseDurationState();
		}

		public void setEvaluationOstRisk(String evaluationOstRisk) {
			this.evaluationOstRisk = evaluationOstRisk;
			updateEvaluationOstRiskState();
		}

		public DocumentationState isDiseaseDurationState() {
			return diseaseDurationState;
		}

		public DocumentationState isEvaluationOstRiskState() {
			return evaluationOstRiskState;
		}

		/**
		 * "" gives selected false, any other text gives true. A null field would make isEmpty
		 * throw.
		 */
		private void updateDiseaseDurationState() {
			diseaseDurationState.update(!diseaseDuration.isEmpty());
		}

		private void updateEvaluationOstRiskState() {
			evaluationOstRiskState.update(!evaluationOstRisk.isEmpty());
		}

		/**
		 * Same assign-then-update order, so das28ValueState always reflects the value just set.
		 */
		public void setDas28Value(String das28Value) {
			this.das28Value = das28Value;
			updateDas28ValueState();
		}

		public DocumentationState isDas28ValueState() {
			return das28ValueState;
		}

		private void updateDas28ValueState() {
			das28ValueState.update(!das28Value.isEmpty());
		}
	}

	/**
	 * Abschnitt "EducationRa" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationRa implements Serializable {
		/**
		 * The three training strings use hand-written setters that refresh their states.
		 */
		@Setter(AccessLevel.NONE)
		private String trainingParticipatedBefore = "";
		@Setter(AccessLevel.NONE)
		private String trainingRecommended = "";
		@Setter(AccessLevel.NONE)
		private String trainingPerceived = "";
		/**
		 * The six flags are generated properties and change none of the states; only the three
		 * string setters do.
		 */
		private boolean trainingParticipatedBeforeNo;
		private boolean trainingParticipatedBeforeYes;
		private boolean trainingPerceivedNo;
		private boolean trainingPerceivedNotPossible;
		private boolean trainingPerceivedNotRecommended;
		private boolean trainingPerceivedYes;
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingParticipatedBeforeState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingRecommendedState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingPerceivedState = new DocumentationState();

		/**
		 * Assigns and then updates trainingParticipatedBeforeState. The value must not be null.
		 */
		public void setTrainingParticipatedBefore(String trainingParticipatedBefore) {
			this.trainingParticipatedBefore = trainingParticipatedBefore;
			updateTrainingParticipatedBeforeState();
		}

		public void setTrainingRecommended(String trainingRecommended) {
			this.trainingRecommended = trainingRecommended;
			updateTrainingRecommendedState();
		}

		public void setTrainingPerceived(String trainingPerceived) {
			this.trainingPerceived = trainingPerceived;
			updateTrainingPerceivedState();
		}

		public DocumentationState isTrainingParticipatedBeforeState() {
			return trainingParticipatedBeforeState;
		}

		public DocumentationState isTrainingRecommendedState() {
			return trainingRecommendedState;
		}

		public DocumentationState isTrainingPerceivedState() {
			return trainingPerceivedState;
		}

		private void updateTrainingParticipatedBeforeState() {
			trainingParticipatedBeforeState.update(!trainingParticipatedBefore.isEmpty());
		}

		private void updateTrainingRecommendedState() {
			trainingRecommendedState.update(!trainingRecommended.isEmpty());
		}

		private void updateTrainingPerceivedState() {
			trainingPerceivedState.update(!trainingPerceived.isEmpty());
		}
	}

	/**
	 * Abschnitt "MedicamentOtherRa" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentOtherRa implements Serializable {
		/**
		 * Both therapy strings and the three body-training flags have hand-written setters.
		 * DMARDTherapy keeps its capitalised name, so Lombok generates getDMARDTherapy to match
		 * setDMARDTherapy.
		 */
		@Setter(AccessLevel.NONE)
		private String glukoTherapy = "";
		@Setter(AccessLevel.NONE)
		private String DMARDTherapy = "";
		@Setter(AccessLevel.NONE)
		private boolean bodyTrainingYes;
		@Setter(AccessLevel.NONE)
		private boolean bodyTrainingNo;
		@Setter(AccessLevel.NONE)
		private boolean bodyTrainingNotPossible;
		@Getter(AccessLevel.NONE)
		private final DocumentationState glukoTherapyState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState DMARDTherapyState = new DocumentationState();
		/**
		 * Shared by all three body-training flags and returned by each of their is...State
		 * accessors.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState bodyTrainingYesState = new DocumentationState();

		public void setGlukoTherapy(String glukoTherapy) {
			this.glukoTherapy = glukoTherapy;
			updateGlukoTherapyState();
		}

		public void setDMARDTherapy(String DMARDTherapy) {
			this.DMARDTherapy = DMARDTherapy;
			updateDMARDTherapyState();
		}

		/**
		 * Each body-training setter ends in the same group update, so the order of changes does
		 * not matter.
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

		public DocumentationState isGlukoTherapyState() {
			return glukoTherapyState;
		}

		public DocumentationState isDMARDTherapyState() {
			return DMARDTherapyState;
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

		private void updateGlukoTherapyState() {
			glukoTherapyState.update(!glukoTherapy.isEmpty());
		}

		private void updateDMARDTherapyState() {
			DMARDTherapyState.update(!DMARDTherapy.isEmpty());
		}

		/**
		 * Example: bodyTrainingNo alone gives selected true, and clearing it with the others false
		 * gives false.
		 */
		private void updateBodyTrainingYesState() {
			bodyTrainingYesState.update(bodyTrainingYes || bodyTrainingNo || bodyTrainingNotPossible);
		}
	}

	/**
	 * Abschnitt "TreatmentplanRa" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanRa implements Serializable {
		/**
		 * As in the other treatment plans, only the interval carries a state. The recall fields
		 * are plain properties.
		 */
		private String intervall = "";
		private String recallDate = "";
		private String recallFrom = "";
		private String recallUntil = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervallState = new DocumentationState();

		/**
		 * Assigns the interval and then recomputes intervallState from it.
		 */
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
}
