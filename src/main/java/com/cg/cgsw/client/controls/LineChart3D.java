/*
 * Despite the class name, builds a 2D vertical bar chart and overlays the same dataset as a line.
 * Dataset 0 is drawn as bars against the primary range axis. The same dataset is registered again
 * at index 1 and drawn by a LineAndShapeRenderer against a second number axis, so the line has its
 * own scale.
 */
package com.cg.cgsw.client.controls;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.CategoryDataset;

/**
 * The tool with 3D line charts
 * 
 */
public class LineChart3D extends Chart {

	private static final long serialVersionUID = 8557811324154327213L;

	public LineChart3D(final Color[] colors, final String title, final CategoryDataset dataset, final String axisx,
			final String axisy, final int width, final int height, final boolean legend, final boolean tooltip,
			final boolean url) {

		super(colors, title, dataset, axisx, axisy, width, height, legend, tooltip, url);

	}

	public void chartChanged(final ChartChangeEvent event) {
	}

	@Override
	protected JFreeChart createChart(final CategoryDataset dataset, final String title, final String axisx,
			final String axisy, final boolean legend, final boolean tooltip, final boolean url) {

		final JFreeChart chart = ChartFactory.createBarChart(title, axisx, axisy, dataset, PlotOrientation.VERTICAL,
				legend, tooltip, url);

		// colors needs at least four entries: index 2 is the background and index 3 the first bar
		// series.
		chart.setBackgroundPaint(colors[2]);

		chart.getTitle().setFont(UsedFont.getBoldFont());

		final CategoryPlot plot = chart.getCategoryPlot();

		plot.setDomainAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
		plot.setRangeAxisLocation(AxisLocation.TOP_OR_LEFT);
		final CategoryItemRenderer renderer1 = plot.getRenderer();
		renderer1.setSeriesPaint(0, colors[3]);

		final CategoryAxis domainAxis = plot.getDomainAxis();
		// Category names are hidden on the domain axis.
		domainAxis.setTickLabelsVisible(false);

		final ValueAxis axis2 = new NumberAxis("");
		plot.setRangeAxis(1, axis2);
		plot.setDataset(1, dataset);
		// Ties dataset 1 to range axis 1, so the line's values are scaled on the second axis
		// rather than the bar axis.
		plot.mapDatasetToRangeAxis(1, 1);
		final CategoryItemRenderer renderer2 = new LineAndShapeRenderer();
		renderer2.setSeriesPaint(0, Color.blue);

		plot.setRenderer(1, renderer2);
		// REVERSE renders the higher index first, so the line is drawn first and the bars are
		// painted over it.
		plot.setDatasetRenderingOrder(DatasetRenderingOrder.REVERSE);

		return chart;
	}

}
