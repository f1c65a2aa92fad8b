/*
 * Holds one colour transform in two forms that give the same result. The first is an Android
 * ColorMatrixColorFilter for canvas drawing. The second is the same 3x3 channel matrix plus
 * brightness and contrast, kept as 10-bit fixed-point ints for raw pixel work. The constructors
 * choose between identity, brightness/contrast only, matrix only, or both. getFilteredBitmap
 * redraws a bitmap through the Android filter. getFilteredPalette and getFilteredINT_8888Array
 * send each colour through getFilteredINT_888Color, which applies the matrix first, then contrast
 * around 128, then clamps to 0..255.
 */
package com.dorralor.galazer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;

public class colorFilter extends GameObject {
	private static final String LOG_TAG = "colorFilter";

	/**
	 * 1.0 is _CF_UNIDAD = 1024; the product of two such values carries _CF2 = 20 fraction bits,
	 * and the _REDONDEO terms are the matching half units.
	 */
	static final int _CF = 10;
	static final int _CF2 = 2 * _CF;
	static final int _CF_UNIDAD = 1 << _CF;
	static final int _CF_REDONDEO = 1 << (_CF - 1);
	static final int _CF_REDONDEO2 = 1 << (_CF2 - 1);
	/**
	 * 128 in 10-bit fixed point, i.e. 131072.
	 */
	static final int CONTRAST_CENTER = 128 * _CF_UNIDAD;
	// contrast center in 20-bit fixed point, plus the rounding term
	static final int CONTRAST_CENTER2 = 128 * (1 << _CF2) + _CF_REDONDEO2;

	/**
	 * b stores brightness minus CONTRAST_CENTER, so the default -CONTRAST_CENTER with c = 1.0
	 * makes the integer path an identity: (1024*r - 131072)*1024/2^20 + 128 = r.
	 */
	int b = 0 - CONTRAST_CENTER;
	int c = _CF_UNIDAD;

	/**
	 * Row-major matrix with 1024 = 1.0: output red = rr*r + rg*g + rb*b, and likewise for green
	 * and blue.
	 */
	int rr = _CF_UNIDAD;
	int rg = 0;
	int rb = 0;
	int gr = 0;
	int gg = _CF_UNIDAD;
	int gb = 0;
	int br = 0;
	int bg = 0;
	int bb = _CF_UNIDAD;

	private ColorMatrixColorFilter myColorFilter;

	public colorFilter() {
		myColorFilter = new ColorMatrixColorFilter(new ColorMatrix());
	}

	public colorFilter(int _b, int _c) {
		b = _b - CONTRAST_CENTER;
		c = _c;
		float _cf = (float) c / _CF_UNIDAD;
		// The float offset equals cf*(b/1024) + 128, so output = cf*(in - 128 + _b/1024) + 128;
		// this matches the integer formula in getFilteredINT_888Color.
		float _bf = (float) b / _CF_UNIDAD * _cf + 128f;
		myColorFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[] {
				_cf, 0, 0, 0, _bf,
				0, _cf, 0, 0, _bf,
				0, 0, _cf, 0, _bf,
				0, 0, 0, 1, 0
		}));
	}

	/**
	 * b and c keep their identity defaults here, so the integer path applies only the matrix, as
	 * the float matrix with zero offsets does.
	 */
	public colorFilter(int _rr, int _rg, int _rb, int _gr, int _gg, int _gb, int _br, int _bg, int _bb) {
		rr = _rr;
		rg = _rg;
		rb = _rb;
		gr = _gr;
		gg = _gg;
		gb = _gb;
		br = _br;
		bg = _bg;
		bb = _bb;

		myColorFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[] {
				(float) _rr / _CF_UNIDAD, (float) _rg / _CF_UNIDAD, (float) _rb / _CF_UNIDAD, 0, 0,
				(float) _gr / _CF_UNIDAD, (float) _gg / _CF_UNIDAD, (float) _gb / _CF_UNIDAD, 0, 0,
				(float) _br / _CF_UNIDAD, (float) _bg / _CF_UNIDAD, (float) _bb / _CF_UNIDAD, 0, 0,
				0, 0, 0, 1, 0
		}));
	}

	/**
	 * Contrast scales every matrix coefficient and the offset is added after, the same order the
	 * integer path uses: matrix, then contrast.
	 */
	public colorFilter(int _b, int _c, int _rr, int _rg, int _rb, int _gr, int _gg, int _gb, int _br, int _bg, int _bb) {
		b = _b - CONTRAST_CENTER;
		c = _c;

		rr = _rr;
		rg = _rg;
		rb = _rb;
		gr = _gr;
		gg = _gg;
		gb = _gb;
		br = _br;
		bg = _bg;
		bb = _bb;

		float _cf = (float) c / _CF_UNIDAD;
		float _bf = (float) b / _CF_UNIDAD * _cf + 128f;
		myColorFilter = new ColorMatrixColorFilter(new ColorMatrix(new float[] {
				((float) _rr / _CF_UNIDAD) * _cf, ((float) _rg / _CF_UNIDAD) * _cf, ((float) _rb / _CF_UNIDAD) * _cf, 0, _bf,
				((float) _gr / _CF_UNIDAD) * _cf, ((float) _gg / _CF_UNIDAD) * _cf, ((float) _gb / _CF_UNIDAD) * _cf, 0, _bf,
				((float) _br / _CF_UNIDAD) * _cf, ((float) _bg / _CF_UNIDAD) * _cf, ((float) _bb / _CF_UNIDAD) * _cf, 0, _bf,
				0, 0, 0, 1, 0
		}));
	}

	public ColorMatrixColorFilter getColorFilter() {
		return myColorFilter;
	}

	public Bitmap getFilteredBitmap(Bitmap _img, boolean mutable) {
		try {
			Bitmap.Config bc = _img.getConfig();
			// With no known config, ARGB_8888 is used when the source has alpha and gs's default
			// config has none; otherwise gs.myBitmapConfig is used.
			if (bc == null) {
				if ((_img.hasAlpha()) && (!gs.myBitmapConfig_hasAlpha)) bc = Bitmap.Config.ARGB_8888;
				else bc = gs.myBitmapConfig;
			}
			Bitmap mutableBitmap = Bitmap.createBitmap(_img.getWidth(), _img.getHeight(), bc);
			// Starts from fully transparent pixels so the filtered draw keeps the source's alpha.
			mutableBitmap.eraseColor(0);

			Canvas canvas = new Canvas(mutableBitmap);	
			Paint paint = new Paint();
			paint.setColorFilter(getColorFilter());
			paint.setDither(true);
			paint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			canvas.drawBitmap(_img, 0, 0, paint);
			// The source is recycled here, so callers must not use _img after a successful call.
			_img.recycle();

			Bitmap bitmap;
			if (!mutable) {
				// If the immutable copy fails and returns null, the mutable bitmap is returned
				// instead of nothing.
				bitmap = mutableBitmap.copy(bc, false);
				if (bitmap != null) {
					mutableBitmap.recycle();
					return bitmap;
				} else
					return mutableBitmap;
			} else
				return mutableBitmap;

		} catch (OutOfMemoryError e) {
			// On OutOfMemoryError the result is null, and _img may or may not have been recycled,
			// depending on where the error happened.
			Log.d(LOG_TAG, "EXCEPTION: " + e.getMessage());
			return null;
		}
	}

	public void getFilteredPalette(byte[] _paletteBuffer) {

		// Expects packed R,G,B byte triples and rewrites them in place; the length must be a
		// multiple of 3 or the reads past the end throw.
		int _len = _paletteBuffer.length;
		int _color;
		int _i = 0;
		while (_i < _len) {
			_color = getFilteredINT_888Color(_paletteBuffer[_i] & 0xff, _paletteBuffer[_i+1] & 0xff, _paletteBuffer[_i+2] & 0xff);
			_paletteBuffer[_i++] = (byte)((_color >>> 16) & 0xff);
			_paletteBuffer[_i++] = (byte)((_color >>> 8) & 0xff);
			_paletteBuffer[_i++] = (byte)((_color) & 0xff);
		}
	}	

	public void getFilteredINT_8888Array(int[] _imgBuffer) {

		int _len = _imgBuffer.length;
		int _color;
		int _i = 0;
		while (_i < _len) {
			_color = _imgBuffer[_i];
			// The alpha byte is kept as it is and only RGB goes through the filter.
			_imgBuffer[_i] = (_color & 0xFF000000) | getFilteredINT_888Color((_color >>> 16) & 0xff, (_color >>> 8) & 0xff, _color & 0xff);
			_i++;
		}
	}	

	public int getFilteredINT_888Color(int _r, int _g, int _b) {
		int _nr, _ng, _nb;

		// Matrix Transform to RGB
		_nr = rr * _r + rg * _g + rb * _b;
		_ng = gr * _r + gg * _g + gb * _b;
		_nb = br * _r + bg * _g + bb * _b;
		// Apply contrast
		_nr = (((_nr + b) * c + CONTRAST_CENTER2) >> _CF2);
		_ng = (((_ng + b) * c + CONTRAST_CENTER2) >> _CF2);
		_nb = (((_nb + b) * c + CONTRAST_CENTER2) >> _CF2);
		if (_nr > 255) _nr = 255;
		if (_nr < 0) _nr = 0;
		if (_ng > 255) _ng = 255;
		if (_ng < 0) _ng = 0;
		if (_nb > 255) _nb = 255;
		if (_nb < 0) _nb = 0;

		// Returns packed 0xRRGGBB with no alpha bits.
		return (	(_nr << 16) +
				(_ng << 8) +
				_nb);
	}
}
