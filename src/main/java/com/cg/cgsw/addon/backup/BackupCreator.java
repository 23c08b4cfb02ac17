package com.cg.cgsw.addon.backup;

import com.cg.cgsw.addon.dao.DaoConnectionPool;
import com.cg.cgsw.addon.dao.DaoException;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * Sichert die Datenbank: beim Start schreibt Derby eine Kopie der laufenden Datenbank in das
 * Zwischenverzeichnis, der eigene Thread legt die Kopie als ZIP-Datei im Sicherungsverzeichnis ab und
 * löscht das Zwischenverzeichnis. Ist die Datenbank nicht verbunden, wird ihr Verzeichnis kopiert.
 */
public class BackupCreator extends Thread {

	/**
	 * Anlass der Sicherung; er steht im Namen der ZIP-Datei.
	 */
	public enum EBackupType {
		/** Sicherung vor einem Datenbankupdate. */
		UPDATE
	}

	private final File tmpDirectory;
	private final File databaseDirectory;
	private final File backupDirectory;
	private final EBackupType backupType;

	/**
	 * @param tmpDirectory Zwischenverzeichnis, darf noch nicht bestehen
	 * @param databaseDirectory Verzeichnis der Datenbank
	 * @param backupDirectory Verzeichnis, in das die ZIP-Datei geschrieben wird
	 * @param backupType Anlass der Sicherung
	 */
	public BackupCreator(final String tmpDirectory, final String databaseDirectory, final String backupDirectory,
			final EBackupType backupType) {
		super("Backup " + backupType);
		this.tmpDirectory = new File(tmpDirectory);
		this.databaseDirectory = new File(databaseDirectory);
		this.backupDirectory = new File(backupDirectory);
		this.backupType = backupType;
	}

	/**
	 * Kopiert die Datenbank in das Zwischenverzeichnis und startet den Thread, der sie packt.
	 *
	 * @throws BackupException wenn die Datenbank fehlt, das Sicherungsverzeichnis nicht beschreibbar
	 *             ist, noch eine Sicherung läuft oder die Kopie scheitert
	 */
	@Override
	public synchronized void start() {
		if (!databaseDirectory.isDirectory()) {
			throw new BackupException("Das Datenbankverzeichnis " + databaseDirectory + " existiert nicht");
		}
		if (!backupDirectory.isDirectory() || !backupDirectory.canWrite()) {
			throw new BackupException("Das Sicherungsverzeichnis " + backupDirectory + " ist nicht beschreibbar");
		}
		if (tmpDirectory.exists()) {
			throw new BackupException("Das Zwischenverzeichnis " + tmpDirectory + " besteht bereits, läuft noch eine Sicherung");
		}
		try {
			copyDatabase();
		} catch (final IOException | SQLException | DaoException e) {
			Logger.getInstance().error(this, "Kopie der Datenbank fehlgeschlagen", e);
			FileUtils.deleteQuietly(tmpDirectory);
			throw new BackupException("Die Datenbank konnte nicht kopiert werden: " + e.getMessage());
		}
		super.start();
	}

	@Override
	public void run() {
		final String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		final File zipFile = new File(backupDirectory, "Backup_" + backupType + "_" + stamp + ".zip");
		try {
			zip(tmpDirectory.toPath(), zipFile);
			Logger.getInstance().info(this, "Datenbank gesichert in " + zipFile);
		} catch (final IOException e) {
			Logger.getInstance().error(this, "Sicherung der Datenbank fehlgeschlagen", e);
			FileUtils.deleteQuietly(zipFile);
		} finally {
			FileUtils.deleteQuietly(tmpDirectory);
		}
	}

	private void copyDatabase() throws IOException, SQLException, DaoException {
		final DaoConnectionPool pool = DaoConnectionPool.getInstance();
		if (pool.isConnected() && new File(pool.getPath()).getCanonicalFile().equals(databaseDirectory.getCanonicalFile())) {
			try (CallableStatement backup = pool.getConnection().prepareCall("CALL SYSCS_UTIL.SYSCS_BACKUP_DATABASE(?)")) {
				backup.setString(1, tmpDirectory.getAbsolutePath());
				backup.execute();
			}
		} else {
			FileUtils.copyDirectory(databaseDirectory, new File(tmpDirectory, databaseDirectory.getName()));
		}
	}

	private static void zip(final Path source, final File zipFile) throws IOException {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile));
				Stream<Path> files = Files.walk(source)) {
			for (final Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				zip.putNextEntry(new ZipEntry(source.relativize(file).toString().replace(File.separatorChar, '/')));
				Files.copy(file, zip);
				zip.closeEntry();
			}
		}
	}
}
