package com.cg.cgsw.domain.service;

import com.cg.cgsw.dmp.objectcollection.dto.enums.EKvConnectDispatchStatus;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMCallback;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKimOutboxEntry;
import com.cg.cgsw.domain.helper.IKimOutboxObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * Der KIM-Postausgang: die Versandpakete, die in dieser Sitzung per KIM gesendet werden, mit dem
 * Stand ihres Versands. Beobachter werden bei jeder Änderung benachrichtigt.
 */
public final class KimOutboxService {

	private static final KimOutboxService INSTANCE = new KimOutboxService();

	private final List<DtoKimOutboxEntry> dispatchesInQueue = new ArrayList<DtoKimOutboxEntry>();
	private final List<IKimOutboxObserver> observers = new CopyOnWriteArrayList<IKimOutboxObserver>();

	private KimOutboxService() {
	}

	public static KimOutboxService getInstance() {
		return INSTANCE;
	}

	public void registerObserver(IKimOutboxObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void removeObserver(IKimOutboxObserver observer) {
		observers.remove(observer);
	}

	/**
	 * Nimmt ein Versandpaket in den Postausgang auf.
	 */
	public void addDispatch(DtoKimOutboxEntry entry) {
		synchronized (dispatchesInQueue) {
			dispatchesInQueue.add(entry);
		}
		notifyObservers();
	}

	/**
	 * Setzt den Stand des Pakets aus der Rückmeldung: gesendet, wenn sie eine Nachrichten-ID trägt,
	 * sonst fehlgeschlagen.
	 */
	public void updateDispatchesInQueue(DtoKIMCallback callback) {
		synchronized (dispatchesInQueue) {
			for (DtoKimOutboxEntry entry : dispatchesInQueue) {
				if (entry.getPackageName() != null && entry.getPackageName().equals(callback.getPackageName())) {
					entry.setDispatchStatus(callback.getMessageId() != null ? EKvConnectDispatchStatus.SEND_SUCCESS
							: EKvConnectDispatchStatus.SEND_ERROR);
				}
			}
		}
		notifyObservers();
	}

	/**
	 * @return eine Kopie der Pakete im Postausgang in der Reihenfolge ihrer Aufnahme
	 */
	public List<DtoKimOutboxEntry> getDispatchesInQueue() {
		synchronized (dispatchesInQueue) {
			return new ArrayList<DtoKimOutboxEntry>(dispatchesInQueue);
		}
	}

	/**
	 * Leert den Postausgang.
	 */
	public void clearDispatchesInQueue() {
		synchronized (dispatchesInQueue) {
			dispatchesInQueue.clear();
		}
		notifyObservers();
	}

	/**
	 * Benachrichtigt die Beobachter im Event-Dispatch-Thread, da sie Tabellen der Oberfläche
	 * füllen.
	 */
	private void notifyObservers() {
		SwingUtilities.invokeLater(() -> {
			for (IKimOutboxObserver observer : observers) {
				observer.update();
			}
		});
	}
}
