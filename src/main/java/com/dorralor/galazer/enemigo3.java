/*
 * Leader enemy with two enemigo2 escorts. Its fire interval is difficulty times 40 (80 for tipo
 * 1), with a floor of 10 frames. die awards 400 or 1000 with a popup, and clears each escort's
 * jefe so no escort points at a dead leader.
 */
package com.dorralor.galazer;

class enemigo3 extends enemigosA {

	enemigo2 ecuaz1;
	enemigo2 ecuaz2;

	public enemigo3(double x, double y, double g, double v, double xf, double yf, int tipo) {
		super(x, y, g, v, xf, yf, ENEM3_ANIMS, ENEM3_FRAMES, ENEM3_RECT, tipo);
		ID = ENEM3_ID;
		double freq = 40.0;
		if (tipo == 1) freq = 80.0;
		disFreq = Math.max((int)(gameState.dificulty * freq), 10);
		disCont = (int)(disFreq * myEngine.getRndDouble());
	}

	@Override
	public void alapalestra(enemigosA e) {
		// Applies the base behaviour to e first, then to each escort through the same base method.
		super.alapalestra(e);
		// liberar formacion
		super.alapalestra(ecuaz1);
		super.alapalestra(ecuaz2);
	}

	public void die() {
		if (estado == 0) {
			gameState.pl1.addPuntos(400);
			gameState.animaciones.add(new animacion(x, y, 3, PUNTOS_ANIMS, PUNTOS_FRAMES, 0, 0, 4));
		} else {
			gameState.pl1.addPuntos(1000);
			gameState.animaciones.add(new animacion(x, y, 4, PUNTOS_ANIMS, PUNTOS_FRAMES, 0, 0, 4));
		}
		// liberar formacion
		// !! solo hay dos ecuaces
		if (ecuaz1 != null) {
			ecuaz1.jefe = null;
		}
		if (ecuaz2 != null) {
			ecuaz2.jefe = null;
		}
		super.die();
	}
}
