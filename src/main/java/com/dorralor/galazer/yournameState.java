package com.dorralor.galazer;

/**
 * Lets the player enter a three-letter name from a menu. At three letters it switches to
 * STATE_RECORDS, and finish hands the name to the records state.
 */
class yournameState extends myState implements menuListener
{
	private PEString W_char = new PEString("W");
	// last slot is filled with the DEL option in init()
	private PEString[] nameMenuChars = {new PEString("A"), new PEString("B"), new PEString("C"), new PEString("D"), new PEString("E"), new PEString("F"), new PEString("G"), new PEString("H"), new PEString("I"), new PEString("J"), new PEString("K"), new PEString("L"), new PEString("M"), new PEString("N"), new PEString("O"), new PEString("P"), new PEString("Q"), new PEString("R"), new PEString("S"), new PEString("T"), new PEString("U"), new PEString("V"), W_char, new PEString("X"), new PEString("Y"), new PEString("Z"), null};
	private PEString yourName;
	private int yourName_addX;
	private int yourName_x1;
	private Rectangle yourName_loc;
	private int yourName_selectedChar;
	
	yournameState()
	{
		yourName_loc = new Rectangle();
	}
	
	public void init()
	{
		// add DEL option to menu
		nameMenuChars[nameMenuChars.length - 1] = myEngine.getText(R.string.TEXT_DEL);
		yourName = new PEString("");
		yourName_selectedChar = 0;
		gs.loadImage(GFX_FONDO1, R.drawable.fondo1);
		refreshBg(GFX_FONDO1, R.drawable.splash);
		myEngine.initTouchButtons();
		
        menu myMenu = createMenu(GUI_NAMEMENU, gs.trValueY(470), gs.trValueY(530), this);
        for (int i = 0; i < nameMenuChars.length; i++)
        {
            myMenu.addOption(new menuOption(nameMenuChars[i], optionImages));
        }
        myMenu.relocate(yourName_selectedChar);

        // draw window background
        if (gs.setImageCanvas(Gfxbuf_backgroundImage))
        {	// top & bottom offsets
           	drawWindow2(gs.trValueY(100), gs.trValueY(600));
        }
        // print your name text
        gs.setColor(-1);
		gs.setFont(gameFonts[MENU_FONT]);
		gs.drawText(myEngine.getText(R.string.TEXT_YOUR_NAME), gs.midScreenWidth, gs.trValueY(150), GraphicsSupport.POS_UP_CENTER);

		myEngine.finishTouchButtons();

		
		setGUIObject(myMenu);
		// print menu
		myMenu.paint();

		// use 'W' char as base width to align all text
        yourName_addX = gs.currentFont.getTextWidth(W_char) + gs.trValueX(10);
        // Three slots are centered on the screen, one addX apart. With addX 40 and midScreenWidth
        // 240, letters center at 200, 240 and 280, and the clear area runs from 160 to 320.
        yourName_x1 = gs.midScreenWidth - yourName_addX;

        yourName_loc.x1 = yourName_x1 - yourName_addX;
        yourName_loc.x2 = yourName_loc.x1 + yourName_addX * 4;
        yourName_loc.y1 = gs.trValueY(190) + gs.currentFont.height;
        yourName_loc.y2 = gs.trValueY(470);        
	}
	
	public void process()
	{
		cls();
		if (!fx.activo)
		{
			guiObjectsMng();
			if (yourName.length() == 3) changeState(STATE_RECORDS);
		}
	}   	
	
    /**
     * Score and stage + 1 go to the records state, which must sit at slot STATE_RECORDS.
     */
    public void finish()
    {
        ((recordsState)_game.states[STATE_RECORDS]).updateScores(yourName, gameState.puntosPl1, gameState.fase + 1);
    }
    
    public void gamePause()
    {
    }
    
    public void gameResume()
    {
    }
    
	public void finishGame()
	{
	}
	
	public void back()
	{
	}
	
	
	public void paint()
	{
		// Unless everything is repainted, only the name area is cleared.
		if (!paintAll) gs.clsArea(yourName_loc);
		gs.setFont(gameFonts[YOURNAME_FONT]);
		gs.setColor(0xffffd000);
		// After the loop _x is the next free slot. The selected letter blinks there with bit 3 of
		// the frame count, unless DEL is selected or the name is full.
		int _x = yourName_x1;
		for (int i = 0; i < yourName.length(); i++)
		{
			gs.drawText(yourName.substring(i, i+1), _x, yourName_loc.y1, GraphicsSupport.POS_UP_CENTER);
			_x += yourName_addX;
		}
		// draw current selected char
        if (yourName_selectedChar < nameMenuChars.length - 1 && yourName.length() < 3 && (myEngine.frame & 8) != 0)
             gs.drawText(nameMenuChars[yourName_selectedChar], _x, yourName_loc.y1, GraphicsSupport.POS_UP_CENTER);
        guiObjectsPaint();
	}


	public boolean menuOptionPressed(menu obj, int optionId)
	{
        // Deleting from an empty name does nothing.
        if (optionId == nameMenuChars.length - 1)
        {
        	// borrar ultima letra
            if (yourName.length() > 0) yourName = yourName.substring(0, yourName.length() - 1);
        } else
        {
            yourName = yourName.concat(nameMenuChars[optionId]);
        }
        return false;
	}


	public boolean menuOptionReleased(menu obj, int optionId)
	{
		return false;
	}

	
    public boolean menuOptionChanged(menu obj, int optionId)
    {
        // Stored so paint can preview the highlighted letter.
        yourName_selectedChar = optionId;
		return false;
	}


	public boolean menuScrolled(menu obj)
	{
		return false;
	} 		
}
