/*
 * Draws text with a solid outline: the string is painted four times in the outline colour, shifted
 * up, down, left and right by outlineSize, then once in the fill colour on top. init must run
 * after construction and before drawText, because it builds outlinePaint as a copy of the
 * inherited myPaint. drawText applies the anchor's alignment to both paints on every call. The
 * extra-size methods report the margin the outline adds around the text.
 */
package com.dorralor.galazer;

import android.graphics.Canvas;
import android.graphics.Paint;

/* FontAttribs that draws text with an outline of the given colour and size
 * init() must be called before drawing, as it creates the outline painter
 */
public class OutlinedFontAttribs extends FontAttribs {
    /**
     * Copy of myPaint made in init, with the outline colour. It is null until init runs, so
     * calling drawText earlier throws NullPointerException.
     */
    Paint outlinePaint;

    private int outlineColor;
    private int outlineSize;

    /**
     * The outline colour goes to Paint.setColor, so it uses that packed ARGB int form. outlineSize
     * is in the same units as the drawing coordinates.
     */
    public OutlinedFontAttribs(int _color, int _outlineColor, int _outlineSize) {
        super(_color);

        this.outlineColor = _outlineColor;
        this.outlineSize = _outlineSize;
    }

    public OutlinedFontAttribs(int _style, int _color, int _outlineColor, int _outlineSize) {
        super(_style, _color);

        this.outlineColor = _outlineColor;
        this.outlineSize = _outlineSize;
    }

    @Override
    public void drawText(Canvas c, String string, int x, int y, int anchor) {
        switch (anchor) { // sets the alignment and adjusts y for the anchor
            case 0:
                myPaint.setTextAlign(Paint.Align.LEFT);
                outlinePaint.setTextAlign(Paint.Align.LEFT);

                // Canvas.drawText treats y as the baseline, so anchors 0, 1 and 5 move the
                // baseline down by the full myFont.height.
                y += myFont.height;
                break;
            case 1:
                myPaint.setTextAlign(Paint.Align.RIGHT);
                outlinePaint.setTextAlign(Paint.Align.RIGHT);

                y += myFont.height;
                break;
            case 2:
                myPaint.setTextAlign(Paint.Align.LEFT);
                outlinePaint.setTextAlign(Paint.Align.LEFT);
                break;
            case 3:
                myPaint.setTextAlign(Paint.Align.RIGHT);
                outlinePaint.setTextAlign(Paint.Align.RIGHT);
                break;
            case 4:
                myPaint.setTextAlign(Paint.Align.CENTER);
                outlinePaint.setTextAlign(Paint.Align.CENTER);

                // Half height via shift: with myFont.height 20 and y 100, the baseline becomes 110
                // before adjust_y is added.
                y += myFont.height >> 1;
                break;
            case 5:
                myPaint.setTextAlign(Paint.Align.CENTER);
                outlinePaint.setTextAlign(Paint.Align.CENTER);

                y += myFont.height;
                break;
            case 6:
                myPaint.setTextAlign(Paint.Align.LEFT);
                outlinePaint.setTextAlign(Paint.Align.LEFT);

                y += myFont.height >> 1;
                break;
            case 7:
                myPaint.setTextAlign(Paint.Align.RIGHT);
                outlinePaint.setTextAlign(Paint.Align.RIGHT);

                y += myFont.height >> 1;
                break;
            case 8:
                myPaint.setTextAlign(Paint.Align.CENTER);
                outlinePaint.setTextAlign(Paint.Align.CENTER);
                // Anchors 2, 3 and 8 keep y as the baseline. Any other anchor value changes
                // neither y nor the alignment, which then stays as the previous call left it.
                break;
        }

        y += adjust_y;

        // The four outline copies must be drawn before the fill, or they would cover it. With
        // outlineSize 2 at (50, 80) they land at (50, 78), (50, 82), (48, 80) and (52, 80).
        c.drawText(string, x, y - outlineSize, outlinePaint);
        c.drawText(string, x, y + outlineSize, outlinePaint);
        c.drawText(string, x - outlineSize, y, outlinePaint);
        c.drawText(string, x + outlineSize, y, outlinePaint);

        c.drawText(string, x, y, myPaint);
    }

    @Override
    public void init() {
        super.init();
        // The copy is taken after super.init, so it inherits whatever settings myPaint received
        // there; only its colour is then replaced.
        outlinePaint = new Paint(this.myPaint);
        outlinePaint.setColor(this.outlineColor);
    }

    @Override
    public int getExtraWidth() {
        // The outline spreads outlineSize on each side, so the text grows by twice that; size 3
        // adds 6.
        return outlineSize + outlineSize;
    }

    @Override
    public int getExtraHeight() {
        return outlineSize + outlineSize;
    }

    @Override
    public void adjustRect(Rectangle rect) {
        // Grows the rectangle by outlineSize on every side, matching getExtraWidth and
        // getExtraHeight.
        rect.x1 -= outlineSize;
        rect.y1 -= outlineSize;
        rect.x2 += outlineSize;
        rect.y2 += outlineSize;
    }
}
