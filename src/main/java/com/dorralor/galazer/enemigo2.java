/*
 * Second enemy type. Its fire interval is difficulty times 50 (100 for tipo 1), with a floor of 14
 * frames. die awards 200 or 300 with popup 0 or 2. jefe links it to an enemigo3, which clears the
 * link when it dies.
 */
package com.dorralor.galazer;

class enemigo2 extends enemigosA {

	enemigo3 jefe;

	public enemigo2(double x, double y, double g, double v, double xf, double yf, int tipo) {
		super(x, y, g, v, xf, yf, ENEM2_ANIMS, ENEM2_FRAMES, ENEM2_RECT, tipo);
		ID = ENEM2_ID;
		double freq = 50.0;
		if (tipo == 1) freq = 100.0;
		// Example: dificulty 0.2 and tipo 0 give 10, so the floor raises it to 14.
		disFreq = Math.max((int)(gameState.dificulty * freq), 14);
		disCont = (int)(disFreq * myEngine.getRndDouble());
	}

	public void die() {
		if (estado == 0) {
			gameState.pl1.addPuntos(200);
			gameState.animaciones.add(new animacion(x, y, 0, PUNTOS_ANIMS, PUNTOS_FRAMES, 0, 0, 4));
		} else {
			gameState.pl1.addPuntos(300);
			gameState.animaciones.add(new animacion(x, y, 2, PUNTOS_ANIMS, PUNTOS_FRAMES, 0, 0, 4));
		}
		super.die();
	}

}
