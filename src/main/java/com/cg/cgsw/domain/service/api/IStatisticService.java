package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStatisticDocument;
import com.cg.cgsw.dmp.objectcollection.entities.RecallQueryParameter;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Auswertungen: Einschreibestatistik, Dokumentationsstatistik, Versandberichte, Recall-Liste und
 * die Dokumentationslisten eines Patienten. Die Listen zum Drucken werden als XML-Datei mit
 * XSL-Stylesheet geschrieben.
 */
public interface IStatisticService {

	/**
	 * @param year Jahr, z.B. "2024"
	 * @return je Modul und Dokumentationstyp die angelegten, vollständigen und versandten
	 *         Dokumentationen je Quartal des Jahres
	 */
	DtoDocumentationRegistrationStatistic getRegistrationStatistic(String year);

	/**
	 * Schreibt die Einschreibestatistik eines Jahres als XML.
	 *
	 * @param dto     die Statistik
	 * @param xmlPath Zieldatei
	 * @param xslPath Stylesheet
	 * @param year    Jahr der Statistik
	 * @return die geschriebene Datei, null bei einem Fehler
	 */
	File getRegistrationStatisticXml(DtoDocumentationRegistrationStatistic dto, String xmlPath, String xslPath, String year);

	/**
	 * @return Anlagedatum der ältesten Dokumentation (TT.MM.JJJJ), ohne Dokumentation das heutige
	 *         Datum
	 */
	String getDateOfFirstDocumentation();

	/**
	 * @param parameter Zustände, Datumsart mit Zeitraum, Module und Patient
	 * @return die passenden Dokumentationsmodule
	 */
	DtoDocumentationStatistic[] getDocumentState(DtoStatisticDocument parameter);

	/**
	 * Schreibt die Dokumentationsstatistik als XML.
	 *
	 * @param docuStatisticList die Zeilen der Liste
	 * @param xmlPath           Zieldatei
	 * @param xslPath           Stylesheet
	 * @param mapOption         die gewählten Filter (Name und Text), sie stehen im Kopf der Liste
	 * @return die geschriebene Datei, null bei einem Fehler
	 */
	File getDocuStatisticXml(List<DtoDocumentationStatistic> docuStatisticList, String xmlPath, String xslPath,
			Map<String, String> mapOption);

	/**
	 * @param dateFrom           Beginn (TT.MM.JJJJ)
	 * @param dateTo             Ende (TT.MM.JJJJ)
	 * @param datapoint          Datenannahmestelle, "0" für alle
	 * @param modules            Modulnummern
	 * @param suppressDuplicates true: ein erneut versandtes Modul nur mit seinem neuesten Versand
	 * @return die versandten Dokumentationsmodule
	 */
	DtoDocumentationDispatch[] getDispatchList(String dateFrom, String dateTo, String datapoint, int[] modules,
			boolean suppressDuplicates);

	/**
	 * Schreibt die Versandliste, mit der die Dokumentation am Versanddatum versandt wurde, als PDF
	 * in die Datei; ohne gespeicherten Versand bleibt die Datei leer.
	 *
	 * @return true, wenn zum Versand auch Datenträgeraufkleber oder Begleitzettel vorliegen
	 */
	boolean getDispatchFile(File file, String documentId, String sendDate);

	/**
	 * Schreibt den Datenträgeraufkleber des Versands in die Datei.
	 *
	 * @return true, wenn einer vorliegt
	 */
	boolean getDispatchMediumLabel(File file, String documentId, String sendDate);

	/**
	 * Schreibt den Begleitzettel des Versands in die Datei.
	 *
	 * @return true, wenn einer vorliegt
	 */
	boolean getDispatchTransportLetter(File file, String documentId, String sendDate);

	/**
	 * @param patientId interne Patientennummer
	 * @return die noch nicht versandten, bearbeitbaren Dokumentationsmodule des Patienten
	 */
	DtoDocumentationShort[] getNotCompletedListByPatient(String patientId);

	/**
	 * @param patientId interne Patientennummer
	 * @return die noch nicht versandten Dokumentationsmodule des Patienten
	 */
	DtoDocumentationShort[] getNotDispatchListByPatient(String patientId);

	/**
	 * @param parameter Art der Abfrage und Module
	 * @return die Dokumentationsmodule mit (bzw. ohne) Wiedervorstellungstermin der aktiven
	 *         Patienten
	 */
	DtoDocumentationStatistic[] getRecallDateDocumentations(RecallQueryParameter parameter);

	/**
	 * @return true, wenn der Patient zu diesem Dokumentationsmodul kontaktiert wurde
	 */
	boolean hasBeenContactedForRecallList(String idDocumentation);

	/**
	 * Speichert, ob der Patient zu diesem Dokumentationsmodul kontaktiert wurde.
	 */
	void saveContactedStatusForRecallList(String idDocumentation, boolean hasBeenContacted);

	/**
	 * @return true, wenn zur Fallnummer im Modul schon eine neuere Dokumentation angelegt ist
	 */
	boolean hasAlreadyNewDocuForRecallList(String caseNumber, String documentId, String dmpModul);

	/**
	 * Schreibt die Recall-Liste als XML.
	 *
	 * @param recallList die Zeilen in der Reihenfolge der Tabelle
	 * @param xmlPath    Zieldatei
	 * @param xslPath    Stylesheet
	 * @param fromDate   Beginn des Zeitraums
	 * @param toDate     Ende des Zeitraums
	 * @param rowSorter  Spalte, nach der die Tabelle sortiert ist ("" ohne Sortierung)
	 * @return die geschriebene Datei, null bei einem Fehler
	 */
	File getRecallXml(DtoDocumentationStatistic[] recallList, String xmlPath, String xslPath, String fromDate, String toDate,
			String rowSorter);
}
