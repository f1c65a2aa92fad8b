/*
 * Fourth enemy type. Its fire interval is 80 times difficulty, with a floor of 14 frames. Once
 * cont reaches 0 it moves through avanzaRecto, animates on even engine frames, and gives 400
 * points with popup 3 on death.
 */
package com.dorralor.galazer;

class enemigo4 extends enemigosA {

	public enemigo4(double x, double y, double g, double v, double xf, double yf, int tipo) {
		super(x, y, g, v, xf, yf, ENEM4_ANIMS, ENEM4_FRAMES, ENEM4_RECT, tipo);
		ID = ENEM4_ID;
		disFreq = Math.max((int)(80.0 * gameState.dificulty), 14);
		disCont = (int)(disFreq * myEngine.getRndDouble());
	}

	@Override
	public void die() {
		gameState.pl1.addPuntos(400);
		gameState.animaciones.add(new animacion(x, y, 3, PUNTOS_ANIMS, PUNTOS_FRAMES, 0, 0, 4));
		super.die();
	}

	@Override
	public void mov() {
		if (cont >= 0) {
			// Goes inactive as soon as avanzaRecto reports false; av() still runs on this same
			// frame.
			if (! avanzaRecto()) activo = false;
			if ((myEngine.frame & 1) == 0) av();
		}
	}
}
