/*
 * Holds the game's shared constants and global references as static members of an abstract class,
 * so subclasses read them unqualified and nothing can create an instance directly. Graphic and
 * sound ids are plain integers. Each *_ANIMS row lists positions into its matching *_FRAMES array,
 * and each *_FRAMES entry is a graphic id offset from a GFX_ base. Level data is layered: RECS
 * rows and F_LEVELS/L_LEVELS rows feed the enem_cfg entries of E_LEVELS, whose positions equal the
 * FORMACION_, RAFAGA and SUELTO ids, and LEVELS rows list those ids as literals. Five static
 * engine and support references are shared program-wide, and finalizeStaticObjects clears them
 * together.
 */
package com.dorralor.galazer;

/*
ES ESTE ARCHIVO DONDE INCLUIREMOS LAS PRINCIPALES CONTANTES DEL JUEGO
*/
abstract class GameObject {
	
	/*DEFINIMOS LAS CONSTANTES PARA LOS ID DE LOS RECURSOS*/
	
	public static final int Gfx_logo                  =0;			//guardamos el logo en el primer puesto
	/**
	 * Gfx_logo through Gfx_win form a +1 chain giving ids 0 to 3, so inserting an entry into the
	 * chain shifts every later one.
	 */
	public static final int Gfx_splash                =Gfx_logo                 +1;
	public static final int Gfx_splash_logo           =Gfx_splash               +1;
	public static final int Gfx_win			          =Gfx_splash_logo          +1;
	/**
	 * These button and direction ids are fixed literals from 6 to 18, outside the chain above, so
	 * a chain grown to reach 6 would collide with Gfx_boton.
	 */
	public static final int Gfx_boton                   =6;
	public static final int Gfx_up                   	=12;
	public static final int Gfx_boton_left              =8;
	public static final int Gfx_left              		=16;
	public static final int Gfx_boton_right              =10;
	public static final int Gfx_right              		=18;
	public static final int Gfx_down              		=14;
	
	/**
	 * Sound ids form one +1 chain from 0, ending with Sfx_nearEnem at 15, so there are 16 ids;
	 * adding or removing an entry mid-chain renumbers every sound after it.
	 */
	public static final int Sfx_joyco                 =0;			//guardamos el ID de los efectos de sonido y musicas
	public static final int Sfx_menuMusic             =Sfx_joyco                +1;
	public static final int Sfx_introMusic       	 =Sfx_menuMusic       +1;	
	public static final int Sfx_fase1Music            =Sfx_introMusic            +1;
	public static final int Sfx_fase2Music            =Sfx_fase1Music            +1;
	public static final int Sfx_fase               =Sfx_fase2Music             +1;
	public static final int Sfx_menu              	=Sfx_fase         +1;
	public static final int Sfx_expPl1                =Sfx_menu        +1;
	public static final int Sfx_gameover              =Sfx_expPl1   +1;
	public static final int Sfx_dispPl1               =Sfx_gameover          +1;
	public static final int Sfx_expEnem               =Sfx_dispPl1        +1;
	public static final int Sfx_extra               =Sfx_expEnem        +1;
	public static final int Sfx_laserEnem            =Sfx_extra        +1;
	public static final int Sfx_dispEnem              =Sfx_laserEnem       +1;
	public static final int Sfx_expEnem2               =Sfx_dispEnem        +1;
	public static final int Sfx_nearEnem              =Sfx_expEnem2        +1;
	
/*Definimos las constantes para las imagenes de los objetos*/	
	public static final int  GFX_FONDO1 = 178;
	/**
	 * Repeats the literal ids of GFX_FONDO1 to GFX_FONDO4 (178 to 181), so this array and those
	 * constants must be edited together.
	 */
	public static final int[] GFXS_FONDOS      = {178,179,180,181};
	/**
	 * Parallel to GFXS_FONDOS: index i here is the generated Android R.drawable id for the
	 * background id at index i there, so both arrays need the same length and order.
	 */
	public static final int[] GFXS_FONDOS_RESOURCES = {R.drawable.fondo1,R.drawable.fondo2,R.drawable.fondo3,R.drawable.fondo4};
	/**
	 * 182 sits directly after the last background id, 181.
	 */
	public static final int  Gfxbuf_backgroundImage   = 182;
	public static final int  GFX_CONTROL          = 183;
	public static final int  GFX_CONTROLPL   = 185;
	public static final int  GFX_CONTROLPR = 186;
	/**
	 * GFX_FONDO2 to GFX_FONDO4 restate values also held in GFXS_FONDOS; changing one here without
	 * the array leaves them out of step.
	 */
	public static final int  GFX_FONDO2 = 179;
	public static final int  GFX_FONDO3 = 180;
	public static final int  GFX_FONDO4 = 181;
	/**
	 * Sprite bases are laid out so each frame block ends just before the next base: PL1 uses 20 to
	 * 24, FUEGO 25 to 26, DISPARO 27 to 30, DISPARO2 31 to 40, and ENEM1 starts at 41, so adding a
	 * frame to a block means moving every later base.
	 */
	public static final int  GFX_FUEGO    = 25;
	public static final int  GFX_PL1      = 20;
	public static final int  GFX_DISPARO = 27;
	public static final int  GFX_DISPARO2 = 31;
	/**
	 * The enemy blocks continue the same layout: ENEM1 runs 41 to 75, ENEM2 76 to 110, ENEM3 111
	 * to 142, ENEM4 143 to 144, and ENEM5 145 to 147.
	 */
	public static final int  GFX_ENEM1     = 41;
	public static final int  GFX_ENEM2     = 76;
	public static final int  GFX_ENEM3     = 111;
	public static final int  GFX_ENEM4     = 143;
	public static final int  GFX_ENEM5     = 145;
	/**
	 * EXP1 frames run 162 to 175, which leaves 176 for GFX_VIDA and 177 for GFX_GAMEOVER.
	 */
	public static final int  GFX_EXP1     = 162;
	public static final int  GFX_VIDA           = 176;
	public static final int  GFX_GAMEOVER        = 177;
	/**
	 * SCORE (148) and LEVEL (149) sit between the ENEM5 block and PUNTOS, whose twelve frames run
	 * 150 to 161 and end just before GFX_EXP1.
	 */
	public static final int  GFX_SCORE        = 148;
	public static final int  GFX_PUNTOS  = 150;
	public static final int  GFX_LEVEL   = 149;
	
	/*Definimos las constantes para los FRAMES de buffers y animaciones de los objetos*/
	static final int[][] PL1_ANIMS = //ANIMACION DEL PERSONAJE PRINCIPAL
		{	new int[]{ 0,1,2,3,4 }
		};
		
	/**
	 * Entry i is GFX_PL1+i, so a PL1_ANIMS value of 3 resolves to graphic 23.
	 */
	static final int[] PL1_FRAMES = 
		{GFX_PL1+0,
		 GFX_PL1+1,
		 GFX_PL1+2,
		 GFX_PL1+3,
		 GFX_PL1+4
	};
	
	/**
	 * Only two frames, 25 and 26; no *_ANIMS table in this class indexes them.
	 */
	static final int[] PL1_FUEGO_FRAMES = //FRAMES PARA EL FUEGO
		{GFX_FUEGO+0,
		 GFX_FUEGO+1
		 
	};
	
	/**
	 * Each row is a separate two-step animation: row 0 plays PL1_DISPARO_FRAMES positions 0 and 1
	 * (graphics 27 and 28), and row 1 plays positions 2 and 3 (graphics 29 and 30).
	 */
	static final int[][] PL1_DISPARO = //ANIMACION PARA EL DISPARO DEL PERSONAJE
	{	new int[]{ 0,1 },
		new int[]{ 2,3 }
	};
	
	/**
	 * Four entries, so every value in PL1_DISPARO must stay between 0 and 3.
	 */
	static final int[] PL1_DISPARO_FRAMES = //FRAMES DEL DISPARO DEL PERSONAJE
		{GFX_DISPARO+0,
		 GFX_DISPARO+1,
		 GFX_DISPARO+2,
		 GFX_DISPARO+3
	};
	
	static final dRect PL1_RECT    = new dRect( -12,-9, 12,15 );
	
	static final dRect PL1_DISP_RECT    = new dRect( -7,-15, 7,28 );
	
	/**
	 * A single ten-step row that covers every DISPARO2 frame in order.
	 */
	static final int[][] DISPARO2 =  //ANIMACION DEL DISPARO2
		{	new int[]{0,1,2,3,4,5,6,7,8,9}
			
		};
	

/**
 * Ten frames, graphics 31 to 40, indexed by positions 0 to 9 of DISPARO2.
 */
static final int[] DISPARO2_FRAMES =
		{GFX_DISPARO2+0, //ANIMACION DEL DISPARO 2
		 GFX_DISPARO2+1,
		 GFX_DISPARO2+2,
		 GFX_DISPARO2+3,
		 GFX_DISPARO2+4,
		 GFX_DISPARO2+5,
		 GFX_DISPARO2+6,
		 GFX_DISPARO2+7,
		 GFX_DISPARO2+8,
		 GFX_DISPARO2+9
	};
/**
 * Its values are ±3, the smallest magnitudes of any dRect in this class.
 */
static final dRect DISPARO2_RECT    = new dRect( -3,-3, 3,3 );

/**
 * Row 0 steps through frames 0 to 31, and row 1 loops 32, 33, 34, 33, so frame 33 appears twice
 * per cycle; row 1 needs ENEM1_FRAMES to hold at least 35 entries.
 */
static final int[][] ENEM1_ANIMS = //ANIMACION DEL ENEMIGO 1
	{	new int[]{ 0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31 },
		new int[]{ 32,33,34,33 }
	};
	/**
	 * 35 entries, GFX_ENEM1+0 to +34, which are graphics 41 to 75.
	 */
	static final int[] ENEM1_FRAMES =//ANIMACION DE FRAMES DEL ENEMIGO 1
		{GFX_ENEM1+0,
		 GFX_ENEM1+1,
		 GFX_ENEM1+2,
		 GFX_ENEM1+3,
		 GFX_ENEM1+4,
		 GFX_ENEM1+5,
		 GFX_ENEM1+6,
		 GFX_ENEM1+7,
		 GFX_ENEM1+8,
		 GFX_ENEM1+9,
		 GFX_ENEM1+10,
		 GFX_ENEM1+11,
		 GFX_ENEM1+12,
		 GFX_ENEM1+13,
		 GFX_ENEM1+14,
		 GFX_ENEM1+15,
		 GFX_ENEM1+16,
		 GFX_ENEM1+17,
		 GFX_ENEM1+18,
		 GFX_ENEM1+19,
		 GFX_ENEM1+20,
		 GFX_ENEM1+21,
		 GFX_ENEM1+22,
		 GFX_ENEM1+23,
		 GFX_ENEM1+24,
		 GFX_ENEM1+25,
		 GFX_ENEM1+26,
		 GFX_ENEM1+27,
		 GFX_ENEM1+28,
		 GFX_ENEM1+29,
		 GFX_ENEM1+30,	
		 GFX_ENEM1+31,
		 GFX_ENEM1+32,
		 GFX_ENEM1+33,
		 GFX_ENEM1+34
	};
	
	/**
	 * ENEM1 to ENEM4 use the same four values; only ENEM5_RECT widens the first pair, from -9 and
	 * 9 to -17 and 17.
	 */
	static final dRect ENEM1_RECT = new dRect( -9,-7, 9,7 );
	
	/**
	 * Same two-row layout as ENEM1_ANIMS, so ENEM2_FRAMES also needs at least 35 entries.
	 */
	static final int[][] ENEM2_ANIMS = //ANIMACION DEL ENEMIGO2
	{	new int[]{ 0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31 },
		new int[]{ 32,33,34,33 }
	};
	
	/**
	 * The trailing comma after the last entry is allowed in Java array initialisers and adds no
	 * element, so the length stays 35 (graphics 76 to 110).
	 */
	static final int[] ENEM2_FRAMES =
	{GFX_ENEM2+0,                       //ANIMACION DE FRAMES DEL ENEMIGO 2
		 GFX_ENEM2+1,
		 GFX_ENEM2+2,
		 GFX_ENEM2+3,
		 GFX_ENEM2+4,
		 GFX_ENEM2+5,
		 GFX_ENEM2+6,
		 GFX_ENEM2+7,
		 GFX_ENEM2+8,
		 GFX_ENEM2+9,
		 GFX_ENEM2+10,
		 GFX_ENEM2+11,
		 GFX_ENEM2+12,
		 GFX_ENEM2+13,
		 GFX_ENEM2+14,
		 GFX_ENEM2+15,
		 GFX_ENEM2+16,
		 GFX_ENEM2+17,
		 GFX_ENEM2+18,
		 GFX_ENEM2+19,
		 GFX_ENEM2+20,
		 GFX_ENEM2+21,
		 GFX_ENEM2+22,
		 GFX_ENEM2+23,
		 GFX_ENEM2+24,
		 GFX_ENEM2+25,
		 GFX_ENEM2+26,
		 GFX_ENEM2+27,
		 GFX_ENEM2+28,
		 GFX_ENEM2+29,
		 GFX_ENEM2+30,	
		 GFX_ENEM2+31,
		 GFX_ENEM2+32,
		 GFX_ENEM2+33,
		 GFX_ENEM2+34,
		 
		
	};
	
	static final dRect ENEM2_RECT = new dRect( -9,-7, 9,7 );
	
	
/**
 * Row 1 repeats frame 24, a position already used in row 0, so ENEM3 needs only 32 frames instead
 * of 35.
 */
static final int[][] ENEM3_ANIMS = //ANIMACION DEL ENEMIGO 3
	{	new int[]{ 0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31 },
		new int[]{ 24,24 }
	};
	
	/**
	 * 32 entries, graphics 111 to 142; no ANIMS value above 31 may be added without extending this
	 * array.
	 */
	static final int[] ENEM3_FRAMES =//ANIMCAIÓN FRAMES DEL ENEMIGO 3
	{GFX_ENEM3+0, 
		 GFX_ENEM3+1,
		 GFX_ENEM3+2,
		 GFX_ENEM3+3,
		 GFX_ENEM3+4,
		 GFX_ENEM3+5,
		 GFX_ENEM3+6,
		 GFX_ENEM3+7,
		 GFX_ENEM3+8,
		 GFX_ENEM3+9,
		 GFX_ENEM3+10,
		 GFX_ENEM3+11,
		 GFX_ENEM3+12,
		 GFX_ENEM3+13,
		 GFX_ENEM3+14,
		 GFX_ENEM3+15,
		 GFX_ENEM3+16,
		 GFX_ENEM3+17,
		 GFX_ENEM3+18,
		 GFX_ENEM3+19,
		 GFX_ENEM3+20,
		 GFX_ENEM3+21,
		 GFX_ENEM3+22,
		 GFX_ENEM3+23,
		 GFX_ENEM3+24,
		 GFX_ENEM3+25,
		 GFX_ENEM3+26,
		 GFX_ENEM3+27,
		 GFX_ENEM3+28,
		 GFX_ENEM3+29,
		 GFX_ENEM3+30,	
		 GFX_ENEM3+31,
		 
		
	};
	
	static final dRect ENEM3_RECT = new dRect( -9,-7, 9,7 );
	
/**
 * One two-step row indexing ENEM4_FRAMES positions 0 and 1.
 */
static final int[][] ENEM4_ANIMS = //ANIMACION DEL ENEMIGO 4
	{	new int[]{ 0,1 }};
	
	static final int[] ENEM4_FRAMES =//ANIMCAIÓN FRAMES DEL ENEMIGO 4
	{GFX_ENEM4+0,
		 GFX_ENEM4+1  
		
	};
	
	static final dRect ENEM4_RECT = new dRect( -9,-7, 9,7 );
	
/**
 * One three-step row, matching the three ENEM5 frames, graphics 145 to 147.
 */
static final int[][] ENEM5_ANIMS = //ANIMACION DEL ENEMIGO 5 
	{	new int[]{ 0,1,2 }};
	
	static final int[] ENEM5_FRAMES =//ANIMCAIÓN FRAMES DEL ENEMIGO 5
	{GFX_ENEM5+0,
		 GFX_ENEM5+1,
		 GFX_ENEM5+2  
		
	};
	
	static final dRect ENEM5_RECT = new dRect( -17,-7, 17,7 );
	
	/**
	 * Equals the count of the ENEMn_ID values 0 to 4, so an array sized by N_ENEMIGOS has exactly
	 * one slot per id below.
	 */
	static final int N_ENEMIGOS =5;
	
	static final int ENEM1_ID =0;
	static final int ENEM2_ID =1;
	static final int ENEM3_ID =2;
	static final int ENEM4_ID =3;
	static final int ENEM5_ID =4;
	
	
/**
 * RECS rows come in mirrored pairs (REC1/REC2, REC3/REC4 … REC11/REC12) that differ only by the
 * sign of one value (1 and -1, 2 and -2, 0.6 and -0.6); E_LEVELS gives the first row of a pair to
 * one starting point and the second to its mirrored partner.
 */
static final int REC1 =0;   //Asignamos cada una de las rectas a un ID, que es su posición en RECS
static final int REC2 =1;
static final int REC3 =2;
static final int REC4 =3;
static final int REC5 =4;
static final int REC6 =5;
static final int REC7 =6;
static final int REC8 =7;
static final int REC9 =8;
static final int REC10 =9;
static final int REC11 =10;
static final int REC12 =11;

	/**
	 * Rows do not share one length: REC1, REC2 and REC5 to REC10 hold 7 values, REC3 and REC4 hold
	 * 3, and REC11 and REC12 hold 5, so nothing reading a row can assume a fixed width.
	 */
	static final double RECS[][] =//INFORMACION DE LAS RECTAS
	{{ 200,0,280,1,    20,0,0 },
	 { 200,0,280,-1,    20,0,0 },
	 { 110,2,0 },
     { 110,-2,0 },	
     { 250,0,360,1,   250,0,0 },
     { 250,0,360,-1,   250,0,0 },
     { 280,0,260,1,  400,0,0 },
     { 280,0,260,-1,  400,0,0 },
     { 320,0,225,1,  420,0,0 },
     { 320,0,225,-1,  420,0,0 },
     { 320,0,480,0.6,0 },
     { 320,0,480,-0.6,0 }	
	};
	
	

	/**
	 * These ids, 0 to 18, index the 19 rows of F_LEVELS and also equal the positions in E_LEVELS
	 * of the entries built from those rows. In every F_LEVELS row, the leading value equals the
	 * number of type-2 triples. Each type-2 triple is followed by two type-1 triples whose y value
	 * is 40 larger. Formation 1, for example, is 1, then 2,0,-160 followed by 1,-30,-120 and
	 * 1,30,-120. Types range from 0 to 2.
	 */
	static final int FORMACION_01=0;  //Identificadores de las formaciones, posiciones dentro de F_LEVELS
	static final int FORMACION_02=1;
	static final int FORMACION_03=2;
	static final int FORMACION_04=3;
	static final int FORMACION_05=4;
	static final int FORMACION_06=5;
	static final int FORMACION_07=6;
	static final int FORMACION_08=7;
	static final int FORMACION_09=8;
	static final int FORMACION_10=9;
	static final int FORMACION_11=10;
	static final int FORMACION_12=11;
	static final int FORMACION_13=12;
	static final int FORMACION_14=13;
	static final int FORMACION_15=14;
	static final int FORMACION_16=15;	
	static final int FORMACION_17=16;
	static final int FORMACION_18=17;
	static final int FORMACION_19=18;

	/**
	 * These values, 0 to 2, index L_LEVELS, whose rows hold 3, 5 and 8 values, the number in each
	 * name.
	 */
	static final int RAFAGA_DE_3=0;  //Tipos de ráfaga
	static final int RAFAGA_DE_5=1;
	static final int RAFAGA_DE_8=2;

	/**
	 * These ids continue after FORMACION_19 (18) and equal positions in E_LEVELS: 19 to 36 are the
	 * laser bursts, six per burst size, and 37 to 44 are the eight single-shot entries. LEVELS
	 * rows hold the same numbers as literals, so renumbering these ids or reordering E_LEVELS does
	 * not update LEVELS.
	 */
	static final int RAFAGA3_1_1=19;  //Identificadores de ráfagas y enemigos sueltos
	/**
	 * Within each burst size, the six entries use, in order, RECS rows REC5, REC6, REC7, REC8,
	 * REC9 and REC10, so _1_1/_1_2, _2_1/_2_2 and _3_1/_3_2 are the three mirrored pairs.
	 */
	static final int RAFAGA3_1_2=20;
	static final int RAFAGA3_2_1=21;
	static final int RAFAGA3_2_2=22;
	static final int RAFAGA3_3_1=23;
	static final int RAFAGA3_3_2=24;
	static final int RAFAGA5_1_1=25;
	static final int RAFAGA5_1_2=26;
	static final int RAFAGA5_2_1=27;
	static final int RAFAGA5_2_2=28;
	static final int RAFAGA5_3_1=29;
	static final int RAFAGA5_3_2=30;
	static final int RAFAGA8_1_1=31;
	static final int RAFAGA8_1_2=32;
	static final int RAFAGA8_2_1=33;
	static final int RAFAGA8_2_2=34;
	static final int RAFAGA8_3_1=35;
	static final int RAFAGA8_3_2=36;
	/**
	 * In E_LEVELS, the three PORTI entries pass 0, 1 and 2 as second argument with 2 as third, and
	 * the five RECTO entries pass 3 and 3, with first arguments rising by 1.5 from 6 to 12.
	 */
	static final int SUELTO_PORTI_1=37;
	static final int SUELTO_PORTI_2=38;
	static final int SUELTO_PORTI_3=39;
	static final int SUELTO_RECTO_1=40;
	static final int SUELTO_RECTO_2=41;
	static final int SUELTO_RECTO_3=42;
	static final int SUELTO_RECTO_4=43;
	static final int SUELTO_RECTO_5=44;

	//Cada formación: un primer valor y después ternas de tipo, x, y
	static final int F_LEVELS[][] =
	{
    {//formación 1
        1,
        	2,0,-160,     1,-30,-120,   1,30,-120,
        	0,-150,-80,   0,-75,-80,    0,0,-80,     0,75,-80,    0,150,-80,
        	0,-112,-40,   0,-37,-40,    0,37,-40,    0,112,-40,
    },
	
	{//formación 2
		2,
			2,-112,-160,  1,-150,-120,  1,-75,-120,
			2,112,-160,   1,75,-120,    1,150,-120,
			0,-150,-80,   0,-75,-80,    0,0,-80,     0,75,-80,    0,150,-80,
			0,-75,-40,    0,0,-40,      0,75,-40,
	},
	{//formación 3
		2,
			2,-90,-160,   1,-120,-120,  1,-60,-120,
			2,90,-160,    1,60,-120,    1,120,-120,
			0,-150,-80,   0,-75,-80,    0,0,-80,     0,75,-80,    0,150,-80,
			0,-150,-40,   0,-75,-40,    0,0,-40,     0,75,-40,    0,150,-40,
	},
	{//formación 4
		2,
			2,-112,-160,  1,-150,-120,  1,-75,-120,
			2,112,-160,   1,75,-120,    1,150,-120,
			0,-150,-80,   0,-75,-80,    0,0,-80,     0,75,-80,    0,150,-80,
			0,-150,-40,   0,-75,-40,    0,0,-40,     0,75,-40,    0,150,-40,
	},
	{//formación 5
		2,
			2,-105,-160,  1,-140,-120,  1,-70,-120,
			2,105,-160,   1,70,-120,    1,140,-120,
			0,-175,-80,   1,-105,-80,   0,-35,-80,   0,35,-80,    1,105,-80,   0,175,-80,
			0,-105,-40,   0,-35,-40,    0,35,-40,    0,105,-40,
	},
	{//formación 6
		2,
			2,-90,-160,   1,-120,-120,  1,-60,-120,
			2,90,-160,    1,60,-120,    1,120,-120,
			1,-150,-80,   0,-75,-80,    0,0,-80,     0,75,-80,    1,150,-80,
			0,-150,-40,   0,-75,-40,    0,0,-40,     0,75,-40,    0,150,-40,
	},
	{//formación 7
		2,
			2,-70,-160,   1,-105,-120,  1,-35,-120,
			2,70,-160,    1,35,-120,    1,105,-120,
			0,-175,-80,   1,-105,-80,   1,-35,-80,   1,35,-80,    1,105,-80,   0,175,-80,
			0,-105,-40,   0,-35,-40,    0,35,-40,    0,105,-40,
	},
	{//formación 8
		2,
			2,-150,-160,  1,-180,-120,  1,-120,-120,
			2,150,-160,   1,120,-120,   1,180,-120,
			1,-150,-80,   1,-75,-80,    1,0,-80,     1,75,-80,    1,150,-80,
			0,-150,-40,   0,-75,-40,    0,0,-40,     0,75,-40,    0,150,-40,
	},
	{//formación 9
		3,
			2,-135,-160,  1,-165,-120,  1,-105,-120,
			2,0,-130,     1,-30,-90,    1,30,-90,
			2,135,-160,   1,105,-120,   1,165,-120,
			0,-105,-80,   0,105,-80,
			0,-70,-40,    0,0,-40,      0,70,-40,
	},
	{//formación 10
		3,
			2,-135,-160,  1,-165,-120,  1,-105,-120,
			2,0,-180,     1,-30,-140,   1,30,-140,
			2,135,-160,   1,105,-120,   1,165,-120,
			0,-140,-80,   0,-70,-80,    0,0,-80,     0,70,-80,    0,140,-80,
			0,-35,-40,    0,35,-40,
	},
	
	{//formación 11
		2,
			2,-90,-160,   1,-120,-120,  1,-60,-120,
			2,90,-160,    1,60,-120,    1,120,-120,
			1,-150,-80,   1,-75,-80,    1,0,-80,     1,75,-80,    1,150,-80,
			1,-150,-40,   1,-75,-40,    1,0,-40,     1,75,-40,    1,150,-40,
	},
	
	{//formación 12
		4,
			2,95,-160,    1,65,-120,    1,125,-120,
			2,-95,-160,   1,-125,-120,  1,-65,-120,
			2,65,-80,     1,35,-40,     1,95,-40,
			2,-65,-80,    1,-35,-40,    1,-95,-40,
			0,-35,0,      0,35,0,
	},
	
	{//formación 13
		3,
			2,-135,-160,  1,-165,-120,  1,-105,-120,
			2,0,-160,     1,-30,-120,   1,30,-120,
			2,135,-160,   1,105,-120,   1,165,-120,
			1,-140,-80,   0,-70,-80,    0,0,-80,     0,70,-80,    1,140,-80,
			0,-140,-40,   0,140,-40,
	},
	
	{//formación 14
		3,
			2,-135,-160,  1,-165,-120,  1,-105,-120,
			2,0,-120,     1,-30,-80,    1,30,-80,
			2,135,-160,   1,105,-120,   1,165,-120,
			0,-105,-80,   0,105,-80,
			0,-140,-40,   0,-70,-40,    0,0,-40,     0,70,-40,    0,140,-40,
	},
	
	{//formación 15
		4,
			2,-60,-160,   1,-90,-120,   1,-30,-120,
			2,60,-160,    1,30,-120,    1,90,-120,
			2,-135,-80,   1,-165,-40,   1,-105,-40,
			2,135,-80,    1,105,-40,    1,165,-40,
			0,-30,-80,    0,30,-80,
			0,-30,-40,    0,30,-40,
	},
	
	{//formación 16
		4,
			2,135,-160,   1,105,-120,   1,165,-120,
			2,-135,-160,  1,-165,-120,  1,-105,-120,
			2,135,-80,    1,105,-40,    1,165,-40,
			2,-135,-80,   1,-165,-40,   1,-105,-40,
			0,-165,0,     0,-105,0,     0,165,0,     0,105,0,
	},
	
	{//formación 17
		3,
			2,-135,-160,  1,-165,-120,  1,-105,-120,
			2,0,-160,     1,-30,-120,   1,30,-120,
			2,135,-160,   1,105,-120,   1,165,-120,
			1,-140,-80,   1,-70,-80,    1,0,-80,     1,70,-80,    1,140,-80,
			1,-140,-40,   1,140,-40,
	},
	
	{//formación 18
		5,
			2,-135,-160,  1,-165,-120,  1,-105,-120,
			2,0,-160,     1,-30,-120,   1,30,-120,
			2,135,-160,   1,105,-120,   1,165,-120,
			2,-67,-80,    1,-97,-40,    1,-37,-40,
			2,67,-80,     1,37,-40,     1,97,-40,
			0,0,0,
	},
	
	{//formación 19
		6,
			2,-135,-160,  1,-165,-120,  1,-105,-120,
			2,0,-160,     1,-30,-120,   1,30,-120,
			2,135,-160,   1,105,-120,   1,165,-120,
			2,-135,-80,   1,-165,-40,   1,-105,-40,
			2,0,-80,      1,-30,-40,    1,30,-40,
			2,135,-80,    1,105,-40,    1,165,-40,
	},
	
	
	};
	

/**
 * The rows are selected by the RAFAGA_DE_ ids, with leading values 1, 2 and 2; in E_LEVELS they
 * take the argument slot where formation entries pass an F_LEVELS row.
 */
static final int L_LEVELS[][] =
	{
		{
			1,0,0,
		},
		{
			2,1,0,0,0,
		},
		{
			2,1,1,0,0,0,0,0,
		}
	};
	
	/**
	 * Entries 0 to 18 pair a formation with two starting configurations, each three numbers plus a
	 * RECS row. Entries 19 to 36 use one configuration, and entries 37 to 44 pass null for the
	 * row. In the two-start entries the second start mirrors the first: the x values -30 and 510,
	 * or -50 and 530, sum to 480, and the rows are sign-mirrored pairs. Formations cycle every
	 * four: 1, 5, 9 … start at -50,-50 with REC11; 3, 7, 11 … start at -30,300 with REC11; and the
	 * even formations use REC1.
	 */
	static final enem_cfg E_LEVELS[] =
	{//Basicos
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_01], 
		-50,-50,315,RECS[REC11], 530,-50,225,RECS[REC12] ),
		
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_02], 
		-30,300,45,RECS[REC1], 510,300,135,RECS[REC2] ),
			
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_03], 
		-30,300,45,RECS[REC11], 510,300,135,RECS[REC12] ),
			
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_04], 
		-30,300,45,RECS[REC1],   510,300,135,RECS[REC2] ),
		
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_05], 
		-50,-50,315,RECS[REC11],   530,-50,225,RECS[REC12] ),
		
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_06], 
		-30,300,45,RECS[REC1],    510,300,135,RECS[REC2] ),
			
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_07], 
		-30,300,45,RECS[REC11],510,300,135,RECS[REC12] ),
			
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_08], 
		-30,300,45,RECS[REC1],  510,300,135,RECS[REC2] ),
		
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_09], 
		-50,-50,315,RECS[REC11],530,-50,225,RECS[REC12] ),
		
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_10], 
		-30,300,45,RECS[REC1], 510,300,135,RECS[REC2] ),
			
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_11],
		-30,300,45,RECS[REC11], 510,300,135,RECS[REC12] ),
			
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_12], 
		-30,300,45,RECS[REC1],510,300,135,RECS[REC2] ),
		
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_13], 
		-50,-50,315,RECS[REC11], 530,-50,225,RECS[REC12] ),
		
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_14], 
		-30,300,45,RECS[REC1], 510,300,135,RECS[REC2] ),
			
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_15], 
		-30,300,45,RECS[REC11], 510,300,135,RECS[REC12] ),
			
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_16], 
		-30,300,45,RECS[REC1], 510,300,135,RECS[REC2] ),
		
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_17], 
		-50,-50,315,RECS[REC11], 530,-50,225,RECS[REC12] ),
		
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_18], 
		-30,300,45,RECS[REC1], 510,300,135,RECS[REC2] ),
			
		new enem_cfg( 4, 18, F_LEVELS[FORMACION_19],
		-30,300,45,RECS[REC11], 510,300,135,RECS[REC12] ),
			
		
		//Enems laser
		new enem_cfg( 4, 15, L_LEVELS[RAFAGA_DE_3], 
		-30,350,45,RECS[REC5] ),
		
		new enem_cfg( 4, 15, L_LEVELS[RAFAGA_DE_3], 
		510,350,135,RECS[REC6] ),
		
		new enem_cfg( 4, 15, L_LEVELS[RAFAGA_DE_3], 
		20,-50,315,RECS[REC7] ),
		
		new enem_cfg( 4, 15, L_LEVELS[RAFAGA_DE_3], 
		460,-50,225,RECS[REC8] ),
		
		new enem_cfg( 4, 15, L_LEVELS[RAFAGA_DE_3], 
		80,-50,270,RECS[REC9] ),
		
		new enem_cfg( 4, 15, L_LEVELS[RAFAGA_DE_3], 
		400,-50,270,RECS[REC10] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_5], 
		-30,350,45,RECS[REC5] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_5], 
		510,350,135,RECS[REC6] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_5], 
		20,-50,315,RECS[REC7] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_5], 
		460,-50,225,RECS[REC8] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_5], 
		80,-50,270,RECS[REC9] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_5], 
		400,-50,270,RECS[REC10] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_8], 
		-30,350,45,RECS[REC5] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_8], 
		510,350,135,RECS[REC6] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_8], 
		20,-50,315,RECS[REC7] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_8], 
		460,-50,225,RECS[REC8] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_8], 
		80,-50,270,RECS[REC9] ),
		
		new enem_cfg( 4, 18, L_LEVELS[RAFAGA_DE_8], 
		400,-50,270,RECS[REC10] ),
		
		//Enems Shot					   
		new enem_cfg( 7.5,  0, 2, 0,0,0, null ),  //2
		new enem_cfg( 9,    1, 2, 0,0,0, null ),  //2 
		new enem_cfg( 10.5, 2, 2, 0,0,0, null ),  //2
		
		new enem_cfg( 6,    3, 3, 0,0,0, null ),//3
		new enem_cfg( 7.5,  3, 3, 0,0,0, null ),//3 
		new enem_cfg( 9,    3, 3, 0,0,0, null ),//3
		new enem_cfg( 10.5, 3, 3, 0,0,0, null ), //3
		new enem_cfg( 12,   3, 3, 0,0,0, null ),   //3
		
		
	};
	
	/**
	 * Each row starts with 0 and ends with its own row index followed by -1, and that index also
	 * equals the matching FORMACION id. Between them come pairs whose first member is a RAFAGA or
	 * SUELTO id between 21 and 44. Row 2, for example, reads 0, then the pairs 25,20 and 26,110,
	 * then 2 (FORMACION_03), then -1. Rows 0 and 1 have no pairs.
	 */
	static final int LEVELS[][] = 
	{{ 0, 0, -1 },
	 { 0, 1, -1 },
	 { 0, 25,20, 26,110, 2, -1 },
	 { 0, 37,25, 37,20, 37,15, 37,10, 38,150, 3, -1 },
	 { 0, 27,20, 28,110, 4, -1 },
	 { 0, 40,30, 41,30, 40,25, 41,25, 42,20, 40,20, 42,20, 41,20, 40,150, 5, -1 },
	 { 0, 29,20, 30,60, 25,20, 26,110, 6, -1 },
	 { 0, 33,30, 34,80, 37,5, 37,20, 37,5, 37,10, 38,150, 7, -1 },
	 { 0, 40,25, 41,25, 40,20, 41,20, 42,15, 41,15, 42,15, 41,15, 43,15, 42,15, 43,15, 43,15, 43,150, 8, -1 },
	 { 0, 37,5, 37,5, 38,60, 37,5, 37,5, 38,40, 37,5, 38,5, 39,20, 37,5, 38,5, 39,150, 9, -1 },
	 { 0, 31,30, 32,60, 37,5, 37,20, 37,5, 37,10, 38,50, 35,30, 36,120, 10, -1 },
	 { 0, 28,40, 25,60, 36,40, 33,60, 35,40, 32,120, 11, -1 },
	 { 0, 40,25, 41,25, 42,20, 42,20, 43,15, 42,15, 41,15, 42,15, 44,10, 42,10, 43,10, 44,10, 43,35,
	   21,30, 23,30, 30,30, 25,120, 12, -1 },
	 { 0, 37,5, 37,5, 38,60, 37,5, 37,5, 38,40, 37,5, 38,5, 39,20, 37,5, 38,5, 39,150, 13, -1 },
	 { 0, 37,5, 37,20, 37,5, 37,10, 38,60, 36,40, 31,40, 34,40, 35,120, 14, -1 },
	 { 0, 27,35, 29,35, 30,35, 25,35, 28,35, 26,35, 29,35, 25,120, 15, -1 },
	 { 0, 40,20, 41,20, 42,15, 42,15, 43,15, 42,10, 43,10, 44,10, 42,10, 43,10, 43,10, 42,10,
	   44,10, 43,10, 43,10, 44,10, 44,5, 43,5, 44,5, 44,5, 44,10, 43,15, 42,20, 41,150, 16, -1 },
	 { 0, 37,5, 37,5, 38,60, 37,5, 37,5, 38,50, 37,5, 37,5, 38,40, 37,5, 37,5, 38,30,
	   37,5, 37,5, 38,20, 37,5, 38,5, 39,10, 37,5, 38,5, 39,150, 17, -1 },
	 { 0, 33,40, 35,40, 36,40, 31,40, 34,40, 32,40, 35,40, 31,180, 18, -1 }
	};

//Frames animacion explosión
static final int ANIM1_ANIMS[][] =
	{	new int[]{ 0,1,2,3,4,5,6,7,8,9,10,11,12,13}
	};

/**
 * Both explosion tables, this one and ANIM1_ANIMS above, step through all 14 EXP1_FRAMES
 * positions, 0 to 13, in the same order.
 */
static final int ANIM2_ANIMS[][] =
{	new int[]{ 0,1,2,3,4,5,6,7,8,9,10,11,12,13}
};

/**
 * Graphics 162 to 175; a fifteenth entry would reach 176, the GFX_VIDA id.
 */
static final int[] EXP1_FRAMES =
	{GFX_EXP1+0,
	 GFX_EXP1+1,
	 GFX_EXP1+2,
	 GFX_EXP1+3,
	 GFX_EXP1+4,
	 GFX_EXP1+5,
	 GFX_EXP1+6,
	 GFX_EXP1+7,
	 GFX_EXP1+8,
	 GFX_EXP1+9,
	 GFX_EXP1+10,
	 GFX_EXP1+11,
	 GFX_EXP1+12,
	 GFX_EXP1+13
	 
};

//Frames puntuaciones

static final int[] PUNTOS_FRAMES =
	{GFX_PUNTOS+0,
	 GFX_PUNTOS+1,
	 GFX_PUNTOS+2,
	 GFX_PUNTOS+3,
	 GFX_PUNTOS+4,
	 GFX_PUNTOS+5,
	 GFX_PUNTOS+6,
	 GFX_PUNTOS+7,
	 GFX_PUNTOS+8,
	 GFX_PUNTOS+9,
	 GFX_PUNTOS+10,
	 GFX_PUNTOS+11,
	 
};
/**
 * Row r alternates PUNTOS_FRAMES positions 2r and 2r+1: rows 0 to 3 repeat the pair three times
 * (six steps), and rows 4 and 5 repeat it five times (ten steps).
 */
static final int[][] PUNTOS_ANIMS = //ANIMACION DE LOS PUNTOS
	{	new int[]{0,1,0,1,0,1},
	    new int[]{2,3,2,3,2,3},
	    new int[]{4,5,4,5,4,5},
	    new int[]{6,7,6,7,6,7},
	    new int[]{8,9,8,9,8,9,8,9,8,9},
	    new int[]{10,11,10,11,10,11,10,11,10,11}
	};

    //Referencias globales del juego
	public static GraphicsSupport gs; 
	
	public static SoundSupport ss;
	
	public static RMSSupport rs;
		
	/**
	 * The field has the same name as its type; in Java expressions the simple name gameState
	 * resolves to this field, so static members of the type must be reached through a qualified
	 * name.
	 */
	public static gameState gameState;
	
	/**
	 * Static, like the other references, so the value is shared by every subclass and lasts as
	 * long as the class stays loaded.
	 */
	public static Engine myEngine;
	
	/**
	 * Nulls all five shared references, so the objects they point to can be garbage collected once
	 * nothing else holds them. Any code that reads these fields afterwards gets null until they
	 * are assigned again, so this call belongs after their last use. The five assignments are
	 * independent, so their order does not matter.
	 */
	public static void finalizeStaticObjects()  {
		myEngine = null;
		gs = null;
		rs = null;
		ss = null;
		gameState = null;
	}
}
