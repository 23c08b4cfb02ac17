package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.client.controls.Browser;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationRegistrationStatistic.EQuarter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;
import com.cg.cgsw.dmp.objectcollection.entities.DocumentTyp;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Control the flow for registration statistic definition fulfilled by the view
 *
 */
public class RegistrationStatisticController implements ActionListener
{
	/** year of the currently loaded statistic, -1 if none is loaded */
	private int callDate = -1;

	/** statistic data loaded for the year in callDate */
	private DtoDocumentationRegistrationStatistic currentRegistrationStatistic;

	/** view manipulate model */
	private RegistrationStatisticView view;

	/** the model representation for current statistic view*/
	private RegistrationStatisticModel model;

	/** static cursor */
	private static Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

	/** static cursor */
	private static Cursor normalCursor = new Cursor(Cursor.DEFAULT_CURSOR);

	/**
	 * Get the view to interact with the user
	 * @param view
	 */
	public RegistrationStatisticController(RegistrationStatisticView view)
	{
		this.view = view;
		this.model = new RegistrationStatisticModel();
	}

	/**
	 * Statistic are depends by this one in a given year and prepared an array of statistic relevant data for output
	 * @param year for statistic request
	 * @param typ of statistic
	 * @return the statistic model for relevant data
	 */
	public StatisticModel setRegistrationModel(int year, DocumentTyp typ)
	{

		// The statistic is fetched once per year and cached. updateData builds twelve tables for
		// the same year, so only the first call loads data.
		if (callDate == -1 || year != callDate)
		{
			this.callDate = year;
			currentRegistrationStatistic = model.getRegistrationStatistic(Integer
					.toString(year));
		}

		String[] titles = { "Modul", "Dokumentationstyp",
				"Dokumentationsstatistik", "Quartal I/09", "Quartal II/09",
				"Quartal III/09", "Quartal IV/09" };

		// This local variable hides the model field, which is still used above for loading.
		StatisticModel model = null;
		
		// Each DocumentTyp maps to one EDmpModule, with ALL mapping to GENERAL, which the table
		// shows as "Gesamt". A type not listed here leaves the result null.
		switch (typ)
		{
			case DMI:
				model = new RegistrationStatisticController.StatisticModel(
						titles, EDmpModule.DM1, year);
				break;
			case DMII:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.DM2, year);
				break;
			case KHK:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.KHK, year);
				break;
			case COPD:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.COPD, year);
				break;
			case BK:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.BK, year);
				break;
			case AB:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.AB, year);
				break;
			case ALL:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.GENERAL, year);
				break;
			case HI:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.HI, year);
				break;
			case DE:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.DE, year);
				break;
			case CR:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.CR, year);
				break;
			case RA:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.RA, year);
				break;
			case OST:
				model = new RegistrationStatisticController.StatisticModel(titles,
						EDmpModule.OST, year);
				break;
		}
		return model;
	}

	/**
	 * Update model relative to user request
	 */
	public void updateData()
	{
		// The wait cursor covers the whole rebuild, which runs on the calling thread.
		view.setCursor(waitCursor);

		int year = view.getYear();
		String yearString = Integer.toString(year);
		
		// The quarter labels follow the selected year, so 2010 gives "QI/2010" through "QIV/2010".
		view.getLblQ1().setText("QI/" + yearString);
		view.getLblQ2().setText("QII/" + yearString);
		view.getLblQ3().setText("QIII/" + yearString);
		view.getLblQ4().setText("QIV/" + yearString);

		view.getTblDM1().setModel(setRegistrationModel(year, DocumentTyp.DMI));
		// Replacing a table model recreates the columns, so the width of the description column
		// has to be set again after each setModel.
		view.getTblDM1().getColumnModel().getColumn(2).setPreferredWidth(120);
		

		view.getTblDMII().setModel(setRegistrationModel(year, DocumentTyp.DMII));
		view.getTblDMII().getColumnModel().getColumn(2).setPreferredWidth(120);
		

		view.getTblAB().setModel(setRegistrationModel(year, DocumentTyp.AB));
		view.getTblAB().getColumnModel().getColumn(2).setPreferredWidth(120);
		

		view.getTblALL().setModel(setRegistrationModel(year, DocumentTyp.ALL));
		view.getTblALL().getColumnModel().getColumn(2).setPreferredWidth(120);

		

		view.getTblBK().setModel(setRegistrationModel(year, DocumentTyp.BK));
		view.getTblBK().getColumnModel().getColumn(2).setPreferredWidth(120);
		

		view.getTblCOPD().setModel(setRegistrationModel(year, DocumentTyp.COPD));
		view.getTblCOPD().getColumnModel().getColumn(2).setPreferredWidth(120);
		

		view.getTblKhk().setModel(setRegistrationModel(year, DocumentTyp.KHK));
		view.getTblKhk().getColumnModel().getColumn(2).setPreferredWidth(120);
		
		view.getTblHI().setModel(setRegistrationModel(year, DocumentTyp.HI));
		view.getTblHI().getColumnModel().getColumn(2).setPreferredWidth(120);
		
		view.getTblDE().setModel(setRegistrationModel(year, DocumentTyp.DE));
		view.getTblDE().getColumnModel().getColumn(2).setPreferredWidth(120);
		
		view.getTblCR().setModel(setRegistrationModel(year, DocumentTyp.CR));
		view.getTblCR().getColumnModel().getColumn(2).setPreferredWidth(120);
		
		view.getTblRA().setModel(setRegistrationModel(year, DocumentTyp.RA));
		view.getTblRA().getColumnModel().getColumn(2).setPreferredWidth(120);
		
		view.getTblOST().setModel(setRegistrationModel(year, DocumentTyp.OST));
		view.getTblOST().getColumnModel().getColumn(2).setPreferredWidth(120);

		view.setCursor(normalCursor);
	}

	/**
	 * Same as setRegistrationModel, using the year currently selected in the given view.
	 */
	public TableModel setStatistic(RegistrationStatisticView view, DocumentTyp typ)
	{
		return setRegistrationModel(view.getYear(), typ);
	}
	
	/**
	 *	Provides relevant data for the user representation to edit the table model 
	 *
	 */
	class StatisticModel extends AbstractTableModel
	{
		/** streamed object representation */
		private static final long serialVersionUID = -964309874085199986L;

		Object[][] data;
		String[] titles;

		/**
		 * Set the configuration to manipulate the model
		 * @param titles array of relevant data
		 * @param module enumeration of association with title
		 * @param year 
		 */
		public StatisticModel(String[] titles, EDmpModule module, int year)
		{
			this.titles = titles;
			// setGetData reads currentRegistrationStatistic, so this model must be built after
			// setRegistrationModel has loaded the statistic for the same year.
			setGetData(module, year);
		}

		@Override
		public int getRowCount()	{ return data.length; }

		@Override
		public int getColumnCount() { return titles.length; }

		@Override
		public String getColumnName(int c) { return titles[c]; }

		@Override
		public Class< ? > getColumnClass(int c)
		{
			return String.class;
		}

		@Override
		public Object getValueAt(int r, int c)
		{
			return data[r][c];
		}

		/**
		 * Provide data of an array at a given array position that associates with the relevant date name at a defined position in the array
		 * @param r position of relevant data with a defined data name 
		 * @param c name of relevant data a defined position in the array
		 * @return object for a defined position in the array or null
		 */
		public Object getValueAt(int r, String c)
		{
			for (int i = 0; i < titles.length; i++)
			{
				if (titles[i].equals(c))
					return data[r][i];
			}
			
			return null;
		}

		/**
		 * Prepare data for representation to show
		 * @param module
		 * @param year
		 */
		private void setGetData(EDmpModule module, int year)
		{
			// Six rows and seven columns. Rows 0 to 2 hold the ED type and rows 3 to 5 the VD
			// type. i % 3 picks the data type inside each block, so row 4 is VD with data type 1.
			// The module name goes only in row 0 and the type label only in rows 0 and 3. Columns
			// 3 to 6 hold quarters Q1 to Q4.
			data = new Object[6][7];
			
			for (int i = 0; i < 6; i++)
			{
				EDmpModuleTypeShort typ = EDmpModuleTypeShort.ED;

				if (i > 2){ typ = EDmpModuleTypeShort.VD;} 
				
				if (i == 0){ data[i][0] = (module == EDmpModule.GENERAL ? "Gesamt" : module.toString()); }
				
				if (i == 0 || i == 3)
				{
					data[i][1] = typ.toString();
					// For the module with number 2 the ED label becomes "ED und PNP".
					if (typ.toString().equals(EDmpModuleTypeShort.ED.toString()))
						if (module.getModuleNumber() == 2)
							data[i][1] = typ.toString() + " und PNP";
				}

				data[i][2] = DtoDocumentationRegistrationStatistic.EDataType
						.getEnum(i % 3).getDescription();

				data[i][3] = currentRegistrationStatistic.getModul(module)
						.getTyp(typ).getQuartalData(i % 3, year,
								EQuarter.Q1);
				data[i][4] = currentRegistrationStatistic.getModul(module)
						.getTyp(typ).getQuartalData(i % 3, year,
								EQuarter.Q2);
				data[i][5] = currentRegistrationStatistic.getModul(module)
						.getTyp(typ).getQuartalData(i % 3, year,
								EQuarter.Q3);
				data[i][6] = currentRegistrationStatistic.getModul(module)
						.getTyp(typ).getQuartalData(i % 3, year,
								EQuarter.Q4);
			}

			fireTableDataChanged();
		}
	}

	
	
	/**
	 * @return the model for association with view
	 */
	public RegistrationStatisticModel getModel()
	{
		return this.model;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("btnPrint"))
		{
			// Print exports the cached statistic of callDate, the year that was loaded last, and
			// opens the file in the browser.
			File f = model.getRegistrationStatisticXml(currentRegistrationStatistic, String.valueOf(callDate));
			Browser.launchBrowser(f);
		}
	}
}
