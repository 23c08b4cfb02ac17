/*
 * Keeps the graph view's last-year and next-year buttons in step with its selected tab and year,
 * and refreshes its four quarter charts and year chart in a background worker. Only tab indices 1
 * to 5 enable navigation and start a refresh. Index 0 or anything above 5 disables both buttons
 * and leaves the charts as they are. The single model is shared by every DateUpdate run.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.utilities.date.UseCalendar;

import java.awt.Cursor;

import javax.swing.JButton;
import javax.swing.SwingWorker;

public class RegistrationStatisticGraphController
{
	private RegistrationStatisticGraphModel model = new RegistrationStatisticGraphModel();
	
	public RegistrationStatisticGraphController(RegistrationStatisticGraphView view)
	{
	}
	
	private void enableButton(JButton control, boolean b)
	{
		control.setEnabled(b);
	}
	
	public void showYear(RegistrationStatisticGraphView view)
	{
		if (view.getTbbStatistics().getSelectedIndex() < 1 || view.getTbbStatistics().getSelectedIndex() > 5)
		{
			enableButton(view.getBtnLastYear(), false);
			enableButton(view.getBtnNextYear(), false);
		}
		else
		{
			enableButton(view.getBtnLastYear(), true);
			// Next year is offered only while the view year is before the current calendar year;
			// last year has no lower limit here.
			if (view.getYear() >= Integer.parseInt(UseCalendar.getCurrentYear()))
			{
				enableButton(view.getBtnNextYear(), false);
			}
			else
			{
				enableButton(view.getBtnNextYear(), true);
			}
			new DateUpdate(view).execute();
		}
	}
	
	public class DateUpdate extends SwingWorker<Void, Void>
	{
		private RegistrationStatisticGraphView view;
		private String year;

		public DateUpdate(RegistrationStatisticGraphView view)
		{
			this.view = view;
			// The year is captured as text at construction, so a later change in the view does not
			// alter a running update. The wait cursor stays on until done.
			this.year = Integer.toString(view.getYear());
			view.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		}
		
		@Override
		protected Void doInBackground() throws Exception
		{
			// Quarter numbers 1 to 4 pick each chart's data, and every title uses the same
			// captured year.
			view.getChrQuarterI().updateChart(model.getQuarterData(Integer.valueOf(year), 1), "I Quartal " + year);
			view.getChrQuarterII().updateChart(model.getQuarterData(Integer.valueOf(year), 2), "II Quartal " + year);
			view.getChrQuarterIII().updateChart(model.getQuarterData(Integer.valueOf(year), 3), "III Quartal " + year);
			view.getChrQuarterIV().updateChart(model.getQuarterData(Integer.valueOf(year), 4), "IV Quartal " + year);
			view.getChrYear().updateChart(model.getYearData(year), "Jahr " + year);
			return null;
		}
		
		@Override
		protected void done()
		{
			super.done();
			view.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
	public RegistrationStatisticGraphModel getModel()
	{
		return this.model;
	}
}
