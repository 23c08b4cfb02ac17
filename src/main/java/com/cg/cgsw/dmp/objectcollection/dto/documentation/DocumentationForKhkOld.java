package com.cg.cgsw.dmp.objectcollection.dto.documentation;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * Die Abschnitte der Dokumentation für KHK (ältere Version).
 * <p>
 * Die Dokumentationspanels lesen und schreiben die Werte über die Getter und Setter, deren Namen
 * die Komponentennamen über {@code DtoMapping} ergeben. Pflichtangaben führen einen
 * {@link DocumentationState}, den ihr Setter aktualisiert.
 */
public class DocumentationForKhkOld {
	/**
	 * Abschnitt "AnamnesisKhkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationAnamnesisKhkOld implements Serializable {
	}

	/**
	 * Abschnitt "EducationKhkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationEducationKhkOld implements Serializable {
	}

	/**
	 * Abschnitt "MedicamentKhkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationMedicamentKhkOld implements Serializable {
	}

	/**
	 * Abschnitt "RelevantKhkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationRelevantKhkOld implements Serializable {
	}

	/**
	 * Abschnitt "TreatmentplanKhkOld" der Dokumentation.
	 */
	@Getter
	@Setter
	public static class DtoDocumentationTreatmentplanKhkOld implements Serializable {
		private String recallFrom = "";
		private String recallUntil = "";
		private String recallDate = "";
	}
}
