package org.ixtero.ui;

import android.app.Activity;
import android.os.Bundle;

import org.android.trace.ExceptionHandler;
import org.ixtero.R;
import org.ixtero.chart.BarChartView;

/**
 * Graph tab: today's usage as a bar chart, rebuilt each time the tab is shown again.
 */
public class GraphActivity extends Activity {

	private BarChartView barChartView;

	/**
	 * Stays false until the first onResume, which follows onCreate, so the first showing skips the
	 * reload.
	 */
	private boolean shown;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// register for Trace data
		ExceptionHandler.register(this);
		// The layout's root must be a BarChartView, or the cast fails.
		barChartView = (BarChartView) getLayoutInflater().inflate(R.layout.graph, null);
		setContentView(barChartView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view built its chart when it was inflated, so only a later showing reloads.
		if (shown) {
			barChartView.reload();
		}
		shown = true;
	}
}
