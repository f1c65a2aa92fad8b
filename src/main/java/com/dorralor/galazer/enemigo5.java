/*
 * An enemy that crosses the screen sideways. With getRndInt(2) giving 0 or 1, it starts at x -25
 * or 505 and y 60 or 380. It moves 2 px per frame toward the far side and deactivates beyond -26
 * or 506. It animates every 4th engine frame and is worth 300 points.
 */
package com.dorralor.galazer;

class enemigo5 extends enemigo {

	double v;

	int disFreq;
	int disCont;
	
	public enemigo5() {
		super(myEngine.getRndInt(2) * 530 - 25,
			  myEngine.getRndInt(2) * 3200 / 10 + 60,
			  0, ENEM5_ANIMS, ENEM5_FRAMES, ENEM5_RECT);
		ID = ENEM5_ID;
		// The direction comes from the start side: from the left it moves right.
		if (x<0) v = 2.0;
		else v = -2.0;
		disFreq = 40;
		disCont = 0;
	}

	public void mov() {
		if (cont >= 0) {
			x += v;
			if ((x<-26.0) || (x>506.0)) activo = false;
			if ((myEngine.frame & 3) == 0) av();
			// After the cooldown runs out, disCont stays below 0 and is only reset to 40 when a
			// laser is fired, so the enemy waits armed until it is within 8 px of the player.
			disCont--;
			if (disCont < 0) {
				// comprobar cercania a pl1
				if (Math.abs(x-gameState.pl1.x) < 8.0) {
					disCont = disFreq;
					// disparar
					int vd = (int)Math.min(30.0 / gameState.dificulty, 60.0);
					gameState.disparos.add(new laser((int)x, (int)y+10, vd));
				}
			}
		}
	}

	public void die() {
		gameState.pl1.addPuntos(300);
		gameState.animaciones.add(new animacion(x, y, 2, PUNTOS_ANIMS, PUNTOS_FRAMES, 0, 0, 4));
		super.die();
	}
}
