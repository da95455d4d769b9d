/*
 * Opens the graph screen over stored usage and reads the chart's dataset, in megabytes, before and
 * after switching the network to Wi-Fi.
 */
package org.ixtero.ui;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.ixtero.BandwidthApplication;
import org.ixtero.chart.BarChartView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.afree.chart.AFreeChart;
import org.afree.data.category.CategoryDataset;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {

	/**
	 * Reads private fields by name, the view's chart and the plot's dataset, so renaming either
	 * breaks this helper.
	 */
	private static CategoryDataset dataset(GraphActivity activity) {
		BarChartView view = (BarChartView) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
		AFreeChart chart = ReflectionHelpers.getField(view, "chart");
		return ReflectionHelpers.getField(chart.getPlot(), "dataset");
	}

	@Test
	public void chartHoldsTodaysMegabytesOfTheSelectedNetworkAndReloadsWhenShownAgain() {
		UsageListTest.saveToday("Video", 5242880, 1048576, 2097152, 0);
		ActivityController<GraphActivity> graph = Robolectric.buildActivity(GraphActivity.class)
				.setup();
		CategoryDataset dataset = dataset(graph.get());
		assertEquals(1, dataset.getColumnCount());
		// Row 0 holds 5242880 / 1048576 = 5 MB and row 1 holds 1048576 bytes, 1 MB, the second and
		// third numbers given to saveToday.
		assertEquals(5.0, dataset.getValue(0, 0), 0);
		assertEquals(1.0, dataset.getValue(1, 0), 0);

		((BandwidthApplication) RuntimeEnvironment.getApplication()).setNetworkName("Wifi");
		UsageListTest.saveToday("Backup", 0, 0, 3145728, 524288);
		// The first resume only set GraphActivity's shown flag; this second one makes it reload
		// the chart with the new network and row.
		graph.pause().resume();
		dataset = dataset(graph.get());
		assertEquals(2, dataset.getColumnCount());
		// Under Wi-Fi the fourth and fifth numbers count: Backup's 3145728 and 524288 give 3.0 and
		// 0.5, and Video's 2097152 gives 2.0.
		assertEquals(3.0, dataset.getValue(0, 0), 0);
		assertEquals(0.5, dataset.getValue(1, 0), 0);
		assertEquals(2.0, dataset.getValue(0, 1), 0);
	}
}
