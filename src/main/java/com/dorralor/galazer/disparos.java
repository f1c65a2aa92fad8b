/*
 * Moves every shot each frame and removes inactive ones, advancing the index only when nothing was
 * removed.
 */
package com.dorralor.galazer;

class disparos extends manager {

	public void mueve() {
		for (int i=0; i<miembros.size(); ) {
			drawable o = (drawable) miembros.elementAt(i);
			o.mueve();
			if (! o.isActive()) remove(i);
			else i++;
		}
	}
}
