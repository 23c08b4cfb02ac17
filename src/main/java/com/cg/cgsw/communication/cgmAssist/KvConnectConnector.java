/*
 * Registers a KV-Connect account with the assist service and fetches incoming KV-Connect mails
 * through the service's custom-function API under the "kvconnect" plugin. Both calls take the
 * connection from CgmAssistConnector. The fetch returns early without doing anything when there is
 * no connection, while the registration logs an error first. Fetched mails arrive later in a
 * callback. Each answer part that holds a "path" is parsed into a mail object and passed to every
 * listener kept by CgmAssistConnector. There is no listener list here, so registering a listener
 * adds it to CgmAssistConnector's shared list.
 */
package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.utilities.logger.Logger;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.IConnector;
import com.compugroup.docportal.jdpconnect.IPluginCallbackCustomFunctionListener;

import java.io.FileNotFoundException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.mail.MessagingException;

/**
 * Die Anbindung an KV-Connect über den Assist-Dienst: Anmeldung des Kontos und Abholen der
 * eingegangenen Mails, die den Empfängern gemeldet werden.
 */
public class KvConnectConnector {

	private static final String PLUGIN = "kvconnect";

	private static final KvConnectConnector INSTANCE = new KvConnectConnector();

	private KvConnectConnector() {
	}

	public static KvConnectConnector getInstance() {
		return INSTANCE;
	}

	/**
	 * Meldet einen Empfänger für eingegangene Mails an.
	 */
	public static void addListener(final IStatusbarCommunication listener) {
		// The list lives in CgmAssistConnector, so a listener added here also gets KIM receipts,
		// which KIMConnector sends to the same list.
		CgmAssistConnector.addListener(listener);
	}

	/**
	 * Übergibt dem Dienst den KV-Connect-Benutzernamen, damit er das Konto anmeldet.
	 *
	 * @param kvConnectLogin KV-Connect-Benutzername
	 * @param listener erhält die Antwort des Dienstes
	 */
	public void dummyToForceRegistration(final String kvConnectLogin, final IPluginCallbackCustomFunctionListener listener) {
		final IConnector cgmAssist = CgmAssistConnector.getInstance().getCgmAssist();
		if (cgmAssist == null) {
			Logger.getInstance().error(this, "KV-Connect-Anmeldung nicht möglich: keine Verbindung zum Assist-Dienst");
			return;
		}
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("login", kvConnectLogin);
		// The same test-mode flag from the start parameters goes with both the account check and
		// the mail fetch.
		params.put("testmode", DtoStartParameter.isKvConnectTestMode());
		final int returnCode = cgmAssist.getCustomfunctionApi().callCustomfunction(listener, PLUGIN, "checkaccount",
				params, null, new StringBuffer("dmp"));
		// The return code is only logged, at debug level; the service's real answer reaches the
		// caller's listener.
		Logger.getInstance().debug(this, "KV-Connect-Anmeldung übergeben: " + DPReturnCodeResolver.resolveDpReturnCode(returnCode));
	}

	/**
	 * Holt die eingegangenen KV-Connect-Mails ab. Jede Mail wird allen Empfängern als Hinweis und
	 * danach als neue Mail gemeldet.
	 */
	public void receiveMails() {
		final IConnector cgmAssist = CgmAssistConnector.getInstance().getCgmAssist();
		if (cgmAssist == null) {
			return;
		}
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("testmode", DtoStartParameter.isKvConnectTestMode());
		// The mails come in the callback, not as the result of this call; the call's own return
		// code is ignored.
		cgmAssist.getCustomfunctionApi().callCustomfunction(new IPluginCallbackCustomFunctionListener() {

			@Override
			@SuppressWarnings("unchecked")
			public void pluginCallbackCustomFunctionReceived(final MultiHashMap<String, Object> answer, final int err,
					final String callid) {
				if (err != DPReturnCodeResolver.OK) {
					Logger.getInstance().error(KvConnectConnector.this,
							"KV-Connect-Mails nicht abgeholt: " + DPReturnCodeResolver.resolveDpReturnCode(err));
					return;
				}
				// Only values that are nested maps count as mails; other entries in the answer are
				// skipped.
				for (final String key : answer.keySet()) {
					if (answer.get(key) instanceof MultiHashMap) {
						mailReceived((MultiHashMap<String, Object>) answer.get(key));
					}
				}
			}
		}, PLUGIN, "receivemails", params, null, new StringBuffer("dmp"));
	}

	private void mailReceived(final MultiHashMap<String, Object> part) {
		final Object path = part.get("path");
		// A part without a "path" entry is skipped without logging.
		if (path == null) {
			return;
		}
		try {
			final DtoKvConnectMailReceivedWithMimeHandling mail = new DtoKvConnectMailReceivedWithMimeHandling(
					Paths.get(path.toString()));
			// Each listener gets the tooltip, then the popup, then the mail itself, in that order.
			// The source passed is CgmConnectConnector, not this class.
			for (final IStatusbarCommunication listener : CgmAssistConnector.getListeners()) {
				listener.setTooltip(CgmConnectConnector.class, mail);
				listener.createPopup(CgmConnectConnector.class, mail);
				listener.newMailRecieved(mail);
			}
		} catch (final FileNotFoundException | MessagingException e) {
			Logger.getInstance().error(this, "KV-Connect-Mail nicht lesbar: " + path, e);
		}
	}
}
