package com.cg.cgsw.dmp.objectcollection.dto;

import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKIMMailReceived;
import com.cg.cgsw.dmp.objectcollection.dto.kvConnect.DtoKvConnectMail;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Versand per KV-Connect oder KIM mit der zugehörigen Nachricht und dem Stand der
 * Rückmeldung.
 */
@Getter
@Setter
public class DtoDispatch {
	private String createDate;
	/** Name des DMP-Moduls des Versands. */
	private String eDMPModuleName;
	/** Status des Versands, "0" für fehlerfrei, "PENDING" oder "WAITING" solange keine Antwort vorliegt. */
	private String dispatchStatus;
	/** Text der Rückmeldung (Quittung) zum Versand. */
	private String dispatchMessage;
	private DtoKvConnectMail kvConnectMailReceived = new DtoKvConnectMail();
	private DtoKIMMailReceived kimMailReceived = new DtoKIMMailReceived();
	private boolean kvConnectOk;
	private boolean kvConnectPending;
	private boolean kvConnectReportRead;
}
