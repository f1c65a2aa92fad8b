/*
 * Keeps an off-screen bitmap the size of the letterboxed play area, draws shapes, images and text
 * into it, and copies it onto the display canvas offset by the borders. init() must run first: it
 * reads the device size from myEngine, picks the graphic set whose aspect ratio is closest,
 * computes the borders and the game-to-screen factors, then allocates the buffer and makes it the
 * current canvas. Every drawing call goes to the shared field canvas, which setImageCanvas can
 * point at an image's own canvas and setDefaultCanvas points back at the buffer. Images live in an
 * id-keyed map and are loaded from resources, scaled by the set's factor into the buffer's bitmap
 * format. The Tr variants convert 480x800 game coordinates to screen pixels first.
 */
package com.dorralor.galazer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class GraphicsSupport extends GameObject {

	// DEFINES
	private final static String LOG_TAG = "GraphicsSupport";
	
	public static final boolean DEMO = false;

	// ========================================
	// Construccion
	// ========================================

	public Bitmap.Config myBitmapConfig;
	/**
	 * True when myBitmapConfig can store alpha; set in init and read by createImage to decide
	 * whether an image that needs alpha must use ARGB_8888 instead.
	 */
	public boolean myBitmapConfig_hasAlpha;

	/** The game height. */
	public int gameWidth, gameHeight, gameSize; // al 1:1 estas tres valen lo mismo.

	/** The screen height. */
	public int screenWidth, screenHeight, screenSize;

	public int scaledScreenWidth, scaledScreenHeight;

	/** The mid screen height. */
	public int midScreenWidth, midScreenHeight;

	/**
	 * Ratio of the usable screen height to the chosen set's source height; loadImage and
	 * getScaledSize resize bitmaps by it, so a value of 1 means images are kept at their decoded
	 * size.
	 */
	double scalingFactor;

	private SurfaceHolder holder;

	private Context context;

	/**
	 * Raised by setDeviceScreenSize each time the device size is set; this class never lowers it.
	 */
	public boolean refreshAll;

	/**
	 * Canvas over bufferedBitmap; setDefaultCanvas makes it the drawing target again.
	 */
	private Canvas bufferedCanvas;

	/**
	 * True while drawing targets the screen buffer; clsArea uses it to decide whether a clear
	 * needs a flush.
	 */
	public boolean defaultCanvas;

	private Paint demoPaint;

	/**
	 * Builds the shared paints, one Paint per Porter-Duff constant and the eight transform
	 * matrices; nothing size-dependent exists until init runs.
	 */
	public GraphicsSupport(Context ct, SurfaceHolder h) {
		context = ct;
		holder = h;

		solidPaint = new Paint();
		solidPaint.setStyle(Paint.Style.FILL);
		auxPaint = new Paint();
		auxPaint.setStyle(Paint.Style.FILL);

		// Slots 0 and 1 stay null, so PAINT_NORMAL (0) and PAINT_PORTERDUFF_ADD (1) draw with a
		// null Paint; every other slot carries the mode at the same index of PorterDuffs, which is
		// null for OVERLAY.
		PaintPD = new Paint[PAINT_PORTERDUFF_XOR + 1];
		for (int i = PAINT_PORTERDUFF_CLEAR; i <= PAINT_PORTERDUFF_XOR; i++) {
			PaintPD[i] = new Paint();
			PaintPD[i].setXfermode(PorterDuffs[i]);
		}

		drawPath = new Path();
		drawPath.setFillType(Path.FillType.EVEN_ODD);

		tMatrix = new Matrix();
		tMatrixs = new Matrix[TRANS_FLIP_ROT270 + 1];
		// TRANS_NONE keeps the identity matrix; the others rotate or mirror about the origin,
		// which leaves the bitmap in negative coordinates until the drawing code translates it
		// back.
		for (int i = 0; i <= TRANS_FLIP_ROT270; i++)
			tMatrixs[i] = new Matrix();

		tMatrixs[TRANS_ROT90].setRotate(90);
		tMatrixs[TRANS_ROT180].setRotate(180);
		tMatrixs[TRANS_ROT270].setRotate(270);
		tMatrixs[TRANS_FLIP_HORIZONTAL].setScale(-1, 1);
		// Mirror first and then rotate, because postRotate applies after the scale already set.
		tMatrixs[TRANS_FLIP_ROT90].setScale(-1, 1);
		tMatrixs[TRANS_FLIP_ROT90].postRotate(90);
		tMatrixs[TRANS_FLIP_VERTICAL].setScale(1, -1);
		tMatrixs[TRANS_FLIP_ROT270].setScale(-1, 1);
		tMatrixs[TRANS_FLIP_ROT270].postRotate(270);
	}

	/**
	 * Rounds to nearest by adding 0.5 before truncation: with scalingFactor 2.25 a 100 pixel side
	 * becomes (int) 225.5 = 225 and a 40 pixel side (int) 90.5 = 90.
	 */
	public int getScaledSize(double _osize) {
		return (int) (scalingFactor * _osize + 0.5);
	}

	/**
	 * When true, the buffer is stretched into realTimeScalingRect at dump time and touches are
	 * divided by scalingFactor; getScreenSize resets it to false, so loadImage scales bitmaps at
	 * load time instead.
	 */
	boolean realTimeScaling = false;
	private Paint dumpPaint;
	private Rect realTimeScalingRect;

	/**
	 * Empty bands in device pixels around the play area, set by getScreenSize; at most one pair is
	 * nonzero, chosen by whether the device is narrower or wider than the set.
	 */
	public double borderUp, borderDown, borderLeft, borderRight;

	private double[] supportedAR;

	/**
	 * Index into Game.MY_SETS_WIDTH and MY_SETS_HEIGHT of the chosen graphic set;
	 * resolveResourceId uses it to pick the resource variant.
	 */
	int currentSet;

	/**
	 * While true, setPixelSize leaves the X and Y factors alone so they can be set per axis;
	 * getScreenSize sets it before computing them.
	 */
	public boolean transformAR;

	public double AR;

	private double deviceAR;

	private int deviceHeight;

	private int deviceWidth;

	/** Boolean variable that tells if there are borders on screen */
	public boolean borders;

	/**
	 * Stores the uniform factor f1/f2 in double, float and integer-pair forms; the pair is kept so
	 * integer conversion can multiply before dividing. Example: setPixelSize(2880, 1280) gives
	 * trFactor 2.25.
	 */
	public void setPixelSize(int f1, int f2) {
		trFactor = (double) f1 / f2;
		trFactorf = (float) trFactor;

		trFactor_int1 = f1;
		trFactor_int2 = f2;

		if (!transformAR) {
			setTrFactorX(f1, f2);
			setTrFactorY(f1, f2);
		}
	}

	/**
	 * Stores the horizontal factor in the same three forms; setTrFactorY does the same for the
	 * vertical axis.
	 */
	private void setTrFactorX(int f1, int f2) {
		trFactorX = (double) f1 / f2;
		trFactorXf = (float) trFactorX;

		trFactorX_int1 = f1;
		trFactorX_int2 = f2;
	}

	private void setTrFactorY(int f1, int f2) {
		trFactorY = (double) f1 / f2;
		trFactorYf = (float) trFactorY;

		trFactorY_int1 = f1;
		trFactorY_int2 = f2;
	}

	// ========================================
	// Transformacion
	// ========================================

	public double trFactorX;
	public double trFactorY;
	public float trFactorXf;
	public float trFactorYf;
	/**
	 * Numerator and denominator are kept unreduced, so trValueX(int) computes trFactorX_int1 * v /
	 * trFactorX_int2 and rounds only once, at the end.
	 */
	public int trFactorX_int1, trFactorX_int2;
	public int trFactorY_int1, trFactorY_int2;

	public double trFactor = 1.0;
	public float trFactorf = 1.0f;
	public int trFactor_int1 = 1, trFactor_int2 = 1;

	/**
	 * Order matters: the screen size must be known before the buffer is created, and the buffer
	 * must exist before setDefaultCanvas clips to its size. Drawing needs canvas, which stays null
	 * until setDefaultCanvas runs here.
	 */
	public void init() {
		setDeviceScreenSize(myEngine.getWidth(), myEngine.getHeight());
		getScreenSize();

		canvasInitialized = true;

		// DoubleBuffer
		switch(Engine.defaultPixelFormat) {
		// Any pixel format not listed falls to RGB_565, which has no alpha; RGBA_8888 and RGB_888
		// share the ARGB_8888 branch.
		default:
    		Log.d(LOG_TAG,"DoubleBuffer = Bitmap.Config.RGB_565");
    		myBitmapConfig = Bitmap.Config.RGB_565;
			myBitmapConfig_hasAlpha = false;
    		break;
		case PixelFormat.RGBA_8888:
		case PixelFormat.RGB_888:
    		Log.d(LOG_TAG,"DoubleBuffer = Bitmap.Config.ARGB_8888");
    		myBitmapConfig = Bitmap.Config.ARGB_8888;
			myBitmapConfig_hasAlpha = true;
			break;
		case PixelFormat.RGBA_4444:
    		Log.d(LOG_TAG,"DoubleBuffer = Bitmap.Config.ARGB_4444");
    		myBitmapConfig = Bitmap.Config.ARGB_4444;
			myBitmapConfig_hasAlpha = true;
    		break;
		}
		
		// DoubleBuffer
		bufferedBitmap = Bitmap.createBitmap(screenWidth, screenHeight, myBitmapConfig);
		bufferedCanvas = new Canvas(bufferedBitmap);
		setDefaultCanvas();
	}

	/**
	 * Records the raw device size only; getScreenSize, run from init, turns it into borders and
	 * factors.
	 */
	public void setDeviceScreenSize(int w, int h) {
		Log.d(LOG_TAG,"setDeviceScreenSize("+w+","+h+")");
		deviceWidth = w;
		deviceHeight = h;
		initGraphicsContext();
		refreshAll = true;
	}

	/**
	 * Chooses the graphic set whose aspect ratio is closest to the device's, letterboxes the rest
	 * and derives every size and factor from that. Example: a 1080x1920 device (AR 0.5625) with a
	 * 480x800 set (AR 0.6): deviceAR < AR, so borderUp = borderDown = (1920 - 1080/0.6)/2 = 60,
	 * screenWidth = 1080, screenHeight = 1800, scalingFactor = 1800/800 = 2.25.
	 */
	private void getScreenSize() {

		Log.d(LOG_TAG,"INFORMACION DE PANTALLA:");

		Log.d(LOG_TAG,"deviceWidth = " + deviceWidth);
		Log.d(LOG_TAG,"deviceHeight = " + deviceHeight);

		// The logical game area is fixed at 480x800 whatever the device; all Tr methods take
		// coordinates in this space.
		gameWidth = 480;
		gameHeight = 800;

		transformAR = true;

		// Mean of the two sides, 640 for 480x800.
		gameSize = (gameWidth + gameHeight) >> 1;

		int[] srcGfxsW = Game.MY_SETS_WIDTH;
		int[] srcGfxsH = Game.MY_SETS_HEIGHT;

		// primero obtenemos el AR del dispositivo y el de cada set de imagenes, para hacer la comparativa
		deviceAR = (double) deviceWidth / deviceHeight;
		Log.d(LOG_TAG,"AR del terminal = " + deviceAR);

		int nSets = srcGfxsW.length;
		supportedAR = new double[nSets];

		int i;
		for (i = 0; i < nSets; i++) {
			supportedAR[i] = (double) srcGfxsW[i] / srcGfxsH[i];
			Log.d(LOG_TAG,"AR del set n." + i + " = " + supportedAR[i]);
		}

		double minDif = Double.MAX_VALUE;
		// Scans from the last set down with a strict comparison, so on a tie the set with the
		// highest index is kept.
		for (i = nSets - 1; i >= 0; i--) {
			// buscamos el set cuyo AR se aproxima mas al del dispositivo
			double dif = Math.abs(deviceAR - supportedAR[i]);
			if (dif < minDif) {
				currentSet = i;
				minDif = dif;
				AR = supportedAR[i];
			}
		}
		Log.d(LOG_TAG,"AR = " + AR);
		Log.d(LOG_TAG,"Current set = "+srcGfxsW[currentSet]+"x"+srcGfxsH[currentSet]);

		// A tolerance of 1E-5 absorbs floating-point error, so a set matching the device exactly
		// gives no borders.
		borders = Math.abs(deviceAR - AR) > 1E-5;
		borderUp = borderDown = borderLeft = borderRight = 0;

		if (!borders) { // caso (AR[0] == deviceAR)
			Log.d(LOG_TAG,"Sin bordes.");
		} else {
			// A device narrower than the set keeps its full width and pads top and bottom; a wider
			// one keeps its full height and pads left and right.
			if (deviceAR < AR) {
				borderUp = borderDown = (deviceHeight - (double) deviceWidth / AR) / 2;
				Log.d(LOG_TAG,"borderUp = " + borderUp);
				Log.d(LOG_TAG,"orderDown = " + borderDown);
			} else {
				borderLeft = borderRight = (deviceWidth - (double) deviceHeight * AR) / 2;
				Log.d(LOG_TAG,"borderLeft = " + borderLeft);
				Log.d(LOG_TAG,"borderRight = " + borderRight);
			}
		}

		// Each pair is summed and rounded once, so the two borders together lose at most half a
		// pixel.
		screenWidth = deviceWidth - (int) (borderLeft + borderRight + .5);
		screenHeight = deviceHeight - (int) (borderUp + borderDown + .5);
		Log.d(LOG_TAG,"screenWidth = " + screenWidth);
		Log.d(LOG_TAG,"screenHeight = " + screenHeight);

		// determinamos la siguiente informacion siempre que cambie la orientacion del dispositivo
		scalingFactor =
				(double) screenHeight
						/ srcGfxsH[currentSet];
		Log.d(LOG_TAG,"scalingFactor = " + scalingFactor);

		// Switched off here, so loadImage resizes bitmaps at load time by scalingFactor.
		realTimeScaling = false;
		dumpPaint = null;

		midScreenWidth = screenWidth >> 1;
		midScreenHeight = screenHeight >> 1;

		// Mean of the usable width and height.
		screenSize = (screenWidth + screenHeight) >> 1;

		Log.d(LOG_TAG,"midScreenHeight = " + midScreenHeight);

		// transformacion
		setPixelSize(screenWidth + screenHeight, gameWidth + gameHeight);
		// setPixelSize skipped the per-axis factors because transformAR is true, so they are set
		// here from each axis; in the example both are 2.25 (1080/480 and 1800/800), but rounded
		// border sizes can make them differ slightly.
		setTrFactorX(screenWidth, gameWidth);
		setTrFactorY(screenHeight, gameHeight);
	}

	/**
	 * Compares the raw device size, borders included.
	 */
	public boolean isLandscapeScreen() {
		return deviceWidth > deviceHeight;
	}

	// ========================================
	// VOLCADO
	// ========================================

	private Bitmap bufferedBitmap;
	
	/**
	 * Copies the buffer to the display canvas: stretched into realTimeScalingRect in real-time
	 * scaling mode, otherwise unscaled at the truncated left and top border offsets, leaving the
	 * border bands untouched.
	 */
	public void screenDump(Canvas displayCanvas) {
		if (realTimeScaling) {
			displayCanvas.drawBitmap(bufferedBitmap, null, realTimeScalingRect, dumpPaint);
			return;
		}
		displayCanvas.drawBitmap(bufferedBitmap, (int) borderLeft, (int) borderUp, dumpPaint);
	}

	/**
	 * Turns a raw touch x into buffer coordinates by removing the left border, after dividing by
	 * scalingFactor in real-time scaling mode; with borderLeft 60 a touch at 100 maps to 40.
	 * Touches on a border give values below 0 or beyond screenWidth.
	 */
	public int getScreenTouchX(float x) {
		return realTimeScaling ? (int) (x / scalingFactor - borderLeft) : (int) (x - borderLeft);
	}

	/**
	 * Same mapping on the vertical axis, using borderUp.
	 */
	public int getScreenTouchY(float y) {
		return realTimeScaling ? (int) (y / scalingFactor - borderUp) : (int) (y - borderUp);
	}

	// ========================================
	// Conversion de coordenadas de juego a pantalla
	// ========================================

	public int trValue(int numero) {
		// Multiplies before dividing to keep precision, then truncates toward zero: with
		// 2880/1280, trValue(100) = 288000 / 1280 = 225. The product must fit in an int.
		return trFactor_int1 * numero / trFactor_int2;
	}

	public int itrValue(int numero) {
		// Inverse of trValue(int), also truncating, so a round trip can lose a pixel:
		// itrValue(225) = 1280 * 225 / 2880 = 100, and itrValue(226) is also 100.
		return trFactor_int2 * numero / trFactor_int1;
	}

	public double trValue(double numero) {
		// The floating versions apply the stored ratio without rounding; callers truncate when
		// they need pixels.
		return trFactor * numero;
	}

	public double itrValue(double numero) {
		return numero / trFactor;
	}

	public float trValue(float numero) {
		return trFactorf * numero;
	}

	public float itrValue(float numero) {
		return numero / trFactorf;
	}

	/**
	 * The X variants use the width ratio screenWidth/gameWidth and the Y variants the height
	 * ratio, so each axis is mapped by its own factor.
	 */
	public int trValueX(int numero) {
		return trFactorX_int1 * numero / trFactorX_int2;
	}

	public int itrValueX(int numero) {
		return trFactorX_int2 * numero / trFactorX_int1;
	}

	public double trValueX(double numero) {
		return trFactorX * numero;
	}

	public double itrValueX(double numero) {
		return numero / trFactorX;
	}

	public float trValueX(float numero) {
		return trFactorXf * numero;
	}

	public float itrValueX(float numero) {
		return numero / trFactorXf;
	}

	public int trValueY(int numero) {
		return trFactorY_int1 * numero / trFactorY_int2;
	}

	public int itrValueY(int numero) {
		return trFactorY_int2 * numero / trFactorY_int1;
	}

	public double trValueY(double numero) {
		return trFactorY * numero;
	}

	public double itrValueY(double numero) {
		return numero / trFactorY;
	}

	public float trValueY(float numero) {
		return trFactorYf * numero;
	}

	public float itrValueY(float numero) {
		return numero / trFactorYf;
	}

	// ========================================
	// CLIPPING
	// ========================================

	private Canvas canvas;
	private boolean canvasInitialized;

	public void initGraphicsContext() {
	}

	/**
	 * Points drawing back at the screen buffer and resets the clip to the buffer's full size,
	 * dropping any clip set on the previous target.
	 */
	public void setDefaultCanvas() {
		canvas = bufferedCanvas;
		defaultCanvas = true;
		initGraphicsContext();
		fullClip();
	}

	/**
	 * Reused result object for getCurrentClip; _currentClip holds the bounds read back from the
	 * canvas after each clip call.
	 */
	private Rectangle currentClip = new Rectangle();
	private Rect _currentClip = new Rect();

	/*
	 * setClip double buffered
	 */
	public void setClip(int x1, int y1, int x2, int y2) {
		// Restores down to save count 1, the canvas's base state, so every earlier setClip and
		// clipRect is undone before the new rectangle applies; one save is kept so the next call
		// can unwind it. Does nothing while no canvas exists.
		if (canvas != null) {
			while (canvas.getSaveCount() > 1) {
				canvas.restore();
			}
			canvas.save();
			canvas.clipRect(x1, y1, x2, y2);
			canvas.getClipBounds(_currentClip);
		}
	}

	/**
	 * Returns the same shared Rectangle on every call, refreshed from the last clip bounds, so a
	 * caller that keeps it sees it change on the next call.
	 */
	public Rectangle getCurrentClip() {
		currentClip.x1 = _currentClip.left;
		currentClip.y1 = _currentClip.top;
		currentClip.x2 = _currentClip.right;
		currentClip.y2 = _currentClip.bottom;
		return currentClip;
	}

	/*
	 * full clip es relativo al canvas actual
	 */
	public void fullClip() {
		// Uses the current target's size, so on an image canvas it clips to that image.
		if (canvas != null) {
			setClip(0, 0, canvas.getWidth(), canvas.getHeight());
		}
	}

	public void setClip(Rectangle rec) {
		setClip(rec.x1, rec.y1, rec.x2, rec.y2);
	}

	/**
	 * Converts each corner through the X and Y factors separately; with both at 2.25, game (0, 0,
	 * 100, 40) becomes (0, 0, 225, 90).
	 */
	public void setClipTr(int x1, int y1, int x2, int y2) {
		setClip(trValueX(x1), trValueY(y1), trValueX(x2), trValueY(y2));
	}

	public void setClipTr(Rectangle rec) {
		setClip(trValueX(rec.x1), trValueY(rec.y1), trValueX(rec.x2), trValueY(rec.y2));
	}

	/*
	 * clipRect no elimina el clip previo, sino que intersecciona
	 */
	public void clipRect(int x1, int y1, int x2, int y2) {
		// Saves without restoring, so each call nests one more clip level inside the current one;
		// setClip and fullClip unwind them all.
		if (canvas != null) {
			canvas.save();
			canvas.clipRect(x1, y1, x2, y2);
			canvas.getClipBounds(_currentClip);
		}
	}

	public void clipRect(Rectangle rec) {
		clipRect(rec.x1, rec.y1, rec.x2, rec.y2);
	}

	public void clipRectTr(int x1, int y1, int x2, int y2) {
		clipRect(trValueX(x1), trValueY(y1), trValueX(x2), trValueY(y2));
	}

	public void clipRectTr(Rectangle rec) {
		clipRect(trValueX(rec.x1), trValueY(rec.y1), trValueX(rec.x2), trValueY(rec.y2));
	}

	public void clsArea(Rectangle r) {
		clsArea(r.x1, r.y1, r.x2, r.y2);
	}

	/**
	 * Repaints the area with the background image clipped to it while one is loaded, else fills it
	 * with the current color and paint effect. In both cases the clip is then reset to the full
	 * canvas, so a clip set before clsArea is lost.
	 */
	public void clsArea(int x1, int y1, int x2, int y2) {
		if (canvas != null) {
			if (bgImage_id >= 0 && images.get(bgImage_id) != null) {
				canvas.save();
				canvas.clipRect(x1, y1, x2, y2);
				// The background is drawn at the canvas origin, so it must line up with the
				// target's coordinates.
				drawImage(bgImage_id, 0, 0);
				canvas.restore();
			} else {
				fillArea(x1, y1, x2, y2);
			}
			fullClip();
			// Only clears on the screen buffer ask for a flush; clears on image canvases leave the
			// flag as it was.
			mustFlush |= defaultCanvas;
		}

	}

	public void cls() {
		// Covers the whole buffer in screen pixels; on an image canvas the same numbers apply in
		// that image's coordinates.
		clsArea(0, 0, screenWidth, screenHeight);
	}

	public void clsAreaTr(Rectangle r) {
		clsAreaTr(r.x1, r.y1, r.x2, r.y2);
	}

	public void clsAreaTr(int x1, int y1, int x2, int y2) {
		clsArea(trValueX(x1), trValueY(y1), trValueX(x2), trValueY(y2));
	}

	public void clearLimits() {
	}

	/**
	 * Static flag shared by all instances, set by clsArea and cleared by refreshScreen.
	 */
	public static boolean mustFlush;

	/**
	 * Clears mustFlush only after the engine has refreshed the screen.
	 */
	public void refreshScreen() {
		myEngine.refreshScreen();

		mustFlush = false;
	}

	// ========================================
	// Zona de pintado de figuras
	// ========================================

	private int currentPaintEffect = PAINT_NORMAL;

	/**
	 * The integer and float copies are kept in step by the setters below.
	 */
	private int currentOutlineSize = 1, currentShadowDesp = 1;
	private float currentOutlineSize_f = 1,currentShadowDesp_f = 1;

	public static final int
			PAINT_NORMAL = 0,
			PAINT_EFFECT_OUTLINE = PAINT_NORMAL + 1,
			PAINT_EFFECT_SHADOW = PAINT_EFFECT_OUTLINE + 1;

	/**
	 * Stays in force for every later fillArea and drawLine until changed; values other than the
	 * two effect constants draw without an effect.
	 */
	public void setPaintEffect(int _effect) {
		currentPaintEffect = _effect;
	}

	public void setOutlineSize(int _outlineSize) {
		currentOutlineSize = _outlineSize;
		currentOutlineSize_f = _outlineSize;
	}

	public void setShadowDesp(int _shadowDesp) {
		currentShadowDesp = _shadowDesp;
		currentShadowDesp_f = _shadowDesp;
	}

	/**
	 * Indexes PorterDuffs directly, so the value must be 0 to PAINT_PORTERDUFF_XOR; 0, 1 and
	 * OVERLAY clear the xfermode, so later drawing uses the default blending. The mode applies to
	 * all later fills, lines, points and triangles.
	 */
	public void setPaintPD(int _pd) {
		solidPaint.setXfermode(PorterDuffs[_pd]);
		auxPaint.setXfermode(PorterDuffs[_pd]);
	}

	// ========================================
	// Objetos de pintado
	// ========================================

	private Paint solidPaint, auxPaint;
	/**
	 * Static, so each new instance rebuilds the array that all instances share.
	 */
	public static Paint[] PaintPD;
	private Path drawPath;

	// ========================================
	// Constantes de PorterDuff Paints
	// ========================================

	public final static int
			PAINT_PORTERDUFF_ADD = 1,
			PAINT_PORTERDUFF_CLEAR = PAINT_PORTERDUFF_ADD + 1,
			PAINT_PORTERDUFF_DARKEN = PAINT_PORTERDUFF_CLEAR + 1,
			PAINT_PORTERDUFF_DST = PAINT_PORTERDUFF_DARKEN + 1,
			PAINT_PORTERDUFF_DST_ATOP = PAINT_PORTERDUFF_DST + 1,
			PAINT_PORTERDUFF_DST_IN = PAINT_PORTERDUFF_DST_ATOP + 1,
			PAINT_PORTERDUFF_DST_OUT = PAINT_PORTERDUFF_DST_IN + 1,
			PAINT_PORTERDUFF_DST_OVER = PAINT_PORTERDUFF_DST_OUT + 1,
			PAINT_PORTERDUFF_LIGHTEN = PAINT_PORTERDUFF_DST_OVER + 1,
			PAINT_PORTERDUFF_MULTIPLY = PAINT_PORTERDUFF_LIGHTEN + 1,
			PAINT_PORTERDUFF_OVERLAY = PAINT_PORTERDUFF_MULTIPLY + 1,
			PAINT_PORTERDUFF_SCREEN = PAINT_PORTERDUFF_OVERLAY + 1,
			PAINT_PORTERDUFF_SRC = PAINT_PORTERDUFF_SCREEN + 1,
			PAINT_PORTERDUFF_SRC_ATOP = PAINT_PORTERDUFF_SRC + 1,
			PAINT_PORTERDUFF_SRC_IN = PAINT_PORTERDUFF_SRC_ATOP + 1,
			PAINT_PORTERDUFF_SRC_OUT = PAINT_PORTERDUFF_SRC_IN + 1,
			PAINT_PORTERDUFF_SRC_OVER = PAINT_PORTERDUFF_SRC_OUT + 1,
			PAINT_PORTERDUFF_XOR = PAINT_PORTERDUFF_SRC_OVER + 1;

	/**
	 * The order must match the PAINT_PORTERDUFF_* values, which index this array; slot 0 is the
	 * PAINT_NORMAL entry.
	 */
	private final static PorterDuffXfermode[] PorterDuffs = {
			null, // NORMAL
			null, // ADD
			new PorterDuffXfermode(Mode.CLEAR),
			new PorterDuffXfermode(Mode.DARKEN),
			new PorterDuffXfermode(Mode.DST),
			new PorterDuffXfermode(Mode.DST_ATOP),
			new PorterDuffXfermode(Mode.DST_IN),
			new PorterDuffXfermode(Mode.DST_OUT),
			new PorterDuffXfermode(Mode.DST_OVER),
			new PorterDuffXfermode(Mode.LIGHTEN),
			new PorterDuffXfermode(Mode.MULTIPLY),
			null, // OVERLAY
			new PorterDuffXfermode(Mode.SCREEN),
			new PorterDuffXfermode(Mode.SRC),
			new PorterDuffXfermode(Mode.SRC_ATOP),
			new PorterDuffXfermode(Mode.SRC_IN),
			new PorterDuffXfermode(Mode.SRC_OUT),
			new PorterDuffXfermode(Mode.SRC_OVER),
			new PorterDuffXfermode(Mode.XOR),
	};

	// ========================================
	// Constantes de posicion
	// ========================================

	public static final int
			POS_UP_LEFT = 0, POS_UP_RIGHT = POS_UP_LEFT + 1,
			POS_DOWN_LEFT = POS_UP_RIGHT + 1, POS_DOWN_RIGHT = POS_DOWN_LEFT + 1,
			POS_CENTER = POS_DOWN_RIGHT + 1,
			POS_UP_CENTER = POS_CENTER + 1,
			POS_CENTER_LEFT = POS_UP_CENTER + 1, POS_CENTER_RIGHT = POS_CENTER_LEFT + 1,
			POS_DOWN_CENTER = POS_CENTER_RIGHT + 1;

	// ========================================
	// Constantes de transformacion
	// ========================================

	public static final int
			TRANS_NONE = 0,
			TRANS_ROT90 = TRANS_NONE + 1,
			TRANS_ROT180 = TRANS_ROT90 + 1,
			TRANS_ROT270 = TRANS_ROT180 + 1,
			TRANS_FLIP_HORIZONTAL = TRANS_ROT270 + 1,
			TRANS_FLIP_ROT90 = TRANS_FLIP_HORIZONTAL + 1,
			TRANS_FLIP_VERTICAL = TRANS_FLIP_ROT90 + 1,
			TRANS_FLIP_ROT270 = TRANS_FLIP_VERTICAL + 1;

	// ========================================
	// Matrices para imagenes rotadas y volteadas.
	// ========================================

	private Matrix tMatrix;
	/**
	 * Base matrices indexed by TRANS_* values and only written in the constructor; tMatrix is the
	 * single scratch copy that each draw or filter call starts from.
	 */
	private Matrix[] tMatrixs;

	/*
	 * Atributos globales
	 */
	private int currentColor;

	private int currentOutlineColor;

	/**
	 * Packs the components into 0xAARRGGBB by addition, so each must be 0 to 255 or it spills into
	 * its neighbour; (255, 16, 32, 64) gives 0xFF102040.
	 */
	public int getARGBColor(int alpha, int r, int g, int b) {
		return (alpha << 24) + (r << 16) + (g << 8) + b;
	}

	/*
	 * Establece el color de relleno
	 */
	public void setColor(int argb) {
		// Only solidPaint takes the color at once; the outline and shadow colors are stored and
		// copied into auxPaint when an effect is drawn.
		solidPaint.setColor(argb);
		currentColor = argb;
	}

	private int currentShadowColor;

	public void setOutlineColor(int argb) {
		currentOutlineColor = argb;
	}

	public void setShadowColor(int argb) {
		currentShadowColor = argb;
	}

	public void setColor(int alpha, int r, int g, int b) {
		setColor(getARGBColor(alpha, r, g, b));
	}

	public void setOutlineColor(int alpha, int r, int g, int b) {
		currentOutlineColor = getARGBColor(alpha, r, g, b);
	}

	public void setShadowColor(int alpha, int r, int g, int b) {
		currentShadowColor = getARGBColor(alpha, r, g, b);
	}

	/*
	 * Pinta areas cuadradas con el color seleccionado
	 */
	public void fillArea(int x1, int y1, int x2, int y2) {
		// The effect rectangle is drawn first, so the main rectangle ends up on top of it. With
		// outline size 2 and x1..x2 = 10..20 the outline rectangle spans 8..24; a shadow offset of
		// 3 shifts the whole rectangle by 3 on both axes.
		switch (currentPaintEffect) {
		case PAINT_EFFECT_OUTLINE:
			auxPaint.setColor(currentOutlineColor);
			canvas.drawRect(
					x1 - currentOutlineSize,
					y1 - currentOutlineSize,
					x2 + currentOutlineSize + currentOutlineSize,
					y2 + currentOutlineSize + currentOutlineSize,
					auxPaint);
			break;
		case PAINT_EFFECT_SHADOW:
			auxPaint.setColor(currentShadowColor);
			canvas.drawRect(
					x1 + currentShadowDesp,
					y1 + currentShadowDesp,
					x2 + currentShadowDesp,
					y2 + currentShadowDesp,
					auxPaint);
			break;
		}

		canvas.drawRect(x1, y1, x2, y2, solidPaint);
	}

	public void fillAreaTr(int x1, int y1, int x2, int y2) {
		fillArea(trValueX(x1), trValueY(y1), trValueX(x2), trValueY(y2));
	}

	public void fillArea(Rectangle rec) {
		fillArea(rec.x1, rec.y1, rec.x2, rec.y2);
	}

	public void fillAreaTr(Rectangle rec) {
		fillArea(trValueX(rec.x1), trValueY(rec.y1), trValueX(rec.x2), trValueY(rec.y2));
	}

	/*
	 * Pinta lineas del color seleccionado
	 */
	public void drawLine(int x1, int y1, int x2, int y2) {
		// The outline is built from four copies of the line moved by the outline size left, right,
		// up and down, all drawn beneath the main line.
		switch (currentPaintEffect) {
		case PAINT_EFFECT_OUTLINE:
			auxPaint.setColor(currentOutlineColor);
			canvas.drawLine(x1 - currentOutlineSize, y1,
					x2 - currentOutlineSize, y2, auxPaint);
			canvas.drawLine(x1 + currentOutlineSize, y1,
					x2 + currentOutlineSize, y2, auxPaint);
			canvas.drawLine(x1, y1 - currentOutlineSize,
					x2, y2 - currentOutlineSize, auxPaint);
			canvas.drawLine(x1, y1 + currentOutlineSize,
					x2, y2 + currentOutlineSize, auxPaint);
			break;
		case PAINT_EFFECT_SHADOW:
			auxPaint.setColor(currentShadowColor);
			canvas.drawLine(
					x1 + currentShadowDesp, y1 + currentShadowDesp,
					x2 + currentShadowDesp, y2 + currentShadowDesp, auxPaint);
			break;
		}

		canvas.drawLine(x1, y1, x2, y2, solidPaint);
	}

	public void drawLineTr(int x1, int y1, int x2, int y2) {
		drawLine(trValueX(x1), trValueY(y1), trValueX(x2), trValueY(y2));
	}

	public void drawPoint(int x, int y) {
		canvas.drawPoint(x, y, solidPaint);
	}

	/**
	 * Integer game coordinates go through the float factors, so the point keeps its fractional
	 * screen position instead of being truncated.
	 */
	public void drawPointTr(int x, int y) {
		drawPoint(trValueX((float) x), trValueY((float) y));
	}

	public void drawPoint(float x, float y) {
		canvas.drawPoint(x, y, solidPaint);
	}

	public void drawPointTr(float x, float y) {
		drawPoint(trValueX(x), trValueY(y));
	}

	public void drawPoint(double x, double y) {
		canvas.drawPoint((float) x, (float) y, solidPaint);
	}

	public void drawPointTr(double x, double y) {
		drawPoint(trValueX((float) x), trValueY((float) y));
	}

	public void drawPoints(float[] pts) {
		canvas.drawPoints(pts, 0, pts.length >> 1, solidPaint);
	}

	/**
	 * Parameters: pts - array of points to draw [ x0 y0 x1
	 * y1 ...], where each point is represented by two floats.
	 * offset - index of the first value to process.
	 * count - number of entries in the array to process.
	 */

	public void drawPoints(float[] pts, int offset, int count) {
		canvas.drawPoints(pts, offset, count, solidPaint);
	}

	/**
	 * x1 - The x-coordinate of the first point being drawn.
	 * y1 - The y-coordinate of the first point being drawn.
	 * x2 - The x-coordinate of the second point being drawn.
	 * y2 - The y-coordinate of the second point being drawn.
	 * x3 - The x-coordinate of the third point being drawn.
	 * y3 - The y-coordinate of the third point being drawn.
	 */

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		fillTriangle((float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3);
	}

	public void fillTriangleTr(int x1, int y1, int x2, int y2, int x3, int y3) {
		fillTriangle(trValueX((float) x1), trValueY((float) y1), trValueX((float) x2), trValueY((float) y2), trValueX((float) x3), trValueY((float) y3));
	}

	/**
	 * Reuses one Path, reset on each call, and closes the triangle back to the first vertex before
	 * filling it with the current color.
	 */
	public void fillTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
		drawPath.reset();
		drawPath.moveTo(x1, y1);
		drawPath.lineTo(x2, y2);
		drawPath.lineTo(x3, y3);
		drawPath.lineTo(x1, y1);
		canvas.drawPath(drawPath, solidPaint);
	}

	public void fillTriangleTr(float x1, float y1, float x2, float y2, float x3, float y3) {
		fillTriangle(trValueX(x1), trValueY(y1), trValueX(x2), trValueY(y2), trValueX(x3), trValueY(y3));
	}

	public void fillTriangle(double x1, double y1, double x2, double y2, double x3, double y3) {
		fillTriangle((float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3);
	}

	public void fillTriangleTr(double x1, double y1, double x2, double y2, double x3, double y3) {
		fillTriangle(trValueX((float) x1), trValueY((float) y1), trValueX((float) x2), trValueY((float) y2),
				trValueX((float) x3), trValueY((float) y3));
	}


	// ========================================
	// Pintado de imagenes
	// ========================================

	// Estructura principal => tabla hash de enteros a imagenes
	private HashMap<Integer, MyImage> images = new HashMap<Integer, MyImage>();

	// numero de imagenes de cada strip, indexado por el identificador de su primera imagen
	private HashMap<Integer, Integer> stripIDs = new HashMap<Integer, Integer>();

	/**
	 * -1 means no background; clsArea then falls back to a color fill.
	 */
	public int bgImage_id = -1;

	/**
	 * Shifts the draw position by the anchor using the bitmap's size; POS_UP_LEFT and any unknown
	 * anchor draw at (x, y). Example: a 64x32 image with POS_CENTER at (100, 100) is drawn at (68,
	 * 84); for odd sizes the half is rounded down.
	 */
	private void drawImage(Bitmap image, int x, int y, int anchor, int pd) {

		switch (anchor) {
		case POS_UP_CENTER:
			canvas.drawBitmap(image, x - (image.getWidth() >> 1), y, PaintPD[pd]);
			break;
		case POS_DOWN_CENTER:
			canvas.drawBitmap(image, x - (image.getWidth() >> 1), y - image.getHeight(), PaintPD[pd]);
			break;
		case POS_CENTER_LEFT:
			canvas.drawBitmap(image, x, y - (image.getHeight() >> 1), PaintPD[pd]);
			break;
		case POS_CENTER_RIGHT:
			canvas.drawBitmap(image, x - image.getWidth(), y - (image.getHeight() >> 1), PaintPD[pd]);
			break;
		case POS_DOWN_LEFT:
			canvas.drawBitmap(image, x, y - image.getHeight(), PaintPD[pd]);
			break;
		case POS_DOWN_RIGHT:
			canvas.drawBitmap(image, x - image.getWidth(), y - image.getHeight(), PaintPD[pd]);
			break;
		default:
			canvas.drawBitmap(image, x, y, PaintPD[pd]);
			break;
		case POS_UP_RIGHT:
			canvas.drawBitmap(image, x - image.getWidth(), y, PaintPD[pd]);
			break;
		case POS_CENTER:
			canvas.drawBitmap(image, x - (image.getWidth() >> 1), y - (image.getHeight() >> 1), PaintPD[pd]);
			break;
		}

	}

	/*
	 * Las coordenadas se entenderan relativas al ambito actual segun el soporte double buffer o no
	 */
	public void drawImage(int imageId, int x, int y) {
		// Draws with (x, y) as the top-left corner, with no Paint and no anchor handling; a
		// missing id or an id whose bitmap is not loaded is skipped silently.
		MyImage image = images.get(imageId);
		if (image == null || image.bitmap == null) {
			return;
		}
		canvas.drawBitmap(image.bitmap, x, y, null);
	}

	public void drawImage(int imageId, int x, int y, int anchor) {
		MyImage image = images.get(imageId);
		if (image == null || image.bitmap == null) {
			return;
		}
		drawImage(image.bitmap, x, y, anchor, PAINT_NORMAL);
	}

	/**
	 * Game coordinates are converted with the integer X and Y factors, truncating.
	 */
	public void drawImageTr(int imageId, int x, int y) {
		drawImage(imageId, trValueX(x), trValueY(y));
	}

	public void drawImageTr(int imageId, int x, int y, int anchor) {
		drawImage(imageId, trValueX(x), trValueY(y), anchor);
	}

	/**
	 * Places a rotated or mirrored bitmap. The anchor offsets come from the unrotated width and
	 * height; the base matrix turns the image about its corner, which puts it in negative space,
	 * and the translation adds back the turned extent plus the anchored position.
	 */
	private void drawImage(Bitmap image, int x, int y, int anchor, int transform,
			Canvas _canvas, int pd) {

		int w = image.getWidth(), h = image.getHeight(), offX = 0, offY = 0;

		switch (anchor) {
		case POS_UP_CENTER:
			offX = -(w >> 1);
			break;
		case POS_DOWN_CENTER:
			offX = -(w >> 1);
			offY = -h;
			break;
		case POS_CENTER_LEFT:
			offY = -(h >> 1);
			break;
		case POS_CENTER_RIGHT:
			offX = -w;
			offY = -(h >> 1);
			break;
		case POS_DOWN_LEFT:
			offY = -h;
			break;
		case POS_DOWN_RIGHT:
			offX = -w;
			offY = -h;
			break;
		case POS_UP_LEFT:
			break;
		case POS_UP_RIGHT:
			offX = -w;
			break;
		case POS_CENTER:
			offX = -(w >> 1);
			offY = -(h >> 1);
			break;
		}

		tMatrix.set(tMatrixs[transform]);

		switch (transform) {
		case TRANS_NONE:
			break;
		case TRANS_ROT90:
			// Rotating by 90 maps (px, py) to (-py, px), so the w x h image covers x from -h to 0;
			// adding h moves its left edge to x + offX.
			tMatrix.postTranslate(x + offX + h, y + offY);
			break;
		case TRANS_ROT180:
			// A 180 degree turn puts the image at -w..0 by -h..0, so both sides are added back.
			tMatrix.postTranslate(x + offX + w, y + offY + h);
			break;
		case TRANS_ROT270:
			// A 270 degree turn maps (px, py) to (py, -px), covering y from -w to 0, so w is added
			// to y.
			tMatrix.postTranslate(x + offX, y + offY + w);
			break;
		case TRANS_FLIP_HORIZONTAL:
			// Mirroring x puts the image at -w..0 horizontally, so w is added to x.
			tMatrix.postTranslate(x + offX + w, y + offY);
			break;
		case TRANS_FLIP_ROT90:
			tMatrix.postTranslate(x + offX + h, y + offY + w);
			break;
		case TRANS_FLIP_VERTICAL:
			tMatrix.postTranslate(x + offX, y + offY + h);
			break;
		case TRANS_FLIP_ROT270:
			tMatrix.postTranslate(x + offX, y + offY);
			break;
		}

		_canvas.drawBitmap(image, tMatrix, PaintPD[pd]);

	}

	/*
	 * Las coordenadas se entenderan relativas al ambito actual segun el soporte double buffer o no
	 */
	public void drawImage(int imageId, int x, int y, int anchor, int transform) {
		// TRANS_NONE takes the plain anchored path without a matrix.
		if (transform == TRANS_NONE) {
			drawImage(imageId, x, y, anchor);
			return;
		}
		MyImage image = images.get(imageId);
		if (image == null || image.bitmap == null) {
			return;
		}
		drawImage(image.bitmap, x, y, anchor, transform, canvas, PAINT_NORMAL);
	}

	public void drawImageTr(int imageId, int x, int y, int anchor, int transform) {
		drawImage(imageId, trValueX(x), trValueY(y), anchor, transform);
	}

	/**
	 * Double coordinates are scaled with the double factors and truncated only afterwards, so no
	 * precision is lost before scaling.
	 */
	public void drawImageTr(int imageId, double x, double y) {
		drawImage(imageId, (int) trValueX(x), (int) trValueY(y));
	}

	public void drawImageTr(int imageId, double x, double y, int anchor) {
		drawImage(imageId, (int) trValueX(x), (int) trValueY(y), anchor);
	}

	public void drawImageTr(int imageId, double x, double y, int anchor, int transform) {
		drawImage(imageId, (int) trValueX(x), (int) trValueY(y), anchor, transform);
	}
	
	/**
	 * Same as drawImage(int, int, int), but draws with the Paint for the given Porter-Duff
	 * constant.
	 */
	public void drawPDImage(int imageId, int x, int y, int pd) {
		MyImage image = images.get(imageId);
		if (image == null || image.bitmap == null) {
			return;
		}
		canvas.drawBitmap(image.bitmap, x, y, PaintPD[pd]);
	}

	public void drawPDImage(int imageId, int x, int y, int anchor, int pd) {
		MyImage image = images.get(imageId);
		if (image == null || image.bitmap == null) {
			return;
		}

		drawImage(image.bitmap, x, y, anchor, pd);
	}

	public void drawPDImageTr(int imageId, int x, int y, int pd) {
		drawPDImage(imageId, trValueX(x), trValueY(y), pd);
	}

	public void drawPDImageTr(int imageId, int x, int y, int anchor, int pd) {
		drawPDImage(imageId, trValueX(x), trValueY(y), anchor, pd);
	}

	/**
	 * Falls back to the anchored Porter-Duff path for TRANS_NONE, otherwise uses the matrix path
	 * with the pd Paint.
	 */
	public void drawPDImage(int imageId, int x, int y, int anchor, int transform, int pd) {
		if (transform == TRANS_NONE) {
			drawPDImage(imageId, x, y, anchor, pd);
			return;
		}

		MyImage image = images.get(imageId);
		if (image == null || image.bitmap == null) {
			return;
		}

		drawImage(image.bitmap, x, y, anchor, transform, canvas, pd);

	}

	public void drawPDImageTr(int imageId, int x, int y, int anchor, int transform, int pd) {
		drawPDImage(imageId, trValueX(x), trValueY(y), anchor, transform, pd);
	}

	public void drawPDImageTr(int imageId, double x, double y, int pd) {
		drawPDImage(imageId, (int) trValueX(x), (int) trValueY(y), pd);
	}

	public void drawPDImageTr(int imageId, double x, double y, int anchor, int pd) {
		drawPDImage(imageId, (int) trValueX(x), (int) trValueY(y), anchor, pd);
	}

	public void drawPDImageTr(int imageId, double x, double y, int anchor, int transform, int pd) {
		drawPDImage(imageId, (int) trValueX(x), (int) trValueY(y), anchor, transform, pd);
	}

	/*
	 * Devuelve el ancho de la imagen indicada, o -1 si no existe
	 */
	public int getImageWidth(int image_id) {
		MyImage image = images.get(image_id);
		// Gives -1 only when the id has no entry; an entry without a loaded bitmap still returns
		// its stored width.
		return image != null ? image.width : -1;
	}

	public int getImageHeight(int image_id) {
		MyImage image = images.get(image_id);
		return image != null ? image.height : -1;
	}

	// ========================================
	// LOADING BITMAPS
	// ========================================

	/*
	 * Informa si hay imagen cargada o no
	 */
	public boolean isImageReady(int image_id) {
		// An entry alone is not enough, because getImageInfo creates entries without a bitmap.
		MyImage image = images.get(image_id);
		return image != null && image.bitmap != null;
	}

	/*
	 * Carga una imagen desde un recurso y la asigna al identificador indicado
	 */
	public boolean loadImage(int image_id, int resource_id) {
		return loadImage(image_id, resource_id, null);
	}

	public boolean loadImage(int image_id, int resource_id, colorFilter cfilter) {
		return loadImage(image_id, resource_id, cfilter, true);
	}

	/**
	 * Registers a new empty MyImage under the id on first use, so later calls for the same id
	 * reuse it.
	 */
	private MyImage getOrCreateImage(int image_id) {
		MyImage image = images.get(image_id);
		if (image == null) {
			image = new MyImage();
			images.put(image_id, image);
		}
		return image;
	}

	/**
	 * Creates the entry and reads the resource's info once, without decoding a bitmap; loadImage
	 * later skips this step when the entry is marked loaded.
	 */
	public void getImageInfo(int image_id, int resource_id) {
		MyImage image = getOrCreateImage(image_id);

		// carga de informacion del fichero
		if (!image.loaded) {
			image.setInfo(resource_id, context.getResources());
		}
	}

	/**
	 * Decodes the set-specific resource, redraws it into a new bitmap when a filter, resizing or a
	 * non-ARGB_8888 buffer format requires it, and stores the result in the entry. Returns true
	 * without work when the bitmap is already there and no filter is given; any exception or
	 * OutOfMemoryError is logged and gives false.
	 */
	public boolean loadImage(int image_id, int resource_id, colorFilter cfilter, boolean processAlpha) {
		Log.d(LOG_TAG,"loadImage("+image_id+", resource_id = "+resource_id+", cfilter = "+cfilter+", processAlpha = "+processAlpha);

		try {
			MyImage image = getOrCreateImage(image_id);

			// si no hay imagen cargada en dicha posicion hash, o se pide un filtro, la cargamos
			if (!isImageReady(image_id) || cfilter != null) {
				Log.d(LOG_TAG,"image.loaded = "+image.loaded);
				if (!image.loaded) {
					// si no lo esta, cargamos la info del recurso
					image.setInfo(resource_id, context.getResources());
					Log.d(LOG_TAG,"Carga por primera vez: AlphaType = "+image.alphaType+", indexed = "+image.indexed);
				}

				// In real-time scaling mode bitmaps stay at source size, because the whole buffer
				// is stretched at dump time.
				boolean scaling =  scalingFactor != 1 && !realTimeScaling;

				// transformacion del 'resource id'
				int transformed_id = resolveResourceId(resource_id, image);

				int w, h;
				Bitmap bitmap, finalBitmap;
				Canvas finalBitmapCanvas;
				// ARGB_8888 keeps the source alpha for the later conversion, and inScaled false
				// stops the decoder from applying density scaling, so only scalingFactor resizes
				// the image.
				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				bmpFactoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
				bmpFactoryOptions.inScaled = false;
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						transformed_id, bmpFactoryOptions);

				// If decoding returns null, this call throws and the generic catch returns false.
				Log.d(LOG_TAG,"BitmapConfig recien cargado = "+bitmap.getConfig()+
						", w = "+bitmap.getWidth()+
						", h = "+bitmap.getHeight()+
						", getRowBytes() = "+bitmap.getRowBytes());

				// When none of the three conditions holds, the decoded bitmap is stored directly
				// without a copy.
				if (cfilter != null || scaling || myBitmapConfig != Bitmap.Config.ARGB_8888) {

					// RGB_565 has no alpha channel. So only an image that is not OPAQUE, loaded into
					// a format without alpha, takes the indirect path through an
					// ARGB_8888 bitmap.
					boolean directConvertion =
							image.alphaType == MyImage.OPAQUE || myBitmapConfig == Bitmap.Config.ARGB_4444 || myBitmapConfig == Bitmap.Config.ARGB_8888; // RGB_565 not allow alpha

					// formato del mapa de bits final
					w = getScaledSize(bitmap.getWidth());
					h = getScaledSize(bitmap.getHeight());

					Log.d(LOG_TAG,"scaled w = "+w+", scaled h = "+h+", directConvertion = "+directConvertion);

					if (directConvertion) {
						finalBitmap = Bitmap.createBitmap(w, h, myBitmapConfig);
					} else {
						finalBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
					}

					// Dithering and bitmap filtering soften the loss when converting to a 16-bit
					// format or resizing.
					Paint aux_paint = new Paint();
					aux_paint.setDither(true);
					aux_paint.setAntiAlias(true);
					aux_paint.setFilterBitmap(true);

					// Transparent images start from a fully clear bitmap, so pixels the drawing
					// leaves untouched stay transparent.
					if (image.alphaType != MyImage.OPAQUE)
						finalBitmap.eraseColor(0x00000000);

					if (cfilter != null)
						aux_paint.setColorFilter(cfilter.getColorFilter());

					// creando canvas para el Bitmap final
					finalBitmapCanvas = new Canvas(finalBitmap);
					// Stretches the whole source into w x h when scaling, else copies it pixel for
					// pixel at the origin.
					if (scaling) // drawing scaled
						finalBitmapCanvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), aux_paint);
					else
						// drawing net!!
						finalBitmapCanvas.drawBitmap(bitmap, 0, 0, aux_paint);

					// clear/free first bitmap (for loading bitmap)
					bitmap.recycle();

					// For ALPHA_BITMASK the colors pass through the target format and are drawn back
					// with SRC_IN. This keeps the original alpha mask over the reduced colors, and
					// the result stays ARGB_8888. Other non-opaque alpha types keep the ARGB_8888
					// bitmap as it is.
					if (!directConvertion) // object 16bits is not yet created
						if(image.alphaType == MyImage.ALPHA_BITMASK) {
							// pasamos por el formato destino y recortamos con la mascara alfa original (PD SRC_IN)
							Bitmap _16bitBitmap = Bitmap.createBitmap(w, h, myBitmapConfig);
							Canvas aux_canvas = new Canvas(_16bitBitmap);

							Paint aux_paint2 = null;
							aux_paint = new Paint();
							aux_paint.setDither(true);
							aux_paint.setAntiAlias(true);
							aux_paint.setFilterBitmap(true);
							aux_canvas.drawBitmap(finalBitmap, 0,0, aux_paint);
							aux_paint2 = new Paint();
							aux_paint2.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
							finalBitmapCanvas.drawBitmap(_16bitBitmap, 0, 0, aux_paint2);

							_16bitBitmap.recycle();
						}

					// Swaps the mutable result for an immutable copy in the same config. The
					// mutable bitmap is recycled only when the copy succeeded; else it is kept.
					if (finalBitmap.isMutable()) {
						bitmap = finalBitmap.copy(finalBitmap.getConfig(), false);
						if(bitmap != null) {
							finalBitmap.recycle();
						} else
							bitmap = finalBitmap;
					} else 
						bitmap = finalBitmap;

				}

				// cargamos las caracteristicas propias de la imagen: ancho, alto ...
				image.setBitmap(bitmap);

			}

			Log.d(LOG_TAG,"image.bitmap.BitmapConfig = "+image.bitmap.getConfig()+
					", image.bitmap.isMutable() = "+image.bitmap.isMutable());

			return true;
		} catch (OutOfMemoryError e) {
			Log.d(LOG_TAG,"EXCEPTION: " + e.getMessage());
		} catch (IllegalArgumentException e) {
			Log.d(LOG_TAG,"EXCEPTION: " + e.getMessage());
		} catch (Exception e) {
			Log.d(LOG_TAG,"EXCEPTION: " + e.getMessage());
		}

		return false;
	}

	/**
	 * @param image
	 * @param resource_id
	 * @return the resolved 'resource id' based on the int[] image.ID_per_AR_index
	 *         and this graphicsSupport.currentSet parameters.
	 */
	private int resolveResourceId(int resource_id, MyImage image) {
		// Adds the offset stored in the image for currentSet to the base resource id; an offset of
		// 2 turns base id 1000 into 1002.
		return image.ID_per_AR_index[currentSet] + resource_id;
	}

	/**
	 * Carga un strip de imagenes, dispuestas de forma horizontal, en identificadores consecutivos
	 */
	public boolean loadImagesHorizontal(int image_id, int nImages, int resource_id) {
		return loadImagesHorizontal(image_id, nImages, resource_id, null, true);
	}

	public boolean loadImagesHorizontal(int image_id, int nImages, int resource_id,
			colorFilter cfilter) {
		return loadImagesHorizontal(image_id, nImages, resource_id, cfilter, true);
	}

	public boolean loadImagesHorizontal(int image_id, int nImages, int resource_id,
			colorFilter cfilter, boolean processAlpha) {

		// The first frame is loaded alone first, because its nUsedAR gives the gap between
		// consecutive frame resource ids.
		boolean failed = !loadImage(image_id, resource_id, cfilter);

		// Only a successful first frame leads to the strip being recorded; a later frame failing
		// still records it, so removeImage walks all nImages ids.
		if (!failed) {
			MyImage myImage = images.get(image_id);
			int add = myImage.nUsedAR;

			// Frame i uses image_id + i and the previous resource id plus the gap: with base 1000
			// and a gap of 3, three frames read 1000, 1003 and 1006. A failed frame does not stop
			// the rest.
			for (int i = 1; i < nImages; i++) {
				resource_id += add;
				failed |= !loadImage(image_id + i, resource_id, cfilter);
			}

			// me creo un contador interno para saber cuantas imagenes todavia tengo cargadas en el strip
			stripIDs.put(image_id, nImages);
		}

		return !failed;

	}

	/**
	 * Carga un strip de imagenes, dispuestas de forma vertical, en identificadores consecutivos
	 */
	public boolean loadImagesVertical(int image_id, int nImages, int resource_id) {
		return loadImagesVertical(image_id, nImages, resource_id, null, true);
	}

	public boolean loadImagesVertical(int image_id, int nImages, int resource_id,
			colorFilter cfilter) {
		return loadImagesVertical(image_id, nImages, resource_id, cfilter, true);
	}

	public boolean loadImagesVertical(int image_id, int nImages, int resource_id,
			colorFilter cfilter, boolean processAlpha) {

		// Same steps as loadImagesHorizontal: frames are spaced in resource ids by the first
		// frame's nUsedAR and stored under consecutive image ids.
		boolean failed = !loadImage(image_id, resource_id, cfilter);

		if (!failed) {
			MyImage myImage = images.get(image_id);
			int add = myImage.nUsedAR;

			for (int i = 1; i < nImages; i++) {
				resource_id += add;
				failed |= !loadImage(image_id + i, resource_id, cfilter);
			}

			// indicamos al sistema que es un strip de imagenes
			stripIDs.put(image_id, nImages);
		}

		return !failed;

	}

	// ========================================
	// FILTER BITMAPS
	// ========================================

	/*
	 * Crea y asigna una nueva imagen en la posicion destino, con las dimensiones de la imagen original pasada por parametro unicamente
	 * rotada.
	 * transform
	 *            Indica la direccion de giro, usa las constantes TRANS_*.
	 */
	public boolean filterImage(int src_image_id, int des_image_id, int transform) {
		// Writes to des_image_id a new bitmap built from the whole source through the transform
		// matrix, leaving the source entry as it is; when both ids are equal, that entry gets the
		// new bitmap.
		Log.d(LOG_TAG,"filterImage("+src_image_id+", des_image_id = "+des_image_id+", transform = "+transform);
		MyImage src_image = images.get(src_image_id);

		// Comprobamos que exista un bitmap en dicha posicion
		if (src_image != null && src_image.bitmap != null) {
			try {
				// creamos la matriz de transformacion en cada caso y se la aplicamos al bitmap
				tMatrix.set(tMatrixs[transform]);

				// The translations use the source size to move the turned image back to positive
				// coordinates, as in the matrix drawImage; TRANS_NONE and TRANS_FLIP_ROT270 add
				// none.
				switch (transform) {
				case TRANS_ROT90:
					tMatrix.postTranslate(src_image.height, 0);
					break;
				case TRANS_ROT180:
					tMatrix.postTranslate(src_image.width, src_image.height);
					break;
				case TRANS_ROT270:
					tMatrix.postTranslate(0, src_image.width);
					break;
				case TRANS_FLIP_HORIZONTAL:
					tMatrix.postTranslate(src_image.width, 0);
					break;
				case TRANS_FLIP_ROT90:
					tMatrix.postTranslate(src_image.height, src_image.width);
					break;
				case TRANS_FLIP_VERTICAL:
					tMatrix.postTranslate(0, src_image.height);
					break;
				}

				MyImage des_image = getOrCreateImage(des_image_id);
				des_image.setBitmap(Bitmap.createBitmap(
						src_image.bitmap, 0, 0,
						src_image.width, src_image.height,
						tMatrix, false));

				return true;
			} catch (OutOfMemoryError e) {
				Log.d(LOG_TAG,"EXCEPTION: " + e.getMessage());
				return false;
			}
		} else
			return false;
	}

	/*
	 * Aplica un colorFilter image_id
	 */
	public boolean filterImage(int image_id, colorFilter cfilter, boolean processAlpha) {
		// Replaces the stored bitmap with the filter's output in place; a null result leaves the
		// entry with no bitmap and returns false.
		Log.d(LOG_TAG,"filterImage("+image_id+", cfilter = "+cfilter+", processAlpha = "+processAlpha);
		MyImage src_image = images.get(image_id);

		// Comprobamos que exista un bitmap en dicha posicion
		if (src_image != null && src_image.bitmap != null) {
			src_image.bitmap = cfilter.getFilteredBitmap(src_image.bitmap, false);
			return src_image.bitmap != null;
		} else
			return false;
	}

	// ========================================
	// CREATE BITMAPS DINAMICAMENTE
	// ========================================

	/*
	 * Crea un Bitmap en la posicion indicada, con el ancho y largo, retorna false si no lo consigue por falta de memoria.
	 */
	public boolean createImage(int image_id, int w, int h, boolean processalpha) {
		// Picks ARGB_8888 when alpha is asked for but the buffer format has none: with an RGB_565
		// buffer, processalpha true gives ARGB_8888 and false gives RGB_565. The entry also gets
		// its own canvas, so setImageCanvas can draw into it.
		Log.d(LOG_TAG,"createImage("+image_id+", w = "+w+", h = "+h);
		try {
			Bitmap bitmap;

			if (processalpha && !myBitmapConfig_hasAlpha)
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			else
				bitmap = Bitmap.createBitmap(w, h, myBitmapConfig);

			MyImage des_image = getOrCreateImage(image_id);
			des_image.setBitmap(bitmap);
			des_image.createCanvas();
			return true;
		} catch (OutOfMemoryError e) {
			Log.d(LOG_TAG,"EXCEPTION: " + e.getMessage());
			return false;
		}
	}

	/**
	 * Crea un Bitmap en la posicion indicada, con el ancho y largo, retorna false si no lo consigue por falta de memoria.
	 * 
	 * @param color Color de fondo en formato ARGB (0xAARRGGBB)
	 */
	public boolean createImage(int image_id, int w, int h, int color, boolean processalpha) {
		Log.d(LOG_TAG,"createImage("+image_id+", w = "+w+", h = "+h+", color = "+color);
		try {
			Bitmap bitmap;

			if (processalpha && !myBitmapConfig_hasAlpha)
				bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			else
				bitmap = Bitmap.createBitmap(w, h, myBitmapConfig);

			// Fills every pixel with the given ARGB color before the entry and its canvas are set
			// up.
			bitmap.eraseColor(color);

			MyImage des_image = getOrCreateImage(image_id);
			des_image.setBitmap(bitmap);
			des_image.createCanvas();
			return true;

		} catch (OutOfMemoryError e) {
			Log.d(LOG_TAG,"EXCEPTION: " + e.getMessage());
			return false;
		}
	}

	/*
	 * Crea un strip de Bitmaps.
	 */
	public boolean createImages(int image_id, int nImages, int w, int h, boolean processalpha) {
		// Tries every id from image_id to image_id + nImages - 1 even after a failure and returns
		// false if any failed; unlike the loaders, it records no strip.
		boolean failed = false;
		for (int i = 0; i < nImages; i++) {
			failed |= !createImage(i + image_id, w, h, processalpha);
		}
		return !failed;
	}

	// ========================================
	// Zona de pintado de fuente
	// ========================================

	public Font currentFont = null;

	public void setFont(Font f) {
		// Compares by reference, so an equal but distinct Font object still replaces the current
		// one.
		if (currentFont != f) {
			currentFont = f;
		}
	}

	public void drawText(PEString pestring, int x, int y) {
		drawText(pestring, x, y, POS_UP_LEFT);
	}

	public void drawText(PEString pestring, int x, int y, int anchor) {
		// Skips a null string, or any string while no font is set; the font's own attributes draw
		// the text and apply the anchor.
		if (pestring == null || currentFont == null)
			return;

		currentFont.attribs.drawText(canvas, pestring.getString(), x, y, anchor);
	}

	public void drawText(PEString[] _text, int x, int y, int anchor) {
		drawText(_text, x, y, anchor, 0, _text.length);
	}

	/**
	 * Draws lines i to f - 1 one font height apart, first shifting y so the block as a whole sits
	 * at the anchor; f is capped at the array length. Needs a current font, because
	 * currentFont.height is read directly.
	 */
	public void drawText(PEString[] text, int x, int y, int anchor, int i, int f) {

		if (f > text.length) {
			f = text.length;
		}

		// Bottom anchors lift y by the full block height and center anchors by half of it; in (f -
		// i >> 1) the subtraction happens before the shift, so 5 lines of height 20 with
		// POS_CENTER move y up by 2 * 20 = 40. Each line is then drawn with the same anchor.
		switch (anchor) {
		case POS_DOWN_CENTER:
		case POS_DOWN_LEFT:
		case POS_DOWN_RIGHT:
			y -= currentFont.height * (f - i);
			break;

		case POS_CENTER:
		case POS_CENTER_LEFT:
		case POS_CENTER_RIGHT:
			y -= currentFont.height * (f - i >> 1);
		}

		for (; i < f; i++, y += currentFont.height) {
			drawText(text[i], x, y, anchor);
		}

	}

	public void drawTextTr(PEString cadena, int x, int y) {
		drawText(cadena, trValueX(x), trValueY(y));
	}

	public void drawTextTr(PEString cadena, int x, int y, int anchor) {
		drawText(cadena, trValueX(x), trValueY(y), anchor);
	}

	public void drawTextTr(PEString[] _text, int x, int y, int anchor) {
		drawTextTr(_text, x, y, anchor, 0, _text.length);
	}

	public void drawTextTr(PEString[] _text, int x, int y, int anchor, int i, int f) {
		drawText(_text, trValueX(x), trValueY(y), anchor, i, f);
	}

	/*
	 * Devuelve el largo de un caracter en pixeles
	 */
	public int getTextWidth(char c) {
		// Requires a font set with setFont.
		return currentFont.getTextWidth(c);
	}

	public int getTextWidth(PEString s) {
		return currentFont.getTextWidth(s);
	}

	public PEString[] getTextInRows(PEString _text, int maxWidth) {
		// The string splits itself into rows using the current font's widths.
		return _text.getInRows(maxWidth, currentFont);
	}

	public PEString[] getTextInRows(PEString _text, int maxWidth, char separator) {
		return _text.getInRows(maxWidth, separator, currentFont);
	}

	@Override
	public void finalize() {
		// Frees all images when the object is collected.
		removeAllImages();
	}

	/**
	 * An id that starts a recorded strip removes every frame of it and forgets the strip; any
	 * other id removes only that image. In both cases the map entries stay in place, and only
	 * remove is called on each MyImage.
	 */
	public void removeImage(int image_id) {
		if (stripIDs.containsKey(image_id)) {
			// procesamos un strip
			int numImages = stripIDs.get(image_id);
			for (int i = 0; i < numImages; i++) {
				MyImage image = images.get(image_id + i);
				if (image != null)
					image.remove();
			}
			// borramos un contador
			stripIDs.remove(image_id);
		} else {
			MyImage image = images.get(image_id);
			if (image != null)
				image.remove();
		}
	}

	/**
	 * Covers ids i to f - 1; any of them that starts a strip also removes that strip's frames.
	 */
	public void removeImages(int i, int f) {
		for (; i < f; i++)
			removeImage(i);
	}

	/**
	 * Calls remove on every image, then empties the map; stripIDs keeps its entries.
	 */
	public void removeAllImages() {
		MyImage image;
		Collection<MyImage> coll = images.values();
		Iterator<MyImage> it = coll.iterator();
		while (it.hasNext()) {
			image = it.next();
			image.remove();
			it.remove();
		}
		images.clear();
	}

	/**
	 * Redirects all drawing to an image's canvas, as created by createImage, and returns false
	 * without changing the target when the id has none. The clip is not reset here;
	 * setDefaultCanvas switches back to the buffer.
	 */
	public boolean setImageCanvas(int image_id) {
		MyImage image = images.get(image_id);
		boolean rc = image != null && image.canvas != null;
		if (rc) {
			defaultCanvas = false;
			canvas = image.canvas;
			initGraphicsContext();
		}
		return rc;
	}

	/*
	 * Establece una imagen como fondo de la pantalla que usaremos para hacer un limpiado de la pantalla
	 */
	public void setBackgroundImage(int im) {
		// clsArea uses this id only while a bitmap is loaded under it.
		bgImage_id = im;
	}

	/*
	 * Elimina la imagen de fondo, usada para el clsArea()
	 */
	public void removeBackgroundImage() {
		bgImage_id = -1;
	}

}
