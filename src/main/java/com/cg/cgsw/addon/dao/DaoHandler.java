package com.cg.cgsw.addon.dao;

import com.cg.cgsw.utilities.logger.Logger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * Führt SQL-Anweisungen auf der Datenbank aus. Werte werden als Parameter ({@code ?}) übergeben.
 * Nicht qualifizierte Tabellennamen beziehen sich auf das Schema, das der Konstruktor nennt.
 */
public class DaoHandler {

	private final String schema;

	/**
	 * @param schema das Schema der Anweisungen, z.B. "ADDON_CORE"
	 */
	public DaoHandler(final String schema) {
		this.schema = schema;
	}

	/**
	 * Führt eine Abfrage aus. Der Aufrufer schließt das Ergebnis mit {@link #closeDaoSession(ResultSet)}.
	 *
	 * @param sql die Abfrage
	 * @param params die Werte der Parameter in ihrer Reihenfolge
	 * @return das Ergebnis
	 * @throws DaoException wenn die Abfrage scheitert
	 */
	public ResultSet getQuery(final String sql, final Object... params) throws DaoException {
		PreparedStatement statement = null;
		try {
			statement = prepare(sql, params);
			return statement.executeQuery();
		} catch (final SQLException e) {
			close(statement);
			throw new DaoException("Abfrage fehlgeschlagen: " + sql, e);
		}
	}

	/**
	 * Führt eine ändernde Anweisung aus (INSERT, UPDATE, DELETE, CREATE ...).
	 *
	 * @param sql die Anweisung
	 * @param params die Werte der Parameter in ihrer Reihenfolge
	 * @return die Anzahl der geänderten Zeilen
	 * @throws DaoException wenn die Anweisung scheitert
	 */
	public int updateQuery(final String sql, final Object... params) throws DaoException {
		PreparedStatement statement = null;
		try {
			statement = prepare(sql, params);
			return statement.executeUpdate();
		} catch (final SQLException e) {
			throw new DaoException("Anweisung fehlgeschlagen: " + sql, e);
		} finally {
			close(statement);
		}
	}

	/**
	 * Schließt ein Ergebnis von {@link #getQuery(String, Object...)} samt seiner Anweisung.
	 *
	 * @param resultSet das Ergebnis, darf null sein
	 */
	public void closeDaoSession(final ResultSet resultSet) {
		if (resultSet == null) {
			return;
		}
		try {
			final Statement statement = resultSet.getStatement();
			resultSet.close();
			close(statement);
		} catch (final SQLException e) {
			Logger.getInstance().debug(this, e);
		}
	}

	private PreparedStatement prepare(final String sql, final Object... params) throws DaoException, SQLException {
		final Connection connection = DaoConnectionPool.getInstance().getConnection();
		if (schema != null && !schema.isEmpty() && !schema.equalsIgnoreCase(connection.getSchema())) {
			connection.setSchema(schema);
		}
		final PreparedStatement statement = connection.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				final Object param = params[i];
				if (param == null) {
					statement.setNull(i + 1, statement.getParameterMetaData().getParameterType(i + 1));
				} else if (param instanceof java.util.Date && !(param instanceof java.sql.Date)
						&& !(param instanceof Timestamp)) {
					statement.setTimestamp(i + 1, new Timestamp(((java.util.Date) param).getTime()));
				} else {
					statement.setObject(i + 1, param);
				}
			}
		} catch (final SQLException e) {
			close(statement);
			throw e;
		}
		return statement;
	}

	private void close(final Statement statement) {
		if (statement != null) {
			try {
				statement.close();
			} catch (final SQLException e) {
				Logger.getInstance().debug(this, e);
			}
		}
	}
}
