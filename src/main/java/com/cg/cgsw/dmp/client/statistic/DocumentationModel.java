/*
 * Read-only table model that turns documentation records into rows of six values (document id,
 * case number, module text, documentation type, doctor and creation date) in columns 0 to 5. Rows
 * come from the given array or, when it is null, from the statistic service's not-completed list
 * for the patient. Column count and names come from titles, which needs at least six entries.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationShort;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.domain.service.StatisticService;
import com.cg.cgsw.domain.service.api.IPatientService;
import com.cg.cgsw.domain.service.api.IStatisticService;
import com.cg.cgsw.utilities.logger.Logger;

import javax.swing.table.AbstractTableModel;

class DocumentationModel extends AbstractTableModel
{
	/** streamed object representation */
	private static final long serialVersionUID = -6692737056213476256L;

	//initialize class attributes
	static IPatientService service = new PatientService();
	Class< ? >[] types;
	Object[][] data;
	String[] titles;

	public DocumentationModel(String[] titles, Class< ? >[] types, String patient,
			DtoDocumentationShort[] list)
	{
		this.types = types;
		this.titles = titles;
		setData(patient, list);
	}

	@Override
	public int getRowCount()
	{
		// data stays null until setData receives a non-null array.
		if (data == null)
			return 0;
		return data.length;
	}

	@Override
	public int getColumnCount()	{ return titles.length; }

	@Override
	public String getColumnName(int c)	{ return titles[c]; }

	@Override
	public Object getValueAt(int r, int c) { return data[r][c]; }

	public void setData(String patient, DtoDocumentationShort[] list)
	{
		DtoDocumentationShort[] values = null;
		if (list == null)
		{
			IStatisticService service = null;
			service = new StatisticService();
			values = service.getNotCompletedListByPatient(patient);
		}
		else
			values = list;
		// A null result is logged and leaves data as it was, so a failure on the first load gives
		// a table with zero rows.
		if (values == null)
			Logger.getInstance().error(this, "Keine Tabellendaten zum anzeigen.");
		else
		{
			// An empty array gives zero rows; extra title columns beyond the sixth stay null.
			data = new Object[values.length][titles.length]; 
			if (values.length > 0)
				for (int i = 0; i < values.length; i++)
				{
					data[i][0] = values[i].getDocumentId();
					data[i][1] = values[i].getCaseNumber();
					data[i][2] = values[i].getModuleString();
					data[i][3] = values[i].getDocumentationType();
					data[i][4] = values[i].getDoctor();
					data[i][5] = values[i].getCreated();
				}
		}
	}
}
