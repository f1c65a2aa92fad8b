/*
 * A value that carries one touch from Engine.onTouchEvent to processInput; id is already masked to
 * 0-15 to index pointerKeys.
 */
package com.dorralor.galazer;

/* A touch queued by Engine: its action (Engine.TOUCH_*), the pointer id and the position in
 * buffer pixels
 */
public class TouchEvent {
	public int action;
	public int id;
	public int x, y;

	public TouchEvent(int action, int id, int x, int y) {
		this.action = action;
		this.id = id;
		this.x = x;
		this.y = y;
	}
}
