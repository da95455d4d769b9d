/*
 * Shows a TimeSeriesChartDemo1View as the whole screen of an activity, without a title bar.
 */
package org.afree.chart.demo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import org.afree.chart.demo.view.TimeSeriesChartDemo1View;

public class TimeSeriesChartDemo1Activity extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		TimeSeriesChartDemo1View mView = new TimeSeriesChartDemo1View(this);
		// The title feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(mView);
	}
}
