// Stand-in for the appointment program (a host program): its installation is the folder "praxistimer" in the data folder.
package com.cg.cgsw.communication.praxisTimer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The installed appointment program. praxistimer.properties in its folder holds the "version" and the
 * "treatments" (services that appointments can be booked for, separated by ";"). Its calendar is
 * appointments.csv in that folder, one appointment a line: patient number;last name;first name;date
 * (yyyy-MM-dd);start (HH:mm);end (HH:mm);treatment;note;practitioner. Each activation (the program comes to
 * the front) is written as a line to activations.log in that folder.
 */
public class PraxisTimerProgram {

	private final File folder;
	private final Properties settings;

	private PraxisTimerProgram(File folder, Properties settings) {
		this.folder = folder;
		this.settings = settings;
	}

	/**
	 * @return the installed program, null when none is installed
	 */
	public static PraxisTimerProgram find() {
		File folder = new File(System.getProperty("dmp.home", System.getProperty("user.home") + File.separator + ".dmp"),
				"praxistimer");
		File settingsFile = new File(folder, "praxistimer.properties");
		if (!settingsFile.isFile()) {
			return null;
		}
		Properties settings = new Properties();
		try (Reader reader = Files.newBufferedReader(settingsFile.toPath(), StandardCharsets.UTF_8)) {
			settings.load(reader);
		} catch (IOException e) {
			return null;
		}
		return new PraxisTimerProgram(folder, settings);
	}

	/**
	 * @return the version of the program, e.g. "4.2"
	 */
	public String getVersion() {
		return settings.getProperty("version", "");
	}

	/**
	 * @return the names of the services of the program
	 */
	public List<String> getTreatments() {
		List<String> treatments = new ArrayList<String>();
		for (String treatment : settings.getProperty("treatments", "").split(";")) {
			if (!treatment.trim().isEmpty()) {
				treatments.add(treatment.trim());
			}
		}
		return treatments;
	}

	/**
	 * @return the appointments of the calendar from one day to another, both included
	 */
	public List<Appointment> getAppointments(LocalDate from, LocalDate to) throws IOException {
		List<Appointment> appointments = new ArrayList<Appointment>();
		File calendar = new File(folder, "appointments.csv");
		if (!calendar.isFile()) {
			return appointments;
		}
		for (String line : Files.readAllLines(calendar.toPath(), StandardCharsets.UTF_8)) {
			String[] fields = line.split(";", -1);
			if (fields.length < 9) {
				continue;
			}
			Appointment appointment = new Appointment(Integer.parseInt(fields[0].trim()), fields[1], fields[2],
					LocalDate.parse(fields[3].trim()), LocalTime.parse(fields[4].trim()), LocalTime.parse(fields[5].trim()), fields[6],
					fields[7], fields[8]);
			if (!appointment.date.isBefore(from) && !appointment.date.isAfter(to)) {
				appointments.add(appointment);
			}
		}
		return appointments;
	}

	/**
	 * An appointment of the calendar.
	 */
	public static class Appointment {
		public final int patientNumber;
		public final String lastName;
		public final String firstName;
		public final LocalDate date;
		public final LocalTime start;
		public final LocalTime end;
		public final String treatment;
		public final String note;
		public final String practitioner;

		Appointment(int patientNumber, String lastName, String firstName, LocalDate date, LocalTime start, LocalTime end,
				String treatment, String note, String practitioner) {
			this.patientNumber = patientNumber;
			this.lastName = lastName;
			this.firstName = firstName;
			this.date = date;
			this.start = start;
			this.end = end;
			this.treatment = treatment;
			this.note = note;
			this.practitioner = practitioner;
		}
	}

	/**
	 * Brings the program to the front.
	 */
	public void activate() throws IOException {
		try (Writer writer = Files.newBufferedWriter(new File(folder, "activations.log").toPath(), StandardCharsets.UTF_8,
				StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
			writer.write(LocalDateTime.now() + System.lineSeparator());
		}
	}
}
