package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.helpers.Pair;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Der Dokumentationsverlauf eines Patienten: seine Module, Dauermedikation, Wiedervorstellungen,
 * die Verläufe der Messwerte und die Dokumentationen selbst.
 */
@Getter
@Setter
public class DtoDocumentationHistory {
	/** Module des Patienten: Platz Nummer - 1 hält die Modulnummer, 0 ohne das Modul. */
	private int[] dmpModule = new int[0];
	private String[] dmpModulName = new String[0];
	private String[] permanentMedicament = new String[0];
	private String[] recallDate = new String[0];
	private GraphValue[] weight = new GraphValue[0];
	private GraphValue[] serum = new GraphValue[0];
	private GraphValue[] dm1Hba1c = new GraphValue[0];
	private GraphValue[] dm2Hba1c = new GraphValue[0];
	private GraphValue[] abPeakFlow = new GraphValue[0];
	private GraphValue[] copdFev1 = new GraphValue[0];
	/** Die Dokumentationen des Patienten. */
	private ArrayList<DtoDocumentation> documentationList = new ArrayList<>();

	/**
	 * @return die letzte FEV1-Messung der COPD-Dokumentationen mit dem Dokumentationstyp als
	 *         Schlüssel, null ohne Messung
	 */
	public Pair<String, GraphValue> getLatestCopdFev1Measure() {
		Pair<String, GraphValue> latest = null;
		LocalDate latestDate = null;
		for (DtoDocumentation documentation : documentationList) {
			DtoDocumentation.DtoDocumentationState state = documentation.getState(EDmpModule.COPD);
			String fev1 = documentation.getAnamnesisCopd().getFev1();
			if (state == null || fev1 == null || fev1.isEmpty()) {
				continue;
			}
			LocalDate created = parseDate(state.getCreated());
			if (created != null && (latestDate == null || created.isAfter(latestDate))) {
				latestDate = created;
				latest = new Pair<>(state.getDocumentationType(), new GraphValue(state.getCreated(), fev1, "l"));
			}
		}
		return latest;
	}

	private static LocalDate parseDate(String date) {
		if (date == null) {
			return null;
		}
		try {
			return DateTimeFormat.forPattern("dd.MM.yyyy").parseLocalDate(date.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Ein Messwert mit Datum und Einheit.
	 */
	@Getter
	@AllArgsConstructor
	public static class GraphValue {
		private String date;
		private String value;
		private String unit;
	}
}
