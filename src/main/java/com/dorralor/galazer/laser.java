/*
 * A vertical laser shot drawn as a fading trail. y holds one position per color, newest first;
 * each step shifts the positions back one slot and moves y[0] by the speed.
 */
package com.dorralor.galazer;

class laser extends GameObject implements drawable {

	int x,y[];
	boolean activo;
	boolean die;
	static final int lightColor = 0x401ed278;
	static final int[] colors = {0xffffffff, 0xd0b4f0d2, 0x9069e1a5, 0x601ed278};

	double addy;
	int n;

	public laser(int an_x, int an_y, int a_velY) 
	{
		activo = true;
		die=false;
		n=colors.length;
		y = new int[n];
		x=an_x;
		for(int i = 0 ; i <n ; i++)
		{
			y[i]=an_y;
		}
		
		addy=a_velY; 
		if(Game.soundMode == 1)
		ss.playSound(Sfx_laserEnem);
	}
	
	public boolean isActive() {
		return activo;
	}

	public void mueve(){
		for(int i = n-1; i>0;i--)
			y[i]=y[i-1];
		
		if(!die)
		{
			y[0]+=addy;
			// The shot goes inactive once its tail leaves the range 0 to 800.
			if (y[n-1]<0 || y[n-1]>800)
			{
				activo = false;
			}
		}
		else
			if(y[0]==y[1]) //desvanecido
				activo = false;			
	}

	public void remove()
	{
		activo=false;
	}
	
	public void die() {
		die = true;
	}
	public void dibuja() {
		gs.setPaintEffect(GraphicsSupport.PAINT_NORMAL);
		gs.setPaintPD(GraphicsSupport.PAINT_PORTERDUFF_SCREEN);
		gs.fullClip();
		gs.setColor(lightColor);
		// Draws in screen blend mode: a translucent glow over the whole trail, then one band per
		// pair of positions in colors[i].
		gs.fillAreaTr(x-4,y[n-1]-2,x+4,y[0]+4);
		
		for(int i = 0; i< n-1; i++)
		{	
			gs.setColor(colors[i]);
			gs.fillAreaTr(x-2,y[i+1],x+2,y[i]);
		}
		gs.setPaintPD(GraphicsSupport.PAINT_NORMAL);
	}

	public dRect getRect() {
		return new dRect(x-2,y[n-1], x+2, y[0]+2);
	}
}
