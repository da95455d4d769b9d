/*
 * Stand-in for the chart library's gradient paint, which can't be had here: a gradient from one
 * colour to another.
 */
package org.afree.graphics;

public class GradientColor {

	private int color1;

	private int color2;

	public GradientColor(int color1, int color2) {
		this.color1 = color1;
		this.color2 = color2;
	}

	public int getColor1() {
		return color1;
	}

	public int getColor2() {
		return color2;
	}
}
