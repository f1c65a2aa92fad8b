/*
 * First enemy type. Its fire interval is difficulty times 60 (120 for tipo 1), but never below 20
 * frames. die awards 150 in estado 0, or 200 plus a points popup otherwise.
 */
package com.dorralor.galazer;

class enemigo1 extends enemigosA {

	public enemigo1(double x, double y, double g, double v, double xf, double yf, int tipo) {
		super(x, y, g, v, xf, yf, ENEM1_ANIMS, ENEM1_FRAMES, ENEM1_RECT, tipo);
		ID = ENEM1_ID;
		double freq = 60.0;
		if (tipo == 1) freq = 120.0;
		disFreq = Math.max((int)(gameState.dificulty * freq), 20);
		// Starts at a random phase within the interval, e.g. dificulty 0.5 and tipo 0 give disFreq
		// 30 and disCont between 0 and 29.
		disCont = (int)(disFreq * myEngine.getRndDouble());
	}

	public void die() {
		if (estado == 0) {
			gameState.pl1.addPuntos(150);
		} else {
			gameState.pl1.addPuntos(200);
			gameState.animaciones.add(new animacion(x, y, 1, PUNTOS_ANIMS, PUNTOS_FRAMES, 0, 0, 4));
		}
		super.die();
	}
}
