/*
 * Table model listing a patient's DMP documentations. setData copies the module, case number,
 * doctor, sdda and creation value of each DMP entry into a row array. The AbstractTableModel
 * getters read from that array and from the given titles. A new patient can be loaded later by
 * calling setData again.
 */
package com.cg.cgsw.dmp.client.patient;

import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.api.IPatientService;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * Table model showing the DMP documentations of a patient
 *
 */
class DocumentationViewModel extends AbstractTableModel {
	private static final long serialVersionUID = -6692737056213476256L;
	static IPatientService service = new PatientService();
	Class<?>[] types;
	/**
	 * A null value means no rows. Only getRowCount guards against it, and a table does not ask for
	 * cells when there are no rows.
	 */
	Object[][] data;
	String[] titles;

	public DocumentationViewModel(String[] titles, Class<?>[] types, DtoPatientShow patient) {
		this.types = types;
		this.titles = titles;
		this.setData(patient);
	}

	@Override
	public int getRowCount() {
		if (this.data == null) {
			return 0;
		} else {
			return this.data.length;
		}
	}

	@Override
	public int getColumnCount() {
		return this.titles.length;
	}

	@Override
	public String getColumnName(int column) {
		return this.titles[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		return this.data[row][column];
	}

	/**
	 * Prepare the dataformat for to show in the table
	 */
	public void setData(DtoPatientShow patient) {

		// Without a patient or with an empty DMP list the model has no rows.
		this.data = null;
		if (patient != null) {
			ArrayList<DtoPatientShow.DtoPatientShowDmp> dmplist = patient.getDmpList();
			if (dmplist.size() > 0) {
				// The row width follows titles.length while five columns are written, so fewer
				// than five titles throws an index error, and columns beyond five stay null.
				this.data = new Object[dmplist.size()][this.titles.length];
				for (int i = 0; i < dmplist.size(); i++) {
					this.data[i][0] = dmplist.get(i).getModule();
					this.data[i][1] = dmplist.get(i).getCasenr();
					this.data[i][2] = dmplist.get(i).getDoctor();
					this.data[i][3] = dmplist.get(i).getSdda();
					this.data[i][4] = dmplist.get(i).getCreated();
				}
			}
		}
		// Tells attached tables to reload. This matters when setData is called again after
		// construction.
		fireTableDataChanged();
	}
}
