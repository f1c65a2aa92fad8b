/*
 * The SurfaceView that runs the game: it sets the shared GameObject statics (myEngine, gs, ss, rs)
 * before it builds the Game, forwards the surface callbacks to MyActivity, and owns one game
 * thread made by createMainThread and ended by killMainThread. Input arrives on the UI thread
 * through onTouchEvent, onKeyDown and onKeyUp. Those calls only append to the touches and keys
 * queues under the touches lock. processInput drains the queues on the game thread at the start of
 * each frame. Touch buttons are rebuilt by calling initTouchButtons, then addTouchButtons any
 * number of times, then finishTouchButtons. The class also holds the text table, the random source
 * and the frame timing.
 */
package com.dorralor.galazer;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Vector;

/**
 * The game's screen and its main thread. Each frame applies the queued input, runs the game and
 * shows the buffer. Touches on the touch buttons and hardware keys both become the pad states
 * that the states read.
 */
public class Engine extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private static final String LOG_TAG = "Engine";

	/**
	 * Two-letter codes in the same form that getUserLanguage takes from Locale.getLanguage.
	 */
	public static final PEString LANG_ISO_ENGLISH = new PEString("en");
	public static final PEString LANG_ISO_SPANISH = new PEString("es");
	public static final PEString LANG_ISO_CHINESE = new PEString("zh");

	// touchAction and TouchEvent actions
	public static final int TOUCH_NONE = 0;
	public static final int TOUCH_RELEASED = 1;
	public static final int TOUCH_PRESSED = 2;
	/**
	 * onTouchEvent also uses -1 internally, for pointers that a down or up event does not concern.
	 */
	public static final int TOUCH_DRAGGED = 3;

	// Key codes of the touch buttons; user keys start at KEY_USER
	public static final int KEY_FIRE = 3;
	public static final int KEY_LEFT = 4;
	public static final int KEY_RIGHT = 5;
	public static final int KEY_SOFTLEFT = 8;
	private static final int KEY_NUM0 = 10;
	private static final int KEY_NUM4 = 14;
	private static final int KEY_NUM6 = 16;
	/**
	 * User keys run from KEY_USER upwards, numbered across all addTouchButtons calls; PadUSERex
	 * has 64 slots and edged has KEY_USER + 64, so the highest user key is 82.
	 */
	public static final int KEY_USER = 19;

	static int defaultPixelFormat;
	/**
	 * Target frame length in ms, shared by all engines; it stays 0 until setWaitMS is called, and
	 * with 0 frames run back to back with no sleep.
	 */
	private static int waitMS;

	public Game myGame;
	/**
	 * Counted only by the game thread, once after each refreshScreen; the tests poll it to see the
	 * thread advance.
	 */
	public int frame;

	private MyActivity activity;
	private Thread mainThread;
	/**
	 * Volatile because killMainThread clears it from another thread while run's loop reads it
	 * every frame.
	 */
	private volatile boolean running;
	/**
	 * Set by pause and consumed by resume, which plays it again from its start.
	 */
	private MySound pausedMusic;

	private Random rnd = new Random();

	// Texts in the game's language
	private PEString userLanguage;
	/**
	 * Null until setLanguage; while it is null, gameLocale leaves the activity's locale alone.
	 */
	private PEString language;
	/**
	 * Maps a string resource id to its text; filled by loadTexts, and getText gives null for an id
	 * never loaded.
	 */
	private HashMap<Integer, PEString> texts = new HashMap<Integer, PEString>();

	// Pad states: true while held; the ex values are 1 on the frame of the press, 2 on the frame
	// of the release
	public boolean PadFIRE, PadLEFT, PadRIGHT, PadNUM4, PadNUM6;
	public int PadFIREex, PadLEFTex, PadRIGHTex, PadSOFTLEFTex, PadNUM0ex;
	/**
	 * Indexed by user key minus KEY_USER, which equals the base returned by addTouchButtons plus
	 * the caller's own index.
	 */
	public int[] PadUSERex = new int[64];
	/**
	 * Position and action of the last touch event that processInput applied; initTouchActions
	 * resets only the action.
	 */
	public int touchX, touchY, touchAction;

	// Touch buttons: the live set and the one being built; each key is the one that the pads see
	private int[] buttonKeys = new int[0];
	private Rectangle[] buttonAreas = new Rectangle[0];
	/**
	 * The set being built: parallel vectors, where one index gives both the key and its area.
	 */
	private Vector<Integer> newKeys = new Vector<Integer>();
	private Vector<Rectangle> newAreas = new Vector<Rectangle>();
	/**
	 * Number of user keys added since initTouchButtons; it offsets every later user key.
	 */
	private int nUserKeys;

	// Input from the UI thread, applied on the game thread
	private MultiTouchEvent touches = new MultiTouchEvent();
	/**
	 * Each entry is {key code, 1 for down or 0 for up}, in arrival order. Both queues, pointerKeys
	 * and the swap of the live button arrays are all guarded by locking touches.
	 */
	private Vector<int[]> keys = new Vector<int[]>();
	/**
	 * The key that each pointer slot pressed, or -1 for none; pointer ids are masked with & 15 in
	 * onTouchEvent, so they fit the 16 slots.
	 */
	private int[] pointerKeys = new int[16];
	/**
	 * Marks the keys that already changed in the current frame; processInput clears it at the
	 * start of each frame.
	 */
	private boolean[] edged = new boolean[KEY_USER + 64];

	/**
	 * GameObject.myEngine is set before the supports and the Game are built, so code they run can
	 * already reach the engine. pointerKeys starts at -1 because setPad ignores negative keys, so
	 * a release from a pointer with no key does nothing. Focus is requested so that hardware keys
	 * reach onKeyDown and onKeyUp.
	 */
	public Engine(MyActivity context) {
		super(context);
		activity = context;
		GameObject.myEngine = this;
		getHolder().addCallback(this);
		GameObject.gs = new GraphicsSupport(context, getHolder());
		GameObject.ss = new SoundSupport(context);
		GameObject.rs = new RMSSupport(context);
		userLanguage = new PEString(Locale.getDefault().getLanguage());
		myGame = new Game();
		Arrays.fill(pointerKeys, -1);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	// ========================================
	// Surface and life cycle
	// ========================================

	public void surfaceCreated(SurfaceHolder holder) {
		activity.onSurfaceCreated();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		activity.onSurfaceChanged();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		activity.onSurfaceDestroyed();
	}

	/**
	 * Also kept in the package-visible static, so other classes can read the format chosen.
	 */
	public void setDefaultPixelFormat() {
		defaultPixelFormat = PixelFormat.RGBA_8888;
		getHolder().setFormat(defaultPixelFormat);
	}

	/**
	 * Graphics are initialised before the Game's own init, so the game starts with gs ready.
	 */
	public void initGame() {
		GameObject.gs.init();
		myGame.initGame();
	}

	/**
	 * Does nothing while a thread exists. running is set before start, so the new thread passes
	 * its first loop check.
	 */
	public void createMainThread() {
		if (mainThread == null) {
			running = true;
			mainThread = new Thread(this, "galazer");
			mainThread.start();
		}
	}

	public void killMainThread() {
		running = false;
		// Clearing running ends run's loop after the frame in progress, and join waits for that.
		// From the game thread itself, join would wait forever, so it is skipped. An interrupt
		// during join is kept as the thread's flag, and the method returns without waiting
		// further.
		if (mainThread != null && mainThread != Thread.currentThread()) {
			try {
				mainThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		mainThread = null;
	}

	public void pause() {
		myGame.gamePause();
		// A music that a pause cuts while it still plays is played again on resume
		MySound m = GameObject.ss.music;
		// A looping music (loop -1) is always kept. A one-shot music of 5000 ms started 3000 ms
		// ago is kept, while one started 6000 ms ago has ended and is dropped. soundLength must
		// hold a length for m.id.
		pausedMusic = m != null && (m.loop == -1 || getTime() - m.startedTime < GameObject.ss.soundLength[m.id]) ? m : null;
		GameObject.ss.stopAllSounds();
	}

	public void resume() {
		// playSound builds a new MediaPlayer, so the kept music starts over from its beginning
		// with its first loop count. Clearing it stops a second resume from playing it again.
		myGame.gameResume();
		if (pausedMusic != null) {
			GameObject.ss.playSound(pausedMusic.id, pausedMusic.loop);
			pausedMusic = null;
		}
	}

	public void destroy() {
		// The thread is stopped first, so processGame is not running while the game is being
		// finished.
		killMainThread();
		myGame.finishGame();
	}

	public void exitGame() {
		// Called from the game thread; the activity's exit runs on the UI thread.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.onExitGame();
			}
		});
	}

	public void run() {
		while (running) {
			// t is taken before the input is read, so the wait covers the whole frame. With waitMS
			// 33, a 10 ms frame sleeps 23 ms, while a 40 ms frame gives -7 and the next frame
			// starts at once, with no catch-up.
			long t = getTime();
			processInput();
			myGame.processGame();
			refreshScreen();
			frame++;
			long wait = waitMS - (getTime() - t);
			if (wait > 0) {
				sleep(wait);
			}
		}
	}

	public void refreshScreen() {
		SurfaceHolder holder = getHolder();
		// lockCanvas returns null while no surface is available, and that frame is then dropped
		// instead of drawn.
		Canvas canvas = holder.lockCanvas();
		if (canvas != null) {
			GameObject.gs.screenDump(canvas);
			holder.unlockCanvasAndPost(canvas);
		}
	}

	// Blocks the calling game thread for n frames
	public void waitFrames(int n) {
		// The long cast keeps n * waitMS from overflowing an int.
		sleep((long) n * waitMS);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Catching InterruptedException clears the flag, so it is set again; the caller
			// returns early without an exception.
			Thread.currentThread().interrupt();
		}
	}

	public static void setWaitMS(int ms) {
		waitMS = ms;
	}

	// ========================================
	// Utilities
	// ========================================

	public static long getTime() {
		// Wall-clock time, used both for the frame waits and for the music timing in pause.
		return System.currentTimeMillis();
	}

	public static void gc() {
		System.gc();
	}

	public static double abs(double d) {
		return Math.abs(d);
	}

	// Heading in degrees, 0 to 360, that points from a place at (x, y) of the player towards it;
	// heading g moves by cos(g), -sin(g)
	public static double arcsin(double x, double y) {
		// Worked values: (-10, 0) gives 0, (10, 0) gives 180, (0, 10) gives 90, and (0, -10) gives
		// -90, which becomes 270.
		double g = Math.toDegrees(Math.atan2(y, -x));
		return g < 0 ? g + 360 : g;
	}

	public void setRndSeed(long seed) {
		// rnd is used only by these methods, so the same seed always replays the same sequence.
		rnd.setSeed(seed);
	}

	public int getRndInt(int n) {
		// Result from 0 to n - 1; n must be positive, or Random.nextInt throws.
		return rnd.nextInt(n);
	}

	public double getRndDouble() {
		// Both this and getRndFloat return a value from 0 inclusive to 1 exclusive.
		return rnd.nextDouble();
	}

	public float getRndFloat() {
		return rnd.nextFloat();
	}

	// ========================================
	// Texts
	// ========================================

	public PEString getUserLanguage() {
		// The device's language when the engine was built, for example "fr".
		return userLanguage;
	}

	public void setLanguage(PEString lang) {
		language = lang;
		gameLocale();
	}

	public void gameLocale() {
		if (language != null) {
			// The activity receives a new Locale built from the stored code.
			activity.setLocale(new Locale(language.getString()));
		}
	}

	public void loadTexts(int[] ids) {
		for (int i = 0; i < ids.length; i++) {
			// Each text is resolved in the locale the resources have at the time of the call and
			// then cached, so a later language change shows only after loading again. A repeated
			// id replaces its earlier text.
			texts.put(ids[i], new PEString(activity.getResources().getString(ids[i])));
		}
	}

	public void loadAllTexts() {
		// Every public static int field of R.string is a string resource id, read with
		// getInt(null).
		Field[] fields = R.string.class.getFields();
		int[] ids = new int[fields.length];
		try {
			for (int i = 0; i < fields.length; i++) {
				ids[i] = fields[i].getInt(null);
			}
		} catch (IllegalAccessException e) {
			Log.e(LOG_TAG, "loadAllTexts", e);
		}
		loadTexts(ids);
	}

	public PEString getText(int id) {
		return texts.get(id);
	}

	// ========================================
	// Touch buttons and pads
	// ========================================

	public void initTouchButtons() {
		// Clears only the set being built; the live set keeps working until finishTouchButtons
		// swaps it in.
		newKeys.removeAllElements();
		newAreas.removeAllElements();
		nUserKeys = 0;
	}

	// Returns the base that the caller adds to its user key's index in PadUSERex
	public int addTouchButtons(int[] _keys, Rectangle[] areas) {
		// A first call with {KEY_FIRE, KEY_USER, KEY_USER + 1} returns 0 and stores 3, 19 and 20.
		// A second call with {KEY_USER} then returns 2 and stores 21, so PadUSERex[2] reports that
		// button. Keys below KEY_USER are stored as given and are not counted. areas must be at
		// least as long as _keys.
		int base = nUserKeys;
		for (int i = 0; i < _keys.length; i++) {
			int key = _keys[i];
			if (key >= KEY_USER) {
				key += base;
				nUserKeys++;
			}
			newKeys.addElement(key);
			newAreas.addElement(areas[i]);
		}
		return base;
	}

	public void finishTouchButtons() {
		// The copy is made outside the lock. The swap happens under it, so processInput never
		// pairs the keys of one set with the areas of another. Pointers that hold a key below
		// KEY_USER keep it, so their release still arrives.
		int n = newKeys.size();
		int[] _keys = new int[n];
		for (int i = 0; i < n; i++) {
			_keys[i] = newKeys.elementAt(i);
		}
		synchronized (touches) {
			buttonAreas = newAreas.toArray(new Rectangle[n]);
			buttonKeys = _keys;
			// A user key held in the old set means nothing in the new one
			for (int i = 0; i < pointerKeys.length; i++) {
				if (pointerKeys[i] >= KEY_USER) {
					pointerKeys[i] = -1;
				}
			}
		}
	}

	public void initKeys() {
		// Clears the held and edge states only; pointerKeys and the queues stay as they are, so a
		// finger still down still sends its release later.
		PadFIRE = PadLEFT = PadRIGHT = PadNUM4 = PadNUM6 = false;
		PadFIREex = PadLEFTex = PadRIGHTex = PadSOFTLEFTex = PadNUM0ex = 0;
		Arrays.fill(PadUSERex, 0);
	}

	public void initTouchActions() {
		// touchX and touchY keep the last position.
		touchAction = TOUCH_NONE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// During a move, every pointer is queued as DRAGGED. On a down or an up, only the pointer
		// at getActionIndex is queued: when a second finger lands, index 1 becomes PRESSED and
		// index 0 is skipped. A cancel releases every pointer. Positions are converted by gs to
		// buffer pixels. Returning true takes the whole gesture, so the later events of a touch
		// arrive here.
		int action = event.getActionMasked();
		synchronized (touches) {
			for (int i = 0; i < event.getPointerCount(); i++) {
				int type = TOUCH_DRAGGED;
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
					type = i == event.getActionIndex() ? TOUCH_PRESSED : -1;
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
					type = i == event.getActionIndex() ? TOUCH_RELEASED : -1;
				} else if (action == MotionEvent.ACTION_CANCEL) {
					type = TOUCH_RELEASED;
				}
				if (type != -1) {
					touches.addEvent(new TouchEvent(type, event.getPointerId(i) & 15,
							GameObject.gs.getScreenTouchX(event.getX(i)), GameObject.gs.getScreenTouchY(event.getY(i))));
				}
			}
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys that are not mapped fall through to the default handling of the view.
		return queueKey(keyCode, true) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return queueKey(keyCode, false) || super.onKeyUp(keyCode, event);
	}

	private boolean queueKey(int keyCode, boolean down) {
		int key;
		// DPAD_CENTER and ENTER both become KEY_FIRE. Each repeated onKeyDown from a held key
		// queues another down, which becomes a fresh press edge on a later frame.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT: key = KEY_LEFT; break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: key = KEY_RIGHT; break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER: key = KEY_FIRE; break;
		case KeyEvent.KEYCODE_MENU: key = KEY_SOFTLEFT; break;
		case KeyEvent.KEYCODE_0: key = KEY_NUM0; break;
		case KeyEvent.KEYCODE_4: key = KEY_NUM4; break;
		case KeyEvent.KEYCODE_6: key = KEY_NUM6; break;
		default: return false;
		}
		synchronized (touches) {
			keys.addElement(new int[] { key, down ? 1 : 0 });
		}
		return true;
	}

	/**
	 * Clears last frame's edges and applies the queued input in order. An event whose key already
	 * has an edge in this frame waits for the next one, so a press and its release are seen on two
	 * frames.
	 */
	private void processInput() {
		// Edges last exactly one frame.
		PadFIREex = PadLEFTex = PadRIGHTex = PadSOFTLEFTex = PadNUM0ex = 0;
		Arrays.fill(PadUSERex, 0);
		Arrays.fill(edged, false);
		synchronized (touches) {
			// Stops at the first key that cannot be applied, and leaves it and all keys after it
			// queued, so their order is kept.
			while (keys.size() > 0) {
				int[] k = keys.firstElement();
				if (!setPad(k[0], k[1] == 1)) {
					break;
				}
				keys.removeElementAt(0);
			}
			while (touches.hasEvents()) {
				TouchEvent e = touches.getEvent(0);
				// A deferred press or release breaks out of the loop before touchX, touchY and
				// getSingleEvent, so it changes nothing in this frame. A press and a release of
				// FIRE in one frame show as PadFIREex 1 in this frame and 2 in the next.
				if (e.action == TOUCH_PRESSED) {
					// A press outside every button gives -1; setPad accepts it and the pointer
					// stores -1, so its release does nothing, but touchX and touchY still change.
					int key = getButtonKey(e.x, e.y);
					if (!setPad(key, true)) {
						break;
					}
					// The pointer remembers its key, so the release reaches that key even after
					// the finger has slid off the button.
					pointerKeys[e.id] = key;
				} else if (e.action == TOUCH_RELEASED) {
					if (!setPad(pointerKeys[e.id], false)) {
						break;
					}
					pointerKeys[e.id] = -1;
				}
				touchX = e.x;
				touchY = e.y;
				touchAction = e.action;
				// A drag changes no pad; it updates only the position and the action.
				touches.getSingleEvent(e.action, e.id);
			}
		}
	}

	private int getButtonKey(int x, int y) {
		// The first area in order that contains the point wins. Edges count as inside, so an area
		// (0, 0, 99, 99) takes x = 99 but not x = 100.
		for (int i = 0; i < buttonKeys.length; i++) {
			Rectangle r = buttonAreas[i];
			if (x >= r.x1 && x <= r.x2 && y >= r.y1 && y <= r.y2) {
				return buttonKeys[i];
			}
		}
		return -1;
	}

	// False when the key already has an edge in this frame
	private boolean setPad(int key, boolean down) {
		// Negative keys count as applied, so a pointer with no key never blocks the queue.
		if (key < 0) {
			return true;
		}
		if (edged[key]) {
			return false;
		}
		edged[key] = true;
		int ex = down ? 1 : 2;
		switch (key) {
		case KEY_FIRE: PadFIRE = down; PadFIREex = ex; break;
		case KEY_LEFT: PadLEFT = down; PadLEFTex = ex; break;
		case KEY_RIGHT: PadRIGHT = down; PadRIGHTex = ex; break;
		// SOFTLEFT and NUM0 have only edges, and NUM4 and NUM6 only held states. Key codes below
		// KEY_USER that have no case only mark edged.
		case KEY_SOFTLEFT: PadSOFTLEFTex = ex; break;
		case KEY_NUM0: PadNUM0ex = ex; break;
		case KEY_NUM4: PadNUM4 = down; break;
		case KEY_NUM6: PadNUM6 = down; break;
		default:
			if (key >= KEY_USER) {
				PadUSERex[key - KEY_USER] = ex;
			}
		}
		return true;
	}
}
