/*
 * Shows the score table. init draws the logo, headings and one row per enemy type with its point
 * images into the background buffer. It loads each enemy sheet and frees it again as it goes.
 * process only clears the screen and waits for fire, the number-zero key or the frame timeout.
 * back returns to the main menu. No input or timeout acts while fx is active.
 */
package com.dorralor.galazer;

class enemInfoState extends myState {

	@Override
	public void init() {
		gs.loadImage(Gfx_splash_logo, R.drawable.glogo);
		refreshBg(GFX_FONDO1, R.drawable.fondo1);
		//atlas textura
		if (gs.setImageCanvas(Gfxbuf_backgroundImage)) {
			//logo
			gs.loadImagesHorizontal(GFX_PUNTOS, 12, R.drawable.puntos01);
			// The logo is centred at 115 design units, but never higher than half its own height,
			// so its top stays at y >= 0.
			int _logoh2 = gs.getImageHeight(Gfx_splash_logo)>>1;
			int _y = Math.max(gs.trValueY(115), _logoh2);
			gs.drawImage(Gfx_splash_logo, gs.midScreenWidth, _y, GraphicsSupport.POS_CENTER);
			gs.setFont(gameFonts[ENEM_INFO1_FONT]);
			// info
			_y += (gs.currentFont.height>>1) + _logoh2 + gs.trValueY(15);
			int col1_x = gs.trValueX(100);
			int col2_x = gs.trValueX(240);
			int col3_x = gs.trValueX(380);
			// Midway column, used for the rows that show a single score image.
			int col4_x = (col2_x + col3_x)>>1;
			gs.drawText(myEngine.getText(R.string.TEXT_SCORE_TABLE_MSG), gs.midScreenWidth, _y, GraphicsSupport.POS_CENTER);
			// iconos
			_y += gs.currentFont.height + gs.trValueY(20);
			// - comunes
			gs.setFont(gameFonts[ENEM_INFO2_FONT]);
			gs.drawText(myEngine.getText(R.string.TEXT_CONVOY_MSG), col2_x, _y, GraphicsSupport.POS_CENTER);
			gs.drawText(myEngine.getText(R.string.TEXT_CHARGER_MSG), col3_x, _y, GraphicsSupport.POS_CENTER);
			_y += gs.currentFont.height + gs.trValueY(30);
			// - enemigos
			gs.loadImagesHorizontal(GFX_ENEM1, 35, R.drawable.enem101);
			// One row step for all five rows: the larger of the first enemy sheet's height and 80
			// units.
			int _addy = Math.max(gs.getImageHeight(GFX_ENEM1), gs.trValueY(80));
			// Each enemy sheet is freed right after its icon is drawn; the pixels remain in the
			// buffer.
			gs.drawImage(GFX_ENEM1 + 8, col1_x, _y, GraphicsSupport.POS_CENTER);			// enemigo101
			gs.removeImage(GFX_ENEM1);
			gs.drawImage(GFX_PUNTOS, col2_x, _y, GraphicsSupport.POS_CENTER);			// enemigo101 - convoy
			gs.drawImage(GFX_PUNTOS + 2, col3_x, _y, GraphicsSupport.POS_CENTER);			// enemigo101 - charger
			_y += _addy;
			gs.loadImagesHorizontal(GFX_ENEM2, 35, R.drawable.enem201);
			gs.drawImage(GFX_ENEM2 + 8, col1_x, _y, GraphicsSupport.POS_CENTER);			// enemigo201
			gs.removeImage(GFX_ENEM2);
			gs.drawImage(GFX_PUNTOS + 2, col2_x, _y, GraphicsSupport.POS_CENTER);			// enemigo201 - convoy
			gs.drawImage(GFX_PUNTOS + 4, col3_x, _y, GraphicsSupport.POS_CENTER);			// enemigo201 - charger
			_y += _addy;
			gs.loadImagesHorizontal(GFX_ENEM3, 32, R.drawable.enem301);
			gs.drawImage(GFX_ENEM3 + 8, col1_x, _y, GraphicsSupport.POS_CENTER);			// enemigo301
			gs.removeImage(GFX_ENEM3);
			gs.drawImage(GFX_PUNTOS + 6, col2_x, _y, GraphicsSupport.POS_CENTER);			// enemigo301 - convoy
			gs.drawImage(GFX_PUNTOS + 8, col3_x, _y, GraphicsSupport.POS_CENTER);			// enemigo301 - charger
			_y += _addy;
			gs.loadImagesHorizontal(GFX_ENEM4,  2, R.drawable.enem41);
			gs.drawImage(GFX_ENEM4, col1_x, _y, GraphicsSupport.POS_CENTER);			// enemigo4
			gs.removeImage(GFX_ENEM4);
			gs.drawImage(GFX_PUNTOS + 6, col4_x, _y, GraphicsSupport.POS_CENTER);			// enemigo4 - quite
			_y += _addy;
			gs.loadImagesHorizontal(GFX_ENEM5,  3, R.drawable.enem51);
			gs.drawImage(GFX_ENEM5, col1_x, _y, GraphicsSupport.POS_CENTER);			// enemigo5
			gs.removeImage(GFX_ENEM5);
			gs.drawImage(GFX_PUNTOS + 4, col4_x, _y, GraphicsSupport.POS_CENTER);			// enemigo5 - quite

			// - liberar
			gs.removeImage(GFX_PUNTOS);
		}
		
		allScreenFireButton();
		// Without input, process() moves to STATE_SPLASH after 200 frames.
		waitFrame = frame + 200;
	}

	@Override
	public void process() {
		cls();
		if (! fx.activo) {
			// Fire or number zero wins over the timeout; both lead away from this screen.
			if ((myEngine.PadFIREex == 1) || (myEngine.PadNUM0ex == 1)) changeState(STATE_MAIN_MENU);
			else if (frame >= waitFrame) changeState(STATE_SPLASH);
		}
	}

	@Override
	public void gamePause() {
	}

	@Override
	public void gameResume() {
	}

	@Override
	public void finish() {
		
	}

	@Override
	public void paint() {
	}

	@Override
	public void finishGame() {
	}

	@Override
	public void back() {
		if (! fx.activo) {
			changeState(STATE_MAIN_MENU);
		}
	}
	
}
