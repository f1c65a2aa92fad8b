package com.dorralor.galazer;

import java.util.Vector;

/**
 * Base for the game's states. Fonts, touch-button rectangles, the screen effect and the current
 * window geometry are static and shared by every state; the list of active GUI objects belongs to
 * each instance.
 */
abstract class myState extends state {
	// -----------------------------------------
	// Public static final Numeric Values
	// -----------------------------------------
	
	// States ID's
	final public static int STATE_SOUNDSETTING = 0;
	final public static int STATE_LOGO = 1;
	final public static int STATE_SPLASH = 2;
	final public static int STATE_MAIN_MENU = 3;
	final public static int STATE_OPTIONS_MENU = 4;
	final public static int STATE_RECORDS = 5;
	final public static int STATE_ENEM_INFO = 6;
	final public static int STATE_GAME = 7;
	final public static int STATE_YOUR_NAME = 8;

	static screenFx fx;
	
	// Font ID's
	final public static int SCORE_FONT = 0;	
	final public static int YOURNAME_FONT = 1;	
	final public static int MENU_FONT = 2;		
	final public static int RECORDS_FONT = 3;		
	final public static int ENEM_INFO1_FONT = 4;		
	final public static int ENEM_INFO2_FONT = 5;		

	// VirtualKeys of each button
	public static Rectangle[] MENU_VK_RECTS;
	public static final int[] MENU_VK_KEYS = new int[]{
		Engine.KEY_FIRE
	};
	
	// ID's of the buttons of the Sound Setting Menu
	final static int SOUNDSETTINGMENU_SOUND_ON = 1;
	final static int SOUNDSETTINGMENU_SOUND_OFF = 0;
	
	// ID's of the buttons in the Main menu
	final static int MAINMENU_ONE_PLAYER = 0;
	final static int MAINMENU_HALL_OF_FAME = 1;
	final static int MAINMENU_OPTIONS = 2;
	final static int MAINMENU_HELP = 3;
	final static int MAINMENU_EXIT = 4;

	// ID's of the buttons of the Options Menu
	final static int OPTIONSMENU_SOUND_SFX = 1;
	final static int OPTIONSMENU_SOUND_ON = 0;
	final static int OPTIONSMENU_SOUND_OFF = 2;
	final static int OPTIONSMENU_VOLUME_1 = 3;
	final static int OPTIONSMENU_VOLUME_2 = 4;
	final static int OPTIONSMENU_VOLUME_3 = 5;
	final static int OPTIONSMENU_VOLUME_4 = 6;
	final static int OPTIONSMENU_VOLUME_5 = 7;
	final static int OPTIONSMENU_VOLUME_6 = 8;
	final static int OPTIONSMENU_VOLUME_7 = 9;
	final static int OPTIONSMENU_VOLUME_8 = 10;
	final static int OPTIONSMENU_VOLUME_9 = 11;
	final static int OPTIONSMENU_VOLUME_10 = 12;
	final static int OPTIONSMENU_BUTTONS_CONTROL = 13;
	final static int OPTIONSMENU_ONE_FINGER_CONTROL = 14;
	final static int OPTIONSMENU_BACK = 15;

	// ID's of the buttons of the In-Game pause Menu
	final static int INGAMEMENU_CONTINUE = 0;
	final static int INGAMEMENU_SOUND_ON = 1;
	final static int INGAMEMENU_SOUND_SFX = 2;
	final static int INGAMEMENU_SOUND_OFF = 3;
	final static int INGAMEMENU_VOLUME_1 = 4;
	final static int INGAMEMENU_VOLUME_2 = 5;
	final static int INGAMEMENU_VOLUME_3 = 6;
	final static int INGAMEMENU_VOLUME_4 = 7;
	final static int INGAMEMENU_VOLUME_5 = 8;
	final static int INGAMEMENU_VOLUME_6 = 9;
	final static int INGAMEMENU_VOLUME_7 = 10;
	final static int INGAMEMENU_VOLUME_8 = 11;
	final static int INGAMEMENU_VOLUME_9 = 12;
	final static int INGAMEMENU_VOLUME_10 = 13;
	final static int INGAMEMENU_BUTTONS_CONTROL = 14;
	final static int INGAMEMENU_ONE_FINGER_CONTROL = 15;
	final static int INGAMEMENU_ABORT = 16;
	
	// GUI ID's
	final static int GUI_SOUNDSETTINGMENU = 0;
	final static int GUI_MAINMENU = 1;
	final static int GUI_OPTIONSMENU = 2;
	final static int GUI_ACCEPTMENU = 3;
	final static int GUI_CANCELMENU = 4;
	final static int GUI_MSG = 5;
	final static int GUI_INGAMEMENU = 6;
	final static int GUI_NAMEMENU = 7;
	final static int GUI_LANGSETTINGMENU = 8;

	// Types of behavior when a button is Touch
	final static int TBS_PAUSE = 0;
	final static int TBS_LEFT = 1;
	final static int TBS_RIGHT = 2;

	public static Font[] gameFonts;

	final static int[] optionImages = new int[]{
		Gfx_boton, Gfx_boton + 1
	};
	final static int[] vOptionImages = new int[]{
		Gfx_boton_left, Gfx_boton_left + 1, Gfx_boton_right, Gfx_boton_right + 1 
	};

	static boolean inMainMenu;


	// Array for storing the buttons to be shown on the screen during a game
	static Rectangle[] myIngameVK_rects;
	static int[] myIngameVK = new int[]{
		Engine.KEY_SOFTLEFT, Engine.KEY_LEFT, Engine.KEY_RIGHT
	};

	
	// Array for storing the different status of the buttons of a game
	static int[] buttons_status;

	static boolean inGameMenu;
	static boolean inGamePause;
	
	public static int currentWin_wy, currentWin_wth, currentWin_wnt, currentWin_wh, currentWin_wy2; 
	
	boolean back_key_event;
	
	/**
	 * The switch is deferred: only nextState is recorded and the screen effect is started, and
	 * changeScreenCallback later applies nextState.
	 */
	public static void changeState(int newState){
		waitFrame = Integer.MAX_VALUE;
		nextState = newState; 
		fx.changeScr();		
	}
	public static void changeScreenCallback() {
		changeStateDirect(nextState);
	}
	/**
	 * The old state is finished and memory collected before the new state is initialised, so both
	 * states' resources are not held at once.
	 */
	public static void changeStateDirect(int newState){
		_game.finishState();
		Engine.gc();
		_game.initState(newState);				
	}
	
	/**
	 * Centres a menu of height _h vertically. With screenHeight 800 and _h 480 the border is 160,
	 * so the menu spans 160 to 640.
	 */
	protected menu createMenu(int _id, int _h, menuListener listener) {
		int _borderY = (gs.screenHeight-_h)>>1;
		return createMenu(_id, _borderY, gs.screenHeight-_borderY, listener);
	}
	protected menu createMenu(int _id, int _y1, int _y2, menuListener listener) {
		return new menu(_id, gs.midScreenWidth, _y1, _y2, gameFonts[MENU_FONT], new int[]{
			Gfx_up, Gfx_up + 1, Gfx_down, Gfx_down + 1
		}, gs.trValueY(20), listener);		
	}
	protected text createMsg(int _id, PEString _text, Rectangle _rect, textListener listener) {
		return new text(_id, _text, gameFonts[MENU_FONT], gameFonts[MENU_FONT], GraphicsSupport.POS_UP_CENTER, _rect, new int[]{
			Gfx_left, Gfx_left + 1, Gfx_right, Gfx_right + 1
		}, gs.trValueY(20), listener);		
	}
	protected void acceptMsg(int _id, PEString _text, PEString _buttonText, Object listener) {
		acceptMsg(_id, _text, _buttonText, gs.trValueY(150), gs.trValueY(650), listener);
	}
	protected void acceptMsg(int _id, PEString _text, PEString _buttonText, int _y1, int _y2, Object listener) {
		// Addition binds tighter than the shift, so this is the midpoint: 150 and 650 give 800 >>
		// 1 = 400.
		int _y = _y1 + _y2 >> 1;
		int _h = getWindowHeight(_y2-_y1);
		int top = _y - (_h >> 1);
		int bottom = top + _h;
		
		// The menu and text must be created between initTouchButtons and finishTouchButtons so
		// their touch buttons are registered together.
		myEngine.initTouchButtons();
		int _OKbotonH = gs.getImageHeight(Gfx_boton);
		// The button menu sits 50 scaled units above the window's bottom edge and is exactly as
		// tall as image Gfx_boton.
		menu acceptMenu = createMenu(_id, bottom - gs.trValueY(50) - _OKbotonH, bottom - gs.trValueY(50), (menuListener)listener);
		acceptMenu.addOption(new menuOption(_buttonText, optionImages));
		acceptMenu.relocate(0);
		
		text myMsg = createMsg(GUI_MSG, _text, new Rectangle(gs.trValueX(80), gs.trValueY(50) + top, gs.trValueX(400), bottom - gs.trValueY(80) - _OKbotonH), (textListener)listener);
		myEngine.finishTouchButtons();

		// Dibujamos las ventanas
		if(gs.setImageCanvas(Gfxbuf_backgroundImage)) drawWindow(top, bottom);
		// Metemos el menu en la cola de objetos GUI
		setGUIObject(acceptMenu);
		// Metemos el texto en la cola de objetos GUI
		setGUIObject(myMsg);
		// Solicitamos el repintado total
		paintAll = true;
		// Llegamos al final del proceso
		cls();		
	}
	
	public static boolean paintAll = false;
	Vector currentGUIObjects = new Vector();
	/**
	 * Keys are re-initialised on every addition, so each new GUI object starts from a fresh key
	 * state.
	 */
	protected void setGUIObject(guiObject obj){
		currentGUIObjects.addElement(obj);
		myEngine.initKeys();		
	}
	protected void simpleMsg(PEString _text, textListener listener) {
		simpleMsg(_text, false, listener);
	}
	/**
	 * With direct set, the window is drawn straight on the default canvas and the message does not
	 * clear the screen; otherwise it goes to image canvas Gfxbuf_backgroundImage.
	 */
	protected void simpleMsg(PEString _text, boolean direct, textListener listener) {
		myEngine.initTouchButtons();

		text myMsg = createMsg(GUI_MSG, _text, new Rectangle(gs.trValueX(80), gs.trValueY(200), gs.trValueX(400), gs.trValueY(600)), listener);
		myMsg.cls = !direct;
		
		if(direct) gs.setDefaultCanvas();
		else gs.setImageCanvas(Gfxbuf_backgroundImage);
		drawWindow(gs.trValueY(500));
		
        myEngine.finishTouchButtons();
		
		setGUIObject(myMsg);
		paintAll = true;
		cls();		
	}
	/**
	 * Rounds the height up to whole tiles of image Gfx_win. With a tile of 64, 500 gives 8 tiles, or
	 * 512; 0 still gives one tile.
	 */
	protected int getWindowHeight(int wh){
	    int wth = gs.getImageHeight(Gfx_win);
	    int wnt = (((wh - 1) / wth) + 1);
	    return wnt * wth;
	}
	protected void drawWindow(int y1, int y2) {
		drawWindow2(y1, y2-y1);
	}
	
	protected void drawWindow(int wh){
	    int wth = gs.getImageHeight(Gfx_win);
	    int wnt = (((wh - 1) / wth) + 1);
	    // Subtraction binds before the shift, so this centres the rounded window height on the
	    // screen.
	    drawWindow(gs.screenHeight - wnt * wth >> 1, wth, wnt);
	}
	protected void drawWindow2(int wy, int wh){
	    int wth = gs.getImageHeight(Gfx_win);
	    int wnt = (((wh - 1) / wth) + 1);
	    drawWindow(wy, wth, wnt);
	}
	/**
	 * Saves the geometry for redrawWindow. The top and bottom pieces count among the wnt tiles, so
	 * wnt = 5 draws 3 middle pieces.
	 */
	protected void drawWindow(int wy, int wth, int wnt) {
		gs.fullClip();

		currentWin_wy = wy;
		currentWin_wth = wth;
		currentWin_wnt = wnt;
		currentWin_wh = currentWin_wth * currentWin_wnt;
		currentWin_wy2 = currentWin_wh + currentWin_wy;		

		// Parte de arriba
	    gs.drawImage(Gfx_win, gs.midScreenWidth, wy, GraphicsSupport.POS_UP_CENTER);
	    
	    // Partes intermedias
	    int y = wy+wth;
	    for(int count=0; count<wnt-2; count++) {
	       gs.drawImage(Gfx_win + 1, gs.midScreenWidth, y, GraphicsSupport.POS_UP_CENTER);
	       y += wth;
	    }

	    // Parte de abajo
	    gs.drawImage(Gfx_win + 2, gs.midScreenWidth, y, GraphicsSupport.POS_UP_CENTER);		
		
	}
	protected void redrawWindow(){
		drawWindow(currentWin_wy, currentWin_wth, currentWin_wnt);
	}
	protected void guiObjectsMng(){
		// Inactive objects are removed during the walk; stepping i back keeps the element that
		// shifted into this slot from being skipped.
		for(int i=0; i<currentGUIObjects.size(); i++){
			guiObject obj = (guiObject)currentGUIObjects.elementAt(i);
			obj.process();
			if(!obj.active){
				currentGUIObjects.removeElement(obj);
				i--;
			}
		}
	}
	
	// Some static methods
	public static void allScreenFireButton(){
		myEngine.initTouchButtons();
		myEngine.addTouchButtons(MENU_VK_KEYS, MENU_VK_RECTS);
		myEngine.finishTouchButtons();
	}
	protected void initButtons_status(){
        // Sized to match myIngameVK so that TBS_PAUSE, TBS_LEFT and TBS_RIGHT are valid indexes;
        // player.mueve writes to it, so it must run first.
        buttons_status = new int[myIngameVK.length];		
	}
	protected void initInGameVK(){
		myEngine.initTouchButtons();
		myEngine.addTouchButtons(myIngameVK, myIngameVK_rects);
		myEngine.finishTouchButtons();
	}
	
	public void cls(){
		// Clears only when a full repaint is pending or the screen effect is running; otherwise
		// the screen is left as it is.
		if(paintAll || fx.activo){
			gs.setDefaultCanvas();
			gs.cls();
		}		
	}
	public static void refreshBg(int gfx_id, int resource_id) {
		refreshBg(gfx_id, resource_id, true);
	}
	/**
	 * Renders the resource into image canvas Gfxbuf_backgroundImage and makes that the
	 * background. If the canvas cannot be set, nothing changes, including paintAll.
	 */
	public static void refreshBg(int gfx_id, int resource_id, boolean remove) {
		if(gs.setImageCanvas(Gfxbuf_backgroundImage)) {
			// Cargamos el fondo
			gs.loadImage(gfx_id, resource_id);
			gs.fullClip();
			gs.drawImage(gfx_id, 0, 0);
			// Liberamos
			if(remove) {
				gs.removeImage(gfx_id);
				Engine.gc();
			}
			gs.setBackgroundImage(Gfxbuf_backgroundImage);
			// Indicamos que debe repintarse toda la pantalla
			paintAll = true;
		}
	}

	protected void guiObjectsPaint(){
		for(int i=0; i<currentGUIObjects.size(); i++){
			guiObject obj = (guiObject)currentGUIObjects.elementAt(i);
            // A pending full repaint marks every object dirty so each one repaints completely.
            // paintAll is not reset here.
            if(paintAll){
            	obj.dirtyAll();
            }
			obj.paint();
		}
	}

	protected void refreshGuiObjects(){
		if(gs.setImageCanvas(Gfxbuf_backgroundImage)){
		    // Pintamos los objetos GUI
		    guiObjectsPaint();
		}
	}

	// Abstract game state methods
    abstract public void back();
    
    /**
     * After this call fx is null, so changeState and cls must not be called until it is set again.
     */
    public static void finalizeStaticObjects() {
    	// forced finalization for static objects used by myState
    	gameFonts = null;
    	MENU_VK_RECTS = null;
    	myIngameVK_rects = null;
    	fx = null;
    }
}
