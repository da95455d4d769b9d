/*
 * Stand-in for the chart library's demo views, which can't be had here: each draws its own name.
 */
package org.afree.chart.demo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DemoView extends View {

	public DemoView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(24);
		canvas.drawText(getClass().getSimpleName(), 10, 40, paint);
	}
}
