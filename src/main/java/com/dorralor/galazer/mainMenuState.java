package com.dorralor.galazer;

class mainMenuState extends myState implements menuListener, textListener{
	@Override
	public void init() {

		refreshBg( 180, R.drawable.fondo3 );
		
		myEngine.initTouchButtons();
		
		menu myMenu = createMenu( 1, gs.trValueY(630), this);
		
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_ONE_PLAYER), optionImages));
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_HALL_OF_FAME), optionImages));
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_OPTIONS), optionImages));
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_HELP), optionImages));
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_EXIT), optionImages));
		
		myMenu.relocate(lastMainMenuOption);
		if( gs.setImageCanvas(182) )
		{
			drawWindow( gs.trValueY(100) + myMenu.totalHeight);
		}

		myEngine.finishTouchButtons();
		
		setGUIObject(myMenu);
		
		// Idle timer: after 200 frames without menu activity, state 5 starts. Every menu callback
		// resets it.
		waitFrame= frame + 200;
		
		inMainMenu = true;
	}

	@Override
	public void process() {
		
		cls();
		
		if(!fx.activo)
		{
			if (inMainMenu && frame >= waitFrame ) {
				changeState(5);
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
	 * Lets a rebuilt menu reopen on the last chosen entry. It lives only as long as this instance.
	 */
	private int lastMainMenuOption;
	
	@Override
	public boolean menuOptionReleased(menu obj, int optionId) {
		
		// Id 1 is the main menu built in init and id 3 is the help message from acceptMsg. Closing
		// the help goes to state 3.
		switch(obj.id)
		{
		case 1:
			lastMainMenuOption=optionId;
			switch (optionId) {			
			case 0:
				changeState(7);			
				break;
			case 1:
				changeState(5);	
				break;			
			case 2:				
				changeState(4);
				break;
			case 3:
				obj.remove();
				refreshBg( 180, R.drawable.fondo3 );
				acceptMsg(3, myEngine.getText(R.string.TEXT_HELP_CONTENT_MSG) , myEngine.getText(R.string.TEXT_OK), gs.trValueY(50), gs.trValueY(750), this);
				// Clearing inMainMenu stops the idle timer and makes back go to state 3 instead of
				// exiting.
				inMainMenu = false;
				return true; //LOCK MENU
			case 4:
				myEngine.exitGame();
				break;
			}
			break;
		case 3:
			changeState(3);
			break;
		};
		
	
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
	
	@Override
	public void back() {
		if(!fx.activo)
			if(inMainMenu)
				myEngine.exitGame();
			else
				changeState(3);	
	}

	@Override
	public boolean pageChanged(text obj) {
		return false;
	}
}
