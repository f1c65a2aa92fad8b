/*
 * Fly-through star field: stars sit in a unit cube ahead of a camera that moves 0.002 forward per
 * update and wraps at 1. paint projects each star by dividing its offset by its depth from the
 * camera and draws nearer stars more opaque.
 */
package com.dorralor.galazer;

public class starFieldFrontal extends starField
	{
	private static final float	sf_w	= 1.0f;
	private static final float	sf_h	= 1.0f;
	private static final float	sf_d	= 1.0f;
	private float				amp1;
	private float				amp2;
	float						str_z[];
	float						cam_z;
	private float				concentrado;
	private float				speed	= 0.002f;

	@Override
	public void init(int _nstr)
		{
		super.init(_nstr);

		concentrado = gs.trValue(280.0f);
		amp1 = 280.0f;
		amp2 = 256.0f;

		str_z = new float[_nstr];

		// Stars come in pairs one depth unit apart so the field wraps seamlessly
		for (int i = 0; i < _nstr; i += 2)
			{
			str_x[i + 1] = str_x[i] = (myEngine.getRndFloat() - 0.5f) * sf_w;
			str_y[i + 1] = str_y[i] = (myEngine.getRndFloat() - 0.5f) * sf_h;

			str_z[i] = myEngine.getRndFloat() * sf_d;
			str_z[i + 1] = str_z[i] + sf_d;
			}

		cam_z = 0.0f;
		}

	@Override
	public void update()
		{
		cam_z += speed;

		if (cam_z >= 1.0f)
			{
			cam_z -= 1.0f;
			}
		}

	@Override
	public void paint()
		{
		float xo = gs.midScreenWidth;
		float yo = gs.midScreenHeight;

		for (int i = 0; i < nstr; i++)
			{
			float dis_z = str_z[i] - cam_z;

			// Only stars between 0 and 1 units ahead of the camera are drawn.
			if (dis_z <= 0.0f || dis_z >= 1.0f)
				{
				continue;
				}

			float f = concentrado / dis_z;
			float _x = xo + str_x[i] * f;
			float _y = yo + str_y[i] * f;
			// Alpha falls with depth. At dis_z 0.5 it is 280 - 128 = 152; near 0 it is clamped to
			// 255, and near 1 it drops to about 24.
			int _spr = (int) (amp1 - amp2 * dis_z);

			if (_spr <= 1)
				{
				_spr = 1;
				}

			if (_spr >= 256)
				{
				_spr = 255;
				}

			// Alpha goes in the top byte and the RGB stays white.
			gs.setColor((_spr << 24) + 0x00ffffff);

			gs.drawPoint(_x, _y);
			}
		}
	}
