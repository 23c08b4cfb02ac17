package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dal.DalExceptionRuntime.EDalErrorRuntime;
import com.cg.cgsw.addon.dao.DaoConnectionPool;
import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.utilities.date.Quarter;
import com.cg.cgsw.utilities.date.SystemDate;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Baut die Verbindung zur Datenbank auf und prüft ihren Zustand beim Start.
 * <p>
 * {@code new DalHandler(init)} verbindet (mit {@code init} wird eine offene Verbindung geschlossen,
 * die Startdatei neu gelesen und ein leeres Datenbankverzeichnis für das Anlegen der Datenbank
 * entfernt), legt in einer neuen, leeren Datenbank das Schema an, die mitgelieferten Dokumente im
 * Datenverzeichnis ab und meldet dann über {@link DalExceptionRuntime} in dieser Reihenfolge: keine Version
 * ({@code DATABASE_VERSION_NOT_FOUND}), zu neue Version ({@code DATABASE_VERSION_TOO_NEW}), ältere
 * Version ({@code DATABASE_NEEDS_UPDATE}), noch keine Installationsart gewählt
 * ({@code FIRST_RUN}), neues Quartal seit dem letzten Start ({@code QUARTER_CHANGED}).
 */
public class DalHandler implements IDalHandler {

	/** Die mitgelieferten Dokumente (leere Platzhalter), ihr Pfad im Datenverzeichnis wie unter {@link #DOCUMENT_FOLDER}. */
	private static final String[] DOCUMENTS = { "documents/Gebrauchsanweisung.pdf", "documents/Neuinstallationsanleitung.pdf",
			"documents/Update_Installationsanleitung.pdf", "documents/Updateanschreiben.pdf",
			"documents/Datenschutz_Grundregeln.docx", "questionnaires/Rheuma DAS-28.pdf" };

	private static final String DOCUMENT_FOLDER = "com/cg/cgsw/";

	private final DalSystem dalSystem = new DalSystem();

	/**
	 * Zugang zur Datenbank ohne Prüfung ihres Zustands.
	 */
	public DalHandler() {
	}

	/**
	 * Verbindet und prüft die Datenbank.
	 *
	 * @param init true: die Verbindung wird neu aufgebaut, eine fehlende Datenbank auch in einem
	 *            leeren, schon bestehenden Verzeichnis angelegt
	 * @throws DalExceptionRuntime mit dem Zustand, den der Start behandeln muss
	 */
	public DalHandler(final boolean init) {
		connect(init);
		checkVersion();
		if ("1".equals(dalSystem.SystemDal_getSetting(DalSystem.FIRST_RUN))) {
			throw new DalExceptionRuntime(EDalErrorRuntime.FIRST_RUN, "Erster Start");
		}
		final String quarter = getQuarter(SystemDate.getDateTime());
		final String lastQuarter = dalSystem.SystemDal_getSetting(DalSystem.CURRENT_QUARTER);
		if (!quarter.equals(lastQuarter)) {
			final EDalErrorRuntime error = EDalErrorRuntime.QUARTER_CHANGED;
			error.setAdditionalInformation(lastQuarter + " -> " + quarter);
			throw new DalExceptionRuntime(error, "Quartalswechsel " + lastQuarter + " -> " + quarter);
		}
	}

	/**
	 * @param date ein Datum
	 * @return das Quartal des Datums als "JJJJQ", so wie es als CURRENT_QUARTER gespeichert wird
	 */
	public static String getQuarter(final DateTime date) {
		return date.getYear() + Quarter.getQuarter(date).toString();
	}

	private void connect(final boolean init) {
		final DaoConnectionPool pool;
		try {
			pool = init ? DaoConnectionPool.init() : DaoConnectionPool.getInstance();
		} catch (final DaoException e) {
			final EDalErrorRuntime error;
			if (e.getException() instanceof IOException) {
				error = EDalErrorRuntime.PROPERTY_FILE_NOT_EXIST;
				error.setAdditionalInformation(EPathManager.PATH_DMP_START_PROPERTY.getPath());
			} else {
				error = EDalErrorRuntime.CONNECTION_FAILED;
				error.setAdditionalInformation(e.getMessage());
			}
			throw new DalExceptionRuntime(error, e.getMessage(), e);
		}
		if (pool.isCreated() || !schemaExists()) {
			try {
				new DalDatabaseVersion().createSchema();
				dalSystem.SystemDal_setSetting(DalSystem.CURRENT_QUARTER, getQuarter(SystemDate.getDateTime()));
			} catch (final DaoException | IOException e) {
				final EDalErrorRuntime error = EDalErrorRuntime.CONNECTION_FAILED;
				error.setAdditionalInformation(e.getMessage());
				throw new DalExceptionRuntime(error, "Schema nicht angelegt: " + e.getMessage(), e);
			}
			copyDocuments();
		}
	}

	/**
	 * Legt die mitgelieferten Dokumente im Datenverzeichnis ab, wo sie noch fehlen.
	 */
	private static void copyDocuments() {
		for (final String document : DOCUMENTS) {
			final File file = new File(EPathManager.PATH_DMP_ASSIST_DIRECTORY.getPath(), document);
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				try (InputStream in = DalHandler.class.getClassLoader().getResourceAsStream(DOCUMENT_FOLDER + document)) {
					Files.copy(in, file.toPath());
				} catch (final IOException e) {
					Logger.getInstance().error(DalHandler.class, "Dokument nicht abgelegt: " + file, e);
				}
			}
		}
	}

	private boolean schemaExists() {
		final DaoHandler daoHandler = new DaoHandler("");
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT 1 FROM SYS.SYSSCHEMAS WHERE SCHEMANAME = ?", DalSystem.SCHEMA);
			return resultSet.next();
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Schema nicht prüfbar", e);
			return false;
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
	}

	private void checkVersion() {
		final int version = new DalDatabaseVersion().getDatabaseVersion();
		final EDalErrorRuntime error;
		if (version < 0) {
			error = EDalErrorRuntime.DATABASE_VERSION_NOT_FOUND;
		} else if (version > DalDatabaseVersion.DATABASE_VERSION) {
			error = EDalErrorRuntime.DATABASE_VERSION_TOO_NEW;
		} else if (version < DalDatabaseVersion.DATABASE_VERSION) {
			error = EDalErrorRuntime.DATABASE_NEEDS_UPDATE;
		} else {
			return;
		}
		error.setAdditionalInformation("Datenbank " + version + ", Programm " + DalDatabaseVersion.DATABASE_VERSION);
		throw new DalExceptionRuntime(error, error.getAdditionalInformation());
	}

	/**
	 * @return der Zugang zum Systembereich
	 */
	DalSystem getDalSystem() {
		return dalSystem;
	}

	@Override
	public ArrayList<DtoPracticeShow> PracticeDal_getAllPractices() {
		return new DalPractice().PracticeDal_getAllPractices();
	}
}
