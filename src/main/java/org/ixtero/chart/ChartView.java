/*
 * Holds at most one chart and paints it scaled to the view's current width and height on each
 * draw.
 */
package org.ixtero.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.afree.chart.AFreeChart;

/**
 * A View that draws its chart over its whole area.
 */
public class ChartView extends View {

	private AFreeChart chart;

	public ChartView(Context context) {
		super(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChart(AFreeChart chart) {
		this.chart = chart;
		// Requests a redraw so the new chart appears without waiting for another layout change.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (chart != null) {
			chart.draw(canvas, new Rect(0, 0, getWidth(), getHeight()));
		}
	}
}
