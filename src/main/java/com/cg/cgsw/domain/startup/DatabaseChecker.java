package com.cg.cgsw.domain.startup;

import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;

/**
 * Prüft die Datenbank vor dem Verbinden.
 */
public class DatabaseChecker {

	/**
	 * @return true, wenn das Datenbankverzeichnis ({@link EPathManager#PATH_DATABASE}) besteht
	 */
	public boolean doesDatabaseDirectoryExist() {
		return new File(EPathManager.PATH_DATABASE.getPath()).isDirectory();
	}
}
