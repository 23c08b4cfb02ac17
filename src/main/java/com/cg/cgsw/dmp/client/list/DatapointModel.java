package com.cg.cgsw.dmp.client.list;

import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaList;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.api.IDatapointService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

/**
 * <p>
 * <code> DatapointModel </code> loads data and set it in a table model.
 * </p>
 */
class DatapointModel extends AbstractTableModel {

  private static final long serialVersionUID = 4420093025404916226L;
	/**
	 * Column types as passed in; column 3 holds whatever getModules returns.
	 */
	Class<?>[] types;
	Object[][] data;
	String[] titles;


	/**
	 * Initialize
	 * 
	 * @param titles
	 * @param types
	 * @param assignedDatapoints List of datapoints already assigned
	 */
	public DatapointModel(final String[] titles, final Class<?>[] types,
			final ArrayList<String> assignedDatapoints) {

		this.types = types;
		this.titles = titles;
		// Loads from the service at construction time, so building the model makes a service call.
		setData(assignedDatapoints);
	}

	/**
	 * Returns count of rows
	 * 
	 * @return <code> int </code>
	 */
	public int getRowCount() {
		// data stays null until setData has filled it; until then the table reports zero rows.
		if (data != null) {
			return data.length;
		} else {
			return 0;
		}
	}

	/**
	 * Returns count of columns
	 * 
	 * @return <code> int </code>
	 */
	public int getColumnCount() {
		return titles.length;
	}

	/**
	 * Returns name of column
	 * 
	 * @param c
	 * @return <code> String </code>
	 */
	@Override
	public String getColumnName(final int c) {
		return titles[c];
	}

	/**
	 * Returns value of table position
	 * 
	 * @param r
	 * @param c
	 * @return <code> Object </code>
	 */
	public Object getValueAt(final int r, final int c) {
		// Columns: 0 datapoint id, 1 IK number, 2 name, 3 modules.
		return data[r][c];
	}

	/**
	 * Load datapoints from DataPointService and setup the data for display in
	 * table.
	 * 
	 * @param assignedDatapoints
	 *            ids of datapoints already assigned
	 */
	public void setData(final ArrayList<String> assignedDatapoints) {
		IDatapointService service = new DataPointService();
		Collection<DtoKbvSddaList> kbvSddaList = service.getSddaListByKv();
		
		//Remove datapoints already assigned
		Iterator<DtoKbvSddaList> iter = kbvSddaList.iterator();
		while(iter.hasNext()){
		  DtoKbvSddaList elem = iter.next();
		  if(assignedDatapoints.contains(elem.getSddaId())) {
		    iter.remove();
		  }
		}
		
		if(kbvSddaList.size()<0) return;
		// Initialize data
		data = new Object[kbvSddaList.size()][titles.length];

		
		// Fills columns 0 to 3, so titles needs at least 4 entries or the loop throws
		// ArrayIndexOutOfBoundsException.
		int i=0;
		for(DtoKbvSddaList dtoKbvSddaList : kbvSddaList){
		  data[i][0] = dtoKbvSddaList.getSddaId();
		  data[i][1] = dtoKbvSddaList.getIkNumber();
		  data[i][2] = dtoKbvSddaList.getName();
		  data[i][3] = dtoKbvSddaList.getModules();
		  i++;
		}
	}

}
