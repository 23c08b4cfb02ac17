package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Diabetes mellitus Typ 2 (ältere Version).
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForDm2Old {
	/**
	 * Abschnitt "AnamnesisDm2Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisDm2Old implements Serializable {
	}

	/**
	 * Abschnitt "RelevantDm2Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantDm2Old implements Serializable {
	}

	/**
	 * Abschnitt "MedicamentDm2Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentMedicamentDm2Old implements Serializable {
	}

	/**
	 * Abschnitt "EducationDm2Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationDm2Old implements Serializable {
	}

	/**
	 * Abschnitt "TreatmentplanDm2Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanDm2Old implements Serializable {
		private String recallFrom = "";
		private String recallUntil = "";
		private String recallDate = "";
	}
}
