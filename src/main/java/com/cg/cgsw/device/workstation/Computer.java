package com.cg.cgsw.device.workstation;

import lombok.Getter;
import lombok.Setter;

/**
 * Daten eines Rechners: Betriebssystem, Benutzer, Netzwerk und Java-Laufzeit.
 */
@Getter
@Setter
public class Computer {

	/** kleinste zulässige Java-Version */
	private static final float MIN_JAVA_VERSION = 1.6f;

	/** Name des Betriebssystems */
	private String type;
	private String architecture;
	/** Version des Betriebssystems */
	private String version;
	private String userName;
	private String ipAdress;
	private String macAdress;
	/** vollständige Java-Version, z.B. "17.0.9" */
	private String javaVersionLong;
	private String javaIoTmpDir;
	private String classPath;

	/**
	 * Java-Version aus Haupt- und Nebennummer, z.B. 1.8 für "1.8.0_381" und 17.0 für "17.0.9".
	 *
	 * @return die Java-Version als Zahl
	 */
	public float getJavaVersionShort() {
		final String[] parts = javaVersionLong.split("[^0-9]+");
		final String minor = parts.length > 1 ? parts[1] : "0";
		return Float.parseFloat(parts[0] + "." + minor);
	}

	/**
	 * @return true, wenn die Java-Version mindestens 1.6 ist
	 */
	public boolean isCorrectJavaVersion() {
		return getJavaVersionShort() >= MIN_JAVA_VERSION;
	}
}
