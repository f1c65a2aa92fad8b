package com.dorralor.galazer;

class splashState extends myState
	{
	@Override
	public void init()
		{
		gs.loadImage(1, R.drawable.splash);

		gs.setBackgroundImage(1);

		allScreenFireButton();

		// The splash leaves after 200 frames or on fire.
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

		// Waits for any transition to finish before changing state.
		if (!fx.activo && (myEngine.PadFIREex == 1 || myEngine.PadNUM0ex == 1 || frame >= waitFrame))
			{
			changeState(3);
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
			changeState(3);
			}
		}
	}
