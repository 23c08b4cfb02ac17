package com.cg.cgsw.utilities.logger;

import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Schreibt die Trace-Datei {@link EPathManager#PATH_TRACE}.
 * <p>
 * Jeder Eintrag nennt Zeit, Stufe, Thread und die Klasse der Quelle, danach die Meldung und bei
 * einer Ausnahme deren Stacktrace. Jeder Eintrag geht auch an {@code System.out}, so dass die
 * Konsole ihn zeigt. Ist das Logging ausgeschaltet (keine Trace-Erlaubnis), wird nichts
 * geschrieben.
 */
public final class Logger {

	private static final String DEBUG = "DEBUG";
	private static final String INFO = "INFO";
	private static final String WARN = "WARN";
	private static final String ERROR = "ERROR";
	private static final String FATAL = "FATAL";

	private static Logger instance;

	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");

	/** Bis zur Entscheidung über die Trace-Erlaubnis wird geloggt. */
	private volatile boolean loggingOn = true;

	private Logger() {
	}

	/**
	 * @return die einzige Instanz
	 */
	public static synchronized Logger getInstance() {
		if (instance == null) {
			instance = new Logger();
		}
		return instance;
	}

	/**
	 * Schaltet das Schreiben der Trace-Datei ein oder aus.
	 *
	 * @param on true, wenn geloggt werden darf
	 */
	public void setLoggingOnOff(final boolean on) {
		this.loggingOn = on;
	}

	/**
	 * Leert die Trace-Datei.
	 */
	public synchronized void emptyLogFile() {
		final File file = new File(EPathManager.PATH_TRACE.getPath());
		if (file.exists()) {
			try (FileOutputStream out = new FileOutputStream(file, false)) {
				out.flush();
			} catch (final IOException e) {
				System.err.println("Trace-Datei konnte nicht geleert werden: " + e.getMessage());
			}
		}
	}

	public void debug(final Object source, final String message) {
		log(DEBUG, source, message, null);
	}

	public void debug(final Object source, final Throwable throwable) {
		log(DEBUG, source, throwable.toString(), throwable);
	}

	public void debug(final Object source, final String message, final Throwable throwable) {
		log(DEBUG, source, message, throwable);
	}

	public void info(final Object source, final String message) {
		log(INFO, source, message, null);
	}

	public void warn(final Object source, final String message) {
		log(WARN, source, message, null);
	}

	public void warn(final Object source, final String message, final Throwable throwable) {
		log(WARN, source, message, throwable);
	}

	public void error(final Object source, final String message) {
		log(ERROR, source, message, null);
	}

	public void error(final Object source, final Throwable throwable) {
		log(ERROR, source, throwable.toString(), throwable);
	}

	public void error(final Object source, final String message, final Throwable throwable) {
		log(ERROR, source, message, throwable);
	}

	public void fatal(final Object source, final String message) {
		log(FATAL, source, message, null);
	}

	public void fatal(final Object source, final String message, final Throwable throwable) {
		log(FATAL, source, message, throwable);
	}

	/**
	 * Schreibt einen Eintrag.
	 *
	 * @param level     die Stufe
	 * @param source    das Objekt oder die Klasse, die loggt
	 * @param message   die Meldung
	 * @param throwable die Ausnahme oder null
	 */
	private synchronized void log(final String level, final Object source, final String message,
			final Throwable throwable) {
		if (!loggingOn) {
			return;
		}
		final String entry = dateFormat.format(new Date()) + " " + level + " [" + Thread.currentThread().getName()
				+ "] " + sourceName(source) + " - " + message;

		System.out.println(entry);
		if (throwable != null) {
			throwable.printStackTrace(System.out);
		}

		final File file = new File(EPathManager.PATH_TRACE.getPath());
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (PrintWriter writer = new PrintWriter(
				new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8))) {
			writer.println(entry);
			if (throwable != null) {
				throwable.printStackTrace(writer);
			}
		} catch (final IOException e) {
			System.err.println("Trace-Datei konnte nicht geschrieben werden: " + e.getMessage());
		}
	}

	/**
	 * @return der Klassenname der Quelle; bei einer Klasse deren Name, bei einem String der String
	 */
	private static String sourceName(final Object source) {
		if (source == null) {
			return "null";
		}
		if (source instanceof Class) {
			return ((Class<?>) source).getName();
		}
		if (source instanceof String) {
			return (String) source;
		}
		return source.getClass().getName();
	}
}
