/*
 * Swing table model that asks the patient service for insurance funds matching a search string and
 * shows one row per fund, filled from getIkNumber, getInsuranceName and getVknr. Rows are loaded
 * once, in the constructor, and stay fixed afterwards.
 */
package com.cg.cgsw.dmp.client.list;

import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiInsuranceFund;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;

import javax.swing.table.AbstractTableModel;

public class InsuranceModel extends AbstractTableModel{
    
	private static final long serialVersionUID = -747578491700166774L;
	Class<?>[] types;
    Object[][] data;
    String[] titles;
    
    /**
     * The titles fix the column count, so getData sizes each row by them. Rows are built here,
     * before the model is returned to any table.
     */
    public InsuranceModel(String[] titles,Class<?>[] types, String search){
    	super();
    	this.types=types;
    	this.titles =titles;
    	this.getData(search);
    }
    
    @Override
	public int getRowCount() {
		// data stays null when the search is null or the service returns null or an empty array,
		// so the table then shows zero rows.
		if(data!=null)
		return data.length;
		else
			return 0;
	}
    
    @Override
	public int getColumnCount() {
		return titles.length;
	}
    
    public String getColumnName(int c) {
		return titles[c];
    }

    //called to populate data into the JTable
    public Object getValueAt(int r, int c) {
		return data[r][c];
    }
    
    public Object[][] getData(){
    	return data;
    }
    
    public void getData( String search){

    	if (search!=null){
    	IPatientService service = new PatientService();
    	    DtoGuiInsuranceFund[] list = service.getInsuranceNameList( search);
    	    if (list != null && list.length > 0) {
    	    	// Each call replaces the whole array with list.length rows of titles.length cells;
    	    	// any column from index 3 on stays null.
    	    	data = new Object[list.length][titles.length];
    	    	data[0][0] = titles[0];
    	    	data[0][1] = titles[1];
    	    	data[0][2] = titles[2];
    	    	// Row n takes fund n, for example two funds give rows 0 and 1 with three filled
    	    	// cells each.
    	    	for (int n = 0; n < list.length; n++) {
	    	        data[n][0] = list[n].getIkNumber();
	    	        data[n][1] = list[n].getInsuranceName();
	    	        data[n][2] = list[n].getVknr();
    	    	}
    	    }
    	}
    }
}
