/*
 * Holds the entries of the heart-failure documentation sections as serializable beans, one nested
 * class per section. Each tracked entry pairs a value with a DocumentationState: its hand-written
 * setter first stores the value, then computes whether the entry is filled and passes that boolean
 * to the state's update. Related checkboxes form a group that shares one state object, fed with
 * the OR of all the group's flags, and every is...State method of the group returns that same
 * object. Fields without a state keep the plain Lombok setter.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Herzinsuffizienz.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForHi {
	/**
	 * Abschnitt "AnamnesisHi" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisHi implements Serializable {
		/**
		 * Lombok's setter is switched off for these fields, so only the hand-written setters below
		 * can change them, and each of those also refreshes a state. The getters are still
		 * generated, as isNyha1 and so on for the boolean flags.
		 */
		@Setter(AccessLevel.NONE)
		private String serumElectrolyte = "";
		@Setter(AccessLevel.NONE)
		private boolean nyha1;
		@Setter(AccessLevel.NONE)
		private boolean nyha2;
		@Setter(AccessLevel.NONE)
		private boolean nyha3;
		@Setter(AccessLevel.NONE)
		private boolean nyha4;
		/**
		 * The state objects are final and their Lombok getters are suppressed, so panels reach
		 * them only through the is...State methods. They are created without a call to update, so
		 * a state reflects a value only after its setter has run at least once. The initial empty
		 * string and false flags never feed it.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState serumElectrolyteState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState nyha1State = new DocumentationState();

		/**
		 * The field is assigned before the update so that the check reads the new value. A null
		 * argument is still stored, and isEmpty then throws NullPointerException, leaving the
		 * field null.
		 */
		public void setSerumElectrolyte(String serumElectrolyte) {
			this.serumElectrolyte = serumElectrolyte;
			updateSerumElectrolyteState();
		}

		public void setNyha1(boolean nyha1) {
			this.nyha1 = nyha1;
			updateNyha1State();
		}

		/**
		 * All four NYHA setters recompute the one shared state, so clearing one box cannot mark
		 * the group empty while another is still set. For example, with nyha2 true,
		 * setNyha3(false) still passes true.
		 */
		public void setNyha2(boolean nyha2) {
			this.nyha2 = nyha2;
			updateNyha1State();
		}

		public void setNyha3(boolean nyha3) {
			this.nyha3 = nyha3;
			updateNyha1State();
		}

		public void setNyha4(boolean nyha4) {
			this.nyha4 = nyha4;
			updateNyha1State();
		}

		public DocumentationState isSerumElectrolyteState() {
			return serumElectrolyteState;
		}

		public DocumentationState isNyha1State() {
			return nyha1State;
		}

		/**
		 * Returns the shared group state rather than a state of its own. isNyha1State through
		 * isNyha4State all hand out the same object, so a component bound to any of them sees the
		 * whole group.
		 */
		public DocumentationState isNyha2State() {
			return nyha1State;
		}

		public DocumentationState isNyha3State() {
			return nyha1State;
		}

		public DocumentationState isNyha4State() {
			return nyha1State;
		}

		private void updateSerumElectrolyteState() {
			serumElectrolyteState.update(!serumElectrolyte.isEmpty());
		}

		/**
		 * Passes true when at least one of the four flags is set, and false only when all four are
		 * false.
		 */
		private void updateNyha1State() {
			nyha1State.update(nyha1 || nyha2 || nyha3 || nyha4);
		}
	}

	/**
	 * Abschnitt "EducationHi" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationHi implements Serializable {
		/**
		 * Yes, no and already taken form one group with the single state hiTrainingYesState.
		 * hiTrainingPerceived has its own state, based on a non-empty string.
		 */
		@Setter(AccessLevel.NONE)
		private boolean hiTrainingYes;
		@Setter(AccessLevel.NONE)
		private boolean hiTrainingNo;
		@Setter(AccessLevel.NONE)
		private boolean hiTrainingAlreadyTaken;
		private String hiTrainingPerceived = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState hiTrainingYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState hiTrainingPerceivedState = new DocumentationState();

		public void setHiTrainingYes(boolean hiTrainingYes) {
			this.hiTrainingYes = hiTrainingYes;
			updateHiTrainingYesState();
		}

		public void setHiTrainingNo(boolean hiTrainingNo) {
			this.hiTrainingNo = hiTrainingNo;
			updateHiTrainingYesState();
		}

		public void setHiTrainingAlreadyTaken(boolean hiTrainingAlreadyTaken) {
			this.hiTrainingAlreadyTaken = hiTrainingAlreadyTaken;
			updateHiTrainingYesState();
		}

		public DocumentationState isHiTrainingYesState() {
			return hiTrainingYesState;
		}

		/**
		 * Returns the same object as isHiTrainingYesState, so the three training options report
		 * one combined state.
		 */
		public DocumentationState isHiTrainingNoState() {
			return hiTrainingYesState;
		}

		public DocumentationState isHiTrainingAlreadyTakenState() {
			return hiTrainingYesState;
		}

		private void updateHiTrainingYesState() {
			hiTrainingYesState.update(hiTrainingYes || hiTrainingNo || hiTrainingAlreadyTaken);
		}

		public void setHiTrainingPerceived(String hiTrainingPerceived) {
			this.hiTrainingPerceived = hiTrainingPerceived;
			updateHiTrainingPerceivedState();
		}

		public DocumentationState isHiTrainingPerceivedState() {
			return hiTrainingPerceivedState;
		}

		/**
		 * Any non-empty text counts as filled; a string of spaces is not empty and so counts too.
		 */
		private void updateHiTrainingPerceivedState() {
			hiTrainingPerceivedState.update(!hiTrainingPerceived.isEmpty());
		}
	}

	/**
	 * Abschnitt "MedicamentHi" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentHi implements Serializable {
		/**
		 * The flags here fall into four groups, each with one shared state: the ace options (yes,
		 * no, contraindication, ARB), the ace target-dose options, the betablocker options and the
		 * betablocker target-dose options. Each setter feeds only the group it belongs to.
		 */
		@Setter(AccessLevel.NONE)
		private boolean aceYes;
		@Setter(AccessLevel.NONE)
		private boolean aceNo;
		@Setter(AccessLevel.NONE)
		private boolean aceContraindication;
		@Setter(AccessLevel.NONE)
		private boolean aceArb;
		@Setter(AccessLevel.NONE)
		private boolean aceTDReached;
		@Setter(AccessLevel.NONE)
		private boolean aceTDNotReached;
		@Setter(AccessLevel.NONE)
		private boolean aceTDTitration;
		@Setter(AccessLevel.NONE)
		private boolean aceTDMaxReached;
		@Setter(AccessLevel.NONE)
		private boolean betablockerYes;
		@Setter(AccessLevel.NONE)
		private boolean betablockerNo;
		@Setter(AccessLevel.NONE)
		private boolean betablockerContraindication;
		@Setter(AccessLevel.NONE)
		private boolean betablockerTDReached;
		@Setter(AccessLevel.NONE)
		private boolean betablockerTDNotReached;
		@Setter(AccessLevel.NONE)
		private boolean betablockerTDTitration;
		@Setter(AccessLevel.NONE)
		private boolean betablockerTDMaxReached;
		@Getter(AccessLevel.NONE)
		private final DocumentationState aceYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState aceTDReachedState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState betablockerYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState betablockerTDReachedState = new DocumentationState();

		public void setAceYes(boolean aceYes) {
			this.aceYes = aceYes;
			updateAceYesState();
		}

		public void setAceNo(boolean aceNo) {
			this.aceNo = aceNo;
			updateAceYesState();
		}

		public void setAceContraindication(boolean aceContraindication) {
			this.aceContraindication = aceContraindication;
			updateAceYesState();
		}

		public void setAceArb(boolean aceArb) {
			this.aceArb = aceArb;
			updateAceYesState();
		}

		public void setAceTDReached(boolean aceTDReached) {
			this.aceTDReached = aceTDReached;
			updateAceTDReachedState();
		}

		public void setAceTDNotReached(boolean aceTDNotReached) {
			this.aceTDNotReached = aceTDNotReached;
			updateAceTDReachedState();
		}

		public void setAceTDTitration(boolean aceTDTitration) {
			this.aceTDTitration = aceTDTitration;
			updateAceTDReachedState();
		}

		public void setAceTDMaxReached(boolean aceTDMaxReached) {
			this.aceTDMaxReached = aceTDMaxReached;
			updateAceTDReachedState();
		}

		public void setBetablockerYes(boolean betablockerYes) {
			this.betablockerYes = betablockerYes;
			updateBetablockerYesState();
		}

		public void setBetablockerNo(boolean betablockerNo) {
			this.betablockerNo = betablockerNo;
			updateBetablockerYesState();
		}

		public void setBetablockerContraindication(boolean betablockerContraindication) {
			this.betablockerContraindication = betablockerContraindication;
			updateBetablockerYesState();
		}

		public void setBetablockerTDReached(boolean betablockerTDReached) {
			this.betablockerTDReached = betablockerTDReached;
			updateBetablockerTDReachedState();
		}

		public void setBetablockerTDNotReached(boolean betablockerTDNotReached) {
			this.betablockerTDNotReached = betablockerTDNotReached;
			updateBetablockerTDReachedState();
		}

		public void setBetablockerTDTitration(boolean betablockerTDTitration) {
			this.betablockerTDTitration = betablockerTDTitration;
			updateBetablockerTDReachedState();
		}

		public void setBetablockerTDMaxReached(boolean betablockerTDMaxReached) {
			this.betablockerTDMaxReached = betablockerTDMaxReached;
			updateBetablockerTDReachedState();
		}

		public DocumentationState isAceYesState() {
			return aceYesState;
		}

		/**
		 * Returns the state shared by the four ace options; every is...State method of that group
		 * gives the same object.
		 */
		public DocumentationState isAceNoState() {
			return aceYesState;
		}

		public DocumentationState isAceContraindicationState() {
			return aceYesState;
		}

		public DocumentationState isAceArbState() {
			return aceYesState;
		}

		public DocumentationState isAceTDReachedState() {
			return aceTDReachedState;
		}

		public DocumentationState isAceTDNotReachedState() {
			return aceTDReachedState;
		}

		public DocumentationState isAceTDTitrationState() {
			return aceTDReachedState;
		}

		public DocumentationState isAceTDMaxReachedState() {
			return aceTDReachedState;
		}

		public DocumentationState isBetablockerYesState() {
			return betablockerYesState;
		}

		public DocumentationState isBetablockerNoState() {
			return betablockerYesState;
		}

		public DocumentationState isBetablockerContraindicationState() {
			return betablockerYesState;
		}

		public DocumentationState isBetablockerTDReachedState() {
			return betablockerTDReachedState;
		}

		public DocumentationState isBetablockerTDNotReachedState() {
			return betablockerTDReachedState;
		}

		public DocumentationState isBetablockerTDTitrationState() {
			return betablockerTDReachedState;
		}

		public DocumentationState isBetablockerTDMaxReachedState() {
			return betablockerTDReachedState;
		}

		private void updateAceYesState() {
			// Example: after setAceArb(true) alone, the argument is true. A later
			// setAceArb(false), with the other three still false, passes false.
			aceYesState.update(aceYes || aceNo || aceContraindication || aceArb);
		}

		private void updateAceTDReachedState() {
			aceTDReachedState.update(aceTDReached || aceTDNotReached || aceTDTitration || aceTDMaxReached);
		}

		/**
		 * The betablocker group has three options and no ARB counterpart, so only three flags are
		 * ORed.
		 */
		private void updateBetablockerYesState() {
			betablockerYesState.update(betablockerYes || betablockerNo || betablockerContraindication);
		}

		private void updateBetablockerTDReachedState() {
			betablockerTDReachedState.update(betablockerTDReached
					|| betablockerTDNotReached
					|| betablockerTDTitration
					|| betablockerTDMaxReached);
		}
	}

	/**
	 * Abschnitt "RelevantHi" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantHi implements Serializable {
		/**
		 * Lombok generates only the getter here. setInpatientTreatment is written by hand so that
		 * it also updates the state.
		 */
		private String inpatientTreatment = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState inpatientTreatmentState = new DocumentationState();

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
	 * Abschnitt "TreatmentplanHi" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanHi implements Serializable {
		/**
		 * recallDate, recallFrom and recallUntil use Lombok's generated setters and have no state.
		 * intervall and the two checkbox groups are tracked.
		 */
		private String recallDate = "";
		private String intervall = "";
		/**
		 * Body training and weight log are two three-option groups, each reported by the state
		 * named after its Yes flag.
		 */
		@Setter(AccessLevel.NONE)
		private boolean bodyTrainingYes;
		@Setter(AccessLevel.NONE)
		private boolean bodyTrainingNo;
		@Setter(AccessLevel.NONE)
		private boolean bodyTrainingNotPossible;
		@Setter(AccessLevel.NONE)
		private boolean weightLogYes;
		@Setter(AccessLevel.NONE)
		private boolean weightLogNo;
		@Setter(AccessLevel.NONE)
		private boolean weightLogNotNeeded;
		private String recallFrom = "";
		private String recallUntil = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState bodyTrainingYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState weightLogYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState intervallState = new DocumentationState();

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

		public void setWeightLogYes(boolean weightLogYes) {
			this.weightLogYes = weightLogYes;
			updateWeightLogYesState();
		}

		public void setWeightLogNo(boolean weightLogNo) {
			this.weightLogNo = weightLogNo;
			updateWeightLogYesState();
		}

		public void setWeightLogNotNeeded(boolean weightLogNotNeeded) {
			this.weightLogNotNeeded = weightLogNotNeeded;
			updateWeightLogYesState();
		}

		public DocumentationState isBodyTrainingYesState() {
			return bodyTrainingYesState;
		}

		/**
		 * Shares bodyTrainingYesState with the other two body-training options.
		 */
		public DocumentationState isBodyTrainingNoState() {
			return bodyTrainingYesState;
		}

		public DocumentationState isBodyTrainingNotPossibleState() {
			return bodyTrainingYesState;
		}

		public DocumentationState isWeightLogYesState() {
			return weightLogYesState;
		}

		public DocumentationState isWeightLogNoState() {
			return weightLogYesState;
		}

		public DocumentationState isWeightLogNotNeededState() {
			return weightLogYesState;
		}

		private void updateBodyTrainingYesState() {
			bodyTrainingYesState.update(bodyTrainingYes || bodyTrainingNo || bodyTrainingNotPossible);
		}

		private void updateWeightLogYesState() {
			weightLogYesState.update(weightLogYes || weightLogNo || weightLogNotNeeded);
		}

		public void setIntervall(String intervall) {
			this.intervall = intervall;
			updateIntervallState();
		}

		public DocumentationState isIntervallState() {
			return intervallState;
		}

		/**
		 * The entry counts as filled as soon as intervall holds any character; its content is not
		 * parsed or validated here.
		 */
		private void updateIntervallState() {
			intervallState.update(!intervall.isEmpty());
		}
	}
}
