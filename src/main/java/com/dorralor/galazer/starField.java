package com.dorralor.galazer;

abstract class starField extends GameObject
	{
	int		nstr;				// Numero de estrellas
	float	str_x[];			// Coordenada X de las estrellas
	float	str_y[];			// Coordenada Y de las estrellas

	/**
	 * Allocates the coordinate arrays for _nstr stars. Subclasses fill and move them.
	 */
	public void init(int _nstr)
		{
		nstr = _nstr;

		str_x = new float[nstr];
		str_y = new float[nstr];
		}

	public abstract void update();

	public abstract void paint();
	}
