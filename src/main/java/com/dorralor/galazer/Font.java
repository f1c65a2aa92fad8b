/*
 * Measures text at one size. The height is the Paint's ascent-to-descent span and the widths come
 * from measureText; both are rounded up and widened by the attribs' extra room, which FontAttribs
 * gives as 0.
 */
package com.dorralor.galazer;

/* A font size with the attribs that draw it; width and height are measured with their Paint */
public class Font {
	public int size;
	public int height;
	public FontAttribs attribs;

	public Font(int _size, FontAttribs _attribs) {
		size = _size;
		attribs = _attribs;
		// The attribs are tied to this Font and initialised before their Paint is read, so one
		// FontAttribs serves a single font.
		attribs.myFont = this;
		attribs.init();
		android.graphics.Paint.FontMetrics fm = attribs.myPaint.getFontMetrics();
		height = (int) Math.ceil(fm.descent - fm.ascent) + attribs.getExtraHeight();
	}

	public int getTextWidth(char c) {
		return getTextWidth(PEString.valueOf(c));
	}

	public int getTextWidth(PEString s) {
		return (int) Math.ceil(attribs.myPaint.measureText(s.getString())) + attribs.getExtraWidth();
	}
}
