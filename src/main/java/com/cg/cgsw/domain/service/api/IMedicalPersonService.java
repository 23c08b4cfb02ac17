package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorList;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDoctorShow;

import java.util.Collection;

/**
 * Arztverwaltung der angemeldeten Praxis.
 */
public interface IMedicalPersonService {

	/**
	 * @return ein Eintrag je LANR der Ärzte der Praxis als "LANR - Vorname Nachname"
	 */
	String[] getDoctorNameList();

	/**
	 * @return die Ärzte der Praxis mit ihren LANR und Fachgruppen
	 */
	Collection<DtoDoctorList> getListMedicalPerson();

	/**
	 * Speichert einen Arzt der Praxis; ohne Kennung wird er angelegt.
	 *
	 * @param doctor der Arzt
	 * @param create true beim Anlegen aus dem Ersterfassungsdialog
	 * @param delete true zum Löschen
	 * @return true bei Erfolg
	 */
	boolean saveDoctorData(DtoDoctorShow doctor, boolean create, boolean delete);

	/**
	 * @param id Kennung des Arztes
	 * @return der Arzt mit vier LANR-Feldern, null wenn es ihn nicht gibt
	 */
	DtoDoctorShow showDoctorData(String id);

	/**
	 * @param patientId interne Patientennummer
	 * @param module Modulnummer
	 * @return zur letzten Dokumentation des Patienten im Modul: LANR, Datenannahmestelle,
	 *         Erstellungsdatum, Dokumentationsart und Versanddatum; leere Texte ohne Dokumentation
	 */
	String[] getLastDoctor(String patientId, int module);
}
