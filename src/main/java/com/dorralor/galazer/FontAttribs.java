/*
 * Holds the colour and style until the Font that owns it calls init, which builds the anti-aliased
 * Paint and the baseline offset. drawText moves y from the anchor's point down to the baseline.
 * The Font uses the same Paint to measure text.
 */
package com.dorralor.galazer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/* Colour and style of a font, and the Paint that draws it plainly
 * init() must be called, by the Font, before drawing
 */
public class FontAttribs {
    /**
     * Horizontal alignment for anchors 0 to 8; any other anchor keeps the alignment the Paint had
     * last.
     */
    private static final Paint.Align[] ALIGNS = { Paint.Align.LEFT, Paint.Align.RIGHT,
            Paint.Align.LEFT, Paint.Align.RIGHT, Paint.Align.CENTER, Paint.Align.CENTER,
            Paint.Align.LEFT, Paint.Align.RIGHT, Paint.Align.CENTER };

    Paint myPaint;
    Font myFont;
    // Added to the bottom of the text's box to give the baseline
    int adjust_y;

    private int style;
    private int color;

    public FontAttribs(int _color) {
        this(Typeface.NORMAL, _color);
    }

    public FontAttribs(int _style, int _color) {
        style = _style;
        color = _color;
    }

    public void init() {
        myPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        myPaint.setColor(color);
        myPaint.setTextSize(myFont.size);
        myPaint.setTypeface(Typeface.defaultFromStyle(style));
        // With a descent of 4.2 and no extra height, adjust_y is -5, so text whose box ends at y =
        // 100 gets its baseline at 95.
        adjust_y = -(int) Math.ceil(myPaint.getFontMetrics().descent) - (getExtraHeight() >> 1);
    }

    // Same anchors as OutlinedFontAttribs, without the outline
    public void drawText(Canvas c, String string, int x, int y, int anchor) {
        // Anchors 0, 1 and 5 take y as the top and add the full height, while 4, 6 and 7 take it
        // as the middle and add half. Any other anchor takes y as the bottom. With height 30,
        // anchor 4 and y = 100, y becomes 115 before adjust_y is added.
        switch (anchor) {
            case 0: case 1: case 5:
                y += myFont.height;
                break;
            case 4: case 6: case 7:
                y += myFont.height >> 1;
                break;
        }
        if (anchor >= 0 && anchor < ALIGNS.length) {
            myPaint.setTextAlign(ALIGNS[anchor]);
        }
        c.drawText(string, x, y + adjust_y, myPaint);
    }

    public int getExtraWidth() {
        return 0;
    }

    public int getExtraHeight() {
        return 0;
    }

    public void adjustRect(Rectangle rect) {
    }
}
