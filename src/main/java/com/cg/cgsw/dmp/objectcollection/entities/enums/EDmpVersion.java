package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Programmversion, mit der eine Dokumentation erstellt wurde. Nur V5-Dokumentationen lassen sich
 * bearbeiten und versenden; V4 stammt aus der übernommenen Vorgängerversion.
 */
public enum EDmpVersion {
	V4,
	V5;

	/**
	 * @param version gespeicherte Version, z.B. "V5"
	 * @return die Version, null für einen unbekannten Text
	 */
	public static EDmpVersion getVersion(String version) {
		if (version != null) {
			for (EDmpVersion dmpVersion : values()) {
				if (dmpVersion.name().equalsIgnoreCase(version.trim())) {
					return dmpVersion;
				}
			}
		}
		return null;
	}
}
