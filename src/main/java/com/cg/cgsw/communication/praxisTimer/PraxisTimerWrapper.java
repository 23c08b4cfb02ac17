package com.cg.cgsw.communication.praxisTimer;

import com.cg.cgsw.dmp.objectcollection.dto.DtoAppointment;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTimerTreatmentModul;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.IOException;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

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
	 * @param from               Beginn, einschließlich
	 * @param to                 Ende, einschließlich
	 * @param modulesByTreatment die DMP-Module je Leistung des Terminplaners
	 * @return die Termine des Terminplaners im Zeitraum, deren Leistung einem Modul zugeordnet ist, einmal je Modul,
	 *         nach Datum und Beginn; leer ohne Installation
	 */
	public List<DtoAppointment> getDmpAppointments(final Date from, final Date to,
			final Map<String, List<EDmpModule>> modulesByTreatment) {
		final List<DtoAppointment> appointments = new ArrayList<DtoAppointment>();
		final PraxisTimerProgram program = PraxisTimerProgram.find();
		if (program == null) {
			return appointments;
		}
		try {
			for (final PraxisTimerProgram.Appointment appointment : program.getAppointments(
					from.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), to.toInstant().atZone(ZoneId.systemDefault()).toLocalDate())) {
				for (final EDmpModule module : modulesByTreatment.getOrDefault(appointment.treatment, Collections.<EDmpModule>emptyList())) {
					appointments.add(DtoAppointment.builder().timerIdPatient(appointment.patientNumber).firstName(appointment.firstName)
							.lastName(appointment.lastName).datum(LocalDate.parse(appointment.date.toString()))
							.startTime(LocalTime.parse(appointment.start.toString())).endTime(LocalTime.parse(appointment.end.toString()))
							.leistung(appointment.treatment).notiz(appointment.note).behandler(appointment.practitioner).dmpModule(module).build());
				}
			}
		} catch (final IOException e) {
			Logger.getInstance().error(this, "Die Termine des Terminplaners konnten nicht gelesen werden", e);
		}
		appointments.sort(Comparator.comparing(DtoAppointment::getDatum).thenComparing(DtoAppointment::getStartTime));
		return appointments;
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
