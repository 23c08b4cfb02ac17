package com.cg.cgsw.dmp.objectcollection.entities;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleType;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EXPMCheckedStatus;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Dokumentationsmodul im Versandassistenten. Die Datenannahmestelle, das Ergebnis der
 * Prüfung und die Fehler setzt die Prüfung vor dem Versand.
 */
@Getter
@Setter
public class Dispatch implements Comparable<Dispatch> {
	private final String docId;
	private final String caseNr;
	/** Name des Patienten: "Nachname, Vorname". */
	private final String name;
	/** Modulname, z.B. "DM2". */
	private final String module;
	/** Dokumentationstyp, wie ihn die Tabelle zeigt (ED, VD, VD_NE, PNP). */
	private final String type;
	private final String signatureDate;
	private final String dmpversion;
	/** Versanddatum, "" solange nicht versandt. */
	private final String dispatchedDate;
	/** Modul und Dokumentationstyp des Versands, null für ein unbekanntes Modul. */
	private final EDmpModuleType moduleType;
	/** Id der Datenannahmestelle, an die das Modul geht. */
	private String sddaId = "";
	/** Ergebnis der Prüfung, null solange nicht geprüft. */
	private EXPMCheckedStatus documentStatus;
	/** Meldungen der Prüfung, nach Gruppen. */
	private LinkedHashMap<String, ArrayList<String>> errors = new LinkedHashMap<String, ArrayList<String>>();
	/** true, wenn die Dokumentation nach der Prüfung bearbeitet wurde. */
	private boolean modified;

	public Dispatch(DtoDocumentationDispatch dto) {
		docId = dto.getDocumentId();
		caseNr = dto.getCaseNumber();
		name = dto.getLastname() + ", " + dto.getFirstname();
		module = dto.getModul();
		type = dto.getType();
		signatureDate = dto.getSigneDate();
		dmpversion = dto.getDmpversion();
		dispatchedDate = dto.getDispatchDate() == null ? "" : dto.getDispatchDate();
		EDmpModule dmpModule = ModuleMapping.map(module);
		moduleType = dmpModule == null ? null : ModuleMapping.map(dmpModule.getModuleNumber(), type);
	}

	/**
	 * Sortiert nach der Dokumentations-Id (numerisch), dann nach dem Modul.
	 */
	@Override
	public int compareTo(Dispatch other) {
		int result = Long.compare(toNumber(docId), toNumber(other.docId));
		if (result == 0) {
			result = String.valueOf(module).compareTo(String.valueOf(other.module));
		}
		return result;
	}

	private static long toNumber(String id) {
		try {
			return Long.parseLong(id.trim());
		} catch (NumberFormatException | NullPointerException e) {
			return Long.MAX_VALUE;
		}
	}
}
