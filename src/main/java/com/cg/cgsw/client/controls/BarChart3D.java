package com.cg.cgsw.client.controls;

import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.lang.reflect.Constructor;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPosition;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.CategoryLabelWidthType;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.text.TextBlockAnchor;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.ui.RectangleAnchor;
import org.jfree.chart.ui.TextAnchor;
import org.jfree.data.category.CategoryDataset;

/**
 * colors needs at least three entries, since index 2 sets the chart background.
 */
public class BarChart3D extends Chart {
	private static final long serialVersionUID = -8746700983108422622L;

	/** Generischer Konstruktor. Wenn alle Parameter benötigt werden.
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
	public BarChart3D(Color[] colors, String title, CategoryDataset dataset, String axisx, String axisy, int width, int height, boolean legend, boolean tooltip, boolean url) {
		super(colors, title, dataset, axisx, axisy, width, height, legend, tooltip, url);
	}

	/**
	 * Change events from the chart are received but ignored.
	 */
	@Override
	public void chartChanged(ChartChangeEvent arg0) {

	}

	/* (non-Javadoc)
	 * @see com.cg.cgsw.client.controls.Chart#createChart(org.jfree.data.category.CategoryDataset, java.lang.String, java.lang.String, java.lang.String, boolean, boolean, boolean)
	 */
	@Override
	protected JFreeChart createChart(CategoryDataset dataset, String title, String axisx, String axisy, boolean legend, boolean tooltip, boolean url) {
		// The legend is passed as false here and added below only when it is requested.
		JFreeChart chart = ChartFactory.createBarChart(
				title,
				axisx,
				axisy,
				dataset,
				PlotOrientation.VERTICAL,
				false,
				tooltip,
				url);
		chart.setBackgroundPaint(colors[2]);
		final CategoryPlot plot = (CategoryPlot) chart.getPlot();
		plot.setForegroundAlpha(1f);
		// Description des Objekts anpassen
		final CategoryAxis axis = plot.getDomainAxis();

		CategoryLabelPositions p = axis.getCategoryLabelPositions();

		// Null means neither creation path worked; the axis then keeps its default label
		// positions.
		CategoryLabelPosition left = createCategoryLabelPosition();
		if (left != null) {
			// Only the left-edge position is replaced; the other edges keep their positions from
			// p.
			axis.setCategoryLabelPositions(CategoryLabelPositions.replaceLeftPosition(p, left));
		}
		if (legend) {
			LegendTitle legendTitle = new LegendTitle(plot);
			chart.addLegend(legendTitle);
		}   
		// Runs last so the fixed range overrides whatever the factory set up.
		adjustRangeForEmptyDataSets(dataset, plot);
		return chart;
	}

	/**
	* Erzeuge eine CategoryLabelPosition-Instanz mit verschiedenen
	* Methoden und Konstruktoren
	* 
	* @return CategoryLabelPosition oder null, wenn keiner der
	* Konstruktoren/Methoden auf dem gegebenen Client verfuegbar ist 
	*/
	private CategoryLabelPosition createCategoryLabelPosition() {
		// NoSuchMethodError is a linkage error raised when this constructor is missing from the
		// JFreeChart on the classpath. It falls through to the reflective attempt, while any other
		// Exception returns null.
		try {
			// Labels are anchored left and centred vertically, unrotated, with a width ratio of
			// 0.30 of type RANGE.
			return new CategoryLabelPosition(RectangleAnchor.LEFT, TextBlockAnchor.CENTER_LEFT,
					TextAnchor.CENTER_LEFT, 0.0, CategoryLabelWidthType.RANGE, 0.30f);
		} catch (NoSuchMethodError e) {
			// Fallback auf Reflection
		} catch (Exception e) {
			Logger.getInstance().debug(this, "Warning: Error creating CategoryLabelPosition: " + e.getMessage());
			return null;
		}

		try {
			// Same signature, looked up at runtime; if it is absent, the catch below logs and
			// returns null.
			Constructor<?> ctor = CategoryLabelPosition.class.getConstructor(
					RectangleAnchor.class,
					TextBlockAnchor.class,
					TextAnchor.class,
					double.class,
					CategoryLabelWidthType.class,
					float.class);
			return (CategoryLabelPosition) ctor.newInstance(
					RectangleAnchor.LEFT,
					TextBlockAnchor.CENTER_LEFT,
					TextAnchor.CENTER_LEFT,
					0.0,
					CategoryLabelWidthType.RANGE,
					0.30f);
		} catch (Exception e) {
			Logger.getInstance().debug(
					this,
					"Warning: Could not create CategoryLabelPosition. Category labels may not be properly aligned: "
							+ e.getMessage());
			return null;
		}
	}

	/**
	 * Passe den Y-Achsenbereich an, wenn das Dataset fehlt oder keine
	 * Zeilen bzw. Spalten enthaelt. In diesem Fall wird die automatische
	 * Bereichsanpassung abgeschaltet und ein fester Bereich zwischen 0.0
	 * und 1.0 gesetzt.
	 */
	private static void adjustRangeForEmptyDataSets(CategoryDataset dataSet, CategoryPlot plot) {
		// Any exception here is swallowed so that the chart is still returned.
		try {
			boolean isEmpty = (dataSet == null)
					|| (dataSet.getRowCount() == 0)
					|| (dataSet.getColumnCount() == 0);
			if (isEmpty) {
				ValueAxis axis = plot.getRangeAxis();
				// Only a NumberAxis gets the fixed range; other range axes are left as they are.
				if (axis instanceof NumberAxis) {
					NumberAxis numberAxis = (NumberAxis) axis;
					// A range of 0.0 to 1.0 with tick unit 1.0 gives exactly two labels, 0 and 1.
					numberAxis.setAutoRange(false);
					// Fester Bereich
					numberAxis.setRange(0.0, 1.0);
					// Feste Tick-Einheit
					numberAxis.setTickUnit(new NumberTickUnit(1.0));
					// Keine kleinen Teilstriche anzeigen
					numberAxis.setMinorTickMarksVisible(false);
				}
			}
		} catch (Exception ignore) {
			// Bewusst ignoriert
		}
	}
}
