package com.cg.cgsw.communication.cgmAssist;

import com.compugroup.docportal.jdpconnect.IConnector;
import com.compugroup.docportal.jdpconnect.IPluginCallbackCustomFunctionListener;

/**
 * Die Anbindung an den Connect-Dienst, den Dienst des Assist-Dienstes, über den KV-Connect- und KIM-Mails
 * laufen.
 */
public class CgmConnectConnector {

	static final String PLUGIN = "cgmconnect";

	private static final CgmConnectConnector INSTANCE = new CgmConnectConnector();

	private CgmConnectConnector() {
	}

	public static CgmConnectConnector getInstance() {
		return INSTANCE;
	}

	/**
	 * Fragt, ob der Connect-Dienst läuft; die Antwort (Fehlercode 0, wenn er läuft) erhält der Listener.
	 *
	 * @return der Rückgabewert des Aufrufs, {@link DPReturnCodeResolver#ERROR} ohne Verbindung zum
	 *         Assist-Dienst
	 */
	public int checkIsAlive(final IPluginCallbackCustomFunctionListener listener) {
		final IConnector cgmAssist = CgmAssistConnector.getInstance().getCgmAssist();
		if (cgmAssist == null) {
			return DPReturnCodeResolver.ERROR;
		}
		return cgmAssist.getCustomfunctionApi().callCustomfunction(listener, PLUGIN, "isalive", null, null,
				new StringBuffer("dmp"));
	}
}
