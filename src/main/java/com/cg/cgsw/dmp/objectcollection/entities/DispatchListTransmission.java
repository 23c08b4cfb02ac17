package com.cg.cgsw.dmp.objectcollection.entities;

import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDispatchMethod;

import java.util.Collection;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Versandauftrag: die Dokumentationen einer Datenannahmestelle und der Versandweg.
 */
@Getter
@Setter
public class DispatchListTransmission {
	private DtoKbvSddaShow sdda;
	private Collection<Dispatch> selection;
	private EDispatchMethod dispatchMethod;
	/**
	 * Angaben zum Versandweg: der Zielordner (DATAMEDIUM), ob gepackt wird (EMAIL), der
	 * KV-Connect-Benutzer (KVCONNECT), der KIM-Benutzer (KIM).
	 */
	private Object dispatchMethodArguments;

	public DispatchListTransmission(DtoKbvSddaShow sdda, boolean repeatedDispatch, Collection<Dispatch> selection,
			EDispatchMethod dispatchMethod, Object dispatchMethodArguments) {
		this.sdda = sdda;
		this.selection = selection;
		this.dispatchMethod = dispatchMethod;
		this.dispatchMethodArguments = dispatchMethodArguments;
	}
}
