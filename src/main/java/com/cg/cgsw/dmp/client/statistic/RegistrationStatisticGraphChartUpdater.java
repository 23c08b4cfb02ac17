/*
 * Background worker that builds one category dataset covering each year from the first
 * documentation year through the chosen year, then hands it to a line chart. doInBackground fills
 * the dataset off the event thread. The worker listens to its own property changes and passes the
 * stored dataset to the chart on state events. A wait cursor is shown on the chart from
 * construction until done restores the default.
 */
package com.cg.cgsw.dmp.client.statistic;

import com.cg.cgsw.client.controls.LineChart;

import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingWorker;

import org.jfree.data.category.DefaultCategoryDataset;

public class RegistrationStatisticGraphChartUpdater extends SwingWorker<Void, Void> implements
		PropertyChangeListener
{
	private DefaultCategoryDataset dataSet = null;
	private LineChart chart = null;
	private RegistrationStatisticGraphModel model = null;
	private int year;

	public RegistrationStatisticGraphChartUpdater(RegistrationStatisticGraphModel model, LineChart chart, int year)
	{
			setChart(chart);
			setYear(year);
			this.model = model;
			addPropertyChangeListener(this);
			// setChart must run before this line, since the cursor is set on this.chart.
			this.chart.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	@Override
	protected Void doInBackground() throws Exception
	{
		int minYear = model.getYearOfFirstDocumentation();
		DefaultCategoryDataset result = new DefaultCategoryDataset();
		// With first year Y and chosen year Y+2, this asks the model for Y, Y+1 and Y+2. A first
		// year later than the chosen one makes no calls and leaves the dataset empty.
		for (int countYear = 0; minYear + countYear <= this.year; countYear++)
		{
			// Each call receives the dataset built so far; the finished dataset is kept.
			result = model.getYearsData(minYear + countYear, result);
		}
		setDataSet(result);
		return null;
	}

	@Override
	protected void done() 
	{
		super.done();
		this.chart.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		// SwingWorker reports a state change when it starts and again when it finishes; at the
		// start, the dataset may still be null.
		if ("state" == evt.getPropertyName())
			getChart().updateChart(getDataSet());
	}

	protected synchronized void setDataSet(DefaultCategoryDataset dataSet)
	{
		this.dataSet = dataSet;
	}

	protected synchronized DefaultCategoryDataset getDataSet()
	{
		return this.dataSet;
	}

	protected synchronized LineChart getChart()
	{
		return this.chart;
	}

	protected synchronized void setChart(LineChart chart)
	{
		this.chart = chart;
	}

	public synchronized void setYear(int year)
	{
		this.year = year;
	}

}
