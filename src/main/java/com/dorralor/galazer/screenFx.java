/*
 * Draws a screen transition: a fixed outline of 40 points split into 24 triangles is rotated,
 * scaled about the screen centre and filled in one colour on each update. scrOut starts at size 10
 * and grows by 1/0.7 per frame. Once size passes 1600, the screen-change callback runs and scrIn
 * restarts the shape at 1200, shrinking by 0.75 per frame until it falls below 10 and activo turns
 * off. States read activo to hold input until the effect ends.
 */
package com.dorralor.galazer;

class screenFx extends GameObject
	{
	static final float	x[]			=
										{
										-.7f, -.5f, -.3f, -.3f, +.3f, +.3f, +.5f,
										+.7f, +.7f, +.5f, +.7f, +.7f, +.90000004f, +.90000004f, +1.1f, +1.1f, +.90000004f, +.90000004f,
										+.7f, +.90000004f, +.90000004f, +.7f, +.5f, +.5f, -.5f,
										-.5f, -.7f, -.90000004f, -.90000004f, -.7f, -.90000004f, -.90000004f, -1.1f, -1.1f, -.90000004f,
										-.90000004f, -.7f, -.7f, -.5f, -.7f
										};
	static final float	y[]			=
										{
										+.8f, +.8f, +.6f, +.4f, +.4f, +.6f, +.8f,
										+.8f, +.6f, +.4f, +.4f, +.2f, +.2f, +.6f, +.6f, -.2f, -.2f, -.4f,
										-.4f, -.6f, -.8f, -.8f, -.6f, -.4f, -.4f, -.6f, -.8f, -.8f, -.6f,
										-.4f, -.4f, -.2f, -.2f, +.6f, +.6f, +.2f, +.2f, +.4f, +.4f, +.6f
										};
	/**
	 * p is the vertex count shared by x and y. xf and yf hold the transformed screen positions of
	 * the same vertices.
	 */
	static final int	p			= x.length;
	static final int	triangles[][] =
										{
										{ 0, 1, 39 },
										{ 1, 2, 39 },
										{ 2, 38, 39 },
										{ 2, 3, 38 },
										{ 4, 5, 9 },
										{ 5, 8, 9 },
										{ 5, 6, 8 },
										{ 6, 7, 8 },
										{ 32, 33, 34 },
										{ 31, 32, 34 },
										{ 35, 12, 30 },
										{ 12, 17, 30 },
										{ 37, 10, 36 },
										{ 10, 11, 36 },
										{ 13, 14, 16 },
										{ 14, 15, 16 },
										{ 18, 22, 23 },
										{ 18, 19, 22 },
										{ 19, 21, 22 },
										{ 19, 20, 21 },
										{ 24, 25, 29 },
										{ 25, 28, 29 },
										{ 25, 26, 28 },
										{ 26, 27, 28 }
										};

	boolean				activo		= false;
	float				xf[];
	float				yf[];
	int					c;
	float				avsize;
	float				rota;
	float				a;
	float				size;

	public screenFx()
		{
		xf = new float[p];
		yf = new float[p];
		}

	public void changeScr()
		{
		scrOut(0xff5a0ac8);
		}

	public void scrIn()
		{
		scrIn(0xff5a0ac8);
		}

	public void scrIn(int col)
		{
		scrIn(0.75f, 0.0f, col);
		}

	public void scrOut(int col)
		{
		scrOut(1.0f / 0.7f, 0.0f, col);
		}

	public void scrIn(float avs, float r, int col)
		{
		init(avs, r, col);

		size = 1200.0f;
		}

	public void scrOut(float avs, float r, int col)
		{
		init(avs, r, col);

		size = 10.0f;
		}

	private void init(float avs, float r, int col)
		{
		avsize = avs;
		rota = r;
		a = 0.0f;
		// Only the RGB part of the colour is kept. The alpha byte is rebuilt at draw time.
		c = 0x00ffffff & col;
		activo = true;
		}

	public void update()
		{
		if (activo)
			{
			// scrOut starts at exactly 10, which is not below 10, so the effect does not end on
			// its first frame.
			if (size < 10.0f)
				{
				activo = false;
				return;
				}

			// Fully covered: switch screens and open again
			if (size > 1600.0f)
				{
				myState.changeScreenCallback();
				scrIn(c);
				}

			// Converts degrees to radians.
			float _a = a * 0.017453292f;
			float cos = (float) Math.cos(_a);
			float sin = (float) Math.sin(_a);

			float midScreenWidth_f = gs.midScreenWidth;
			float midScreenHeight_f = gs.midScreenHeight;

			int i;

			for (i = 0; i < p; i++)
				{
				xf[i] = midScreenWidth_f + gs.trValue((x[i] * cos - y[i] * sin) * size);
				// The y term is subtracted because screen y grows downward.
				yf[i] = midScreenHeight_f - gs.trValue((y[i] * cos + x[i] * sin) * size);
				}

			// Dibujamos la salida a otra escala

			gs.setDefaultCanvas();

			// c has alpha 0, so subtracting 0x01000000 borrows through the alpha byte. For
			// example, 0x005a0ac8 becomes 0xff5a0ac8, which is fully opaque.
			gs.setColor(c - 0x01000000);

			for (i = triangles.length - 1; i >= 0; i--)
				{
				int v1 = triangles[i][0];
				int v2 = triangles[i][1];
				int v3 = triangles[i][2];

				gs.fillTriangle(xf[v1], yf[v1], xf[v2], yf[v2], xf[v3], yf[v3]);
				}

			// Rotation and scale change after drawing, so the next update uses the new values.
			a += rota;
			size *= avsize;
			}
		}
	}
