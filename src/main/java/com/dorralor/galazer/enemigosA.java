/*
 * Moves one enemy along the track chosen by its tipo: a shooting heading path, a straight drop, a
 * chase toward player one, or, for tipo 0, a formation cycle. In the formation cycle, the enemy
 * first follows its heading path, then flies to its slot relative to the manager's centre and
 * settles; afterwards it hovers, dives along a reversed path, chases the player, and re-enters
 * from above to fly back to the slot. Each advance method returns false when its track ends, and
 * mov turns that into the next state or into deactivation. Shooting goes through dispara, whose
 * interval and bullet speed depend on the manager's member count, the distance and the difficulty.
 */
package com.dorralor.galazer;

abstract class enemigosA extends enemigo
{
    // estados
    // 0 formación, 1 persigue al jugador, 2 recorrido direccional, 3 recorrido destino
    public enemigosA(double x,double y,double g,double v,double xf,double yf,int[][] anims,int[] imagen,dRect r,int tipo)
    {
        // g is a heading in degrees, v a speed per tick, and xf, yf the slot offset from the
        // manager centre; tipo 2 starts chasing right away.
        super(x,y,0,anims,imagen,r);
        this.g=g;
        this.v=v;
        this.xf=xf;// conserva el destino final
        this.yf=yf;

        this.tipo=tipo;
        
        switch(tipo)
        {
	        case 2: aPorti(); break;
        }
    }

    public void setRecorridoDireccional(double[] r,double dirg)
    {
        // r holds (length, turn) pairs ended by a non-positive length; dirg is added to every
        // heading, so 180 runs the same path reversed on both axes.
        this.r=r;
        this.dirg=dirg;
        pr=0;
        rcont=0;
        estado=2;
    }

    @Override
    public void mov()
    {
        // Nothing moves or animates while cont is negative.
        if(cont>=0)
        {
	        // movimiento
	        switch(tipo)
	        {
	            case 1:// recorrido direccional disparando al player
	            {
	                // Tipos 1, 2 and 3 end in deactivation, after which the manager's mueve
	                // removes the enemy.
	                if(!avanzaRecorridoDireccional())
	                    activo=false;
	            }
	            break;
	            
	            case 2:// persigue al jugador
	            {
	                if(!avanzaPorti())
	                    activo=false;
	            }
	            break;
	            
	            case 3:// se mueve en recto y dispara directamente al player
	            {
	                if(!avanzaRecto())
	                    activo=false;
	            }
	            break;
	
	            default:
	            {
	                // In timeline 0 the enemy takes its entry path and then flies to the slot; in
	                // timeline 1 it repeats hover, dive, chase and return.
	                switch(timeline)
	                {
	                    case 0:
	                        switch(estado)
	                        {
	                            case 2:
	                                if(!avanzaRecorridoDireccional())
	                                    aCasita();
	                                break;
	
	                            case 3:
	                                if(!avanzaRecorridoDestino())
	                                {
	                                    enCasita();
	                                    // Speed is cut only after the entry flight, since enCasita
	                                    // moves the enemy to timeline 1, so later dives and
	                                    // returns run at 60% of the spawn speed.
	                                    v=v*0.6;
	                                }
	                                break;
	                        }
	                    break;
	
	                    case 1:
	                        switch(estado)
	                        {
	                            case 0:
	                                avanzaEnFormacion();
	                                break;
	
	                            case 1:
	                                // The chase ends when the enemy leaves the bottom, and vuelta
	                                // then brings it back from above.
	                                if(!avanzaPorti())
	                                    vuelta();
	                                break;
	
	                            case 2:
	                                if(!avanzaRecorridoDireccional())
	                                    aPorti();
	                                break;
	
	                            case 3:
	                                if(!avanzaRecorridoDestino())
	                                    enCasita();
	                                break;
	                        }
	                    break;
	                }
	            }
	        }
	
	        // anim
	        if(estado==0)
	        {
	            // The hover animation steps every second frame.
	            if((myEngine.frame&0x1)==0)
	                av();
	        }
	        else
	        {
	            anim=0;
	            // Outside formation, the frame follows the heading: 360/11.25 gives 32 directional
	            // frames, and g=90 gives sec 8.
	            sec=(int)(g/11.25);
	        }
        }
    }

    public void aCasita()
    {
        estado=3;
        // Plans the flight in coordinates relative to the manager centre, so the target moves with
        // the swaying formation.
        xr=x-manager.x;
        yr=y-manager.y;
        double addxr,addyr;
        addxr=xf-xr;
        addyr=yf-yr;
        double ri=Math.sqrt(addxr*addxr+addyr*addyr);
        // av is the number of ticks the trip takes; a distance of 100 at v=4 gives 25, so addx and
        // addy are each offset divided by 25. They keep their old values when the distance is
        // zero.
        double av=ri/v;
        if(av>0)
        {
            addx=addxr/av;
            addy=addyr/av;
        }
        // Spreads 270-g over the same ticks so the heading reaches 270 on arrival; for g in
        // [0,360), the else branch is taken only when disg is exactly 180, that is g=90.
        double disg=270-g;
        if(Math.abs(disg)<180  || Math.abs(disg-360)<180)
            addg=disg/av;
        else
            addg=-disg/av;
    }

    public void aPorti()
    {
        estado=1;
        // Heads sideways at full speed toward the player's side and downward at 3 per tick;
        // avanzaPorti then grows addy by 1% a tick, reaching about 8.1 after 100 ticks.
        if(gameState.pl1.x>x)
            addx=v;
        else
            addx=-v;
        addy=3;
    }

    public void alapalestra(enemigosA e)
    {
    	if(e!=null)
    	{
	        int rec=REC3;
	        if(gameState.pl1.x<e.x)
	            rec=REC4;
	        // This acts on e, not this. It uses RECS[REC3] when the player is right of or level
	        // with e, and RECS[REC4] when left.
	        e.setRecorridoDireccional(RECS[rec],180);
    	}
    }

    public void enCasita()
    {
        // Settles into the hover with a random phase, a rate of 6 plus a random fraction of 10
        // degrees per tick, and an amplitude of 0, so the hover begins exactly at the slot.
        estado=0;
        timeline=1;
        anim=1;
        sec=0;
        gr=myEngine.getRndDouble()*360f;
        addgr=6+myEngine.getRndDouble()*10f;
        amp=0;
    }

    public void vuelta()
    {
        // Moves the enemy to y = -alto2 before planning the trip back to its slot.
        y=-alto2;
        aCasita();
    }

    public boolean avanzaRecorridoDireccional()
    {
        boolean ret=true;
        if(r!=null)
        {
            rcont--;
            if(rcont<0)
            {
                // Each segment lasts (int)(length/v)+1 ticks and turns r[pr]*v degrees per tick;
                // {100, 2, 0} at v=4 turns 8 degrees a tick for 26 ticks, then ends the path.
                double c=r[pr++];
                if(c>0)
                {
                    rcont=(int)(c/v);
                    // cambia la direccion
                    addg=r[pr++]*v;
                }
                else
                {
                    // fin del recorrido direccional
                    r=null;
                    return false;
                }
            }
            // movimiento
            double gg=(g+dirg)*(Math.PI/180);
            double _addx=Math.cos(gg)*v;
            double _addy=-Math.sin(gg)*v;
            x+=_addx;
            y+=_addy;
            sumaAngulo(addg);
            
            // Only tipo 1 shoots while on a path.
            if(tipo==1) dispara();
        }
        return ret;
    }
    public void sumaAngulo(double add)
    {
    	// Keeps g in [0,360) as long as each step is smaller than 360.
    	g+=add;
    	if(g<0) g+=360;
    	else if(g>=360) g-=360;
    }
    public boolean avanzaRecorridoDestino()
    {
        // Steps in relative coordinates and re-adds the manager centre each tick, so the enemy
        // lands on its slot even while the formation sways.
        boolean ret=true;

        // comprueba si es el ultimo avance
        if(Math.abs(xf-xr)<=Math.abs(addx) && Math.abs(yf-yr)<=Math.abs(addy))
        {
            // Once the remaining offset is within one step on both axes, the enemy snaps onto the
            // slot and reports arrival.
            xr=xf;
            yr=yf;
            ret=false;
        }
        else
        {
            xr+=addx;
            yr+=addy;
        }
        x=xr+manager.x;
        y=yr+manager.y;
        sumaAngulo(addg);

        return ret;
    }

    public void avanzaEnFormacion()
    {
        gr+=addgr;
        // The amplitude grows by 0.1 per tick up to 4, reached after 40 ticks; the different
        // factors 1.18 and 0.9 on the two axes make the hover trace a wandering loop rather than a
        // circle.
        amp=Math.min(amp+0.1,4);

        double _g=gr*(Math.PI/180);
        x=xr+manager.x+Math.cos(1.18*_g)*amp;
        y=yr+manager.y-Math.sin(0.9*_g)*amp;
    }

    public boolean avanzaPorti()
    {
        // chequea el eje x
        double disx=(gameState.pl1.x-x)*ace;
        // Steers with damping: the old sideways speed decays by 2% each tick, 0.009 of the gap to
        // the player is added, and the result is capped at 90% of v, giving ±4.5 for v=5.
        addx=addx*0.98+disx;
        double _v2=v*0.9;
        addx=Math.min(addx,_v2);
        addx=Math.max(addx,-_v2);

        // añade la aceleracion a la velocidad
        addy*=1.01;

        x+=addx;
        y+=addy;

        // orienta hacia el player y dispara
        double dy=y-gameState.pl1.y;
        double dx=x-gameState.pl1.x;
        double d=Math.sqrt(dx*dx+dy*dy);
        if(d>0)
        {
            double a=Engine.arcsin(gs.trValueX(dx),gs.trValueY(dy));
            
            // Wraps the angle gap to about -180..180 and turns at most 6 degrees per tick toward
            // the player.
            double ag=a-g;
            if(ag>180) ag-=360;
            if(ag<-180) ag+=360;
            
            ag=Math.min(ag,6);
            ag=Math.max(ag,-6);
            
            sumaAngulo(ag);
            
            dispara(dx,dy,d);

        	if(nearEnemSoundCount>0) nearEnemSoundCount--;
            else if(d<110 && Game.soundMode==1)
        	{
        		ss.playSound(Sfx_nearEnem);
        		// 30 frames pass before the proximity sound can repeat.
        		nearEnemSoundCount=30;
        	}
        }

        // comprueba si salio de la pantalla para quitar el enemigo
        if(y>800+alto2) return false;
        return true;
    }

    public boolean avanzaRecto()
    {
        // Drops straight down at v per tick, shooting, until it passes 800+alto2.
        y+=v;
        dispara();
        // finaliza
        if(y>800+alto2) return false;
        return true;
    }
    
    protected void dispara()
    {
        double dy=y-gameState.pl1.y;
        double dx=x-gameState.pl1.x;
        dispara(dx, dy, Math.sqrt(dx*dx+dy*dy));
    }
    
    protected void dispara(double dx, double dy, double d)
    {
        // disparo
        if(d>50 && y<gameState.pl1.y-60)
        {
            // Fires only when the enemy is farther than 50 from the player and more than 60 above
            // it.
            disCont--;
            if(disCont<0)
            {
                // Each shot shortens the interval by max(6-members,2) ticks, down to a floor of
                // 10; 40 with 3 members becomes 37. Left at its default 0, disFreq stays at 10
                // after the first shot.
                disCont=disFreq;

                // actualiza la frecuencia de disparos
                disFreq=Math.max(disFreq-Math.max(6-manager.miembros.size(),2),10);
                // velocidad ajustada a la distancia
                double vd=d/(Math.min(4+d/30f,14))*Math.max(gameState.dificulty,0.4);
                // Bullet velocity is (dx,dy)/vd, with vd negated to aim at the player, so its
                // speed is min(4+d/30,14)/max(dificulty,0.4); at dificulty 1, d=60 gives 6 per
                // tick and d=300 reaches the cap of 14.
                vd*=-1;
                gameState.disparos.add(new disparoStandar(x,y,0,DISPARO2,DISPARO2_FRAMES,DISPARO2_RECT,dx/vd,dy/vd,1));
            }
        }
    }

    /**
     * 0 for the formation cycle, 1 shooting path, 2 chase, 3 straight drop; any other value also
     * runs the formation cycle.
     */
    int tipo;
    double[] r;
    /**
     * Read position in r.
     */
    int pr;
    /**
     * Ticks left in the current path segment.
     */
    int rcont;
    double dirg;

    /**
     * Share of the horizontal gap to the player that is added to addx on each chase tick.
     */
    double ace=0.009;

    int disFreq;
    int disCont;

    int estado;

    // recorridos
    double xr,yr;// posicion relativa al manager
    /**
     * Per-tick displacement shared by the slot flight and the chase; aCasita and aPorti each
     * overwrite it.
     */
    double addx, addy;
    double gr, addgr, amp;
    double v;//velocidad
    double g;  // angulo
    double addg;
    double xf,yf;//destino final para avanzaRecorridoDestino

    // fase del movimiento: 0 entrada, 1 tras llegar a la formacion
    int timeline=0;
    
    // frames de espera antes de repetir el sonido de cercania al player
    int nearEnemSoundCount;
}
