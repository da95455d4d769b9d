/*
 * Stand-in for the chart library's category label positions, which can't be had here.
 */
package org.afree.chart.axis;

public class CategoryLabelPositions {

	public static CategoryLabelPositions createUpRotationLabelPositions(double angle) {
		return new CategoryLabelPositions();
	}
}
