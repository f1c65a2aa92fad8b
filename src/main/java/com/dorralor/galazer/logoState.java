package com.dorralor.galazer;

class logoState extends myState {
	
	@Override
	public void init() {
		gs.loadImage(0, R.drawable.logo);
		allScreenFireButton();
		// The logo shows for 100 frames or until fire is pressed.
		waitFrame = frame + 100;
		paintAll=true;
		ss.playSound(0);
	}
	
	@Override
	public void process() {
		if (!fx.activo)
		{
			if(myEngine.PadFIRE )
			{
				// Cleared so the same press does not carry into the next state.
				myEngine.PadFIRE = false;
				changeState(2);				
			}	
			else if (frame>=waitFrame){
				changeState(2);
			}
		}
	}
	
	@Override
	public void finish() {
		gs.removeImage(0);
		Engine.gc();
		// The sound cache is allocated here, before the menu music starts looping.
		ss.allocateCache(5, 15);
		ss.playSound(1, -1);
	}
	
	@Override
	public void paint() {
		if(paintAll || fx.activo )
		{
			gs.setColor(-1);
			gs.fullClip();
			gs.fillArea(0, 0, gs.screenWidth, gs.screenHeight);
			gs.drawImage(0, gs.midScreenWidth, gs.midScreenHeight, 4);
		}
	}
	
	@Override
	public void gamePause() {
		
	}
	
	@Override
	public void gameResume() {
	
	}
	
	@Override
	public void finishGame() {
		
	}
	
	@Override
	public void back() {
		if(!fx.activo)
			myEngine.exitGame();
	}
}
