/*
 * A sprite that drifts by a fixed step each frame and deactivates itself once its animation ends.
 */
package com.dorralor.galazer;

class animacion extends sprite {

	int	cont = 0;
	int v;
	double addx;
	double addy;

	public animacion(double x, double y, int anim, int[][] anims, int[] imagen, double addx, double addy, int v) {
		super(x, y, anim, anims, imagen);
		this.v = v;
		this.addx = addx;
		this.addy = addy;
	}

	public void mueve() {
		x += addx;
		y += addy;
		cont++;
		// av() is called only every v-th frame, so v must be nonzero.
		if ((cont%v) == 0) if (av()) activo = false;
	}
}
