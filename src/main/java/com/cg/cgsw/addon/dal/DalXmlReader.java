package com.cg.cgsw.addon.dal;

import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.addon.dao.DaoHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Liest die KBV-XML-Datei eines Dokumentationsmoduls aus der Datenbank.
 */
public class DalXmlReader {

	private static final Pattern ENCODING = Pattern.compile("^<\\?xml[^>]*encoding=[\"']([A-Za-z0-9._-]+)[\"']");

	/**
	 * Schreibt die gespeicherte KBV-XML eines Moduls in eine temporäre Datei.
	 *
	 * @param guid Kennung des Moduls (ID_DOCUMENTATION der Tabelle DOCUMENTATION_MODULE)
	 * @return die Datei; sie wird beim Programmende gelöscht
	 * @throws IOException wenn die Datei nicht geschrieben werden kann
	 * @throws SQLException wenn das Modul keine XML hat oder nicht lesbar ist
	 */
	public File readXmlKbvFile(final String guid) throws IOException, SQLException {
		final DaoHandler daoHandler = new DaoHandler(DalSystem.SCHEMA);
		ResultSet resultSet = null;
		try {
			resultSet = daoHandler.getQuery("SELECT XML_DATA FROM ADDON_CORE.DOCUMENTATION_MODULE WHERE ID_DOCUMENTATION = ?",
					Integer.valueOf(guid.trim()));
			if (!resultSet.next() || resultSet.getString(1) == null) {
				throw new SQLException("Keine KBV-XML zum Modul " + guid);
			}
			final File file = File.createTempFile("kbv_" + guid.trim() + "_", ".xml");
			file.deleteOnExit();
			final String xml = resultSet.getString(1);
			Files.write(file.toPath(), xml.getBytes(getEncoding(xml)));
			return file;
		} catch (final DaoException e) {
			throw new SQLException(e.getMessage(), e.getException());
		} catch (final NumberFormatException e) {
			throw new SQLException("Ungültige Kennung des Moduls: " + guid, e);
		} finally {
			daoHandler.closeDaoSession(resultSet);
		}
	}

	/**
	 * @return die Zeichenkodierung, die die XML-Deklaration nennt, sonst UTF-8
	 */
	private static Charset getEncoding(final String xml) {
		final Matcher matcher = ENCODING.matcher(xml);
		if (matcher.find() && Charset.isSupported(matcher.group(1))) {
			return Charset.forName(matcher.group(1));
		}
		return StandardCharsets.UTF_8;
	}
}
