/*
 * Base enemy. While active, mueve counts frames in cont and calls the subclass mov(). die adds an
 * explosion animation and deactivates the enemy. When soundMode is 1 it also plays one of two
 * explosion sounds at random.
 */
package com.dorralor.galazer;

abstract class enemigo extends spriteC {

	public int			ID;
	public enemigos		manager;

	int cont = 0;

	public enemigo(double x, double y, int anim, int[][] anims, int[] imagen, dRect r) {
		super(x, y, anim, anims, imagen, r);
	}

	public void dibuja() {
		// A negative cont hides the enemy until mueve has counted it up to 0.
		if (cont >= 0) super.dibuja();
	}
	
	public void mueve() {
		if (activo) {
			cont++;
			mov();
		}
	}
	
	public void die() {
		gameState.animaciones.add(new explosion(x, y, 0, ANIM1_ANIMS));
		activo = false;
		if (Game.soundMode == 1) {
			if (myEngine.getRndInt(2) == 0) ss.playSound(Sfx_expEnem);
			else ss.playSound(Sfx_expEnem2);
		}
	}

	public abstract void mov();
}
