package com.cg.cgsw.communication.sentry;

/**
 * Die Sentry-Projekte, an die Telemetrie gehen kann.
 * <p>
 * Die Adresse (DSN) eines Projekts nennt die System-Property {@code sentry.dsn.<Name>}, z.B.
 * {@code -Dsentry.dsn.GHG=https://...}; ohne sie sendet Sentry nichts.
 */
public enum SentryDSN {

	AISIX(1, "AISIX"),
	GHG(2, "GHG"),
	DMP_PLAYGROUND_GHG(3, "DMP Playground GHG");

	private final int id;
	private final String shortName;

	SentryDSN(final int id, final String shortName) {
		this.id = id;
		this.shortName = shortName;
	}

	public String getShortName() {
		return shortName;
	}

	/**
	 * @return die Adresse des Projekts, leer wenn keine gesetzt ist
	 */
	public String getDsn() {
		return System.getProperty("sentry.dsn." + name(), "");
	}

	/**
	 * @return die Id des Projekts mit diesem Kurznamen, -1 wenn es keines gibt
	 */
	public static int getIdByShortName(final String shortName) {
		for (final SentryDSN dsn : values()) {
			if (dsn.shortName.equals(shortName)) {
				return dsn.id;
			}
		}
		return -1;
	}

	/**
	 * @return das Projekt mit dieser Id, null wenn es keines gibt
	 */
	public static SentryDSN getById(final int id) {
		for (final SentryDSN dsn : values()) {
			if (dsn.id == id) {
				return dsn;
			}
		}
		return null;
	}
}
