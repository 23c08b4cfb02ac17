package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Asthma bronchiale (ältere Version).
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForAbOld {
	/**
	 * Abschnitt "AnamnesisAbOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisAbOld implements Serializable {
	}

	/**
	 * Abschnitt "EducationAbOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationAbOld implements Serializable {
	}

	/**
	 * Abschnitt "MedicamentAbOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentAbOld implements Serializable {
	}

	/**
	 * Abschnitt "RelevantAbOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantAbOld implements Serializable {
	}

	/**
	 * Abschnitt "TreatmentplanAbOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanAbOld implements Serializable {
		private String recallFrom = "";
		private String recallUntil = "";
		private String recallDate = "";
	}
}
