/*
 * Sets up and drives the game over a table of reusable screen states. initGame prepares timing,
 * the random seed, fonts, touch zones, sounds, saved controls and records, then enters the
 * sound-setting state. Each processGame call, once a state is ready, advances the shared frame
 * counter, serves a pending back request, runs the state's logic and paints it. finishGame ends
 * the state, releases sound and graphics and nulls the shared helpers.
 */
package com.dorralor.galazer;

import android.graphics.Color;

class Game extends GameObject {

	// Tamaños
	public static final int MY_GAME_WIDTH  = 480;
	public static final int MY_GAME_HEIGHT = 800;
	
	public static final boolean MY_GAME_TRANSFORM_AR = true;

	public static final boolean REALTIME_SCALING_FOR_LARGER_SCREENS = false;
	
	// Alto de la zona de botones virtuales, en el espacio virtual del juego
	public static final int virtualButtoms_h = 105;
	
	public static final int ASPECT_RATIO_3_5 = 0;
	public static final int ASPECT_RATIO_2_3 = 1;
	public static final int ASPECT_RATIO_3_4 = 2;

	/**
	 * Indexed by the ASPECT_RATIO_* constants, so ASPECT_RATIO_2_3 = 1 picks 640 x 960. The array
	 * length also sets how many per-aspect-ratio resource IDs MyImage.setInfo reads.
	 */
	public static final int[] MY_SETS_WIDTH = { 480, 640, 480 };
	public static final int[] MY_SETS_HEIGHT = { 800, 960, 640 };

	public static final PEString RMS_CONTROL_NAME = new PEString("GALAZERC_CFG");
	public static final PEString RMS_RECORD_NAME = new PEString("GALAZERR_CFG");
	
	public static int soundMode = 1;
	public static int controlMode = 0;
	
	//
	// Game variables
	//
	
	public myState[] states = { 
			new soundSettingState(),
			new logoState(),
			new splashState(),
			new mainMenuState(),
			new optionsMenuState(),
			new recordsState(),
			new enemInfoState(),
			new gameState(),
			new yournameState() 
		};
	myState currentState;
	int currentStateId = -1;
	boolean stateReady;
	//
	//

	int nPlayers;
	
	// Constructor
	public Game() {
		state._game = this;
	}

	/**
	 * Each font outline width is raised to at least 1, so a small scale never leaves a font
	 * without an outline. The sound list and the duration list below match by position, 16 entries
	 * each.
	 */
	public void initGame() {
		//--- Inicializamos sistema gráfico ---
		// Framerate
		Engine.setWaitMS(33);
		// Semilla para aleatorio
		myEngine.setRndSeed(Engine.getTime());
		// Crea las fonts
		myState.gameFonts = new Font[] {
			// Small menu options font
			new Font(gs.trValue(36), new FontAttribs(Color.WHITE)),

			// Large title font
			new Font(gs.trValue(42), new OutlinedFontAttribs(Color.WHITE, Color.BLACK, Math.max(gs.trValue(3), 1))),
			
			// Large menu script title
			new Font(gs.trValue(36), new OutlinedFontAttribs(Color.WHITE, 0xff435cf2, Math.max(gs.trValue(3), 1))),

			// Medium menu script options font
			new Font(gs.trValue(30), new OutlinedFontAttribs(Color.WHITE, 0xff435cf2, Math.max(gs.trValue(2), 1))),

			// Big extra chars
			new Font(gs.trValue(36), new OutlinedFontAttribs(0xff8b67dc, Color.BLACK, Math.max(gs.trValue(3), 1))),
			
			// Medium extra chars
			new Font(gs.trValue(32), new OutlinedFontAttribs(0xffc1aeeb, Color.BLACK, Math.max(gs.trValue(2), 1))),
		};
		// Index STATE_GAME must stay the gameState entry in states.
		GameObject.gameState = (gameState)states[myState.STATE_GAME];
		gs.clearLimits();
		// Zona tactil de los menus: toda la pantalla
		myState.MENU_VK_RECTS = new Rectangle[] { new Rectangle(0, 0, gs.screenWidth, gs.screenHeight) };
		player.YPOS = 635;
		// Zonas tactiles en partida: parte superior, abajo a la izquierda y abajo a la derecha
		int _y = gs.screenHeight - gs.trValueY(virtualButtoms_h) - gs.trValueY(100);
		// At a scale of 1 on an 800-high screen, _y = 800 - 105 - 100 = 595. Below that line the
		// width splits at midScreenWidth into a left zone and a right zone.
		myState.myIngameVK_rects = new Rectangle[] {
			new Rectangle(0, 0, gs.screenWidth, _y),
			new Rectangle(0, _y, gs.midScreenWidth - 1, gs.screenHeight),
			new Rectangle(gs.midScreenWidth, _y, gs.screenWidth, gs.screenHeight)
		};
		// paint updates fx on every drawn frame, so fx has to exist before the first state is
		// entered.
		myState.fx = new screenFx();
		
		//--- Cargamos sonidos globales del juego ---
		ss.initSoundSupport(new int[] { R.raw.joyco, R.raw.menu, R.raw.intro, R.raw.fase1, R.raw.fase2,
						 R.raw.cortinilla2, R.raw.menuop, R.raw.exp_pl1, R.raw.gameover, R.raw.disp_pl1,
						 R.raw.exp_enem, R.raw.extra, R.raw.laser_enem, R.raw.disp_enem, R.raw.exp_enem2,
						 R.raw.near_enem }, 5);
		// Duraciones de las pistas
		ss.setSoundLength(new long[] { 3657, 61857, 15934, 54961, 73822, 1645, 235, 992, 2638, 391,
				992, 1985, 1097, 261, 992, 992
		});
		
		// Controles
		if (rs.openRecord(RMS_CONTROL_NAME, 0)) {
			// Only the lowest bit is kept, so a stored 3 gives mode 1. saveRMS_Controls writes
			// this value.
			controlMode = rs.readInt() & 0x00000001;
			rs.closeRecord();
		}
		// Records
		((recordsState)states[myState.STATE_RECORDS]).loadRecords();
		initState(myState.STATE_SOUNDSETTING);	
	}
	
	public void processGame() {
		if (stateReady) {
			myState.frame ++;

			// A back request raised by back() is served here at most once per frame, before the
			// state's process step.
			if (currentState.back_key_event) {
				currentState.back();
				currentState.back_key_event = false;
			}
			
			currentState.process();
			paint();
		}
	}
	public void gamePause() {
		if (currentState != null) {
			currentState.gamePause();
		}
	}
	public void gameResume() {
		if (currentState != null) {
			currentState.gameResume();
		}
	}
	public void finishGame() {

		if (currentState != null) {
			currentState.finishGame();
		}
		
		if (ss != null) {
			ss.finalize();
		}
		
		if (gs != null) {
			gs.finalize();
		}
		myState.finalizeStaticObjects();
		state.finalizeStaticObjects();
		GameObject.finalizeStaticObjects();

		myEngine = null;
		gs = null;
		rs = null;
		ss = null;

		gameState = null;
	}
	
	
	public static void saveRMS_Controls() {
		if (rs.openRecord(RMS_CONTROL_NAME, 1)) {
			rs.writeInt(controlMode); 
			rs.closeRecord();
		}		
	}

	
	public void initState(int id) {
		// Clearing stateReady around init makes processGame and paint skip this state until it is
		// set up. back_key_event is cleared so that a press left from an earlier visit to this
		// reused state is not replayed.
		stateReady =  false;
		currentStateId = id;
		currentState = states[currentStateId];
		currentState.back_key_event = false;
		currentState.init();
		stateReady =  true;

		myEngine.initTouchActions();
	}

	public void finishState() {
		currentState.currentGUIObjects.removeAllElements();
		currentState.finish();
	}

	/**
	 * Only raises a flag, and MyActivity.onBackPressed calls it. The state's own back() then runs
	 * on the next processGame.
	 */
	public void back() {
		if (currentState != null) {
			currentState.back_key_event = true;
		}
	}
	
	public void paint() {
		if (stateReady) {
			gs.setDefaultCanvas();
			currentState.paint();
			// A full redraw asked for through paintAll lasts for a single painted frame, because
			// the flag is cleared right after the state paints.
			myState.paintAll = false;
			myState.fx.update();
		}
	}
	public void paintAll() {
		myState.paintAll = true;
	}
}
