/*
 * Stand-in for the chart library's chart factory, which can't be had here: it builds a bar chart
 * of the dataset; the axis labels, orientation, legend, tooltips and URLs are not drawn.
 */
package org.afree.chart;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.BarRenderer;
import org.afree.data.category.CategoryDataset;

public class ChartFactory {

	public static AFreeChart createBarChart(String title, String categoryAxisLabel,
			String valueAxisLabel, CategoryDataset dataset, PlotOrientation orientation,
			boolean legend, boolean tooltips, boolean urls) {
		return new AFreeChart(title, new CategoryPlot(dataset, new CategoryAxis(),
				new NumberAxis(), new BarRenderer()));
	}
}
