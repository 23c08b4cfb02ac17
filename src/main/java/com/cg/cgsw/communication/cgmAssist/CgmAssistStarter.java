package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.utilities.logger.Logger;

/**
 * Startet die Verbindung zum Assist-Dienst ohne Statusleiste (Schnellstart und stiller Betrieb).
 */
public class CgmAssistStarter {

	/**
	 * Initialisiert den Assist-Dienst im Hintergrund mit den Startparametern oder der eingetragenen
	 * Installation. Im Standalone- und DataVital-Betrieb sowie ohne Installation geschieht nichts; ist
	 * der Assist-Dienst schon verbunden, wird der Listener sofort benachrichtigt.
	 *
	 * @param listener wird nach der Initialisierung benachrichtigt, darf null sein
	 */
	public void initializeSystems(final IAssistInitialized listener) {
		if (DataVitalHandlerForAssist.isStandaloneOrDataVital()) {
			return;
		}
		final CgmAssistConnector connector = CgmAssistConnector.getInstance();
		if (connector.isInitialized()) {
			if (listener != null) {
				listener.initDone();
			}
			return;
		}
		final AssistInitParameter parameter;
		if (DtoStartParameter.getAssistGlobalVariable() != null && DtoStartParameter.getAssistGlobalFix() != null
				&& DtoStartParameter.getAssistBinary() != null && DtoStartParameter.getAssistLocal() != null) {
			parameter = AssistInitParameter.saveAssistParameterFromArgs(DtoStartParameter.getAssistGlobalVariable(),
					DtoStartParameter.getAssistGlobalFix(), DtoStartParameter.getAssistBinary(),
					DtoStartParameter.getAssistLocal());
		} else {
			parameter = connector.readAssistParameter();
		}
		if (parameter == null) {
			Logger.getInstance().error(this, "No Assist-Dienst installed.");
			return;
		}
		final Thread initThread = new Thread(() -> connector.initializeAssist(parameter, listener), "assist-init");
		initThread.setDaemon(true);
		initThread.start();
	}
}
