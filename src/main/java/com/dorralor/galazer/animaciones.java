/*
 * Moves every animation each frame and drops inactive ones, advancing the index only when nothing
 * was removed.
 */
package com.dorralor.galazer;

class animaciones extends manager {

	public void mueve() {
		for (int i=0; i<miembros.size(); ) {
			animacion a = (animacion) miembros.elementAt(i);
			a.mueve();
			if (! a.activo) remove(i);
			else i++;
		}
	}
}
