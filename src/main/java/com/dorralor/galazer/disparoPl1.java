/*
 * Player shot: plays its sound when soundMode is 1, steps its animation from 0 to 1 once, and on
 * removal resets pl1.dispCont to 0.
 */
package com.dorralor.galazer;

class disparoPl1 extends disparo {

	public disparoPl1(double x, double y, int anim, int[][] anims, int[] imagen, dRect r, double addx, double addy, int v) {
		super(x, y, anim, anims, imagen, r, addx, addy, v);
		if (Game.soundMode == 1) ss.playSound(Sfx_dispPl1);
	}

	public void mov() {
		// Checked on every v-th frame; once anim has left 0 it never changes here.
		if (((cont % v) == 0) && av()) if (anim == 0) anim++;
	}

	public void remove() {
		super.remove();
		gameState.pl1.dispCont = 0;
	}
}
