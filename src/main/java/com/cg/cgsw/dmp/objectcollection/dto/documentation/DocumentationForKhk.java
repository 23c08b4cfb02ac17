/*
 * Holds the entries of the KHK documentation sections as serializable beans, one nested class per
 * section. Each tracked entry has a hand-written setter that stores the value, then passes a
 * filled flag to the matching DocumentationState. Text entries count as filled when non-empty, and
 * checkbox groups share one state fed with the OR of their flags; all is...State methods of a
 * group return that one object. In the medication section, the ats and gsd options instead have
 * one state per flag. Panels read the states only through the is...State methods, because the
 * Lombok getters for the state fields are suppressed.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für KHK.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForKhk {
	/**
	 * Abschnitt "AnamnesisKhk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisKhk implements Serializable {
		/**
		 * anginaPectoris, ldl and ldlUnit keep Lombok's getters but have hand-written setters,
		 * which Lombok leaves in place. serum has no state and uses the generated setter.
		 */
		private String anginaPectoris = "";
		private String ldl = "";
		private String ldlUnit = "";
		private String serum = "";
		/**
		 * heartFailure alone has its setter suppressed explicitly. The effect matches the other
		 * three, since a written setter replaces the generated one either way.
		 */
		@Setter(AccessLevel.NONE)
		private String heartFailure = "";
		/**
		 * Four independent states, one per text entry; none of them is shared.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState heartFailureState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState anginaPectorisState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState ldlUnitState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState ldlState = new DocumentationState();

		public void setHeartFailure(String heartFailure) {
			this.heartFailure = heartFailure;
			updateHeartFailureState();
		}

		public DocumentationState isHeartFailureState() {
			return heartFailureState;
		}

		private void updateHeartFailureState() {
			heartFailureState.update(!heartFailure.isEmpty());
		}

		/**
		 * The value is assigned first and the state updated second, so the state sees the new
		 * text. A null argument is stored, and isEmpty then throws NullPointerException.
		 */
		public void setAnginaPectoris(String anginaPectoris) {
			this.anginaPectoris = anginaPectoris;
			updateAnginaPectorisState();
		}

		public DocumentationState isAnginaPectorisState() {
			return anginaPectorisState;
		}

		private void updateAnginaPectorisState() {
			anginaPectorisState.update(!anginaPectoris.isEmpty());
		}

		/**
		 * Unit and value are tracked separately: entering an LDL value with no unit still leaves
		 * ldlUnitState fed with false.
		 */
		public void setLdlUnit(String ldlUnit) {
			this.ldlUnit = ldlUnit;
			updateLdlUnitState();
		}

		public DocumentationState isLdlUnitState() {
			return ldlUnitState;
		}

		private void updateLdlUnitState() {
			ldlUnitState.update(!ldlUnit.isEmpty());
		}

		public void setLdl(String ldl) {
			this.ldl = ldl;
			updateLdlState();
		}

		public DocumentationState isLdlState() {
			return ldlState;
		}

		private void updateLdlState() {
			ldlState.update(!ldl.isEmpty());
		}
	}

	/**
	 * Abschnitt "EducationKhk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationKhk implements Serializable {
		/**
		 * Several entries carry states: diabetes, hypertonie, recTraining, beforeDMP and
		 * EducationRec as text, and the three education flags as one group.
		 */
		private String diabetes = "";
		private String hypertonie = "";
		private String recTraining = "";
		@Setter(AccessLevel.NONE)
		private String beforeDMP = "";
		/**
		 * The capitalised field name is used as it stands. Lombok derives getEducationRec from it,
		 * and the hand-written setter and isEducationRecState follow the same spelling, so
		 * renaming the field changes the generated getter name.
		 */
		@Setter(AccessLevel.NONE)
		private String EducationRec = "";
		/**
		 * hypertonieEducation, noEducation and diabetesEducation form one group, reported through
		 * hypertonieEducationState. Ticking noEducation alone also counts as filled.
		 */
		@Setter(AccessLevel.NONE)
		private boolean hypertonieEducation;
		@Setter(AccessLevel.NONE)
		private boolean noEducation;
		@Setter(AccessLevel.NONE)
		private boolean diabetesEducation;
		@Getter(AccessLevel.NONE)
		private final DocumentationState beforeDMPState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState EducationRecState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hypertonieEducationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState recTrainingState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState diabetesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hypertonieState = new DocumentationState();

		public void setBeforeDMP(String beforeDMP) {
			this.beforeDMP = beforeDMP;
			updateBeforeDMPState();
		}

		public void setEducationRec(String EducationRec) {
			this.EducationRec = EducationRec;
			updateEducationRecState();
		}

		public void setHypertonieEducation(boolean hypertonieEducation) {
			this.hypertonieEducation = hypertonieEducation;
			updateHypertonieEducationState();
		}

		public void setNoEducation(boolean noEducation) {
			this.noEducation = noEducation;
			updateHypertonieEducationState();
		}

		public void setDiabetesEducation(boolean diabetesEducation) {
			this.diabetesEducation = diabetesEducation;
			updateHypertonieEducationState();
		}

		public DocumentationState isBeforeDMPState() {
			return beforeDMPState;
		}

		public DocumentationState isEducationRecState() {
			return EducationRecState;
		}

		public DocumentationState isHypertonieEducationState() {
			return hypertonieEducationState;
		}

		/**
		 * Returns the group state shared with isHypertonieEducationState and
		 * isDiabetesEducationState.
		 */
		public DocumentationState isNoEducationState() {
			return hypertonieEducationState;
		}

		public DocumentationState isDiabetesEducationState() {
			return hypertonieEducationState;
		}

		private void updateBeforeDMPState() {
			beforeDMPState.update(!beforeDMP.isEmpty());
		}

		private void updateEducationRecState() {
			EducationRecState.update(!EducationRec.isEmpty());
		}

		/**
		 * Example: with hypertonieEducation true and the others false, this passes true. Clearing
		 * it again with nothing else set passes false.
		 */
		private void updateHypertonieEducationState() {
			hypertonieEducationState.update(hypertonieEducation || noEducation || diabetesEducation);
		}

		public void setRecTraining(String recTraining) {
			this.recTraining = recTraining;
			updateRecTrainingState();
		}

		public DocumentationState isRecTrainingState() {
			return recTrainingState;
		}

		private void updateRecTrainingState() {
			recTrainingState.update(!recTraining.isEmpty());
		}

		public void setDiabetes(String diabetes) {
			this.diabetes = diabetes;
			updateDiabetesState();
		}

		public DocumentationState isDiabetesState() {
			return diabetesState;
		}

		private void updateDiabetesState() {
			diabetesState.update(!diabetes.isEmpty());
		}

		public void setHypertonie(String hypertonie) {
			this.hypertonie = hypertonie;
			updateHypertonieState();
		}

		public DocumentationState isHypertonieState() {
			return hypertonieState;
		}

		private void updateHypertonieState() {
			hypertonieState.update(!hypertonie.isEmpty());
		}
	}

	/**
	 * Abschnitt "MedicamentKhk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentKhk implements Serializable {
		/**
		 * The four thrombozyten flags (K, N, Y, Oral) form one group with thrombozytenKhkKState.
		 * The beta flags (Y, N, K) form another with betaKhkYState. The ace flags (Y, N, K, AT,
		 * ARB) form a third with aceKhkYState, and the asd flags (High, Moderate, Low, NoStatin,
		 * Kontra) a fourth with asdKhkHighState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenKhkK;
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenKhkN;
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenKhkY;
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenKhkOral;
		@Setter(AccessLevel.NONE)
		private boolean betaKhkY;
		@Setter(AccessLevel.NONE)
		private boolean betaKhkN;
		@Setter(AccessLevel.NONE)
		private boolean betaKhkK;
		@Setter(AccessLevel.NONE)
		private boolean aceKhkY;
		@Setter(AccessLevel.NONE)
		private boolean aceKhkN;
		@Setter(AccessLevel.NONE)
		private boolean aceKhkK;
		@Setter(AccessLevel.NONE)
		private boolean aceKhkAT;
		@Setter(AccessLevel.NONE)
		private boolean aceKhkARB;
		@Setter(AccessLevel.NONE)
		private boolean asdKhkHigh;
		@Setter(AccessLevel.NONE)
		private boolean asdKhkModerate;
		@Setter(AccessLevel.NONE)
		private boolean asdKhkLow;
		@Setter(AccessLevel.NONE)
		private boolean asdKhkNoStatin;
		@Setter(AccessLevel.NONE)
		private boolean asdKhkKontra;
		/**
		 * The ats and gsd flags are not grouped: each of these eight flags has its own state, fed
		 * with that flag alone.
		 */
		@Setter(AccessLevel.NONE)
		private boolean atsKhkHighStrategy;
		@Setter(AccessLevel.NONE)
		private boolean atsKhkTargetStrategy;
		@Setter(AccessLevel.NONE)
		private boolean atsKhkNoStrategy;
		@Setter(AccessLevel.NONE)
		private boolean gsdKhkIncreasePhase;
		@Setter(AccessLevel.NONE)
		private boolean gsdKhkTargetReached;
		@Setter(AccessLevel.NONE)
		private boolean gsdKhkKontra;
		@Setter(AccessLevel.NONE)
		private boolean gsdKhkRejection;
		@Setter(AccessLevel.NONE)
		private boolean gsdKhkNoReason;
		/**
		 * Twelve state objects in all: four for the grouped flags and eight for the single ats and
		 * gsd flags.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState thrombozytenKhkKState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState betaKhkYState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState aceKhkYState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState asdKhkHighState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState atsKhkHighStrategyState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState atsKhkTargetStrategyState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState atsKhkNoStrategyState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState gsdKhkIncreasePhaseState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState gsdKhkTargetReachedState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState gsdKhkKontraState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState gsdKhkRejectionState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState gsdKhkNoReasonState = new DocumentationState();

		/**
		 * Each of the four thrombozyten setters recomputes the same group state. The result
		 * therefore depends on all four flags, not only on the argument.
		 */
		public void setThrombozytenKhkK(boolean thrombozytenKhkK) {
			this.thrombozytenKhkK = thrombozytenKhkK;
			updateThrombozytenKhkKState();
		}

		public void setThrombozytenKhkN(boolean thrombozytenKhkN) {
			this.thrombozytenKhkN = thrombozytenKhkN;
			updateThrombozytenKhkKState();
		}

		public void setThrombozytenKhkY(boolean thrombozytenKhkY) {
			this.thrombozytenKhkY = thrombozytenKhkY;
			updateThrombozytenKhkKState();
		}

		public void setThrombozytenKhkOral(boolean thrombozytenKhkOral) {
			this.thrombozytenKhkOral = thrombozytenKhkOral;
			updateThrombozytenKhkKState();
		}

		public void setBetaKhkY(boolean betaKhkY) {
			this.betaKhkY = betaKhkY;
			updateBetaKhkYState();
		}

		public void setBetaKhkN(boolean betaKhkN) {
			this.betaKhkN = betaKhkN;
			updateBetaKhkYState();
		}

		public void setBetaKhkK(boolean betaKhkK) {
			this.betaKhkK = betaKhkK;
			updateBetaKhkYState();
		}

		public void setAceKhkY(boolean aceKhkY) {
			this.aceKhkY = aceKhkY;
			updateAceKhkYState();
		}

		public void setAceKhkN(boolean aceKhkN) {
			this.aceKhkN = aceKhkN;
			updateAceKhkYState();
		}

		public void setAceKhkK(boolean aceKhkK) {
			this.aceKhkK = aceKhkK;
			updateAceKhkYState();
		}

		public void setAceKhkAT(boolean aceKhkAT) {
			this.aceKhkAT = aceKhkAT;
			updateAceKhkYState();
		}

		public void setAceKhkARB(boolean aceKhkARB) {
			this.aceKhkARB = aceKhkARB;
			updateAceKhkYState();
		}

		public void setAsdKhkHigh(boolean asdKhkHigh) {
			this.asdKhkHigh = asdKhkHigh;
			updateAsdKhkHighState();
		}

		public void setAsdKhkModerate(boolean asdKhkModerate) {
			this.asdKhkModerate = asdKhkModerate;
			updateAsdKhkHighState();
		}

		public void setAsdKhkLow(boolean asdKhkLow) {
			this.asdKhkLow = asdKhkLow;
			updateAsdKhkHighState();
		}

		public void setAsdKhkNoStatin(boolean asdKhkNoStatin) {
			this.asdKhkNoStatin = asdKhkNoStatin;
			updateAsdKhkHighState();
		}

		public void setAsdKhkKontra(boolean asdKhkKontra) {
			this.asdKhkKontra = asdKhkKontra;
			updateAsdKhkHighState();
		}

		public void setAtsKhkHighStrategy(boolean atsKhkHighStrategy) {
			this.atsKhkHighStrategy = atsKhkHighStrategy;
			updateAtsKhkHighStrategyState();
		}

		/**
		 * Unlike the grouped setters, this one updates only atsKhkTargetStrategyState, whose value
		 * follows this flag alone. Setting atsKhkHighStrategy does not touch it.
		 */
		public void setAtsKhkTargetStrategy(boolean atsKhkTargetStrategy) {
			this.atsKhkTargetStrategy = atsKhkTargetStrategy;
			updateAtsKhkTargetStrategyState();
		}

		public void setAtsKhkNoStrategy(boolean atsKhkNoStrategy) {
			this.atsKhkNoStrategy = atsKhkNoStrategy;
			updateAtsKhkNoStrategyState();
		}

		public void setGsdKhkIncreasePhase(boolean gsdKhkIncreasePhase) {
			this.gsdKhkIncreasePhase = gsdKhkIncreasePhase;
			updateGsdKhkIncreasePhaseState();
		}

		public void setGsdKhkTargetReached(boolean gsdKhkTargetReached) {
			this.gsdKhkTargetReached = gsdKhkTargetReached;
			updateGsdKhkTargetReachedState();
		}

		public void setGsdKhkKontra(boolean gsdKhkKontra) {
			this.gsdKhkKontra = gsdKhkKontra;
			updateGsdKhkKontraState();
		}

		public void setGsdKhkRejection(boolean gsdKhkRejection) {
			this.gsdKhkRejection = gsdKhkRejection;
			updateGsdKhkRejectionState();
		}

		public void setGsdKhkNoReason(boolean gsdKhkNoReason) {
			this.gsdKhkNoReason = gsdKhkNoReason;
			updateGsdKhkNoReasonState();
		}

		public DocumentationState isThrombozytenKhkKState() {
			return thrombozytenKhkKState;
		}

		public DocumentationState isThrombozytenKhkNState() {
			return thrombozytenKhkKState;
		}

		public DocumentationState isThrombozytenKhkYState() {
			return thrombozytenKhkKState;
		}

		public DocumentationState isThrombozytenKhkOralState() {
			return thrombozytenKhkKState;
		}

		public DocumentationState isBetaKhkYState() {
			return betaKhkYState;
		}

		public DocumentationState isBetaKhkNState() {
			return betaKhkYState;
		}

		public DocumentationState isBetaKhkKState() {
			return betaKhkYState;
		}

		public DocumentationState isAceKhkYState() {
			return aceKhkYState;
		}

		public DocumentationState isAceKhkNState() {
			return aceKhkYState;
		}

		public DocumentationState isAceKhkKState() {
			return aceKhkYState;
		}

		public DocumentationState isAceKhkATState() {
			return aceKhkYState;
		}

		public DocumentationState isAceKhkARBState() {
			return aceKhkYState;
		}

		public DocumentationState isAsdKhkHighState() {
			return asdKhkHighState;
		}

		public DocumentationState isAsdKhkModerateState() {
			return asdKhkHighState;
		}

		public DocumentationState isAsdKhkLowState() {
			return asdKhkHighState;
		}

		public DocumentationState isAsdKhkNoStatinState() {
			return asdKhkHighState;
		}

		public DocumentationState isAsdKhkKontraState() {
			return asdKhkHighState;
		}

		public DocumentationState isAtsKhkHighStrategyState() {
			return atsKhkHighStrategyState;
		}

		/**
		 * Returns this option's own state, unlike the shared states of the grouped options.
		 */
		public DocumentationState isAtsKhkTargetStrategyState() {
			return atsKhkTargetStrategyState;
		}

		public DocumentationState isAtsKhkNoStrategyState() {
			return atsKhkNoStrategyState;
		}

		public DocumentationState isGsdKhkIncreasePhaseState() {
			return gsdKhkIncreasePhaseState;
		}

		public DocumentationState isGsdKhkTargetReachedState() {
			return gsdKhkTargetReachedState;
		}

		public DocumentationState isGsdKhkKontraState() {
			return gsdKhkKontraState;
		}

		public DocumentationState isGsdKhkRejectionState() {
			return gsdKhkRejectionState;
		}

		public DocumentationState isGsdKhkNoReasonState() {
			return gsdKhkNoReasonState;
		}

		private void updateThrombozytenKhkKState() {
			thrombozytenKhkKState.update(thrombozytenKhkK || thrombozytenKhkN || thrombozytenKhkY || thrombozytenKhkOral);
		}

		private void updateBetaKhkYState() {
			betaKhkYState.update(betaKhkY || betaKhkN || betaKhkK);
		}

		private void updateAceKhkYState() {
			aceKhkYState.update(aceKhkY || aceKhkN || aceKhkK || aceKhkAT || aceKhkARB);
		}

		private void updateAsdKhkHighState() {
			// Five flags are ORed, so asdKhkNoStatin or asdKhkKontra alone also makes the group
			// count as filled.
			asdKhkHighState.update(asdKhkHigh || asdKhkModerate || asdKhkLow || asdKhkNoStatin || asdKhkKontra);
		}

		private void updateAtsKhkHighStrategyState() {
			// Passes the flag itself, independent of the other strategies: true after
			// setAtsKhkHighStrategy(true), false after setAtsKhkHighStrategy(false).
			atsKhkHighStrategyState.update(atsKhkHighStrategy);
		}

		private void updateAtsKhkTargetStrategyState() {
			atsKhkTargetStrategyState.update(atsKhkTargetStrategy);
		}

		private void updateAtsKhkNoStrategyState() {
			atsKhkNoStrategyState.update(atsKhkNoStrategy);
		}

		private void updateGsdKhkIncreasePhaseState() {
			gsdKhkIncreasePhaseState.update(gsdKhkIncreasePhase);
		}

		private void updateGsdKhkTargetReachedState() {
			gsdKhkTargetReachedState.update(gsdKhkTargetReached);
		}

		private void updateGsdKhkKontraState() {
			gsdKhkKontraState.update(gsdKhkKontra);
		}

		private void updateGsdKhkRejectionState() {
			gsdKhkRejectionState.update(gsdKhkRejection);
		}

		private void updateGsdKhkNoReasonState() {
			gsdKhkNoReasonState.update(gsdKhkNoReason);
		}
	}

	/**
	 * Abschnitt "RelevantKhk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantKhk implements Serializable {
		/**
		 * The four event flags, including eventsNone, form one group with eventsInfarctState.
		 * heartAttack and inpatientTreatment are text entries, each with its own state.
		 */
		@Setter(AccessLevel.NONE)
		private boolean eventsInfarct;
		@Setter(AccessLevel.NONE)
		private boolean eventsInstable;
		@Setter(AccessLevel.NONE)
		private boolean eventsStroke;
		@Setter(AccessLevel.NONE)
		private boolean eventsNone;
		@Setter(AccessLevel.NONE)
		private String heartAttack = "";
		private String inpatientTreatment = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState eventsInfarctState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState heartAttackState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState inpatientTreatmentState = new DocumentationState();

		public void setEventsInfarct(boolean eventsInfarct) {
			this.eventsInfarct = eventsInfarct;
			updateEventsInfarctState();
		}

		public void setEventsInstable(boolean eventsInstable) {
			this.eventsInstable = eventsInstable;
			updateEventsInfarctState();
		}

		public void setEventsStroke(boolean eventsStroke) {
			this.eventsStroke = eventsStroke;
			updateEventsInfarctState();
		}

		/**
		 * eventsNone recomputes the same group state as the other three event flags, so ticking it
		 * alone counts the group as filled.
		 */
		public void setEventsNone(boolean eventsNone) {
			this.eventsNone = eventsNone;
			updateEventsInfarctState();
		}

		public void setHeartAttack(String heartAttack) {
			this.heartAttack = heartAttack;
			updateHeartAttackState();
		}

		public DocumentationState isEventsInfarctState() {
			return eventsInfarctState;
		}

		public DocumentationState isEventsInstableState() {
			return eventsInfarctState;
		}

		public DocumentationState isEventsStrokeState() {
			return eventsInfarctState;
		}

		/**
		 * Shared with the other three event options.
		 */
		public DocumentationState isEventsNoneState() {
			return eventsInfarctState;
		}

		public DocumentationState isHeartAttackState() {
			return heartAttackState;
		}

		private void updateEventsInfarctState() {
			eventsInfarctState.update(eventsInfarct || eventsInstable || eventsStroke || eventsNone);
		}

		/**
		 * heartAttack counts as filled for any non-empty text.
		 */
		private void updateHeartAttackState() {
			heartAttackState.update(!heartAttack.isEmpty());
		}

		public void setInpatientTreatment(String inpatientTreatment) {
			this.inpatientTreatment = inpatientTreatment;
			updateInpatientTreatmentState();
		}

		public DocumentationState isInpatientTreatmentState() {
			return inpatientTreatmentState;
		}

		private void updateInpatientTreatmentState() {
			inpatientTreatmentState.update(!inpatientTreatment.isEmpty());
		}
	}

	/**
	 * Abschnitt "TreatmentplanKhk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanKhk implements Serializable {
		/**
		 * exerciseKhkYes, exerciseKhkNo and exerciseKhkNotPossible form one group with
		 * exerciseKhkYesState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean exerciseKhkYes;
		@Setter(AccessLevel.NONE)
		private boolean exerciseKhkNo;
		@Setter(AccessLevel.NONE)
		private boolean exerciseKhkNotPossible;
		/**
		 * recallDate, recallFrom and recallUntil use Lombok's generated setters and carry no
		 * state; intervall has its own state.
		 */
		private String recallDate = "";
		private String intervall = "";
		/**
		 * The flags yes, no and notNeeded form a second three-option group, reported by yesState.
		 * Lombok generates isYes, isNo and isNotNeeded as their getters.
		 */
		@Setter(AccessLevel.NONE)
		private boolean yes;
		@Setter(AccessLevel.NONE)
		private boolean no;
		@Setter(AccessLevel.NONE)
		private boolean notNeeded;
		private String recallFrom = "";
		private String recallUntil = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState exerciseKhkYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState yesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervallState = new DocumentationState();

		public void setExerciseKhkYes(boolean exerciseKhkYes) {
			this.exerciseKhkYes = exerciseKhkYes;
			updateExerciseKhkYesState();
		}

		public void setExerciseKhkNo(boolean exerciseKhkNo) {
			this.exerciseKhkNo = exerciseKhkNo;
			updateExerciseKhkYesState();
		}

		public void setExerciseKhkNotPossible(boolean exerciseKhkNotPossible) {
			this.exerciseKhkNotPossible = exerciseKhkNotPossible;
			updateExerciseKhkYesState();
		}

		public void setYes(boolean yes) {
			this.yes = yes;
			updateYesState();
		}

		public void setNo(boolean no) {
			this.no = no;
			updateYesState();
		}

		public void setNotNeeded(boolean notNeeded) {
			this.notNeeded = notNeeded;
			updateYesState();
		}

		public DocumentationState isExerciseKhkYesState() {
			return exerciseKhkYesState;
		}

		public DocumentationState isExerciseKhkNoState() {
			return exerciseKhkYesState;
		}

		public DocumentationState isExerciseKhkNotPossibleState() {
			return exerciseKhkYesState;
		}

		public DocumentationState isYesState() {
			return yesState;
		}

		/**
		 * Returns the same object as isYesState and isNotNeededState.
		 */
		public DocumentationState isNoState() {
			return yesState;
		}

		public DocumentationState isNotNeededState() {
			return yesState;
		}

		private void updateExerciseKhkYesState() {
			exerciseKhkYesState.update(exerciseKhkYes || exerciseKhkNo || exerciseKhkNotPossible);
		}

		private void updateYesState() {
			// Example: setNo(true) with the other two false passes true, and a later setNo(false)
			// passes false again.
			yesState.update(yes || no || notNeeded);
		}

		public void setIntervall(String intervall) {
			this.intervall = intervall;
			updateIntervallState();
		}

		public DocumentationState isIntervallState() {
			return intervallState;
		}

		/**
		 * The entry counts as filled once intervall is non-empty; recallFrom and recallUntil have
		 * no influence on it.
		 */
		private void updateIntervallState() {
			intervallState.update(!intervall.isEmpty());
		}
	}
}
