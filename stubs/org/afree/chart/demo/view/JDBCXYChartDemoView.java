/*
 * Stand-in for the chart library's demo view of the same name, which can't be had here: it draws
 * its own name, and reads no database.
 */
package org.afree.chart.demo.view;

import android.content.Context;

public class JDBCXYChartDemoView extends DemoView {

	public JDBCXYChartDemoView(Context context, String dbFilePath) {
		super(context);
	}
}
