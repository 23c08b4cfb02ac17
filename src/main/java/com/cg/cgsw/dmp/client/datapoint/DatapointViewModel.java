/*
 * Table model for the datapoint list. The constructor keeps the titles and calls setData, which
 * fetches all datapoints of the practice from the service and copies id, IK number, name and
 * modules into a row array. Cells can be read by column index or by column title, and getIndex
 * finds the first row holding a given value.
 */
package com.cg.cgsw.dmp.client.datapoint;

import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaList;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.api.IDatapointService;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.Collection;

import javax.swing.table.AbstractTableModel;

class DatapointViewModel extends AbstractTableModel {

	private static final long serialVersionUID = -1206534014466941336L;
	Class<?>[] types;
	/**
	 * Stays null when the service returns no datapoints; getRowCount then reports 0.
	 */
	Object[][] data;
	String[] titles;
	Object[] values;

	public DatapointViewModel(String[] titles, Class<?>[] types, Object[] values) {
		this.types = types;
		this.titles = titles;
		this.values = values;
		setData();

	}

	public int getRowCount() {
		if (this.data != null) {
			return data.length;
		} else {
			return 0;
		}
	}

	public int getColumnCount() {
		return titles.length;
	}

	public String getColumnName(int c) {
		return titles[c];
	}

	/**
	 * Gibt das Object eines bestimmten Feldes zurück
	 * 
	 * @param r
	 *            Zeile
	 * @param c
	 *            Spaltentitel
	 * @return Wert des Feldes oder null, wenn kein Spaltentitel passt
	 */
	public Object getValueAt(int r, String c) {
		// The titles are the label texts from DataPointModel, so c must equal the translated title
		// exactly.
		for (int i = 0; i < this.titles.length; i++) {
			if (this.titles[i].equals(c)) {
				return data[r][i];
			}
		}
		return null;
	}

	@Override
	public Object getValueAt(int r, int c) {

		// With no data the result is the Integer 0, not null.
		if (data == null)
			return 0;
		try {
			return data[r][c];
		} catch (ArrayIndexOutOfBoundsException e) {
			Logger.getInstance().debug(this, "ArrayIndexOutOfBoundsException",
					e);
			return null;
		}

	}

	public void setValueAt(Object value, int row, int col) {
		data[row][col] = value;
		fireTableCellUpdated(row, col);

	}

	/**
	 * Linear scan that returns the first row whose cell in the given column equals value, or -1 if
	 * none does.
	 */
	public int getIndex(Object value, int column) {
		int index = -1;
		for (int i = 0; i < this.getRowCount(); i++) {
			if (getValueAt(i, column).equals(value)) {
				index = i;
				break;
			}
		}
		return index;
	}

	// Populate the table with data rows
	public void setData() {
		IDatapointService service = new DataPointService();
		Collection<DtoKbvSddaList> datapoint = service.getAllDatapointByPractice();
		// With an empty collection, data keeps its previous value, which is null for a new
		// instance.
		if (datapoint.size() > 0) {
			// Each row gets titles.length columns, and the first four are filled in the order of
			// DataPointModel's titles.
			this.data = new Object[datapoint.size()][titles.length];
			int i = 0;
			for (DtoKbvSddaList dto : datapoint) {
				this.data[i][0] = dto.getSddaId();
				this.data[i][1] = dto.getIkNumber();
				this.data[i][2] = dto.getName();
				this.data[i][3] = dto.getModules();
				i++;
			}
		}
	}

}
