package com.cg.cgsw.dmp.objectcollection.entities.enums;

/**
 * Herkunft einer gespeicherten Lizenz.
 */
public enum ELicenseStatus {
	TAKEN_FROM_DMP4("Aus DMP4 übernommen");

	private final String text;

	private ELicenseStatus(String text) {
		this.text = text;
	}

	/**
	 * @return der Text, der als Lizenzstatus gespeichert wird
	 */
	public String getText() {
		return text;
	}
}
