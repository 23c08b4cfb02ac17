/*
 * Holds the full medical data list and turns a filtered selection of it into read-only Swing table
 * models with date, type and text columns. mapDataToTable fills the shared data array for a
 * filter, and getMedicalDataModel wraps whatever that array holds at the time, so a filter must be
 * applied before a model is built; getTableModel does both steps for the unfiltered view. Column
 * titles are read once from the label reader.
 */
package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.domain.cgmAssist.MedicalData;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class MedicalDataModel {

	public final int COL_DATE = 0;
	public final int COL_TYPE = 1;
	public final int COL_TEXT = 2;

	public final int FILTER_ALL = 0;
	public final int FILTER_DIAGNOSES = 1;
	public final int FILTER_MEDICATION = 2;
	public final int FILTER_ALLERGIES = 3;
	public final int FILTER_LABORATORY = 4;
	public final int FILTER_FINDINGS = 5;

	/**
	 * Rows from the most recent mapDataToTable call, each holding date, type and text; null until
	 * the first call.
	 */
	private Object[][] data;

	private String[] titles = new String[3];

	ViewInitialization viewInit;
	private List<MedicalData> allData;
	
	public MedicalDataModel(ViewInitialization viewInit, ArrayList<MedicalData> medicalDataList) {
		super();

		this.viewInit = viewInit;
		
		// The list is kept by reference, so changes made to it later show up at the next
		// filtering.
		allData = medicalDataList;
		
		titles[COL_DATE] = viewInit.getLabelreader().getValue(
				"MEDICAL_DATA_DATE");
		titles[COL_TYPE] = viewInit.getLabelreader()
				.getValue("MEDICAL_DATA_TYPE");
		titles[COL_TEXT] = viewInit.getLabelreader()
				.getValue("MEDICAL_DATA_TEXT");
		
	}
	
	public TableModel getTableModel() {
		
		// The initial model shows every entry, as if FILTER_ALL had been chosen.
		mapDataToTable(FILTER_ALL);
		
		return getMedicalDataModel();
	
	}
	
	public TableModel getMedicalDataModel()
    {

        // Each call wraps the current data array in a new model that keeps no link to later
        // filtering.
        TableModel tm = new DefaultTableModel(data, titles)
        {
            @Override
            public Class<?> getColumnClass(int columnIndex)
            {
                switch (columnIndex)
                {
                    // Date cells report CustomDate and every other column String, so the table
                    // chooses its renderers by these types.
                    case COL_DATE:
                        return CustomDate.class;
                    default:
                        return String.class;
                }
            }

            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };

        return (tm);
    }
	
	public void setFilter(int filter) {
		mapDataToTable(filter);
	}
	
	private void mapDataToTable(int filter) {

		ArrayList<MedicalData> tempList = new ArrayList<MedicalData>();
		
		for (int i = 0; i < allData.size(); i++) {

			String type = allData.get(i).getType();
			
			// Types are matched exactly against fixed strings; filter 4, for example, keeps only
			// items whose type is "Labor". With FILTER_ALL the type is never compared, but any
			// other filter calls equals on it, so it must be non-null.
			if (filter == FILTER_ALL
					|| (filter == FILTER_ALLERGIES && type.equals("Allergie"))
					|| (filter == FILTER_DIAGNOSES && type.equals("Diagnose"))
					|| (filter == FILTER_FINDINGS && type.equals("Befund"))
					|| (filter == FILTER_LABORATORY && type.equals("Labor"))
					|| (filter == FILTER_MEDICATION && type.equals("Medikament"))
					) {

				tempList.add(allData.get(i));
			}
		}

		int dataLength = tempList.size();

		data = new Object[dataLength][3];

		for (int j = 0; j < dataLength; j++) {
			// Dates are wrapped in CustomDate to agree with the class reported for this column.
			data[j][COL_DATE] = new CustomDate(tempList.get(j).getDate());
			data[j][COL_TYPE] = tempList.get(j).getType();
			data[j][COL_TEXT] = tempList.get(j).getText();
		}
	}

	public String[] getTitles() {
		return titles;
	}

}
