/*
 * Stand-in for the chart library's solid paint, which can't be had here: one colour.
 */
package org.afree.graphics;

public class SolidColor {

	private int color;

	public SolidColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
