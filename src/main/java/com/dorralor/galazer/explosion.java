/*
 * Plays an EXP1_FRAMES explosion animation drawn in Porter-Duff screen blend mode.
 */
package com.dorralor.galazer;

public class explosion extends animacion
{
    public explosion(double x,double y,int anim,int[][] anims)
    {
        super(x,y,anim,anims,EXP1_FRAMES,0,0,1);
        PDMode=GraphicsSupport.PAINT_PORTERDUFF_SCREEN;
    }
}
