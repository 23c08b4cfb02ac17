// Stand-in for the appointment program (a host program): its installation is the folder "praxistimer" in the data folder.
package com.cg.cgsw.communication.praxisTimer;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The installed appointment program. praxistimer.properties in its folder holds the "version" and the
 * "treatments" (services that appointments can be booked for, separated by ";"). Each activation (the
 * program comes to the front) is written as a line to activations.log in that folder.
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
	 * Brings the program to the front.
	 */
	public void activate() throws IOException {
		try (Writer writer = Files.newBufferedWriter(new File(folder, "activations.log").toPath(), StandardCharsets.UTF_8,
				StandardOpenOption.CREATE, StandardOpenOption.APPEND)) {
			writer.write(LocalDateTime.now() + System.lineSeparator());
		}
	}
}
