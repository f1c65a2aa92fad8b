/*
 * Shows the logo on white for 100 frames or until fire is pressed, then changes to STATE_SPLASH.
 * finish frees the logo, caches the sounds from Sfx_fase to Sfx_nearEnem and starts the looping
 * menu music. Back exits the game.
 */
package com.dorralor.galazer;

class logoState extends myState {
	
	@Override
	public void init() {
		gs.loadImage(Gfx_logo, R.drawable.logo);
		allScreenFireButton();
		waitFrame = frame + 100;
		paintAll=true;
		ss.playSound(Sfx_joyco);
	}
	
	@Override
	public void process() {
		if (!fx.activo)
		{
			if(myEngine.PadFIRE )
			{
				// Clears the press before the state change.
				myEngine.PadFIRE = false;
				changeState(STATE_SPLASH);				
			}	
			else if (frame>=waitFrame){
				changeState(STATE_SPLASH);
			}
		}
	}
	
	@Override
	public void finish() {
		gs.removeImage(Gfx_logo);
		Engine.gc();
		ss.allocateCache(Sfx_fase, Sfx_nearEnem);
		ss.playSound(Sfx_menuMusic, -1);
	}
	
	@Override
	public void paint() {
		if(paintAll || fx.activo )
		{
			gs.setColor(-1);
			gs.fullClip();
			gs.fillArea(0, 0, gs.screenWidth, gs.screenHeight);
			gs.drawImage(Gfx_logo, gs.midScreenWidth, gs.midScreenHeight, GraphicsSupport.POS_CENTER);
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
