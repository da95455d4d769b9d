/*
 * Shows a PieChartDemo1View as the whole screen of an activity, without a title bar.
 */
package org.afree.chart.demo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import org.afree.chart.demo.view.PieChartDemo1View;

public class PieChartDemo1Activity extends Activity {
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		PieChartDemo1View mView = new PieChartDemo1View(this);
		// The title feature must be requested before setContentView adds content, or Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(mView);
	}
}
