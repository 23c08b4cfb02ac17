package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoActivationCode;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationBdt;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHeadData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvModulVersion;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserProfile;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EInvisible;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Font;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * Datenzugriff auf den Systembereich: Einstellungen, Benutzer der Standalone-Anmeldung, Profile,
 * Kopfdaten, Freischaltungen und Modulversionen (Tabellen aus schema/system.sql), dazu der
 * Quartalswechsel und die Rückmeldung an das AIS auf den Tabellen der Dokumentationen.
 */
public class DalSystem {

	/** Schema aller Tabellen. */
	public static final String SCHEMA = "ADDON_CORE";

	/** Erster Start: "1", bis die Installationsart gewählt ist. */
	public static final String FIRST_RUN = "FIRST_RUN";
	/** Standalone-Installation: "1", AIS-Anbindung: "0". */
	public static final String STANDALONE = "STANDALONE";
	public static final String BDT_IMPORT_PATH = "BDT_IMPORT_PATH";
	public static final String ALLOW_TRACE = "ALLOW_TRACE";
	public static final String INSTALLTYPE_PARTNER = "INSTALLTYPE_PARTNER";
	/** Quartal des letzten Starts als "JJJJQ". */
	public static final String CURRENT_QUARTER = "CURRENT_QUARTER";
	public static final String EXTERNAL_BROWSER = "EXTERNAL_BROWSER";
	public static final String UPDATE_REQUESTED_QUARTER = "UPDATE_REQUESTED_QUARTER";
	public static final String MIGRATION_REGISTERED = "MIGRATION_REGISTERED";

	private static final String PROFILE_COLUMNS = "PROFILE_NAME, SYSTEM_PROFILE, COLORS, FONT_NAME, FONT_STYLE, FONT_SIZE, "
			+ "ICON_SIZE, LANGUAGE, SHOW_CALENDAR, SHOW_DOCUMENTATIONS_STATE, SHOW_SEND_STATE, SHOW_KVCONNECT_ERRORS, "
			+ "SHOW_KIM_MESSAGES, SHOW_PATIENTS_FROM_RECALL";

	private static final String HEAD_DATA_COLUMNS = "PRODUCT, VERSION, COMPANY, STREET, STREET_NUMBER, ZIPCODE, RESIDENCE, "
			+ "PHONE, FAX, EMAIL, CONTACT_TITLE, CONTACT_FIRSTNAME, CONTACT_LASTNAME, CONTACT_ADDITIONALNAME";

	/** Kennzeichen der mit PBKDF2 abgeleiteten Kennwörter; Hashes ohne es sind gesalzenes SHA-256. */
	private static final String PBKDF2 = "PBKDF2:";

	private final DaoHandler daoHandler = new DaoHandler(SCHEMA);

	// ---------------------------------------------------------------- Einstellungen

	/**
	 * @param name Name der Einstellung
	 * @return der gespeicherte Wert, "" wenn keiner gespeichert ist
	 */
	public String SystemDal_getSetting(final String name) {
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT SETTING_VALUE FROM ADDON_CORE.SETTINGS WHERE NAME = ?", name);
			if (resultSet.next() && resultSet.getString(1) != null) {
				return resultSet.getString(1);
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Einstellung " + name + " nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return "";
	}

	/**
	 * Speichert eine Einstellung; eine vorhandene wird überschrieben.
	 *
	 * @param name Name der Einstellung
	 * @param value Wert
	 * @return true, wenn gespeichert
	 */
	public boolean SystemDal_setSetting(final String name, final String value) {
		try {
			if (daoHandler.updateQuery("UPDATE ADDON_CORE.SETTINGS SET SETTING_VALUE = ? WHERE NAME = ?", value, name) == 0) {
				daoHandler.updateQuery("INSERT INTO ADDON_CORE.SETTINGS (NAME, SETTING_VALUE) VALUES (?, ?)", name, value);
			}
			return true;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Einstellung " + name + " nicht gespeichert", e);
			return false;
		}
	}

	/**
	 * @return "1", wenn geloggt werden darf, "0", wenn nicht, "" wenn noch nicht gefragt wurde
	 */
	public String SystemDal_getAllowTrace() {
		return SystemDal_getSetting(ALLOW_TRACE);
	}

	/**
	 * @param allowTrace "1" oder "0"
	 */
	public void SystemDal_setAllowTrace(final String allowTrace) {
		SystemDal_setSetting(ALLOW_TRACE, allowTrace);
	}

	/**
	 * Liest die Eigenschaften (Text, Wahrheitswert, Zahl) einer Bean aus den Einstellungen
	 * "Präfix.Eigenschaft". Eine nicht gespeicherte Texteigenschaft wird "".
	 *
	 * @param prefix Präfix der Einstellungen, z.B. "PRINTER"
	 * @param bean die zu füllende Bean
	 * @return true, wenn mindestens eine Eigenschaft gespeichert war
	 */
	public boolean SystemDal_readSettings(final String prefix, final Object bean) {
		boolean found = false;
		try {
			for (final PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class)
					.getPropertyDescriptors()) {
				final Class<?> type = property.getPropertyType();
				if (property.getWriteMethod() == null
						|| !(type == String.class || type == boolean.class || type == int.class)) {
					continue;
				}
				final String value = SystemDal_getSetting(prefix + "." + property.getName());
				found |= !value.isEmpty();
				if (type == String.class) {
					property.getWriteMethod().invoke(bean, value);
				} else if (!value.isEmpty()) {
					property.getWriteMethod().invoke(bean,
							type == boolean.class ? (Object) Boolean.valueOf(value) : (Object) Integer.valueOf(value));
				}
			}
		} catch (final IntrospectionException | ReflectiveOperationException | NumberFormatException e) {
			Logger.getInstance().error(this, "Einstellungen " + prefix + " nicht lesbar", e);
		}
		return found;
	}

	/**
	 * Speichert die Eigenschaften (Text, Wahrheitswert, Zahl) einer Bean als Einstellungen
	 * "Präfix.Eigenschaft".
	 *
	 * @param prefix Präfix der Einstellungen
	 * @param bean die Bean
	 * @return true, wenn alle gespeichert wurden
	 */
	public boolean SystemDal_writeSettings(final String prefix, final Object bean) {
		boolean saved = true;
		try {
			for (final PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass(), Object.class)
					.getPropertyDescriptors()) {
				final Class<?> type = property.getPropertyType();
				if (property.getReadMethod() == null
						|| !(type == String.class || type == boolean.class || type == int.class)) {
					continue;
				}
				final Object value = property.getReadMethod().invoke(bean);
				saved &= SystemDal_setSetting(prefix + "." + property.getName(), value == null ? "" : value.toString());
			}
		} catch (final IntrospectionException | ReflectiveOperationException e) {
			Logger.getInstance().error(this, "Einstellungen " + prefix + " nicht gespeichert", e);
			return false;
		}
		return saved;
	}

	// ---------------------------------------------------------------- Benutzer

	/**
	 * @param userName Anmeldename
	 * @return true, wenn der Benutzer angelegt ist
	 */
	public boolean SystemDal_userExists(final String userName) {
		return exists("SELECT 1 FROM ADDON_CORE.USERS WHERE USER_NAME = ?", userName);
	}

	/**
	 * @param userName Anmeldename
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn der Benutzer der Praxis zugeordnet ist
	 */
	public boolean SystemDal_isUserInPractice(final String userName, final String bsnr) {
		return exists("SELECT 1 FROM ADDON_CORE.USER_PRACTICE WHERE USER_NAME = ? AND BSNR = ?", userName, bsnr);
	}

	/**
	 * Legt einen Benutzer an; das Kennwort wird gesalzen und gehasht gespeichert.
	 *
	 * @param user der Benutzer
	 * @param profileName sein Darstellungsprofil
	 * @return true, wenn angelegt
	 */
	public boolean SystemDal_insertUser(final DtoUserShow user, final String profileName) {
		final String salt = newSalt();
		try {
			daoHandler.updateQuery("INSERT INTO ADDON_CORE.USERS (USER_NAME, PASSWORD_HASH, PASSWORD_SALT, FIRSTNAME, "
					+ "LASTNAME, PROFILE_NAME, CREATED) VALUES (?, ?, ?, ?, ?, ?, ?)", user.getUserName(),
					hash(salt, user.getPassword()), salt, user.getFirstname(), user.getLastname(), profileName,
					new Date(System.currentTimeMillis()));
			return true;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Benutzer nicht angelegt", e);
			return false;
		}
	}

	/**
	 * Ändert Name, Profil und, wenn eines angegeben ist, das Kennwort eines Benutzers.
	 *
	 * @param user der Benutzer
	 * @param profileName sein Darstellungsprofil
	 * @return true, wenn der Benutzer geändert wurde
	 */
	public boolean SystemDal_updateUser(final DtoUserShow user, final String profileName) {
		try {
			int count = daoHandler.updateQuery("UPDATE ADDON_CORE.USERS SET FIRSTNAME = ?, LASTNAME = ?, PROFILE_NAME = ? "
					+ "WHERE USER_NAME = ?", user.getFirstname(), user.getLastname(), profileName, user.getUserName());
			if (count > 0 && user.getPassword() != null && !user.getPassword().isEmpty()) {
				final String salt = newSalt();
				count = daoHandler.updateQuery("UPDATE ADDON_CORE.USERS SET PASSWORD_HASH = ?, PASSWORD_SALT = ? "
						+ "WHERE USER_NAME = ?", hash(salt, user.getPassword()), salt, user.getUserName());
			}
			return count > 0;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Benutzer nicht geändert", e);
			return false;
		}
	}

	/**
	 * Löscht einen Benutzer samt seiner Praxiszuordnungen.
	 *
	 * @param userName Anmeldename
	 * @return true, wenn der Benutzer gelöscht wurde
	 */
	public boolean SystemDal_deleteUser(final String userName) {
		try {
			daoHandler.updateQuery("DELETE FROM ADDON_CORE.USER_PRACTICE WHERE USER_NAME = ?", userName);
			return daoHandler.updateQuery("DELETE FROM ADDON_CORE.USERS WHERE USER_NAME = ?", userName) > 0;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Benutzer nicht gelöscht", e);
			return false;
		}
	}

	/**
	 * @param userName Anmeldename
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn der Benutzer der Praxis zugeordnet wurde
	 */
	public boolean SystemDal_addUserToPractice(final String userName, final String bsnr) {
		try {
			return daoHandler.updateQuery("INSERT INTO ADDON_CORE.USER_PRACTICE (USER_NAME, BSNR) VALUES (?, ?)",
					userName, bsnr) > 0;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Benutzer nicht der Praxis zugeordnet", e);
			return false;
		}
	}

	/**
	 * @param userName Anmeldename
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn eine Zuordnung gelöscht wurde
	 */
	public boolean SystemDal_removeUserFromPractice(final String userName, final String bsnr) {
		try {
			return daoHandler.updateQuery("DELETE FROM ADDON_CORE.USER_PRACTICE WHERE USER_NAME = ? AND BSNR = ?",
					userName, bsnr) > 0;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Zuordnung nicht gelöscht", e);
			return false;
		}
	}

	/**
	 * Prüft die Anmeldung eines Benutzers an einer Praxis.
	 *
	 * @param userName Anmeldename
	 * @param password Kennwort im Klartext
	 * @param bsnr Betriebsstättennummer
	 * @return true, wenn der Benutzer der Praxis zugeordnet ist und das Kennwort stimmt
	 */
	public boolean SystemDal_checkLogin(final String userName, final String password, final String bsnr) {
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT U.PASSWORD_HASH, U.PASSWORD_SALT FROM ADDON_CORE.USERS U "
					+ "JOIN ADDON_CORE.USER_PRACTICE P ON P.USER_NAME = U.USER_NAME WHERE U.USER_NAME = ? AND P.BSNR = ?",
					userName, bsnr);
			return resultSet.next() && matches(resultSet.getString(1), resultSet.getString(2), password);
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Anmeldung nicht prüfbar", e);
			return false;
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
	}

	/**
	 * @return je Zuordnung von Benutzer und Praxis ein Eintrag (ohne Kennwort), nach Name sortiert
	 */
	public DtoUserShow[] SystemDal_getUsersOfAllPractices() {
		final List<DtoUserShow> users = new ArrayList<>();
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT U.USER_NAME, U.FIRSTNAME, U.LASTNAME, P.BSNR, U.CREATED FROM ADDON_CORE.USERS U "
					+ "JOIN ADDON_CORE.USER_PRACTICE P ON P.USER_NAME = U.USER_NAME ORDER BY U.LASTNAME, U.FIRSTNAME, U.USER_NAME");
			while (resultSet.next()) {
				final DtoUserShow user = new DtoUserShow();
				user.setUserName(resultSet.getString(1));
				user.setFirstname(resultSet.getString(2));
				user.setLastname(resultSet.getString(3));
				user.setBsnr(resultSet.getString(4));
				user.setCreated(resultSet.getDate(5));
				users.add(user);
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Benutzer nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return users.toArray(new DtoUserShow[0]);
	}

	/**
	 * @param userName Anmeldename
	 * @return das Profil des Benutzers, "" wenn er keines hat
	 */
	public String SystemDal_getUserProfileName(final String userName) {
		return string("SELECT PROFILE_NAME FROM ADDON_CORE.USERS WHERE USER_NAME = ?", userName);
	}

	/**
	 * @param userName Anmeldename
	 * @param profileName Profil
	 * @return true, wenn gespeichert
	 */
	public boolean SystemDal_setUserProfileName(final String userName, final String profileName) {
		try {
			return daoHandler.updateQuery("UPDATE ADDON_CORE.USERS SET PROFILE_NAME = ? WHERE USER_NAME = ?", profileName,
					userName) > 0;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Profil des Benutzers nicht gespeichert", e);
			return false;
		}
	}

	// ---------------------------------------------------------------- Arbeitsplätze

	/**
	 * @param mac MAC-Adresse des Arbeitsplatzes
	 * @return das Profil des Arbeitsplatzes, "" wenn er keines hat
	 */
	public String SystemDal_getWorkstationProfileName(final String mac) {
		return string("SELECT PROFILE_NAME FROM ADDON_CORE.WORKSTATION WHERE MAC = ?", mac);
	}

	/**
	 * @param mac MAC-Adresse des Arbeitsplatzes
	 * @param profileName Profil
	 * @return true, wenn gespeichert
	 */
	public boolean SystemDal_setWorkstationProfileName(final String mac, final String profileName) {
		return setWorkstationValue(mac, "PROFILE_NAME", profileName);
	}

	/**
	 * @param mac MAC-Adresse des Arbeitsplatzes
	 * @param bdtFile BDT-Datei des Arbeitsplatzes
	 * @return true, wenn gespeichert
	 */
	public boolean SystemDal_setWorkstationBdtFile(final String mac, final String bdtFile) {
		return setWorkstationValue(mac, "BDT_FILE", bdtFile);
	}

	private boolean setWorkstationValue(final String mac, final String column, final String value) {
		try {
			if (daoHandler.updateQuery("UPDATE ADDON_CORE.WORKSTATION SET " + column + " = ? WHERE MAC = ?", value, mac) == 0) {
				daoHandler.updateQuery("INSERT INTO ADDON_CORE.WORKSTATION (MAC, " + column + ") VALUES (?, ?)", mac, value);
			}
			return true;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Arbeitsplatz " + mac + " nicht gespeichert", e);
			return false;
		}
	}

	// ---------------------------------------------------------------- Profile

	/**
	 * @param profileName Name des Profils
	 * @return das Profil, oder null, wenn es keines dieses Namens gibt
	 */
	public DtoUserProfile SystemDal_getProfile(final String profileName) {
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT " + PROFILE_COLUMNS + " FROM ADDON_CORE.USER_PROFILE WHERE PROFILE_NAME = ?",
					profileName);
			if (resultSet.next()) {
				final DtoUserProfile profile = new DtoUserProfile();
				profile.setProfileName(resultSet.getString("PROFILE_NAME"));
				profile.setColors(parseColors(resultSet.getString("COLORS")));
				profile.setUserFont(new Font(resultSet.getString("FONT_NAME"), resultSet.getInt("FONT_STYLE"),
						resultSet.getInt("FONT_SIZE")));
				profile.setIconSize(resultSet.getInt("ICON_SIZE"));
				profile.setLanguage(resultSet.getString("LANGUAGE"));
				profile.setShowCalendar(resultSet.getBoolean("SHOW_CALENDAR"));
				profile.setShowDocumentationsState(resultSet.getBoolean("SHOW_DOCUMENTATIONS_STATE"));
				profile.setShowSendState(resultSet.getBoolean("SHOW_SEND_STATE"));
				profile.setShowKvConnectErrors(resultSet.getBoolean("SHOW_KVCONNECT_ERRORS"));
				profile.setShowKimMessages(resultSet.getBoolean("SHOW_KIM_MESSAGES"));
				profile.setShowPatientsFromRecall(resultSet.getBoolean("SHOW_PATIENTS_FROM_RECALL"));
				return profile;
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Profil " + profileName + " nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return null;
	}

	/**
	 * @param onlySystemProfiles true: nur die Systemprofile
	 * @return die Namen der Profile, Systemprofile zuerst
	 */
	public String[] SystemDal_getProfileNames(final boolean onlySystemProfiles) {
		final List<String> names = new ArrayList<>();
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT PROFILE_NAME FROM ADDON_CORE.USER_PROFILE WHERE SYSTEM_PROFILE = TRUE "
					+ "OR SYSTEM_PROFILE = ? ORDER BY SYSTEM_PROFILE DESC, PROFILE_NAME", onlySystemProfiles);
			while (resultSet.next()) {
				names.add(resultSet.getString(1));
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Profile nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return names.toArray(new String[0]);
	}

	/**
	 * Legt ein Profil an oder überschreibt ein vorhandenes, das kein Systemprofil ist.
	 *
	 * @param profile das Profil
	 * @param create true: neu anlegen
	 * @return true, wenn gespeichert
	 * @throws DalException PROFILE_ALREADY_EXIST, wenn ein neues Profil einen vorhandenen Namen
	 *             trägt oder ein Systemprofil überschrieben werden soll
	 */
	public boolean SystemDal_saveProfile(final DtoUserProfile profile, final boolean create) throws DalException {
		final boolean exists = exists("SELECT 1 FROM ADDON_CORE.USER_PROFILE WHERE PROFILE_NAME = ?", profile.getProfileName());
		final boolean systemProfile = exists("SELECT 1 FROM ADDON_CORE.USER_PROFILE WHERE PROFILE_NAME = ? "
				+ "AND SYSTEM_PROFILE = TRUE", profile.getProfileName());
		if ((create && exists) || systemProfile) {
			throw new DalException(this, DalException.EDalError.PROFILE_ALREADY_EXIST);
		}
		final Font font = profile.getUserFont();
		final Object[] values = {
				formatColors(profile.getColors()), font.getName(), font.getStyle(), font.getSize(), profile.getIconSize(),
				profile.getLanguage(), profile.isShowCalendar(), profile.isShowDocumentationsState(),
				profile.isShowSendState(), profile.isShowKvConnectErrors(), profile.isShowKimMessages(),
				profile.isShowPatientsFromRecall(), profile.getProfileName()
		};
		try {
			if (exists) {
				return daoHandler.updateQuery("UPDATE ADDON_CORE.USER_PROFILE SET COLORS = ?, FONT_NAME = ?, FONT_STYLE = ?, "
						+ "FONT_SIZE = ?, ICON_SIZE = ?, LANGUAGE = ?, SHOW_CALENDAR = ?, SHOW_DOCUMENTATIONS_STATE = ?, "
						+ "SHOW_SEND_STATE = ?, SHOW_KVCONNECT_ERRORS = ?, SHOW_KIM_MESSAGES = ?, "
						+ "SHOW_PATIENTS_FROM_RECALL = ? WHERE PROFILE_NAME = ?", values) > 0;
			}
			return daoHandler.updateQuery("INSERT INTO ADDON_CORE.USER_PROFILE (COLORS, FONT_NAME, FONT_STYLE, FONT_SIZE, "
					+ "ICON_SIZE, LANGUAGE, SHOW_CALENDAR, SHOW_DOCUMENTATIONS_STATE, SHOW_SEND_STATE, SHOW_KVCONNECT_ERRORS, "
					+ "SHOW_KIM_MESSAGES, SHOW_PATIENTS_FROM_RECALL, PROFILE_NAME) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
					values) > 0;
		} catch (final DaoException e) {
			throw new DalException(this, DalException.EDalError.DATABASE, e);
		}
	}

	/**
	 * @param profileName Name eines Profils, das kein Systemprofil ist
	 * @return true, wenn das Profil gelöscht wurde
	 */
	public boolean SystemDal_deleteProfile(final String profileName) {
		try {
			return daoHandler.updateQuery("DELETE FROM ADDON_CORE.USER_PROFILE WHERE PROFILE_NAME = ? AND SYSTEM_PROFILE = FALSE",
					profileName) > 0;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Profil nicht gelöscht", e);
			return false;
		}
	}

	// ---------------------------------------------------------------- Kopfdaten

	/**
	 * @param type Art der Kopfdaten (EHeaderData)
	 * @return die Kopfdaten; leer mit dieser Art, wenn keine gespeichert sind
	 */
	public DtoHeadData SystemDal_getHeadData(final String type) {
		final DtoHeadData headData = new DtoHeadData(type);
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT " + HEAD_DATA_COLUMNS + " FROM ADDON_CORE.HEAD_DATA WHERE TYPE = ?", type);
			if (resultSet.next()) {
				headData.setProduct(text(resultSet, 1));
				headData.setVersion(text(resultSet, 2));
				headData.setCompany(text(resultSet, 3));
				headData.setStreet(text(resultSet, 4));
				headData.setStreetNumber(text(resultSet, 5));
				headData.setZipcode(text(resultSet, 6));
				headData.setResidence(text(resultSet, 7));
				headData.setPhone(text(resultSet, 8));
				headData.setFax(text(resultSet, 9));
				headData.setEmail(text(resultSet, 10));
				headData.setContactTitle(text(resultSet, 11));
				headData.setContactFirstName(text(resultSet, 12));
				headData.setContactLastName(text(resultSet, 13));
				headData.setContactAdditionalName(text(resultSet, 14));
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Kopfdaten " + type + " nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return headData;
	}

	/**
	 * Speichert Kopfdaten unter ihrer Art; vorhandene werden überschrieben.
	 *
	 * @param headData die Kopfdaten
	 * @return true, wenn gespeichert
	 */
	public boolean SystemDal_saveHeadData(final DtoHeadData headData) {
		final Object[] values = {
				headData.getProduct(), headData.getVersion(), headData.getCompany(), headData.getStreet(),
				headData.getStreetNumber(), headData.getZipcode(), headData.getResidence(), headData.getPhone(),
				headData.getFax(), headData.getEmail(), headData.getContactTitle(), headData.getContactFirstName(),
				headData.getContactLastName(), headData.getContactAdditionalName(), headData.getType()
		};
		try {
			if (daoHandler.updateQuery("UPDATE ADDON_CORE.HEAD_DATA SET PRODUCT = ?, VERSION = ?, COMPANY = ?, STREET = ?, "
					+ "STREET_NUMBER = ?, ZIPCODE = ?, RESIDENCE = ?, PHONE = ?, FAX = ?, EMAIL = ?, CONTACT_TITLE = ?, "
					+ "CONTACT_FIRSTNAME = ?, CONTACT_LASTNAME = ?, CONTACT_ADDITIONALNAME = ? WHERE TYPE = ?", values) == 0) {
				daoHandler.updateQuery("INSERT INTO ADDON_CORE.HEAD_DATA (" + HEAD_DATA_COLUMNS + ", TYPE) "
						+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
			}
			return true;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Kopfdaten nicht gespeichert", e);
			return false;
		}
	}

	/**
	 * @param type Art der Kopfdaten
	 * @return true, wenn Kopfdaten gelöscht wurden
	 */
	public boolean SystemDal_deleteHeadData(final String type) {
		try {
			return daoHandler.updateQuery("DELETE FROM ADDON_CORE.HEAD_DATA WHERE TYPE = ?", type) > 0;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Kopfdaten nicht gelöscht", e);
			return false;
		}
	}

	// ---------------------------------------------------------------- Freischaltungen

	/**
	 * @param bsnr Betriebsstättennummer
	 * @return die Freischaltungen der Praxis
	 */
	public ArrayList<DtoActivationCode> SystemDal_getActivations(final String bsnr) {
		final ArrayList<DtoActivationCode> activations = new ArrayList<>();
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT ACTIVATION_NAME, CODE, BSNR FROM ADDON_CORE.ACTIVATION WHERE BSNR = ?", bsnr);
			while (resultSet.next()) {
				final DtoActivationCode activation = new DtoActivationCode();
				activation.setActivationName(resultSet.getString(1));
				activation.setCode(resultSet.getString(2));
				activation.setBsnr(resultSet.getString(3));
				activations.add(activation);
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Freischaltungen nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return activations;
	}

	/**
	 * @param activation die Freischaltung; eine vorhandene gleichen Namens der Praxis wird ersetzt
	 * @return true, wenn gespeichert
	 */
	public boolean SystemDal_saveActivation(final DtoActivationCode activation) {
		try {
			daoHandler.updateQuery("DELETE FROM ADDON_CORE.ACTIVATION WHERE ACTIVATION_NAME = ? AND BSNR = ?",
					activation.getActivationName(), activation.getBsnr());
			return daoHandler.updateQuery("INSERT INTO ADDON_CORE.ACTIVATION (ACTIVATION_NAME, CODE, BSNR) VALUES (?, ?, ?)",
					activation.getActivationName(), activation.getCode(), activation.getBsnr()) > 0;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Freischaltung nicht gespeichert", e);
			return false;
		}
	}

	// ---------------------------------------------------------------- Modulversionen

	/**
	 * @return die Versionen der KBV-Prüfmodule, Index = Modulnummer - 1 (EDmpModule)
	 */
	public DtoKbvModulVersion.ModulVersion[] SystemDal_getKbvModuleVersions() {
		final List<DtoKbvModulVersion.ModulVersion> versions = new ArrayList<>();
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT MODULE_NUMBER, VERSION_XPM, VERSION_XML, KBV_CHECK_NUMBER "
					+ "FROM ADDON_CORE.KBV_MODULE_VERSION ORDER BY MODULE_NUMBER");
			while (resultSet.next()) {
				while (versions.size() < resultSet.getInt(1) - 1) {
					versions.add(new DtoKbvModulVersion.ModulVersion());
				}
				final DtoKbvModulVersion.ModulVersion version = new DtoKbvModulVersion.ModulVersion();
				version.setVersionXpm(text(resultSet, 2));
				version.setVersionXml(text(resultSet, 3));
				version.setKbvCheckNumber(text(resultSet, 4));
				versions.add(version);
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Modulversionen nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return versions.toArray(new DtoKbvModulVersion.ModulVersion[0]);
	}

	// ---------------------------------------------------------------- Dokumentationen

	/**
	 * Macht die versendeten Dokumentationen vergangener Quartale unveränderbar
	 * (EInvisible.VISIBLE_NOT_EDITABLE).
	 *
	 * @param year Jahr des aktuellen Quartals
	 * @param quarter Nummer des aktuellen Quartals
	 * @return true, wenn die Änderung ausgeführt wurde
	 */
	public boolean SystemDal_setOldDocumentationsNotEditable(final int year, final int quarter) {
		try {
			final int count = daoHandler.updateQuery("UPDATE ADDON_CORE.DOCUMENTATION_MODULE SET INVISIBLE = ? "
					+ "WHERE INVISIBLE = ? AND DISPATCHED IS NOT NULL AND (KBV_YEAR < ? OR (KBV_YEAR = ? AND KBV_QUARTER < ?))",
					EInvisible.VISIBLE_NOT_EDITABLE.name(), EInvisible.VISIBLE.name(), year, year, quarter);
			Logger.getInstance().info(this, count + " Dokumentationen vergangener Quartale sind nicht mehr veränderbar");
			return true;
		} catch (final DaoException e) {
			Logger.getInstance().error(this, "Dokumentationen vergangener Quartale nicht geändert", e);
			return false;
		}
	}

	/**
	 * @param aisId Kennung des Patienten im AIS
	 * @return je dokumentiertem Modul des Patienten die Angaben für die BDT-Datei an das AIS, nach
	 *         Dokumentationsnummer und Modul
	 */
	public List<DtoDocumentationBdt> SystemDal_getDocumentationsForAis(final String aisId) {
		final List<DtoDocumentationBdt> documentations = new ArrayList<>();
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT D.DOCUMENT_ID, M.MODULE_NR, M.DOC_TYPE, M.CREATED, M.DISPATCHED "
					+ "FROM ADDON_CORE.DOCUMENTATION D JOIN ADDON_CORE.DOCUMENTATION_MODULE M ON M.DOCUMENT_ID = D.DOCUMENT_ID "
					+ "JOIN ADDON_CORE.PATIENT P ON P.PATIENT_ID = D.PATIENT_ID WHERE P.AIS_ID = ? "
					+ "ORDER BY D.DOCUMENT_ID, M.MODULE_NR", aisId);
			final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
			while (resultSet.next()) {
				final DtoDocumentationBdt documentation = new DtoDocumentationBdt();
				documentation.setPatientIdAis(aisId);
				documentation.setDocumentId(resultSet.getString(1));
				final EDmpModule module = EDmpModule.getEnumBasedOnModulNr(resultSet.getInt(2));
				documentation.setModule(module == null ? resultSet.getString(2) : module.name());
				documentation.setDocumentationType(text(resultSet, 3));
				documentation.setCreated(resultSet.getDate(4) == null ? "" : format.format(resultSet.getDate(4)));
				documentation.setDispatchDate(resultSet.getDate(5) == null ? "" : format.format(resultSet.getDate(5)));
				documentations.add(documentation);
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Dokumentationen des Patienten nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return documentations;
	}

	// ---------------------------------------------------------------- Hilfen

	private boolean exists(final String sql, final Object... params) {
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery(sql, params);
			return resultSet.next();
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Abfrage fehlgeschlagen", e);
			return false;
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
	}

	private String string(final String sql, final Object... params) {
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery(sql, params);
			if (resultSet.next()) {
				return text(resultSet, 1);
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Abfrage fehlgeschlagen", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return "";
	}

	private static String text(final ResultSet resultSet, final int column) throws SQLException {
		final String value = resultSet.getString(column);
		return value == null ? "" : value;
	}

	private static Color[] parseColors(final String colors) {
		final String[] parts = colors.split(";");
		final Color[] result = new Color[parts.length];
		for (int i = 0; i < parts.length; i++) {
			final String[] rgb = parts[i].split(",");
			result[i] = new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()),
					Integer.parseInt(rgb[2].trim()));
		}
		return result;
	}

	private static String formatColors(final Color[] colors) {
		final StringBuilder text = new StringBuilder();
		for (final Color color : colors) {
			text.append(text.length() == 0 ? "" : ";").append(color.getRed()).append(',').append(color.getGreen())
					.append(',').append(color.getBlue());
		}
		return text.toString();
	}

	private static String newSalt() {
		final byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return Hex.encodeHexString(salt);
	}

	private static String hash(final String salt, final String password) {
		try {
			final PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 600000, 256);
			return PBKDF2 + Hex.encodeHexString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
		} catch (final GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean matches(final String stored, final String salt, final String password) {
		if (stored.startsWith(PBKDF2)) {
			return stored.equals(hash(salt, password));
		}
		return stored.equals(DigestUtils.sha256Hex((salt + password).getBytes(StandardCharsets.UTF_8)));
	}
}
