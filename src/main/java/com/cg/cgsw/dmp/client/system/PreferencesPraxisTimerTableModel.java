/*
 * A single-column Swing table model that lists timer treatment names. The treatments come from
 * PraxisTimerWrapper when it is available, and the list is otherwise empty. Adding and removing
 * rows edits the backing list and then fires a full table refresh.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.communication.praxisTimer.PraxisTimerWrapper;
import com.cg.cgsw.dmp.objectcollection.dto.DtoTimerTreatmentModul;
import com.cg.cgsw.utilities.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class PreferencesPraxisTimerTableModel extends AbstractTableModel
{
	/**
	 * Starts as an empty list, so the table shows zero rows when the wrapper is unavailable.
	 */
	List<DtoTimerTreatmentModul> treatments = new ArrayList<DtoTimerTreatmentModul>();
	
	public PreferencesPraxisTimerTableModel()
	{
		PraxisTimerWrapper praxisTimerWrapper = new PraxisTimerWrapper();
		
		if (praxisTimerWrapper.isAvailable())
			treatments = praxisTimerWrapper.getTreatmentsAsString();
	}
	
	public int getRowCount()
	{
		return treatments.size();
	}

	public int getColumnCount()
	{
		return 1;
	}

	/**
	 * The col argument is ignored because there is only one column. A row outside the list is
	 * logged at debug level and yields null instead of an exception.
	 */
	public Object getValueAt(int row, int col)
	{
		try
		{
			return treatments.get(row).getTreatmentName();
		}
		catch (IndexOutOfBoundsException e)
		{
			Logger.getInstance().debug(this, e);
			return null;
		}
	}

	public DtoTimerTreatmentModul getTreatmentModul(int row)
	{
		return treatments.get(row);
	}
	
	/**
	 * Matches by toString equality, not by reference, and removes only the first matching row.
	 */
	public void removeTreatment(DtoTimerTreatmentModul dtoTimerTreatmentModul)
	{
		for (int i=0; i < treatments.size(); i++)
			if (dtoTimerTreatmentModul.toString().equals(treatments.get(i).toString()))
			{
				treatments.remove(i);
				fireTableDataChanged();
				break;
			}
	}

	public void addTreatment(DtoTimerTreatmentModul dtoTimerTreatmentModul)
	{
		treatments.add(dtoTimerTreatmentModul);
		// Re-sorts after every insert, so rows always follow DtoTimerTreatmentModul's natural
		// ordering rather than insertion order.
		Collections.sort(treatments);
		fireTableDataChanged();
	}
}
