/*
 * Base for GUI widgets, each with an id; subclasses paint, process and mark themselves dirty, and
 * remove only clears active.
 */
package com.dorralor.galazer;

abstract class guiObject extends GameObject {
	
	public int id;
	public boolean active=true;
	boolean dirty;
	Rectangle loc;
	
	public guiObject(int an_id)
	{
		id=an_id;
	}
	
	       abstract public void paint();
	public abstract void dirtyAll();
	
	public abstract void process();
	
	public void remove()
	{
		active=false;
	}
	
	public void ensureVisibility()
	{
		gs.refreshScreen();
		myEngine.waitFrames(2);
	}
}
