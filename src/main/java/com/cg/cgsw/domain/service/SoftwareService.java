/*
 * Reads and writes program settings, profiles, users, header data and option groups through one
 * DalSystem, mostly as thin pass-throughs that store flags as the strings "1" and "0". Both
 * profile lookup and profile saving fall back from the session user to the workstation, which is
 * identified by a MAC value cached once for the whole class. Path, printer, telemail and KBV
 * options are stored as groups under the keys below; each is read into a fresh DTO and written
 * back as a whole. The class also writes an XML report of a patient's documentations for the AIS
 * and sets the dispatch lock through DalDispatch.
 */
package com.cg.cgsw.domain.service;

import com.cg.cgsw.addon.dal.DalDispatch;
import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.addon.dal.DalHandler;
import com.cg.cgsw.addon.dal.DalPractice;
import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.device.printer.PrintManager;
import com.cg.cgsw.device.workstation.WorkstationManager;
import com.cg.cgsw.dmp.objectcollection.dto.DtoActivationCode;
import com.cg.cgsw.dmp.objectcollection.dto.DtoBdtShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationBdt;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvModulVersion;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemCardReader;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemPath;
import com.cg.cgsw.dmp.objectcollection.dto.DtoSystemPrinter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTelemail;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserProfile;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EHeaderData;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EStatus;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.joda.time.DateTime;

/**
 * Einstellungen der Software, gespeichert im Systembereich der Datenbank.
 */
public class SoftwareService implements ISoftwareService {

	/** Name des Berichts an das AIS im Austauschverzeichnis. */
	static final String AIS_REPORT_FILE = "dmpReport.xml";

	/**
	 * Keys of the setting groups passed to SystemDal_readSettings and SystemDal_writeSettings, one
	 * per DTO type. A changed key no longer finds the values written under the old one.
	 */
	private static final String PATH = "PATH";
	private static final String PRINTER = "PRINTER";
	private static final String TELEMAIL = "TELEMAIL";
	private static final String KBV = "KBV";

	/**
	 * Shared by all instances and filled lazily in getMac under the class lock. Null means it has
	 * not been looked up yet.
	 */
	private static String mac;

	/**
	 * Each service instance has its own DalSystem, and every settings, profile and user call in
	 * this class goes through it.
	 */
	private final DalSystem dalSystem = new DalSystem();

	@Override
	public boolean isStandAlone() {
		// Only the exact string "1" counts as standalone. A missing setting or any other value
		// gives false, because "1".equals accepts null.
		return "1".equals(dalSystem.SystemDal_getSetting(DalSystem.STANDALONE));
	}

	@Override
	public void setStandalone(final boolean standalone) {
		// Stored as "1" or "0" to match the comparison in isStandAlone.
		dalSystem.SystemDal_setSetting(DalSystem.STANDALONE, standalone ? "1" : "0");
	}

	@Override
	public boolean setFirstRun(final boolean firstRun) {
		return dalSystem.SystemDal_setSetting(DalSystem.FIRST_RUN, firstRun ? "1" : "0");
	}

	@Override
	public String getBdtImportPath() {
		return dalSystem.SystemDal_getSetting(DalSystem.BDT_IMPORT_PATH);
	}

	@Override
	public boolean setBdtImportPath(final String path) {
		return dalSystem.SystemDal_setSetting(DalSystem.BDT_IMPORT_PATH, path);
	}

	// ---------------------------------------------------------------- Profile

	/**
	 * Das Profil des angemeldeten Standalone-Benutzers, sonst das des Arbeitsplatzes, sonst das
	 * erste Systemprofil.
	 */
	@Override
	public DtoUserProfile getUserProfile() {
		DtoUserProfile profile = null;
		// Step one is the profile name assigned to the session user. The result is dereferenced
		// with isEmpty, so the DAL must return an empty string rather than null when no profile is
		// assigned.
		final String userProfile = dalSystem.SystemDal_getUserProfileName(DtoStartParameter.getUserName());
		if (!userProfile.isEmpty()) {
			profile = dalSystem.SystemDal_getProfile(userProfile);
		}
		// Step two is the workstation's profile, looked up by MAC. It is reached when no user
		// profile name exists or when SystemDal_getProfile returned null for that name.
		if (profile == null) {
			final String workstationProfile = dalSystem.SystemDal_getWorkstationProfileName(getMac());
			if (!workstationProfile.isEmpty()) {
				profile = dalSystem.SystemDal_getProfile(workstationProfile);
			}
		}
		if (profile == null) {
			// The last resort is the first system profile name. Index 0 is read without a length
			// check, so at least one system profile must exist.
			profile = dalSystem.SystemDal_getProfile(getSystemProfile()[0]);
		}
		return profile;
	}

	@Override
	public DtoUserProfile getProfile(final String name) {
		return dalSystem.SystemDal_getProfile(name);
	}

	@Override
	public String[] getUserProfileList() {
		// The flag separates user profiles (false) from system profiles (true). getUserProfile
		// falls back to the first entry of the system list.
		return dalSystem.SystemDal_getProfileNames(false);
	}

	@Override
	public String[] getSystemProfile() {
		return dalSystem.SystemDal_getProfileNames(true);
	}

	@Override
	public boolean saveProfileOption(final DtoUserProfile profile, final boolean create, final boolean delete)
			throws DalException {
		// Delete takes precedence. With delete set, only the profile name is used and the create
		// flag plays no part.
		if (delete) {
			return dalSystem.SystemDal_deleteProfile(profile.getProfileName());
		}
		return dalSystem.SystemDal_saveProfile(profile, create);
	}

	/**
	 * Ist ein Standalone-Benutzer angemeldet, erhält er das Profil, sonst der Arbeitsplatz.
	 */
	@Override
	public boolean saveUserProfile(final String name) {
		final String userName = DtoStartParameter.getUserName();
		// The name must be set and must belong to a stored user. A session without a login, or one
		// whose name is not in the user table, assigns the profile to the workstation instead,
		// which is where getUserProfile looks second.
		if (userName != null && dalSystem.SystemDal_userExists(userName)) {
			return dalSystem.SystemDal_setUserProfileName(userName, name);
		}
		return dalSystem.SystemDal_setWorkstationProfileName(getMac(), name);
	}

	// ---------------------------------------------------------------- Benutzer

	/**
	 * Bei Erfolg werden Benutzer und Praxis die der Sitzung.
	 */
	@Override
	public boolean loginUser(final String userName, final String password, final String bsnr) {
		// A refused login does not touch the session parameters, so the previous user name and
		// BSNR stay in effect.
		if (!dalSystem.SystemDal_checkLogin(userName, password, bsnr)) {
			Logger.getInstance().info(this, "Anmeldung von " + userName + " an " + bsnr + " abgelehnt");
			return false;
		}
		// The user name and BSNR are set only after a successful check. From then on
		// getUserProfile and saveUserProfile act for this user.
		DtoStartParameter.setUserName(userName);
		DtoStartParameter.setSessionBSNR(bsnr);
		return true;
	}

	@Override
	public DtoUserShow[] getUsersDataForAllPractices() {
		return dalSystem.SystemDal_getUsersOfAllPractices();
	}

	/**
	 * Anlegen: ein vorhandener Benutzer ergibt STATE_EXIST, oder STATE_EXIST_AND_CONNECTED, wenn er
	 * der Praxis schon zugeordnet ist; ein neuer wird angelegt und der Praxis zugeordnet. Ändern
	 * überschreibt Name, Profil und ein angegebenes Kennwort. Löschen entfernt den Benutzer.
	 */
	@Override
	public EStatus saveUserData(final DtoUserShow user, final String profileName, final boolean create,
			final boolean delete) {
		if (delete) {
			// Delete takes precedence over create and update. This path and the update path only
			// return STATE_OK or STATE_ERROR.
			return dalSystem.SystemDal_deleteUser(user.getUserName()) ? EStatus.STATE_OK : EStatus.STATE_ERROR;
		}
		if (!create) {
			return dalSystem.SystemDal_updateUser(user, profileName) ? EStatus.STATE_OK : EStatus.STATE_ERROR;
		}
		// A null or empty BSNR on the DTO falls back to the current practice taken from
		// DalPractice.
		final String bsnr = user.getBsnr() == null || user.getBsnr().isEmpty() ? getBsnr() : user.getBsnr();
		// An existing user name is never inserted again. The status tells whether the user is
		// already linked to this practice (STATE_EXIST_AND_CONNECTED) or not (STATE_EXIST).
		if (dalSystem.SystemDal_userExists(user.getUserName())) {
			return dalSystem.SystemDal_isUserInPractice(user.getUserName(), bsnr) ? EStatus.STATE_EXIST_AND_CONNECTED
					: EStatus.STATE_EXIST;
		}
		// The practice link is tried only after the insert succeeded, because && short-circuits.
		// No undo of the insert is made here if the link fails; the method then returns
		// STATE_ERROR.
		if (dalSystem.SystemDal_insertUser(user, profileName) && dalSystem.SystemDal_addUserToPractice(user.getUserName(), bsnr)) {
			return EStatus.STATE_OK;
		}
		return EStatus.STATE_ERROR;
	}

	@Override
	public boolean registerUserToPractice(final String userName, final String bsnr, final boolean create,
			final boolean delete) {
		if (delete) {
			return dalSystem.SystemDal_removeUserFromPractice(userName, bsnr);
		}
		// An existing link counts as success whatever create says, so repeated registration
		// returns true.
		if (dalSystem.SystemDal_isUserInPractice(userName, bsnr)) {
			return true;
		}
		// Without create, an unlinked user gives false. With create, the user must already exist
		// before the link is added.
		return create && dalSystem.SystemDal_userExists(userName) && dalSystem.SystemDal_addUserToPractice(userName, bsnr);
	}

	@Override
	public boolean registerUserToPractice(final String userName, final boolean create, final boolean delete) {
		return registerUserToPractice(userName, getBsnr(), create, delete);
	}

	// ---------------------------------------------------------------- Kopfdaten

	@Override
	public DtoHeadData getSoftwareData(final String type) {
		return dalSystem.SystemDal_getHeadData(type);
	}

	@Override
	public DtoHeadData[] getHeadData() {
		// Standalone installations get the DMP and DMPREGIO header records, all others get the AIS
		// and REGIO records. The array always has two entries, in that order.
		if (isStandAlone()) {
			return new DtoHeadData[] {
					getSoftwareData(EHeaderData.DMP.toString()), getSoftwareData(EHeaderData.DMPREGIO.toString())
			};
		}
		return new DtoHeadData[] {
				getSoftwareData(EHeaderData.AIS.toString()), getSoftwareData(EHeaderData.REGIO.toString())
		};
	}

	@Override
	public boolean saveHeadData(final DtoHeadData headData, final boolean create, final boolean delete) {
		if (delete) {
			return dalSystem.SystemDal_deleteHeadData(headData.getType());
		}
		return dalSystem.SystemDal_saveHeadData(headData);
	}

	@Override
	public boolean saveHeadData(final DtoHeadData[] headData, final boolean create, final boolean delete) {
		// Every non-null entry is saved, even after an earlier failure. The &= keeps false once
		// any save fails, so results true, false, true give false. An empty array gives true.
		boolean saved = true;
		for (final DtoHeadData data : headData) {
			if (data != null) {
				saved &= saveHeadData(data, create, delete);
			}
		}
		return saved;
	}

	@Override
	public String getAisName() {
		// The AIS header record is dereferenced directly, so it must exist.
		return getSoftwareData(EHeaderData.AIS.toString()).getProduct();
	}

	// ---------------------------------------------------------------- Pfade, Drucker, Telemail

	@Override
	public DtoSystemPath getUserPath() {
		final DtoSystemPath path = new DtoSystemPath();
		// Unlike the printer and telemail getters, a failed read gives null here instead of a
		// default DTO, so callers must handle null.
		return dalSystem.SystemDal_readSettings(PATH, path) ? path : null;
	}

	/**
	 * Alle Listen und Vorlagen liegen standardmäßig im Dokumentenverzeichnis.
	 */
	@Override
	public DtoSystemPath getDefaultPath() {
		final String documents = EPathManager.PATH_DMP_DOCUMENTS_DIRECTORY.getPath();
		final DtoSystemPath path = new DtoSystemPath();
		path.setKvkList(documents);
		path.setRecallList(documents);
		path.setSendReport(documents);
		path.setFormLetter(documents);
		path.setTemplateProtocol(documents);
		path.setTemplateStatistic(documents);
		return path;
	}

	@Override
	public boolean savePathOption(final DtoSystemPath path, final boolean create, final boolean delete) {
		// Delete overwrites the stored group with an empty DtoSystemPath rather than removing the
		// key.
		return dalSystem.SystemDal_writeSettings(PATH, delete ? new DtoSystemPath() : path);
	}

	@Override
	public DtoSystemPrinter getPrinterOption() {
		final DtoSystemPrinter printer = new DtoSystemPrinter();
		// The read result is ignored, so a missing group yields a default DtoSystemPrinter, never
		// null.
		dalSystem.SystemDal_readSettings(PRINTER, printer);
		return printer;
	}

	@Override
	public boolean savePrinterOption(final DtoSystemPrinter printer, final boolean create, final boolean delete) {
		return dalSystem.SystemDal_writeSettings(PRINTER, delete ? new DtoSystemPrinter() : printer);
	}

	@Override
	public String getPrinterDefault() {
		// A stored, non-empty default printer wins. Otherwise the default printer reported by
		// PrintManager is used.
		final String printer = getPrinterOption().getDefaultPrinter();
		if (printer != null && !printer.isEmpty()) {
			return printer;
		}
		return new PrintManager().getDefaultPrinter().getName();
	}

	@Override
	public DtoSystemCardReader getCardReader() {
		// A new default DTO is returned on each call; nothing is read from the settings.
		return new DtoSystemCardReader();
	}

	@Override
	public DtoTelemail getTelemail() {
		final DtoTelemail telemail = new DtoTelemail();
		dalSystem.SystemDal_readSettings(TELEMAIL, telemail);
		return telemail;
	}

	@Override
	public boolean setTelemail(final DtoTelemail telemail) {
		return dalSystem.SystemDal_writeSettings(TELEMAIL, telemail);
	}

	// ---------------------------------------------------------------- Freischaltungen, Module

	@Override
	public ArrayList<DtoActivationCode> getActivations() {
		// Activation codes are scoped to the BSNR of the current practice.
		return dalSystem.SystemDal_getActivations(getBsnr());
	}

	@Override
	public boolean saveActivation(final DtoActivationCode activation) {
		return dalSystem.SystemDal_saveActivation(activation);
	}

	@Override
	public DtoKbvModulVersion getCertificatData() {
		return getKbvModulInfo();
	}

	/**
	 * @return die Versionen der KBV-Module, der Kostenträger- und der SDDA-Liste und des DMP
	 */
	public DtoKbvModulVersion getKbvModulInfo() {
		final DtoKbvModulVersion info = new DtoKbvModulVersion();
		// The KBV group supplies the stored version fields. The DMP version and the module
		// versions are then set over it, from the DMP header record and from
		// SystemDal_getKbvModuleVersions, so those two fields never come from the stored group.
		dalSystem.SystemDal_readSettings(KBV, info);
		info.setVersionDmp(getSoftwareData(EHeaderData.DMP.toString()).getVersion());
		info.setVersionModul(dalSystem.SystemDal_getKbvModuleVersions());
		return info;
	}

	// ---------------------------------------------------------------- Versand

	@Override
	public boolean isDispatchLocked() {
		// A new DalDispatch is created on each call; the lock state is held behind it, not in this
		// service.
		return new DalDispatch().DispatchDal_isDispatchLocked();
	}

	@Override
	public boolean setDispatchLock() {
		return new DalDispatch().DispatchDal_setDispatchLock();
	}

	@Override
	public boolean setDispatchUnlock() {
		return new DalDispatch().DispatchDal_setDispatchUnlock();
	}

	/**
	 * Der Bericht {@value #AIS_REPORT_FILE} nennt je dokumentiertem Modul des Patienten aus der
	 * BDT-Datei Dokumentationsnummer, Modul, Art, Erstellungs- und Versanddatum.
	 */
	@Override
	public Collection<DtoDocumentationBdt> writeXmlReportAndGetBdtData(final String directory) {
		// The patient comes from the BDT import held by the ImportBdtFile singleton. Without an
		// imported patient, an empty list is returned and no file is written.
		final DtoBdtShow bdtData = ImportBdtFile.getInstance().getBdtData();
		if (bdtData == null || bdtData.getPatient() == null) {
			return new ArrayList<>();
		}
		final List<DtoDocumentationBdt> documentations = dalSystem
				.SystemDal_getDocumentationsForAis(bdtData.getPatient().getPatientAisId());
		// The root carries the AIS patient id and the creation time in dd.MM.yyyy HH:mm:ss format.
		// It gets one DOCUMENTATION child per row returned for that patient.
		final Element root = new Element("DMP_REPORT");
		root.setAttribute("PATIENT_ID_AIS", bdtData.getPatient().getPatientAisId());
		root.setAttribute("CREATED", SystemDate.getDateTime().toString("dd.MM.yyyy HH:mm:ss"));
		for (final DtoDocumentationBdt documentation : documentations) {
			final Element element = new Element("DOCUMENTATION");
			element.setAttribute("DOCUMENT_ID", documentation.getDocumentId());
			element.setAttribute("MODULE", documentation.getModule());
			element.setAttribute("TYPE", documentation.getDocumentationType());
			element.setAttribute("CREATED", documentation.getCreated());
			element.setAttribute("DISPATCHED", documentation.getDispatchDate());
			root.addContent(element);
		}
		// The directory is concatenated directly, so it must end with a separator: "/exchange/"
		// gives "/exchange/dmpReport.xml". An existing report is overwritten.
		try (OutputStream out = new FileOutputStream(new File(directory + AIS_REPORT_FILE))) {
			new XMLOutputter(Format.getPrettyFormat()).output(new Document(root), out);
		} catch (final IOException e) {
			Logger.getInstance().error(this, "Bericht an das AIS nicht geschrieben", e);
			// A write failure returns null, which is distinct from the empty list returned for a
			// missing patient.
			return null;
		}
		return documentations;
	}

	// ---------------------------------------------------------------- Sonstiges

	/**
	 * @return die MAC-Adresse dieses Arbeitsplatzes
	 */
	public String getMac() {
		// The lock is on the class because mac is static. The WorkstationManager lookup runs once
		// per JVM, unless it returns null, in which case the next call tries again.
		synchronized (SoftwareService.class) {
			if (mac == null) {
				mac = new WorkstationManager().getComputer().getMacAdress();
			}
			return mac;
		}
	}

	/**
	 * @return true, wenn Dokumentationen im Browser des Systems statt im eigenen Fenster gezeigt
	 *         werden
	 */
	public boolean useExternalBrowser() {
		return "1".equals(dalSystem.SystemDal_getSetting(DalSystem.EXTERNAL_BROWSER));
	}

	/**
	 * Nach einem Quartalswechsel: die versendeten Dokumentationen vergangener Quartale werden
	 * unveränderbar, und das aktuelle Quartal wird als das des letzten Starts gespeichert.
	 *
	 * @return true bei Erfolg
	 */
	public boolean setOldDocumentationsAsInvisible() {
		final DateTime now = SystemDate.getDateTime();
		// The current year and quarter number mark the boundary for documentations made read-only.
		// The current quarter is saved only if that update succeeded, because && short-circuits.
		return dalSystem.SystemDal_setOldDocumentationsNotEditable(now.getYear(), Quarter.getQuarter(now).getQuarterNumber())
				&& dalSystem.SystemDal_setSetting(DalSystem.CURRENT_QUARTER, DalHandler.getQuarter(now));
	}

	private static String getBsnr() {
		// Read on every call, not cached, so a change of the current practice takes effect at
		// once.
		return new DalPractice().PracticeDal_getCurrentBsnr();
	}
}
