/*
 * Abstract lifecycle for a game screen, with hooks for init, process, paint, finish, pause, resume
 * and finishGame. The static frame, waitFrame and nextState values are shared by every state.
 * Subclasses set waitFrame as a deadline, such as frame + 200, and compare frame against it.
 */
package com.dorralor.galazer;

abstract class state extends GameObject
	{
	static Game		_game		= null;
	static int		frame		= 0;
	static int		waitFrame	= 0;
	static int		nextState;

	public static void finalizeStaticObjects()
		{
		_game = null;
		}

	public abstract void init();

	public abstract void process();

	public abstract void finish();

	public abstract void gamePause();

	public abstract void gameResume();

	public abstract void paint();

	public abstract void finishGame();
	}
