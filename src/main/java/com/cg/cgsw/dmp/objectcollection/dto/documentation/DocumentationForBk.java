/*
 * Holds the breast cancer documentation sections, including the PNP and Vd variants. Required
 * answers keep a final DocumentationState that each hand-written setter recomputes right after
 * storing its value. Text fields feed whether the text is non-empty, and checkbox groups feed
 * whether any box is checked; every accessor of a group returns that group's one shared state.
 * Some states read two fields, such as a date that a No box can replace, or a receptor status not
 * needed for M = 1. Public check and set...State methods recompute a state from the current fields
 * without changing any value.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Brustkrebs.
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForBk {
	/**
	 * Abschnitt "AnamnesisBk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisBk implements Serializable {
		/**
		 * The eight therapy checkboxes from therapyBet to therapyOperationNotPlanned form one
		 * group. Their Lombok setters are switched off so that each hand-written setter below
		 * recomputes the shared therapyBetState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean therapyBet;
		@Setter(AccessLevel.NONE)
		private boolean therapyMastektomie;
		@Setter(AccessLevel.NONE)
		private boolean therapySentinel;
		@Setter(AccessLevel.NONE)
		private boolean therapyAxilaere;
		@Setter(AccessLevel.NONE)
		private boolean therapyOther;
		@Setter(AccessLevel.NONE)
		private boolean therapyNoOp;
		@Setter(AccessLevel.NONE)
		private boolean therapyOperationPlanned;
		@Setter(AccessLevel.NONE)
		private boolean therapyOperationNotPlanned;
		/**
		 * The four dates have hand-written setters, each with its own state. currentState keeps
		 * its plain Lombok setter and has no state.
		 */
		private String dateManifestationPrimaertumor = "";
		private String dateManifestationKontralateralenBrustkrebs = "";
		private String dateLokoregionaeresRezidiv = "";
		private String dateFernmetastasen = "";
		private String currentState = "";
		/**
		 * Each state is final and created together with the section, so its reference never
		 * changes. The generated getter is switched off, and the matching is...State method is the
		 * only accessor.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState therapyBetState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState dateManifestationPrimaertumorState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState dateManifestationKontralateralenBrustkrebsState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState dateFernmetastasenState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState dateLokoregionaeresRezidivState = new DocumentationState();

		/**
		 * Stores before recomputing because the update reads all eight fields; the seven setters
		 * that follow use the same order.
		 */
		public void setTherapyBet(boolean therapyBet) {
			this.therapyBet = therapyBet;
			updateTherapyBetState();
		}

		public void setTherapyMastektomie(boolean therapyMastektomie) {
			this.therapyMastektomie = therapyMastektomie;
			updateTherapyBetState();
		}

		public void setTherapySentinel(boolean therapySentinel) {
			this.therapySentinel = therapySentinel;
			updateTherapyBetState();
		}

		public void setTherapyAxilaere(boolean therapyAxilaere) {
			this.therapyAxilaere = therapyAxilaere;
			updateTherapyBetState();
		}

		public void setTherapyOther(boolean therapyOther) {
			this.therapyOther = therapyOther;
			updateTherapyBetState();
		}

		public void setTherapyNoOp(boolean therapyNoOp) {
			this.therapyNoOp = therapyNoOp;
			updateTherapyBetState();
		}

		public void setTherapyOperationPlanned(boolean therapyOperationPlanned) {
			this.therapyOperationPlanned = therapyOperationPlanned;
			updateTherapyBetState();
		}

		public void setTherapyOperationNotPlanned(boolean therapyOperationNotPlanned) {
			this.therapyOperationNotPlanned = therapyOperationNotPlanned;
			updateTherapyBetState();
		}

		/**
		 * This accessor and the seven after it all return therapyBetState, so whichever box a
		 * component is bound to, it sees the result for the whole group.
		 */
		public DocumentationState isTherapyBetState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyMastektomieState() {
			return therapyBetState;
		}

		public DocumentationState isTherapySentinelState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyAxilaereState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyOtherState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyNoOpState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyOperationPlannedState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyOperationNotPlannedState() {
			return therapyBetState;
		}

		/**
		 * Feeds true when any of the eight boxes is checked. Example: with only therapyNoOp true
		 * this gives true; clearing therapyNoOp while the others are false gives false.
		 */
		private void updateTherapyBetState() {
			therapyBetState.update(therapyBet
					|| therapyMastektomie
					|| therapySentinel
					|| therapyAxilaere
					|| therapyOther
					|| therapyNoOp
					|| therapyOperationPlanned
					|| therapyOperationNotPlanned);
		}

		/**
		 * A null date makes the recompute throw NullPointerException on isEmpty. An empty string
		 * clears the date and feeds false.
		 */
		public void setDateManifestationPrimaertumor(String dateManifestationPrimaertumor) {
			this.dateManifestationPrimaertumor = dateManifestationPrimaertumor;
			updateDateManifestationPrimaertumorState();
		}

		public DocumentationState isDateManifestationPrimaertumorState() {
			return dateManifestationPrimaertumorState;
		}

		private void updateDateManifestationPrimaertumorState() {
			dateManifestationPrimaertumorState.update(!dateManifestationPrimaertumor.isEmpty());
		}

		/**
		 * Same store-then-recompute pattern. Only emptiness is checked, so any non-empty text
		 * feeds true whatever its format.
		 */
		public void setDateManifestationKontralateralenBrustkrebs(String dateManifestationKontralateralenBrustkrebs) {
			this.dateManifestationKontralateralenBrustkrebs = dateManifestationKontralateralenBrustkrebs;
			updateDateManifestationKontralateralenBrustkrebsState();
		}

		public DocumentationState isDateManifestationKontralateralenBrustkrebsState() {
			return dateManifestationKontralateralenBrustkrebsState;
		}

		private void updateDateManifestationKontralateralenBrustkrebsState() {
			dateManifestationKontralateralenBrustkrebsState.update(!dateManifestationKontralateralenBrustkrebs.isEmpty());
		}

		public void setDateFernmetastasen(String dateFernmetastasen) {
			this.dateFernmetastasen = dateFernmetastasen;
			updateDateFernmetastasenState();
		}

		public DocumentationState isDateFernmetastasenState() {
			return dateFernmetastasenState;
		}

		private void updateDateFernmetastasenState() {
			dateFernmetastasenState.update(!dateFernmetastasen.isEmpty());
		}

		/**
		 * Each of the four date states reads only its own field, so setting one date never changes
		 * another date's state.
		 */
		public void setDateLokoregionaeresRezidiv(String dateLokoregionaeresRezidiv) {
			this.dateLokoregionaeresRezidiv = dateLokoregionaeresRezidiv;
			updateDateLokoregionaeresRezidivState();
		}

		public DocumentationState isDateLokoregionaeresRezidivState() {
			return dateLokoregionaeresRezidivState;
		}

		private void updateDateLokoregionaeresRezidivState() {
			dateLokoregionaeresRezidivState.update(!dateLokoregionaeresRezidiv.isEmpty());
		}
	}

	/**
	 * Abschnitt "AdjuvanteTreatmentBk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAdjuvanteTreatmentBk implements Serializable {
		/**
		 * Three checkbox groups live here: five caet boxes, five sideEffects boxes and, further
		 * down, three dxaResult boxes. Each group feeds its own shared state.
		 */
		@Setter(AccessLevel.NONE)
		private boolean caetAromataseInhibitors;
		@Setter(AccessLevel.NONE)
		private boolean caetTamoxifen;
		@Setter(AccessLevel.NONE)
		private boolean caetOthers;
		@Setter(AccessLevel.NONE)
		private boolean caetNone;
		@Setter(AccessLevel.NONE)
		private boolean caetEndocrineTherapyPlanned;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsNo;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsNoAffliction;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsMediumAffliction;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsStrongAffliction;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsNotAsked;
		/**
		 * continuation is a text field with its own state, set through setContinuation below.
		 */
		private String continuation = "";
		@Setter(AccessLevel.NONE)
		private boolean dxaResultNotNormal;
		@Setter(AccessLevel.NONE)
		private boolean dxaResultNormal;
		@Setter(AccessLevel.NONE)
		private boolean dxaResultUnknown;
		/**
		 * Each group state is named after the group's first member but covers the whole group.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState caetAromataseInhibitorsState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState sideEffectsNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState dxaResultNotNormalState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState continuationState = new DocumentationState();

		/**
		 * The five caet setters all recompute caetAromataseInhibitorsState after storing their
		 * box.
		 */
		public void setCaetAromataseInhibitors(boolean caetAromataseInhibitors) {
			this.caetAromataseInhibitors = caetAromataseInhibitors;
			updateCaetAromataseInhibitorsState();
		}

		public void setCaetTamoxifen(boolean caetTamoxifen) {
			this.caetTamoxifen = caetTamoxifen;
			updateCaetAromataseInhibitorsState();
		}

		public void setCaetOthers(boolean caetOthers) {
			this.caetOthers = caetOthers;
			updateCaetAromataseInhibitorsState();
		}

		public void setCaetNone(boolean caetNone) {
			this.caetNone = caetNone;
			updateCaetAromataseInhibitorsState();
		}

		public void setCaetEndocrineTherapyPlanned(boolean caetEndocrineTherapyPlanned) {
			this.caetEndocrineTherapyPlanned = caetEndocrineTherapyPlanned;
			updateCaetAromataseInhibitorsState();
		}

		/**
		 * The five sideEffects setters recompute sideEffectsNoState only; the caet and dxa states
		 * are untouched.
		 */
		public void setSideEffectsNo(boolean sideEffectsNo) {
			this.sideEffectsNo = sideEffectsNo;
			updateSideEffectsNoState();
		}

		public void setSideEffectsNoAffliction(boolean sideEffectsNoAffliction) {
			this.sideEffectsNoAffliction = sideEffectsNoAffliction;
			updateSideEffectsNoState();
		}

		public void setSideEffectsMediumAffliction(boolean sideEffectsMediumAffliction) {
			this.sideEffectsMediumAffliction = sideEffectsMediumAffliction;
			updateSideEffectsNoState();
		}

		public void setSideEffectsStrongAffliction(boolean sideEffectsStrongAffliction) {
			this.sideEffectsStrongAffliction = sideEffectsStrongAffliction;
			updateSideEffectsNoState();
		}

		public void setSideEffectsNotAsked(boolean sideEffectsNotAsked) {
			this.sideEffectsNotAsked = sideEffectsNotAsked;
			updateSideEffectsNoState();
		}

		/**
		 * The three dxaResult setters share dxaResultNotNormalState and recompute nothing else.
		 */
		public void setDxaResultNotNormal(boolean dxaResultNotNormal) {
			this.dxaResultNotNormal = dxaResultNotNormal;
			updateDxaResultNotNormalState();
		}

		public void setDxaResultNormal(boolean dxaResultNormal) {
			this.dxaResultNormal = dxaResultNormal;
			updateDxaResultNotNormalState();
		}

		public void setDxaResultUnknown(boolean dxaResultUnknown) {
			this.dxaResultUnknown = dxaResultUnknown;
			updateDxaResultNotNormalState();
		}

		/**
		 * The accessors from here to isCaetEndocrineTherapyPlannedState return the one caet state.
		 * The same sharing holds for the sideEffects and dxaResult accessors below.
		 */
		public DocumentationState isCaetAromataseInhibitorsState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isCaetTamoxifenState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isCaetOthersState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isCaetNoneState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isCaetEndocrineTherapyPlannedState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isSideEffectsNoState() {
			return sideEffectsNoState;
		}

		public DocumentationState isSideEffectsNoAfflictionState() {
			return sideEffectsNoState;
		}

		public DocumentationState isSideEffectsMediumAfflictionState() {
			return sideEffectsNoState;
		}

		public DocumentationState isSideEffectsStrongAfflictionState() {
			return sideEffectsNoState;
		}

		public DocumentationState isSideEffectsNotAskedState() {
			return sideEffectsNoState;
		}

		public DocumentationState isDxaResultNotNormalState() {
			return dxaResultNotNormalState;
		}

		public DocumentationState isDxaResultNormalState() {
			return dxaResultNotNormalState;
		}

		public DocumentationState isDxaResultUnknownState() {
			return dxaResultNotNormalState;
		}

		/**
		 * Example: with only caetNone checked this feeds true; with no caet box checked it feeds
		 * false.
		 */
		private void updateCaetAromataseInhibitorsState() {
			caetAromataseInhibitorsState.update(caetAromataseInhibitors
					|| caetTamoxifen
					|| caetOthers
					|| caetNone
					|| caetEndocrineTherapyPlanned);
		}

		/**
		 * Example: with only sideEffectsNotAsked checked this feeds true, so an explicit not-asked
		 * answer counts as given.
		 */
		private void updateSideEffectsNoState() {
			sideEffectsNoState.update(sideEffectsNo
					|| sideEffectsNoAffliction
					|| sideEffectsMediumAffliction
					|| sideEffectsStrongAffliction
					|| sideEffectsNotAsked);
		}

		/**
		 * Any one of the three dxa answers, including dxaResultUnknown, feeds true.
		 */
		private void updateDxaResultNotNormalState() {
			dxaResultNotNormalState.update(dxaResultNotNormal || dxaResultNormal || dxaResultUnknown);
		}

		/**
		 * Berechnet den Zustand der Angaben zur adjuvanten endokrinen Therapie neu.
		 */
		public void checkCAET() {
			// Recomputes from the current fields without changing a value. Before any caet setter
			// has run, the state has received no update at all, so this pushes the current group
			// value into it, for example false for a fresh section.
			updateCaetAromataseInhibitorsState();
		}

		/**
		 * Berechnet den Zustand der Angaben zu Nebenwirkungen neu.
		 */
		public void checkSideEffectsState() {
			// Works like checkCAET, but for the sideEffects group.
			updateSideEffectsNoState();
		}

		/**
		 * Berechnet den Zustand der Angaben zum DXA-Befund neu.
		 */
		public void checkDxaResultState() {
			// Works like checkCAET, but for the dxaResult group.
			updateDxaResultNotNormalState();
		}

		/**
		 * A null argument throws on recompute; "" feeds false.
		 */
		public void setContinuation(String continuation) {
			this.continuation = continuation;
			updateContinuationState();
		}

		public DocumentationState isContinuationState() {
			return continuationState;
		}

		private void updateContinuationState() {
			continuationState.update(!continuation.isEmpty());
		}
	}

	/**
	 * Abschnitt "CurrentStateBk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationCurrentStateBk implements Serializable {
		/**
		 * tnmClass is a text field with its own state, set through setTnmClass below.
		 */
		private String tnmClass = "";
		/**
		 * pTTis, pT0, pT1, pTx, pT2, pT3, pT4 and, further down, pTNoOp form the pT group, which
		 * shares pTTisState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean pTTis;
		@Setter(AccessLevel.NONE)
		private boolean pT0;
		@Setter(AccessLevel.NONE)
		private boolean pT1;
		@Setter(AccessLevel.NONE)
		private boolean pTx;
		@Setter(AccessLevel.NONE)
		private boolean pT2;
		@Setter(AccessLevel.NONE)
		private boolean pT3;
		@Setter(AccessLevel.NONE)
		private boolean pT4;
		/**
		 * pN0, pN1, pN2, pNx, pN3 and pNNoOp form the pN group, which shares pN0State.
		 */
		@Setter(AccessLevel.NONE)
		private boolean pN0;
		@Setter(AccessLevel.NONE)
		private boolean pN1;
		@Setter(AccessLevel.NONE)
		private boolean pN2;
		@Setter(AccessLevel.NONE)
		private boolean pNx;
		@Setter(AccessLevel.NONE)
		private boolean pN3;
		/**
		 * m and rezeptor are strings with hand-written setters, and rezeptorState depends on both
		 * of them.
		 */
		@Setter(AccessLevel.NONE)
		private String m = "";
		@Setter(AccessLevel.NONE)
		private String rezeptor = "";
		@Setter(AccessLevel.NONE)
		private boolean pTNoOp;
		@Setter(AccessLevel.NONE)
		private boolean pNNoOp;
		/**
		 * grading is a text field with its own state.
		 */
		@Setter(AccessLevel.NONE)
		private String grading = "";
		/**
		 * There are six states: two for the checkbox groups and four for text fields.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState pTTisState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState pN0State = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState mState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState rezeptorState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState gradingState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState tnmClassState = new DocumentationState();

		public void setPTTis(boolean pTTis) {
			this.pTTis = pTTis;
			updatePTTisState();
		}

		public void setPT0(boolean pT0) {
			this.pT0 = pT0;
			updatePTTisState();
		}

		public void setPT1(boolean pT1) {
			this.pT1 = pT1;
			updatePTTisState();
		}

		public void setPTx(boolean pTx) {
			this.pTx = pTx;
			updatePTTisState();
		}

		public void setPT2(boolean pT2) {
			this.pT2 = pT2;
			updatePTTisState();
		}

		public void setPT3(boolean pT3) {
			this.pT3 = pT3;
			updatePTTisState();
		}

		public void setPT4(boolean pT4) {
			this.pT4 = pT4;
			updatePTTisState();
		}

		/**
		 * The pN setters recompute pN0State only, never the pT state.
		 */
		public void setPN0(boolean pN0) {
			this.pN0 = pN0;
			updatePN0State();
		}

		public void setPN1(boolean pN1) {
			this.pN1 = pN1;
			updatePN0State();
		}

		public void setPN2(boolean pN2) {
			this.pN2 = pN2;
			updatePN0State();
		}

		public void setPNx(boolean pNx) {
			this.pNx = pNx;
			updatePN0State();
		}

		public void setPN3(boolean pN3) {
			this.pN3 = pN3;
			updatePN0State();
		}

		/**
		 * Recomputes mState only. rezeptorState also reads m, so after M changes it reflects the
		 * new value only once setRezeptor or setRezeptorState runs.
		 */
		public void setM(String m) {
			this.m = m;
			updateMState();
		}

		/**
		 * Recomputes rezeptorState from the new receptor text together with the current m.
		 */
		public void setRezeptor(String rezeptor) {
			this.rezeptor = rezeptor;
			updateRezeptorState();
		}

		/**
		 * pTNoOp is declared apart from the other pT boxes but belongs to the pT group.
		 */
		public void setPTNoOp(boolean pTNoOp) {
			this.pTNoOp = pTNoOp;
			updatePTTisState();
		}

		/**
		 * pNNoOp likewise belongs to the pN group and recomputes pN0State.
		 */
		public void setPNNoOp(boolean pNNoOp) {
			this.pNNoOp = pNNoOp;
			updatePN0State();
		}

		public void setGrading(String grading) {
			this.grading = grading;
			updateGradingState();
		}

		public DocumentationState isPTTisState() {
			return pTTisState;
		}

		/**
		 * The accessors for pT0 through pT4 return pTTisState, just as the pN accessors below
		 * return pN0State.
		 */
		public DocumentationState isPT0State() {
			return pTTisState;
		}

		public DocumentationState isPT1State() {
			return pTTisState;
		}

		public DocumentationState isPTxState() {
			return pTTisState;
		}

		public DocumentationState isPT2State() {
			return pTTisState;
		}

		public DocumentationState isPT3State() {
			return pTTisState;
		}

		public DocumentationState isPT4State() {
			return pTTisState;
		}

		public DocumentationState isPN0State() {
			return pN0State;
		}

		public DocumentationState isPN1State() {
			return pN0State;
		}

		public DocumentationState isPN2State() {
			return pN0State;
		}

		public DocumentationState isPNxState() {
			return pN0State;
		}

		public DocumentationState isPN3State() {
			return pN0State;
		}

		public DocumentationState isMState() {
			return mState;
		}

		public DocumentationState isRezeptorState() {
			return rezeptorState;
		}

		/**
		 * The no-operation boxes map to their group's state, not to a state of their own.
		 */
		public DocumentationState isPTNoOpState() {
			return pTTisState;
		}

		public DocumentationState isPNNoOpState() {
			return pN0State;
		}

		public DocumentationState isGradingState() {
			return gradingState;
		}

		private void updatePTTisState() {
			// Example: with only pTx checked this feeds true; with none of the eight checked it
			// feeds false.
			pTTisState.update(pTTis || pT0 || pT1 || pTx || pT2 || pT3 || pT4 || pTNoOp);
		}

		private void updatePN0State() {
			// Example: with only pNNoOp checked this feeds true; with none of the six checked it
			// feeds false.
			pN0State.update(pN0 || pN1 || pN2 || pNx || pN3 || pNNoOp);
		}

		private void updateMState() {
			mState.update(!m.isEmpty());
		}

		/**
		 * Example: rezeptor "" with m "1" feeds true, while with m "0" or "" it feeds false.
		 * "1".equals keeps a null m from throwing, but a null rezeptor still throws on isEmpty.
		 */
		private void updateRezeptorState() {
			// Bei M = 1 wird kein Rezeptorstatus angegeben.
			rezeptorState.update(!rezeptor.isEmpty() || "1".equals(m));
		}

		private void updateGradingState() {
			gradingState.update(!grading.isEmpty());
		}

		/**
		 * Berechnet den Zustand der Angabe M neu.
		 */
		public void setMState() {
			// Public recompute of mState from the current m; it also pushes a value before setM
			// has ever run.
			updateMState();
		}

		/**
		 * Berechnet den Zustand der Angabe zum Hormonrezeptorstatus neu.
		 */
		public void setRezeptorState() {
			// Reads both rezeptor and m as they stand, so running it after a change of M brings
			// rezeptorState in line with the M = 1 exemption.
			updateRezeptorState();
		}

		/**
		 * Store then recompute; a null argument throws on isEmpty.
		 */
		public void setTnmClass(String tnmClass) {
			this.tnmClass = tnmClass;
			updateTnmClassState();
		}

		public DocumentationState isTnmClassState() {
			return tnmClassState;
		}

		private void updateTnmClassState() {
			tnmClassState.update(!tnmClass.isEmpty());
		}
	}

	/**
	 * Abschnitt "TherapyFernmetastasenBk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyFernmetastasenBk implements Serializable {
		/**
		 * There are three checkbox groups here: bisphosphonat Yes/No/Kontra, denosumab
		 * Yes/No/Kontra and the four metastasis localisations, each with one shared state.
		 */
		@Setter(AccessLevel.NONE)
		private boolean bisphosphonatYes;
		@Setter(AccessLevel.NONE)
		private boolean bisphosphonatNo;
		@Setter(AccessLevel.NONE)
		private boolean bisphosphonatKontra;
		@Setter(AccessLevel.NONE)
		private boolean denosumabYes;
		@Setter(AccessLevel.NONE)
		private boolean denosumabNo;
		@Setter(AccessLevel.NONE)
		private boolean denosumabKontra;
		@Setter(AccessLevel.NONE)
		private boolean metastasisViszeral;
		@Setter(AccessLevel.NONE)
		private boolean metastasisZNS;
		@Setter(AccessLevel.NONE)
		private boolean metastasisBones;
		@Setter(AccessLevel.NONE)
		private boolean metastasisOthers;
		@Getter(AccessLevel.NONE)
		private final DocumentationState bisphosphonatYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState denosumabYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState metastasisViszeralState = new DocumentationState();

		/**
		 * The bisphosphonat setters recompute only bisphosphonatYesState.
		 */
		public void setBisphosphonatYes(boolean bisphosphonatYes) {
			this.bisphosphonatYes = bisphosphonatYes;
			updateBisphosphonatYesState();
		}

		public void setBisphosphonatNo(boolean bisphosphonatNo) {
			this.bisphosphonatNo = bisphosphonatNo;
			updateBisphosphonatYesState();
		}

		public void setBisphosphonatKontra(boolean bisphosphonatKontra) {
			this.bisphosphonatKontra = bisphosphonatKontra;
			updateBisphosphonatYesState();
		}

		/**
		 * The denosumab setters recompute only denosumabYesState.
		 */
		public void setDenosumabYes(boolean denosumabYes) {
			this.denosumabYes = denosumabYes;
			updateDenosumabYesState();
		}

		public void setDenosumabNo(boolean denosumabNo) {
			this.denosumabNo = denosumabNo;
			updateDenosumabYesState();
		}

		public void setDenosumabKontra(boolean denosumabKontra) {
			this.denosumabKontra = denosumabKontra;
			updateDenosumabYesState();
		}

		/**
		 * The metastasis setters recompute only metastasisViszeralState.
		 */
		public void setMetastasisViszeral(boolean metastasisViszeral) {
			this.metastasisViszeral = metastasisViszeral;
			updateMetastasisViszeralState();
		}

		public void setMetastasisZNS(boolean metastasisZNS) {
			this.metastasisZNS = metastasisZNS;
			updateMetastasisViszeralState();
		}

		public void setMetastasisBones(boolean metastasisBones) {
			this.metastasisBones = metastasisBones;
			updateMetastasisViszeralState();
		}

		public void setMetastasisOthers(boolean metastasisOthers) {
			this.metastasisOthers = metastasisOthers;
			updateMetastasisViszeralState();
		}

		/**
		 * Each accessor below returns the state of its group; for example,
		 * isBisphosphonatKontraState gives bisphosphonatYesState.
		 */
		public DocumentationState isBisphosphonatYesState() {
			return bisphosphonatYesState;
		}

		public DocumentationState isBisphosphonatNoState() {
			return bisphosphonatYesState;
		}

		public DocumentationState isBisphosphonatKontraState() {
			return bisphosphonatYesState;
		}

		public DocumentationState isDenosumabYesState() {
			return denosumabYesState;
		}

		public DocumentationState isDenosumabNoState() {
			return denosumabYesState;
		}

		public DocumentationState isDenosumabKontraState() {
			return denosumabYesState;
		}

		public DocumentationState isMetastasisViszeralState() {
			return metastasisViszeralState;
		}

		public DocumentationState isMetastasisZNSState() {
			return metastasisViszeralState;
		}

		public DocumentationState isMetastasisBonesState() {
			return metastasisViszeralState;
		}

		public DocumentationState isMetastasisOthersState() {
			return metastasisViszeralState;
		}

		private void updateBisphosphonatYesState() {
			// Feeds true if any of the three bisphosphonat boxes is checked; Kontra counts as an
			// answer.
			bisphosphonatYesState.update(bisphosphonatYes || bisphosphonatNo || bisphosphonatKontra);
		}

		private void updateDenosumabYesState() {
			denosumabYesState.update(denosumabYes || denosumabNo || denosumabKontra);
		}

		private void updateMetastasisViszeralState() {
			// Example: with only metastasisBones checked this feeds true; with none of the four
			// checked it feeds false.
			metastasisViszeralState.update(metastasisViszeral || metastasisZNS || metastasisBones || metastasisOthers);
		}

		/**
		 * Berechnet den Zustand der Angaben zur Lokalisation der Fernmetastasen neu.
		 */
		public void checkMetastasis() {
			// Only the metastasis group has a public recompute in this section; the two drug
			// groups are recomputed through their setters alone.
			updateMetastasisViszeralState();
		}
	}

	/**
	 * Abschnitt "TherapyLokoregionaerenBk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyLokoregionaerenBk implements Serializable {
		/**
		 * The eight therapy options from therapyNothing to therapyOther form one group, which
		 * shares therapyNothingState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean therapyNothing;
		@Setter(AccessLevel.NONE)
		private boolean therapyPraeoperativ;
		@Setter(AccessLevel.NONE)
		private boolean therapyExzision;
		@Setter(AccessLevel.NONE)
		private boolean therapyMastektomie;
		@Setter(AccessLevel.NONE)
		private boolean therapyRadiotherapy;
		@Setter(AccessLevel.NONE)
		private boolean therapyChemotherapy;
		@Setter(AccessLevel.NONE)
		private boolean therapyEndocrinetherapy;
		@Setter(AccessLevel.NONE)
		private boolean therapyOther;
		@Getter(AccessLevel.NONE)
		private final DocumentationState therapyNothingState = new DocumentationState();

		/**
		 * Each of the eight setters stores its box and then recomputes the shared state.
		 */
		public void setTherapyNothing(boolean therapyNothing) {
			this.therapyNothing = therapyNothing;
			updateTherapyNothingState();
		}

		public void setTherapyPraeoperativ(boolean therapyPraeoperativ) {
			this.therapyPraeoperativ = therapyPraeoperativ;
			updateTherapyNothingState();
		}

		public void setTherapyExzision(boolean therapyExzision) {
			this.therapyExzision = therapyExzision;
			updateTherapyNothingState();
		}

		public void setTherapyMastektomie(boolean therapyMastektomie) {
			this.therapyMastektomie = therapyMastektomie;
			updateTherapyNothingState();
		}

		public void setTherapyRadiotherapy(boolean therapyRadiotherapy) {
			this.therapyRadiotherapy = therapyRadiotherapy;
			updateTherapyNothingState();
		}

		public void setTherapyChemotherapy(boolean therapyChemotherapy) {
			this.therapyChemotherapy = therapyChemotherapy;
			updateTherapyNothingState();
		}

		public void setTherapyEndocrinetherapy(boolean therapyEndocrinetherapy) {
			this.therapyEndocrinetherapy = therapyEndocrinetherapy;
			updateTherapyNothingState();
		}

		public void setTherapyOther(boolean therapyOther) {
			this.therapyOther = therapyOther;
			updateTherapyNothingState();
		}

		/**
		 * All eight accessors of this section return therapyNothingState.
		 */
		public DocumentationState isTherapyNothingState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyPraeoperativState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyExzisionState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyMastektomieState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyRadiotherapyState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyChemotherapyState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyEndocrinetherapyState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyOtherState() {
			return therapyNothingState;
		}

		private void updateTherapyNothingState() {
			// therapyNothing counts as an answer like the other boxes: with only it checked this
			// feeds true.
			therapyNothingState.update(therapyNothing
					|| therapyPraeoperativ
					|| therapyExzision
					|| therapyMastektomie
					|| therapyRadiotherapy
					|| therapyChemotherapy
					|| therapyEndocrinetherapy
					|| therapyOther);
		}
	}

	/**
	 * Abschnitt "TherapyOtherBk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyOtherBk implements Serializable {
		/**
		 * The text fields symptomaticLymphOedem, training, height, weight and lymphoedem have
		 * their own states. The three recall fields keep plain Lombok setters and no state.
		 */
		private String symptomaticLymphOedem = "";
		@Setter(AccessLevel.NONE)
		private String training = "";
		/**
		 * The six tumorTherapy boxes from Anthrazykline to No form one group, which shares
		 * tumorTherapyAnthrazyklineState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyAnthrazykline;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyTrastuzumab;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyHer2Substances;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyLeftThoracicIrradiation;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyUnknown;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyNo;
		private String height = "";
		private String weight = "";
		@Setter(AccessLevel.NONE)
		private String lymphoedem = "";
		private String recallDate = "";
		private String recallFrom = "";
		private String recallUntil = "";
		/**
		 * There are six states: one for the tumorTherapy group and five for text fields.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState tumorTherapyAnthrazyklineState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState lymphoedemState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState symptomaticLymphOedemState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState heightState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState weightState = new DocumentationState();

		/**
		 * Stores, then recomputes trainingState; a null argument throws on isEmpty.
		 */
		public void setTraining(String training) {
			this.training = training;
			updateTrainingState();
		}

		/**
		 * All six tumorTherapy setters recompute only the shared group state.
		 */
		public void setTumorTherapyAnthrazykline(boolean tumorTherapyAnthrazykline) {
			this.tumorTherapyAnthrazykline = tumorTherapyAnthrazykline;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyTrastuzumab(boolean tumorTherapyTrastuzumab) {
			this.tumorTherapyTrastuzumab = tumorTherapyTrastuzumab;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyHer2Substances(boolean tumorTherapyHer2Substances) {
			this.tumorTherapyHer2Substances = tumorTherapyHer2Substances;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyLeftThoracicIrradiation(boolean tumorTherapyLeftThoracicIrradiation) {
			this.tumorTherapyLeftThoracicIrradiation = tumorTherapyLeftThoracicIrradiation;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyUnknown(boolean tumorTherapyUnknown) {
			this.tumorTherapyUnknown = tumorTherapyUnknown;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyNo(boolean tumorTherapyNo) {
			this.tumorTherapyNo = tumorTherapyNo;
			updateTumorTherapyAnthrazyklineState();
		}

		/**
		 * lymphoedem and symptomaticLymphOedem are separate fields with separate states; setting
		 * one leaves the other's state alone.
		 */
		public void setLymphoedem(String lymphoedem) {
			this.lymphoedem = lymphoedem;
			updateLymphoedemState();
		}

		public DocumentationState isTrainingState() {
			return trainingState;
		}

		/**
		 * The tumorTherapy accessors down to isTumorTherapyNoState all return the one group state.
		 */
		public DocumentationState isTumorTherapyAnthrazyklineState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyTrastuzumabState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyHer2SubstancesState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyLeftThoracicIrradiationState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyUnknownState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyNoState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isLymphoedemState() {
			return lymphoedemState;
		}

		private void updateTrainingState() {
			trainingState.update(!training.isEmpty());
		}

		private void updateTumorTherapyAnthrazyklineState() {
			// Example: with only tumorTherapyUnknown checked this feeds true; with none checked it
			// feeds false.
			tumorTherapyAnthrazyklineState.update(tumorTherapyAnthrazykline
					|| tumorTherapyTrastuzumab
					|| tumorTherapyHer2Substances
					|| tumorTherapyLeftThoracicIrradiation
					|| tumorTherapyUnknown
					|| tumorTherapyNo);
		}

		private void updateLymphoedemState() {
			lymphoedemState.update(!lymphoedem.isEmpty());
		}

		public void setSymptomaticLymphOedem(String symptomaticLymphOedem) {
			this.symptomaticLymphOedem = symptomaticLymphOedem;
			updateSymptomaticLymphOedemState();
		}

		public DocumentationState isSymptomaticLymphOedemState() {
			return symptomaticLymphOedemState;
		}

		private void updateSymptomaticLymphOedemState() {
			symptomaticLymphOedemState.update(!symptomaticLymphOedem.isEmpty());
		}

		/**
		 * height and weight each get a state that only checks for non-empty text, so a value such
		 * as "abc" also feeds true.
		 */
		public void setHeight(String height) {
			this.height = height;
			updateHeightState();
		}

		public DocumentationState isHeightState() {
			return heightState;
		}

		private void updateHeightState() {
			heightState.update(!height.isEmpty());
		}

		public void setWeight(String weight) {
			this.weight = weight;
			updateWeightState();
		}

		public DocumentationState isWeightState() {
			return weightState;
		}

		private void updateWeightState() {
			weightState.update(!weight.isEmpty());
		}
	}

	/**
	 * Abschnitt "PlannedTreatmentBk" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationPlannedTreatmentBk implements Serializable {
		/**
		 * recallDate is plain; only intervall carries a state.
		 */
		private String recallDate = "";
		private String intervall = "";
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
			// Example: "" feeds false, and any chosen interval text feeds true.
			intervallState.update(!intervall.isEmpty());
		}
	}

	/**
	 * Abschnitt "AnamnesisBkPNP" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisBkPNP implements Serializable {
		/**
		 * These are the same eight therapy boxes, with the shared therapyBetState, as in the
		 * AnamnesisBk section.
		 */
		@Setter(AccessLevel.NONE)
		private boolean therapyBet;
		@Setter(AccessLevel.NONE)
		private boolean therapyMastektomie;
		@Setter(AccessLevel.NONE)
		private boolean therapySentinel;
		@Setter(AccessLevel.NONE)
		private boolean therapyAxilaere;
		@Setter(AccessLevel.NONE)
		private boolean therapyOther;
		@Setter(AccessLevel.NONE)
		private boolean therapyNoOp;
		@Setter(AccessLevel.NONE)
		private boolean therapyOperationPlanned;
		@Setter(AccessLevel.NONE)
		private boolean therapyOperationNotPlanned;
		/**
		 * Unlike in AnamnesisBk, the dates and currentState here use plain Lombok setters and
		 * carry no state.
		 */
		private String dateManifestationPrimaertumor = "";
		private String dateManifestationKontralateralenBrustkrebs = "";
		private String dateLokoregionaeresRezidiv = "";
		private String dateFernmetastasen = "";
		private String currentState = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState therapyBetState = new DocumentationState();

		/**
		 * Each of the eight setters recomputes the shared group state after storing its box.
		 */
		public void setTherapyBet(boolean therapyBet) {
			this.therapyBet = therapyBet;
			updateTherapyBetState();
		}

		public void setTherapyMastektomie(boolean therapyMastektomie) {
			this.therapyMastektomie = therapyMastektomie;
			updateTherapyBetState();
		}

		public void setTherapySentinel(boolean therapySentinel) {
			this.therapySentinel = therapySentinel;
			updateTherapyBetState();
		}

		public void setTherapyAxilaere(boolean therapyAxilaere) {
			this.therapyAxilaere = therapyAxilaere;
			updateTherapyBetState();
		}

		public void setTherapyOther(boolean therapyOther) {
			this.therapyOther = therapyOther;
			updateTherapyBetState();
		}

		public void setTherapyNoOp(boolean therapyNoOp) {
			this.therapyNoOp = therapyNoOp;
			updateTherapyBetState();
		}

		public void setTherapyOperationPlanned(boolean therapyOperationPlanned) {
			this.therapyOperationPlanned = therapyOperationPlanned;
			updateTherapyBetState();
		}

		public void setTherapyOperationNotPlanned(boolean therapyOperationNotPlanned) {
			this.therapyOperationNotPlanned = therapyOperationNotPlanned;
			updateTherapyBetState();
		}

		/**
		 * All eight accessors return therapyBetState.
		 */
		public DocumentationState isTherapyBetState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyMastektomieState() {
			return therapyBetState;
		}

		public DocumentationState isTherapySentinelState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyAxilaereState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyOtherState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyNoOpState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyOperationPlannedState() {
			return therapyBetState;
		}

		public DocumentationState isTherapyOperationNotPlannedState() {
			return therapyBetState;
		}

		private void updateTherapyBetState() {
			// Example: with only therapyOperationPlanned checked this feeds true.
			therapyBetState.update(therapyBet
					|| therapyMastektomie
					|| therapySentinel
					|| therapyAxilaere
					|| therapyOther
					|| therapyNoOp
					|| therapyOperationPlanned
					|| therapyOperationNotPlanned);
		}
	}

	/**
	 * Abschnitt "AdjuvanteTreatmentBkPNP" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAdjuvanteTreatmentBkPNP implements Serializable {
		/**
		 * The caet and sideEffects boxes and continuation use plain Lombok setters here and carry
		 * no state; only the dxaResult group is tracked.
		 */
		private boolean caetAromataseInhibitors;
		private boolean caetTamoxifen;
		private boolean caetOthers;
		private boolean caetNone;
		private boolean caetEndocrineTherapyPlanned;
		private boolean sideEffectsNo;
		private boolean sideEffectsNoAffliction;
		private boolean sideEffectsMediumAffliction;
		private boolean sideEffectsStrongAffliction;
		private boolean sideEffectsNotAsked;
		private String continuation = "";
		@Setter(AccessLevel.NONE)
		private boolean dxaResultNotNormal;
		@Setter(AccessLevel.NONE)
		private boolean dxaResultNormal;
		@Setter(AccessLevel.NONE)
		private boolean dxaResultUnknown;
		/**
		 * This is the only state of the section, shared by the three dxaResult boxes.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState dxaResultNotNormalState = new DocumentationState();

		/**
		 * Each of the three dxa setters recomputes the shared state after storing its box.
		 */
		public void setDxaResultNotNormal(boolean dxaResultNotNormal) {
			this.dxaResultNotNormal = dxaResultNotNormal;
			updateDxaResultNotNormalState();
		}

		public void setDxaResultNormal(boolean dxaResultNormal) {
			this.dxaResultNormal = dxaResultNormal;
			updateDxaResultNotNormalState();
		}

		public void setDxaResultUnknown(boolean dxaResultUnknown) {
			this.dxaResultUnknown = dxaResultUnknown;
			updateDxaResultNotNormalState();
		}

		public DocumentationState isDxaResultNotNormalState() {
			return dxaResultNotNormalState;
		}

		public DocumentationState isDxaResultNormalState() {
			return dxaResultNotNormalState;
		}

		public DocumentationState isDxaResultUnknownState() {
			return dxaResultNotNormalState;
		}

		private void updateDxaResultNotNormalState() {
			// Example: with only dxaResultNormal checked this feeds true; with none checked it
			// feeds false.
			dxaResultNotNormalState.update(dxaResultNotNormal || dxaResultNormal || dxaResultUnknown);
		}
	}

	/**
	 * Abschnitt "CurrentStateBkPNP" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationCurrentStateBkPNP implements Serializable {
		/**
		 * Holds the same fields and states as CurrentStateBk. It differs in two ways: it has no
		 * public recompute for mState, and its receptor recompute is named setRezeptorStatePNP.
		 */
		private String tnmClass = "";
		@Setter(AccessLevel.NONE)
		private boolean pTTis;
		@Setter(AccessLevel.NONE)
		private boolean pT0;
		@Setter(AccessLevel.NONE)
		private boolean pT1;
		@Setter(AccessLevel.NONE)
		private boolean pTx;
		@Setter(AccessLevel.NONE)
		private boolean pT2;
		@Setter(AccessLevel.NONE)
		private boolean pT3;
		@Setter(AccessLevel.NONE)
		private boolean pT4;
		@Setter(AccessLevel.NONE)
		private boolean pN0;
		@Setter(AccessLevel.NONE)
		private boolean pN1;
		@Setter(AccessLevel.NONE)
		private boolean pN2;
		@Setter(AccessLevel.NONE)
		private boolean pNx;
		@Setter(AccessLevel.NONE)
		private boolean pN3;
		/**
		 * m and rezeptor feed rezeptorState together.
		 */
		@Setter(AccessLevel.NONE)
		private String m = "";
		@Setter(AccessLevel.NONE)
		private String rezeptor = "";
		@Setter(AccessLevel.NONE)
		private boolean pTNoOp;
		@Setter(AccessLevel.NONE)
		private boolean pNNoOp;
		@Setter(AccessLevel.NONE)
		private String grading = "";
		@Getter(AccessLevel.NONE)
		private final DocumentationState pTTisState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState pN0State = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState mState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState rezeptorState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState gradingState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState tnmClassState = new DocumentationState();

		public void setPTTis(boolean pTTis) {
			this.pTTis = pTTis;
			updatePTTisState();
		}

		public void setPT0(boolean pT0) {
			this.pT0 = pT0;
			updatePTTisState();
		}

		public void setPT1(boolean pT1) {
			this.pT1 = pT1;
			updatePTTisState();
		}

		public void setPTx(boolean pTx) {
			this.pTx = pTx;
			updatePTTisState();
		}

		public void setPT2(boolean pT2) {
			this.pT2 = pT2;
			updatePTTisState();
		}

		public void setPT3(boolean pT3) {
			this.pT3 = pT3;
			updatePTTisState();
		}

		public void setPT4(boolean pT4) {
			this.pT4 = pT4;
			updatePTTisState();
		}

		public void setPN0(boolean pN0) {
			this.pN0 = pN0;
			updatePN0State();
		}

		public void setPN1(boolean pN1) {
			this.pN1 = pN1;
			updatePN0State();
		}

		public void setPN2(boolean pN2) {
			this.pN2 = pN2;
			updatePN0State();
		}

		public void setPNx(boolean pNx) {
			this.pNx = pNx;
			updatePN0State();
		}

		public void setPN3(boolean pN3) {
			this.pN3 = pN3;
			updatePN0State();
		}

		/**
		 * Recomputes mState only; rezeptorState follows a new M once setRezeptor or
		 * setRezeptorStatePNP runs.
		 */
		public void setM(String m) {
			this.m = m;
			updateMState();
		}

		public void setRezeptor(String rezeptor) {
			this.rezeptor = rezeptor;
			updateRezeptorState();
		}

		public void setPTNoOp(boolean pTNoOp) {
			this.pTNoOp = pTNoOp;
			updatePTTisState();
		}

		public void setPNNoOp(boolean pNNoOp) {
			this.pNNoOp = pNNoOp;
			updatePN0State();
		}

		public void setGrading(String grading) {
			this.grading = grading;
			updateGradingState();
		}

		/**
		 * The pT and pN accessors, including those for the NoOp boxes, return their group's shared
		 * state.
		 */
		public DocumentationState isPTTisState() {
			return pTTisState;
		}

		public DocumentationState isPT0State() {
			return pTTisState;
		}

		public DocumentationState isPT1State() {
			return pTTisState;
		}

		public DocumentationState isPTxState() {
			return pTTisState;
		}

		public DocumentationState isPT2State() {
			return pTTisState;
		}

		public DocumentationState isPT3State() {
			return pTTisState;
		}

		public DocumentationState isPT4State() {
			return pTTisState;
		}

		public DocumentationState isPN0State() {
			return pN0State;
		}

		public DocumentationState isPN1State() {
			return pN0State;
		}

		public DocumentationState isPN2State() {
			return pN0State;
		}

		public DocumentationState isPNxState() {
			return pN0State;
		}

		public DocumentationState isPN3State() {
			return pN0State;
		}

		public DocumentationState isMState() {
			return mState;
		}

		public DocumentationState isRezeptorState() {
			return rezeptorState;
		}

		public DocumentationState isPTNoOpState() {
			return pTTisState;
		}

		public DocumentationState isPNNoOpState() {
			return pN0State;
		}

		public DocumentationState isGradingState() {
			return gradingState;
		}

		private void updatePTTisState() {
			// Example: with only pTTis checked this feeds true.
			pTTisState.update(pTTis || pT0 || pT1 || pTx || pT2 || pT3 || pT4 || pTNoOp);
		}

		private void updatePN0State() {
			// Example: with only pN3 checked this feeds true; with all six unchecked it feeds
			// false.
			pN0State.update(pN0 || pN1 || pN2 || pNx || pN3 || pNNoOp);
		}

		private void updateMState() {
			mState.update(!m.isEmpty());
		}

		/**
		 * Example: m "1" with rezeptor "" feeds true; m "" with rezeptor "" feeds false.
		 */
		private void updateRezeptorState() {
			// Bei M = 1 wird kein Rezeptorstatus angegeben.
			rezeptorState.update(!rezeptor.isEmpty() || "1".equals(m));
		}

		private void updateGradingState() {
			gradingState.update(!grading.isEmpty());
		}

		/**
		 * Berechnet den Zustand der Angabe zum Hormonrezeptorstatus neu.
		 */
		public void setRezeptorStatePNP() {
			// Recomputes rezeptorState from m and rezeptor as they stand, for example after M has
			// changed.
			updateRezeptorState();
		}

		/**
		 * Stores, then recomputes tnmClassState; a null argument throws on isEmpty.
		 */
		public void setTnmClass(String tnmClass) {
			this.tnmClass = tnmClass;
			updateTnmClassState();
		}

		public DocumentationState isTnmClassState() {
			return tnmClassState;
		}

		private void updateTnmClassState() {
			tnmClassState.update(!tnmClass.isEmpty());
		}
	}

	/**
	 * Abschnitt "TherapyFernmetastasenBkPNP" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyFernmetastasenBkPNP implements Serializable {
		/**
		 * Holds the same three groups and states as TherapyFernmetastasenBk, but has no public
		 * recompute for the metastasis group.
		 */
		@Setter(AccessLevel.NONE)
		private boolean bisphosphonatYes;
		@Setter(AccessLevel.NONE)
		private boolean bisphosphonatNo;
		@Setter(AccessLevel.NONE)
		private boolean bisphosphonatKontra;
		@Setter(AccessLevel.NONE)
		private boolean denosumabYes;
		@Setter(AccessLevel.NONE)
		private boolean denosumabNo;
		@Setter(AccessLevel.NONE)
		private boolean denosumabKontra;
		@Setter(AccessLevel.NONE)
		private boolean metastasisViszeral;
		@Setter(AccessLevel.NONE)
		private boolean metastasisZNS;
		@Setter(AccessLevel.NONE)
		private boolean metastasisBones;
		@Setter(AccessLevel.NONE)
		private boolean metastasisOthers;
		@Getter(AccessLevel.NONE)
		private final DocumentationState bisphosphonatYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState denosumabYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState metastasisViszeralState = new DocumentationState();

		/**
		 * The bisphosphonat setters recompute their group state only.
		 */
		public void setBisphosphonatYes(boolean bisphosphonatYes) {
			this.bisphosphonatYes = bisphosphonatYes;
			updateBisphosphonatYesState();
		}

		public void setBisphosphonatNo(boolean bisphosphonatNo) {
			this.bisphosphonatNo = bisphosphonatNo;
			updateBisphosphonatYesState();
		}

		public void setBisphosphonatKontra(boolean bisphosphonatKontra) {
			this.bisphosphonatKontra = bisphosphonatKontra;
			updateBisphosphonatYesState();
		}

		public void setDenosumabYes(boolean denosumabYes) {
			this.denosumabYes = denosumabYes;
			updateDenosumabYesState();
		}

		public void setDenosumabNo(boolean denosumabNo) {
			this.denosumabNo = denosumabNo;
			updateDenosumabYesState();
		}

		public void setDenosumabKontra(boolean denosumabKontra) {
			this.denosumabKontra = denosumabKontra;
			updateDenosumabYesState();
		}

		/**
		 * The metastasis setters recompute metastasisViszeralState only.
		 */
		public void setMetastasisViszeral(boolean metastasisViszeral) {
			this.metastasisViszeral = metastasisViszeral;
			updateMetastasisViszeralState();
		}

		public void setMetastasisZNS(boolean metastasisZNS) {
			this.metastasisZNS = metastasisZNS;
			updateMetastasisViszeralState();
		}

		public void setMetastasisBones(boolean metastasisBones) {
			this.metastasisBones = metastasisBones;
			updateMetastasisViszeralState();
		}

		public void setMetastasisOthers(boolean metastasisOthers) {
			this.metastasisOthers = metastasisOthers;
			updateMetastasisViszeralState();
		}

		/**
		 * Each accessor returns its group's shared state.
		 */
		public DocumentationState isBisphosphonatYesState() {
			return bisphosphonatYesState;
		}

		public DocumentationState isBisphosphonatNoState() {
			return bisphosphonatYesState;
		}

		public DocumentationState isBisphosphonatKontraState() {
			return bisphosphonatYesState;
		}

		public DocumentationState isDenosumabYesState() {
			return denosumabYesState;
		}

		public DocumentationState isDenosumabNoState() {
			return denosumabYesState;
		}

		public DocumentationState isDenosumabKontraState() {
			return denosumabYesState;
		}

		public DocumentationState isMetastasisViszeralState() {
			return metastasisViszeralState;
		}

		public DocumentationState isMetastasisZNSState() {
			return metastasisViszeralState;
		}

		public DocumentationState isMetastasisBonesState() {
			return metastasisViszeralState;
		}

		public DocumentationState isMetastasisOthersState() {
			return metastasisViszeralState;
		}

		private void updateBisphosphonatYesState() {
			bisphosphonatYesState.update(bisphosphonatYes || bisphosphonatNo || bisphosphonatKontra);
		}

		private void updateDenosumabYesState() {
			denosumabYesState.update(denosumabYes || denosumabNo || denosumabKontra);
		}

		private void updateMetastasisViszeralState() {
			// Example: with none of the four boxes checked this feeds false; with metastasisZNS
			// alone it feeds true.
			metastasisViszeralState.update(metastasisViszeral || metastasisZNS || metastasisBones || metastasisOthers);
		}
	}

	/**
	 * Abschnitt "TherapyLokoregionaerenBkPNP" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyLokoregionaerenBkPNP implements Serializable {
		/**
		 * Holds the same eight therapy options, sharing therapyNothingState, as
		 * TherapyLokoregionaerenBk.
		 */
		@Setter(AccessLevel.NONE)
		private boolean therapyNothing;
		@Setter(AccessLevel.NONE)
		private boolean therapyPraeoperativ;
		@Setter(AccessLevel.NONE)
		private boolean therapyExzision;
		@Setter(AccessLevel.NONE)
		private boolean therapyMastektomie;
		@Setter(AccessLevel.NONE)
		private boolean therapyRadiotherapy;
		@Setter(AccessLevel.NONE)
		private boolean therapyChemotherapy;
		@Setter(AccessLevel.NONE)
		private boolean therapyEndocrinetherapy;
		@Setter(AccessLevel.NONE)
		private boolean therapyOther;
		@Getter(AccessLevel.NONE)
		private final DocumentationState therapyNothingState = new DocumentationState();

		public void setTherapyNothing(boolean therapyNothing) {
			this.therapyNothing = therapyNothing;
			updateTherapyNothingState();
		}

		public void setTherapyPraeoperativ(boolean therapyPraeoperativ) {
			this.therapyPraeoperativ = therapyPraeoperativ;
			updateTherapyNothingState();
		}

		public void setTherapyExzision(boolean therapyExzision) {
			this.therapyExzision = therapyExzision;
			updateTherapyNothingState();
		}

		public void setTherapyMastektomie(boolean therapyMastektomie) {
			this.therapyMastektomie = therapyMastektomie;
			updateTherapyNothingState();
		}

		public void setTherapyRadiotherapy(boolean therapyRadiotherapy) {
			this.therapyRadiotherapy = therapyRadiotherapy;
			updateTherapyNothingState();
		}

		public void setTherapyChemotherapy(boolean therapyChemotherapy) {
			this.therapyChemotherapy = therapyChemotherapy;
			updateTherapyNothingState();
		}

		public void setTherapyEndocrinetherapy(boolean therapyEndocrinetherapy) {
			this.therapyEndocrinetherapy = therapyEndocrinetherapy;
			updateTherapyNothingState();
		}

		public void setTherapyOther(boolean therapyOther) {
			this.therapyOther = therapyOther;
			updateTherapyNothingState();
		}

		/**
		 * All eight accessors return therapyNothingState.
		 */
		public DocumentationState isTherapyNothingState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyPraeoperativState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyExzisionState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyMastektomieState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyRadiotherapyState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyChemotherapyState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyEndocrinetherapyState() {
			return therapyNothingState;
		}

		public DocumentationState isTherapyOtherState() {
			return therapyNothingState;
		}

		private void updateTherapyNothingState() {
			// Example: with only therapyRadiotherapy checked this feeds true.
			therapyNothingState.update(therapyNothing
					|| therapyPraeoperativ
					|| therapyExzision
					|| therapyMastektomie
					|| therapyRadiotherapy
					|| therapyChemotherapy
					|| therapyEndocrinetherapy
					|| therapyOther);
		}
	}

	/**
	 * Abschnitt "TherapyOtherBkPNP" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyOtherBkPNP implements Serializable {
		/**
		 * Unlike in TherapyOtherBk, symptomaticLymphOedem, height and weight here use plain Lombok
		 * setters without a state. recallDate, recallFrom and recallUntil are plain as well.
		 */
		private String symptomaticLymphOedem = "";
		@Setter(AccessLevel.NONE)
		private String training = "";
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyAnthrazykline;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyTrastuzumab;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyHer2Substances;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyLeftThoracicIrradiation;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyUnknown;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyNo;
		private String height = "";
		private String weight = "";
		@Setter(AccessLevel.NONE)
		private String lymphoedem = "";
		private String recallDate = "";
		private String recallFrom = "";
		private String recallUntil = "";
		/**
		 * There are three states: training, the tumorTherapy group and lymphoedem.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState tumorTherapyAnthrazyklineState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState lymphoedemState = new DocumentationState();

		public void setTraining(String training) {
			this.training = training;
			updateTrainingState();
		}

		/**
		 * All six tumorTherapy setters recompute only the shared group state.
		 */
		public void setTumorTherapyAnthrazykline(boolean tumorTherapyAnthrazykline) {
			this.tumorTherapyAnthrazykline = tumorTherapyAnthrazykline;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyTrastuzumab(boolean tumorTherapyTrastuzumab) {
			this.tumorTherapyTrastuzumab = tumorTherapyTrastuzumab;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyHer2Substances(boolean tumorTherapyHer2Substances) {
			this.tumorTherapyHer2Substances = tumorTherapyHer2Substances;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyLeftThoracicIrradiation(boolean tumorTherapyLeftThoracicIrradiation) {
			this.tumorTherapyLeftThoracicIrradiation = tumorTherapyLeftThoracicIrradiation;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyUnknown(boolean tumorTherapyUnknown) {
			this.tumorTherapyUnknown = tumorTherapyUnknown;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyNo(boolean tumorTherapyNo) {
			this.tumorTherapyNo = tumorTherapyNo;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setLymphoedem(String lymphoedem) {
			this.lymphoedem = lymphoedem;
			updateLymphoedemState();
		}

		public DocumentationState isTrainingState() {
			return trainingState;
		}

		/**
		 * The tumorTherapy accessors down to isTumorTherapyNoState return the one group state.
		 */
		public DocumentationState isTumorTherapyAnthrazyklineState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyTrastuzumabState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyHer2SubstancesState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyLeftThoracicIrradiationState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyUnknownState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyNoState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isLymphoedemState() {
			return lymphoedemState;
		}

		private void updateTrainingState() {
			trainingState.update(!training.isEmpty());
		}

		private void updateTumorTherapyAnthrazyklineState() {
			// Example: with only tumorTherapyNo checked this feeds true.
			tumorTherapyAnthrazyklineState.update(tumorTherapyAnthrazykline
					|| tumorTherapyTrastuzumab
					|| tumorTherapyHer2Substances
					|| tumorTherapyLeftThoracicIrradiation
					|| tumorTherapyUnknown
					|| tumorTherapyNo);
		}

		private void updateLymphoedemState() {
			// "" feeds false, and any other text feeds true.
			lymphoedemState.update(!lymphoedem.isEmpty());
		}
	}

	/**
	 * Abschnitt "PlannedTreatmentBkPnp" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationPlannedTreatmentBkPnp implements Serializable {
		/**
		 * Both fields use plain Lombok accessors; unlike in the Bk and BkVd variants, intervall
		 * has no state here.
		 */
		private String recallDate = "";
		private String intervall = "";
	}

	/**
	 * Abschnitt "TherapyStateBkVd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyStateBkVd implements Serializable {
		/**
		 * writeInReason and continuation are text fields with their own states. The caet,
		 * sideEffects and dxaResult boxes form three checkbox groups, as in AdjuvanteTreatmentBk.
		 */
		private String writeInReason = "";
		@Setter(AccessLevel.NONE)
		private boolean caetAromataseInhibitors;
		@Setter(AccessLevel.NONE)
		private boolean caetTamoxifen;
		@Setter(AccessLevel.NONE)
		private boolean caetOthers;
		@Setter(AccessLevel.NONE)
		private boolean caetNone;
		@Setter(AccessLevel.NONE)
		private boolean caetEndocrineTherapyPlanned;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsNo;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsNoAffliction;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsMediumAffliction;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsStrongAffliction;
		@Setter(AccessLevel.NONE)
		private boolean sideEffectsNotAsked;
		private String continuation = "";
		@Setter(AccessLevel.NONE)
		private boolean dxaResultNotNormal;
		@Setter(AccessLevel.NONE)
		private boolean dxaResultNormal;
		@Setter(AccessLevel.NONE)
		private boolean dxaResultUnknown;
		/**
		 * There are five states: three for the checkbox groups and two for the text fields.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState caetAromataseInhibitorsState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState sideEffectsNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState dxaResultNotNormalState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState continuationState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState writeInReasonState = new DocumentationState();

		/**
		 * The five caet setters recompute only caetAromataseInhibitorsState.
		 */
		public void setCaetAromataseInhibitors(boolean caetAromataseInhibitors) {
			this.caetAromataseInhibitors = caetAromataseInhibitors;
			updateCaetAromataseInhibitorsState();
		}

		public void setCaetTamoxifen(boolean caetTamoxifen) {
			this.caetTamoxifen = caetTamoxifen;
			updateCaetAromataseInhibitorsState();
		}

		public void setCaetOthers(boolean caetOthers) {
			this.caetOthers = caetOthers;
			updateCaetAromataseInhibitorsState();
		}

		public void setCaetNone(boolean caetNone) {
			this.caetNone = caetNone;
			updateCaetAromataseInhibitorsState();
		}

		public void setCaetEndocrineTherapyPlanned(boolean caetEndocrineTherapyPlanned) {
			this.caetEndocrineTherapyPlanned = caetEndocrineTherapyPlanned;
			updateCaetAromataseInhibitorsState();
		}

		/**
		 * The five sideEffects setters recompute only sideEffectsNoState.
		 */
		public void setSideEffectsNo(boolean sideEffectsNo) {
			this.sideEffectsNo = sideEffectsNo;
			updateSideEffectsNoState();
		}

		public void setSideEffectsNoAffliction(boolean sideEffectsNoAffliction) {
			this.sideEffectsNoAffliction = sideEffectsNoAffliction;
			updateSideEffectsNoState();
		}

		public void setSideEffectsMediumAffliction(boolean sideEffectsMediumAffliction) {
			this.sideEffectsMediumAffliction = sideEffectsMediumAffliction;
			updateSideEffectsNoState();
		}

		public void setSideEffectsStrongAffliction(boolean sideEffectsStrongAffliction) {
			this.sideEffectsStrongAffliction = sideEffectsStrongAffliction;
			updateSideEffectsNoState();
		}

		public void setSideEffectsNotAsked(boolean sideEffectsNotAsked) {
			this.sideEffectsNotAsked = sideEffectsNotAsked;
			updateSideEffectsNoState();
		}

		/**
		 * The three dxa setters recompute only dxaResultNotNormalState.
		 */
		public void setDxaResultNotNormal(boolean dxaResultNotNormal) {
			this.dxaResultNotNormal = dxaResultNotNormal;
			updateDxaResultNotNormalState();
		}

		public void setDxaResultNormal(boolean dxaResultNormal) {
			this.dxaResultNormal = dxaResultNormal;
			updateDxaResultNotNormalState();
		}

		public void setDxaResultUnknown(boolean dxaResultUnknown) {
			this.dxaResultUnknown = dxaResultUnknown;
			updateDxaResultNotNormalState();
		}

		/**
		 * From here on, each accessor returns its group's shared state.
		 */
		public DocumentationState isCaetAromataseInhibitorsState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isCaetTamoxifenState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isCaetOthersState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isCaetNoneState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isCaetEndocrineTherapyPlannedState() {
			return caetAromataseInhibitorsState;
		}

		public DocumentationState isSideEffectsNoState() {
			return sideEffectsNoState;
		}

		public DocumentationState isSideEffectsNoAfflictionState() {
			return sideEffectsNoState;
		}

		public DocumentationState isSideEffectsMediumAfflictionState() {
			return sideEffectsNoState;
		}

		public DocumentationState isSideEffectsStrongAfflictionState() {
			return sideEffectsNoState;
		}

		public DocumentationState isSideEffectsNotAskedState() {
			return sideEffectsNoState;
		}

		public DocumentationState isDxaResultNotNormalState() {
			return dxaResultNotNormalState;
		}

		public DocumentationState isDxaResultNormalState() {
			return dxaResultNotNormalState;
		}

		public DocumentationState isDxaResultUnknownState() {
			return dxaResultNotNormalState;
		}

		private void updateCaetAromataseInhibitorsState() {
			// Example: with only caetEndocrineTherapyPlanned checked this feeds true. Unlike
			// AdjuvanteTreatmentBk, this section has no public recompute for the caet group.
			caetAromataseInhibitorsState.update(caetAromataseInhibitors
					|| caetTamoxifen
					|| caetOthers
					|| caetNone
					|| caetEndocrineTherapyPlanned);
		}

		private void updateSideEffectsNoState() {
			// Example: with only sideEffectsMediumAffliction checked this feeds true.
			sideEffectsNoState.update(sideEffectsNo
					|| sideEffectsNoAffliction
					|| sideEffectsMediumAffliction
					|| sideEffectsStrongAffliction
					|| sideEffectsNotAsked);
		}

		private void updateDxaResultNotNormalState() {
			dxaResultNotNormalState.update(dxaResultNotNormal || dxaResultNormal || dxaResultUnknown);
		}

		/**
		 * Berechnet den Zustand der Angaben zu Nebenwirkungen neu.
		 */
		public void checkSideEffectsState() {
			// Recomputes without changing any value, which also pushes false into a fresh
			// section's state before any setter has run.
			updateSideEffectsNoState();
		}

		/**
		 * Berechnet den Zustand der Angaben zum DXA-Befund neu.
		 */
		public void checkDxaResultState() {
			// Works like checkSideEffectsState, but for the dxaResult group.
			updateDxaResultNotNormalState();
		}

		/**
		 * Store then recompute; a null argument throws on isEmpty.
		 */
		public void setContinuation(String continuation) {
			this.continuation = continuation;
			updateContinuationState();
		}

		public DocumentationState isContinuationState() {
			return continuationState;
		}

		private void updateContinuationState() {
			continuationState.update(!continuation.isEmpty());
		}

		/**
		 * Stores, then recomputes writeInReasonState.
		 */
		public void setWriteInReason(String writeInReason) {
			this.writeInReason = writeInReason;
			updateWriteInReasonState();
		}

		public DocumentationState isWriteInReasonState() {
			return writeInReasonState;
		}

		private void updateWriteInReasonState() {
			// Example: "" feeds false, and any text feeds true.
			writeInReasonState.update(!writeInReason.isEmpty());
		}
	}

	/**
	 * Abschnitt "EventsBkVd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEventsBkVd implements Serializable {
		/**
		 * Each event pairs a date with a No box: rezidivDate with rezidivNo, kontralBkDate with
		 * kontralBkNo, and localisationDate with localisationNo. Their date states accept either a
		 * non-empty date or the checked No box.
		 */
		private String rezidivDate = "";
		@Setter(AccessLevel.NONE)
		private boolean rezidivNo;
		private String kontralBkDate = "";
		@Setter(AccessLevel.NONE)
		private boolean kontralBkNo;
		private String localisationDate = "";
		/**
		 * localisationViszeral, ZNS, Bones, Other and No form one group sharing
		 * localisationViszeralState. Viszeral and No also decide the bioptic state.
		 */
		@Setter(AccessLevel.NONE)
		private boolean localisationViszeral;
		@Setter(AccessLevel.NONE)
		private boolean localisationZNS;
		@Setter(AccessLevel.NONE)
		private boolean localisationBones;
		@Setter(AccessLevel.NONE)
		private boolean localisationOther;
		@Setter(AccessLevel.NONE)
		private boolean localisationNo;
		private String symptomaticLymphOedem = "";
		/**
		 * The three biopticMetastasis boxes share biopticMetastasisYesState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean biopticMetastasisYes;
		@Setter(AccessLevel.NONE)
		private boolean biopticMetastasisNo;
		@Setter(AccessLevel.NONE)
		private boolean biopticMetastasisPlanned;
		/**
		 * Intramam, Thorax and Axilla join rezidivNo in rezidivNoState.
		 */
		@Setter(AccessLevel.NONE)
		private boolean rezidivIntramam;
		@Setter(AccessLevel.NONE)
		private boolean rezidivThorax;
		@Setter(AccessLevel.NONE)
		private boolean rezidivAxilla;
		@Setter(AccessLevel.NONE)
		private String lymphoedem = "";
		/**
		 * There are nine states. Several read fields from two groups, so some setters recompute
		 * more than one.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState rezidivNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState kontralBkNoState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState localisationViszeralState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState biopticMetastasisYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState lymphoedemState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState symptomaticLymphOedemState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState kontralBkDateState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState localisationDateState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState rezidivDateState = new DocumentationState();

		/**
		 * rezidivNo feeds both rezidivNoState and rezidivDateState, so both are recomputed;
		 * without the second call the date state would keep its old value when No is toggled.
		 */
		public void setRezidivNo(boolean rezidivNo) {
			this.rezidivNo = rezidivNo;
			updateRezidivNoState();
			updateRezidivDateState();
		}

		/**
		 * kontralBkNo feeds both kontralBkNoState and kontralBkDateState, so both are recomputed.
		 */
		public void setKontralBkNo(boolean kontralBkNo) {
			this.kontralBkNo = kontralBkNo;
			updateKontralBkNoState();
			updateKontralBkDateState();
		}

		/**
		 * Viszeral feeds the localisation group and also decides whether the bioptic answer is
		 * needed, so both states are recomputed.
		 */
		public void setLocalisationViszeral(boolean localisationViszeral) {
			this.localisationViszeral = localisationViszeral;
			updateLocalisationViszeralState();
			updateBiopticMetastasisYesState();
		}

		/**
		 * ZNS, Bones and Other feed only the localisation group; the bioptic state does not read
		 * them.
		 */
		public void setLocalisationZNS(boolean localisationZNS) {
			this.localisationZNS = localisationZNS;
			updateLocalisationViszeralState();
		}

		public void setLocalisationBones(boolean localisationBones) {
			this.localisationBones = localisationBones;
			updateLocalisationViszeralState();
		}

		public void setLocalisationOther(boolean localisationOther) {
			this.localisationOther = localisationOther;
			updateLocalisationViszeralState();
		}

		/**
		 * localisationNo feeds three states: the localisation group, the localisation date and the
		 * bioptic state.
		 */
		public void setLocalisationNo(boolean localisationNo) {
			this.localisationNo = localisationNo;
			updateLocalisationViszeralState();
			updateLocalisationDateState();
			updateBiopticMetastasisYesState();
		}

		/**
		 * The three bioptic setters recompute biopticMetastasisYesState only.
		 */
		public void setBiopticMetastasisYes(boolean biopticMetastasisYes) {
			this.biopticMetastasisYes = biopticMetastasisYes;
			updateBiopticMetastasisYesState();
		}

		public void setBiopticMetastasisNo(boolean biopticMetastasisNo) {
			this.biopticMetastasisNo = biopticMetastasisNo;
			updateBiopticMetastasisYesState();
		}

		public void setBiopticMetastasisPlanned(boolean biopticMetastasisPlanned) {
			this.biopticMetastasisPlanned = biopticMetastasisPlanned;
			updateBiopticMetastasisYesState();
		}

		/**
		 * The three rezidiv localisation setters recompute rezidivNoState only; rezidivDateState
		 * reads rezidivNo alone, not these boxes.
		 */
		public void setRezidivIntramam(boolean rezidivIntramam) {
			this.rezidivIntramam = rezidivIntramam;
			updateRezidivNoState();
		}

		public void setRezidivThorax(boolean rezidivThorax) {
			this.rezidivThorax = rezidivThorax;
			updateRezidivNoState();
		}

		public void setRezidivAxilla(boolean rezidivAxilla) {
			this.rezidivAxilla = rezidivAxilla;
			updateRezidivNoState();
		}

		/**
		 * Stores, then recomputes lymphoedemState; a null argument throws on isEmpty.
		 */
		public void setLymphoedem(String lymphoedem) {
			this.lymphoedem = lymphoedem;
			updateLymphoedemState();
		}

		public DocumentationState isRezidivNoState() {
			return rezidivNoState;
		}

		public DocumentationState isKontralBkNoState() {
			return kontralBkNoState;
		}

		/**
		 * The localisation accessors down to isLocalisationNoState return the shared group state.
		 */
		public DocumentationState isLocalisationViszeralState() {
			return localisationViszeralState;
		}

		public DocumentationState isLocalisationZNSState() {
			return localisationViszeralState;
		}

		public DocumentationState isLocalisationBonesState() {
			return localisationViszeralState;
		}

		public DocumentationState isLocalisationOtherState() {
			return localisationViszeralState;
		}

		public DocumentationState isLocalisationNoState() {
			return localisationViszeralState;
		}

		/**
		 * The bioptic and rezidiv localisation accessors return their group's state.
		 */
		public DocumentationState isBiopticMetastasisYesState() {
			return biopticMetastasisYesState;
		}

		public DocumentationState isBiopticMetastasisNoState() {
			return biopticMetastasisYesState;
		}

		public DocumentationState isBiopticMetastasisPlannedState() {
			return biopticMetastasisYesState;
		}

		public DocumentationState isRezidivIntramamState() {
			return rezidivNoState;
		}

		public DocumentationState isRezidivThoraxState() {
			return rezidivNoState;
		}

		public DocumentationState isRezidivAxillaState() {
			return rezidivNoState;
		}

		public DocumentationState isLymphoedemState() {
			return lymphoedemState;
		}

		private void updateRezidivNoState() {
			// Example: rezidivNo false with rezidivThorax true feeds true; all four false feeds
			// false.
			rezidivNoState.update(rezidivNo || rezidivIntramam || rezidivThorax || rezidivAxilla);
		}

		private void updateKontralBkNoState() {
			// Reads kontralBkNo alone, so a filled kontralBkDate does not make this state true.
			kontralBkNoState.update(kontralBkNo);
		}

		private void updateLocalisationViszeralState() {
			// Example: with only localisationNo checked this feeds true.
			localisationViszeralState.update(localisationViszeral
					|| localisationZNS
					|| localisationBones
					|| localisationOther
					|| localisationNo);
		}

		/**
		 * Example: viszeral checked, No unchecked and no bioptic box checked feeds false, and
		 * checking biopticMetastasisPlanned then feeds true. With viszeral unchecked, the state is
		 * true whatever the bioptic boxes hold.
		 */
		private void updateBiopticMetastasisYesState() {
			// Die bioptische Sicherung wird nur bei viszeraler Lokalisation erfragt.
			biopticMetastasisYesState.update(biopticMetastasisYes || biopticMetastasisNo || biopticMetastasisPlanned
					|| !localisationViszeral || localisationNo);
		}

		private void updateLymphoedemState() {
			// "" feeds false, and any other text feeds true.
			lymphoedemState.update(!lymphoedem.isEmpty());
		}

		/**
		 * Berechnet den Zustand der Angaben zur Lokalisation von Fernmetastasen neu.
		 */
		public void checkLocalisation() {
			// Recomputes the localisation group from the current fields, for example to push false
			// into a fresh section.
			updateLocalisationViszeralState();
		}

		/**
		 * Berechnet den Zustand der Angaben zur bioptischen Sicherung neu.
		 */
		public void checkBiopticMetastasis() {
			// Recomputes the bioptic state. On a fresh section viszeral is false, so this feeds
			// true.
			updateBiopticMetastasisYesState();
		}

		/**
		 * Store then recompute; this field and its state are separate from lymphoedem and its
		 * state.
		 */
		public void setSymptomaticLymphOedem(String symptomaticLymphOedem) {
			this.symptomaticLymphOedem = symptomaticLymphOedem;
			updateSymptomaticLymphOedemState();
		}

		public DocumentationState isSymptomaticLymphOedemState() {
			return symptomaticLymphOedemState;
		}

		private void updateSymptomaticLymphOedemState() {
			symptomaticLymphOedemState.update(!symptomaticLymphOedem.isEmpty());
		}

		public void setKontralBkDate(String kontralBkDate) {
			this.kontralBkDate = kontralBkDate;
			updateKontralBkDateState();
		}

		public DocumentationState isKontralBkDateState() {
			return kontralBkDateState;
		}

		private void updateKontralBkDateState() {
			// Example: date "" with kontralBkNo true feeds true; date "" with No false feeds
			// false.
			kontralBkDateState.update(!kontralBkDate.isEmpty() || kontralBkNo);
		}

		public void setLocalisationDate(String localisationDate) {
			this.localisationDate = localisationDate;
			updateLocalisationDateState();
		}

		public DocumentationState isLocalisationDateState() {
			return localisationDateState;
		}

		private void updateLocalisationDateState() {
			// Example: localisationNo checked with no date feeds true.
			localisationDateState.update(!localisationDate.isEmpty() || localisationNo);
		}

		public void setRezidivDate(String rezidivDate) {
			this.rezidivDate = rezidivDate;
			updateRezidivDateState();
		}

		public DocumentationState isRezidivDateState() {
			return rezidivDateState;
		}

		private void updateRezidivDateState() {
			// Example: rezidivNo checked with an empty date feeds true; setRezidivNo recomputes
			// this state as well.
			rezidivDateState.update(!rezidivDate.isEmpty() || rezidivNo);
		}
	}

	/**
	 * Abschnitt "TherapyBkVd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyBkVd implements Serializable {
		/**
		 * There are two three-box groups: bisphosphonattherapy Yes/No/Konta and denosumab
		 * Yes/No/Kontra, each sharing one state.
		 */
		@Setter(AccessLevel.NONE)
		private boolean bisphosphonattherapyYes;
		@Setter(AccessLevel.NONE)
		private boolean bisphosphonattherapyNo;
		@Setter(AccessLevel.NONE)
		private boolean bisphosphonattherapyKonta;
		@Setter(AccessLevel.NONE)
		private boolean denosumabYes;
		@Setter(AccessLevel.NONE)
		private boolean denosumabNo;
		@Setter(AccessLevel.NONE)
		private boolean denosumabKontra;
		@Getter(AccessLevel.NONE)
		private final DocumentationState bisphosphonattherapyYesState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState denosumabYesState = new DocumentationState();

		/**
		 * The three bisphosphonattherapy setters recompute only their group state.
		 */
		public void setBisphosphonattherapyYes(boolean bisphosphonattherapyYes) {
			this.bisphosphonattherapyYes = bisphosphonattherapyYes;
			updateBisphosphonattherapyYesState();
		}

		public void setBisphosphonattherapyNo(boolean bisphosphonattherapyNo) {
			this.bisphosphonattherapyNo = bisphosphonattherapyNo;
			updateBisphosphonattherapyYesState();
		}

		public void setBisphosphonattherapyKonta(boolean bisphosphonattherapyKonta) {
			this.bisphosphonattherapyKonta = bisphosphonattherapyKonta;
			updateBisphosphonattherapyYesState();
		}

		/**
		 * The three denosumab setters recompute only denosumabYesState.
		 */
		public void setDenosumabYes(boolean denosumabYes) {
			this.denosumabYes = denosumabYes;
			updateDenosumabYesState();
		}

		public void setDenosumabNo(boolean denosumabNo) {
			this.denosumabNo = denosumabNo;
			updateDenosumabYesState();
		}

		public void setDenosumabKontra(boolean denosumabKontra) {
			this.denosumabKontra = denosumabKontra;
			updateDenosumabYesState();
		}

		/**
		 * Each accessor returns its group's shared state.
		 */
		public DocumentationState isBisphosphonattherapyYesState() {
			return bisphosphonattherapyYesState;
		}

		public DocumentationState isBisphosphonattherapyNoState() {
			return bisphosphonattherapyYesState;
		}

		public DocumentationState isBisphosphonattherapyKontaState() {
			return bisphosphonattherapyYesState;
		}

		public DocumentationState isDenosumabYesState() {
			return denosumabYesState;
		}

		public DocumentationState isDenosumabNoState() {
			return denosumabYesState;
		}

		public DocumentationState isDenosumabKontraState() {
			return denosumabYesState;
		}

		private void updateBisphosphonattherapyYesState() {
			// Example: with only bisphosphonattherapyKonta checked this feeds true.
			bisphosphonattherapyYesState.update(bisphosphonattherapyYes || bisphosphonattherapyNo || bisphosphonattherapyKonta);
		}

		private void updateDenosumabYesState() {
			// Example: with none of the three denosumab boxes checked this feeds false.
			denosumabYesState.update(denosumabYes || denosumabNo || denosumabKontra);
		}
	}

	/**
	 * Abschnitt "ConsultingBkVd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationConsultingBkVd implements Serializable {
		/**
		 * training, height and weight carry text states, and the six tumorTherapy boxes share one
		 * state. The three recall fields below keep plain Lombok setters and no state.
		 */
		@Setter(AccessLevel.NONE)
		private String training = "";
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyAnthrazykline;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyTrastuzumab;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyHer2Substances;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyLeftThoracicIrradiation;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyUnknown;
		@Setter(AccessLevel.NONE)
		private boolean tumorTherapyNo;
		private String height = "";
		private String weight = "";
		private String recallDate = "";
		private String recallFrom = "";
		private String recallUntil = "";
		/**
		 * There are four states: training, the tumorTherapy group, height and weight.
		 */
		@Getter(AccessLevel.NONE)
		private final DocumentationState trainingState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState tumorTherapyAnthrazyklineState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState heightState = new DocumentationState();
		@Getter(AccessLevel.NONE)
		private final DocumentationState weightState = new DocumentationState();

		public void setTraining(String training) {
			this.training = training;
			updateTrainingState();
		}

		/**
		 * All six tumorTherapy setters recompute only the shared group state.
		 */
		public void setTumorTherapyAnthrazykline(boolean tumorTherapyAnthrazykline) {
			this.tumorTherapyAnthrazykline = tumorTherapyAnthrazykline;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyTrastuzumab(boolean tumorTherapyTrastuzumab) {
			this.tumorTherapyTrastuzumab = tumorTherapyTrastuzumab;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyHer2Substances(boolean tumorTherapyHer2Substances) {
			this.tumorTherapyHer2Substances = tumorTherapyHer2Substances;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyLeftThoracicIrradiation(boolean tumorTherapyLeftThoracicIrradiation) {
			this.tumorTherapyLeftThoracicIrradiation = tumorTherapyLeftThoracicIrradiation;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyUnknown(boolean tumorTherapyUnknown) {
			this.tumorTherapyUnknown = tumorTherapyUnknown;
			updateTumorTherapyAnthrazyklineState();
		}

		public void setTumorTherapyNo(boolean tumorTherapyNo) {
			this.tumorTherapyNo = tumorTherapyNo;
			updateTumorTherapyAnthrazyklineState();
		}

		public DocumentationState isTrainingState() {
			return trainingState;
		}

		/**
		 * The tumorTherapy accessors return the one group state.
		 */
		public DocumentationState isTumorTherapyAnthrazyklineState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyTrastuzumabState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyHer2SubstancesState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyLeftThoracicIrradiationState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyUnknownState() {
			return tumorTherapyAnthrazyklineState;
		}

		public DocumentationState isTumorTherapyNoState() {
			return tumorTherapyAnthrazyklineState;
		}

		private void updateTrainingState() {
			trainingState.update(!training.isEmpty());
		}

		private void updateTumorTherapyAnthrazyklineState() {
			// Example: with only tumorTherapyLeftThoracicIrradiation checked this feeds true.
			tumorTherapyAnthrazyklineState.update(tumorTherapyAnthrazykline
					|| tumorTherapyTrastuzumab
					|| tumorTherapyHer2Substances
					|| tumorTherapyLeftThoracicIrradiation
					|| tumorTherapyUnknown
					|| tumorTherapyNo);
		}

		/**
		 * Stores, then recomputes heightState; a null argument throws on isEmpty.
		 */
		public void setHeight(String height) {
			this.height = height;
			updateHeightState();
		}

		public DocumentationState isHeightState() {
			return heightState;
		}

		private void updateHeightState() {
			heightState.update(!height.isEmpty());
		}

		/**
		 * Stores, then recomputes weightState; only emptiness is checked, not the format of the
		 * number.
		 */
		public void setWeight(String weight) {
			this.weight = weight;
			updateWeightState();
		}

		public DocumentationState isWeightState() {
			return weightState;
		}

		private void updateWeightState() {
			weightState.update(!weight.isEmpty());
		}
	}

	/**
	 * Abschnitt "PlannedTreatmentBkVd" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationPlannedTreatmentBkVd implements Serializable {
		/**
		 * recallDate is plain; intervall has its own state, as in PlannedTreatmentBk.
		 */
		private String recallDate = "";
		private String intervall = "";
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
			// Example: "" feeds false, and any chosen interval feeds true.
			intervallState.update(!intervall.isEmpty());
		}
	}
}
