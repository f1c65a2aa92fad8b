/*
 * Spawn settings in one of three shapes, chosen by the constructor and recorded in ID. SUELTO sets
 * v, e and tipo. RAFAGA sets t, v and l. FORMACION sets t, v and f, plus a second position. The x,
 * y, g and r arrays have two slots, but only FORMACION fills index 1; the other shapes leave it at
 * 0 and null.
 */
package com.dorralor.galazer;

class enem_cfg {
	// ID enemigo ¿para que?
	static final int	FORMACION = 0;
	static final int	RAFAGA = 1;
	static final int	SUELTO = 2;
	
	double x[]		= new double[2];
	double y[]		= new double[2];
	double g[]		= new double[2];
	double r[][]	= new double[2][];
	int ID;
	int e;
	double v;
	int tipo;

	int t;
	int l[];

	int f[];

	public enem_cfg(double v, int e, int tipo, double x, double y, double g, double[] r) {
		this.ID = SUELTO;
		this.e = e;
		this.v = v;
		this.tipo = tipo;
		
		this.x[0] = x;
		this.y[0] = y;
		this.g[0] = g;
		this.r[0] = r;
	
	}
	public enem_cfg(int t, double v, int[] l, double x, double y, double g, double[] r) {
		this.ID = RAFAGA;
		this.t = t;
		this.v = v;
		this.l = l;
		
		this.x[0] = x;
		this.y[0] = y;
		this.g[0] = g;
		this.r[0] = r;
	}

	public enem_cfg(int t, double v, int[] f, double x1, double y1, double g1, double[] r1, double x2, double y2, double g2, double[] r2) {
		this.ID = FORMACION;
		this.t = t;
		this.v = v;
		this.f = f;
		
		this.x[0] = x1;
		this.y[0] = y1;
		this.g[0] = g1;
		this.r[0] = r1;
		
		this.x[1] = x2;
		this.y[1] = y2;
		this.g[1] = g2;
		this.r[1] = r2;
	}
}
