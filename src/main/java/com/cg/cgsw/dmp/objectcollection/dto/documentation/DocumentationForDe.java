/*
 * Holds the depression documentation as an outer serializable holder for the questionnaire data
 * plus four section beans. Every tracked entry is a text whose setter stores it and then passes
 * whether it is non-empty to its own final DocumentationState. Unlike checkbox groups elsewhere,
 * no state here is shared between entries. The boolean fields carry no state at all and use plain
 * Lombok setters.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Depression.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForDe implements Serializable {
	/** Die Fragebogendaten des Moduls, null solange kein Fragebogen ausgefüllt ist. */
	@Getter
	@Setter
	private QuestionnaireData questionnaireData;

	/**
	 * Abschnitt "AnamnesisDe" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisDe implements Serializable {
		/**
		 * currentSymptoms and oldCurrentSymptoms have no state; their Lombok setters only store
		 * the value.
		 */
		private String currentSymptoms = "";
		@Setter(AccessLevel.NONE)
		private String SeverityEpisodeED = "";
		@Setter(AccessLevel.NONE)
		private String SeverityEpisodeVD = "";
		@Setter(AccessLevel.NONE)
		private String DurationCurrentEpisode = "";
		@Setter(AccessLevel.NONE)
		private String suicidality = "";
		private String oldCurrentSymptoms = "";
		/**
		 * These booleans do not affect DurationCurrentEpisodeState, which follows only the
		 * DurationCurrentEpisode text.
		 */
		private boolean durationCurrentEpisodeLess;
		private boolean durationCurrentEpisodeMore;
		@Getter(AccessLevel.NONE)
		private final DocumentationState SeverityEpisodeEDState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState SeverityEpisodeVDState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState DurationCurrentEpisodeState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState suicidalityState = new DocumentationState();

		/**
		 * Requires a non-null string; the value is stored first, and the update then calls isEmpty
		 * on it.
		 */
		public void setSeverityEpisodeED(String SeverityEpisodeED) {
			this.SeverityEpisodeED = SeverityEpisodeED;
			updateSeverityEpisodeEDState();
		}

		public void setSeverityEpisodeVD(String SeverityEpisodeVD) {
			this.SeverityEpisodeVD = SeverityEpisodeVD;
			updateSeverityEpisodeVDState();
		}

		public void setDurationCurrentEpisode(String DurationCurrentEpisode) {
			this.DurationCurrentEpisode = DurationCurrentEpisode;
			updateDurationCurrentEpisodeState();
		}

		public void setSuicidality(String suicidality) {
			this.suicidality = suicidality;
			updateSuicidalityState();
		}

		public DocumentationState isSeverityEpisodeEDState() {
			return SeverityEpisodeEDState;
		}

		public DocumentationState isSeverityEpisodeVDState() {
			return SeverityEpisodeVDState;
		}

		public DocumentationState isDurationCurrentEpisodeState() {
			return DurationCurrentEpisodeState;
		}

		public DocumentationState isSuicidalityState() {
			return suicidalityState;
		}

		private void updateSeverityEpisodeEDState() {
			SeverityEpisodeEDState.update(!SeverityEpisodeED.isEmpty());
		}

		private void updateSeverityEpisodeVDState() {
			SeverityEpisodeVDState.update(!SeverityEpisodeVD.isEmpty());
		}

		private void updateDurationCurrentEpisodeState() {
			DurationCurrentEpisodeState.update(!DurationCurrentEpisode.isEmpty());
		}

		private void updateSuicidalityState() {
			// Any non-empty text passes true; for example "" passes false and "x" passes true.
			suicidalityState.update(!suicidality.isEmpty());
		}
	}

	/**
	 * Abschnitt "EducationDe" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationDe implements Serializable {
		@Setter(AccessLevel.NONE)
		private String trainingBefore = "";
		@Setter(AccessLevel.NONE)
		private String trainingRecommended = "";
		private String deTrainingPerceived = "";
		/**
		 * trainingBeforeNo and trainingBeforeYes have no state; trainingBeforeState depends only
		 * on the trainingBefore text.
		 */
		private boolean trainingBeforeNo;
		private boolean trainingBeforeYes;
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingBeforeState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingRecommendedState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState deTrainingPerceivedState = new DocumentationState();

		public void setTrainingBefore(String trainingBefore) {
			this.trainingBefore = trainingBefore;
			updateTrainingBeforeState();
		}

		public void setTrainingRecommended(String trainingRecommended) {
			this.trainingRecommended = trainingRecommended;
			updateTrainingRecommendedState();
		}

		public DocumentationState isTrainingBeforeState() {
			return trainingBeforeState;
		}

		public DocumentationState isTrainingRecommendedState() {
			return trainingRecommendedState;
		}

		private void updateTrainingBeforeState() {
			trainingBeforeState.update(!trainingBefore.isEmpty());
		}

		private void updateTrainingRecommendedState() {
			trainingRecommendedState.update(!trainingRecommended.isEmpty());
		}

		public void setDeTrainingPerceived(String deTrainingPerceived) {
			this.deTrainingPerceived = deTrainingPerceived;
			updateDeTrainingPerceivedState();
		}

		public DocumentationState isDeTrainingPerceivedState() {
			return deTrainingPerceivedState;
		}

		private void updateDeTrainingPerceivedState() {
			// Refreshed only by setDeTrainingPerceived after the field is assigned.
			deTrainingPerceivedState.update(!deTrainingPerceived.isEmpty());
		}
	}

	/**
	 * Abschnitt "MedicamentDe" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentDe implements Serializable {
		@Setter(AccessLevel.NONE)
		private String psychotherapy = "";
		@Setter(AccessLevel.NONE)
		private String currentAntidepressants = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState psychotherapyState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState currentAntidepressantsState = new DocumentationState();

		/**
		 * Updates the state inline rather than through a private method, using the same non-empty
		 * rule; the parameter and the field hold the same value at that point.
		 */
		public void setPsychotherapy(String psychotherapy) {
			this.psychotherapy = psychotherapy;
			psychotherapyState.update(!psychotherapy.isEmpty());
		}

		public void setCurrentAntidepressants(String currentAntidepressants) {
			this.currentAntidepressants = currentAntidepressants;
			currentAntidepressantsState.update(!currentAntidepressants.isEmpty());
		}

		/**
		 * Returns the live state object, so earlier references see later updates.
		 */
		public DocumentationState isPsychotherapyState() {
			return psychotherapyState;
		}

		public DocumentationState isCurrentAntidepressantsState() {
			return currentAntidepressantsState;
		}
	}

	/**
	 * Abschnitt "TreatmentplanDe" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanDe implements Serializable {
		private String recallFrom = "";
		private String recallUntil = "";
		/**
		 * Only intervall is tracked; the recall fields use plain Lombok setters without a state.
		 */
		private String intervall = "";
		private String recallDate = "";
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
}
