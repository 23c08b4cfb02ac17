package com.cg.cgsw.communication.praxisTimer;

import com.cg.cgsw.dmp.objectcollection.dto.DtoTimerTreatmentModul;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Zugang zum Terminplaner (PraxisTimer): Version, Leistungen und Aktivierung des Programms.
 */
public class PraxisTimerWrapper {

	/** Erste Version des Terminplaners, die DMP-Termine unterstützt. */
	private static final String MIN_DMP_VERSION = "3.0";

	/**
	 * @return die Version des installierten Terminplaners, null ohne Installation
	 */
	public static String getPTVersion() {
		final PraxisTimerProgram program = PraxisTimerProgram.find();
		return program == null ? null : program.getVersion();
	}

	/**
	 * @return true, wenn ein Terminplaner installiert ist
	 */
	public boolean isAvailable() {
		return PraxisTimerProgram.find() != null;
	}

	/**
	 * @return true, wenn der installierte Terminplaner DMP-Termine unterstützt
	 */
	public boolean supportsDMP() {
		final String version = getPTVersion();
		return version != null && compareVersions(version, MIN_DMP_VERSION) >= 0;
	}

	/**
	 * @return die Leistungen des Terminplaners, nach Namen sortiert; leer ohne Installation
	 */
	public List<DtoTimerTreatmentModul> getTreatmentsAsString() {
		final List<DtoTimerTreatmentModul> treatments = new ArrayList<DtoTimerTreatmentModul>();
		final PraxisTimerProgram program = PraxisTimerProgram.find();
		if (program != null) {
			for (final String name : program.getTreatments()) {
				final DtoTimerTreatmentModul treatment = new DtoTimerTreatmentModul();
				treatment.setTreatmentName(name);
				treatments.add(treatment);
			}
			Collections.sort(treatments);
		}
		return treatments;
	}

	/**
	 * Holt den Terminplaner in den Vordergrund, damit der Anwender einen Termin vergeben kann.
	 */
	public void aktiviereTimer() {
		final PraxisTimerProgram program = PraxisTimerProgram.find();
		if (program == null) {
			Logger.getInstance().info(this, "Kein Terminplaner installiert");
			return;
		}
		try {
			program.activate();
		} catch (final IOException e) {
			Logger.getInstance().error(this, "Der Terminplaner konnte nicht aktiviert werden", e);
		}
	}

	/**
	 * Vergleicht zwei Versionen Teil für Teil ("3.10" ist größer als "3.9"); nicht numerische Teile
	 * zählen als 0.
	 */
	private static int compareVersions(final String version, final String other) {
		final String[] parts = version.trim().split("\\.");
		final String[] otherParts = other.trim().split("\\.");
		for (int i = 0; i < Math.max(parts.length, otherParts.length); i++) {
			final int difference = Integer.compare(number(parts, i), number(otherParts, i));
			if (difference != 0) {
				return difference;
			}
		}
		return 0;
	}

	private static int number(final String[] parts, final int index) {
		if (index >= parts.length) {
			return 0;
		}
		try {
			return Integer.parseInt(parts[index].replaceAll("\\D.*", ""));
		} catch (final NumberFormatException e) {
			return 0;
		}
	}
}
