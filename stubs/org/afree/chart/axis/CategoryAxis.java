/*
 * Stand-in for the chart library's category axis, which can't be had here: category labels are
 * not drawn.
 */
package org.afree.chart.axis;

public class CategoryAxis {

	/**
	 * Ignored in this stub, unlike the library, which places labels.
	 */
	public void setCategoryLabelPositions(CategoryLabelPositions positions) {
	}
}
