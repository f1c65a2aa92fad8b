/*
 * First-run setup screen. If the user's language is missing or is not English, Spanish or Chinese,
 * it shows a three-option language menu (state 0). Picking a language sets it, loads all texts and
 * replaces that menu with a sound off/on menu (state 1). Choosing a sound option sets
 * ss.soundActive and goes straight to STATE_LOGO. back exits the game from either menu.
 */
package com.dorralor.galazer;

class soundSettingState extends myState implements menuListener
	{
	/**
	 * 0 means the language menu is shown and 1 the sound menu. menuOptionReleased decides what a
	 * choice does based on this value.
	 */
	int	state	= 0;

	@Override
	public void init()
		{
		gs.loadImagesVertical(Gfx_win, 3, R.drawable.win1);
		gs.loadImagesHorizontal(Gfx_boton, 2, R.drawable.boton1);
		gs.loadImagesHorizontal(Gfx_boton_left, 2, R.drawable.boton_left1);
		gs.loadImagesHorizontal(Gfx_boton_right, 2, R.drawable.boton_right1);
		gs.loadImagesHorizontal(Gfx_up, 2, R.drawable.up1);
		gs.loadImagesHorizontal(Gfx_down, 2, R.drawable.down1);
		gs.loadImagesHorizontal(Gfx_left, 2, R.drawable.left1);
		gs.loadImagesHorizontal(Gfx_right, 2, R.drawable.right1);

		// The full-screen image Gfxbuf_backgroundImage is the canvas that initMenu draws the window on.
		gs.createImage(Gfxbuf_backgroundImage, gs.screenWidth, gs.screenHeight, false);

		PEString currentLang = myEngine.getUserLanguage();

		// Unsupported or unknown language: let the user pick one first
		if (currentLang == null || (!currentLang.equals(Engine.LANG_ISO_ENGLISH) && !currentLang.equals(Engine.LANG_ISO_SPANISH) && !currentLang.equals(Engine.LANG_ISO_CHINESE)))
			{
			// English is set and only the three language-name strings are loaded, which is enough
			// to label this menu before a language is chosen.
			myEngine.setLanguage(Engine.LANG_ISO_ENGLISH);
			
			myEngine.loadTexts(new int[]
				{ R.string.TEXT_ENGLISH, R.string.TEXT_SPANISH, R.string.TEXT_CHINESE });

			// Both menus are built between initTouchButtons and finishTouchButtons;
			// initSoundSettingMenu follows the same bracketing.
			myEngine.initTouchButtons();

			// The language menu is placed 150 scaled units above the bottom of the screen. The
			// sound menu is placed 200 units from the top.
			menu myMenu = createMenu(GUI_LANGSETTINGMENU, gs.screenHeight - gs.trValue(150), this);

			myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_ENGLISH), optionImages));
			myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_SPANISH), optionImages));
			myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_CHINESE), optionImages));

			myMenu.relocate(0);

			initMenu(myMenu);

			myEngine.finishTouchButtons();
			}
		else
			{
			myEngine.loadAllTexts();
			initSoundSettingMenu();
			state = 1;
			}
		}

	@Override
	public void process()
		{
		cls();

		guiObjectsMng();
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
	public void paint()
		{
		guiObjectsPaint();
		}

	@Override
	public boolean menuOptionReleased(menu obj, int optionId)
		{
		switch (state)
			{
			case 0:
				// The language menu is removed before the sound menu is created in its place.
				obj.remove();

				// optionId indexes the options in the order they were added: 0 is English, 1
				// Spanish and 2 Chinese. This array must keep that order.
				myEngine.setLanguage((new PEString[]
					{ Engine.LANG_ISO_ENGLISH, Engine.LANG_ISO_SPANISH, Engine.LANG_ISO_CHINESE })[optionId]);

				myEngine.loadAllTexts();

				initSoundSettingMenu();

				state = 1;
				break;

			case 1:
				// SOUNDSETTINGMENU_SOUND_ON is TEXT_SOUND_ON, as added in initSoundSettingMenu;
				// reordering those options flips this.
				ss.soundActive = (optionId == SOUNDSETTINGMENU_SOUND_ON);

				changeStateDirect(STATE_LOGO);
				
				break;
			}

		return true;
		}

	@Override
	public void back()
		{
		// Back leaves the game from either menu state.
		myEngine.exitGame();
		}

	@Override
	public boolean menuOptionPressed(menu obj, int optionId)
		{
		return false;
		}

	@Override
	public boolean menuOptionChanged(menu obj, int optionId)
		{
		return false;
		}

	@Override
	public boolean menuScrolled(menu obj)
		{
		return false;
		}

	@Override
	public void finishGame()
		{
		}

	private void initMenu(menu myMenu)
		{
		refreshBg(GFX_FONDO1, R.drawable.fondo1);

		// The window is drawn into the background image only if switching to that canvas succeeds.
		// Its height is the menu height plus 100 scaled units.
		if (gs.setImageCanvas(Gfxbuf_backgroundImage))
			{
			drawWindow(myMenu.totalHeight + gs.trValueY(100));
			}

		// The menu is registered as a GUI object and painted once here. process and paint then
		// drive it through guiObjectsMng and guiObjectsPaint.
		setGUIObject(myMenu);

		myMenu.paint();

		paintAll = true;

		cls();
		}

	private void initSoundSettingMenu()
		{
		myEngine.initTouchButtons();

		menu myMenu = createMenu(GUI_SOUNDSETTINGMENU, gs.trValue(200), this);

		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_SOUND_OFF), optionImages));
		myMenu.addOption(new menuOption(myEngine.getText(R.string.TEXT_SOUND_ON), optionImages));

		myMenu.relocate(0);

		initMenu(myMenu);

		myEngine.finishTouchButtons();
		}
	}
