package com.cg.cgsw.domain.helper;

import com.cg.cgsw.dmp.objectcollection.dto.DataMedium;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMCallback;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.DispatchListTransmission;
import com.cg.cgsw.domain.kbv.DispatchManager;

import java.util.Collection;

/**
 * Empfänger der Rückmeldungen eines Versands per Mail.
 */
public interface ISendMailListener {

	/**
	 * Wird für jede gesendete KIM-Mail eines Versands gerufen.
	 *
	 * @param dispatchManager    der Versand
	 * @param dataMediumCol      die Datenträger des Versands
	 * @param transmissionMethod der Versandauftrag
	 * @param currentSelection   die versandten Module
	 * @param dtoKIMCallback     Nachrichten-ID (null, wenn das Senden fehlschlug) und Paketname
	 */
	void sendKIMMailCallback(DispatchManager dispatchManager, Collection<DataMedium> dataMediumCol,
			DispatchListTransmission transmissionMethod, Collection<Dispatch> currentSelection, DtoKIMCallback dtoKIMCallback);
}
