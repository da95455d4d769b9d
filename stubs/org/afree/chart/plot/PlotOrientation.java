/*
 * Stand-in for the chart library's plot orientation, which can't be had here.
 */
package org.afree.chart.plot;

public enum PlotOrientation {
	VERTICAL
}
