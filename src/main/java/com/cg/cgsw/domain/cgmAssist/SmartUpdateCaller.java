package com.cg.cgsw.domain.cgmAssist;

import com.cg.cgsw.communication.cgmAssist.CgmAssistConnector;
import com.cg.cgsw.communication.cgmAssist.DPReturnCodeResolver;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EUnrelatedType;
import com.cg.cgsw.domain.service.UnrelatedDataService;
import com.cg.cgsw.utilities.logger.Logger;
import com.compugroup.docportal.jdpconnect.IConnector;

import java.util.HashMap;
import java.util.Map;

/**
 * Meldet dem Update-Dienst über den Assist-Dienst die installierte Programmversion.
 * Nach erfolgreicher Meldung wird die Version gespeichert, damit sie nur einmal gemeldet wird.
 */
public class SmartUpdateCaller {

	/** Die Version dieses Programms. */
	static final String VERSION = "5.7.6003";

	private static final String PLUGIN = "smartupdate";
	private static final String FUNCTION = "notifyversion";

	/**
	 * Meldet die Version; ohne Verbindung zum Assist-Dienst geschieht nichts.
	 */
	public void callSmartUpdate() {
		final IConnector cgmAssist = CgmAssistConnector.getInstance().getCgmAssist();
		if (cgmAssist == null) {
			return;
		}
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("product", "DMP");
		params.put("version", VERSION);
		cgmAssist.getCustomfunctionApi().callCustomfunction((answer, err, callid) -> {
			if (err == DPReturnCodeResolver.OK) {
				new UnrelatedDataService().saveUnrelatedDataWithMandant(EUnrelatedType.PARAM_SMART_UPDATE_LAST_VERSION,
						VERSION);
				Logger.getInstance().info(this, "Update-Dienst: Version " + VERSION + " gemeldet");
			} else {
				Logger.getInstance().error(this,
						"Update-Dienst nicht erreichbar: " + DPReturnCodeResolver.resolveDpReturnCode(err));
			}
		}, PLUGIN, FUNCTION, params, null, new StringBuffer("dmp"));
	}
}
