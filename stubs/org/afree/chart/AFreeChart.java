/*
 * Stand-in for the chart library's chart, which can't be had here: it keeps a title and a
 * category plot, and draws the title above the plot's plain bars.
 */
package org.afree.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import org.afree.chart.plot.CategoryPlot;
import org.afree.graphics.SolidColor;

public class AFreeChart {

	private static final int TITLE_HEIGHT = 40;

	private String title;

	private CategoryPlot plot;

	private SolidColor background = new SolidColor(Color.WHITE);

	public AFreeChart(String title, CategoryPlot plot) {
		this.title = title;
		this.plot = plot;
	}

	public void setBackgroundPaintType(SolidColor background) {
		this.background = background;
	}

	public CategoryPlot getPlot() {
		return plot;
	}

	public void draw(Canvas canvas, Rect area) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(background.getColor());
		canvas.drawRect(area, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(TITLE_HEIGHT / 2);
		canvas.drawText(title, area.left + 10, area.top + TITLE_HEIGHT * 3 / 4, paint);
		plot.draw(canvas, new Rect(area.left, area.top + TITLE_HEIGHT, area.right, area.bottom));
	}
}
