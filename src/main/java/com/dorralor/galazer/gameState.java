/*
 * Runs one game session in four stages: an intro with a frontal star field and a message window,
 * playing, a short delay after a level is cleared, and game over. init loads the first sprites and
 * starts a 450-frame intro. Leaving the intro loads the rest of the sprites, builds enemigos,
 * disparos, animaciones and pl1, and calls Init_fase. process moves those objects each frame
 * unless a screen transition (fx.activo) or the in-game menu is running, and paint draws the
 * matching scene. finish keeps the score in puntosPl1, drops the objects and frees the game
 * sprites.
 */
package com.dorralor.galazer;

import android.os.Debug;
import android.util.Log;

class gameState extends myState implements menuListener, textListener{

	private static final int INTRO_STATE = 0;
	private static final int PLAYING_STATE = 1;
	private static final int LEVEL_FINISHED_STATE = 2;
	private static final int GAME_OVER_STATE = 3;
	
	/**
	 * Holds one of the four *_STATE constants; process, paint and back all switch on it.
	 */
	int substate;
	/**
	 * Frame number at which the current stage times out: the intro ends, the next level starts, or
	 * game over hands over to another state.
	 */
	int nextEventFrame;
	
	/**
	 * Score copied from pl1 in finish, or 0 when pl1 was never created; it outlives pl1.
	 */
	int puntosPl1;

	starFieldVertical inGameStarField;
	starFieldFrontal introStarField;	
	
	/**
	 * Zero-based level counter, shown on screen as fase + 1. It picks the enemy layout as fase mod
	 * LEVELS.length and the background as fase mod 4.
	 */
	int fase;
	/**
	 * Starts at 1.0 and is multiplied by 0.965 for each cleared level, so after two levels it is
	 * about 0.931.
	 */
	double dificulty;
	
	animaciones animaciones;
	enemigos enemigos;
	disparos disparos; 
	player pl1;
	

	/**
	 * Countdown for blinking the last life icon; process lowers it by one on each frame without a
	 * transition, and paintGame hides that icon while bit 4 of it is set.
	 */
	int parpadeoVidaExtraCont;
	
	/**
	 * Control mode at entry or at the last save; continuing from the menu saves the controls only
	 * when Game.controlMode differs from it.
	 */
	int ini_controlMode;
	
	@Override
	public void init() {
		inGamePause = false;
		inGameMenu = false;
		
		ini_controlMode = Game.controlMode;
		
		// The splash images are freed before gc and before the game sprites are loaded.
		gs.removeImage(Gfx_splash);
		gs.removeImage(Gfx_splash_logo);
		
		Engine.gc();
		
		refreshBg(GFX_FONDO1, R.drawable.fondo1, false);
		
		// The intro message is drawn into Gfxbuf_backgroundImage, which is removed when the intro ends.
		if( gs.setImageCanvas(Gfxbuf_backgroundImage) )
		{
			gs.setFont(gameFonts[MENU_FONT]);
			
			// Splits the intro text into rows that fit a width of 380 in design units; the window
			// is 80 units plus one font height per row tall.
			PEString[] windowText = myEngine.getText(R.string.TEXT_INTRO_MSG).getInRows(gs.trValueX(380), ' ', gs.currentFont);
			drawWindow( gs.trValueY(80) + windowText.length * gs.currentFont.height );
			gs.drawText(windowText, gs.midScreenWidth, gs.midScreenHeight, GraphicsSupport.POS_CENTER);
		}

		introStarField = new starFieldFrontal();
		introStarField.init(800);
		
		//Load GFXs		
		gs.loadImagesHorizontal(GFX_PL1, 5, R.drawable.player1);
		gs.loadImagesHorizontal(GFX_FUEGO, 2, R.drawable.fuego1);
		gs.loadImagesHorizontal(GFX_DISPARO, 4, R.drawable.disp11);
		gs.loadImagesHorizontal(GFX_DISPARO2, 10, R.drawable.disp201);
		gs.loadImagesHorizontal(GFX_ENEM1, 35, R.drawable.enem101);
		gs.loadImagesHorizontal(GFX_ENEM2, 35, R.drawable.enem201);
		
		allScreenFireButton();
		
		ss.stopAllSounds();
		ss.playSound(Sfx_introMusic);
		
		// The intro lasts 450 frames unless fire ends it earlier.
		nextEventFrame = myEngine.frame + 450;
		parpadeoVidaExtraCont = 0;
		substate = INTRO_STATE;
	}
	
	@Override
	public void process() {	
		
		// While the in-game menu is open, no game object moves and only the menu takes input.
		if(inGameMenu)
		{
			if(!fx.activo)
			{
				guiObjectsMng();
			}
		}
		else {
			
			
			switch (substate) {
			case INTRO_STATE:
				{
					paintAll=true;
					cls();
					introStarField.update();
					if(!fx.activo) 
					{
						 // The intro ends when PadFIREex or PadNUM0ex equals 1, or once the
						 // 450-frame timer has run out.
						 if ( myEngine.PadFIREex ==1 || myEngine.PadNUM0ex==1 || nextEventFrame <= myEngine.frame)  {
							// The intro buffer and the music are dropped, and gc runs, before the
							// remaining sprites are loaded.
							gs.removeImage(Gfxbuf_backgroundImage);
							ss.stopAllSounds();
							Engine.gc();
							
							gs.loadImagesHorizontal(GFX_ENEM3, 32, R.drawable.enem301);
							gs.loadImagesHorizontal(GFX_ENEM4, 2, R.drawable.enem41);
							gs.loadImagesHorizontal(GFX_ENEM5, 3, R.drawable.enem51);
							gs.loadImagesHorizontal(GFX_PUNTOS, 12, R.drawable.puntos01);
							gs.loadImagesHorizontal(GFX_EXP1, 14, R.drawable.exp101);
							gs.loadImage(GFX_VIDA, R.drawable.vida);
							gs.loadImage(GFX_LEVEL, R.drawable.lg_level);
							gs.loadImage(GFX_SCORE, R.drawable.lg_score);
							gs.loadImage(GFX_GAMEOVER, R.drawable.lg_gameover);

							gs.loadImagesHorizontal(GFX_CONTROL, 2, R.drawable.control1);
							gs.loadImage(GFX_CONTROLPR, R.drawable.controlpr);
							gs.loadImage(GFX_CONTROLPL, R.drawable.controlpl);
							
							// Touch input switches from the full-screen fire area to the in-game
							// virtual keys.
							initButtons_status();
							initInGameVK();
							
							inGameStarField = new starFieldVertical();
							
							animaciones = new animaciones();
							enemigos = new enemigos();
							disparos = new disparos();
							pl1 = new player();
							
							// Starts a screen transition; process does no game work while
							// fx.activo is set.
							fx.scrIn();
							
							dificulty=1.0;
							fase = 0;
							// Init_fase uses inGameStarField, enemigos, animaciones, disparos and
							// pl1, so it must come after they are built; it also sets substate to
							// PLAYING_STATE.
							Init_fase();
						}
					}
				}
				// Returns instead of breaking, so the life-blink countdown below does not run
				// during the intro.
				return;
			case PLAYING_STATE:
				{
					if (!fx.activo) 
					{
						enemigos.update();					
						enemigos.mueve();
						disparos.mueve();
						pl1.mueve();
						// The player check runs after the enemy check, so if both fire in the same
						// frame GAME_OVER_STATE overrides LEVEL_FINISHED_STATE.
						if(enemigos.colision())
						{
							substate = LEVEL_FINISHED_STATE;
							// A 50-frame delay before the next level starts.
							nextEventFrame = myEngine.frame + 50;
						}
						if(pl1.colision()== 2)
						{
							substate = GAME_OVER_STATE;
							nextEventFrame = myEngine.frame + 100;
							gs.loadImage(GFX_GAMEOVER, R.drawable.lg_gameover);
							ss.playSound(Sfx_gameover);
						}
						animaciones.mueve();

						if(myEngine.PadSOFTLEFTex==2)
						{
							showMenu();
						}
					}
				}
				break;
			case LEVEL_FINISHED_STATE:
				{
					if (!fx.activo) 
					{
						enemigos.update();					
						enemigos.mueve();
						disparos.mueve();
						pl1.mueve();
						animaciones.mueve();
						// Everything keeps moving during the delay; once it ends, nextFase starts
						// the next level.
						if(myEngine.frame>=nextEventFrame)
							nextFase();
						if(myEngine.PadSOFTLEFTex==2)
						{
							showMenu();
						}
					}
				}
				break;
			case GAME_OVER_STATE:
				{
					if (!fx.activo) 
					{
						// pl1.mueve is not called here, so the player stops, and paintGame no
						// longer draws it.
						enemigos.update();
						enemigos.mueve();
						disparos.mueve();
						animaciones.mueve();

						if(myEngine.frame>=nextEventFrame)
						{
							// A score below the last record goes to STATE_SPLASH, any other score
							// to STATE_YOUR_NAME. The return stops the frame from going on after the
							// change.
							if(pl1.puntos<((recordsState)_game.states[STATE_RECORDS]).record_points[recordsState.NR - 1])
								changeState(STATE_SPLASH);
							else
								changeState(STATE_YOUR_NAME);
							return;
						}
					}
				}
				break;
			}
			
			if (!fx.activo) 
			{

				// Counts down only on frames with no transition running.
				if(parpadeoVidaExtraCont>0)
					parpadeoVidaExtraCont--;
			}
		}
	}
	
	/**
	 * Opens the pause menu with continue, sound, volume, controls and abort rows over a window
	 * sized to the menu, and swaps the level music for the menu sound. Touch buttons are set up
	 * between initTouchButtons and finishTouchButtons.
	 */
	private void showMenu() {
		inGameMenu = true;
		myEngine.initTouchButtons();
		
		menu myMenu = createMenu(GUI_INGAMEMENU, gs.screenHeight * 4 / 5, this);
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_CONTINUE), optionImages));
		
		// The sound row starts on Game.soundMode, or on its third entry, TEXT_SOUND_OFF, when
		// sound is inactive.
		int subOption = Game.soundMode;
		if(!ss.soundActive) subOption = 2;
		myMenu.addOption(new menuOption(new PEString[] { myEngine.getText(R.string.TEXT_SOUND_MUSICS) , myEngine.getText(R.string.TEXT_SOUND_SFXS), myEngine.getText(R.string.TEXT_SOUND_OFF)}, vOptionImages, true, subOption));
		// The volume row starts at index volume / 10 - 1, floored at 0: volume 70 selects index 6,
		// TEXT_VOLUME_7.
		myMenu.addOption(new menuOption(new PEString[] { myEngine.getText(R.string.TEXT_VOLUME_1), myEngine.getText(R.string.TEXT_VOLUME_2), myEngine.getText(R.string.TEXT_VOLUME_3), myEngine.getText(R.string.TEXT_VOLUME_4), myEngine.getText(R.string.TEXT_VOLUME_5), 
													   myEngine.getText(R.string.TEXT_VOLUME_6), myEngine.getText(R.string.TEXT_VOLUME_7), myEngine.getText(R.string.TEXT_VOLUME_8), myEngine.getText(R.string.TEXT_VOLUME_9), myEngine.getText(R.string.TEXT_VOLUME_10)}, vOptionImages, false, Math.max((ss.getVolume() / 10) - 1, 0)));
		myMenu.addOption(new menuOption(new PEString[] { myEngine.getText(R.string.TEXT_BUTTONS_CONTROL), myEngine.getText(R.string.TEXT_ONE_FINGER_CONTROL)}, vOptionImages, true, Game.controlMode));
		
		
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_ABORT), optionImages));
		myMenu.relocate(0);
		
		gs.setDefaultCanvas();
		drawWindow(myMenu.totalHeight + gs.trValueY(100));
		
		myEngine.finishTouchButtons();
		
		setGUIObject(myMenu);
		myMenu.paint();
		
		// The level music stops here; INGAMEMENU_CONTINUE starts it again.
		ss.stopAllSounds();
		ss.playSound(Sfx_menu);
	}

	@Override
	public void finish() {		
		
		// pl1 is still null when the session ends during the intro, so the score falls back to 0.
		if(pl1!=null)
		{
			puntosPl1 = pl1.puntos;
			pl1 = null;
		}
		else
			puntosPl1=0;
		
		animaciones = null;
		enemigos = null;
		disparos = null; 
		inGameStarField = null;
		introStarField = null;
		
		// Frees the sprites loaded in init and at the end of the intro, plus the four GFX_FONDO
		// backgrounds whichever level was reached.
		gs.removeImage(GFX_PL1);
		gs.removeImage(GFX_FUEGO);
		gs.removeImage(GFX_DISPARO);
		gs.removeImage(GFX_DISPARO2);
		gs.removeImage(GFX_ENEM1);
		gs.removeImage(GFX_ENEM2);
		gs.removeImage(GFX_ENEM3);
		gs.removeImage(GFX_ENEM4);
		gs.removeImage(GFX_ENEM5);
		gs.removeImage(GFX_PUNTOS);
		gs.removeImage(GFX_EXP1);
		gs.removeImage(GFX_VIDA);
		gs.removeImage(GFX_LEVEL);
		gs.removeImage(GFX_SCORE);
		gs.removeImage(GFX_GAMEOVER);
		gs.removeImage(GFX_FONDO1);
		gs.removeImage(GFX_FONDO2);
		gs.removeImage(GFX_FONDO3);
		gs.removeImage(GFX_FONDO4);
		gs.removeImage(GFX_CONTROL);
		gs.removeImage(GFX_CONTROLPR);		
		gs.removeImage(GFX_CONTROLPL);
				
		Engine.gc();
		
		// Music is restarted only when going to STATE_SPLASH or STATE_YOUR_NAME.
		if(nextState == STATE_SPLASH || nextState == STATE_YOUR_NAME)
		{
			ss.stopAllSounds();
			ss.playSound(Sfx_menuMusic, -1);
		}
			
		
		// Gfxbuf_backgroundImage is recreated at screen size for whichever state comes next.
		gs.createImage(Gfxbuf_backgroundImage, gs.screenWidth, gs.screenHeight, false);
		
	}
	
	@Override
	public void gamePause() {
		
	}
	
	@Override
	public void gameResume() {
		
	}
	
	@Override
	public void paint() {
		// With the menu open, the frozen game and its window are redrawn only when paintAll is
		// set; the GUI is then drawn on top.
		if(inGameMenu | inGamePause )
		{
			if(paintAll)
			{
				paintGame();
				redrawWindow();
			}
			guiObjectsPaint();
		}
		else
		{
			switch (substate) {
			
			case INTRO_STATE:
				{
					introStarField.paint();
				}
				break;
				
			case PLAYING_STATE:
			case LEVEL_FINISHED_STATE:
				{
					paintGame();
				}
				break;
			case GAME_OVER_STATE:
				{
					paintGame();
					gs.drawImage(GFX_GAMEOVER, gs.midScreenWidth, gs.midScreenHeight, GraphicsSupport.POS_CENTER );
				}
				break;
			
			}
		}
	}
	
	/**
	 * Draws one game frame in this order: scrolling background and stars, enemies, shots, the
	 * player (hidden after game over), animations, then lives, score and level. In button mode
	 * (controlMode 0) it also draws the virtual keys.
	 */
	private void paintGame()
	{
		clsScrollingBackground();
		
		enemigos.dibuja();
		disparos.dibuja();
		if(substate != GAME_OVER_STATE)
			pl1.dibuja();
		
		animaciones.dibuja();
		
		gs.setFont(gameFonts[SCORE_FONT]);
		
		
		//Vidas
		int _wt,
		_wi, 
		_y = Math.max(gs.trValueY(15),gs.trValueY(3) +  ( (gs.currentFont.height >>1) ) ),
		_x,
		i;
		_wi = gs.getImageWidth(GFX_VIDA);
		_wt = _wi + 1;
		_x = gs.trValueX(16);
		// Draws at most five life icons, each one icon width plus one pixel right of the previous
		// one.
		for(i = 0; i < pl1.vidas && i<5; i++)
		{
			// Only the last icon can be hidden, and only while bit 4 of parpadeoVidaExtraCont is
			// set.
			if( !(i==pl1.vidas-1) || ((parpadeoVidaExtraCont & 4) == 0) )
			gs.drawImage(GFX_VIDA, _x, _y, GraphicsSupport.POS_CENTER_LEFT );
			_x+=_wt;
		}
		_y = gs.itrValueY(_y);
		

		
		gs.drawImageTr(GFX_SCORE, 235, _y, GraphicsSupport.POS_CENTER_RIGHT);
		gs.drawTextTr(new PEString("" + pl1.puntos), 245, _y, GraphicsSupport.POS_CENTER_LEFT);
		
		gs.drawImageTr(GFX_LEVEL, 432, _y, GraphicsSupport.POS_CENTER_RIGHT);
		gs.drawTextTr(new PEString("" + (fase + 1)), 442, _y, GraphicsSupport.POS_CENTER_LEFT);
		
		//! DIBUJO BOTONES VIRTUAL KEYBOARD
		if(Game.controlMode == 0)
		{
			_y = gs.screenHeight;
			
			for(i = TBS_LEFT; i<=TBS_RIGHT; i++)
			{
				// Status 1 is reset to 0 and falls through to draw the released image; status 2
				// draws the pressed image. The image ids are offset from the first control frame
				// by i - 1.
				switch(buttons_status[i])
				{
				case 1:
					buttons_status[i] = 0;
				case 0:
					gs.drawImage(GFX_CONTROL + i - 1, myIngameVK_rects[i].x1, _y, GraphicsSupport.POS_DOWN_LEFT );
					break;
				case 2: //PINTANDO BOTON PULSADO
					gs.drawImage(GFX_CONTROLPL + i - 1, myIngameVK_rects[i].x1, _y, GraphicsSupport.POS_DOWN_LEFT );
					break;
				}
			}
		}
	}
	
	/**
	 * Applies sound, volume and control changes at press time. Any id not matched by a case falls
	 * to default and is read as a volume step: INGAMEMENU_VOLUME_1 + 4 gives step 5, set as volume
	 * 50. Ids outside the ten steps, such as continue and abort, are ignored here.
	 */
	@Override
	public boolean menuOptionPressed(menu obj, int optionId) {

		switch(optionId)
		{
		case INGAMEMENU_SOUND_ON:
			ss.on();
			Game.soundMode = 0;
		break;
		
		case INGAMEMENU_SOUND_SFX:
			ss.on();
			Game.soundMode = 1;
			break;
		
		case INGAMEMENU_SOUND_OFF:
			// Game.soundMode is left as it was; showMenu shows the off entry because
			// ss.soundActive is false.
			ss.off();
			break;
		
		default:
			{
				int _volume = (optionId - INGAMEMENU_VOLUME_1) + 1;
				if (_volume > 0 && _volume <= 10) {
					ss.setVolume(_volume * 10);
				}
			}
			break;		
			
		case INGAMEMENU_BUTTONS_CONTROL:
			Game.controlMode = 0;
			break;
			
		case INGAMEMENU_ONE_FINGER_CONTROL:
			Game.controlMode = 1;
			break;
		}
		return false;
	}

	@Override
	public boolean menuOptionReleased(menu obj, int optionId) {
		boolean evitarMenuAlCambiarDeEstado = false;
		switch(optionId)
		{
		case INGAMEMENU_CONTINUE:
			// Restarts the level music the same way Init_fase does: Sfx_fase1Music on even levels,
			// Sfx_fase2Music on odd ones.
			ss.playSound((fase&1) + Sfx_fase1Music, -1);
			obj.remove();
			inGameMenu = false;
			restoreGame();
			if(Game.controlMode != ini_controlMode) {
				Game.saveRMS_Controls();
				ini_controlMode = Game.controlMode;
			}
			evitarMenuAlCambiarDeEstado = true;
			break;
		case INGAMEMENU_ABORT:
			changeState(STATE_SPLASH);
			break;
		}
		return evitarMenuAlCambiarDeEstado;
	}

	@Override
	public boolean menuScrolled(menu obj) {
		return false;
	}
	
	@Override
	public boolean menuOptionChanged(menu obj, int optionId) {
		return false;
	}
	
	@Override
	public boolean pageChanged(text obj) {
		return false;
	}
	
	/**
	 * Restores the touch layout for the current stage (full-screen fire in the intro, the virtual
	 * keys otherwise) and forces a full repaint.
	 */
	private void restoreGame() {
		paintAll = true;
		if(substate == INTRO_STATE)
			allScreenFireButton();
		else
		{
			initInGameVK();
		}
	}
	
	public void finishGame() {
		
	}
	
	/**
	 * Starts level fase: logs memory use, loads the background, lays out enemies from LEVELS,
	 * empties shots and animations, resets the player, sets PLAYING_STATE and plays the level
	 * music. The music alternates between two tracks on even and odd levels.
	 */
	public void Init_fase()
	{
		Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(memoryInfo);
		Log.d("INIT FASE", "NUEVA FASE ------------------------------------");
		Log.d("INIT FASE", "[MEMORY DEBUG]:memoryInfo.dalvikPrivateDirty = " + memoryInfo.dalvikPrivateDirty);
		Log.d("INIT FASE", "[MEMORY DEBUG]:memoryInfo.dalvikPss = " + memoryInfo.dalvikPss);
		Log.d("INIT FASE", "[MEMORY DEBUG]:memoryInfo.dalvikSharedDirty = " + memoryInfo.dalvikSharedDirty);
		Log.d("INIT FASE", "[MEMORY DEBUG]:memoryInfo.nativePrivateDirty = " + memoryInfo.nativePrivateDirty);
		Log.d("INIT FASE", "[MEMORY DEBUG]:memoryInfo.nativePss = " + memoryInfo.nativePss);
		Log.d("INIT FASE", "[MEMORY DEBUG]:memoryInfo.nativeSharedDirty = " + memoryInfo.nativeSharedDirty);
		Log.d("INIT FASE", "[MEMORY DEBUG]:memoryInfo.otherPrivateDirty = " + memoryInfo.otherPrivateDirty);
		Log.d("INIT FASE", "[MEMORY DEBUG]:memoryInfo.otherPss = " + memoryInfo.otherPss);
		Log.d("INIT FASE", "[MEMORY DEBUG]:memoryInfo.otherSharedDirty = " + memoryInfo.otherSharedDirty);
		
		init_scroll(0.5);			
		enemigos.Init(LEVELS[fase % LEVELS.length]);
		animaciones.clear();
		disparos.clear();			
		pl1.Init();
		substate = PLAYING_STATE;
		ss.stopAllSounds();
		Engine.gc();
		ss.playSound(Sfx_fase);
		ss.playSound((fase&1) + Sfx_fase1Music, -1);
	}
	
	private void nextFase()
	{
		fx.scrIn();
		dificulty*=0.965;
		// The old background is freed before fase advances, because init_scroll loads the next one
		// by the new fase mod 4.
		gs.removeImage(GFXS_FONDOS[fase%4]);
		fase++;
		Init_fase();
	}	
	
	//El fondo es elemento del game state
	public void init_scroll(double speed)
	{
		// Backgrounds repeat every four levels: fase 5 uses slot 1.
		int i = GFXS_FONDOS[fase%4]; 
			
		gs.loadImage(i, GFXS_FONDOS_RESOURCES[fase%4] );
		fondo_h = gs.getImageHeight(i);
		gs.setBackgroundImage( i );
		scroll=true;
		scroll_Y = 0;
		scroll_V = speed;
		
		inGameStarField.init(400);
	}
	
	public void stop_scroll()
	{
		scroll=false;
	}	

	/**
	 * scroll_Y is the background's vertical offset, kept in [0, fondo_h) by the wrap below;
	 * scroll_V is added to it on each drawn frame.
	 */
	double scroll_V, fondo_h, scroll_Y;
	boolean scroll=false;	
	
	private void clsScrollingBackground() 
	{
		if(scroll)
		{
			// Two copies stacked vertically: with fondo_h 800 and scroll_Y 300, one is drawn at
			// -500 and the other at 300.
			gs.drawImage(gs.bgImage_id, 0, (int)(scroll_Y-fondo_h) );
			gs.drawImage(gs.bgImage_id, 0, (int)scroll_Y );
			scroll_Y += scroll_V;
			// Wraps by subtracting, so the fractional part of the speed carries over.
			if (scroll_Y>=fondo_h)
				scroll_Y-=fondo_h;
		}
		else
		{			
			gs.drawImage(gs.bgImage_id, 0, 0);
		}
		inGameStarField.update();
		inGameStarField.paint();
	}

	/**
	 * In the intro or after game over, back goes to STATE_SPLASH. In the other stages it opens the
	 * menu, and back with the menu already open also goes to STATE_SPLASH.
	 */
	@Override
	public void back() {
		if(!fx.activo)
			switch(substate)
			{
			case INTRO_STATE:
			case GAME_OVER_STATE:
				changeState(STATE_SPLASH);
				break;
			default:
				if (inGameMenu)				
					changeState(STATE_SPLASH);				
				else
					showMenu(); //SHOW MENU
			}
	}
}
