package com.cg.cgsw.dmp.objectcollection.entities;

import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDispatchMethod;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

/**
 * Angaben eines Versands für den Datenträgerbegleitzettel und den Datenträgeraufkleber.
 */
@Getter
@Setter
public class DispatchList {
	/** Besondere Hinweise des Absenders. */
	private String specialHints = "";
	/** Versanddatum (TT.MM.JJJJ). */
	private String dispatchDate = "";
	private EDispatchMethod dispatchMethod;
	/** Absender. */
	private DtoPracticeShow practice;
	/** Empfänger. */
	private DtoKbvSddaShow sdda;
	/** Die versandten Pakete. */
	private List<DataMediumEntry> dataMedia = new ArrayList<DataMediumEntry>();

	/**
	 * Ein versandtes Paket: Modul, Dateiname und Anzahl der Dokumentationen darin.
	 */
	@Getter
	@AllArgsConstructor
	public static class DataMediumEntry {
		private EDmpModule module;
		private String fileName;
		private int documentationCount;
	}
}
