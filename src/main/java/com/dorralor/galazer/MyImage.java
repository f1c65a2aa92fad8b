package com.dorralor.galazer;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;

class MyImage extends MyImageReferences {

	public int oWidth,  oHeight;		// Tamaño ORIGINAL de los gráficos del set actual
	public int width,   height;			// Tamaño de los gráficos escalado
	
	public int[] ID_per_AR_index;		// ID de recurso por aspect ratio
	public int   nUsedAR;				// ID máximo del elemento + 1

	public int alphaType;
	
	public boolean loaded;
	
	public Bitmap bitmap;
	public Canvas canvas;
	
	public boolean indexed;
	
	
	public static final int OPAQUE 		= 0;
	public static final int ALPHA_BITMASK 	= 1;
	public static final int FULL_ALPHA 	= 2;
	
	
	/**
	 * Info array layout: [0] alpha type, [1] indexed flag, then three ints per set: resource ID,
	 * width, height. For set 1 these are at 5, 6 and 7.
	 */
	public void setInfo(int resourceId, Resources res) {
		
		TypedArray gfxInfo = res.obtainTypedArray( drawablesInfo.get(resourceId).intValue() );

		// [0] Informacion sobre el alfa...
		alphaType = gfxInfo.getInt( 0, 0);
		// [1] Informacion sobre el tipo de paleta
		indexed = gfxInfo.getBoolean( 1, false );
		
		// [2] AR--> ID de recurso
		int nARs = Game.MY_SETS_WIDTH.length;
		ID_per_AR_index = new int[ nARs ];
		// Al mismo tiempo me busco el ID más ALTO...
		int maxAdd = 0;
		for (int i = 0; i < nARs; i++) {
			int _v = gfxInfo.getInt( i * 3 + 2, 0 );
			ID_per_AR_index[i] = _v;
			if (_v > maxAdd) {
				maxAdd = _v;
			}
		}
		// With IDs {0, 1, 0} this gives 2. Missing entries read as 0.
		nUsedAR = maxAdd + 1;
		
		// Tamaño original del set actual y su tamaño escalado
		int _index = Game.gs.currentSet * 3 + 2 + 1;
		oWidth = gfxInfo.getInt( _index, 0 );
		width = Game.gs.getScaledSize( oWidth );
		oHeight = gfxInfo.getInt( _index + 1, 0 );
		height = Game.gs.getScaledSize( oHeight );
		gfxInfo.recycle();
		
		loaded = true;
	}
	
	public void setBitmap(Bitmap bmp) {
		bitmap = bmp;
		// Replaces the scaled size from setInfo with the real bitmap size.
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}
	
	public void createCanvas() {
		canvas = new Canvas( bitmap );
	}
	
	public void remove() {

		canvas = null;

		// Recycle frees the pixels at once. The canvas drawing into this bitmap is dropped first.
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	
}
