/*
 * Shows the options screen: one menu with rows for sound mode, volume, control mode and back,
 * drawn over the fondo1 background. init builds the menu between initTouchButtons and
 * finishTouchButtons and queues it as the only GUI object. process and paint drive it only while
 * no screen-change effect runs. Pressing a row applies the setting at once through ss or Game, and
 * releasing back starts the switch to the main menu. finish stores the control mode only if it
 * differs from the value saved in init.
 */
package com.dorralor.galazer;

class optionsMenuState extends myState implements menuListener{
	int ini_controlMode;

	public void init(){
		ini_controlMode = Game.controlMode;

		refreshBg(GFX_FONDO1, R.drawable.fondo1);

		myEngine.initTouchButtons();
		
        // Añadimos el menu con las opciones
		menu myMenu = createMenu(GUI_OPTIONSMENU, gs.screenHeight*3/5, this);
		
		int subOption = Game.soundMode;
        // With sound inactive, the sound row starts on its third entry, off, whatever
        // Game.soundMode holds.
        if(!ss.soundActive) subOption = 2;
		myMenu.addOption( new menuOption(
				new PEString[]{myEngine.getText(R.string.TEXT_SOUND_MUSICS), myEngine.getText(R.string.TEXT_SOUND_SFXS), myEngine.getText(R.string.TEXT_SOUND_OFF)},
				vOptionImages, true, subOption
			)
		);
		
		// The starting entry is volume/10 - 1, floored at 0: volume 50 selects the fifth entry,
		// and volume 0 or 5 selects the first.
		myMenu.addOption( new menuOption(
				new PEString[]{
					myEngine.getText(R.string.TEXT_VOLUME_1), myEngine.getText(R.string.TEXT_VOLUME_2), myEngine.getText(R.string.TEXT_VOLUME_3),
                    myEngine.getText(R.string.TEXT_VOLUME_4), myEngine.getText(R.string.TEXT_VOLUME_5), myEngine.getText(R.string.TEXT_VOLUME_6),
                    myEngine.getText(R.string.TEXT_VOLUME_7), myEngine.getText(R.string.TEXT_VOLUME_8), myEngine.getText(R.string.TEXT_VOLUME_9),
                    myEngine.getText(R.string.TEXT_VOLUME_10)
				},
				vOptionImages, false, Math.max(ss.getVolume()/10 - 1, 0)
			)
		);
		myMenu.addOption( new menuOption(
				new PEString[]{
					myEngine.getText(R.string.TEXT_BUTTONS_CONTROL), myEngine.getText(R.string.TEXT_ONE_FINGER_CONTROL)                   
				},
				vOptionImages, true, Game.controlMode
			)
		);
		myMenu.addOption( new menuOption(
				myEngine.getText(R.string.TEXT_BACK),
				optionImages
			)
		);
		myMenu.relocate(0);

        // Dibujamos las ventanas
		drawWindow(myMenu.totalHeight + gs.trValueY(100));
		
        // Iniciamos los botones de control del juego
        myEngine.finishTouchButtons();
                		
		setGUIObject( myMenu );
	}
	public void process(){
		cls();
		// Si no está activo el FX de cambio de pantalla
		if(!fx.activo) {
			// Procesamos los objetos GUI
	        guiObjectsMng();
		}
	}
	public void finish(){
		if(ini_controlMode != Game.controlMode) Game.saveRMS_Controls();
	}
	public void gamePause(){}
	public void gameResume(){}
	public void paint(){
        // Si no está activo el FX de cambio de pantalla
		if(!fx.activo) {
		    // Pintamos los objetos GUI
 		    guiObjectsPaint();
		}
	}

	// LISTENERS Y CALLBACKS
	public boolean menuOptionPressed(menu obj, int optionId) {
        switch(optionId) {
        	// control mode
        	case OPTIONSMENU_BUTTONS_CONTROL:
        		Game.controlMode = 0;
        		break;
        	case OPTIONSMENU_ONE_FINGER_CONTROL:
        		Game.controlMode = 1;
        		break;
        	// sound mode
        	case OPTIONSMENU_SOUND_SFX:
        		ss.on();
                Game.soundMode = 1; 
        	break;
        	case OPTIONSMENU_SOUND_ON:
        		ss.on();
                Game.soundMode = 0; 
        	break;
            case OPTIONSMENU_SOUND_OFF:
            	ss.off();
            break;
            // atrás
            case OPTIONSMENU_BACK:
            	break;
            // volumen
            default:
            	// Volume ids run from 3 to 12, so this works out to optionId - 2:
            	// OPTIONSMENU_VOLUME_5 (7) gives 5 and sets volume 50, which is the inverse of the
            	// entry index chosen in init.
            	int _volume = 2 + (optionId - OPTIONSMENU_VOLUME_2);
            	if(_volume>0 && _volume<=10) ss.setVolume(_volume*10);
		}		
		return false;
	}
	public boolean menuOptionReleased(menu obj, int optionId) {
		switch(optionId){
			case OPTIONSMENU_BACK:
				// The menu is painted into image canvas Gfxbuf_backgroundImage before the transition starts.
				refreshGuiObjects();
	            changeState(STATE_MAIN_MENU);
	    	    break;
		}
		return false;
	}
	public boolean menuScrolled(menu obj) {
		return false;
	}
	public boolean menuOptionChanged(menu obj, int optionId) {
		return false;
	}
	public void finishGame() {
	}
	public void back() {
		// Skipped while a transition runs, so changeState is not called again before the current
		// switch completes.
		if(!fx.activo) changeState(STATE_MAIN_MENU);
	}	
}
