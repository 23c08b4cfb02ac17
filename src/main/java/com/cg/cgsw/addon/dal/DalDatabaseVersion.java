package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoConnectionPool;
import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Versionsstand der Datenbank und die Skripte, die ihn herstellen.
 * <p>
 * Eine neue Datenbank erhält die Schemadateien {@link #SCHEMA_FILES} und die Version
 * {@link #DATABASE_VERSION}. Eine ältere wird mit den Skripten {@code schema/update/<Version>.sql}
 * Version für Version angehoben; eine Version ohne Skript ändert nur die Nummer.
 */
public class DalDatabaseVersion {

	/** Die Version der Datenbank, die dieses Programm erwartet. */
	public static final int DATABASE_VERSION = 1;

	/** Die Schemadateien der Bereiche in der Reihenfolge, in der sie ausgeführt werden. */
	static final String[] SCHEMA_FILES = {
			"system", "practice", "patient", "documentation", "dispatch"
	};

	private static final String SCHEMA_FOLDER = "com/cg/cgsw/addon/dal/schema/";

	private final DaoHandler daoHandler = new DaoHandler(DalSystem.SCHEMA);

	/**
	 * @return die gespeicherte Version, oder -1, wenn die Datenbank keine nennt
	 */
	public int getDatabaseVersion() {
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT MAX(VERSION) FROM ADDON_CORE.DATABASE_VERSION");
			if (resultSet.next()) {
				final int version = resultSet.getInt(1);
				return resultSet.wasNull() ? -1 : version;
			}
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().error(this, "Datenbankversion nicht lesbar", e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
		return -1;
	}

	/**
	 * Legt alle Tabellen einer neuen Datenbank an und setzt die aktuelle Version. Eine fehlende
	 * Schemadatei wird übersprungen. Alles geschieht in einer Transaktion.
	 *
	 * @throws DaoException wenn eine Anweisung scheitert
	 * @throws IOException wenn eine Schemadatei nicht lesbar ist
	 */
	public void createSchema() throws DaoException, IOException {
		final List<String> statements = new ArrayList<>();
		for (final String area : SCHEMA_FILES) {
			statements.addAll(readScript(SCHEMA_FOLDER + area + ".sql"));
		}
		execute(statements, DATABASE_VERSION);
		Logger.getInstance().info(this, "Datenbankschema angelegt, Version " + DATABASE_VERSION);
	}

	/**
	 * Hebt die Datenbank von der gespeicherten auf die aktuelle Version.
	 *
	 * @throws DaoException wenn eine Anweisung scheitert
	 * @throws IOException wenn ein Skript nicht lesbar ist
	 */
	public void updateDatabase() throws DaoException, IOException {
		for (int version = getDatabaseVersion() + 1; version <= DATABASE_VERSION; version++) {
			final List<String> statements = readScript(SCHEMA_FOLDER + "update/" + version + ".sql");
			execute(statements, version);
			Logger.getInstance().info(this, "Datenbank auf Version " + version + " gebracht");
		}
	}

	/**
	 * Speichert für den Arbeitsplatz die BDT-Datei des Austauschs mit dem AIS: das eingestellte
	 * BDT-Verzeichnis.
	 *
	 * @param dalHandler die Verbindung
	 * @param mac MAC-Adresse des Arbeitsplatzes
	 * @return true, wenn gespeichert
	 */
	public boolean updateBdtFile(final DalHandler dalHandler, final String mac) {
		return dalHandler.getDalSystem().SystemDal_setWorkstationBdtFile(mac,
				dalHandler.getDalSystem().SystemDal_getSetting(DalSystem.BDT_IMPORT_PATH));
	}

	/**
	 * Führt die Anweisungen und das Setzen der Version in einer Transaktion aus.
	 */
	private void execute(final List<String> statements, final int version) throws DaoException {
		final Connection connection = DaoConnectionPool.getInstance().getConnection();
		String current = "";
		try (Statement statement = connection.createStatement()) {
			connection.setAutoCommit(false);
			for (final String sql : statements) {
				current = sql;
				statement.execute(sql);
			}
			current = "DATABASE_VERSION";
			statement.execute("DELETE FROM ADDON_CORE.DATABASE_VERSION");
			try (PreparedStatement insert = connection.prepareStatement(
					"INSERT INTO ADDON_CORE.DATABASE_VERSION (VERSION, UPDATED) VALUES (?, CURRENT_TIMESTAMP)")) {
				insert.setInt(1, version);
				insert.executeUpdate();
			}
			connection.commit();
		} catch (final SQLException e) {
			try {
				connection.rollback();
			} catch (final SQLException rollback) {
				Logger.getInstance().error(this, "Rollback fehlgeschlagen", rollback);
			}
			throw new DaoException("Skript fehlgeschlagen bei: " + current, e);
		} finally {
			try {
				connection.setAutoCommit(true);
			} catch (final SQLException e) {
				Logger.getInstance().error(this, "Autocommit nicht gesetzt", e);
			}
		}
	}

	/**
	 * Liest ein Skript aus dem Klassenpfad: Anweisungen enden mit ";" am Zeilenende, Zeilen mit
	 * "--" am Anfang sind Kommentare.
	 *
	 * @param resource Pfad im Klassenpfad
	 * @return die Anweisungen; keine, wenn es die Datei nicht gibt
	 * @throws IOException wenn die Datei nicht lesbar ist
	 */
	private List<String> readScript(final String resource) throws IOException {
		final List<String> statements = new ArrayList<>();
		final InputStream in = getClass().getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			Logger.getInstance().debug(this, "Kein Skript " + resource);
			return statements;
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			final StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				final String trimmed = line.trim();
				if (trimmed.isEmpty() || trimmed.startsWith("--")) {
					continue;
				}
				if (trimmed.endsWith(";")) {
					statement.append(trimmed, 0, trimmed.length() - 1);
					statements.add(statement.toString());
					statement.setLength(0);
				} else {
					statement.append(trimmed).append('\n');
				}
			}
			if (statement.toString().trim().length() > 0) {
				statements.add(statement.toString());
			}
		}
		return statements;
	}
}
