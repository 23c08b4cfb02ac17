/*
 * Holds the entries of five sections of a type 2 diabetes documentation as serializable beans and
 * tracks, for each required entry or checkbox group, whether something has been filled in. Each
 * field with a suppressed Lombok setter has a hand-written setter that stores the value and then
 * recomputes a DocumentationState through a private update method. The value passed to update is
 * true when a text is non-empty, or when any flag of its group is set, and all flags of a group
 * share one state object returned by each of their isXxxState methods. The injection finding is
 * kept as three flags, and getInjection turns them into one text by a fixed priority. No update
 * runs at construction, so a state only reflects entries after a setter for them has run.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Diabetes mellitus Typ 2.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForDm2 {
	/**
	 * Abschnitt "AnamnesisDm2" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisDm2 implements Serializable {
		/**
		 * Texts returned by getInjection; the three injection flags are stored as booleans and
		 * turned into one of these texts only when read.
		 */
		private static final String NORMAL = "Unauffällig";
		private static final String NOT_NORMAL = "Auffällig";
		private static final String NOT_MEASURED = "Nicht untersucht";

		/**
		 * Starts as "" so the getter never returns null and setEgfrNot can evaluate egfr.isEmpty()
		 * before setEgfr was ever called.
		 */
		@Setter(AccessLevel.NONE)
		private String hba1c = "";
		@Setter(AccessLevel.NONE)
		private String egfr = "";
		/**
		 * The seven moreRiskUlcus flags form one group: every setter of the group recomputes
		 * moreRiskUlcusFootDeformityState from all seven together.
		 */
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusFootDeformity;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusHyperkeratose;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusZNUlcus;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusZNAmputation;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusYes;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusNo;
		@Setter(AccessLevel.NONE)
		private boolean moreRiskUlcusNotMeasured;
		@Setter(AccessLevel.NONE)
		private String ulcus = "";
		/**
		 * The three complication flags keep Lombok's plain setters and feed no state.
		 */
		private boolean nephropathie;
		private boolean neuropathie;
		private boolean retinopathie;
		/**
		 * urine and intervalFootInspection are single text entries, each with its own state; " "
		 * counts as filled because isEmpty does not trim.
		 */
		@Setter(AccessLevel.NONE)
		private String urine = "";
		@Setter(AccessLevel.NONE)
		private String intervalFootInspection = "";
		/**
		 * Injection findings are three flags sharing injectionNormalState; getInjection derives
		 * the text from them.
		 */
		@Setter(AccessLevel.NONE)
		private boolean injectionNormal;
		@Setter(AccessLevel.NONE)
		private boolean injectionNotMeasured;
		@Setter(AccessLevel.NONE)
		private boolean injectionNotNormal;
		/**
		 * sensibility, pulseState and infection are single text entries, each refreshed only by
		 * its own setter.
		 */
		@Setter(AccessLevel.NONE)
		private String sensibility = "";
		@Setter(AccessLevel.NONE)
		private String pulseState = "";
		@Setter(AccessLevel.NONE)
		private String infection = "";
		/**
		 * Lombok generates no setter here because setHba1cUnit is written out below and also
		 * updates hba1cUnitState.
		 */
		private String hba1cUnit = "";
		/**
		 * Counts as an eGFR entry on its own; its hand-written setter below feeds egfrState.
		 */
		private boolean egfrNot;
		/**
		 * State objects are final and created with the bean; suppressing their getters keeps
		 * Lombok from adding getXxxState, so callers reach them only through the isXxxState
		 * methods.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState hba1cState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState egfrState = new DocumentationState();
		/**
		 * The only state of the moreRiskUlcus group; every isMoreRiskUlcus...State method returns
		 * this instance.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState moreRiskUlcusFootDeformityState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState ulcusState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState urineState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervalFootInspectionState = new DocumentationState();
		/**
		 * Shared by all three injection flags; the NotMeasured and NotNormal state methods return
		 * this same object.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState injectionNormalState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState sensibilityState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState pulseStateState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState infectionState = new DocumentationState();
		/**
		 * Tracks only whether a unit text is present, independently of hba1cState.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState hba1cUnitState = new DocumentationState();

		/**
		 * Assigns before updating so the state sees the new text; a null argument is stored and
		 * then makes isEmpty throw a NullPointerException inside the update, as in every text
		 * setter here.
		 */
		public void setHba1c(String hba1c) {
			this.hba1c = hba1c;
			updateHba1cState();
		}

		/**
		 * Only the text half of the eGFR pair; clearing egfr to "" still feeds true while egfrNot
		 * is set.
		 */
		public void setEgfr(String egfr) {
			this.egfr = egfr;
			updateEgfrState();
		}

		public void setMoreRiskUlcusFootDeformity(boolean moreRiskUlcusFootDeformity) {
			this.moreRiskUlcusFootDeformity = moreRiskUlcusFootDeformity;
			updateMoreRiskUlcusFootDeformityState();
		}

		/**
		 * Reuses the group update, so unchecking this flag keeps the group fed true while any
		 * other of the seven is still checked.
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
		 * A new flag added to this group must be in the OR of
		 * updateMoreRiskUlcusFootDeformityState as well as calling it.
		 */
		public void setMoreRiskUlcusNotMeasured(boolean moreRiskUlcusNotMeasured) {
			this.moreRiskUlcusNotMeasured = moreRiskUlcusNotMeasured;
			updateMoreRiskUlcusFootDeformityState();
		}

		public void setUlcus(String ulcus) {
			this.ulcus = ulcus;
			updateUlcusState();
		}

		public void setUrine(String urine) {
			this.urine = urine;
			updateUrineState();
		}

		public void setIntervalFootInspection(String intervalFootInspection) {
			this.intervalFootInspection = intervalFootInspection;
			updateIntervalFootInspectionState();
		}

		/**
		 * Each injection setter only updates the group; the flags are not cleared against each
		 * other, so two may be true at once and getInjection then picks by its priority.
		 */
		public void setInjectionNormal(boolean injectionNormal) {
			this.injectionNormal = injectionNormal;
			updateInjectionNormalState();
		}

		public void setInjectionNotMeasured(boolean injectionNotMeasured) {
			this.injectionNotMeasured = injectionNotMeasured;
			updateInjectionNormalState();
		}

		public void setInjectionNotNormal(boolean injectionNotNormal) {
			this.injectionNotNormal = injectionNotNormal;
			updateInjectionNormalState();
		}

		/**
		 * sensibility has a single-entry state; its setter calls only updateSensibilityState.
		 */
		public void setSensibility(String sensibility) {
			this.sensibility = sensibility;
			updateSensibilityState();
		}

		public void setPulseState(String pulseState) {
			this.pulseState = pulseState;
			updatePulseStateState();
		}

		public void setInfection(String infection) {
			this.infection = infection;
			updateInfectionState();
		}

		/**
		 * Returns the state object itself, not a boolean, so a caller holding it observes every
		 * later update.
		 */
		public DocumentationState isHba1cState() {
			return hba1cState;
		}

		public DocumentationState isEgfrState() {
			return egfrState;
		}

		public DocumentationState isMoreRiskUlcusFootDeformityState() {
			return moreRiskUlcusFootDeformityState;
		}

		/**
		 * This and the following moreRiskUlcus state methods return the shared group state, e.g.
		 * false only while all seven flags are false.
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

		public DocumentationState isUrineState() {
			return urineState;
		}

		public DocumentationState isIntervalFootInspectionState() {
			return intervalFootInspectionState;
		}

		/**
		 * The three injection state methods all return injectionNormalState.
		 */
		public DocumentationState isInjectionNormalState() {
			return injectionNormalState;
		}

		public DocumentationState isInjectionNotMeasuredState() {
			return injectionNormalState;
		}

		public DocumentationState isInjectionNotNormalState() {
			return injectionNormalState;
		}

		public DocumentationState isSensibilityState() {
			return sensibilityState;
		}

		public DocumentationState isPulseStateState() {
			return pulseStateState;
		}

		public DocumentationState isInfectionState() {
			return infectionState;
		}

		/**
		 * Example: "" feeds false, "7.1" feeds true, and " " also feeds true.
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

		/**
		 * OR over all seven flags; e.g. only moreRiskUlcusNotMeasured true feeds true.
		 */
		private void updateMoreRiskUlcusFootDeformityState() {
			moreRiskUlcusFootDeformityState.update(moreRiskUlcusFootDeformity || moreRiskUlcusHyperkeratose || moreRiskUlcusZNUlcus || moreRiskUlcusZNAmputation || moreRiskUlcusYes || moreRiskUlcusNo || moreRiskUlcusNotMeasured);
		}

		private void updateUlcusState() {
			ulcusState.update(!ulcus.isEmpty());
		}

		private void updateUrineState() {
			urineState.update(!urine.isEmpty());
		}

		private void updateIntervalFootInspectionState() {
			intervalFootInspectionState.update(!intervalFootInspection.isEmpty());
		}

		/**
		 * Example: injectionNotMeasured alone feeds true; all three false feeds false, just as
		 * getInjection then returns "".
		 */
		private void updateInjectionNormalState() {
			injectionNormalState.update(injectionNormal || injectionNotMeasured || injectionNotNormal);
		}

		private void updateSensibilityState() {
			sensibilityState.update(!sensibility.isEmpty());
		}

		private void updatePulseStateState() {
			pulseStateState.update(!pulseState.isEmpty());
		}

		private void updateInfectionState() {
			infectionState.update(!infection.isEmpty());
		}

		/**
		 * Berechnet den Zustand der Angaben zu den Injektionsstellen neu.
		 */
		public void updateInjection() {
			// Same recomputation each injection setter already performs, so calling it right after
			// such a setter changes nothing.
			updateInjectionNormalState();
		}

		/**
		 * @return der Befund der Injektionsstellen als Text, "" wenn nichts angegeben ist
		 */
		public String getInjection() {
			// There is no injection field, so Lombok generates no getInjection and this method is
			// the only source of the text. Checked first, NotMeasured wins: with
			// injectionNotMeasured and injectionNormal both true the result is NOT_MEASURED.
			if (injectionNotMeasured) {
				return NOT_MEASURED;
			}
			// Second priority: NotNormal outranks Normal when both are set.
			if (injectionNotNormal) {
				return NOT_NORMAL;
			}
			if (injectionNormal) {
				return NORMAL;
			}
			// All three flags false: empty text, consistent with the group state being fed false.
			return "";
		}

		/**
		 * Must call updateEgfrState, or ticking egfrNot alone would leave the eGFR entry
		 * unrecognised until egfr is written.
		 */
		public void setEgfrNot(boolean egfrNot) {
			this.egfrNot = egfrNot;
			updateEgfrState();
		}

		/**
		 * Returns egfrState, so egfrNot and egfr report one combined state.
		 */
		public DocumentationState isEgfrNotState() {
			return egfrState;
		}

		public void setHba1cUnit(String hba1cUnit) {
			this.hba1cUnit = hba1cUnit;
			updateHba1cUnitState();
		}

		/**
		 * Separate from hba1cState: an HbA1c value without a unit still leaves this state fed
		 * false.
		 */
		public DocumentationState isHba1cUnitState() {
			return hba1cUnitState;
		}

		/**
		 * Same emptiness rule as the other text entries; the unit is not checked against any list.
		 */
		private void updateHba1cUnitState() {
			hba1cUnitState.update(!hba1cUnit.isEmpty());
		}
	}

	/**
	 * Abschnitt "RelevantDm2" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantDm2 implements Serializable {
		/**
		 * These text fields have no suppressed setter, yet their hand-written setters below take
		 * precedence over Lombok and update their states.
		 */
		private String hypoglykaemie = "";
		private String inpatientDiabetes = "";
		/**
		 * The six event flags, nephriticTherapy through noEvent, form one group tracked by
		 * nephriticTherapyState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean nephriticTherapy;
		@Setter(AccessLevel.NONE)
		private boolean blind;
		@Setter(AccessLevel.NONE)
		private boolean amputation;
		@Setter(AccessLevel.NONE)
		private boolean heartAttack;
		@Setter(AccessLevel.NONE)
		private boolean stroke;
		@Setter(AccessLevel.NONE)
		private boolean noEvent;
		/**
		 * Holds the state of the whole event group; each event setter refreshes it and each event
		 * isXxxState method returns it.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState nephriticTherapyState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState inpatientDiabetesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hypoglykaemieState = new DocumentationState();

		public void setNephriticTherapy(boolean nephriticTherapy) {
			this.nephriticTherapy = nephriticTherapy;
			updateNephriticTherapyState();
		}

		/**
		 * Reuses updateNephriticTherapyState; a new event flag must be in that OR and call it from
		 * its setter, or it would not count.
		 */
		public void setBlind(boolean blind) {
			this.blind = blind;
			updateNephriticTherapyState();
		}

		public void setAmputation(boolean amputation) {
			this.amputation = amputation;
			updateNephriticTherapyState();
		}

		public void setHeartAttack(boolean heartAttack) {
			this.heartAttack = heartAttack;
			updateNephriticTherapyState();
		}

		public void setStroke(boolean stroke) {
			this.stroke = stroke;
			updateNephriticTherapyState();
		}

		public void setNoEvent(boolean noEvent) {
			this.noEvent = noEvent;
			updateNephriticTherapyState();
		}

		/**
		 * All six event state methods return this shared instance.
		 */
		public DocumentationState isNephriticTherapyState() {
			return nephriticTherapyState;
		}

		public DocumentationState isBlindState() {
			return nephriticTherapyState;
		}

		public DocumentationState isAmputationState() {
			return nephriticTherapyState;
		}

		public DocumentationState isHeartAttackState() {
			return nephriticTherapyState;
		}

		public DocumentationState isStrokeState() {
			return nephriticTherapyState;
		}

		public DocumentationState isNoEventState() {
			return nephriticTherapyState;
		}

		/**
		 * Example: only noEvent true feeds true; all six false feeds false.
		 */
		private void updateNephriticTherapyState() {
			nephriticTherapyState.update(nephriticTherapy || blind || amputation || heartAttack || stroke || noEvent);
		}

		/**
		 * Overrides Lombok's setter so the inpatientDiabetes state follows every write.
		 */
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
		 * Stores the text first, then refreshes hypoglykaemieState from it.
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
	}

	/**
	 * Abschnitt "MedicamentDm2" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentMedicamentDm2 implements Serializable {
		/**
		 * Flag groups: sglt2Inhibitor, glpRezeptor, beta, hmgCoA, glibenclamid and metformin with
		 * Y, N and K each, thrombozyten with thrombozytenOral, and ace with aceAt and aceArb; each
		 * group shares the state named after its Y member.
		 */
		@Setter(AccessLevel.NONE)
		private boolean sglt2InhibitorDm2Y;
		@Setter(AccessLevel.NONE)
		private boolean sglt2InhibitorDm2N;
		@Setter(AccessLevel.NONE)
		private boolean sglt2InhibitorDm2K;
		@Setter(AccessLevel.NONE)
		private boolean glpRezeptorDm2Y;
		@Setter(AccessLevel.NONE)
		private boolean glpRezeptorDm2N;
		@Setter(AccessLevel.NONE)
		private boolean glpRezeptorDm2K;
		/**
		 * Text entry with its own state; the insulinDm2DM flag below is not part of it.
		 */
		@Setter(AccessLevel.NONE)
		private String insulinDm2 = "";
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenDm2Y;
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenDm2N;
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenDm2K;
		@Setter(AccessLevel.NONE)
		private boolean thrombozytenOral;
		@Setter(AccessLevel.NONE)
		private boolean betaDm2Y;
		@Setter(AccessLevel.NONE)
		private boolean betaDm2N;
		@Setter(AccessLevel.NONE)
		private boolean betaDm2K;
		@Setter(AccessLevel.NONE)
		private boolean aceDm2Y;
		@Setter(AccessLevel.NONE)
		private boolean aceDm2N;
		@Setter(AccessLevel.NONE)
		private boolean aceDm2K;
		@Setter(AccessLevel.NONE)
		private boolean aceAt;
		@Setter(AccessLevel.NONE)
		private boolean aceArb;
		@Setter(AccessLevel.NONE)
		private boolean hmgCoADm2Y;
		@Setter(AccessLevel.NONE)
		private boolean hmgCoADm2N;
		@Setter(AccessLevel.NONE)
		private boolean hmgCoADm2K;
		/**
		 * otherDm2 and otherDm2K form one group: the text or the flag alone feeds otherDm2State
		 * true.
		 */
		@Setter(AccessLevel.NONE)
		private String otherDm2 = "";
		@Setter(AccessLevel.NONE)
		private boolean otherDm2K;
		@Setter(AccessLevel.NONE)
		private boolean glibenclamidDm2Y;
		@Setter(AccessLevel.NONE)
		private boolean glibenclamidDm2N;
		@Setter(AccessLevel.NONE)
		private boolean glibenclamidDm2K;
		@Setter(AccessLevel.NONE)
		private boolean metforminDm2Y;
		@Setter(AccessLevel.NONE)
		private boolean metforminDm2N;
		@Setter(AccessLevel.NONE)
		private boolean metforminDm2K;
		/**
		 * Text-only state: oralAntiDm2K keeps a Lombok setter and is not part of oralAntiDm2State.
		 */
		@Setter(AccessLevel.NONE)
		private String oralAntiDm2 = "";
		/**
		 * The ...DM flags and oralAntiDm2K keep Lombok setters and feed no state, so nothing here
		 * tracks them.
		 */
		private boolean aceDm2DM;
		private boolean betaDm2DM;
		private boolean glibenclamidDm2DM;
		private boolean hmgCoADm2DM;
		private boolean insulinDm2DM;
		private boolean metforminDm2DM;
		private boolean oralAntiDm2DM;
		private boolean oralAntiDm2K;
		private boolean otherDm2DM;
		private boolean thrombozytenDm2DM;
		/**
		 * Each group state is final and shared by all flags of its group; only the three text
		 * entries and the group members named Y have a state field.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState sglt2InhibitorDm2YState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState glpRezeptorDm2YState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState insulinDm2State = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState thrombozytenDm2YState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState betaDm2YState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState aceDm2YState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hmgCoADm2YState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState otherDm2State = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState glibenclamidDm2YState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState metforminDm2YState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState oralAntiDm2State = new DocumentationState();

		public void setSglt2InhibitorDm2Y(boolean sglt2InhibitorDm2Y) {
			this.sglt2InhibitorDm2Y = sglt2InhibitorDm2Y;
			updateSglt2InhibitorDm2YState();
		}

		public void setSglt2InhibitorDm2N(boolean sglt2InhibitorDm2N) {
			this.sglt2InhibitorDm2N = sglt2InhibitorDm2N;
			updateSglt2InhibitorDm2YState();
		}

		public void setSglt2InhibitorDm2K(boolean sglt2InhibitorDm2K) {
			this.sglt2InhibitorDm2K = sglt2InhibitorDm2K;
			updateSglt2InhibitorDm2YState();
		}

		public void setGlpRezeptorDm2Y(boolean glpRezeptorDm2Y) {
			this.glpRezeptorDm2Y = glpRezeptorDm2Y;
			updateGlpRezeptorDm2YState();
		}

		public void setGlpRezeptorDm2N(boolean glpRezeptorDm2N) {
			this.glpRezeptorDm2N = glpRezeptorDm2N;
			updateGlpRezeptorDm2YState();
		}

		public void setGlpRezeptorDm2K(boolean glpRezeptorDm2K) {
			this.glpRezeptorDm2K = glpRezeptorDm2K;
			updateGlpRezeptorDm2YState();
		}

		/**
		 * Refreshes insulinDm2State from the text alone; " " counts as filled.
		 */
		public void setInsulinDm2(String insulinDm2) {
			this.insulinDm2 = insulinDm2;
			updateInsulinDm2State();
		}

		public void setThrombozytenDm2Y(boolean thrombozytenDm2Y) {
			this.thrombozytenDm2Y = thrombozytenDm2Y;
			updateThrombozytenDm2YState();
		}

		public void setThrombozytenDm2N(boolean thrombozytenDm2N) {
			this.thrombozytenDm2N = thrombozytenDm2N;
			updateThrombozytenDm2YState();
		}

		public void setThrombozytenDm2K(boolean thrombozytenDm2K) {
			this.thrombozytenDm2K = thrombozytenDm2K;
			updateThrombozytenDm2YState();
		}

		/**
		 * thrombozytenOral is the fourth member of the thrombozyten group and updates the group
		 * state.
		 */
		public void setThrombozytenOral(boolean thrombozytenOral) {
			this.thrombozytenOral = thrombozytenOral;
			updateThrombozytenDm2YState();
		}

		public void setBetaDm2Y(boolean betaDm2Y) {
			this.betaDm2Y = betaDm2Y;
			updateBetaDm2YState();
		}

		public void setBetaDm2N(boolean betaDm2N) {
			this.betaDm2N = betaDm2N;
			updateBetaDm2YState();
		}

		public void setBetaDm2K(boolean betaDm2K) {
			this.betaDm2K = betaDm2K;
			updateBetaDm2YState();
		}

		public void setAceDm2Y(boolean aceDm2Y) {
			this.aceDm2Y = aceDm2Y;
			updateAceDm2YState();
		}

		public void setAceDm2N(boolean aceDm2N) {
			this.aceDm2N = aceDm2N;
			updateAceDm2YState();
		}

		public void setAceDm2K(boolean aceDm2K) {
			this.aceDm2K = aceDm2K;
			updateAceDm2YState();
		}

		/**
		 * aceAt and aceArb join the ace group, so each refreshes aceDm2YState.
		 */
		public void setAceAt(boolean aceAt) {
			this.aceAt = aceAt;
			updateAceDm2YState();
		}

		public void setAceArb(boolean aceArb) {
			this.aceArb = aceArb;
			updateAceDm2YState();
		}

		public void setHmgCoADm2Y(boolean hmgCoADm2Y) {
			this.hmgCoADm2Y = hmgCoADm2Y;
			updateHmgCoADm2YState();
		}

		public void setHmgCoADm2N(boolean hmgCoADm2N) {
			this.hmgCoADm2N = hmgCoADm2N;
			updateHmgCoADm2YState();
		}

		public void setHmgCoADm2K(boolean hmgCoADm2K) {
			this.hmgCoADm2K = hmgCoADm2K;
			updateHmgCoADm2YState();
		}

		public void setOtherDm2(String otherDm2) {
			this.otherDm2 = otherDm2;
			updateOtherDm2State();
		}

		/**
		 * The flag half of the other group; it calls the same update as setOtherDm2.
		 */
		public void setOtherDm2K(boolean otherDm2K) {
			this.otherDm2K = otherDm2K;
			updateOtherDm2State();
		}

		public void setGlibenclamidDm2Y(boolean glibenclamidDm2Y) {
			this.glibenclamidDm2Y = glibenclamidDm2Y;
			updateGlibenclamidDm2YState();
		}

		public void setGlibenclamidDm2N(boolean glibenclamidDm2N) {
			this.glibenclamidDm2N = glibenclamidDm2N;
			updateGlibenclamidDm2YState();
		}

		public void setGlibenclamidDm2K(boolean glibenclamidDm2K) {
			this.glibenclamidDm2K = glibenclamidDm2K;
			updateGlibenclamidDm2YState();
		}

		public void setMetforminDm2Y(boolean metforminDm2Y) {
			this.metforminDm2Y = metforminDm2Y;
			updateMetforminDm2YState();
		}

		public void setMetforminDm2N(boolean metforminDm2N) {
			this.metforminDm2N = metforminDm2N;
			updateMetforminDm2YState();
		}

		public void setMetforminDm2K(boolean metforminDm2K) {
			this.metforminDm2K = metforminDm2K;
			updateMetforminDm2YState();
		}

		/**
		 * Only the text drives oralAntiDm2State; its K flag is not read here.
		 */
		public void setOralAntiDm2(String oralAntiDm2) {
			this.oralAntiDm2 = oralAntiDm2;
			updateOralAntiDm2State();
		}

		/**
		 * Every group member returns its group's shared state, so all show the same result.
		 */
		public DocumentationState isSglt2InhibitorDm2YState() {
			return sglt2InhibitorDm2YState;
		}

		public DocumentationState isSglt2InhibitorDm2NState() {
			return sglt2InhibitorDm2YState;
		}

		public DocumentationState isSglt2InhibitorDm2KState() {
			return sglt2InhibitorDm2YState;
		}

		public DocumentationState isGlpRezeptorDm2YState() {
			return glpRezeptorDm2YState;
		}

		public DocumentationState isGlpRezeptorDm2NState() {
			return glpRezeptorDm2YState;
		}

		public DocumentationState isGlpRezeptorDm2KState() {
			return glpRezeptorDm2YState;
		}

		public DocumentationState isInsulinDm2State() {
			return insulinDm2State;
		}

		public DocumentationState isThrombozytenDm2YState() {
			return thrombozytenDm2YState;
		}

		public DocumentationState isThrombozytenDm2NState() {
			return thrombozytenDm2YState;
		}

		public DocumentationState isThrombozytenDm2KState() {
			return thrombozytenDm2YState;
		}

		/**
		 * Returns the thrombozyten group state shared with the Y, N and K flags.
		 */
		public DocumentationState isThrombozytenOralState() {
			return thrombozytenDm2YState;
		}

		public DocumentationState isBetaDm2YState() {
			return betaDm2YState;
		}

		public DocumentationState isBetaDm2NState() {
			return betaDm2YState;
		}

		public DocumentationState isBetaDm2KState() {
			return betaDm2YState;
		}

		public DocumentationState isAceDm2YState() {
			return aceDm2YState;
		}

		public DocumentationState isAceDm2NState() {
			return aceDm2YState;
		}

		public DocumentationState isAceDm2KState() {
			return aceDm2YState;
		}

		/**
		 * aceAt and aceArb return the ace group state.
		 */
		public DocumentationState isAceAtState() {
			return aceDm2YState;
		}

		public DocumentationState isAceArbState() {
			return aceDm2YState;
		}

		public DocumentationState isHmgCoADm2YState() {
			return hmgCoADm2YState;
		}

		public DocumentationState isHmgCoADm2NState() {
			return hmgCoADm2YState;
		}

		public DocumentationState isHmgCoADm2KState() {
			return hmgCoADm2YState;
		}

		public DocumentationState isOtherDm2State() {
			return otherDm2State;
		}

		public DocumentationState isOtherDm2KState() {
			return otherDm2State;
		}

		public DocumentationState isGlibenclamidDm2YState() {
			return glibenclamidDm2YState;
		}

		public DocumentationState isGlibenclamidDm2NState() {
			return glibenclamidDm2YState;
		}

		public DocumentationState isGlibenclamidDm2KState() {
			return glibenclamidDm2YState;
		}

		public DocumentationState isMetforminDm2YState() {
			return metforminDm2YState;
		}

		public DocumentationState isMetforminDm2NState() {
			return metforminDm2YState;
		}

		public DocumentationState isMetforminDm2KState() {
			return metforminDm2YState;
		}

		public DocumentationState isOralAntiDm2State() {
			return oralAntiDm2State;
		}

		/**
		 * Example: only sglt2InhibitorDm2K true feeds true; all three false feeds false.
		 */
		private void updateSglt2InhibitorDm2YState() {
			sglt2InhibitorDm2YState.update(sglt2InhibitorDm2Y || sglt2InhibitorDm2N || sglt2InhibitorDm2K);
		}

		private void updateGlpRezeptorDm2YState() {
			glpRezeptorDm2YState.update(glpRezeptorDm2Y || glpRezeptorDm2N || glpRezeptorDm2K);
		}

		private void updateInsulinDm2State() {
			insulinDm2State.update(!insulinDm2.isEmpty());
		}

		/**
		 * OR over four flags, thrombozytenOral included.
		 */
		private void updateThrombozytenDm2YState() {
			thrombozytenDm2YState.update(thrombozytenDm2Y || thrombozytenDm2N || thrombozytenDm2K || thrombozytenOral);
		}

		private void updateBetaDm2YState() {
			betaDm2YState.update(betaDm2Y || betaDm2N || betaDm2K);
		}

		/**
		 * Any one of the five ace flags is enough, e.g. only aceArb true feeds true.
		 */
		private void updateAceDm2YState() {
			aceDm2YState.update(aceDm2Y || aceDm2N || aceDm2K || aceAt || aceArb);
		}

		private void updateHmgCoADm2YState() {
			hmgCoADm2YState.update(hmgCoADm2Y || hmgCoADm2N || hmgCoADm2K);
		}

		/**
		 * Example: otherDm2 "" with otherDm2K true feeds true; otherDm2 " " alone also feeds true.
		 */
		private void updateOtherDm2State() {
			otherDm2State.update(!otherDm2.isEmpty() || otherDm2K);
		}

		private void updateGlibenclamidDm2YState() {
			glibenclamidDm2YState.update(glibenclamidDm2Y || glibenclamidDm2N || glibenclamidDm2K);
		}

		private void updateMetforminDm2YState() {
			metforminDm2YState.update(metforminDm2Y || metforminDm2N || metforminDm2K);
		}

		/**
		 * Example: oralAntiDm2 "" feeds false even while oralAntiDm2K is true.
		 */
		private void updateOralAntiDm2State() {
			oralAntiDm2State.update(!oralAntiDm2.isEmpty());
		}
	}

	/**
	 * Abschnitt "EducationDm2" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationDm2 implements Serializable {
		/**
		 * Text entries whose states carry a doubled State in their names; the setters below take
		 * precedence over Lombok.
		 */
		private String hypertonieState = "";
		private String diabetesState = "";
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
		 * The two group states are independent: filling one group never marks the other as
		 * answered.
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

		/**
		 * Reuses the current-education update, so any one of the three flags keeps that group fed
		 * true.
		 */
		public void setHypertonieEducation(boolean hypertonieEducation) {
			this.hypertonieEducation = hypertonieEducation;
			updateDiabetesEducationState();
		}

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
		 * Returns the current-education group state shared with diabetesEducation and
		 * hypertonieEducation.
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

		/**
		 * Example: only nothingPreExisting true feeds true.
		 */
		private void updateDiabetesPreExistingEducationState() {
			diabetesPreExistingEducationState.update(diabetesPreExistingEducation || hypertoniePreExistingEducation || nothingPreExisting);
		}

		/**
		 * Refreshes only diabetesStateState; the education flags are tracked separately.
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
	 * Abschnitt "TreatmentplanDm2" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanDm2 implements Serializable {
		/**
		 * Target text with its own state; " " counts as filled.
		 */
		@Setter(AccessLevel.NONE)
		private String targetHba1c = "";
		/**
		 * diabetesNo, diabetesFootSyndrome, diabetesDoctor and other form one group tracked by
		 * diabetesNoState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean diabetesNo;
		/**
		 * hospitalizationNo, hospitalizationYes and hospitalizationOccasioned form one group
		 * tracked by hospitalizationNoState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean hospitalizationNo;
		/**
		 * intervall has a hand-written setter and a state; recallDate, recallFrom and recallUntil
		 * keep Lombok setters and are not tracked.
		 */
		private String intervall = "";
		private String recallDate = "";
		@Setter(AccessLevel.NONE)
		private boolean ophtalmologieRealised;
		@Setter(AccessLevel.NONE)
		private boolean ophtalmologieNotRealised;
		@Setter(AccessLevel.NONE)
		private boolean ophtalmolotie;
		@Setter(AccessLevel.NONE)
		private boolean diabetesFootSyndrome;
		@Setter(AccessLevel.NONE)
		private boolean diabetesDoctor;
		/**
		 * other joins the diabetesNo group; setOther refreshes diabetesNoState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean other;
		private String recallFrom = "";
		private String recallUntil = "";
		/**
		 * No suppressed setter here, yet Lombok generates none because both setters are written
		 * out below and update the hospitalization group.
		 */
		private boolean hospitalizationYes;
		private boolean hospitalizationOccasioned;
		@Getter(AccessLevel.NONE)
		private final DocumentationState targetHba1cState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState diabetesNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hospitalizationNoState = new DocumentationState();
		/**
		 * Shared by ophtalmologieRealised, ophtalmologieNotRealised and ophtalmolotie.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState ophtalmologieRealisedState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervallState = new DocumentationState();

		public void setTargetHba1c(String targetHba1c) {
			this.targetHba1c = targetHba1c;
			updateTargetHba1cState();
		}

		public void setDiabetesNo(boolean diabetesNo) {
			this.diabetesNo = diabetesNo;
			updateDiabetesNoState();
		}

		public void setHospitalizationNo(boolean hospitalizationNo) {
			this.hospitalizationNo = hospitalizationNo;
			updateHospitalizationNoState();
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

		public void setDiabetesFootSyndrome(boolean diabetesFootSyndrome) {
			this.diabetesFootSyndrome = diabetesFootSyndrome;
			updateDiabetesNoState();
		}

		public void setDiabetesDoctor(boolean diabetesDoctor) {
			this.diabetesDoctor = diabetesDoctor;
			updateDiabetesNoState();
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

		public DocumentationState isDiabetesNoState() {
			return diabetesNoState;
		}

		public DocumentationState isHospitalizationNoState() {
			return hospitalizationNoState;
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

		public DocumentationState isDiabetesFootSyndromeState() {
			return diabetesNoState;
		}

		public DocumentationState isDiabetesDoctorState() {
			return diabetesNoState;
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

		/**
		 * Example: only diabetesDoctor true feeds true; all four false feeds false.
		 */
		private void updateDiabetesNoState() {
			diabetesNoState.update(diabetesNo || diabetesFootSyndrome || diabetesDoctor || other);
		}

		/**
		 * Example: hospitalizationYes alone feeds true.
		 */
		private void updateHospitalizationNoState() {
			hospitalizationNoState.update(hospitalizationNo || hospitalizationYes || hospitalizationOccasioned);
		}

		/**
		 * Example: only ophtalmolotie true feeds true.
		 */
		private void updateOphtalmologieRealisedState() {
			ophtalmologieRealisedState.update(ophtalmologieRealised || ophtalmologieNotRealised || ophtalmolotie);
		}

		public void setIntervall(String intervall) {
			this.intervall = intervall;
			updateIntervallState();
		}

		public DocumentationState isIntervallState() {
			return intervallState;
		}

		/**
		 * Example: intervall "" feeds false; any non-empty text feeds true.
		 */
		private void updateIntervallState() {
			intervallState.update(!intervall.isEmpty());
		}

		/**
		 * Updates the whole hospitalization group; unchecking it keeps the group true while
		 * another of its flags is set.
		 */
		public void setHospitalizationYes(boolean hospitalizationYes) {
			this.hospitalizationYes = hospitalizationYes;
			updateHospitalizationNoState();
		}

		public DocumentationState isHospitalizationYesState() {
			return hospitalizationNoState;
		}

		public void setHospitalizationOccasioned(boolean hospitalizationOccasioned) {
			this.hospitalizationOccasioned = hospitalizationOccasioned;
			updateHospitalizationNoState();
		}

		/**
		 * Returns the hospitalization group state shared with hospitalizationNo and
		 * hospitalizationYes.
		 */
		public DocumentationState isHospitalizationOccasionedState() {
			return hospitalizationNoState;
		}
	}
}
