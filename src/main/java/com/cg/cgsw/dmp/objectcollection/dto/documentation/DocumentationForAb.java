/*
 * Groups the asthma documentation into serializable section objects whose String fields start
 * empty and whose booleans start false. Each tracked field pairs a setter with a private update
 * method that passes one boolean, whether the field or its group is filled, to a
 * DocumentationState. That state is reached through a hand-written is...State method because
 * Lombok getters are switched off for the state fields. These classes call update only inside
 * their setters, so a new object's states stay as constructed until the first setter call. Fields
 * without a state, such as peakFlow, get plain Lombok accessors.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Asthma bronchiale.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForAb {
	/**
	 * Abschnitt "AnamnesisAb" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisAb implements Serializable {
		/**
		 * No field-level Setter(NONE) is needed here: Lombok skips generating a setter when a
		 * method of that name is already declared, so the hand-written setFev1 and the others
		 * below take its place.
		 */
		private String asthmaSymptomsLast4Weeks = "";
		private String medicationUse = "";
		private String fev1 = "";
		private boolean fev1Realized;
		/**
		 * Setter(NONE) stops Lombok from generating this setter; the explicit one below also
		 * refreshes the matching state.
		 */
		@Setter(AccessLevel.NONE)
		private String activityRestriction = "";
		@Setter(AccessLevel.NONE)
		private String nightSleepDisturbance = "";
		/**
		 * asthmaSymptoms, peakFlow and realized have no state and use the generated setters, so
		 * changing them updates nothing.
		 */
		private String asthmaSymptoms = "";
		private String peakFlow = "";
		private boolean realized;
		/**
		 * Getter(NONE) suppresses getActivityRestrictionState, and the state is read through
		 * isActivityRestrictionState instead. Being final, each state object lives as long as the
		 * section and is updated in place.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState activityRestrictionState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState nightSleepDisturbanceState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState fev1State = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState asthmaSymptomsLast4WeeksState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState medicationUseState = new DocumentationState();

		/**
		 * The field is assigned before the update so the state sees the new value. A null argument
		 * is stored and then makes isEmpty throw NullPointerException, so pass "" for an empty
		 * answer.
		 */
		public void setActivityRestriction(String activityRestriction) {
			this.activityRestriction = activityRestriction;
			updateActivityRestrictionState();
		}

		public void setNightSleepDisturbance(String nightSleepDisturbance) {
			this.nightSleepDisturbance = nightSleepDisturbance;
			updateNightSleepDisturbanceState();
		}

		/**
		 * Returns the live state object itself, so callers see later updates through the same
		 * reference.
		 */
		public DocumentationState isActivityRestrictionState() {
			return activityRestrictionState;
		}

		public DocumentationState isNightSleepDisturbanceState() {
			return nightSleepDisturbanceState;
		}

		private void updateActivityRestrictionState() {
			activityRestrictionState.update(!activityRestriction.isEmpty());
		}

		private void updateNightSleepDisturbanceState() {
			nightSleepDisturbanceState.update(!nightSleepDisturbance.isEmpty());
		}

		/**
		 * The FEV1 text and the realized flag feed one shared state, so either setter re-evaluates
		 * it.
		 */
		public void setFev1(String fev1) {
			this.fev1 = fev1;
			updateFev1State();
		}

		public DocumentationState isFev1State() {
			return fev1State;
		}

		public void setFev1Realized(boolean fev1Realized) {
			this.fev1Realized = fev1Realized;
			updateFev1State();
		}

		/**
		 * Returns the same object as isFev1State, so a lookup by either component name reaches the
		 * shared FEV1 state.
		 */
		public DocumentationState isFev1RealizedState() {
			return fev1State;
		}

		/**
		 * Filled when there is a value or the flag is set: fev1 "" with fev1Realized true gives
		 * update(true), while fev1 "" with false gives update(false).
		 */
		private void updateFev1State() {
			fev1State.update(!fev1.isEmpty() || fev1Realized);
		}

		public void setAsthmaSymptomsLast4Weeks(String asthmaSymptomsLast4Weeks) {
			this.asthmaSymptomsLast4Weeks = asthmaSymptomsLast4Weeks;
			updateAsthmaSymptomsLast4WeeksState();
		}

		public DocumentationState isAsthmaSymptomsLast4WeeksState() {
			return asthmaSymptomsLast4WeeksState;
		}

		private void updateAsthmaSymptomsLast4WeeksState() {
			asthmaSymptomsLast4WeeksState.update(!asthmaSymptomsLast4Weeks.isEmpty());
		}

		public void setMedicationUse(String medicationUse) {
			this.medicationUse = medicationUse;
			updateMedicationUseState();
		}

		public DocumentationState isMedicationUseState() {
			return medicationUseState;
		}

		private void updateMedicationUseState() {
			medicationUseState.update(!medicationUse.isEmpty());
		}
	}

	/**
	 * Abschnitt "EducationAb" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationAb implements Serializable {
		@Setter(AccessLevel.NONE)
		private String education = "";
		@Setter(AccessLevel.NONE)
		private String trainingPreexisting = "";
		/**
		 * Unlike education and trainingPreexisting, this field keeps Lombok's setter switched on,
		 * but the explicit setRecommendedEducation below still replaces the generated one.
		 */
		private String recommendedEducation = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState educationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingPreexistingState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState recommendedEducationState = new DocumentationState();

		public void setEducation(String education) {
			this.education = education;
			updateEducationState();
		}

		public void setTrainingPreexisting(String trainingPreexisting) {
			this.trainingPreexisting = trainingPreexisting;
			updateTrainingPreexistingState();
		}

		public DocumentationState isEducationState() {
			return educationState;
		}

		public DocumentationState isTrainingPreexistingState() {
			return trainingPreexistingState;
		}

		private void updateEducationState() {
			educationState.update(!education.isEmpty());
		}

		private void updateTrainingPreexistingState() {
			trainingPreexistingState.update(!trainingPreexisting.isEmpty());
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
	 * Abschnitt "MedicamentAb" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentAb implements Serializable {
		/**
		 * The Needed and DM flags carry no Setter(NONE) yet still get explicit setters further
		 * down that refresh the group state.
		 */
		private boolean inhalativeSteroideNeeded;
		private boolean inhalativeSteroideDM;
		@Setter(AccessLevel.NONE)
		private boolean inhalativeSteroideNo;
		@Setter(AccessLevel.NONE)
		private boolean inhalativeSteroideK;
		private boolean sysGlukoNeeded;
		private boolean sysGlukoDM;
		@Setter(AccessLevel.NONE)
		private boolean sysGlukoNo;
		@Setter(AccessLevel.NONE)
		private boolean sysGlukoK;
		@Setter(AccessLevel.NONE)
		private boolean otherNo;
		private boolean otherSteroide;
		@Setter(AccessLevel.NONE)
		private boolean other;
		private boolean shortBeta2SymAntiAbNeeded;
		private boolean shortBeta2SymAntiAbDM;
		@Setter(AccessLevel.NONE)
		private boolean shortBeta2SymAntiAbNo;
		@Setter(AccessLevel.NONE)
		private boolean shortBeta2SymAntiAbK;
		private boolean longBeta2SymAbDM;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2SymAbNo;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2SymAbNeeded;
		@Setter(AccessLevel.NONE)
		private boolean longBeta2SymAbK;
		@Setter(AccessLevel.NONE)
		private String inhalation = "";
		/**
		 * One state per answer group: the four inhalativeSteroide flags, the four sysGluko flags,
		 * the three other flags, the four shortBeta2 flags and the four longBeta2 flags each share
		 * one object named after the group's No flag, while inhalation has its own.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState inhalativeSteroideNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState sysGlukoNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState otherNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState shortBeta2SymAntiAbNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState longBeta2SymAbNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState inhalationState = new DocumentationState();

		/**
		 * Every setter of a group calls the same update, which ORs all flags of that group, so
		 * ticking any one of them marks the group filled, and clearing one leaves it filled while
		 * another is still set.
		 */
		public void setInhalativeSteroideNo(boolean inhalativeSteroideNo) {
			this.inhalativeSteroideNo = inhalativeSteroideNo;
			updateInhalativeSteroideNoState();
		}

		public void setInhalativeSteroideK(boolean inhalativeSteroideK) {
			this.inhalativeSteroideK = inhalativeSteroideK;
			updateInhalativeSteroideNoState();
		}

		public void setSysGlukoNo(boolean sysGlukoNo) {
			this.sysGlukoNo = sysGlukoNo;
			updateSysGlukoNoState();
		}

		public void setSysGlukoK(boolean sysGlukoK) {
			this.sysGlukoK = sysGlukoK;
			updateSysGlukoNoState();
		}

		public void setSysGlukoNeeded(boolean sysGlukoNeeded) {
			this.sysGlukoNeeded = sysGlukoNeeded;
			updateSysGlukoNoState();
		}

		/**
		 * Each flag of a group has its own is...State method, yet all of them return the group's
		 * single state object; the No in the field name does not limit it to the No flag.
		 */
		public DocumentationState isSysGlukoNeededState() {
			return sysGlukoNoState;
		}

		public void setSysGlukoDM(boolean sysGlukoDM) {
			this.sysGlukoDM = sysGlukoDM;
			updateSysGlukoNoState();
		}

		public DocumentationState isSysGlukoDMState() {
			return sysGlukoNoState;
		}

		public void setOtherNo(boolean otherNo) {
			this.otherNo = otherNo;
			updateOtherNoState();
		}

		public void setOther(boolean other) {
			this.other = other;
			updateOtherNoState();
		}

		public void setShortBeta2SymAntiAbNo(boolean shortBeta2SymAntiAbNo) {
			this.shortBeta2SymAntiAbNo = shortBeta2SymAntiAbNo;
			updateShortBeta2SymAntiAbNoState();
		}

		public void setShortBeta2SymAntiAbK(boolean shortBeta2SymAntiAbK) {
			this.shortBeta2SymAntiAbK = shortBeta2SymAntiAbK;
			updateShortBeta2SymAntiAbNoState();
		}

		public void setLongBeta2SymAbNo(boolean longBeta2SymAbNo) {
			this.longBeta2SymAbNo = longBeta2SymAbNo;
			updateLongBeta2SymAbNoState();
		}

		public void setLongBeta2SymAbNeeded(boolean longBeta2SymAbNeeded) {
			this.longBeta2SymAbNeeded = longBeta2SymAbNeeded;
			updateLongBeta2SymAbNoState();
		}

		public void setLongBeta2SymAbK(boolean longBeta2SymAbK) {
			this.longBeta2SymAbK = longBeta2SymAbK;
			updateLongBeta2SymAbNoState();
		}

		/**
		 * Sets the text and re-evaluates inhalationState; unlike the flags, this field's state is
		 * not shared.
		 */
		public void setInhalation(String inhalation) {
			this.inhalation = inhalation;
			updateInhalationState();
		}

		public DocumentationState isInhalativeSteroideNoState() {
			return inhalativeSteroideNoState;
		}

		public DocumentationState isInhalativeSteroideKState() {
			return inhalativeSteroideNoState;
		}

		public DocumentationState isSysGlukoNoState() {
			return sysGlukoNoState;
		}

		public DocumentationState isSysGlukoKState() {
			return sysGlukoNoState;
		}

		public DocumentationState isOtherNoState() {
			return otherNoState;
		}

		public DocumentationState isOtherState() {
			return otherNoState;
		}

		public DocumentationState isShortBeta2SymAntiAbNoState() {
			return shortBeta2SymAntiAbNoState;
		}

		public DocumentationState isShortBeta2SymAntiAbKState() {
			return shortBeta2SymAntiAbNoState;
		}

		public DocumentationState isLongBeta2SymAbNoState() {
			return longBeta2SymAbNoState;
		}

		public DocumentationState isLongBeta2SymAbNeededState() {
			return longBeta2SymAbNoState;
		}

		public DocumentationState isLongBeta2SymAbKState() {
			return longBeta2SymAbNoState;
		}

		public DocumentationState isInhalationState() {
			return inhalationState;
		}

		private void updateInhalativeSteroideNoState() {
			// Example: only inhalativeSteroideK true gives update(true); after
			// setInhalativeSteroideK(false) with the other three false, it gives update(false).
			inhalativeSteroideNoState.update(inhalativeSteroideNeeded || inhalativeSteroideDM || inhalativeSteroideNo || inhalativeSteroideK);
		}

		private void updateSysGlukoNoState() {
			sysGlukoNoState.update(sysGlukoNeeded || sysGlukoDM || sysGlukoNo || sysGlukoK);
		}

		private void updateOtherNoState() {
			// This group has no K or Needed flag, so the OR covers just three fields.
			otherNoState.update(otherNo || otherSteroide || other);
		}

		private void updateShortBeta2SymAntiAbNoState() {
			shortBeta2SymAntiAbNoState.update(shortBeta2SymAntiAbNeeded || shortBeta2SymAntiAbDM || shortBeta2SymAntiAbNo || shortBeta2SymAntiAbK);
		}

		private void updateLongBeta2SymAbNoState() {
			longBeta2SymAbNoState.update(longBeta2SymAbDM || longBeta2SymAbNo || longBeta2SymAbNeeded || longBeta2SymAbK);
		}

		private void updateInhalationState() {
			// An empty inhalation string means not filled; null here also throws in isEmpty, as in
			// the text setters above.
			inhalationState.update(!inhalation.isEmpty());
		}

		/**
		 * Declared after the update methods, but placement has no effect: this setter and the
		 * others of its group still share inhalativeSteroideNoState.
		 */
		public void setInhalativeSteroideNeeded(boolean inhalativeSteroideNeeded) {
			this.inhalativeSteroideNeeded = inhalativeSteroideNeeded;
			updateInhalativeSteroideNoState();
		}

		public DocumentationState isInhalativeSteroideNeededState() {
			return inhalativeSteroideNoState;
		}

		public void setInhalativeSteroideDM(boolean inhalativeSteroideDM) {
			this.inhalativeSteroideDM = inhalativeSteroideDM;
			updateInhalativeSteroideNoState();
		}

		public DocumentationState isInhalativeSteroideDMState() {
			return inhalativeSteroideNoState;
		}

		public void setShortBeta2SymAntiAbNeeded(boolean shortBeta2SymAntiAbNeeded) {
			this.shortBeta2SymAntiAbNeeded = shortBeta2SymAntiAbNeeded;
			updateShortBeta2SymAntiAbNoState();
		}

		public DocumentationState isShortBeta2SymAntiAbNeededState() {
			return shortBeta2SymAntiAbNoState;
		}

		public void setShortBeta2SymAntiAbDM(boolean shortBeta2SymAntiAbDM) {
			this.shortBeta2SymAntiAbDM = shortBeta2SymAntiAbDM;
			updateShortBeta2SymAntiAbNoState();
		}

		public DocumentationState isShortBeta2SymAntiAbDMState() {
			return shortBeta2SymAntiAbNoState;
		}

		public void setLongBeta2SymAbDM(boolean longBeta2SymAbDM) {
			this.longBeta2SymAbDM = longBeta2SymAbDM;
			updateLongBeta2SymAbNoState();
		}

		public DocumentationState isLongBeta2SymAbDMState() {
			return longBeta2SymAbNoState;
		}

		/**
		 * Refreshes otherNoState like setOtherNo and setOther, so the three answers act as one
		 * group.
		 */
		public void setOtherSteroide(boolean otherSteroide) {
			this.otherSteroide = otherSteroide;
			updateOtherNoState();
		}

		public DocumentationState isOtherSteroideState() {
			return otherNoState;
		}
	}

	/**
	 * Abschnitt "RelevantAb" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantAb implements Serializable {
		/**
		 * The only field of this section; whether its text is non-empty decides the state.
		 */
		private String treatmentAb = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState treatmentAbState = new DocumentationState();

		public void setTreatmentAb(String treatmentAb) {
			this.treatmentAb = treatmentAb;
			updateTreatmentAbState();
		}

		public DocumentationState isTreatmentAbState() {
			return treatmentAbState;
		}

		private void updateTreatmentAbState() {
			treatmentAbState.update(!treatmentAb.isEmpty());
		}
	}

	/**
	 * Abschnitt "TreatmentplanAb" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanAb implements Serializable {
		/**
		 * selfPlan and the four therapyAdjustment flags have Setter(NONE) because their explicit
		 * setters below also refresh a state; intervall relies on Lombok skipping an already
		 * declared setter instead.
		 */
		@Setter(AccessLevel.NONE)
		private String selfPlan = "";
		private String intervall = "";
		/**
		 * recallDate, abReciptionOder, recallFrom and recallUntil have no state and use generated
		 * setters.
		 */
		private String recallDate = "";
		@Setter(AccessLevel.NONE)
		private boolean therapyAdjustmentNone;
		@Setter(AccessLevel.NONE)
		private boolean therapyAdjustmentIncrease;
		@Setter(AccessLevel.NONE)
		private boolean therapyAdjustmentImprovement;
		@Setter(AccessLevel.NONE)
		private boolean therapyAdjustmentReduction;
		private String abReciptionOder = "";
		private String recallFrom = "";
		private String recallUntil = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState selfPlanState = new DocumentationState();
		/**
		 * Shared by the four therapyAdjustment flags: None, Increase, Improvement and Reduction.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState therapyAdjustmentNoneState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervallState = new DocumentationState();

		public void setSelfPlan(String selfPlan) {
			this.selfPlan = selfPlan;
			updateSelfPlanState();
		}

		/**
		 * All four therapyAdjustment setters call the same update, so the state reflects whether
		 * at least one option is ticked, whichever setter ran last.
		 */
		public void setTherapyAdjustmentNone(boolean therapyAdjustmentNone) {
			this.therapyAdjustmentNone = therapyAdjustmentNone;
			updateTherapyAdjustmentNoneState();
		}

		public void setTherapyAdjustmentIncrease(boolean therapyAdjustmentIncrease) {
			this.therapyAdjustmentIncrease = therapyAdjustmentIncrease;
			updateTherapyAdjustmentNoneState();
		}

		public void setTherapyAdjustmentImprovement(boolean therapyAdjustmentImprovement) {
			this.therapyAdjustmentImprovement = therapyAdjustmentImprovement;
			updateTherapyAdjustmentNoneState();
		}

		public void setTherapyAdjustmentReduction(boolean therapyAdjustmentReduction) {
			this.therapyAdjustmentReduction = therapyAdjustmentReduction;
			updateTherapyAdjustmentNoneState();
		}

		public DocumentationState isSelfPlanState() {
			return selfPlanState;
		}

		public DocumentationState isTherapyAdjustmentNoneState() {
			return therapyAdjustmentNoneState;
		}

		/**
		 * Returns the shared therapyAdjustmentNoneState, the same object the other three
		 * therapyAdjustment methods return.
		 */
		public DocumentationState isTherapyAdjustmentIncreaseState() {
			return therapyAdjustmentNoneState;
		}

		public DocumentationState isTherapyAdjustmentImprovementState() {
			return therapyAdjustmentNoneState;
		}

		public DocumentationState isTherapyAdjustmentReductionState() {
			return therapyAdjustmentNoneState;
		}

		private void updateSelfPlanState() {
			selfPlanState.update(!selfPlan.isEmpty());
		}

		/**
		 * Example: Increase true and the rest false gives update(true); clearing Increase then
		 * gives update(false) only if None, Improvement and Reduction are also false.
		 */
		private void updateTherapyAdjustmentNoneState() {
			therapyAdjustmentNoneState.update(therapyAdjustmentNone
					|| therapyAdjustmentIncrease
					|| therapyAdjustmentImprovement
					|| therapyAdjustmentReduction);
		}

		/**
		 * intervall, like selfPlan, counts as filled once its text is non-empty; null throws in
		 * isEmpty after the field is set.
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
