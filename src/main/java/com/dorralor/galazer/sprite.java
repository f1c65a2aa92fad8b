/*
 * Base for animated sprites: anims[anim] is a sequence of indices into imagen, and sec is the
 * current position in that sequence. av and re step sec forward or backward, wrap at either end
 * and report the wrap. dibuja draws the current frame centred on x,y after screen scaling, using
 * the size of imagen[0] for every frame.
 */
package com.dorralor.galazer;

abstract class sprite extends GameObject implements drawable
	{
	public boolean		activo	= false;
	public int			ancho;
	public int			alto;
	public double		ancho2;
	public double		alto2;
	public double		x;
	public double		y;
	public int			sec		= 0;
	int					PDMode	= 0;
	public int			anim;
	protected int		anims[][];
	protected int		imagen[];

	public sprite(double x, double y, int anim, int anims[][], int imagen[])
		{
		activo = true;

		this.x = x;
		this.y = y;

		ancho = gs.getImageWidth(imagen[0]);
		alto = gs.getImageHeight(imagen[0]);

		// Integer halving: a width of 15 gives 7.0.
		ancho2 = ancho / 2;
		alto2 = alto / 2;

		this.anim = anim;
		this.anims = anims;
		this.imagen = imagen;
		}

	public boolean av()
		{
		boolean wrapped = false;

		sec++;

		// Example: in a 4-step sequence, av moves sec from 3 to 0 and returns true. re does the
		// reverse, moving from 0 to 3.
		if (sec == anims[anim].length)
			{
			sec = 0;
			wrapped = true;
			}

		return wrapped;
		}

	public boolean re()
		{
		boolean wrapped = false;

		sec--;

		if (sec < 0)
			{
			sec = anims[anim].length - 1;
			wrapped = true;
			}

		return wrapped;
		}

	@Override
	public boolean isActive()
		{
		return activo;
		}

	@Override
	public void dibuja()
		{
		if (activo)
			{
			gs.drawPDImage(imagen[anims[anim][sec]], (int) (gs.trValueX(x) - ancho2), (int) (gs.trValueY(y) - alto2), PDMode);
			}
		}
	}
