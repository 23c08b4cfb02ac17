package com.cg.cgsw.utilities.api;

/**
 * Liest die Texte einer Property-Datei.
 */
public interface IResourceReader {

	/**
	 * Liefert den Text zu einem Schlüssel.
	 *
	 * @param key der Schlüssel
	 * @return der Text, oder ein leerer Text, wenn die Datei den Schlüssel nicht enthält
	 */
	String getValue(String key);
}
