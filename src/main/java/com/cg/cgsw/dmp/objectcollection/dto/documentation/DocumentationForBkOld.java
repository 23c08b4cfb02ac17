/*
 * Holds the values entered in a breast cancer documentation form as plain mutable beans, one
 * static nested class per form section, with only fields and the accessors Lombok generates for
 * them. The first six section classes and the six PNP classes after them declare identical field
 * sets. The VdOld classes have their own layouts. Text fields start as empty strings and flags
 * start as false, so a freshly built section reads as blank, and no class here checks or links
 * values across fields.
 */
package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Brustkrebs (ältere Version).
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForBkOld {
	/**
	 * Abschnitt "AnamnesisBkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisBkOld implements Serializable {
		/**
		 * Every String field starts as "" rather than null, so getters on a new instance return an
		 * empty string; a getter returns null only after its setter has been called with null.
		 */
		private String currentState = "";
		/**
		 * Dates are kept as free text, and nothing in this class parses or checks their format, so
		 * any string a caller sets is stored as is.
		 */
		private String dateFernmetastasen = "";
		private String dateLokoregionaeresRezidiv = "";
		private String dateManifestationKontralateralenBrustkrebs = "";
		private String dateManifestationPrimaertumor = "";
		/**
		 * Each side is a separate boolean with Lombok accessors such as isBreastBoth and
		 * setBreastBoth; nothing here stops left, right and both from being true together.
		 */
		private boolean breastBoth;
		private boolean breastLeft;
		private boolean breastRight;
		/**
		 * The diagnostic flags are independent and all default to false, so any number of them may
		 * be set at once.
		 */
		private boolean diagnosticMammabiopsie;
		private boolean diagnosticMammographie;
		private boolean diagnosticOpenBiopsie;
		private boolean diagnosticOther;
		private boolean diagnosticSonographie;
		private boolean diagnosticStanzbiopsie;
		/**
		 * Renaming any of these fields renames its generated getter and setter, so every caller
		 * that reaches a value by accessor name has to change with it.
		 */
		private boolean therapyAxilaere;
		private boolean therapyBet;
		private boolean therapyMastektomie;
		private boolean therapyNoOp;
		private boolean therapyOther;
		private boolean therapySentinel;
	}

	/**
	 * Abschnitt "AdjuvanteTreatmentBkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAdjuvanteTreatmentBkOld implements Serializable {
		/**
		 * Three free-text fields; each starts as "" and its setter stores the given value
		 * unchanged.
		 */
		private String chemotherapy = "";
		private String endocrinetherapy = "";
		private String radiotherapy = "";
	}

	/**
	 * Abschnitt "CurrentStateBkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationCurrentStateBkOld implements Serializable {
		/**
		 * Lombok names the accessors of the one-letter field below getM and setM.
		 */
		private String grading = "";
		private String m = "";
		private String rezeptor = "";
		/**
		 * The node flags are plain booleans, so nothing, unknown and the counted ranges can all be
		 * true at the same time; this class only stores them.
		 */
		private boolean afflictedKnotNothing;
		private boolean afflictedKnotOneToThree;
		private boolean afflictedKnotOverFour;
		private boolean afflictedKnotSentinel;
		private boolean afflictedKnotUnknown;
		/**
		 * For a field such as pN0, Lombok upper-cases only the first character, giving the
		 * accessors isPN0 and setPN0.
		 */
		private boolean pN0;
		private boolean pN1;
		private boolean pN2;
		private boolean pN3;
		private boolean pNNoOp;
		private boolean pNx;
		/**
		 * The same naming applies to the pT flags; for example, pTTis yields isPTTis and setPTTis.
		 */
		private boolean pT0;
		private boolean pT1;
		private boolean pT2;
		private boolean pT3;
		private boolean pT4;
		private boolean pTNoOp;
		private boolean pTTis;
		private boolean pTx;
		/**
		 * The removed-node flags default to false, so a section where none is set cannot be told
		 * apart from one never filled in.
		 */
		private boolean removedKnotNothing;
		private boolean removedKnotOverTen;
		private boolean removedKnotSentinel;
		private boolean removedKnotUnderTen;
		/**
		 * Five independent resection flags; leaving all of them false reads the same as no choice
		 * made.
		 */
		private boolean resektionNoOp;
		private boolean resektionR0;
		private boolean resektionR1;
		private boolean resektionR2;
		private boolean resektionUnknown;
	}

	/**
	 * Abschnitt "TherapyFernmetastasenBkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyFernmetastasenBkOld implements Serializable {
		/**
		 * Three flags answer one question, but each is stored separately; all three false means no
		 * answer is recorded.
		 */
		private boolean bisphosphonatKontra;
		private boolean bisphosphonatNo;
		private boolean bisphosphonatYes;
		private boolean localBones;
		private boolean localHepatic;
		private boolean localLunge;
		private boolean localOther;
		/**
		 * These therapy flags share names with those in the locoregional section but live in
		 * another class, so setting one here leaves the other unchanged.
		 */
		private boolean therapyChemotherapy;
		private boolean therapyEndocrinetherapy;
		private boolean therapyNothing;
		private boolean therapyOperativ;
		private boolean therapyOther;
		private boolean therapyRadiotherapy;
	}

	/**
	 * Abschnitt "TherapyLokoregionaerenBkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyLokoregionaerenBkOld implements Serializable {
		/**
		 * The location and therapy flags are separate booleans with no limit on how many are true.
		 */
		private boolean localAxilla;
		private boolean localIntramammaer;
		private boolean localThoraxwand;
		private boolean therapyChemotherapy;
		private boolean therapyEndocrinetherapy;
		private boolean therapyExzision;
		private boolean therapyMastektomie;
		private boolean therapyNothing;
		private boolean therapyOther;
		private boolean therapyPraeoperativ;
		private boolean therapyRadiotherapy;
	}

	/**
	 * Abschnitt "TherapyOtherBkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyOtherBkOld implements Serializable {
		/**
		 * Both text fields start as "", and recallDate is stored as plain text without parsing.
		 */
		private String lymphoedem = "";
		private String recallDate = "";
		/**
		 * Yes, No and Declined are separate flags, and no rule here keeps exactly one of them set.
		 */
		private boolean informationsDeclined;
		private boolean informationsNo;
		private boolean informationsYes;
		/**
		 * The systematic flags follow the same pattern: three booleans, default false, with no
		 * exclusivity enforced.
		 */
		private boolean systematicNo;
		private boolean systematicNotNeeded;
		private boolean systematicYes;
	}

	/**
	 * Abschnitt "AnamnesisBkPNPOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisBkPNPOld implements Serializable {
		/**
		 * Same fields and defaults as DtoDocumentationAnamnesisBkOld but a distinct type, so
		 * editing one class does not change the other, and instances of the two are not
		 * interchangeable.
		 */
		private String currentState = "";
		private String dateFernmetastasen = "";
		private String dateLokoregionaeresRezidiv = "";
		private String dateManifestationKontralateralenBrustkrebs = "";
		private String dateManifestationPrimaertumor = "";
		private boolean breastBoth;
		private boolean breastLeft;
		private boolean breastRight;
		private boolean diagnosticMammabiopsie;
		private boolean diagnosticMammographie;
		private boolean diagnosticOpenBiopsie;
		private boolean diagnosticOther;
		private boolean diagnosticSonographie;
		private boolean diagnosticStanzbiopsie;
		private boolean therapyAxilaere;
		private boolean therapyBet;
		private boolean therapyMastektomie;
		private boolean therapyNoOp;
		private boolean therapyOther;
		private boolean therapySentinel;
	}

	/**
	 * Abschnitt "AdjuvanteTreatmentBkPNPOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAdjuvanteTreatmentBkPNPOld implements Serializable {
		/**
		 * Mirrors DtoDocumentationAdjuvanteTreatmentBkOld field for field as a separate type.
		 */
		private String chemotherapy = "";
		private String endocrinetherapy = "";
		private String radiotherapy = "";
	}

	/**
	 * Abschnitt "CurrentStateBkPNPOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationCurrentStateBkPNPOld implements Serializable {
		/**
		 * Mirrors DtoDocumentationCurrentStateBkOld, including the getM/setM and isPN0-style
		 * accessor names.
		 */
		private String grading = "";
		private String m = "";
		private String rezeptor = "";
		private boolean afflictedKnotNothing;
		private boolean afflictedKnotOneToThree;
		private boolean afflictedKnotOverFour;
		private boolean afflictedKnotSentinel;
		private boolean afflictedKnotUnknown;
		private boolean pN0;
		private boolean pN1;
		private boolean pN2;
		private boolean pN3;
		private boolean pNNoOp;
		private boolean pNx;
		private boolean pT0;
		private boolean pT1;
		private boolean pT2;
		private boolean pT3;
		private boolean pT4;
		private boolean pTNoOp;
		private boolean pTTis;
		private boolean pTx;
		private boolean removedKnotNothing;
		private boolean removedKnotOverTen;
		private boolean removedKnotSentinel;
		private boolean removedKnotUnderTen;
		private boolean resektionNoOp;
		private boolean resektionR0;
		private boolean resektionR1;
		private boolean resektionR2;
		private boolean resektionUnknown;
	}

	/**
	 * Abschnitt "TherapyFernmetastasenBkPNPOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyFernmetastasenBkPNPOld implements Serializable {
		/**
		 * Mirrors DtoDocumentationTherapyFernmetastasenBkOld; a field added to one of the pair
		 * exists only in that class.
		 */
		private boolean bisphosphonatKontra;
		private boolean bisphosphonatNo;
		private boolean bisphosphonatYes;
		private boolean localBones;
		private boolean localHepatic;
		private boolean localLunge;
		private boolean localOther;
		private boolean therapyChemotherapy;
		private boolean therapyEndocrinetherapy;
		private boolean therapyNothing;
		private boolean therapyOperativ;
		private boolean therapyOther;
		private boolean therapyRadiotherapy;
	}

	/**
	 * Abschnitt "TherapyLokoregionaerenBkPNPOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyLokoregionaerenBkPNPOld implements Serializable {
		/**
		 * Mirrors DtoDocumentationTherapyLokoregionaerenBkOld with the same eleven flags.
		 */
		private boolean localAxilla;
		private boolean localIntramammaer;
		private boolean localThoraxwand;
		private boolean therapyChemotherapy;
		private boolean therapyEndocrinetherapy;
		private boolean therapyExzision;
		private boolean therapyMastektomie;
		private boolean therapyNothing;
		private boolean therapyOther;
		private boolean therapyPraeoperativ;
		private boolean therapyRadiotherapy;
	}

	/**
	 * Abschnitt "TherapyOtherBkPNPOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyOtherBkPNPOld implements Serializable {
		/**
		 * Mirrors DtoDocumentationTherapyOtherBkOld; its text fields also start as "".
		 */
		private String lymphoedem = "";
		private String recallDate = "";
		private boolean informationsDeclined;
		private boolean informationsNo;
		private boolean informationsYes;
		private boolean systematicNo;
		private boolean systematicNotNeeded;
		private boolean systematicYes;
	}

	/**
	 * Abschnitt "TherapyStateBkVdOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyStateBkVdOld implements Serializable {
		/**
		 * Five free-text fields, each starting as "", with no structure imposed on their content.
		 */
		private String adjuvanteTherapy = "";
		private String chemotherapy = "";
		private String endocrinetherapy = "";
		private String radiotherapy = "";
		private String writeInReason = "";
	}

	/**
	 * Abschnitt "EventsBkVdOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEventsBkVdOld implements Serializable {
		/**
		 * Each event pairs a date string with flags, and nothing ties them together here, so a
		 * date may be filled in while the matching No flag is true.
		 */
		private String kontralBkDate = "";
		private String lymphoedem = "";
		private String metastasisDate = "";
		private String rezidivDate = "";
		/**
		 * There is a No flag for the contralateral case but no positive flag; only kontralBkDate
		 * records that case.
		 */
		private boolean kontralBkNo;
		private boolean metastasisBones;
		private boolean metastasisLiver;
		private boolean metastasisLung;
		private boolean metastasisNo;
		private boolean metastasisOther;
		private boolean rezidivAxilla;
		private boolean rezidivIntramam;
		private boolean rezidivNo;
		private boolean rezidivThorax;
	}

	/**
	 * Abschnitt "TherapyBkVdOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTherapyBkVdOld implements Serializable {
		/**
		 * Three bisphosphonate flags, stored independently; all three false means no answer.
		 */
		private boolean bisphosphonattherapyKonta;
		private boolean bisphosphonattherapyNo;
		private boolean bisphosphonattherapyYes;
		/**
		 * The response flags are four separate booleans, and the class does not keep them to a
		 * single choice.
		 */
		private boolean currentStateFull;
		private boolean currentStateNoChange;
		private boolean currentStatePart;
		private boolean currentStateProgress;
		/**
		 * The last-therapy flags form a group apart from the therapy flags below, so the same
		 * therapy kind can be marked in either group, in both, or in neither.
		 */
		private boolean lastChemotherapy;
		private boolean lastEndocrinetherapy;
		private boolean lastExzision;
		private boolean lastMastektomie;
		private boolean lastNothing;
		private boolean lastOther;
		private boolean lastPraeoperativ;
		private boolean lastRadiotherapy;
		private boolean therapyChemotherapy;
		private boolean therapyEndocrinetherapy;
		private boolean therapyNothing;
		private boolean therapyOperativ;
		private boolean therapyOther;
		private boolean therapyRadiotherapy;
	}

	/**
	 * Abschnitt "ConsultingBkVdOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationConsultingBkVdOld implements Serializable {
		/**
		 * These classes implement Serializable without a declared serialVersionUID, so the JVM
		 * computes one from the class structure, and adding, removing or renaming a field changes
		 * it.
		 */
		private String recallDate = "";
		/**
		 * Each consulting topic has Yes, No and NotNeeded flags, all false by default, with
		 * nothing here forcing a single answer.
		 */
		private boolean informationNo;
		private boolean informationNotNeeded;
		private boolean informationYes;
		private boolean mammoNo;
		private boolean mammoNotNeeded;
		private boolean mammoYes;
		private boolean painTherapyNo;
		private boolean painTherapyNotNeeded;
		private boolean painTherapyYes;
	}
}
