package com.dorralor.galazer;

class enemInfoState extends myState {

	@Override
	public void init() {
		gs.loadImage(2, R.drawable.glogo);
		refreshBg(178, R.drawable.fondo1);
		//atlas textura
		if (gs.setImageCanvas(182) == true) {
			//logo
			gs.loadImagesHorizontal(150, 12, R.drawable.puntos01);
			int _logoh2 = gs.getImageHeight(2)>>1;
			// Kept at least half the logo height below the top.
			int _y = Math.max(gs.trValueY(115), _logoh2);
			gs.drawImage(2, gs.midScreenWidth, _y, 4);
			gs.setFont(gameFonts[4]);
			// info
			_y += (gs.currentFont.height>>1) + _logoh2 + gs.trValueY(15);
			int col1_x = gs.trValueX(100);
			int col2_x = gs.trValueX(240);
			int col3_x = gs.trValueX(380);
			// Midway between columns 2 and 3, for rows with a single extra image.
			int col4_x = (col2_x + col3_x)>>1;
			gs.drawText(myEngine.getText(R.string.TEXT_SCORE_TABLE_MSG), gs.midScreenWidth, _y, 4);
			// iconos
			_y += gs.currentFont.height + gs.trValueY(20);
			// - comunes
			gs.setFont(gameFonts[5]);
			gs.drawText(myEngine.getText(R.string.TEXT_CONVOY_MSG), col2_x, _y, 4);
			gs.drawText(myEngine.getText(R.string.TEXT_CHARGER_MSG), col3_x, _y, 4);
			_y += gs.currentFont.height + gs.trValueY(30);
			// - enemigos
			gs.loadImagesHorizontal(41, 35, R.drawable.enem101);
			int _addy = Math.max(gs.getImageHeight(41), gs.trValueY(80));
			// Each frame is drawn before its loaded strip is removed; swapping the two would draw
			// a freed image.
			gs.drawImage(49, col1_x, _y, 4);			// enemigo101
			gs.removeImage(41);
			gs.drawImage(150, col2_x, _y, 4);			// enemigo101 - convoy
			gs.drawImage(152, col3_x, _y, 4);			// enemigo101 - charger
			_y += _addy;
			gs.loadImagesHorizontal(76, 35, R.drawable.enem201);
			gs.drawImage(84, col1_x, _y, 4);			// enemigo201
			gs.removeImage(76);
			gs.drawImage(152, col2_x, _y, 4);			// enemigo201 - convoy
			gs.drawImage(154, col3_x, _y, 4);			// enemigo201 - charger
			_y += _addy;
			gs.loadImagesHorizontal(111, 32, R.drawable.enem301);
			gs.drawImage(119, col1_x, _y, 4);			// enemigo301
			gs.removeImage(111);
			gs.drawImage(156, col2_x, _y, 4);			// enemigo301 - convoy
			gs.drawImage(158, col3_x, _y, 4);			// enemigo301 - charger
			_y += _addy;
			gs.loadImagesHorizontal(143,  2, R.drawable.enem41);
			gs.drawImage(143, col1_x, _y, 4);			// enemigo4
			gs.removeImage(143);
			gs.drawImage(156, col4_x, _y, 4);			// enemigo4 - quite
			_y += _addy;
			gs.loadImagesHorizontal(145,  3, R.drawable.enem51);
			gs.drawImage(145, col1_x, _y, 4);			// enemigo5
			gs.removeImage(145);
			gs.drawImage(154, col4_x, _y, 4);			// enemigo5 - quite

			// - liberar
			gs.removeImage(150);
		}
		
		allScreenFireButton();
		// Without input, process() moves to state 2 after 200 frames.
		waitFrame = frame + 200;
	}

	@Override
	public void process() {
		cls();
		// Input and timeout are ignored while fx is active.
		if (! fx.activo) {
			if ((myEngine.PadFIREex == 1) || (myEngine.PadNUM0ex == 1)) changeState(3);
			else if (frame >= waitFrame) changeState(2);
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
			changeState(3);
		}
	}
	
}
