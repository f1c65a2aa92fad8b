/*
 * Enemy shot: plays the enemy-shot sound when soundMode is 1 and calls av() on every v-th frame.
 */
package com.dorralor.galazer;

class disparoStandar extends disparo {

	public disparoStandar(double x, double y, int anim, int[][] anims, int[] imagen, dRect r, double addx, double addy, int v) {
		super(x, y, anim, anims, imagen, r, addx, addy, v);
		if (Game.soundMode == 1) ss.playSound(Sfx_dispEnem);
	}

	public void mov() {
		if ((cont % v) == 0) av();
	}
}
