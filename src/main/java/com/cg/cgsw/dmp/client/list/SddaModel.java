/*
 * Model behind the datapoint dialog: it builds a four-column, all-String DatapointModel with
 * localized headers and stores a chosen id through the datapoint service.
 */
package com.cg.cgsw.dmp.client.list;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.api.IDatapointService;

import java.util.ArrayList;

public class SddaModel {
	
	public IDatapointService service=new DataPointService();
	
	/**
	 * Headers are looked up through the label reader under ID, IK_NUMBER, DATAPOINT and MODUL. The
	 * assigned ids are passed on unchanged.
	 */
	DatapointModel getDatapointModel(ViewInitialization viewinit, ArrayList<String> assignedDatapoints) {
        String[] titles={ viewinit.getLabelreader().getValue("ID"), viewinit.getLabelreader().getValue("IK_NUMBER"), viewinit.getLabelreader().getValue("DATAPOINT"), viewinit.getLabelreader().getValue("MODUL")};
        Class<?>[] types={String.class, String.class, String.class, String.class};
       return new DatapointModel(titles, types, assignedDatapoints);
    }

	/**
	 * The DTO carries only the data acceptance id, and the service's boolean result is returned as
	 * is.
	 */
	public boolean saveDatapoint(String id) {
		DtoKbvSddaPractice practice=new DtoKbvSddaPractice();
		practice.setDataacceptanceId(id);
		return service.saveDatapoint(practice, true, false);
	}
}
