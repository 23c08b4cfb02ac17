/*
 * Thin pass-through to the KimOutboxService singleton that gives the outbox controller read access
 * to the dispatch queue and a way to clear it.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKimOutboxEntry;
import com.cg.cgsw.domain.service.KimOutboxService;

import java.util.List;

public class KimOutboxModel {

	KimOutboxService kimOutboxService = KimOutboxService.getInstance();

	public List<DtoKimOutboxEntry> getDispatchesInQueue() {
		return kimOutboxService.getDispatchesInQueue();
	}

	public void clearDispatchesInQueue() {
		kimOutboxService.clearDispatchesInQueue();
	}

}
