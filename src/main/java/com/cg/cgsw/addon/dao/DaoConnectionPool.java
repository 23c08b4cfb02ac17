package com.cg.cgsw.addon.dao;

import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Hält die Verbindung zur eingebetteten Derby-Datenbank.
 * <p>
 * Die Datenbank liegt im Verzeichnis {@link EPathManager#PATH_DATABASE}, sofern die Startdatei
 * ({@link EPathManager#PATH_DMP_START_PROPERTY}) keinen anderen {@code databasePath} nennt. Server
 * und Port stammen ebenfalls aus der Startdatei; ohne Startdatei ist die Datenbank lokal (kein
 * Server, Port 0). Fehlt die Datenbank, legt Derby sie beim Verbinden leer an
 * ({@link #isCreated()}).
 */
public final class DaoConnectionPool {

	private static final String DERBY_URL = "jdbc:derby:";

	/** Verzeichnis der Derby-Protokolldatei derby.log; ohne Vorgabe das Datenverzeichnis. */
	private static final String DERBY_HOME = "derby.system.home";

	private static DaoConnectionPool instance;

	private final String path;
	private final String server;
	private final int port;
	private final boolean created;
	/** Jeder Thread hat seine eigene Verbindung, damit eine Abfrage nicht die Ergebnisse einer anderen schließt. */
	private final ThreadLocal<Connection> connection = new ThreadLocal<>();
	/** Alle von dieser Instanz geöffneten Verbindungen, damit {@link #init()} sie schließen kann. */
	private final Set<Connection> connections = Collections.synchronizedSet(new HashSet<>());

	private DaoConnectionPool(final Properties startProperty, final boolean init) throws DaoException {
		final String databasePath = startProperty.getProperty("databasePath", "").trim();
		this.path = databasePath.isEmpty() ? EPathManager.PATH_DATABASE.getPath() : databasePath;
		final String[] content = new File(path).list();
		if (init && content != null && content.length == 0) {
			// Derby legt keine Datenbank in einem bestehenden Verzeichnis an.
			new File(path).delete();
		}
		this.server = startProperty.getProperty("server", "").trim();
		this.port = parsePort(startProperty.getProperty("port", ""));
		this.created = !new File(path, "service.properties").exists();
		this.connection.set(connect());
		if (created) {
			Logger.getInstance().info(this, "Neue Datenbank angelegt: " + path);
		}
	}

	/**
	 * Liefert die Verbindung; beim ersten Aufruf wird die Startdatei gelesen und verbunden.
	 *
	 * @return die einzige Instanz
	 * @throws DaoException wenn die Startdatei nicht lesbar ist oder die Verbindung scheitert
	 */
	public static synchronized DaoConnectionPool getInstance() throws DaoException {
		if (instance == null) {
			instance = new DaoConnectionPool(readStartProperty(), false);
		}
		return instance;
	}

	/**
	 * Schließt eine offene Verbindung, liest die Startdatei neu und verbindet neu. Ein leeres
	 * Datenbankverzeichnis wird dabei entfernt, damit Derby die Datenbank anlegen kann.
	 *
	 * @return die neue Instanz
	 * @throws DaoException wenn die Startdatei nicht lesbar ist oder die Verbindung scheitert
	 */
	public static synchronized DaoConnectionPool init() throws DaoException {
		if (instance != null) {
			synchronized (instance.connections) {
				for (final Connection open : instance.connections) {
					try {
						open.close();
					} catch (final SQLException e) {
						Logger.getInstance().debug(DaoConnectionPool.class, e);
					}
				}
				instance.connections.clear();
			}
			instance = null;
		}
		instance = new DaoConnectionPool(readStartProperty(), true);
		return instance;
	}

	/**
	 * @return die offene Verbindung des aufrufenden Threads; eine fehlende oder geschlossene wird neu aufgebaut
	 * @throws DaoException wenn keine Verbindung möglich ist
	 */
	public Connection getConnection() throws DaoException {
		try {
			if (connection.get() == null || connection.get().isClosed()) {
				connections.remove(connection.get());
				connection.set(connect());
			}
		} catch (final SQLException e) {
			throw new DaoException("Verbindung zur Datenbank nicht prüfbar", e);
		}
		return connection.get();
	}

	/**
	 * @return true, wenn die Verbindung offen ist und antwortet
	 */
	public boolean isConnected() {
		try {
			return getConnection().isValid(5);
		} catch (final DaoException | SQLException e) {
			Logger.getInstance().debug(this, e);
			return false;
		}
	}

	/**
	 * @return true, wenn die Datenbank bei diesem Verbindungsaufbau neu angelegt wurde
	 */
	public boolean isCreated() {
		return created;
	}

	/**
	 * @return das Verzeichnis der Datenbank
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @return der Server aus der Startdatei, leer bei lokaler Datenbank
	 */
	public String getServer() {
		return server;
	}

	/**
	 * @return der Port aus der Startdatei, 0 bei lokaler Datenbank
	 */
	public int getPort() {
		return port;
	}

	private Connection connect() throws DaoException {
		if (System.getProperty(DERBY_HOME) == null) {
			System.setProperty(DERBY_HOME, EPathManager.PATH_DMP_ASSIST_DIRECTORY.getPath());
		}
		try {
			final Connection newConnection = DriverManager.getConnection(DERBY_URL + path + ";create=true");
			newConnection.setAutoCommit(true);
			connections.add(newConnection);
			return newConnection;
		} catch (final SQLException e) {
			throw new DaoException("Keine Verbindung zur Datenbank " + path, e);
		}
	}

	private static Properties readStartProperty() throws DaoException {
		final Properties properties = new Properties();
		final File file = new File(EPathManager.PATH_DMP_START_PROPERTY.getPath());
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.loadFromXML(in);
			} catch (final IOException e) {
				throw new DaoException("Startdatei nicht lesbar " + file.getPath(), e);
			}
		}
		return properties;
	}

	private static int parsePort(final String port) {
		try {
			return port.trim().isEmpty() ? 0 : Integer.parseInt(port.trim());
		} catch (final NumberFormatException e) {
			return 0;
		}
	}
}
