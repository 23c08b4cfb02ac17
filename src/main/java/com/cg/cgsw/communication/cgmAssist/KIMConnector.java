package com.cg.cgsw.communication.cgmAssist;

import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMCallback;
import com.cg.cgsw.dmp.objectcollection.dto.kim.acknowledgement.KIMReceipt;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.acknowledgment.DmpEmpfangsquittung;
import com.cg.cgsw.utilities.logger.Logger;
import com.cgm.cgmassist.common.MultiHashMap;
import com.compugroup.docportal.jdpconnect.IConnector;
import com.compugroup.docportal.jdpconnect.IPluginCallbackCustomFunctionListener;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.mail.MessagingException;

/**
 * Die Anbindung an KIM: Senden der Versandpakete und Abholen der Quittungen. Am AIS DataVital laufen
 * die Aufträge über das BDT-Verzeichnis (siehe {@link DataVitalHandlerForAssist}), sonst über den
 * Assist-Dienst.
 * <p>
 * Am AIS DataVital kommt die Rückmeldung zu einer gesendeten Mail später; sie wird abgefragt (
 * {@link #startPollingForDataVital()}) und den Beobachtern als {@link DtoKIMCallback} gemeldet.
 */
public class KIMConnector extends Observable {

	private static final String PLUGIN = "kim";

	private static final int POLLING_SECONDS = 30;

	private static final KIMConnector INSTANCE = new KIMConnector();

	private ScheduledExecutorService dataVitalPolling;

	private KIMConnector() {
	}

	public static KIMConnector getInstance() {
		return INSTANCE;
	}

	/**
	 * Meldet einen Empfänger für eingegangene Quittungen an.
	 */
	public static void addListener(final IStatusbarCommunication listener) {
		CgmAssistConnector.addListener(listener);
	}

	/**
	 * Fragt am AIS DataVital regelmäßig die Rückmeldungen zu gesendeten Mails ab.
	 */
	public static synchronized void startPollingForDataVital() {
		if (INSTANCE.dataVitalPolling != null) {
			return;
		}
		INSTANCE.dataVitalPolling = Executors.newSingleThreadScheduledExecutor(runnable -> {
			final Thread thread = new Thread(runnable, "kim-datavital");
			thread.setDaemon(true);
			return thread;
		});
		INSTANCE.dataVitalPolling.scheduleWithFixedDelay(() -> {
			try {
				INSTANCE.pollDataVitalCallbacks();
			} catch (final RuntimeException e) {
				Logger.getInstance().error(KIMConnector.class, "KIM-Rückmeldungen nicht abgefragt", e);
			}
		}, 0, POLLING_SECONDS, TimeUnit.SECONDS);
	}

	/**
	 * Sendet ein Versandpaket (Daten- und Indexdatei) per KIM.
	 *
	 * @param sender KIM-Benutzername des Absenders
	 * @param recipients KIM-Adresse der Datenannahmestelle
	 * @param xkmPath die verschlüsselte Datendatei
	 * @param idxPath die Indexdatei
	 * @param listener erhält die Rückmeldung mit "messageid" und "packagename" (nicht am AIS DataVital)
	 * @param packageName Name des Pakets
	 * @param dmpModule Modul des Pakets
	 * @throws NullPointerException ohne Verbindung zum Assist-Dienst
	 * @throws IllegalStateException wenn der Auftrag nicht übergeben werden konnte
	 */
	public void sendMail(final String sender, final String recipients, final String xkmPath, final String idxPath,
			final IPluginCallbackCustomFunctionListener listener, final String packageName, final EDmpModule dmpModule) {
		final IConnector connector = getConnector();
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("sender", sender);
		params.put("recipient", recipients);
		params.put("subject", "DMP-Lieferung " + packageName);
		params.put("packagename", packageName);
		params.put("dmpmodule", dmpModule.toString());
		final Map<String, File> files = new HashMap<String, File>();
		files.put(new File(xkmPath).getName(), new File(xkmPath));
		files.put(new File(idxPath).getName(), new File(idxPath));

		IPluginCallbackCustomFunctionListener callback = null;
		if (!DataVitalHandlerForAssist.isDataVital() && listener != null) {
			callback = (answer, err, callid) -> {
				answer.put("packagename", packageName);
				listener.pluginCallbackCustomFunctionReceived(answer, err, callid);
			};
		}
		final int returnCode = connector.getCustomfunctionApi().callCustomfunction(callback, PLUGIN, "sendmail", params,
				files, new StringBuffer("dmp"));
		if (returnCode != DPReturnCodeResolver.OK) {
			throw new IllegalStateException(
					"KIM-Mail nicht übergeben: " + DPReturnCodeResolver.resolveDpReturnCode(returnCode));
		}
		Logger.getInstance().info(this, "KIM-Mail übergeben, Paket " + packageName);
	}

	/**
	 * Holt die eingegangenen KIM-Mails ab; die Quittung jeder Mail wird allen Empfängern gemeldet.
	 */
	public void receiveMails() {
		final IConnector connector = getConnector();
		if (connector == null) {
			return;
		}
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", DtoStartParameter.getKimUserName());
		connector.getCustomfunctionApi().callCustomfunction(new IPluginCallbackCustomFunctionListener() {

			@Override
			@SuppressWarnings("unchecked")
			public void pluginCallbackCustomFunctionReceived(final MultiHashMap<String, Object> answer, final int err,
					final String callid) {
				if (err != DPReturnCodeResolver.OK) {
					Logger.getInstance().error(KIMConnector.this,
							"KIM-Mails nicht abgeholt: " + DPReturnCodeResolver.resolveDpReturnCode(err));
					return;
				}
				for (final String key : answer.keySet()) {
					if (answer.get(key) instanceof MultiHashMap) {
						receiptReceived((MultiHashMap<String, Object>) answer.get(key));
					}
				}
			}
		}, PLUGIN, "receivemails", params, null, new StringBuffer("dmp"));
	}

	private void receiptReceived(final MultiHashMap<String, Object> part) {
		final Object path = part.get("path");
		if (path == null) {
			return;
		}
		try {
			final DmpEmpfangsquittung quittung = new DtoKvConnectMailReceivedWithMimeHandling(Paths.get(path.toString()))
					.getAcknowledgmentObject();
			if (quittung == null) {
				Logger.getInstance().info(this, "KIM-Mail ohne Quittung: " + path);
				return;
			}
			for (final IStatusbarCommunication listener : CgmAssistConnector.getListeners()) {
				listener.newKIMReceipt(new KIMReceipt(quittung));
			}
		} catch (final JAXBException | IOException | MessagingException e) {
			Logger.getInstance().error(this, "KIM-Quittung nicht lesbar: " + path, e);
		}
	}

	@SuppressWarnings("unchecked")
	private void pollDataVitalCallbacks() {
		final IConnector connector = DataVitalHandlerForAssist.getConnector();
		if (connector == null) {
			return;
		}
		connector.getCustomfunctionApi().callCustomfunction((answer, err, callid) -> {
			if (err != DPReturnCodeResolver.OK) {
				Logger.getInstance().error(this, "KIM-Rückmeldungen nicht abgefragt: " + DPReturnCodeResolver.resolveDpReturnCode(err));
				return;
			}
			for (final String key : answer.keySet()) {
				if (answer.get(key) instanceof MultiHashMap) {
					final MultiHashMap<String, Object> part = (MultiHashMap<String, Object>) answer.get(key);
					final Object messageId = part.get("messageid");
					final Object packageName = part.get("packagename");
					setChanged();
					notifyObservers(new DtoKIMCallback(messageId == null ? null : messageId.toString(),
							packageName == null ? null : packageName.toString()));
				}
			}
		}, PLUGIN, "sendmailresults", null, null, new StringBuffer("dmp"));
	}

	/**
	 * @return die Verbindung für KIM-Aufträge, null ohne Verbindung
	 */
	private static IConnector getConnector() {
		if (DataVitalHandlerForAssist.isDataVital()) {
			return DataVitalHandlerForAssist.getConnector();
		}
		return CgmAssistConnector.getInstance().getCgmAssist();
	}
}
