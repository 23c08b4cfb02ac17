package com.cg.cgsw.communication.mail;

import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Das Mailprogramm Telemail des Rechners.
 * <p>
 * Eine E-Mail geht als Aufruf
 * {@code telemail -to <Empfänger> -subject <Betreff> -text <Text> [-attach <Datei>]...} an das
 * Programm, das im Datenordner läuft; es hat sie angenommen, wenn es in der Wartezeit mit 0 endet.
 */
public class Telemail {

	private static final String[] PROGRAM_NAMES = { "telemail", "Telemail.exe", "telemail.exe" };

	/** Wartezeit auf Telemail in Sekunden. */
	private final int timeout;

	/**
	 * @param timeout Wartezeit auf Telemail in Sekunden
	 */
	public Telemail(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * @return true, wenn das Programm Telemail im Suchpfad des Rechners liegt
	 */
	public boolean isTelemailInstalled() {
		return findProgram() != null;
	}

	/**
	 * Übergibt eine E-Mail mit Anhängen an Telemail und wartet höchstens die Wartezeit.
	 *
	 * @param to Empfänger
	 * @param subject Betreff
	 * @param text Text der E-Mail
	 * @param files die Anhänge
	 * @return true, wenn Telemail die E-Mail in der Wartezeit angenommen hat
	 */
	public boolean send(String to, String subject, String text, Collection<File> files) {
		File program = findProgram();
		if (program == null) {
			Logger.getInstance().error(this, "Telemail ist nicht installiert, E-Mail an " + to + " nicht versandt");
			return false;
		}
		List<String> command = new ArrayList<String>(Arrays.asList(program.getPath(), "-to", to, "-subject", subject, "-text",
				text == null ? "" : text));
		for (File file : files) {
			command.add("-attach");
			command.add(file.getAbsolutePath());
		}
		try {
			File output = File.createTempFile("telemail", ".log");
			output.deleteOnExit();
			Process process = new ProcessBuilder(command).directory(new File(EPathManager.PATH_DMP_ASSIST_DIRECTORY.getPath()))
					.redirectErrorStream(true).redirectOutput(output).start();
			if (!process.waitFor(timeout, TimeUnit.SECONDS)) {
				process.destroyForcibly();
				Logger.getInstance().error(this, "Telemail hat die E-Mail an " + to + " nicht in " + timeout + " Sekunden angenommen");
				return false;
			}
			String answer = new String(Files.readAllBytes(output.toPath()), Charset.defaultCharset()).trim();
			if (process.exitValue() != 0) {
				Logger.getInstance().error(this, "Telemail hat die E-Mail an " + to + " abgelehnt: " + answer);
				return false;
			}
			Logger.getInstance().info(this, "E-Mail an " + to + " an Telemail übergeben: " + answer);
			return true;
		} catch (IOException e) {
			Logger.getInstance().error(this, "Telemail konnte nicht gestartet werden", e);
			return false;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	/**
	 * @return das Programm Telemail im Suchpfad des Rechners, null ohne
	 */
	private static File findProgram() {
		String path = System.getenv("PATH");
		if (path == null) {
			return null;
		}
		for (String dir : path.split(File.pathSeparator)) {
			for (String name : PROGRAM_NAMES) {
				File program = new File(dir, name);
				if (program.canExecute()) {
					return program;
				}
			}
		}
		return null;
	}
}
