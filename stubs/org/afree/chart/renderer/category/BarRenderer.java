/*
 * Stand-in for the chart library's bar renderer, which can't be had here: it fills each bar with
 * its series' gradient, grey where none is set.
 */
package org.afree.chart.renderer.category;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.SparseArray;

import org.afree.graphics.GradientColor;

public class BarRenderer {

	private boolean drawBarOutline = true;

	private SparseArray<GradientColor> seriesPaints = new SparseArray<GradientColor>();

	public void setDrawBarOutline(boolean drawBarOutline) {
		this.drawBarOutline = drawBarOutline;
	}

	public void setSeriesPaintType(int series, GradientColor paint) {
		seriesPaints.put(series, paint);
	}

	public void drawBar(Canvas canvas, int series, float left, float top, float right,
			float bottom) {
		GradientColor color = seriesPaints.get(series, new GradientColor(Color.GRAY, Color.GRAY));
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(left, top, left, bottom, color.getColor1(),
				color.getColor2(), Shader.TileMode.CLAMP));
		canvas.drawRect(left, top, right, bottom, paint);
		if (drawBarOutline) {
			Paint outline = new Paint();
			outline.setStyle(Paint.Style.STROKE);
			canvas.drawRect(left, top, right, bottom, outline);
		}
	}
}
