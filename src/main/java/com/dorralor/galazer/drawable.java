/*
 * The contract for objects that managers move and draw each frame; isActive() false marks them for
 * removal.
 */
package com.dorralor.galazer;

interface drawable {

	public abstract void mueve();

	public abstract void dibuja();

	public abstract boolean isActive();
	
}
