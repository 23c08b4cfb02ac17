package com.cg.cgsw.communication.sentry;

import com.cg.cgsw.dmp.objectcollection.dto.helpers.Pair;

import io.sentry.IScope;
import io.sentry.ISpan;
import io.sentry.ITransaction;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.TransactionOptions;

/**
 * Telemetrie über Sentry. Gesendet wird nur, wenn in der sentry.ini ein Projekt gewählt ist und
 * dessen Adresse gesetzt ist ({@link SentryDSN}); sonst bleiben alle Aufrufe ohne Wirkung.
 */
public final class SentryConnector {

	private static SentryConnector instance;

	private SentryDSN sentryDsn;

	private SentryConnector() {
	}

	/**
	 * Beim ersten Aufruf werden die Einstellungen aus der sentry.ini gelesen.
	 */
	public static synchronized SentryConnector getInstance() {
		if (instance == null) {
			instance = new SentryConnector();
			SentryIniFile.loadSettings();
		}
		return instance;
	}

	/**
	 * @return das gewählte Projekt, null wenn keines gewählt ist
	 */
	public SentryDSN getSentryDsn() {
		return sentryDsn;
	}

	/**
	 * Wählt das Projekt und startet Sentry damit neu.
	 */
	void setSentryDsn(final SentryDSN dsn) {
		sentryDsn = dsn;
		Sentry.close();
		if (dsn != null && !dsn.getDsn().isEmpty()) {
			Sentry.init(options -> {
				options.setDsn(dsn.getDsn());
				options.setTracesSampleRate(1.0);
			});
		}
	}

	public void captureMessage(final String message) {
		Sentry.captureMessage(message);
	}

	/**
	 * @param source Herkunft der Ausnahme, als Tag "source" gesendet
	 */
	public void captureException(final Throwable exception, final String source) {
		Sentry.captureException(exception, scope -> scope.setTag("source", source));
	}

	public void captureInfoMessageWithTags(final String message, final Pair<?, ?>... tags) {
		Sentry.captureMessage(message, SentryLevel.INFO, scope -> setTags(scope, tags));
	}

	public void captureInfoMessageWithTransactionAndTags(final String transaction, final String message, final Pair<?, ?>... tags) {
		Sentry.captureMessage(message, SentryLevel.INFO, scope -> {
			scope.setTransaction(transaction);
			setTags(scope, tags);
		});
	}

	/**
	 * Startet eine Transaktion, an die sich die folgenden Spans desselben Threads hängen.
	 */
	public ITransaction startTransaction(final String name, final String operation) {
		final TransactionOptions options = new TransactionOptions();
		options.setBindToScope(true);
		return Sentry.startTransaction(name, operation, options);
	}

	/**
	 * @return Span unter der laufenden Transaktion, null ohne Transaktion
	 */
	public ISpan startSpan(final String operation, final String description) {
		final ISpan parent = Sentry.getSpan();
		return parent == null ? null : parent.startChild(operation, description);
	}

	public void finishSpan(final ISpan span) {
		if (span != null) {
			span.finish();
		}
	}

	public void finishTransaction(final ITransaction transaction) {
		if (transaction != null) {
			transaction.finish();
		}
	}

	private static void setTags(final IScope scope, final Pair<?, ?>[] tags) {
		for (final Pair<?, ?> tag : tags) {
			scope.setTag(String.valueOf(tag.getKey()), String.valueOf(tag.getValue()));
		}
	}
}
