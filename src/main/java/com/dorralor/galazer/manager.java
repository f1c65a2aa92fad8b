/*
 * Keeps drawables in a Vector that starts with 20 slots and grows by 20. dibuja draws them in
 * insertion order, and remove(i) shifts later members down one index.
 */
package com.dorralor.galazer;

import java.util.Vector;

abstract class manager   extends GameObject {
	Vector miembros= new Vector(20,20); 

	public void add(drawable what)
	{
		miembros.addElement(what); 
	}

	public void remove(int i)
	{
		miembros.removeElementAt(i);
	}
    
	public void clear() {
		miembros.removeAllElements();		
	}  
	
	public void dibuja() {
		for(int i=0; i < miembros.size();i++)
		{
			((drawable)miembros.elementAt(i)).dibuja();
		}
	}
}
