/*
 * Sprite with a collision rectangle r. getRect builds a new dRect from the current position and r
 * on every call.
 */
package com.dorralor.galazer;

abstract class spriteC extends sprite
	{
	public dRect	r;

	public spriteC(double x, double y, int anim, int anims[][], int imagen[], dRect r)
		{
		super(x, y, anim, anims, imagen);

		this.r = r;
		}

	public dRect getRect()
		{
		return new dRect(x, y, r);
		}
	}
