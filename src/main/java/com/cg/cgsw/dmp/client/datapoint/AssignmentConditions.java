/*
 * Shows a table of cost units against DMP modules. Column 0 holds the cost unit name, and each
 * other column holds a Boolean flag for one module, placed at the index that module reports as its
 * module number. Rows are loaded from the data point service's cost group map, added by hand, or
 * removed by view index. getCostunits turns the table back into a map of name to int array. Every
 * method casts the model to DefaultTableModel, which holds because the constructor installs one
 * built by DocumentListModel.
 */
package com.cg.cgsw.dmp.client.datapoint;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.service.DataPointService;
import com.cg.cgsw.domain.service.api.IDatapointService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class AssignmentConditions extends CustomJXTable
 {

	private static final long serialVersionUID = -283780017425347170L;
	
	
	/**
	 * Source of the cost group map that getData loads for a given id.
	 */
	private final IDatapointService service = new DataPointService();
	private final boolean isDebug = false;
	
	public AssignmentConditions()
	{
		super();
		
		// The constructor loads the rows for id 21 straight away; updateTable later swaps in
		// another id's rows.
		String[] titles = getTitles();
		Object[][] data = getData(titles, 21);
		setModel(DocumentListModel(data, titles));
	}

	private String[] getTitles()
	{
		// Twelve slots: index 0 for the cost unit column and one per listed module, each module's
		// title written at its own module number so titles and data cells line up.
		String[] titles = new String[12];
		
		titles[0] = "Kostenträger";
		titles[EDmpModule.DM1.getModuleNumber()] = EDmpModule.DM1.toString();
		titles[EDmpModule.DM2.getModuleNumber()] = EDmpModule.DM2.toString();
		titles[EDmpModule.AB.getModuleNumber()] = EDmpModule.AB.toString();
		titles[EDmpModule.COPD.getModuleNumber()] = EDmpModule.COPD.toString();
		titles[EDmpModule.KHK.getModuleNumber()] = EDmpModule.KHK.toString();
		titles[EDmpModule.BK.getModuleNumber()] = EDmpModule.BK.toString();
		titles[EDmpModule.HI.getModuleNumber()] = EDmpModule.HI.toString();
		titles[EDmpModule.DE.getModuleNumber()] = EDmpModule.DE.toString();
		titles[EDmpModule.CR.getModuleNumber()] = EDmpModule.CR.toString();
		titles[EDmpModule.RA.getModuleNumber()] = EDmpModule.RA.toString();
		titles[EDmpModule.OST.getModuleNumber()] = EDmpModule.OST.toString();
		
		return titles;
	}
	
	/**
	 * Builds one row per key of the service's map, and HashMap order is unspecified, so row order
	 * can differ between loads. ModuleMapping turns each key's int array into modules, and a
	 * module column gets true only when that module is present. A NullPointerException anywhere in
	 * the lookup makes the method return null instead of rows.
	 */
	private Object[][] getData(String[] titles, int sddaId)
	{
		try
		{
			
			HashMap<String, int[]> values = service.showAssignedDataacceptance(String.valueOf(sddaId)).getCostGroup();
			Object[][] data = null;
			data = new Object[values.size()][titles.length];

			int i = 0;
			for (String key : values.keySet())
			{
				Collection<EDmpModule> modules = ModuleMapping.map(values.get(key));
				data[i][0] = key;

				data[i][EDmpModule.DM1
						.getModuleNumber()] = modules.contains(EDmpModule.DM1);
				data[i][EDmpModule.DM2
						.getModuleNumber()] = modules.contains(EDmpModule.DM2);
				data[i][EDmpModule.AB
						.getModuleNumber()] = modules.contains(EDmpModule.AB);
				data[i][EDmpModule.COPD
						.getModuleNumber()] = modules.contains(EDmpModule.COPD);
				data[i][EDmpModule.KHK
						.getModuleNumber()] = modules.contains(EDmpModule.KHK);
				data[i][EDmpModule.BK
						.getModuleNumber()] = modules.contains(EDmpModule.BK);
				data[i][EDmpModule.HI
						.getModuleNumber()] = modules.contains(EDmpModule.HI);
				data[i][EDmpModule.DE
						.getModuleNumber()] = modules.contains(EDmpModule.DE);
				data[i][EDmpModule.CR
						.getModuleNumber()] = modules.contains(EDmpModule.CR);
				data[i][EDmpModule.RA
						.getModuleNumber()] = modules.contains(EDmpModule.RA);
				data[i][EDmpModule.OST
						.getModuleNumber()] = modules.contains(EDmpModule.OST);

				i++;
			}

			return data;
		} catch (NullPointerException e)
		{

			return null;
		}

		
	}
	
	/**
	 * Replaces rows and column headers inside the existing model rather than installing a new one,
	 * so the column class and editability rules from DocumentListModel stay in force.
	 */
	public void updateTable(int sddaId)
	{
		String[] titles = getTitles();
		Object[][] data = getData(titles, sddaId);
		
		((DefaultTableModel)getModel()).setDataVector(data, titles);
	}
	
	/**
	 * Appends a row whose module flags are true only for modules in the collection, which must not
	 * be null. Every module column gets a Boolean, and getCostunits relies on that when it unboxes
	 * the cells.
	 */
	public void addCostunit(String title, Collection<EDmpModule> modules)
	{
		Object[] input = new Object[12];
		input[0] = title;

		input[EDmpModule.DM1.getModuleNumber()] = modules
				.contains(EDmpModule.DM1);
		input[EDmpModule.DM2.getModuleNumber()] = modules
				.contains(EDmpModule.DM2);
		input[EDmpModule.AB.getModuleNumber()] = modules
				.contains(EDmpModule.AB);
		input[EDmpModule.COPD.getModuleNumber()] = modules
				.contains(EDmpModule.COPD);
		input[EDmpModule.KHK.getModuleNumber()] = modules
				.contains(EDmpModule.KHK);
		input[EDmpModule.BK.getModuleNumber()] = modules
				.contains(EDmpModule.BK);
		input[EDmpModule.HI.getModuleNumber()] = modules
				.contains(EDmpModule.HI);
		input[EDmpModule.DE.getModuleNumber()] = modules
				.contains(EDmpModule.DE);
		input[EDmpModule.CR.getModuleNumber()] = modules
				.contains(EDmpModule.CR);
		input[EDmpModule.RA.getModuleNumber()] = modules
				.contains(EDmpModule.RA);
		input[EDmpModule.OST.getModuleNumber()] = modules
				.contains(EDmpModule.OST);

		((DefaultTableModel) getModel()).addRow(input);
	}
	/**
	 * Adds a row with every module unchecked.
	 */
	public void addCostunit(String title)
	{
		addCostunit(title, new ArrayList<EDmpModule>());
	}


	

	

	/**
	 * Rebuilds the map from the current model rows, skipping MULTI and GENERAL, and each module
	 * column must hold a Boolean. For example, a checked module with number 3 is read from column
	 * 3 and stored as 3 at index 2, while unchecked slots stay 0. Rows with the same name in
	 * column 0 collapse to one entry, and the later row wins.
	 */
	public HashMap<String, int[]> getCostunits()
	{
		HashMap<String, int[]> costGroup = new HashMap<String, int[]>();

		DefaultTableModel tableModel = (DefaultTableModel) getModel();

		for (int row = 0; row < tableModel.getRowCount(); row++)
		{
			String title = (String) tableModel.getValueAt(row, 0);

			int[] modules = new int[12];
			for (int i = 0; i < modules.length; i++)
			{
				modules[i] = 0;
			}

			for (EDmpModule modul : EDmpModule.values())
			{
				if (modul != EDmpModule.MULTI && modul != EDmpModule.GENERAL)
				{
					if( (Boolean)tableModel.getValueAt(row, modul.getModuleNumber()) )
					{	
						// Modulnummer an der Position (Modulnummer - 1) ablegen
						modules[modul.getModuleNumber() - 1] = modul.getModuleNumber();
					}
				}
			}

			costGroup.put(title, modules);
		}

		return costGroup;
	}

	/**
	 * Takes a view row index and converts it to the model row before removing, so sorting or
	 * filtering in the table doesn't remove the wrong row. The bounds check uses the model's row
	 * count, and an index outside it throws IllegalArgumentException.
	 */
	public void removeRow(int rowIndex)
	{
		if (-1 < rowIndex && rowIndex < getModel().getRowCount())
		{
			((DefaultTableModel) getModel())
					.removeRow(convertRowIndexToModel(rowIndex));
		} else
			throw new IllegalArgumentException(
					"Eingabeparameter muss zwischen 0 und "
							+ getModel().getRowCount() + " liegen.");

	}

	public void removeSelectedRows()
	{
		int[] rows = getSelectedRows();
		// Walks from the last selected index down, so each removal leaves the lower, still pending
		// indexes pointing at the same rows.
		for (int i = rows.length - 1; i >= 0; i--)
		{
			removeRow(rows[i]);
		}
	}

	public void removeCostunit(int row)
	{
		removeRow(row);
	}

	/**
	 * Column 0 is typed String and every other column Boolean, so the table draws the module cells
	 * as check boxes.
	 */
	private static TableModel DocumentListModel(Object[][] data,
			String[] colnames)
	{
		return new DefaultTableModel(data, colnames)
			{
				private static final long serialVersionUID = 1123652034217176915L;

				@Override
				public Class<?> getColumnClass(int columnIndex)
				{
					if (columnIndex == 0)
						return String.class;
					else
						return Boolean.class;
				}

				@Override
				public boolean isCellEditable(int row, int column)
				{
					// Kostenträger-Spalte und die Spalten 7 bis 9 sind schreibgeschützt
					if (column == 0 || column == 7 || column == 8
							|| column == 9)
						return false;
					else
						return true;
				}
			};
	}

	

}
