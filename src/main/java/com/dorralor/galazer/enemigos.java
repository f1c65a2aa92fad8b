/*
 * Runs one wave of enemies from a timed script. Init stores a phase array whose first entry is a
 * delay, and update counts that delay down, then builds the next enemy setup from E_LEVELS through
 * Init_cfg and reads the following delay. Init_cfg creates a burst, a circular formation or a
 * single enemy, and registers each one through addEnemigo, which gives the enemy a back reference
 * to this manager. In formation mode, update picks members to dive at a shrinking interval, and
 * mueve sways the formation centre that those members read. mueve also advances and prunes
 * members, and colision resolves player-one shots and reports when both the script and the enemies
 * have run out.
 */
package com.dorralor.galazer;

import java.util.Vector;

class enemigos extends manager
{
    /**
     * Expects fase laid out as delay, E_LEVELS index, delay, index, and so on; for example {30, 5,
     * -1} applies E_LEVELS[5] on the 31st update, and the final negative delay stops further
     * steps, since update fires only when the counter equals exactly -1.
     */
    public void Init(int[] fase)
    {
        clear();
        fase_cfg=fase;
        fase_pos=0;
        fase_cont=fase_cfg[fase_pos++];
    }

    /**
     * Each case sets tipo, which selects the per-tick behaviour in update and mueve: 0 for the
     * formation, 1 for the burst and for the single enemy.
     */
    public void Init_cfg(enem_cfg cfg)
    {
        switch(cfg.ID)
        {
            case enem_cfg.RAFAGA:
            {
                tipo=1;
                enemigosA e;
                // Every enemy starts at the same origin on path r[0], and the negative cont
                // staggers them by cfg.t each; with t=10 the third one (i=2) starts at cont -20,
                // and enemigosA.mov does nothing while cont is negative.
                for(int i=0; i<cfg.l.length; i++)
                {
                    e=null;
                    switch(cfg.l[i])
                    {
                    // The final argument 1 makes each enemy a tipo-1 enemigosA, which follows its
                    // path while shooting and is deactivated when the path ends.
                    case ENEM1_ID: e=new enemigo1(cfg.x[0],cfg.y[0],cfg.g[0],cfg.v,0f,0f,1); break;
                    case ENEM2_ID: e=new enemigo2(cfg.x[0],cfg.y[0],cfg.g[0],cfg.v,0f,0f,1); break;
                    case ENEM3_ID: e=new enemigo3(cfg.x[0],cfg.y[0],cfg.g[0],cfg.v,0f,0f,1); break;
                    case ENEM4_ID: e=new enemigo4(cfg.x[0],cfg.y[0],cfg.g[0],cfg.v,0f,0f,1); break;
                    }
                    e.setRecorridoDireccional(cfg.r[0],0);
                    e.cont=-i*cfg.t;
                    addEnemigo(e);
                }
            }
            break;
            
            case enem_cfg.FORMACION:
            {
                tipo=0;
                // cfg.f holds the leader-group count in f[0], then one (id, xf, yf) triple per
                // member, so nef counts the triples; a length of 25 gives 8 members.
                nef=(cfg.f.length-1)/3;
                x=240; y=280;// centro del circulo
                addx=1;// velocidad del circulo
                cont=120;//tiempo de espera tras la creacion antes de iniciar el ataque
                freq=6*10f;// frecuencia de ataque de los elementos del circulo
                // offset decides which half of the formation enters from origin 0 and which from
                // origin 1.
                int offset=myEngine.getRndInt(2);
                int id,tandita;
                enemigo e;
                for(int i=0; i<nef; i++)
                {
                    enemigosA ea=null;
                    id=cfg.f[i*3+1];
                    // Splits members into halves by index: with nef=8, i=0..3 give i/4=0 and
                    // i=4..7 give 1; adding offset and masking with &1 keeps the result at 0 or 1
                    // and swaps the halves when offset is odd.
                    tandita=(i/(nef/2)+offset)&1;
                    switch(id)
                    {
                    // The final argument 0 selects the formation cycle in enemigosA; xf and yf are
                    // the slot offsets from the formation centre.
                    case ENEM1_ID: ea=new enemigo1(cfg.x[tandita],cfg.y[tandita],cfg.g[tandita],cfg.v,cfg.f[i*3+2],cfg.f[i*3+3],0); break;
                    case ENEM2_ID: ea=new enemigo2(cfg.x[tandita],cfg.y[tandita],cfg.g[tandita],cfg.v,cfg.f[i*3+2],cfg.f[i*3+3],0); break;
                    case ENEM3_ID: ea=new enemigo3(cfg.x[tandita],cfg.y[tandita],cfg.g[tandita],cfg.v,cfg.f[i*3+2],cfg.f[i*3+3],0); break;
                    case ENEM4_ID: ea=new enemigo4(cfg.x[tandita],cfg.y[tandita],cfg.g[tandita],cfg.v,cfg.f[i*3+2],cfg.f[i*3+3],0); break;
                    }
                    ea.setRecorridoDireccional(cfg.r[tandita],0);
                    ea.cont=-i*cfg.t;// tiempo de retraso para entrar
                    addEnemigo(ea);
                }
                // enlaza enemigo3 con sus ecuaces
                for(int i=0; i<cfg.f[0]*3;)
                {
                    // Each leader group takes three consecutive members, one enemigo3 followed by
                    // two enemigo2, read by position in miembros, so the first f[0] triples in
                    // cfg.f must come in that order or the casts fail.
                    e=(enemigo)miembros.elementAt(i++);
                    ((enemigo3)e).ecuaz1=(enemigo2)miembros.elementAt(i++);
                    ((enemigo3)e).ecuaz2=(enemigo2)miembros.elementAt(i++);
                    ((enemigo3)e).ecuaz1.jefe=((enemigo3)e);
                    ((enemigo3)e).ecuaz2.jefe=((enemigo3)e);
                }
            }
            break;
            
            case enem_cfg.SUELTO:
            {
            	// With cfg.tipo 2, the enemy appears at x = 48 plus a random fraction of 384
            	// (480*0.8), y = -50 and heading 225; any tipo below 2 takes x[0], y[0] and g[0]
            	// instead.
            	enemigosA e=null;
            	// punto de aparicion aleatorio
            	double ix= 48+myEngine.getRndDouble()*480f*0.8;
            	double iy=-50;
            	double g=225;
            	// si no es random 2 se usan las coord de origen
            	if(cfg.tipo < 2)
            	{
            		ix=cfg.x[0];
            		iy=cfg.y[0];
            		g=cfg.g[0];
            	}
            	switch(cfg.e)
            	{
                // cfg.tipo becomes the enemy's own tipo, so 2 makes it chase the player from
                // construction on, and 1 makes it follow r[0] while shooting.
                case ENEM1_ID: e=new enemigo1(ix,iy,g,cfg.v,0f,0f,cfg.tipo); break;
                case ENEM2_ID: e=new enemigo2(ix,iy,g,cfg.v,0f,0f,cfg.tipo); break;
                case ENEM3_ID: e=new enemigo3(ix,iy,g,cfg.v,0f,0f,cfg.tipo); break;
                case ENEM4_ID: e=new enemigo4(ix,iy,g,cfg.v,0f,0f,cfg.tipo); break;
                }
                // The path is optional, since tipo 2 and tipo 3 movement never reads it.
                if(cfg.r[0]!=null) e.setRecorridoDireccional(cfg.r[0],0);
                e.cont=0;// tiempo de retraso para entrar
                addEnemigo(e);
                tipo=1;
            }
        }
    }

    public void addEnemigo(enemigo e)
    {
        // The back reference lets each enemy read the formation centre x, y and the member count
        // that its fire rate uses.
        e.manager=this;
        add(e);
    }

    public void update()
    {
        // control de las fases
        fase_cont--;
        // True only on the tick the counter reaches -1, so a delay of 0 fires on the very next
        // update.
        if(fase_cont<0 && fase_cont==-1)
        {
            // Reads the E_LEVELS index, then the next delay, advancing fase_pos by two per step.
            Init_cfg(E_LEVELS[fase_cfg[fase_pos++]]);
            fase_cont=fase_cfg[fase_pos++];
        }

        switch(tipo)
        {
        case 0:
        {
            // Only formation mode schedules dives and random extra enemies.
            int nelems=miembros.size();
            if(nelems>0)
            {
                // lanza al ataque a los que quedan en formacion
                if(nelems<=3)
                {
                    // With three or fewer members left, every member still resting in formation
                    // (estado 0) dives at once.
                    enemigo e;
                    for(int i=0; i<nelems; i++)
                    {
                    	e=(enemigo)miembros.elementAt(i);
                    	if(e instanceof enemigosA)
                    	{
                    		enemigosA ea = (enemigosA)e;
	                        if(ea.estado==0)
	                            ea.alapalestra(ea);
                    	}
                    }
                }
                else
                {
                    // Otherwise one dive is launched each time cont runs out, and the wait shrinks
                    // by 7% per dive down to 20 ticks: 60, 55.8, 51.9 and so on, with cont taking
                    // the truncated value.
                    cont--;
                    if(cont<0)
                    {
                        cont=(int)freq;
                        freq=Math.max(freq*0.93,20);
                        enemigo e;
                        do
                        {
                            // Draws again until the chosen member is not null.
                            int i=myEngine.getRndInt(miembros.size());
                            e=(enemigo)miembros.elementAt(i);
                        }while(e==null);
                        // lanza el enemigo
                        if(e instanceof enemigosA)
                        {
                        	enemigosA ea = (enemigosA)e;
	                        // If the drawn member cannot dive now, this dive slot is spent with no
	                        // launch until cont next runs out.
	                        if(ea.ID!=ENEM2_ID && ea.estado==0)
	                        {
	                            ea.alapalestra(ea);
	                        }
	                        else if(ea.ID==ENEM2_ID)
	                        {
		                        // ENEM2_ID is treated as enemigo2. A member that has a boss makes its
		                        // boss dive instead of itself.
		                        enemigo2 ea2=(enemigo2)ea;
		                        if(ea2.jefe==null)
		                        {
		                            if(ea2.estado==0)
		                                ea2.alapalestra(ea2);
		                        }
		                        else
		                        {
		                            enemigo3 ea3=ea2.jefe;
		                            if(ea3.estado==0)
		                                ea3.alapalestra(ea3);
		                        }
	                        }
                        }
                    }
                }

                // lanza enemigos random ajustando la frecuencia respecto a la fase y el nuemro de enemigos
                int rnd=Math.max(Math.max(10000-(gameState.fase*250),100)/Math.max(25-nelems,1),100);
                // The chance of an extra enemigo5 per update: with fase 4 and 10 members,
                // max(9000,100)/15 = 600 by integer division, so one is added when getRndInt(600)
                // returns 0. Fewer members or a later fase make it more likely, but rnd never
                // drops below 100.
                int n=myEngine.getRndInt(rnd);
                if(n==0)
                {
                    addEnemigo(new enemigo5());
                }
            }
        }
        break;
        }
    }

    public void mueve()
    {
        switch(tipo)
        {
        case 0:
        {
            // The centre moves 1 per tick and reverses once it passes 280 or 200, so from 240 it
            // sways between 199 and 281; members in formation follow it through manager.x.
            x+=addx;
            if(x>280 || x<200)
                addx=-addx;
        }
        break;
        }

        // actualiza los enemigos y los borra cuando salen
        for(int i=0; i<miembros.size();)
        {
            // i advances only when nothing is removed, so the element that slides into slot i
            // after remove is not skipped.
            enemigo e=(enemigo)miembros.elementAt(i);
            e.mueve();
            if(!e.activo)
                remove(i);
            else
                i++;
        }
    }

    public boolean colision()
    {
    	// Returns true only when no members remain and the last delay read was negative; a hit
    	// returns false at once, so at most one enemy and one shot are resolved per call.
    	boolean f=false;
    	int nelems=miembros.size();
    	if(nelems>0)
    	{
	    	dRect er;
	    	enemigo e;
	    	player pl=gameState.pl1;
	    	dRect curR=pl.curR;
	    	for(int i=0; i<nelems; i++)
	    	{
	            e=(enemigo)miembros.elementAt(i);
	            // Enemies whose cont is not positive are still waiting to enter and cannot be hit.
	            if(e.cont>0)
	            {
			        er=e.getRect();
			        Vector dis=gameState.disparos.miembros;
			        Object o;
			        disparo d;
			        for(int j=0; j<dis.size(); j++)
			        {
			        	o=dis.elementAt(j);
			            // Only player-one shots are tested against enemies.
			            if(o instanceof disparoPl1)
			            {
			                d=(disparo)o;
			                if(er.colision(d.getRect()))
			                {
			                    e.die();
			                    d.remove();
			                    return false;
			                }
			            }
			        }
		        }
	    	}
    	}
    	else 
    		if(fase_cont<0)
    			f=true;
    	return f;
    }

    double x, y;//ref para el circulo

    /**
     * 0 while running a formation, 1 for bursts and single enemies; only 0 has per-tick logic in
     * update and mueve.
     */
    int tipo;

    /**
     * Per-tick sway of the formation centre, either +1 or -1.
     */
    double addx;
    /**
     * Ticks left before the next formation dive.
     */
    int cont;

    double freq;//frecuencia de ataque cuando estan en formacion

    int nef;//nº de enemigos de la formacion
    
    int fase_pos;// posicion actual del contador de fases
    int fase_cfg[];// configuracion del contador de fases
    /**
     * Counts down each update, and its sign also tells colision whether the script has ended.
     */
    int fase_cont;
}
