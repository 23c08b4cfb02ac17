package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatchProtocol;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationModul;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationOldData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemCaseNumber;
import com.cg.cgsw.dmp.objectcollection.dto.DtoXmlBlobConsistencyEntry;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.ECreateDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleType;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.DtoKvConnectMail;
import com.cg.cgsw.dmp.objectcollection.entities.DmpModul;
import com.cg.cgsw.dmp.objectcollection.entities.EnrolledModule;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Dokumentationen: Anlegen, Speichern, Laden, Löschen, Zustand und Sichtbarkeit, KBV-XML und
 * Fragebögen, DMP-Fallnummern, Einschreibungen sowie die Versandlisten der Dokumentationen.
 */
public interface IDocumentationService {

	/**
	 * Speichert eine Dokumentation.
	 *
	 * @param dto die Dokumentation
	 * @param modules ihre Module
	 * @param isNew true für eine noch nicht gespeicherte Dokumentation; gibt es ihre Nummer schon,
	 *            wird nicht gespeichert
	 * @param createXml true erzeugt und speichert gleich die KBV-XML-Dateien der Module
	 * @return true, wenn gespeichert
	 */
	boolean saveDocumentation(DtoDocumentation dto, Collection<EDmpModule> modules, boolean isNew, boolean createXml);

	/**
	 * @return die nächste freie Dokumentationsnummer, null bei einem Datenbankfehler
	 */
	String generateNewDocId();

	/**
	 * Gibt der neuen Dokumentation die nächste Version der alten, die sie ersetzt.
	 *
	 * @return true, wenn die Version gespeichert wurde
	 */
	boolean incrementVersion(DtoDocumentation dtoNew, DtoDocumentation dtoOld);

	/**
	 * Macht ein Modul der Dokumentation nur noch lesbar.
	 */
	void setModuleInvisible(DtoDocumentation dto, EDmpModule module);

	/**
	 * Erzeugt die KBV-XML-Dateien aller Dokumentationen der angemeldeten Praxis neu.
	 *
	 * @return die Anzahl der Dokumentationen, deren Dateien erzeugt wurden
	 */
	int generateAndSaveDocumentationXmlForAllDocumentations() throws IOException;

	/**
	 * Erzeugt die KBV-XML-Dateien aller Dokumentationen aller Praxen neu.
	 *
	 * @return die Anzahl der Dokumentationen, deren Dateien erzeugt wurden
	 */
	int generateAndSaveDocumentationXmlForAllDocumentationsForAllOrganizations() throws IOException;

	/**
	 * Schreibt die KBV-XML-Datei eines Moduls einer gespeicherten Dokumentation.
	 *
	 * @param path Zieldatei
	 * @return false, wenn es die Dokumentation nicht gibt
	 */
	boolean generateKbvXml(String path, EDmpModule module, String docId) throws IOException;

	/**
	 * Speichert eine KBV-XML-Datei zum Modul der Dokumentation.
	 *
	 * @return true, wenn gespeichert
	 */
	boolean saveXmlExportFile(String docId, EDmpModule module, File file) throws IOException;

	/**
	 * Speichert den Fragebogen eines Moduls der Dokumentation.
	 *
	 * @return true, wenn gespeichert
	 */
	boolean saveQuestionnaire(String docId, EDmpModule module, QuestionnaireData data);

	/**
	 * @return die Dokumentation, null wenn es sie nicht gibt
	 */
	DtoDocumentation getDocumentation(String docId);

	/**
	 * Löscht ein Modul einer Dokumentation, mit dem letzten Modul die Dokumentation.
	 *
	 * @return true, wenn gelöscht
	 */
	boolean deleteDocumentation(String docId, EDmpModule module);

	/**
	 * @param patientId Patientennummer
	 * @return je Modul (Index Modulnummer - 1) der Dokumentationsstand des Patienten
	 */
	ECreateDocumentation[] checkForFistDocumentation(String patientId);

	/**
	 * Legt eine Dokumentation mit Vorgabewerten an und speichert sie.
	 *
	 * @return true, wenn gespeichert
	 * @throws DalException wenn es den Patienten nicht gibt oder die Datenbank nicht erreichbar ist
	 */
	boolean createDummyDocumentation(String patientId, EDmpModuleType moduleType) throws DalException;

	/**
	 * Legt eine neue, noch nicht gespeicherte Dokumentation mit den Patientendaten an.
	 */
	DtoDocumentation createDocumentation(String patientId, String lanr, Collection<DmpModul> modules);

	/**
	 * Legt eine neue, noch nicht gespeicherte Folgedokumentation an und übernimmt die gewählten
	 * Angaben der früheren Dokumentation.
	 *
	 * @param modules die Module nach Modulnummer
	 * @param oldData die Übernahmedaten, null ohne Übernahme
	 */
	DtoDocumentation createDocumentation(String patientId, String lanr, Map<Integer, DtoDocumentationModul> modules,
			DtoDocumentationOldData oldData);

	/**
	 * @param moduleNumber Modul, MULTI für mehrere Module
	 * @return die Fallnummer des Patienten, ohne eine die nächste nach der Vorlage
	 */
	String createDmpCaseNumber(String patientId, int moduleNumber);

	/**
	 * @return true, wenn kein anderer Patient die Fallnummer hat
	 */
	boolean checkDmpCaseNumber(String caseNumber, String patientId);

	/**
	 * @return die Vorlage der Fallnummer: gewählte und verfügbare Bestandteile
	 */
	DtoSystemCaseNumber getNumberTemplate();

	/**
	 * @param template Bestandteile der Vorlage (Texte der Auswahl)
	 * @return ein Beispiel und die nächste Nummer nach der Vorlage, jeweils "ZU LANG", wenn sie mehr
	 *         als sieben Zeichen hätte
	 */
	String[] showCaseNumber(String[] template);

	/**
	 * Speichert die Vorlage der Fallnummer.
	 *
	 * @param template Bestandteile der Vorlage (Texte der Auswahl)
	 * @param checkLength true speichert keine Vorlage, deren Nummern zu lang würden
	 * @param resetCounter true beginnt den Zähler neu
	 * @param resetYearly true, wenn der Zähler jedes Jahr neu beginnt
	 * @return true, wenn gespeichert
	 */
	boolean updateCaseNumberTemplate(String[] template, boolean checkLength, boolean resetCounter, boolean resetYearly);

	/**
	 * Schreibt den Patienten in die Module ein bzw. aus.
	 */
	void enrollModules(String patientId, Collection<EnrolledModule> modules);

	/**
	 * @return die Module, in die der Patient eingeschrieben ist oder war, mit dem Datum seiner
	 *         letzten Dokumentation
	 */
	Collection<EnrolledModule> getEnrolledModules(String patientId);

	/**
	 * Vermerkt, dass das Modul der Dokumentation angezeigt bzw. gedruckt wurde.
	 */
	void setDocumentationPrintTime(String docId, EDmpModule module);

	/**
	 * @return die versandbereiten Module aller Patienten
	 */
	DtoDocumentationDispatch[] getDispatchList();

	/**
	 * @return die versandbereiten Module des Patienten
	 */
	DtoDocumentationDispatch[] getDispatchList(String patientId);

	/**
	 * @return die Versandtage im Zeitraum (TT.MM.JJJJ)
	 */
	Date[] getSendingList(String dateFrom, String dateTo);

	/**
	 * @return die Module der Praxis, deren KBV-XML-Datei fehlt oder nicht zu ihren Werten passt
	 */
	List<DtoXmlBlobConsistencyEntry> getXmlBlobConsistencyProblems(String bsnr);

	/**
	 * Speichert die Versandliste eines Versands.
	 */
	void insertDispatchList(DtoDocumentationDispatchProtocol protocol, String kvConnectMessageId, String kimMessageId,
			String packageName);

	/**
	 * Vermerkt das Modul eines KV-Connect-Versands.
	 */
	void saveKvConnectModule(String messageId, EDmpModule module);

	/**
	 * Speichert Datenträgeraufkleber und Begleitzettel zur letzten Versandliste.
	 */
	void updateProtocolAttachments(DtoDocumentationDispatchProtocol protocol);

	/**
	 * @return die KV-Connect-Versände mit ihren Rückmeldungen
	 */
	DtoDispatch[] getKvConnectDispatchList();

	/**
	 * Vermerkt die Rückmeldung als gelesen.
	 */
	void setKvConnectReadTime(DtoKvConnectMail mail);

	/**
	 * @return die KIM-Versände mit ihren Quittungen
	 */
	DtoDispatch[] getAllKimDispatches();

	/**
	 * @param messageId Nachrichten-ID der Antwort
	 * @return die gespeicherte Antwortmail eines KV-Connect-Versands, null ohne Antwort
	 */
	byte[] getKvConnectMailContent(String messageId);

	/**
	 * Speichert den Status, den der Anwender einem KIM-Versand ohne Quittung gibt.
	 *
	 * @return true, wenn gespeichert
	 */
	boolean saveKimUserAcknowledgement(String messageId, String status);

	/**
	 * Vermerkt die Quittung eines KIM-Versands als gelesen.
	 *
	 * @return true, wenn gespeichert
	 */
	boolean setKimReadDate(String messageId);
}
