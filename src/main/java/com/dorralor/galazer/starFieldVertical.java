/*
 * Vertically scrolling star field in four layers. Positions are stored as interleaved x,y pairs in
 * str_xy. Stars are grouped into consecutive index runs, one per layer; each layer gets a faster
 * speed range than the one before and its own cycling colour. paint draws each layer's run of
 * points with a single call.
 */
package com.dorralor.galazer;

public class starFieldVertical extends starField
	{
	private static final int	str_colors[][]	=
												{
												{ 0x807d6987, 0xa091879b },
												{ 0x807d7387, 0x9891879b, 0xb0a59baf, 0x9891879b },
												{ 0xb0a59baf, 0xc0b9afc3, 0xd0cdc3d7, 0xe0e1d7eb,
												0xf0f5ebff, 0xe0e1d7eb, 0xd0cdc3d7, 0xc0b9afc3 },
												{ 0xffffffff, 0xf0f5ebff, 0xe0e1d7eb, 0xd0cdc3d7,
												0xc0b9afc3, 0xb0a59baf, 0xc0b9afc3, 0xd0cdc3d7,
												0xe0e1d7eb, 0xf0f5ebff }
												};

	private static final int	nLayers			= str_colors.length;

	int							nstr2;
	float						str_xy[];
	int							nStr_per_layer[];
	float						str_s[];

	@Override
	public void init(int _nstr)
		{
		nstr = _nstr;
		nstr2 = nstr + nstr;

		str_xy = new float[nstr2];
		str_s = new float[nstr];
		nStr_per_layer = new int[nLayers];

		for (int i = 0; i < nstr2;)
			{
			str_xy[i++] = myEngine.getRndFloat() * gs.screenWidth;
			str_xy[i++] = myEngine.getRndFloat() * gs.screenHeight;

			int r = myEngine.getRndInt(100);

			int layer;

			// About 40% of stars go to layer 0, 30% to layer 1, 20% to layer 2 and 10% to layer 3.
			if (r < 40)
				{
				layer = 0;
				}
			else if (r < 70)
				{
				layer = 1;
				}
			else if (r < 90)
				{
				layer = 2;
				}
			else
				{
				layer = 3;
				}

			nStr_per_layer[layer]++;
			}

		// Speeds are assigned in layer order, so the first nStr_per_layer[0] stars get layer 0
		// speeds, and so on. Layer j gets 0.02 + 0.5j plus up to 0.2 (before scaling), so layer 0
		// moves about 0.02–0.22 and layer 3 about 1.52–1.72.
		int a = 0;
		
		for (int j = 0; j < nLayers; j++)
			{
			int ns = a + nStr_per_layer[j];
					
			while (a < ns)
				{
				str_s[a++] = gs.trValue(0.02f + j * 0.5f + myEngine.getRndFloat() * 0.2f);
				}
			}
		}

	@Override
	public void update()
		{
		float screenHeight_f = gs.screenHeight;

		for (int i = 1; i < nstr2; i += 2)
			{
			// Odd indices hold y values, and i >> 1 maps index 2k+1 back to star k.
			str_xy[i] += str_s[i >> 1];

			if (str_xy[i] > screenHeight_f)
				{
				// Subtracting the height, rather than resetting to 0, keeps the overshoot so the
				// star's speed looks continuous.
				str_xy[i] -= screenHeight_f;
				}
			}
		}

	@Override
	public void paint()
		{
		int a = 0;
		
		for (int j = 0; j < nLayers; j++)
			{
			// The colour index advances every two frames, and adding j offsets each layer within
			// its own cycle.
			gs.setColor(str_colors[j][((myEngine.frame >> 1) + j) % str_colors[j].length]);

			// The offset is doubled because each star takes two floats in str_xy.
			gs.drawPoints(str_xy, a + a, nStr_per_layer[j]);
			
			a += nStr_per_layer[j];
			}
		}
	}
