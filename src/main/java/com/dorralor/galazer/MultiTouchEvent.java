package com.dorralor.galazer;

import java.util.Vector;

public class MultiTouchEvent {

	private Vector currentEvents;
	
	public MultiTouchEvent() {
		currentEvents = new Vector();
	}
	
	public void reset() {
		currentEvents.removeAllElements();
	}
	
	public boolean hasEvents() {
		return (currentEvents.size() > 0);
	}

	public void addEvent(TouchEvent ne) {
		currentEvents.addElement( ne );
	}
	
	public int getNEvents() {
		return currentEvents.size();
	}
	
	public TouchEvent getEvent(int i) {
		return (TouchEvent)currentEvents.elementAt( i );
	}

	// Consume el evento
	public TouchEvent getSingleEvent() {
		TouchEvent event = null;
		int _n = currentEvents.size();
		if (_n > 0) {
			event = (TouchEvent)currentEvents.lastElement();
			// Y lo consumimos
			currentEvents.removeElementAt( _n - 1 );
		}
		return event;
	}
	
	// Consume el evento solo si es del tipo especificado, si no no hace nada
	public TouchEvent getSingleEvent(int action) {
		TouchEvent e = null;
		int _n = currentEvents.size();
		for (int i = 0; i < _n; i++) {
			e = (TouchEvent)currentEvents.elementAt( i );
			if (e.action == action) {
				currentEvents.removeElementAt( i );
				return e;
			}
		}
		return null;
	}

	// Consume el evento solo si es del tipo especificado Y su ID coincide, si no no hace nada
	public TouchEvent getSingleEvent(int action, int id) {
		TouchEvent e = null;
		int _n = currentEvents.size();
		for (int i = 0; i < _n; i++) {
			e = (TouchEvent)currentEvents.elementAt( i );
			if (e.action == action && e.id == id) {
				currentEvents.removeElementAt( i );
				return e;
			}
		}
		return null;
	}

}
