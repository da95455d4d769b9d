/*
 * Stand-in for the chart library's category plot, which can't be had here: it draws one bar for
 * each value of the dataset, grouped by category, as high as the value on the range axis.
 */
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Rect;

import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.renderer.category.BarRenderer;
import org.afree.data.category.CategoryDataset;

public class CategoryPlot {

	private CategoryDataset dataset;

	private CategoryAxis domainAxis;

	private NumberAxis rangeAxis;

	private BarRenderer renderer;

	public CategoryPlot(CategoryDataset dataset, CategoryAxis domainAxis, NumberAxis rangeAxis,
			BarRenderer renderer) {
		this.dataset = dataset;
		this.domainAxis = domainAxis;
		this.rangeAxis = rangeAxis;
		this.renderer = renderer;
	}

	public CategoryAxis getDomainAxis() {
		return domainAxis;
	}

	public NumberAxis getRangeAxis() {
		return rangeAxis;
	}

	public BarRenderer getRenderer() {
		return renderer;
	}

	public void draw(Canvas canvas, Rect area) {
		int series = dataset.getRowCount();
		int bars = series * dataset.getColumnCount();
		double largest = 0;
		for (int row = 0; row < series; row++) {
			for (int column = 0; column < dataset.getColumnCount(); column++) {
				largest = Math.max(largest, dataset.getValue(row, column));
			}
		}
		double top = rangeAxis.upperBound(largest);
		for (int bar = 0; bar < bars; bar++) {
			float left = area.left + area.width() * bar / (float) bars;
			float height = (float) (area.height() * dataset.getValue(bar % series, bar / series) / top);
			renderer.drawBar(canvas, bar % series, left, area.bottom - height,
					left + area.width() / (float) bars, area.bottom);
		}
	}
}
