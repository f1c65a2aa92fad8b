/*
 * Main menu with play, hall of fame, options, help and exit entries. init builds the menu over the
 * background buffer and starts an idle timer. process passes input to the GUI until 200 frames
 * pass without menu activity, and then shows STATE_RECORDS. Help replaces the menu with a message
 * box in this state, and closing it reloads STATE_MAIN_MENU.
 */
package com.dorralor.galazer;

class mainMenuState extends myState implements menuListener, textListener{
	@Override
	public void init() {

		refreshBg( GFX_FONDO3, R.drawable.fondo3 );
		
		myEngine.initTouchButtons();
		
		menu myMenu = createMenu( GUI_MAINMENU, gs.trValueY(630), this);
		
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_ONE_PLAYER), optionImages));
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_HALL_OF_FAME), optionImages));
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_OPTIONS), optionImages));
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_HELP), optionImages));
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_EXIT), optionImages));
		
		// The menu opens on the option released last.
		myMenu.relocate(lastMainMenuOption);
		if( gs.setImageCanvas(Gfxbuf_backgroundImage) )
		{
			drawWindow( gs.trValueY(100) + myMenu.totalHeight);
		}

		myEngine.finishTouchButtons();
		
		setGUIObject(myMenu);
		
		// Idle timer: after 200 frames without menu activity, STATE_RECORDS starts. Every menu
		// callback resets it.
		waitFrame= frame + 200;
		
		inMainMenu = true;
	}

	@Override
	public void process() {
		
		cls();
		
		if(!fx.activo)
		{
			// The idle timer runs only while inMainMenu is set, so it is off while the help
			// message is open.
			if (inMainMenu && frame >= waitFrame ) {
				changeState(STATE_RECORDS);
			} else
				guiObjectsMng();
		}
	}
	
	@Override
	public void finish() {
		inMainMenu = false;
	}

	@Override
	public void gamePause() {
		
	}

	@Override
	public void gameResume() {
		
	}
	
	@Override
	public void paint() {

		if(!fx.activo)
		{			
			guiObjectsPaint();
		}
	}

	@Override
	public boolean menuOptionPressed(menu obj, int optionId) {
		waitFrame= frame + 200;
		return false;
	}
	
	/**
	 * Last option released in GUI_MAINMENU; init passes it to relocate.
	 */
	private int lastMainMenuOption;
	
	@Override
	public boolean menuOptionReleased(menu obj, int optionId) {
		
		// GUI_MAINMENU is the main menu built in init and GUI_ACCEPTMENU the help message from
		// acceptMsg. Closing the help goes to STATE_MAIN_MENU.
		switch(obj.id)
		{
		case GUI_MAINMENU:
			lastMainMenuOption=optionId;
			switch (optionId) {			
			case MAINMENU_ONE_PLAYER:
				changeState(STATE_GAME);			
				break;
			case MAINMENU_HALL_OF_FAME:
				changeState(STATE_RECORDS);	
				break;			
			case MAINMENU_OPTIONS:				
				changeState(STATE_OPTIONS_MENU);
				break;
			case MAINMENU_HELP:
				obj.remove();
				refreshBg( GFX_FONDO3, R.drawable.fondo3 );
				acceptMsg(GUI_ACCEPTMENU, myEngine.getText(R.string.TEXT_HELP_CONTENT_MSG) , myEngine.getText(R.string.TEXT_OK), gs.trValueY(50), gs.trValueY(750), this);
				// Clearing inMainMenu stops the idle timer and makes back go to STATE_MAIN_MENU
				// instead of exiting.
				inMainMenu = false;
				return true; //LOCK MENU
			case MAINMENU_EXIT:
				myEngine.exitGame();
				break;
			}
			break;
		case GUI_ACCEPTMENU:
			changeState(STATE_MAIN_MENU);
			break;
		};
		
	
		// The help option returns before this line, so it does not restart the timer.
		waitFrame= frame + 200;
		
		return false;
	}

	@Override
	public boolean menuOptionChanged(menu obj, int optionId) {
		waitFrame= frame + 200;
		return false;
	}	
	
	@Override
	public boolean menuScrolled(menu obj) {
		waitFrame= frame + 200;
		return false;
	}
	
	public void finishGame() {
		
	}
	
	/**
	 * Back exits the game from the main menu, and returns to it from the help message.
	 */
	@Override
	public void back() {
		if(!fx.activo)
			if(inMainMenu)
				myEngine.exitGame();
			else
				changeState(STATE_MAIN_MENU);	
	}

	@Override
	public boolean pageChanged(text obj) {
		return false;
	}
}
