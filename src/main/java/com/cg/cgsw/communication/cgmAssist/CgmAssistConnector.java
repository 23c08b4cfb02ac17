package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.utilities.logger.Logger;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.IConnector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Die Verbindung des Programms zum Assist-Dienst. Über sie laufen die Plausibilitätsprüfung, die
 * Host-Funktionen und die Anbindungen Connect-Dienst, KV-Connect und KIM. Die Empfänger der Meldungen
 * aller Anbindungen werden hier verwaltet.
 */
public class CgmAssistConnector {

	private static final CgmAssistConnector INSTANCE = new CgmAssistConnector();

	private static final List<IStatusbarCommunication> LISTENERS = new CopyOnWriteArrayList<IStatusbarCommunication>();

	private volatile IConnector cgmAssist;

	private volatile int initReturnCode = DPReturnCodeResolver.ERROR;

	private CgmAssistConnector() {
	}

	public static CgmAssistConnector getInstance() {
		return INSTANCE;
	}

	/**
	 * @return die Verbindung zum Assist-Dienst, null ohne erfolgreiche Initialisierung
	 */
	public IConnector getCgmAssist() {
		return cgmAssist;
	}

	public boolean isInitialized() {
		return cgmAssist != null;
	}

	/**
	 * @return der Rückgabewert der letzten Initialisierung
	 */
	public int getInitReturnCode() {
		return initReturnCode;
	}

	/**
	 * @return die eingetragene Assist-Dienst-Installation, null wenn keine vorhanden ist
	 */
	public AssistInitParameter readAssistParameter() {
		return AssistInitParameter.readFromRegistry();
	}

	/**
	 * Verbindet sich mit dem Assist-Dienst und meldet danach dem Listener das Ende, auch bei einem
	 * Fehler.
	 *
	 * @param assistInitParameter die Installationspfade
	 * @param listener wird nach der Initialisierung benachrichtigt, darf null sein
	 */
	public void initializeAssist(final AssistInitParameter assistInitParameter, final IAssistInitialized listener) {
		synchronized (this) {
			final AssistInitializer initializer = new AssistInitializer(assistInitParameter);
			initReturnCode = initializer.initialize();
			cgmAssist = initializer.getConnector();
			Logger.getInstance().info(this, "Assist-Dienst initialisiert, Rückgabewert "
					+ DPReturnCodeResolver.resolveDpReturnCode(initReturnCode));
		}
		if (listener != null) {
			listener.initDone();
		}
	}

	/**
	 * Trennt die Verbindung zum Assist-Dienst.
	 */
	public static void shutdown() {
		synchronized (INSTANCE) {
			if (INSTANCE.cgmAssist != null) {
				Logger.getInstance().info(INSTANCE, "Verbindung zum Assist-Dienst getrennt");
			}
			INSTANCE.cgmAssist = null;
			INSTANCE.initReturnCode = DPReturnCodeResolver.ERROR;
		}
	}

	/**
	 * Meldet einen Empfänger für die Meldungen aller Anbindungen an; ein schon angemeldeter wird
	 * nicht doppelt angemeldet.
	 */
	public static void addListener(final IStatusbarCommunication listener) {
		if (!LISTENERS.contains(listener)) {
			LISTENERS.add(listener);
		}
	}

	static List<IStatusbarCommunication> getListeners() {
		return LISTENERS;
	}

	/**
	 * @return die Antwort eines Plugins lesbar, ein Eintrag je Zeile, Teile eingerückt
	 */
	public static String printResults(final MultiHashMap<String, Object> params) {
		final StringBuilder result = new StringBuilder();
		appendResults(result, params, "");
		return result.toString();
	}

	@SuppressWarnings("unchecked")
	private static void appendResults(final StringBuilder result, final MultiHashMap<String, Object> params,
			final String indent) {
		if (params == null) {
			return;
		}
		for (final String key : params.keySet()) {
			for (final Object value : params.getValues(key)) {
				if (value instanceof MultiHashMap) {
					result.append(indent).append(key).append(":\n");
					appendResults(result, (MultiHashMap<String, Object>) value, indent + "  ");
				} else {
					result.append(indent).append(key).append(" = ").append(value).append('\n');
				}
			}
		}
	}
}
