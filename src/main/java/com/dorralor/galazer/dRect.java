/*
 * An axis-aligned rectangle in doubles, used for hit tests; the second constructor offsets a
 * template box by a position.
 */
package com.dorralor.galazer;

class dRect {

	public double x1;
	public double y1;
	public double x2;
	public double y2;
	
	public dRect(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	public dRect(double x, double y, dRect r) {
		this.x1 = r.x1 + x;
		this.y1 = r.y1 + y;
		this.x2 = r.x2 + x;
		this.y2 = r.y2 + y;
	}

	/**
	 * Requires strict overlap, so edges that only touch do not collide; assumes x1<=x2 and y1<=y2.
	 */
	public boolean colision(dRect a) {
		if ((a.y2 <= y1) || (a.y1 >= y2) ||
		    (a.x2 <= x1) || (a.x1 >= x2)) return false;
		return true;
	}

}
