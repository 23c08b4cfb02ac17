package com.cg.cgsw.client.controls;

import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.event.ChartChangeListener;
import org.jfree.data.category.CategoryDataset;

public abstract class Chart extends JPanel implements ChartChangeListener {

	private static final long serialVersionUID = -5948029943429626245L;
	protected Color[] colors = null;
	/** Titel der Grafik*/
	protected String title;
	/** DataCollection für die Grafik*/
	protected CategoryDataset dataset;
	protected String unitOfAxisY;
	/** Bezeichnung der X-Achse*/
	protected String axisx;
	/** Bezeichnung der Y-Achse*/
	protected String axisy;
	/** Standard Höhe des Diagramms*/
	protected int height;
	/** Standard Breite des Diagramms*/
	protected int width;
	/** Legende anzeigen?*/
	protected boolean legend;
	/** Toolltip anzeigen?*/
	protected boolean tooltip;
	/** Url anzeigen?*/
	protected boolean url;
	protected JFreeChart chart;

	/** Generischer Konstruktor. Wenn alle Parameter.
	 * 
	 * @param title
	 * @param dataset
	 * @param axisx
	 * @param axisy
	 * @param width
	 * @param height
	 * @param legend
	 * @param tooltip
	 * @param url
	 */
	public Chart(Color[] colors, String title, CategoryDataset dataset, String axisx, String axisy, int width, int height, boolean legend, boolean tooltip, boolean url) {
		super();
		this.title = title;
		this.dataset = dataset;
		this.colors = colors;
		this.axisx = axisx;
		this.axisy = axisy;
		this.height = height;
		this.width = width;
		this.legend = legend;
		this.tooltip = tooltip;
		this.url = url;
		// initGUI calls the abstract createChart before any subclass constructor body runs, so
		// subclasses can rely only on the fields assigned above.
		initGUI();
	}




	private void initGUI() {
		// Failures are logged and swallowed; the panel then stays empty and chart may remain null.
		try {
			chart = createChart(dataset, title, axisx, axisy, legend, tooltip, url);	
			chart.setAntiAlias(true);
			// colors needs at least three entries; index 2 is the panel background.
			setBackground(colors[2]);
			ChartPanel chartPanel = new ChartPanel(chart);
			chartPanel.setMaximumDrawHeight(height);
			chartPanel.setMaximumDrawWidth(width);
			chartPanel.setDomainZoomable(false);
			chartPanel.setRangeZoomable(false);

			Dimension dim = new Dimension(width, height);
			chartPanel.setPreferredSize(dim);
			chartPanel.setLayout(new BorderLayout());
			this.add(chartPanel);
		} catch (Exception e) {
			Logger.getInstance().error(this, e.getMessage(), e);
		}
	}

	public void updateChart(CategoryDataset dataset, String title) throws ClassCastException {
		updateChart(dataset);
		chart.setTitle(title);
	}

	/**
	 * Only the plot gets the new dataset; the dataset field and getDataset keep the constructor's
	 * value. getCategoryPlot throws ClassCastException when the plot is not a CategoryPlot.
	 */
	public void updateChart(CategoryDataset dataset) throws ClassCastException {
		chart.getCategoryPlot().setDataset(dataset);
	}

	/**
	 * @param dataset
	 * @param title
	 * @param axisx
	 * @param axisy
	 * @param legend
	 * @param tooltip
	 * @param url
	 */
	protected abstract JFreeChart createChart(CategoryDataset dataset, String title, String axisx, String axisy, boolean legend, boolean tooltip, boolean url);	

	/** @return the dataset */
	public CategoryDataset getDataset() {
		return dataset;
	}

	public String getAxisx() {
		return axisx;
	}

	public String getAxisy() {
		return axisy;
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#getHeight()
	 */
	@Override
	public int getHeight() {
		// Returns the configured height, not the current on-screen size. getWidth does the same
		// for the width.
		return height;
	}

	/* (non-Javadoc)
	 * @see java.awt.Component#getWidth()
	 */
	@Override
	public int getWidth() {
		return width;
	}
}
