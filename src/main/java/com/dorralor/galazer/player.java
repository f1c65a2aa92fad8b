/*
 * Models the player's ship. After each restart it flies in from below, then moves sideways by keys
 * or by following a touch, fires on its own, and keeps lives and score. mueve moves and shoots
 * each frame, and dibuja draws. colision tests the cached rectangle curR against enemies and enemy
 * shots, and on a hit die either restarts the ship or reports the game lost. New shots and
 * explosions go into gameState's shared lists.
 */
package com.dorralor.galazer;

import java.util.Vector;

class player extends spriteC{
    // Disparo
    private static final int dispFreq = 12;
    public static int YPOSINI	= 880;	// Posición Y a partir de la cual aparecerá el player
    public static int YPOS      = 740;  // Posición Y en la que empezará el player

    /**
     * estado 1 means the ship is still flying in and cannot be hit; 0 means it is under control.
     */
    int estado, vidas, cont;
    int puntos;

	int inmune;

	/**
	 * Tilt from -6 to 6, turned into sequence centralizado/3 + 2, with Java truncation: -6 gives
	 * 0, -2 to 2 give 2, 6 gives 4.
	 */
	int centralizado;
	// Disparo
	int dispCont;
	
    double v;

    dRect curR;

	public player() {
		super(0, 0, 0, PL1_ANIMS, PL1_FRAMES, PL1_RECT);
		estado = 1;
		centralizado = 0;
		
		dispCont = 0;

		puntos = 0;
		setVidas(2);
		inmune = 0;
		v = 8;
	}
	public void Init(){
		restart();		
	}
	public void restart()	{
		inmune = 60;
		estado = 1;
		x = 240;
		y = YPOSINI;
		// In button mode the ship starts 105 units higher. Climbing 8 per frame, it stops at 736
		// from 880, or at 735 from 775.
		if(Game.controlMode == 0) y -= 3*35;
		anim = 0;
		sec = 2;
		cont = 0;
		curR=getRect();
	}
	public boolean die() {
		// Indicador de si se ha perdido
		boolean lost;
		// Reproducimos el sonido de explosión
		ss.playSound(Sfx_expPl1);
		// Creamos la animación de explosión
		gameState.animaciones.add(new explosion(x, y, 0, ANIM2_ANIMS));
		// Reducimos una vida
		addVidas(-1);
		// Sin parpadear por el momento
		gameState.parpadeoVidaExtraCont = 0;
		// Reiniciamos si le quedan vidas
		if(vidas >= 0) {
			restart();
			lost = false;
		} else {
			lost = true;
		}
		return lost;
	}
	public void addPuntos(int add) {
	    int old_puntos = puntos;
		puntos += add;
		boolean extra = false;
		// Only the highest threshold reached is tested, so a single add from 10000 to 70000 grants
		// one life, for crossing 60000.
		if(puntos >= 150000) {
			if(old_puntos < 150000) extra = true; 
		    else extra = false;
		} else if(puntos >= 60000) {
			if(old_puntos < 60000) extra = true; 
		    else extra = false;
		} else if(puntos >= 20000) {
			if(old_puntos < 20000) extra = true; 
		    else extra = false;
		}
		if(extra) {
			addVidas(1);
			gameState.parpadeoVidaExtraCont = 35;
			if(Game.soundMode == 1) ss.playSound(Sfx_extra);
		}
	}
	public void setVidas(int v) {
		vidas = v;
	}
	public void addVidas(int add) {
		vidas += add;
	}
	public void mueve() {
		int dir;
		cont++;
		if(estado == 0)	{
	        dir = 0;
	        if(Game.controlMode != 1) {
	        	if(myEngine.PadRIGHT || myEngine.PadNUM6) {
	        		dir++;
					myState.buttons_status[myState.TBS_RIGHT] = 2;
	        	} else {
					if(myState.buttons_status[myState.TBS_RIGHT] == 2) myState.buttons_status[myState.TBS_RIGHT] = 1;
	        	}
	        	if(myEngine.PadLEFT || myEngine.PadNUM4) {
	        		dir--;
					myState.buttons_status[myState.TBS_LEFT] = 2;
	        	} else {
					if(myState.buttons_status[myState.TBS_LEFT] == 2) myState.buttons_status[myState.TBS_LEFT] = 1;
	        	}				
	        } else {
        	  	switch (myEngine.touchAction){
        	  	case Engine.TOUCH_DRAGGED:
        	  	case Engine.TOUCH_PRESSED:
					if (myEngine.touchY > myState.myIngameVK_rects[myState.TBS_PAUSE].y2){
						double _dis = gs.itrValueX((double)myEngine.touchX) - x;
						// Moving only when the touch is more than one step v away keeps the ship
						// from overshooting and jittering around the touch point.
						if(Engine.abs(_dis) > v){
							// se mueve hacia la derecha
							if(_dis > 0){
								dir++;
							} else {
								dir--;
							}
						}
					}
        	  	}
	        }

        	if(dir == 0) {
        		// regresa el sprite a la posición central
        		if(centralizado < 0) {
        			centralizado++;
        		} else if(centralizado > 0) {
        			centralizado--; 
        		}
        	} else {
        		// inclina el sprite hacia el lado del movimiento
        		centralizado += dir;
        		if(centralizado < -6) {	// 2*3
        			centralizado = -6;
        		} else if(centralizado > 6) {	// 2*3
        			centralizado = 6;
        		}
        	}
    		sec = centralizado / 3 + 2;
    		
    		x+=dir*v;
    		x=Math.max(x, ancho2);
    		x=Math.min(x, 480-ancho2);
    		
    		// Disparo
    		if(dispCont == 0) {
    			gameState.disparos.add(new disparoPl1(x, y - 24, 0, PL1_DISPARO, PL1_DISPARO_FRAMES, PL1_DISP_RECT, 0, -50, 2));
    			dispCont = dispFreq;
    		} else {
    			dispCont--;
    		}
    	}
    	else
    	{
    		if(y > YPOS) y-=8;
    		else {
	    		estado = 0;
    		}
    	}
		curR = getRect();
	}
	public void dibuja(){
		// Immunity counts down only here, in drawn frames. While it lasts, the ship shows on two
		// frames of every four.
		if(inmune>0){
			inmune--;
			if((myEngine.frame&2)==0) return;
		}

		if(activo){
			// Dibujamos el fuego con su animación
            gs.drawImage(PL1_FUEGO_FRAMES[(cont >>> 1) & 1], (int)gs.trValueX(x), (int)gs.trValueY(y) + gs.trValue(22), GraphicsSupport.POS_CENTER);
            // Dibujamos el player
    		super.dibuja();
        }
	}
	public int colision(){
		// Returns 0 for no hit, 1 for a hit with lives left and 2 for a lost game. A ship that is
		// flying in or immune is never hit.
		if(estado!=0 || inmune!=0) return 0;
		Vector enems = gameState.enemigos.miembros;
		for(int i=0, m = enems.size(); i<m; i++){
			enemigo e = (enemigo)enems.elementAt(i);
			if(e.cont>0 && curR.colision(e.getRect())){
				e.die();
				return die() ? 2 : 1;
			}
		}
		// Disparos de los enemigos
 		Vector dis = gameState.disparos.miembros;
		for(int i=0; i<dis.size(); i++) {
			Object o = dis.elementAt(i);
			if(o instanceof disparoStandar) {
 				disparo d = (disparoStandar)o;
				if(curR.colision(d.getRect())){
					d.remove();
					return die() ? 2 : 1;
				}
			} else if(o instanceof laser) {
				laser l = (laser)o;
				if(curR.colision(l.getRect())) {
					l.remove();
					return die() ? 2 : 1;
				}
			}
		}
		
		return 0;
	}
}
