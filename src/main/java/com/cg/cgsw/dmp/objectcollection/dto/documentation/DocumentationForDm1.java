/*
 * Holds the entries of five sections of a type 1 diabetes documentation as serializable beans and
 * tracks, for each required entry or checkbox group, whether something has been filled in. Lombok
 * generates the plain accessors. Each field whose Lombok setter is suppressed has a hand-written
 * setter that stores the value and then recomputes a DocumentationState through a private update
 * method. The value passed to update is true when a text is non-empty, or when any checkbox of its
 * group is set, and all checkboxes of a group share one state object. No update runs at
 * construction, so a state only reflects entries after a setter for them has run.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Diabetes mellitus Typ 1.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForDm1 {
	/**
	 * Abschnitt "AnamnesisDm1" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisDm1 implements Serializable {
		/**
		 * Starts as "" so the getter never returns null before anything is written; the Lombok
		 * setter is suppressed because setHba1c below must also refresh hba1cState.
		 */
		@Setter(AccessLevel.NONE)
		private String hba1c = "";
		/**
		 * egfr and egfrNot feed one state, and the "" start lets setEgfrNot evaluate
		 * egfr.isEmpty() even when setEgfr was never called.
		 */
		@Setter(AccessLevel.NONE)
		private String egfr = "";
		/**
		 * Like the other text entries below, a value of " " counts as filled, because the update
		 * methods test isEmpty, which does not trim.
		 */
		@Setter(AccessLevel.NONE)
		private String albuminKreatinin = "";
		/**
		 * The three complication flags keep Lombok's plain setters, so changing them never touches
		 * any DocumentationState.
		 */
		private boolean nephropathie;
		private boolean neuropathie;
		private boolean retinopathie;
		/**
		 * urine, pulseState, sensibility and intervalFootInspection are single text entries, each
		 * with a state of its own that only its own setter refreshes.
		 */
		@Setter(AccessLevel.NONE)
		private String urine = "";
		@Setter(AccessLevel.NONE)
		private String pulseState = "";
		@Setter(AccessLevel.NONE)
		private String sensibility = "";
		@Setter(AccessLevel.NONE)
		private String intervalFootInspection = "";
		/**
		 * The seven moreRiskUlcus flags form one group: every setter of the group recomputes
		 * moreRiskUlcusFootDeformityState from all seven flags together.
		 */
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusFootDeformity;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusHyperkeratose;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusZNUlcus;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusZNAmputation;
		/**
		 * Yes, No and NotMeasured sit in the same group as the four findings, so ticking any one
		 * of them is enough for the group to count as answered.
		 */
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusYes;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusNo;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusNotMeasured;
		/**
		 * ulcus, injection and infection are plain text entries here, each tracked by its own
		 * state.
		 */
		@Setter(AccessLevel.NONE)
		private String ulcus = "";
		@Setter(AccessLevel.NONE)
		private String injection = "";
		@Setter(AccessLevel.NONE)
		private String infection = "";
		/**
		 * No suppressed setter is needed: Lombok skips setHba1cUnit because a method with that
		 * name is written out below, and that method also updates hba1cUnitState.
		 */
		private String hba1cUnit = "";
		/**
		 * Counts as an eGFR entry on its own; its hand-written setter below takes precedence over
		 * Lombok and feeds egfrState.
		 */
		private boolean egfrNot;
		/**
		 * State objects are final and created with the bean; suppressing their getters keeps
		 * Lombok from adding getXxxState methods, so callers reach them only through the
		 * isXxxState methods.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState hba1cState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState egfrState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState albuminKreatininState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState urineState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState pulseStateState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState sensibilityState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervalFootInspectionState = new DocumentationState();
		/**
		 * The only state of the moreRiskUlcus group; each isMoreRiskUlcus...State method returns
		 * this same instance.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState moreRiskUlcusFootDeformityState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState ulcusState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState injectionState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState infectionState = new DocumentationState();
		/**
		 * Tracks only whether a unit text is present, independently of hba1cState; an HbA1c value
		 * without a unit leaves this state fed false.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState hba1cUnitState = new DocumentationState();

		/**
		 * Assigns before updating so the state sees the new text; a null argument is stored and
		 * then makes isEmpty throw a NullPointerException inside the update, which applies to
		 * every text setter here.
		 */
		public void setHba1c(String hba1c) {
			this.hba1c = hba1c;
			updateHba1cState();
		}

		/**
		 * Only the text half of the eGFR pair; egfrNot is read as it stands, so clearing egfr to
		 * "" still feeds true while egfrNot is set.
		 */
		public void setEgfr(String egfr) {
			this.egfr = egfr;
			updateEgfrState();
		}

		public void setAlbuminKreatinin(String albuminKreatinin) {
			this.albuminKreatinin = albuminKreatinin;
			updateAlbuminKreatininState();
		}

		public void setUrine(String urine) {
			this.urine = urine;
			updateUrineState();
		}

		public void setPulseState(String pulseState) {
			this.pulseState = pulseState;
			updatePulseStateState();
		}

		/**
		 * Each single-entry setter calls exactly its own update method, so a state changes only
		 * when the field it tracks is written.
		 */
		public void setSensibility(String sensibility) {
			this.sensibility = sensibility;
			updateSensibilityState();
		}

		public void setIntervalFootInspection(String intervalFootInspection) {
			this.intervalFootInspection = intervalFootInspection;
			updateIntervalFootInspectionState();
		}

		/**
		 * First setter of the moreRiskUlcus group; the six after it call the same update method
		 * rather than one of their own.
		 */
		public void setMoreRiskUlcusFootDeformity(boolean moreRiskUlcusFootDeformity) {
			this.moreRiskUlcusFootDeformity = moreRiskUlcusFootDeformity;
			updateMoreRiskUlcusFootDeformityState();
		}

		/**
		 * Reusing the group update means unchecking this flag keeps the group fed true as long as
		 * any other of the seven is still checked.
		 */
		public void setMoreRiskUlcusHyperkeratose(boolean moreRiskUlcusHyperkeratose) {
			this.moreRiskUlcusHyperkeratose = moreRiskUlcusHyperkeratose;
			updateMoreRiskUlcusFootDeformityState();
		}

		public void setMoreRiskUlcusZNUlcus(boolean moreRiskUlcusZNUlcus) {
			this.moreRiskUlcusZNUlcus = moreRiskUlcusZNUlcus;
			updateMoreRiskUlcusFootDeformityState();
		}

		public void setMoreRiskUlcusZNAmputation(boolean moreRiskUlcusZNAmputation) {
			this.moreRiskUlcusZNAmputation = moreRiskUlcusZNAmputation;
			updateMoreRiskUlcusFootDeformityState();
		}

		public void setMoreRiskUlcusYes(boolean moreRiskUlcusYes) {
			this.moreRiskUlcusYes = moreRiskUlcusYes;
			updateMoreRiskUlcusFootDeformityState();
		}

		public void setMoreRiskUlcusNo(boolean moreRiskUlcusNo) {
			this.moreRiskUlcusNo = moreRiskUlcusNo;
			updateMoreRiskUlcusFootDeformityState();
		}

		/**
		 * A new flag added to this group must be included in the OR of
		 * updateMoreRiskUlcusFootDeformityState as well as calling it, or ticking it alone would
		 * not count.
		 */
		public void setMoreRiskUlcusNotMeasured(boolean moreRiskUlcusNotMeasured) {
			this.moreRiskUlcusNotMeasured = moreRiskUlcusNotMeasured;
			updateMoreRiskUlcusFootDeformityState();
		}

		public void setUlcus(String ulcus) {
			this.ulcus = ulcus;
			updateUlcusState();
		}

		public void setInjection(String injection) {
			this.injection = injection;
			updateInjectionState();
		}

		/**
		 * Last text entry of the section; like the others it stores the value first, so
		 * updateInfectionState never reads a stale text.
		 */
		public void setInfection(String infection) {
			this.infection = infection;
			updateInfectionState();
		}

		/**
		 * Named isXxxState rather than getXxxState and returns the state object itself, not a
		 * boolean, so a caller holding it observes every later update.
		 */
		public DocumentationState isHba1cState() {
			return hba1cState;
		}

		public DocumentationState isEgfrState() {
			return egfrState;
		}

		public DocumentationState isAlbuminKreatininState() {
			return albuminKreatininState;
		}

		public DocumentationState isUrineState() {
			return urineState;
		}

		public DocumentationState isPulseStateState() {
			return pulseStateState;
		}

		public DocumentationState isSensibilityState() {
			return sensibilityState;
		}

		public DocumentationState isIntervalFootInspectionState() {
			return intervalFootInspectionState;
		}

		/**
		 * Returns the group state shared by all seven moreRiskUlcus flags.
		 */
		public DocumentationState isMoreRiskUlcusFootDeformityState() {
			return moreRiskUlcusFootDeformityState;
		}

		/**
		 * The six methods from here on return the same shared instance, so the state shown for
		 * Hyperkeratose is the group result, e.g. false only while all seven flags are false.
		 */
		public DocumentationState isMoreRiskUlcusHyperkeratoseState() {
			return moreRiskUlcusFootDeformityState;
		}

		public DocumentationState isMoreRiskUlcusZNUlcusState() {
			return moreRiskUlcusFootDeformityState;
		}

		public DocumentationState isMoreRiskUlcusZNAmputationState() {
			return moreRiskUlcusFootDeformityState;
		}

		public DocumentationState isMoreRiskUlcusYesState() {
			return moreRiskUlcusFootDeformityState;
		}

		public DocumentationState isMoreRiskUlcusNoState() {
			return moreRiskUlcusFootDeformityState;
		}

		public DocumentationState isMoreRiskUlcusNotMeasuredState() {
			return moreRiskUlcusFootDeformityState;
		}

		public DocumentationState isUlcusState() {
			return ulcusState;
		}

		public DocumentationState isInjectionState() {
			return injectionState;
		}

		public DocumentationState isInfectionState() {
			return infectionState;
		}

		/**
		 * Example: "" feeds false, "7.1" feeds true, and " " also feeds true since isEmpty does
		 * not trim.
		 */
		private void updateHba1cState() {
			hba1cState.update(!hba1c.isEmpty());
		}

		/**
		 * Example: egfr "" and egfrNot false feeds false; after setEgfrNot(true) it feeds true
		 * without any eGFR value.
		 */
		private void updateEgfrState() {
			egfrState.update(!egfr.isEmpty() || egfrNot);
		}

		private void updateAlbuminKreatininState() {
			albuminKreatininState.update(!albuminKreatinin.isEmpty());
		}

		private void updateUrineState() {
			urineState.update(!urine.isEmpty());
		}

		/**
		 * Field and state share the word State, hence the doubled name; it tracks the pulseState
		 * text only.
		 */
		private void updatePulseStateState() {
			pulseStateState.update(!pulseState.isEmpty());
		}

		private void updateSensibilityState() {
			sensibilityState.update(!sensibility.isEmpty());
		}

		private void updateIntervalFootInspectionState() {
			intervalFootInspectionState.update(!intervalFootInspection.isEmpty());
		}

		/**
		 * OR over all seven flags; e.g. only moreRiskUlcusNo true feeds true, and clearing it
		 * afterwards feeds false again.
		 */
		private void updateMoreRiskUlcusFootDeformityState() {
			moreRiskUlcusFootDeformityState.update(moreRiskUlcusFootDeformity || moreRiskUlcusHyperkeratose || moreRiskUlcusZNUlcus || moreRiskUlcusZNAmputation || moreRiskUlcusYes || moreRiskUlcusNo || moreRiskUlcusNotMeasured);
		}

		private void updateUlcusState() {
			ulcusState.update(!ulcus.isEmpty());
		}

		private void updateInjectionState() {
			injectionState.update(!injection.isEmpty());
		}

		private void updateInfectionState() {
			infectionState.update(!infection.isEmpty());
		}

		/**
		 * Belongs to the eGFR pair and must call updateEgfrState too, or ticking egfrNot alone
		 * would leave the eGFR entry unrecognised until egfr is written.
		 */
		public void setEgfrNot(boolean egfrNot) {
			this.egfrNot = egfrNot;
			updateEgfrState();
		}

		/**
		 * Returns egfrState, so the egfrNot component and the egfr field report one combined
		 * state.
		 */
		public DocumentationState isEgfrNotState() {
			return egfrState;
		}

		/**
		 * Overrides the Lombok setter the field would otherwise get, so that writing the unit
		 * refreshes hba1cUnitState.
		 */
		public void setHba1cUnit(String hba1cUnit) {
			this.hba1cUnit = hba1cUnit;
			updateHba1cUnitState();
		}

		public DocumentationState isHba1cUnitState() {
			return hba1cUnitState;
		}

		/**
		 * Same emptiness rule as the other text entries; the unit text is not checked against any
		 * list of values.
		 */
		private void updateHba1cUnitState() {
			hba1cUnitState.update(!hba1cUnit.isEmpty());
		}
	}

	/**
	 * Abschnitt "RelevantDm1" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantDm1 implements Serializable {
		/**
		 * These three text fields have no suppressed setter, yet their hand-written setters below
		 * take precedence over Lombok and update their states.
		 */
		private String hypoglykaemie = "";
		private String inpatientHba1c = "";
		private String inpatientDiabetes = "";
		/**
		 * The six event flags, amputation through noEvent, form one group tracked by
		 * amputationState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean amputation;
		@Setter(AccessLevel.NONE)
		private boolean nephriticTherapy;
		@Setter(AccessLevel.NONE)
		private boolean blind;
		@Setter(AccessLevel.NONE)
		private boolean heartAttack;
		@Setter(AccessLevel.NONE)
		private boolean stroke;
		@Setter(AccessLevel.NONE)
		private boolean noEvent;
		/**
		 * Despite its name this holds the state of the whole event group; every event setter
		 * refreshes it and every event isXxxState method returns it.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState amputationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState inpatientDiabetesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hypoglykaemieState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState inpatientHba1cState = new DocumentationState();

		public void setAmputation(boolean amputation) {
			this.amputation = amputation;
			updateAmputationState();
		}

		/**
		 * Reuses updateAmputationState; a new event flag must be both in that OR and call it from
		 * its setter, or it would not count.
		 */
		public void setNephriticTherapy(boolean nephriticTherapy) {
			this.nephriticTherapy = nephriticTherapy;
			updateAmputationState();
		}

		public void setBlind(boolean blind) {
			this.blind = blind;
			updateAmputationState();
		}

		public void setHeartAttack(boolean heartAttack) {
			this.heartAttack = heartAttack;
			updateAmputationState();
		}

		public void setStroke(boolean stroke) {
			this.stroke = stroke;
			updateAmputationState();
		}

		/**
		 * noEvent is part of the same OR, so choosing it satisfies the group exactly like any
		 * listed event.
		 */
		public void setNoEvent(boolean noEvent) {
			this.noEvent = noEvent;
			updateAmputationState();
		}

		public DocumentationState isAmputationState() {
			return amputationState;
		}

		/**
		 * Returns the shared event state, not one for this flag alone.
		 */
		public DocumentationState isNephriticTherapyState() {
			return amputationState;
		}

		public DocumentationState isBlindState() {
			return amputationState;
		}

		public DocumentationState isHeartAttackState() {
			return amputationState;
		}

		public DocumentationState isStrokeState() {
			return amputationState;
		}

		public DocumentationState isNoEventState() {
			return amputationState;
		}

		/**
		 * Example: only heartAttack true feeds true; all six false feeds false, including right
		 * after a flag is unchecked.
		 */
		private void updateAmputationState() {
			amputationState.update(amputation || nephriticTherapy || blind || heartAttack || stroke || noEvent);
		}

		public void setInpatientDiabetes(String inpatientDiabetes) {
			this.inpatientDiabetes = inpatientDiabetes;
			updateInpatientDiabetesState();
		}

		public DocumentationState isInpatientDiabetesState() {
			return inpatientDiabetesState;
		}

		private void updateInpatientDiabetesState() {
			inpatientDiabetesState.update(!inpatientDiabetes.isEmpty());
		}

		/**
		 * Overrides Lombok's setter for this field so the hypoglykaemie state follows every write.
		 */
		public void setHypoglykaemie(String hypoglykaemie) {
			this.hypoglykaemie = hypoglykaemie;
			updateHypoglykaemieState();
		}

		public DocumentationState isHypoglykaemieState() {
			return hypoglykaemieState;
		}

		private void updateHypoglykaemieState() {
			hypoglykaemieState.update(!hypoglykaemie.isEmpty());
		}

		public void setInpatientHba1c(String inpatientHba1c) {
			this.inpatientHba1c = inpatientHba1c;
			updateInpatientHba1cState();
		}

		public DocumentationState isInpatientHba1cState() {
			return inpatientHba1cState;
		}

		/**
		 * inpatientHba1c is tracked here only; hba1c in the anamnesis section has a separate state
		 * that this one never affects.
		 */
		private void updateInpatientHba1cState() {
			inpatientHba1cState.update(!inpatientHba1c.isEmpty());
		}
	}

	/**
	 * Abschnitt "MedicamentDm1" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentMedicamentDm1 implements Serializable {
		/**
		 * Checkbox groups: the four thrombozyten flags, the three beta, the five ace and the three
		 * hmgCoA flags each share one state held in the field named after the group's Y member.
		 */
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenY;
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenN;
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenK;
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenOral;
		@Setter(AccessLevel.NONE)
		private boolean betaY;
		@Setter(AccessLevel.NONE)
		private boolean betaN;
		@Setter(AccessLevel.NONE)
		private boolean betaK;
		@Setter(AccessLevel.NONE)
		private boolean aceY;
		@Setter(AccessLevel.NONE)
		private boolean aceN;
		@Setter(AccessLevel.NONE)
		private boolean aceK;
		@Setter(AccessLevel.NONE)
		private boolean aceAt;
		@Setter(AccessLevel.NONE)
		private boolean aceArb;
		@Setter(AccessLevel.NONE)
		private boolean hmgCoAY;
		@Setter(AccessLevel.NONE)
		private boolean hmgCoAN;
		@Setter(AccessLevel.NONE)
		private boolean hmgCoAK;
		/**
		 * other and otherK form one group, where the text or the flag alone is enough to feed
		 * otherState true.
		 */
		@Setter(AccessLevel.NONE)
		private String other = "";
		@Setter(AccessLevel.NONE)
		private boolean otherK;
		/**
		 * insulin and the ...DM flags keep Lombok setters and have no state, so nothing here
		 * tracks whether they are filled.
		 */
		private String insulin = "";
		private boolean aceDM;
		private boolean betaDM;
		private boolean hmgCoADM;
		private boolean insulinDM;
		private boolean otherDM;
		private boolean thrombozytenDM;
		/**
		 * Each group state is final and shared by all flags of its group; the N, K, Oral, At and
		 * Arb flags have no state field of their own.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState thrombozytenYState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState betaYState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState aceYState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hmgCoAYState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState otherState = new DocumentationState();

		public void setThrombozytenY(boolean thrombozytenY) {
			this.thrombozytenY = thrombozytenY;
			updateThrombozytenYState();
		}

		/**
		 * Refreshes the group state named after thrombozytenY, not a state of its own.
		 */
		public void setThrombozytenN(boolean thrombozytenN) {
			this.thrombozytenN = thrombozytenN;
			updateThrombozytenYState();
		}

		public void setThrombozytenK(boolean thrombozytenK) {
			this.thrombozytenK = thrombozytenK;
			updateThrombozytenYState();
		}

		/**
		 * thrombozytenOral is the fourth member of the thrombozyten group and takes part in the
		 * same OR.
		 */
		public void setThrombozytenOral(boolean thrombozytenOral) {
			this.thrombozytenOral = thrombozytenOral;
			updateThrombozytenYState();
		}

		public void setBetaY(boolean betaY) {
			this.betaY = betaY;
			updateBetaYState();
		}

		public void setBetaN(boolean betaN) {
			this.betaN = betaN;
			updateBetaYState();
		}

		public void setBetaK(boolean betaK) {
			this.betaK = betaK;
			updateBetaYState();
		}

		public void setAceY(boolean aceY) {
			this.aceY = aceY;
			updateAceYState();
		}

		public void setAceN(boolean aceN) {
			this.aceN = aceN;
			updateAceYState();
		}

		public void setAceK(boolean aceK) {
			this.aceK = aceK;
			updateAceYState();
		}

		public void setAceAt(boolean aceAt) {
			this.aceAt = aceAt;
			updateAceYState();
		}

		public void setAceArb(boolean aceArb) {
			this.aceArb = aceArb;
			updateAceYState();
		}

		public void setHmgCoAY(boolean hmgCoAY) {
			this.hmgCoAY = hmgCoAY;
			updateHmgCoAYState();
		}

		public void setHmgCoAN(boolean hmgCoAN) {
			this.hmgCoAN = hmgCoAN;
			updateHmgCoAYState();
		}

		public void setHmgCoAK(boolean hmgCoAK) {
			this.hmgCoAK = hmgCoAK;
			updateHmgCoAYState();
		}

		public void setOther(String other) {
			this.other = other;
			updateOtherState();
		}

		/**
		 * The flag half of the other group; it calls the same update as setOther, so either one
		 * refreshes otherState.
		 */
		public void setOtherK(boolean otherK) {
			this.otherK = otherK;
			updateOtherState();
		}

		public DocumentationState isThrombozytenYState() {
			return thrombozytenYState;
		}

		/**
		 * Every group member returns its group's shared state, so all of them show the same
		 * result.
		 */
		public DocumentationState isThrombozytenNState() {
			return thrombozytenYState;
		}

		public DocumentationState isThrombozytenKState() {
			return thrombozytenYState;
		}

		public DocumentationState isThrombozytenOralState() {
			return thrombozytenYState;
		}

		public DocumentationState isBetaYState() {
			return betaYState;
		}

		public DocumentationState isBetaNState() {
			return betaYState;
		}

		public DocumentationState isBetaKState() {
			return betaYState;
		}

		public DocumentationState isAceYState() {
			return aceYState;
		}

		public DocumentationState isAceNState() {
			return aceYState;
		}

		public DocumentationState isAceKState() {
			return aceYState;
		}

		public DocumentationState isAceAtState() {
			return aceYState;
		}

		public DocumentationState isAceArbState() {
			return aceYState;
		}

		public DocumentationState isHmgCoAYState() {
			return hmgCoAYState;
		}

		public DocumentationState isHmgCoANState() {
			return hmgCoAYState;
		}

		public DocumentationState isHmgCoAKState() {
			return hmgCoAYState;
		}

		public DocumentationState isOtherState() {
			return otherState;
		}

		public DocumentationState isOtherKState() {
			return otherState;
		}

		/**
		 * Example: only thrombozytenK true feeds true; all four false feeds false.
		 */
		private void updateThrombozytenYState() {
			thrombozytenYState.update(thrombozytenY || thrombozytenN || thrombozytenK || thrombozytenOral);
		}

		private void updateBetaYState() {
			betaYState.update(betaY || betaN || betaK);
		}

		private void updateAceYState() {
			// aceAt and aceArb count like the Y, N and K choices, so any one of the five satisfies
			// the group.
			aceYState.update(aceY || aceN || aceK || aceAt || aceArb);
		}

		private void updateHmgCoAYState() {
			hmgCoAYState.update(hmgCoAY || hmgCoAN || hmgCoAK);
		}

		/**
		 * Example: other "" with otherK true feeds true; other " " alone also feeds true because
		 * isEmpty does not trim.
		 */
		private void updateOtherState() {
			otherState.update(!other.isEmpty() || otherK);
		}
	}

	/**
	 * Abschnitt "EducationDm1" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationDm1 implements Serializable {
		/**
		 * Text entries whose states carry a doubled State in their names; the setters below take
		 * precedence over Lombok and update those states.
		 */
		private String diabetesState = "";
		private String hypertonieState = "";
		/**
		 * Two three-flag groups: current education (diabetesEducation, hypertonieEducation,
		 * nothing) and pre-existing education (the ...PreExisting flags), each with one shared
		 * state.
		 */
		@Setter(AccessLevel.NONE)
		private boolean diabetesEducation;
		@Setter(AccessLevel.NONE)
		private boolean hypertonieEducation;
		@Setter(AccessLevel.NONE)
		private boolean nothing;
		@Setter(AccessLevel.NONE)
		private boolean diabetesPreExistingEducation;
		@Setter(AccessLevel.NONE)
		private boolean hypertoniePreExistingEducation;
		@Setter(AccessLevel.NONE)
		private boolean nothingPreExisting;
		/**
		 * The two group states are independent: filling the current group never marks the
		 * pre-existing one as answered.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState diabetesEducationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState diabetesPreExistingEducationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState diabetesStateState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hypertonieStateState = new DocumentationState();

		public void setDiabetesEducation(boolean diabetesEducation) {
			this.diabetesEducation = diabetesEducation;
			updateDiabetesEducationState();
		}

		public void setHypertonieEducation(boolean hypertonieEducation) {
			this.hypertonieEducation = hypertonieEducation;
			updateDiabetesEducationState();
		}

		/**
		 * nothing belongs to the current-education group, so ticking it alone feeds that group
		 * true.
		 */
		public void setNothing(boolean nothing) {
			this.nothing = nothing;
			updateDiabetesEducationState();
		}

		public void setDiabetesPreExistingEducation(boolean diabetesPreExistingEducation) {
			this.diabetesPreExistingEducation = diabetesPreExistingEducation;
			updateDiabetesPreExistingEducationState();
		}

		public void setHypertoniePreExistingEducation(boolean hypertoniePreExistingEducation) {
			this.hypertoniePreExistingEducation = hypertoniePreExistingEducation;
			updateDiabetesPreExistingEducationState();
		}

		public void setNothingPreExisting(boolean nothingPreExisting) {
			this.nothingPreExisting = nothingPreExisting;
			updateDiabetesPreExistingEducationState();
		}

		public DocumentationState isDiabetesEducationState() {
			return diabetesEducationState;
		}

		public DocumentationState isHypertonieEducationState() {
			return diabetesEducationState;
		}

		/**
		 * Returns the current-education group state, shared with the other two flags of that
		 * group.
		 */
		public DocumentationState isNothingState() {
			return diabetesEducationState;
		}

		public DocumentationState isDiabetesPreExistingEducationState() {
			return diabetesPreExistingEducationState;
		}

		public DocumentationState isHypertoniePreExistingEducationState() {
			return diabetesPreExistingEducationState;
		}

		public DocumentationState isNothingPreExistingState() {
			return diabetesPreExistingEducationState;
		}

		/**
		 * Example: only nothing true feeds true; all three false feeds false.
		 */
		private void updateDiabetesEducationState() {
			diabetesEducationState.update(diabetesEducation || hypertonieEducation || nothing);
		}

		private void updateDiabetesPreExistingEducationState() {
			diabetesPreExistingEducationState.update(diabetesPreExistingEducation || hypertoniePreExistingEducation || nothingPreExisting);
		}

		/**
		 * Refreshes only diabetesStateState; the education flags above are tracked separately.
		 */
		public void setDiabetesState(String diabetesState) {
			this.diabetesState = diabetesState;
			updateDiabetesStateState();
		}

		public DocumentationState isDiabetesStateState() {
			return diabetesStateState;
		}

		private void updateDiabetesStateState() {
			diabetesStateState.update(!diabetesState.isEmpty());
		}

		public void setHypertonieState(String hypertonieState) {
			this.hypertonieState = hypertonieState;
			updateHypertonieStateState();
		}

		public DocumentationState isHypertonieStateState() {
			return hypertonieStateState;
		}

		private void updateHypertonieStateState() {
			hypertonieStateState.update(!hypertonieState.isEmpty());
		}
	}

	/**
	 * Abschnitt "TreatmentplanDm1" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanDm1 implements Serializable {
		/**
		 * Target text with its own state; like the other text entries, " " counts as filled.
		 */
		@Setter(AccessLevel.NONE)
		private String targetHba1c = "";
		/**
		 * ophtalmologieRealised, ophtalmologieNotRealised and ophtalmolotie form one group tracked
		 * by ophtalmologieRealisedState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean ophtalmologieRealised;
		@Setter(AccessLevel.NONE)
		private boolean ophtalmologieNotRealised;
		@Setter(AccessLevel.NONE)
		private boolean ophtalmolotie;
		@Setter(AccessLevel.NONE)
		private boolean diabetesNo;
		@Setter(AccessLevel.NONE)
		private boolean diabetesFootSyndrome;
		@Setter(AccessLevel.NONE)
		private boolean diabetesDoctor;
		/**
		 * hospitalizationNo, hospitalizationYes and hospitalizationOccasioned form one group
		 * tracked by hospitalizationNoState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean hospitalizationNo;
		@Setter(AccessLevel.NONE)
		private boolean hospitalizationYes;
		@Setter(AccessLevel.NONE)
		private boolean hospitalizationOccasioned;
		/**
		 * intervall has a hand-written setter and a state; recallDate, recallFrom and recallUntil
		 * keep Lombok setters and are not tracked.
		 */
		private String intervall = "";
		private String recallDate = "";
		/**
		 * other joins the diabetesNo group rather than forming its own, since setOther refreshes
		 * diabetesNoState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean other;
		private String recallFrom = "";
		private String recallUntil = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState targetHba1cState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState ophtalmologieRealisedState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState diabetesNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hospitalizationNoState = new DocumentationState();
		/**
		 * Tracks intervall alone; the recall fields never feed it.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervallState = new DocumentationState();

		public void setTargetHba1c(String targetHba1c) {
			this.targetHba1c = targetHba1c;
			updateTargetHba1cState();
		}

		public void setOphtalmologieRealised(boolean ophtalmologieRealised) {
			this.ophtalmologieRealised = ophtalmologieRealised;
			updateOphtalmologieRealisedState();
		}

		public void setOphtalmologieNotRealised(boolean ophtalmologieNotRealised) {
			this.ophtalmologieNotRealised = ophtalmologieNotRealised;
			updateOphtalmologieRealisedState();
		}

		public void setOphtalmolotie(boolean ophtalmolotie) {
			this.ophtalmolotie = ophtalmolotie;
			updateOphtalmologieRealisedState();
		}

		/**
		 * diabetesNo, diabetesFootSyndrome, diabetesDoctor and other share this group update.
		 */
		public void setDiabetesNo(boolean diabetesNo) {
			this.diabetesNo = diabetesNo;
			updateDiabetesNoState();
		}

		public void setDiabetesFootSyndrome(boolean diabetesFootSyndrome) {
			this.diabetesFootSyndrome = diabetesFootSyndrome;
			updateDiabetesNoState();
		}

		public void setDiabetesDoctor(boolean diabetesDoctor) {
			this.diabetesDoctor = diabetesDoctor;
			updateDiabetesNoState();
		}

		public void setHospitalizationNo(boolean hospitalizationNo) {
			this.hospitalizationNo = hospitalizationNo;
			updateHospitalizationNoState();
		}

		public void setHospitalizationYes(boolean hospitalizationYes) {
			this.hospitalizationYes = hospitalizationYes;
			updateHospitalizationNoState();
		}

		public void setHospitalizationOccasioned(boolean hospitalizationOccasioned) {
			this.hospitalizationOccasioned = hospitalizationOccasioned;
			updateHospitalizationNoState();
		}

		/**
		 * Calls updateDiabetesNoState, so other counts towards the diabetesNo group.
		 */
		public void setOther(boolean other) {
			this.other = other;
			updateDiabetesNoState();
		}

		public DocumentationState isTargetHba1cState() {
			return targetHba1cState;
		}

		public DocumentationState isOphtalmologieRealisedState() {
			return ophtalmologieRealisedState;
		}

		public DocumentationState isOphtalmologieNotRealisedState() {
			return ophtalmologieRealisedState;
		}

		public DocumentationState isOphtalmolotieState() {
			return ophtalmologieRealisedState;
		}

		public DocumentationState isDiabetesNoState() {
			return diabetesNoState;
		}

		public DocumentationState isDiabetesFootSyndromeState() {
			return diabetesNoState;
		}

		public DocumentationState isDiabetesDoctorState() {
			return diabetesNoState;
		}

		public DocumentationState isHospitalizationNoState() {
			return hospitalizationNoState;
		}

		public DocumentationState isHospitalizationYesState() {
			return hospitalizationNoState;
		}

		public DocumentationState isHospitalizationOccasionedState() {
			return hospitalizationNoState;
		}

		/**
		 * Returns diabetesNoState, matching the group setOther updates.
		 */
		public DocumentationState isOtherState() {
			return diabetesNoState;
		}

		private void updateTargetHba1cState() {
			targetHba1cState.update(!targetHba1c.isEmpty());
		}

		private void updateOphtalmologieRealisedState() {
			ophtalmologieRealisedState.update(ophtalmologieRealised || ophtalmologieNotRealised || ophtalmolotie);
		}

		/**
		 * Example: only other true feeds true; all four false feeds false.
		 */
		private void updateDiabetesNoState() {
			diabetesNoState.update(diabetesNo || diabetesFootSyndrome || diabetesDoctor || other);
		}

		/**
		 * Example: hospitalizationOccasioned alone feeds true, as does any other single flag of
		 * the three.
		 */
		private void updateHospitalizationNoState() {
			hospitalizationNoState.update(hospitalizationNo || hospitalizationYes || hospitalizationOccasioned);
		}

		public void setIntervall(String intervall) {
			this.intervall = intervall;
			updateIntervallState();
		}

		public DocumentationState isIntervallState() {
			return intervallState;
		}

		/**
		 * Example: intervall "" feeds false, any non-empty text feeds true.
		 */
		private void updateIntervallState() {
			intervallState.update(!intervall.isEmpty());
		}
	}
}
