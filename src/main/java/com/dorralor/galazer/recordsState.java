/*
 * Keeps a six-entry high-score table of names, levels and points, ordered by points from highest
 * down, and shows it as a hall-of-fame screen. updateScores inserts a new result, shifts lower
 * entries down one place so the last drops off, then saves the whole table. loadRecords and
 * saveRecords both walk the entries in name, level, points order, so the stored layout depends on
 * the two loops matching. init draws the logo, window and table once onto the background image,
 * and process then waits for fire or a timeout to leave the screen.
 */
package com.dorralor.galazer;

class recordsState extends myState
	{
	public static final int					NR					= 6;

	public PEString							record_name[]		= { new PEString("RHO"), new PEString("MAC"), new PEString("TON"), new PEString("MAM"), new PEString("PAP"), new PEString("JUL") };
	public int								record_level[]		= { 16, 12, 9, 7, 5, 3 };
	public int								record_points[]		= { 100000, 75000, 50000, 30000, 20000, 10000 };

	/**
	 * Example with the default table: 40000 points passes 100000, 75000 and 50000, then stops at
	 * index 3 (30000). Entries 3 and 4 move to 4 and 5, 10000 drops off, and the new score lands
	 * at index 3.
	 */
	public void updateScores(PEString yourName, int puntos, int fase)
		{
		int i, j;

		// Find the first slot whose score is not higher than the new one
		for (i = 0; i < NR; i++)
			{
			if (puntos < record_points[i])
				{
				continue;
				}
			else
				{
				break;
				}
			}

		// On a tie, an older record at a higher or equal level keeps its place
		while (i < NR - 1 && puntos == record_points[i] && fase <= record_level[i])
			{
			i++;
			}

		// The loop runs from the bottom up, so each entry is copied before the slot above
		// overwrites it.
		for (j = NR - 1; j > i; j--)
			{
			record_points[j] = record_points[j - 1];
			record_name[j] = record_name[j - 1];
			record_level[j] = record_level[j - 1];
			}

		record_points[i] = puntos;
		record_name[i] = yourName;
		record_level[i] = fase;

		saveRecords();
		}

	/**
	 * The arrays are replaced only if the record opens (mode 0). Otherwise the built-in defaults
	 * stay in place.
	 */
	public void loadRecords()
		{
		if (rs.openRecord(Game.RMS_RECORD_NAME, 0))
			{
			for (int i = 0; i < NR; i++)
				{
				record_name[i] = rs.readString();
				record_level[i] = rs.readInt();
				record_points[i] = rs.readInt();
				}

			rs.closeRecord();
			}
		}

	public void saveRecords()
		{
		if (rs.openRecord(Game.RMS_RECORD_NAME, 1))
			{
			for (int i = 0; i < NR; i++)
				{
				rs.writeString(record_name[i]);
				rs.writeInt(record_level[i]);
				rs.writeInt(record_points[i]);
				}

			rs.closeRecord();
			}
		}

	@Override
	public void init()
		{
		gs.loadImage(Gfx_splash_logo, R.drawable.glogo);

		refreshBg(GFX_FONDO2, R.drawable.fondo2);

		if (gs.setImageCanvas(Gfxbuf_backgroundImage))
			{
			gs.setFont(gameFonts[MENU_FONT]);

			// _ylogo is at least half the logo height, so the logo's top edge never goes above the
			// top of the screen.
			int _logoh2 = gs.getImageHeight(Gfx_splash_logo) >> 1;
			int _ylogo = Math.max(gs.trValueY(120), _logoh2);

			// _h is the height of the text block: the title line in the menu font, a 15-unit gap,
			// and NR lines in the records font.
			int step1 = gs.currentFont.height + gs.trValueY(15);
			int _h = step1 + gameFonts[RECORDS_FONT].height * NR;

			gs.drawImage(Gfx_splash_logo, gs.midScreenWidth, _ylogo, GraphicsSupport.POS_CENTER); // Logo

			// The window starts 40 scaled units below the logo's bottom edge. Its height is the
			// larger of 400 scaled units and the text block plus a 40-unit margin.
			drawWindow2(_ylogo + _logoh2 + gs.trValueY(40), Math.max(gs.trValueY(400), _h + gs.trValue(40)));

			// currentWin_wy and currentWin_wh are read after drawWindow2, so the block is centred
			// vertically inside the window just drawn.
			int _y = currentWin_wy + ((currentWin_wh - _h) >> 1);

			gs.drawText(myEngine.getText(R.string.TEXT_HALL_OF_FAME), gs.midScreenWidth, _y, GraphicsSupport.POS_CENTER);
			_y += step1;

			gs.setFont(gameFonts[RECORDS_FONT]);
			gs.setColor(0xffffd000);

			for (int i = 0; i < NR; i++)
				{
				// The name is drawn left-aligned at x 100. Level and points are right-aligned at
				// 240 and 380, so the digits line up in columns.
				gs.drawText(record_name[i], gs.trValueX(100), _y);
				gs.drawText(new PEString("" + record_level[i]), gs.trValueX(240), _y, GraphicsSupport.POS_UP_RIGHT);
				gs.drawText(new PEString("" + record_points[i]), gs.trValueX(380), _y, GraphicsSupport.POS_UP_RIGHT);

				// currentFont is now RECORDS_FONT, so this step matches the per-row height used to
				// compute _h.
				_y += gs.currentFont.height;
				}
			}

		allScreenFireButton();

		// Without input, the screen moves to STATE_ENEM_INFO after 200 frames.
		waitFrame = frame + 200;
		}

	@Override
	public void finish()
		{

		}

	@Override
	public void gamePause()
		{

		}

	@Override
	public void gameResume()
		{

		}

	@Override
	public void process()
		{
		cls();

		// Input and the timeout are both ignored while the screen transition is still running.
		if (!fx.activo)
			{
			if (myEngine.PadFIREex == 1 || myEngine.PadNUM0ex == 1)
				{
				changeState(STATE_MAIN_MENU);
				}
			else if (frame >= waitFrame)
				{
				changeState(STATE_ENEM_INFO);
				}
			}
		}

	@Override
	public void paint()
		{

		}

	@Override
	public void finishGame()
		{

		}

	@Override
	public void back()
		{
		if (!fx.activo)
			{
			changeState(STATE_MAIN_MENU);
			}
		}
	}
