/*
 * Builds a vertical JFreeChart line chart for the Chart base class. createChart styles the chart
 * the factory returns. The renderer setters are called through reflection, so the same code runs
 * on JFreeChart releases whose setters are named either setDefault... or setBase.... Each of the
 * three setter helpers hands invokeCompatibleMethod a new name, an old name and the parameter
 * type. invokeCompatibleMethod tries the new name, falls back to the old one only on
 * NoSuchMethodException, and logs failures instead of throwing. updateChart only delegates to the
 * base class.
 */
package com.cg.cgsw.client.controls;

import com.cg.cgsw.utilities.logger.Logger;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.data.category.CategoryDataset;

/**
 * The tool with line charts
 * 
 */
public class LineChart extends Chart {

	private static final long serialVersionUID = -6584542060374181134L;

	public LineChart(final Color[] colors, final String title, final CategoryDataset dataset, final String axisx,
			final String axisy, final int width, final int height, final boolean legend, final boolean tooltip,
			final boolean url) {

		super(colors, title, dataset, axisx, axisy, width, height, legend, tooltip, url);

	}

	public void chartChanged(final ChartChangeEvent event) {
	}

	@Override
	public void updateChart(final CategoryDataset dataset) throws ClassCastException {

		super.updateChart(dataset);

	}

	@Override
	protected JFreeChart createChart(final CategoryDataset dataset, final String title, final String axisx,
			final String axisy, final boolean legend, final boolean tooltip, final boolean url) {

		// The factory's own legend is turned off here; a legend built from the plot is added below
		// only when legend is true.
		final JFreeChart chart = ChartFactory.createLineChart(title, axisx, axisy, dataset, PlotOrientation.VERTICAL,
				false, tooltip, url);

		// colors must hold at least three entries; index 2 is the chart background.
		chart.setBackgroundPaint(colors[2]);

		// getBoldFont reads the font stored in UsedFont, so UsedFont.setFont must have been called
		// before a chart is built.
		chart.getTitle().setFont(UsedFont.getBoldFont());

		final CategoryPlot plot = (CategoryPlot) chart.getPlot();

		// The cast holds because the line chart factory installs a LineAndShapeRenderer on the
		// plot.
		final LineAndShapeRenderer renderer = (LineAndShapeRenderer) plot.getRenderer();
		setShapesVisible(renderer, true);
		renderer.setDrawOutlines(true);
		// With fill paint enabled, shape interiors use the yellow fill paint set next, while the
		// outlines stay on.
		renderer.setUseFillPaint(true);
		setFillPaint(renderer, Color.yellow);
		// Lines are 4 pixels wide with round ends and beveled joins.
		setStroke(renderer, new BasicStroke(4.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL));

		final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
		// Integer tick units keep the axis labels on whole numbers such as 0, 1, 2 instead of
		// steps like 0.5.
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		// The axis still starts at zero when every value lies, say, between 40 and 50.
		rangeAxis.setAutoRangeIncludesZero(true);

		if (legend) {
			chart.addLegend(new LegendTitle(plot));
		}

		return chart;
	}

	/**
	 * Calls setDefaultShapesVisible (newer JFreeChart) or setBaseShapesVisible
	 * (older JFreeChart)
	 */
	private void setShapesVisible(final LineAndShapeRenderer renderer, final boolean visible) {
		invokeCompatibleMethod(renderer, "setDefaultShapesVisible", "setBaseShapesVisible",
				new Class<?>[] { boolean.class }, visible);
	}

	/**
	 * Calls setDefaultFillPaint (newer JFreeChart) or setBaseFillPaint (older
	 * JFreeChart)
	 */
	private void setFillPaint(final LineAndShapeRenderer renderer, final Color paint) {
		invokeCompatibleMethod(renderer, "setDefaultFillPaint", "setBaseFillPaint", new Class<?>[] { Paint.class },
				paint);
	}

	/**
	 * Calls setDefaultStroke (newer JFreeChart) or setBaseStroke (older
	 * JFreeChart)
	 */
	private void setStroke(final LineAndShapeRenderer renderer, final BasicStroke stroke) {
		invokeCompatibleMethod(renderer, "setDefaultStroke", "setBaseStroke", new Class<?>[] { Stroke.class }, stroke);
	}

	/**
	 * Generic method to invoke a method, trying first the newer API, then
	 * falling back to the older API.
	 */
	private void invokeCompatibleMethod(final Object renderer, final String newMethodName, final String oldMethodName,
			final Class<?>[] parameterTypes, final Object... args) {
		// getMethod finds only public methods with exactly the given parameter types, so
		// boolean.class matches a primitive boolean setter. Any error other than a missing method,
		// such as an exception thrown inside the new setter, is logged at debug level with no
		// fallback.
		try {
			// Try new method name first
			renderer.getClass().getMethod(newMethodName, parameterTypes).invoke(renderer, args);
		} catch (final NoSuchMethodException e) {
			// If the fallback also fails, whether from a missing old method or an exception in the
			// setter, it is logged and the renderer keeps its default value.
			try {
				// Fall back to old method name
				renderer.getClass().getMethod(oldMethodName, parameterTypes).invoke(renderer, args);
			} catch (final Exception ex) {
				// If both methods are missing, log warning
				Logger.getInstance().debug(this, "Warning: Could not invoke method on renderer. Neither " + newMethodName
						+ " nor " + oldMethodName + " available: " + ex.getMessage());
			}
		} catch (final Exception e) {
			// Log any other exceptions
			Logger.getInstance().debug(this,
					"Warning: Error invoking method " + newMethodName + " on renderer: " + e.getMessage());
		}
	}

}
