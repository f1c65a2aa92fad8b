/*
 * Base for shots. Each frame a shot moves by (addx, addy) and goes inactive once outside a 480x800
 * area padded by ancho2 and alto2. While it stays inside, the subclass mov() runs.
 */
package com.dorralor.galazer;

abstract class disparo extends spriteC {

	int cont = 0;

	double addx;
	double addy;
	int v;

	public disparo(double x, double y, int anim, int[][] anims, int[] imagen, dRect r, double addx, double addy, int v) {
		super(x, y, anim, anims, imagen, r);
		this.v = v;
		this.addx = addx;
		this.addy = addy;
		PDMode = GraphicsSupport.PAINT_PORTERDUFF_SCREEN;
	}

	public void mueve() {
		cont++;
		x += addx;
		y += addy;
		if ((x < -ancho2) ||
		    (y < -alto2) ||
		    (x > 480 + ancho2) ||
		    (y > 800 + alto2)) {
			activo = false;
		} else mov();
	}

	/**
	 * Only marks the shot inactive; the disparos manager drops it on its next pass.
	 */
	public void remove() {
		activo = false;
	}

	public abstract void mov();
}
