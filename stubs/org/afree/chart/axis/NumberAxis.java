/*
 * Stand-in for the chart library's value axis, which can't be had here: the top of the axis is
 * the largest value rounded up to a whole tick unit.
 */
package org.afree.chart.axis;

public class NumberAxis {

	private double tickUnit = 0.1;

	/**
	 * @return a tick unit of one, so that the axis ends on a whole number
	 */
	public static double createIntegerTickUnits() {
		return 1;
	}

	public void setStandardTickUnits(double tickUnit) {
		this.tickUnit = tickUnit;
	}

	public double upperBound(double largestValue) {
		return Math.max(tickUnit, Math.ceil(largestValue / tickUnit) * tickUnit);
	}
}
