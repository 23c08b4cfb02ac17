package com.cg.cgsw.domain.kbv;

import com.cg.cgsw.addon.dal.DalDispatch;
import com.cg.cgsw.communication.cgmAssist.KIMConnector;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDispatch;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMCallback;
import com.cg.cgsw.domain.service.KimOutboxService;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.Observable;
import java.util.Observer;

/**
 * Verarbeitet am AIS DataVital die Rückmeldungen zu gesendeten KIM-Mails, die
 * {@link KIMConnector} abfragt: die Nachrichten-ID wird zum gespeicherten KIM-Versand des Pakets
 * vermerkt und der KIM-Postausgang aktualisiert.
 */
public final class KIMDataVitalCallbackProcessor implements Observer {

	private static final KIMDataVitalCallbackProcessor INSTANCE = new KIMDataVitalCallbackProcessor();

	private boolean observing;

	private KIMDataVitalCallbackProcessor() {
	}

	public static KIMDataVitalCallbackProcessor getInstance() {
		return INSTANCE;
	}

	/**
	 * @return true, wenn zu einem KIM-Versand noch keine Rückmeldung vorliegt
	 */
	public boolean isWaitingForOpenKIMDispatches() {
		for (DtoDispatch dispatch : new DalDispatch().DispatchDal_getAllKimDispatches()) {
			if (dispatch.isKvConnectPending()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Meldet sich für die Rückmeldungen beim KIM-Anschluss an.
	 */
	public synchronized void startObserving() {
		if (!observing) {
			KIMConnector.getInstance().addObserver(this);
			observing = true;
		}
	}

	@Override
	public void update(Observable observable, Object argument) {
		if (!(argument instanceof DtoKIMCallback)) {
			return;
		}
		DtoKIMCallback callback = (DtoKIMCallback) argument;
		if (callback.getMessageId() == null) {
			Logger.getInstance().error(this, "KIM-Mail des Pakets " + callback.getPackageName() + " wurde nicht gesendet");
		} else if (!new DalDispatch().DispatchDal_setKimMessageId(callback.getPackageName(), callback.getMessageId())) {
			Logger.getInstance().error(this, "Kein KIM-Versand zum Paket " + callback.getPackageName());
		}
		KimOutboxService.getInstance().updateDispatchesInQueue(callback);
	}
}
