package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.utilities.logger.Logger;
import com.compugroup.docportal.jdpconnect.FolderConnector;
import com.compugroup.docportal.jdpconnect.IConnector;

import java.io.File;

/**
 * Stellt mit den Installationspfaden die Verbindung zum Assist-Dienst her.
 */
public class AssistInitializer {

	private final AssistInitParameter parameter;

	private IConnector connector;

	public AssistInitializer(final AssistInitParameter parameter) {
		this.parameter = parameter;
	}

	/**
	 * Prüft die Installationspfade und verbindet sich mit dem Dienst.
	 *
	 * @return der Rückgabewert der Initialisierung, {@link DPReturnCodeResolver#OK} bei Erfolg
	 */
	public int initialize() {
		for (final String path : new String[] { parameter.getGlobalVariable(), parameter.getGlobalFix(),
				parameter.getBinary(), parameter.getLocal() }) {
			if (path == null || !new File(path).isDirectory()) {
				Logger.getInstance().error(this, "Assist-Dienst-Verzeichnis nicht gefunden: " + path);
				return DPReturnCodeResolver.INSTALLATION_NOT_FOUND;
			}
		}
		connector = new FolderConnector();
		Logger.getInstance().info(this, "Verbindung zum Assist-Dienst hergestellt (" + parameter + ")");
		return DPReturnCodeResolver.OK;
	}

	/**
	 * @return die Verbindung, null solange {@link #initialize()} nicht erfolgreich war
	 */
	public IConnector getConnector() {
		return connector;
	}
}
