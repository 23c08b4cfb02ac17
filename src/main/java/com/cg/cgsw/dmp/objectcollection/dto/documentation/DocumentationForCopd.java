/*
 * Holds the COPD documentation as five serializable section beans, whose values panels read and
 * write through Lombok-generated and hand-written accessors. Each required entry owns a final
 * DocumentationState. Its setter first stores the new value and then passes a "filled" flag to
 * that state's update. A text counts as filled when it is non-empty. A group of checkboxes shares
 * one state, which counts as filled when any box of the group is set, so the is...State accessors
 * of every box in that group return the same object. Entries without a state, such as recallDate,
 * only use plain Lombok setters.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für COPD.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForCopd {
	/**
	 * Abschnitt "AnamnesisCopd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisCopd implements Serializable {
		/**
		 * Written only through setOsteoporosisRisk, which refreshes osteoporosisRiskState; the
		 * derived getters getOsteoporosisRiskN and getOsteoporosisRiskY read this text.
		 */
		@Setter(AccessLevel.NONE)
		private String osteoporosisRisk = "";
		/**
		 * No annotation is needed here because Lombok does not generate a setter when one with the
		 * same name already exists, so every write goes through setFev1 and refreshes fev1State.
		 */
		private String fev1 = "";
		/**
		 * Alternative to a FEV1 value: when true, the shared fev1State counts as filled even while
		 * fev1 is still empty.
		 */
		private boolean notRealized;
		/**
		 * The states are final and reachable only through the is...State methods; until the first
		 * setter call they stay as constructed, since the empty initial strings are never passed
		 * to update.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState osteoporosisRiskState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState fev1State = new DocumentationState();

		/**
		 * Callers must pass a non-null string: the value is stored first, and
		 * updateOsteoporosisRiskState then calls isEmpty on it, which would throw on null.
		 */
		public void setOsteoporosisRisk(String osteoporosisRisk) {
			this.osteoporosisRisk = osteoporosisRisk;
			updateOsteoporosisRiskState();
		}

		/**
		 * Returns the live field and not a copy, so a reference obtained earlier reflects all
		 * later setter calls.
		 */
		public DocumentationState isOsteoporosisRiskState() {
			return osteoporosisRiskState;
		}

		/**
		 * Case-sensitive comparison: with "Ja" this returns false and getOsteoporosisRiskY returns
		 * true; with "" or any other text both return false.
		 */
		public boolean getOsteoporosisRiskN() {
			return "Nein".equals(osteoporosisRisk);
		}

		public boolean getOsteoporosisRiskY() {
			return "Ja".equals(osteoporosisRisk);
		}

		private void updateOsteoporosisRiskState() {
			// Any non-empty text counts as filled, not only "Ja" or "Nein"; for example "x" passes
			// true and "" passes false.
			osteoporosisRiskState.update(!osteoporosisRisk.isEmpty());
		}

		public void setFev1(String fev1) {
			this.fev1 = fev1;
			updateFev1State();
		}

		public DocumentationState isFev1State() {
			return fev1State;
		}

		/**
		 * Shares fev1State with fev1, so toggling this box recomputes the same condition that
		 * setFev1 does.
		 */
		public void setNotRealized(boolean notRealized) {
			this.notRealized = notRealized;
			updateFev1State();
		}

		/**
		 * Returns fev1State rather than a state of its own, so the notRealized component and the
		 * fev1 component always report one common status.
		 */
		public DocumentationState isNotRealizedState() {
			return fev1State;
		}

		private void updateFev1State() {
			// Example: fev1 "" with notRealized true passes true; fev1 "" with notRealized false
			// passes false; any non-empty fev1 passes true whatever the box says.
			fev1State.update(!fev1.isEmpty() || notRealized);
		}
	}

	/**
	 * Abschnitt "EducationCopd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationCopd implements Serializable {
		/**
		 * Hand-written setter below keeps educationState current; the two other texts follow the
		 * same pattern with their own states, and none of the three affects another.
		 */
		@Setter(AccessLevel.NONE)
		private String education = "";
		/**
		 * Lombok skips this setter because setRecommendedEducation exists, so
		 * recommendedEducationState is refreshed on every write.
		 */
		private String recommendedEducation = "";
		private String preexistingEducation = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState educationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState preexistingEducationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState recommendedEducationState = new DocumentationState();

		public void setEducation(String education) {
			this.education = education;
			updateEducationState();
		}

		public DocumentationState isEducationState() {
			return educationState;
		}

		private void updateEducationState() {
			// Non-empty means filled; the strings must not be null, since isEmpty is called
			// directly.
			educationState.update(!education.isEmpty());
		}

		public void setPreexistingEducation(String preexistingEducation) {
			this.preexistingEducation = preexistingEducation;
			updatePreexistingEducationState();
		}

		public DocumentationState isPreexistingEducationState() {
			return preexistingEducationState;
		}

		private void updatePreexistingEducationState() {
			preexistingEducationState.update(!preexistingEducation.isEmpty());
		}

		public void setRecommendedEducation(String recommendedEducation) {
			this.recommendedEducation = recommendedEducation;
			updateRecommendedEducationState();
		}

		public DocumentationState isRecommendedEducationState() {
			return recommendedEducationState;
		}

		private void updateRecommendedEducationState() {
			recommendedEducationState.update(!recommendedEducation.isEmpty());
		}
	}

	/**
	 * Abschnitt "MedicamentCopd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentCopd implements Serializable {
		/**
		 * Seventeen checkboxes form four groups: four shortBeta2SymAnti boxes, four longBeta2Sym
		 * boxes, four longBeta2Anti boxes, and five other boxes. None of them gets a Lombok
		 * setter, so every change goes through a setter that recomputes its group's shared state.
		 */
		@Setter(AccessLevel.NONE)
		private boolean shortBeta2SymAntiNeeded;
		@Setter(AccessLevel.NONE)
		private boolean shortBeta2SymAntiDM;
		@Setter(AccessLevel.NONE)
		private boolean shortBeta2SymAntiNo;
		@Setter(AccessLevel.NONE)
		private boolean shortBeta2SymAntiK;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2SymNeeded;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2SymDM;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2SymNo;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2SymK;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2AntiNeeded;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2AntiDM;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2AntiNo;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2AntiK;
		@Setter(AccessLevel.NONE)
		private boolean otherNo;
		@Setter(AccessLevel.NONE)
		private boolean otherTheophyllin;
		@Setter(AccessLevel.NONE)
		private boolean otherInhalative;
		@Setter(AccessLevel.NONE)
		private boolean otherSystemische;
		@Setter(AccessLevel.NONE)
		private boolean other;
		/**
		 * The only text entry of this section; its state is separate from every checkbox group.
		 */
		@Setter(AccessLevel.NONE)
		private String inhalation = "";
		/**
		 * One state per group, named after the group's first box; the is...State accessor of each
		 * box in the group returns this same object.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState shortBeta2SymAntiNeededState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState longBeta2SymNeededState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState longBeta2AntiNeededState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState otherNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState inhalationState = new DocumentationState();

		/**
		 * Each of this group's four setters stores its own box and then recomputes the state from
		 * all four fields. The value passed to update therefore depends only on the boxes' current
		 * values, not on the order of the calls.
		 */
		public void setShortBeta2SymAntiNeeded(boolean shortBeta2SymAntiNeeded) {
			this.shortBeta2SymAntiNeeded = shortBeta2SymAntiNeeded;
			updateShortBeta2SymAntiNeededState();
		}

		public void setShortBeta2SymAntiDM(boolean shortBeta2SymAntiDM) {
			this.shortBeta2SymAntiDM = shortBeta2SymAntiDM;
			updateShortBeta2SymAntiNeededState();
		}

		public void setShortBeta2SymAntiNo(boolean shortBeta2SymAntiNo) {
			this.shortBeta2SymAntiNo = shortBeta2SymAntiNo;
			updateShortBeta2SymAntiNeededState();
		}

		public void setShortBeta2SymAntiK(boolean shortBeta2SymAntiK) {
			this.shortBeta2SymAntiK = shortBeta2SymAntiK;
			updateShortBeta2SymAntiNeededState();
		}

		public void setLongBeta2SymNeeded(boolean longBeta2SymNeeded) {
			this.longBeta2SymNeeded = longBeta2SymNeeded;
			updateLongBeta2SymNeededState();
		}

		public void setLongBeta2SymDM(boolean longBeta2SymDM) {
			this.longBeta2SymDM = longBeta2SymDM;
			updateLongBeta2SymNeededState();
		}

		public void setLongBeta2SymNo(boolean longBeta2SymNo) {
			this.longBeta2SymNo = longBeta2SymNo;
			updateLongBeta2SymNeededState();
		}

		public void setLongBeta2SymK(boolean longBeta2SymK) {
			this.longBeta2SymK = longBeta2SymK;
			updateLongBeta2SymNeededState();
		}

		public void setLongBeta2AntiNeeded(boolean longBeta2AntiNeeded) {
			this.longBeta2AntiNeeded = longBeta2AntiNeeded;
			updateLongBeta2AntiNeededState();
		}

		public void setLongBeta2AntiDM(boolean longBeta2AntiDM) {
			this.longBeta2AntiDM = longBeta2AntiDM;
			updateLongBeta2AntiNeededState();
		}

		public void setLongBeta2AntiNo(boolean longBeta2AntiNo) {
			this.longBeta2AntiNo = longBeta2AntiNo;
			updateLongBeta2AntiNeededState();
		}

		public void setLongBeta2AntiK(boolean longBeta2AntiK) {
			this.longBeta2AntiK = longBeta2AntiK;
			updateLongBeta2AntiNeededState();
		}

		/**
		 * The five setters of the other group, including setOther, all feed otherNoState.
		 */
		public void setOtherNo(boolean otherNo) {
			this.otherNo = otherNo;
			updateOtherNoState();
		}

		public void setOtherTheophyllin(boolean otherTheophyllin) {
			this.otherTheophyllin = otherTheophyllin;
			updateOtherNoState();
		}

		public void setOtherInhalative(boolean otherInhalative) {
			this.otherInhalative = otherInhalative;
			updateOtherNoState();
		}

		public void setOtherSystemische(boolean otherSystemische) {
			this.otherSystemische = otherSystemische;
			updateOtherNoState();
		}

		public void setOther(boolean other) {
			this.other = other;
			updateOtherNoState();
		}

		public void setInhalation(String inhalation) {
			this.inhalation = inhalation;
			updateInhalationState();
		}

		/**
		 * All four accessors of this group return one object, so all four components observe a
		 * single status.
		 */
		public DocumentationState isShortBeta2SymAntiNeededState() {
			return shortBeta2SymAntiNeededState;
		}

		public DocumentationState isShortBeta2SymAntiDMState() {
			return shortBeta2SymAntiNeededState;
		}

		public DocumentationState isShortBeta2SymAntiNoState() {
			return shortBeta2SymAntiNeededState;
		}

		public DocumentationState isShortBeta2SymAntiKState() {
			return shortBeta2SymAntiNeededState;
		}

		public DocumentationState isLongBeta2SymNeededState() {
			return longBeta2SymNeededState;
		}

		public DocumentationState isLongBeta2SymDMState() {
			return longBeta2SymNeededState;
		}

		public DocumentationState isLongBeta2SymNoState() {
			return longBeta2SymNeededState;
		}

		public DocumentationState isLongBeta2SymKState() {
			return longBeta2SymNeededState;
		}

		public DocumentationState isLongBeta2AntiNeededState() {
			return longBeta2AntiNeededState;
		}

		public DocumentationState isLongBeta2AntiDMState() {
			return longBeta2AntiNeededState;
		}

		public DocumentationState isLongBeta2AntiNoState() {
			return longBeta2AntiNeededState;
		}

		public DocumentationState isLongBeta2AntiKState() {
			return longBeta2AntiNeededState;
		}

		public DocumentationState isOtherNoState() {
			return otherNoState;
		}

		public DocumentationState isOtherTheophyllinState() {
			return otherNoState;
		}

		public DocumentationState isOtherInhalativeState() {
			return otherNoState;
		}

		public DocumentationState isOtherSystemischeState() {
			return otherNoState;
		}

		public DocumentationState isOtherState() {
			return otherNoState;
		}

		public DocumentationState isInhalationState() {
			return inhalationState;
		}

		private void updateShortBeta2SymAntiNeededState() {
			// Example: after setShortBeta2SymAntiNo(true) this passes true; clearing that box
			// again while the other three are false passes false.
			shortBeta2SymAntiNeededState.update(shortBeta2SymAntiNeeded
					|| shortBeta2SymAntiDM
					|| shortBeta2SymAntiNo
					|| shortBeta2SymAntiK);
		}

		private void updateLongBeta2SymNeededState() {
			longBeta2SymNeededState.update(longBeta2SymNeeded || longBeta2SymDM || longBeta2SymNo || longBeta2SymK);
		}

		private void updateLongBeta2AntiNeededState() {
			longBeta2AntiNeededState.update(longBeta2AntiNeeded || longBeta2AntiDM || longBeta2AntiNo || longBeta2AntiK);
		}

		private void updateOtherNoState() {
			// Five boxes feed this state, unlike the four of each beta-2 group; any one of them
			// being true is enough to pass true.
			otherNoState.update(otherNo || otherTheophyllin || otherInhalative || otherSystemische || other);
		}

		private void updateInhalationState() {
			// Same non-empty rule as the text entries of the other sections.
			inhalationState.update(!inhalation.isEmpty());
		}
	}

	/**
	 * Abschnitt "RelevantCopd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantCopd implements Serializable {
		/**
		 * Kept as text; its state only checks for non-empty input, so any string counts as filled,
		 * numeric or not.
		 */
		private String exazerbationQuantity = "";
		private String treatmentCopd = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState treatmentCopdState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState exazerbationQuantityState = new DocumentationState();

		public void setTreatmentCopd(String treatmentCopd) {
			this.treatmentCopd = treatmentCopd;
			updateTreatmentCopdState();
		}

		public DocumentationState isTreatmentCopdState() {
			return treatmentCopdState;
		}

		private void updateTreatmentCopdState() {
			// Refreshed only by setTreatmentCopd; reading the state through isTreatmentCopdState
			// never recomputes it.
			treatmentCopdState.update(!treatmentCopd.isEmpty());
		}

		public void setExazerbationQuantity(String exazerbationQuantity) {
			this.exazerbationQuantity = exazerbationQuantity;
			updateExazerbationQuantityState();
		}

		public DocumentationState isExazerbationQuantityState() {
			return exazerbationQuantityState;
		}

		private void updateExazerbationQuantityState() {
			exazerbationQuantityState.update(!exazerbationQuantity.isEmpty());
		}
	}

	/**
	 * Abschnitt "TreatmentplanCopd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanCopd implements Serializable {
		/**
		 * The recall fields recallDate, recallFrom and recallUntil have no state and use plain
		 * Lombok setters, so changing them affects no completeness status.
		 */
		private String recallDate = "";
		private String intervall = "";
		/**
		 * Each of the four texts whose Lombok setter is suppressed has a hand-written setter
		 * below, so every write refreshes its own state.
		 */
		@Setter(AccessLevel.NONE)
		private String copdReciptionOder = "";
		@Setter(AccessLevel.NONE)
		private String recommendationGiveUpTobacco = "";
		@Setter(AccessLevel.NONE)
		private String recommendationTobaccoProgram = "";
		private String tobaccoProgramParticipated = "";
		@Setter(AccessLevel.NONE)
		private String recommendationBodyTraining = "";
		private String recallFrom = "";
		private String recallUntil = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState copdReciptionOderState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState recommendationGiveUpTobaccoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState recommendationTobaccoProgramState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState recommendationBodyTrainingState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervallState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState tobaccoProgramParticipatedState = new DocumentationState();

		public void setCopdReciptionOder(String copdReciptionOder) {
			this.copdReciptionOder = copdReciptionOder;
			updateCopdReciptionOderState();
		}

		public void setRecommendationGiveUpTobacco(String recommendationGiveUpTobacco) {
			this.recommendationGiveUpTobacco = recommendationGiveUpTobacco;
			updateRecommendationGiveUpTobaccoState();
		}

		public void setRecommendationTobaccoProgram(String recommendationTobaccoProgram) {
			this.recommendationTobaccoProgram = recommendationTobaccoProgram;
			updateRecommendationTobaccoProgramState();
		}

		public void setRecommendationBodyTraining(String recommendationBodyTraining) {
			this.recommendationBodyTraining = recommendationBodyTraining;
			updateRecommendationBodyTrainingState();
		}

		public DocumentationState isCopdReciptionOderState() {
			return copdReciptionOderState;
		}

		public DocumentationState isRecommendationGiveUpTobaccoState() {
			return recommendationGiveUpTobaccoState;
		}

		public DocumentationState isRecommendationTobaccoProgramState() {
			return recommendationTobaccoProgramState;
		}

		public DocumentationState isRecommendationBodyTrainingState() {
			return recommendationBodyTrainingState;
		}

		private void updateCopdReciptionOderState() {
			copdReciptionOderState.update(!copdReciptionOder.isEmpty());
		}

		private void updateRecommendationGiveUpTobaccoState() {
			recommendationGiveUpTobaccoState.update(!recommendationGiveUpTobacco.isEmpty());
		}

		private void updateRecommendationTobaccoProgramState() {
			recommendationTobaccoProgramState.update(!recommendationTobaccoProgram.isEmpty());
		}

		private void updateRecommendationBodyTrainingState() {
			recommendationBodyTrainingState.update(!recommendationBodyTraining.isEmpty());
		}

		/**
		 * Unlike the recall fields, intervall is tracked by a state, refreshed here after the
		 * value is stored.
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

		public void setTobaccoProgramParticipated(String tobaccoProgramParticipated) {
			this.tobaccoProgramParticipated = tobaccoProgramParticipated;
			updateTobaccoProgramParticipatedState();
		}

		public DocumentationState isTobaccoProgramParticipatedState() {
			return tobaccoProgramParticipatedState;
		}

		private void updateTobaccoProgramParticipatedState() {
			// An empty string passes false; a null value would be stored first and then throw
			// inside isEmpty.
			tobaccoProgramParticipatedState.update(!tobaccoProgramParticipated.isEmpty());
		}
	}
}
