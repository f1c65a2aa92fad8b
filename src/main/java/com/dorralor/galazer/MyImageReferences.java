/*
 * Holds one static lookup table from each R.drawable id to the R.array id of the same name. The
 * table is filled once, when the class is initialised. Code in the package or in subclasses looks
 * up an image's array id with drawablesInfo.get(drawableId). The class has no other members, and
 * since it is abstract it cannot be instantiated directly.
 */
package com.dorralor.galazer;

import java.util.HashMap;

/* Maps each drawable resource id to the array resource
 * that holds its image information
 */
abstract class MyImageReferences {

    /**
     * The reference is final, but the HashMap itself is not read-only, so any code with access can
     * still put or remove entries at run time. A get on an id with no entry returns null.
     * Assigning that result straight to an int unboxes it and throws NullPointerException, so
     * every drawable that is looked up needs an entry here.
     */
    protected static final HashMap<Integer, Integer> drawablesInfo = new HashMap<>() {
        {
            // The inner braces form an instance initializer of an anonymous HashMap subclass, so
            // these puts run once, when the static field is initialised. Each key and its value
            // share a name, so adding an image takes both constants plus one put line. A key put
            // twice keeps only its later value, with no error.
            put(R.drawable.enem329, R.array.enem329);
            put(R.drawable.enem328, R.array.enem328);
            put(R.drawable.enem327, R.array.enem327);
            put(R.drawable.enem326, R.array.enem326);
            put(R.drawable.enem325, R.array.enem325);
            put(R.drawable.enem324, R.array.enem324);
            put(R.drawable.enem323, R.array.enem323);
            put(R.drawable.enem129, R.array.enem129);
            put(R.drawable.enem322, R.array.enem322);
            put(R.drawable.enem128, R.array.enem128);
            put(R.drawable.enem321, R.array.enem321);
            put(R.drawable.enem127, R.array.enem127);
            put(R.drawable.enem320, R.array.enem320);
            put(R.drawable.enem126, R.array.enem126);
            put(R.drawable.enem125, R.array.enem125);
            // Entries are in no sorted order and different families are interleaved. HashMap
            // lookups ignore insertion order, so this order changes nothing, but check a new entry
            // against the whole list to avoid a silent duplicate key.
            put(R.drawable.enem42, R.array.enem42);
            put(R.drawable.enem124, R.array.enem124);
            put(R.drawable.enem41, R.array.enem41);
            put(R.drawable.enem123, R.array.enem123);
            put(R.drawable.enem122, R.array.enem122);
            put(R.drawable.enem121, R.array.enem121);
            put(R.drawable.enem120, R.array.enem120);
            put(R.drawable.enem319, R.array.enem319);
            put(R.drawable.enem318, R.array.enem318);
            put(R.drawable.enem317, R.array.enem317);
            put(R.drawable.enem316, R.array.enem316);
            put(R.drawable.enem315, R.array.enem315);
            put(R.drawable.puntos12, R.array.puntos12);
            put(R.drawable.enem314, R.array.enem314);
            put(R.drawable.puntos11, R.array.puntos11);
            put(R.drawable.enem313, R.array.enem313);
            // disp210 down to disp201 are spread among the puntos and enem3xx entries that follow,
            // while disp11 to disp14 appear separately near the end.
            put(R.drawable.disp210, R.array.disp210);
            put(R.drawable.puntos10, R.array.puntos10);
            put(R.drawable.enem119, R.array.enem119);
            put(R.drawable.enem312, R.array.enem312);
            put(R.drawable.enem118, R.array.enem118);
            put(R.drawable.enem311, R.array.enem311);
            put(R.drawable.enem117, R.array.enem117);
            put(R.drawable.enem310, R.array.enem310);
            put(R.drawable.enem116, R.array.enem116);
            put(R.drawable.enem115, R.array.enem115);
            put(R.drawable.enem114, R.array.enem114);
            put(R.drawable.enem113, R.array.enem113);
            put(R.drawable.enem112, R.array.enem112);
            put(R.drawable.enem111, R.array.enem111);
            put(R.drawable.enem110, R.array.enem110);
            put(R.drawable.disp209, R.array.disp209);
            put(R.drawable.puntos09, R.array.puntos09);
            put(R.drawable.disp208, R.array.disp208);
            put(R.drawable.puntos08, R.array.puntos08);
            put(R.drawable.disp207, R.array.disp207);
            put(R.drawable.puntos07, R.array.puntos07);
            put(R.drawable.enem309, R.array.enem309);
            put(R.drawable.disp206, R.array.disp206);
            put(R.drawable.puntos06, R.array.puntos06);
            put(R.drawable.enem308, R.array.enem308);
            put(R.drawable.disp205, R.array.disp205);
            put(R.drawable.puntos05, R.array.puntos05);
            put(R.drawable.enem307, R.array.enem307);
            put(R.drawable.disp204, R.array.disp204);
            put(R.drawable.puntos04, R.array.puntos04);
            put(R.drawable.enem306, R.array.enem306);
            put(R.drawable.disp203, R.array.disp203);
            put(R.drawable.puntos03, R.array.puntos03);
            put(R.drawable.enem305, R.array.enem305);
            put(R.drawable.disp202, R.array.disp202);
            put(R.drawable.puntos02, R.array.puntos02);
            put(R.drawable.enem304, R.array.enem304);
            put(R.drawable.disp201, R.array.disp201);
            put(R.drawable.puntos01, R.array.puntos01);
            put(R.drawable.enem303, R.array.enem303);
            put(R.drawable.enem109, R.array.enem109);
            put(R.drawable.enem302, R.array.enem302);
            put(R.drawable.enem108, R.array.enem108);
            put(R.drawable.enem301, R.array.enem301);
            put(R.drawable.enem107, R.array.enem107);
            put(R.drawable.enem106, R.array.enem106);
            put(R.drawable.enem105, R.array.enem105);
            put(R.drawable.glogo, R.array.glogo);
            put(R.drawable.enem104, R.array.enem104);
            put(R.drawable.enem103, R.array.enem103);
            put(R.drawable.enem102, R.array.enem102);
            put(R.drawable.enem101, R.array.enem101);
            put(R.drawable.up2, R.array.up2);
            put(R.drawable.down2, R.array.down2);
            put(R.drawable.up1, R.array.up1);
            put(R.drawable.down1, R.array.down1);
            put(R.drawable.control2, R.array.control2);
            put(R.drawable.control1, R.array.control1);
            put(R.drawable.logo, R.array.logo);
            put(R.drawable.win3, R.array.win3);
            put(R.drawable.win2, R.array.win2);
            put(R.drawable.win1, R.array.win1);
            // exp101 to exp114 are split between this run and a later run that mixes in enem23x
            // entries.
            put(R.drawable.exp114, R.array.exp114);
            put(R.drawable.exp113, R.array.exp113);
            put(R.drawable.player5, R.array.player5);
            put(R.drawable.exp112, R.array.exp112);
            put(R.drawable.player4, R.array.player4);
            put(R.drawable.exp111, R.array.exp111);
            put(R.drawable.player3, R.array.player3);
            put(R.drawable.exp110, R.array.exp110);
            put(R.drawable.player2, R.array.player2);
            put(R.drawable.player1, R.array.player1);
            put(R.drawable.lg_gameover, R.array.lg_gameover);
            put(R.drawable.enem235, R.array.enem235);
            put(R.drawable.enem234, R.array.enem234);
            put(R.drawable.enem233, R.array.enem233);
            put(R.drawable.exp109, R.array.exp109);
            put(R.drawable.enem232, R.array.enem232);
            put(R.drawable.exp108, R.array.exp108);
            put(R.drawable.enem231, R.array.enem231);
            put(R.drawable.exp107, R.array.exp107);
            put(R.drawable.enem230, R.array.enem230);
            put(R.drawable.exp106, R.array.exp106);
            put(R.drawable.exp105, R.array.exp105);
            put(R.drawable.exp104, R.array.exp104);
            put(R.drawable.exp103, R.array.exp103);
            put(R.drawable.exp102, R.array.exp102);
            put(R.drawable.exp101, R.array.exp101);
            put(R.drawable.splash, R.array.splash);
            put(R.drawable.enem229, R.array.enem229);
            put(R.drawable.boton2, R.array.boton2);
            put(R.drawable.enem228, R.array.enem228);
            put(R.drawable.boton1, R.array.boton1);
            put(R.drawable.enem227, R.array.enem227);
            put(R.drawable.enem226, R.array.enem226);
            put(R.drawable.enem225, R.array.enem225);
            put(R.drawable.enem224, R.array.enem224);
            put(R.drawable.enem223, R.array.enem223);
            put(R.drawable.enem222, R.array.enem222);
            put(R.drawable.lg_level, R.array.lg_level);
            put(R.drawable.enem221, R.array.enem221);
            put(R.drawable.enem220, R.array.enem220);
            put(R.drawable.enem219, R.array.enem219);
            put(R.drawable.fuego2, R.array.fuego2);
            put(R.drawable.enem218, R.array.enem218);
            put(R.drawable.fuego1, R.array.fuego1);
            put(R.drawable.enem217, R.array.enem217);
            put(R.drawable.right2, R.array.right2);
            put(R.drawable.enem216, R.array.enem216);
            put(R.drawable.right1, R.array.right1);
            put(R.drawable.enem215, R.array.enem215);
            put(R.drawable.enem214, R.array.enem214);
            put(R.drawable.enem213, R.array.enem213);
            put(R.drawable.enem212, R.array.enem212);
            put(R.drawable.enem211, R.array.enem211);
            put(R.drawable.controlpr, R.array.controlpr);
            put(R.drawable.enem210, R.array.enem210);
            put(R.drawable.controlpl, R.array.controlpl);
            put(R.drawable.lg_score, R.array.lg_score);
            put(R.drawable.boton_right2, R.array.boton_right2);
            put(R.drawable.boton_right1, R.array.boton_right1);
            put(R.drawable.enem209, R.array.enem209);
            put(R.drawable.enem208, R.array.enem208);
            put(R.drawable.enem207, R.array.enem207);
            put(R.drawable.enem206, R.array.enem206);
            put(R.drawable.enem205, R.array.enem205);
            put(R.drawable.enem204, R.array.enem204);
            put(R.drawable.enem203, R.array.enem203);
            put(R.drawable.enem202, R.array.enem202);
            put(R.drawable.enem201, R.array.enem201);
            put(R.drawable.boton_left2, R.array.boton_left2);
            put(R.drawable.boton_left1, R.array.boton_left1);
            put(R.drawable.vida, R.array.vida);
            put(R.drawable.fondo4, R.array.fondo4);
            put(R.drawable.fondo3, R.array.fondo3);
            put(R.drawable.fondo2, R.array.fondo2);
            put(R.drawable.fondo1, R.array.fondo1);
            put(R.drawable.disp14, R.array.disp14);
            put(R.drawable.disp13, R.array.disp13);
            put(R.drawable.disp12, R.array.disp12);
            put(R.drawable.disp11, R.array.disp11);
            // enem330 to enem332 sit here, apart from the other enem3xx entries near the top, so
            // search the whole list when looking for a key.
            put(R.drawable.enem332, R.array.enem332);
            put(R.drawable.enem331, R.array.enem331);
            put(R.drawable.enem330, R.array.enem330);
            put(R.drawable.enem53, R.array.enem53);
            put(R.drawable.enem135, R.array.enem135);
            put(R.drawable.enem52, R.array.enem52);
            put(R.drawable.enem134, R.array.enem134);
            put(R.drawable.enem51, R.array.enem51);
            put(R.drawable.enem133, R.array.enem133);
            put(R.drawable.left2, R.array.left2);
            put(R.drawable.enem132, R.array.enem132);
            put(R.drawable.left1, R.array.left1);
            put(R.drawable.enem131, R.array.enem131);
            put(R.drawable.enem130, R.array.enem130);
        }
    };
}
