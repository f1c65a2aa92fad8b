/*
 * Four public corner values. Engine's hit test counts both edges as inside and matches nothing
 * when x1 > x2 or y1 > y2.
 */
package com.dorralor.galazer;

/* Area given by its corners, in pixels */
public class Rectangle {
	public int x1, y1, x2, y2;

	public Rectangle() {
	}

	public Rectangle(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
}
