// Stand-in for the KBV crypt module (XKM), which is outside code: a plain copy-through that does not encrypt.
package com.cg.cgsw.kbvJarManagement;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * "Verschlüsselt" eine Versanddatei für die Datenannahmestelle, indem sie sie unverändert kopiert.
 */
public class XkmCryptModule {

	/**
	 * @param source die zu verschlüsselnde Datei
	 * @param target die verschlüsselte Datei
	 * @throws IOException wenn die Datei nicht geschrieben werden kann
	 */
	public void encrypt(File source, File target) throws IOException {
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
