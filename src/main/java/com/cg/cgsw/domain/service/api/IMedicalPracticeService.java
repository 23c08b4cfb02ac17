package com.cg.cgsw.domain.service.api;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationStartState;
import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPracticeKv;
import com.cg.cgsw.dmp.objectcollection.dto.DtoLicence;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientTableHeader;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;

import java.io.File;
import java.io.IOException;

/**
 * Praxisverwaltung: Stammdaten der angemeldeten Praxis, Lizenz, Tabelleneinstellungen, KV-Bereiche
 * und der Stand der Dokumentationen für die Seitenleiste.
 */
public interface IMedicalPracticeService {

	/**
	 * Legt eine Praxis an, ändert oder deaktiviert sie.
	 *
	 * @param practice Praxisdaten; beim Ändern nennt getOldNumber() die gespeicherte Praxis
	 * @param create true zum Anlegen
	 * @param delete true zum Deaktivieren
	 * @return true, wenn gespeichert
	 * @throws DalException INCONCLUSIVE, wenn die Betriebsstättennummer schon vergeben ist
	 */
	boolean PracticeDal_updatePractice(DtoPracticeShow practice, boolean create, boolean delete) throws DalException;

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn es eine Praxis mit dieser Nummer gibt
	 */
	boolean PracticeDal_BSNRAlreadyExists(String bsnr);

	/**
	 * @return die Betriebsstättennummer der angemeldeten Praxis
	 */
	String getBsnr();

	/**
	 * @return die Stammdaten der angemeldeten Praxis, null ohne Praxis
	 */
	DtoPracticeShow getDtoPracticeShow();

	/**
	 * @return der Name des KV-Bereichs der angemeldeten Praxis
	 */
	String getKVName();

	/**
	 * @param number Betriebsstättennummer
	 * @return der Name des KV-Bereichs, den die ersten beiden Ziffern nennen, "" wenn keiner passt
	 */
	String getKvName(String number);

	/**
	 * @return die Lizenz der angemeldeten Praxis, null ohne Lizenz
	 */
	DtoLicence getLicence();

	/**
	 * @param licence die Lizenz
	 * @param create true zum Anlegen
	 * @param delete true zum Löschen
	 * @return true bei Erfolg
	 */
	boolean updateLicence(DtoLicence licence, boolean create, boolean delete);

	/**
	 * @return die sichtbaren Spalten der Patiententabelle, null wenn keine gespeichert sind
	 */
	DtoPatientTableHeader getPatientTableHeader();

	/**
	 * @param header die sichtbaren Spalten der Patiententabelle
	 * @return true bei Erfolg
	 */
	boolean updatePatientTableHeader(DtoPatientTableHeader header);

	/**
	 * @return die Auswahllisten der Praxismaske (KV-Bereiche als "01 Name" und Praxisarten)
	 */
	DtoGuiPracticeKv getPracticeData();

	/**
	 * @return die aktiven Praxen für die Anmeldung als "BSNR - Name"
	 */
	String[] getPracticeList();

	/**
	 * @param date Tag (TT.MM.JJJJ)
	 * @return die Zahl der unvollständigen, fehlerhaften, fälligen und überfälligen Dokumentationen
	 *         der angemeldeten Praxis
	 */
	DtoDocumentationStartState getPracticeToday(String date);

	/**
	 * @return die Vorlage des Serienbriefs der angemeldeten Praxis; fehlt sie, wird sie angelegt
	 * @throws IOException wenn die Vorlage nicht angelegt werden kann
	 */
	File getSerialLetterMaster() throws IOException;

	/**
	 * @return true, wenn die angemeldete Praxis KV-Connect freigeschaltet hat
	 */
	boolean isKVConnectUsed();

	/**
	 * @param lanr lebenslange Arztnummer
	 * @return true, wenn ein Arzt der angemeldeten Praxis diese LANR hat
	 */
	boolean isLanrSaved(String lanr);

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn es eine aktive Praxis mit dieser Nummer gibt
	 */
	boolean isPractice(String bsnr);
}
