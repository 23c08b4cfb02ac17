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
	public static class DtoDocumentationAnamnesisDm1Old {
	}

	/**
	 * Abschnitt "RelevantDm1Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantDm1Old {
	}

	/**
	 * Abschnitt "MedicamentDm1Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentMedicamentDm1Old {
	}

	/**
	 * Abschnitt "EducationDm1Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationDm1Old {
	}

	/**
	 * Abschnitt "TreatmentplanDm1Old" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanDm1Old {
		private String recallFrom = "";
		private String recallUntil = "";
		private String recallDate = "";
	}
}
