/*
 * Stand-in for the chart library's demo view of the same name, which can't be had here: it draws
 * its own name.
 */
package org.afree.chart.demo.view;

import android.content.Context;

public class PieChartDemo1View extends DemoView {

	public PieChartDemo1View(Context context) {
		super(context);
	}
}
