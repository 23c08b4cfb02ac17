/*
 * Wraps the datapoint and medical-practice services for the controller; each method other than
 * setDatapointData forwards to a single service call. setDatapointData builds a new table model
 * that loads its rows from the service when constructed. The column titles come from the label
 * reader of a ViewInitialization instance.
 */
package com.cg.cgsw.dmp.client.datapoint;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaPractice;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.api.IDatapointService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.utilities.api.IResourceReader;

public class DataPointModel {
	IDatapointService service = new DataPointService();
	IMedicalPracticeService practice = new MedicalPracticeService();
	private ViewInitialization viewinit = new ViewInitialization();
	IResourceReader label = viewinit.getLabelreader();

	/**
	 * Each call returns a new DatapointViewModel that queries the service in its constructor, so
	 * setting it on the table reloads the list. The titles are read from the label resources in
	 * the column order setData fills: id, IK number, name, modules.
	 */
	public DatapointViewModel setDatapointData() {
		String[] titles = new String[] { 
				label.getValue("ID"), 
				label.getValue("IK"),
				label.getValue("NAME"), 
				label.getValue("MODUL")};

		Class<?>[] types = new Class[] { 
				String.class, String.class, String.class,
				String.class, String.class};

		Object[] values = null;
			
		DatapointViewModel model = new DatapointViewModel(titles, types, values);

		return model;
	}
	
	public DtoKbvSddaShow getdatapointData(String id){
		return this.service.showAssignedDataacceptance(id);
	}

	/**
	 * Only the id is set on the DTO; the create and delete flags are passed unchanged to
	 * saveDatapoint.
	 */
	public boolean deleteDataPoint(String id, boolean create, boolean delete) {

		DtoKbvSddaPractice dto = new DtoKbvSddaPractice();
		dto.setDataacceptanceId(id);
		
		return this.service.saveDatapoint(dto, create, delete);
	}

	/**
	 * Returns the id the service assigns; the controller treats 0 or less as failure.
	 */
	public int createSdda(DtoKbvSddaShow dtoKbvSddaShow) {
		return this.service.createSdda(dtoKbvSddaShow);
	}

	public boolean updateDataPoint(DtoKbvSddaShow dtoKbvSddaShow) {
		return this.service.updateDataPoint(dtoKbvSddaShow);
	}
	
	
	public boolean updateSddaConnection(DtoKbvSddaPractice dtoKbvSddaPractice){
		return this.service.updateSddaConnection(dtoKbvSddaPractice, false, false);
	}
	
	/**
	 * Differs from updateSddaConnection only in passing true as the first flag.
	 */
	public boolean createSddaConnection(DtoKbvSddaPractice dtoKbvSddaPractice){
		return this.service.updateSddaConnection(dtoKbvSddaPractice, true, false);
	}

	public String getKimEmailForDataacceptance(DtoKbvSddaPractice dtoKbvSddaPractice){
		return this.service.getKimEmailForDataacceptance(dtoKbvSddaPractice);
	}
	
	
	public String getKVAreaName(){
		return practice.getKVName();
	}
	
}
