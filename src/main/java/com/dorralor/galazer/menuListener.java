package com.dorralor.galazer;

interface menuListener {
	public boolean menuOptionChanged(menu menu, int id);

    /**
     * A true return from pressed or released stops the menu processing further buttons this frame.
     */
    public boolean menuOptionPressed(menu m, int optionId);
    public boolean menuOptionReleased(menu m,int optionId);
	
	public boolean menuScrolled(menu menu);
}
