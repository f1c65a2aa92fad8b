/*
 * Shows a full-screen splash image and moves to the main menu on fire, the numeric zero key, or
 * after 200 frames. The move waits until no screen transition is active, and back does the same.
 */
package com.dorralor.galazer;

class splashState extends myState
	{
	@Override
	public void init()
		{
		gs.loadImage(Gfx_splash, R.drawable.splash);

		gs.setBackgroundImage(Gfx_splash);

		allScreenFireButton();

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

		if (!fx.activo && (myEngine.PadFIREex == 1 || myEngine.PadNUM0ex == 1 || frame >= waitFrame))
			{
			changeState(STATE_MAIN_MENU);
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
