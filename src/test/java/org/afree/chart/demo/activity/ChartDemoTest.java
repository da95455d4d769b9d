/*
 * Opens each chart demo screen in Robolectric and checks that it hides the window title and shows
 * the matching demo view as the content's first child.
 */
package org.afree.chart.demo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.afree.chart.demo.view.BarChartDemo1View;
import org.afree.chart.demo.view.JDBCXYChartDemoView;
import org.afree.chart.demo.view.PieChartDemo1View;
import org.afree.chart.demo.view.TimeSeriesChartDemo1View;

@RunWith(RobolectricTestRunner.class)
public class ChartDemoTest {

	@Test
	public void eachDemoOpensWithoutTitleOnItsView() {
		Class<?>[] screens = { BarChartDemo1Activity.class, PieChartDemo1Activity.class,
				TimeSeriesChartDemo1Activity.class, JDBCXYChartDemoActivity.class };
		// Paired with screens by index, so both arrays must keep the same order and length.
		Class<?>[] views = { BarChartDemo1View.class, PieChartDemo1View.class,
				TimeSeriesChartDemo1View.class, JDBCXYChartDemoView.class };
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.setupActivity((Class<Activity>) screens[i]);
			assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
			// android.R.id.content is the frame that setContentView fills, so its first child is
			// the view the activity set.
			assertEquals(views[i], ((ViewGroup) screen.findViewById(android.R.id.content))
					.getChildAt(0).getClass());
		}
	}
}
