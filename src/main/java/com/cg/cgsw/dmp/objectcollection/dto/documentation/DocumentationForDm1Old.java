package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für Diabetes mellitus Typ 1 (ältere Version).
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForDm1Old {
	/**
	 * Abschnitt "AnamnesisDm1Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisDm1Old implements Serializable {
	}

	/**
	 * Abschnitt "RelevantDm1Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantDm1Old implements Serializable {
	}

	/**
	 * Abschnitt "MedicamentDm1Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentMedicamentDm1Old implements Serializable {
	}

	/**
	 * Abschnitt "EducationDm1Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationDm1Old implements Serializable {
	}

	/**
	 * Abschnitt "TreatmentplanDm1Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanDm1Old implements Serializable {
		private String recallFrom = "";
		private String recallUntil = "";
		private String recallDate = "";
	}
}
