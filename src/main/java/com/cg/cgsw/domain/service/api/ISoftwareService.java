package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoActivationCode;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationBdt;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvModulVersion;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemCardReader;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemPath;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemPrinter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTelemail;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserProfile;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EStatus;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Einstellungen der Software: Installationsart, Benutzer und Profile, Kopfdaten, Pfade, Drucker,
 * Telemail, Freischaltungen, Versandsperre und die Rückmeldung an das AIS.
 */
public interface ISoftwareService {

	/** @return true bei einer Standalone-Installation */
	boolean isStandAlone();

	/** @param standalone true: Standalone, false: AIS-Anbindung */
	void setStandalone(boolean standalone);

	/**
	 * @param firstRun true, solange die Installationsart nicht gewählt ist
	 * @return true, wenn gespeichert
	 */
	boolean setFirstRun(boolean firstRun);

	/** @return das Verzeichnis für den Austausch der BDT-Dateien, "" wenn keines eingestellt ist */
	String getBdtImportPath();

	/**
	 * @param path das Verzeichnis für den Austausch der BDT-Dateien
	 * @return true, wenn gespeichert
	 */
	boolean setBdtImportPath(String path);

	/** @return das Profil des angemeldeten Benutzers bzw. des Arbeitsplatzes */
	DtoUserProfile getUserProfile();

	/**
	 * @param name Name des Profils
	 * @return das Profil, oder null
	 */
	DtoUserProfile getProfile(String name);

	/** @return die Namen aller Profile */
	String[] getUserProfileList();

	/** @return die Namen der Systemprofile, die nicht geändert werden können */
	String[] getSystemProfile();

	/**
	 * @param profile das Profil
	 * @param create true: neu anlegen
	 * @param delete true: löschen
	 * @return true, wenn gespeichert
	 * @throws DalException PROFILE_ALREADY_EXIST bei vergebenem Namen oder einem Systemprofil
	 */
	boolean saveProfileOption(DtoUserProfile profile, boolean create, boolean delete) throws DalException;

	/**
	 * @param name das Profil des angemeldeten Benutzers bzw. des Arbeitsplatzes
	 * @return true, wenn gespeichert
	 */
	boolean saveUserProfile(String name);

	/**
	 * Meldet einen Benutzer der Standalone-Installation an einer Praxis an.
	 *
	 * @param userName Anmeldename
	 * @param password Kennwort
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn Benutzer, Praxis und Kennwort stimmen
	 */
	boolean loginUser(String userName, String password, String bsnr);

	/** @return je Zuordnung von Benutzer und Praxis ein Eintrag */
	DtoUserShow[] getUsersDataForAllPractices();

	/**
	 * @param user der Benutzer; ohne BSNR gilt die angemeldete Praxis
	 * @param profileName sein Profil
	 * @param create true: neu anlegen
	 * @param delete true: löschen
	 * @return das Ergebnis
	 */
	EStatus saveUserData(DtoUserShow user, String profileName, boolean create, boolean delete);

	/**
	 * @param userName Anmeldename
	 * @param bsnr Betriebsstättennummer
	 * @param create true: zuordnen
	 * @param delete true: Zuordnung lösen
	 * @return true bei Erfolg
	 */
	boolean registerUserToPractice(String userName, String bsnr, boolean create, boolean delete);

	/**
	 * Wie {@link #registerUserToPractice(String, String, boolean, boolean)} für die angemeldete
	 * Praxis.
	 */
	boolean registerUserToPractice(String userName, boolean create, boolean delete);

	/**
	 * @param type Art der Kopfdaten (EHeaderData)
	 * @return die Kopfdaten
	 */
	DtoHeadData getSoftwareData(String type);

	/** @return die bearbeitbaren Kopfdaten: DMP und DMPREGIO bzw. AIS und REGIO */
	DtoHeadData[] getHeadData();

	/**
	 * @param headData Kopfdaten
	 * @param create true: neu anlegen
	 * @param delete true: löschen
	 * @return true bei Erfolg
	 */
	boolean saveHeadData(DtoHeadData headData, boolean create, boolean delete);

	/** Wie {@link #saveHeadData(DtoHeadData, boolean, boolean)} für mehrere. */
	boolean saveHeadData(DtoHeadData[] headData, boolean create, boolean delete);

	/** @return der Name des AIS aus den Kopfdaten */
	String getAisName();

	/** @return die gespeicherten Pfade, oder null, wenn keine gespeichert sind */
	DtoSystemPath getUserPath();

	/** @return die Standardpfade im Datenverzeichnis */
	DtoSystemPath getDefaultPath();

	/**
	 * @param path die Pfade
	 * @param create true: neu anlegen
	 * @param delete true: löschen
	 * @return true bei Erfolg
	 */
	boolean savePathOption(DtoSystemPath path, boolean create, boolean delete);

	/** @return die Druckereinstellungen */
	DtoSystemPrinter getPrinterOption();

	/**
	 * @param printer die Druckereinstellungen
	 * @param create true: neu anlegen
	 * @param delete true: löschen
	 * @return true bei Erfolg
	 */
	boolean savePrinterOption(DtoSystemPrinter printer, boolean create, boolean delete);

	/** @return der eingestellte Drucker, sonst der Standarddrucker des Systems */
	String getPrinterDefault();

	/** @return die Kartenleser-Einstellung */
	DtoSystemCardReader getCardReader();

	/** @return die Telemail-Einstellungen */
	DtoTelemail getTelemail();

	/**
	 * @param telemail die Telemail-Einstellungen
	 * @return true, wenn gespeichert
	 */
	boolean setTelemail(DtoTelemail telemail);

	/** @return die Freischaltungen der angemeldeten Praxis */
	ArrayList<DtoActivationCode> getActivations();

	/**
	 * @param activation die Freischaltung
	 * @return true, wenn gespeichert
	 */
	boolean saveActivation(DtoActivationCode activation);

	/** @return die Prüfnummern und Versionen der KBV-Module */
	DtoKbvModulVersion getCertificatData();

	/** @return true, wenn der Versand gesperrt ist */
	boolean isDispatchLocked();

	/** @return true, wenn die Sperre gesetzt wurde */
	boolean setDispatchLock();

	/** @return true, wenn die Sperre gelöst wurde */
	boolean setDispatchUnlock();

	/**
	 * Schreibt den Bericht über die Dokumentationen des Patienten aus der BDT-Datei in das
	 * Verzeichnis.
	 *
	 * @param directory Verzeichnis mit abschließendem Trennzeichen
	 * @return die Angaben für die BDT-Datei an das AIS; null, wenn der Bericht nicht geschrieben
	 *         werden konnte
	 */
	Collection<DtoDocumentationBdt> writeXmlReportAndGetBdtData(String directory);
}
