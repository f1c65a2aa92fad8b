// Rule tests: what the jobs rest on, driven through the game that Play starts where they need it.
package com.dorralor.galazer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test that calls startGame builds a new activity, and end quits it, so the shared statics in
 * Play start over.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Probe probe;

    @After
    public void end() {
        // The game thread may be parked in Probe.process. Clearing hold and releasing many permits
        // lets it run on, so quit can stop it.
        if (probe != null) {
            probe.hold = false;
            probe.go.release(100);
        }
        Play.quit();
        // controlMode is static and some tests change it, so it is reset for the next test.
        Game.controlMode = 0;
    }

    private static void startGame() throws Exception {
        Play.start();
        // A start counts only once the game reaches soundSettingState within 20 s.
        assertTrue(Play.waitFor(() -> Play.state().equals("soundSettingState")));
    }

    private static recordsState records() {
        // The tests rely on slot 5 of states being the records state.
        return (recordsState) Play.engine.myGame.states[5];
    }

    private static String table(recordsState r) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < recordsState.NR; i++) {
            // One "name level points" per slot. The separator follows only the first five entries,
            // matching the six slots the tests assert.
            s.append(r.record_name[i].getString()).append(' ').append(r.record_level[i]).append(' ').append(r.record_points[i]).append(i < 5 ? ", " : "");
        }
        return s.toString();
    }

    // ---- records

    @Test
    public void updateScoresRanksTiesAndFillsTheLastSlot() throws Exception {
        startGame();
        recordsState r = records();
        r.updateScores(new PEString("DDD"), 100000, 15); // tie, older at a higher level stays ahead
        r.updateScores(new PEString("AAA"), 75000, 12); // tie, older at the same level stays ahead
        r.updateScores(new PEString("EEE"), 75000, 12); // and behind every tied older record
        r.updateScores(new PEString("CCC"), 60000, 4); // last slot
        // The six slots keep only the best six. CCC's 60000 beats TON's 50000, so CCC takes the
        // last slot, and TON, MAM, PAP and JUL fall out.
        assertEquals("RHO 16 100000, DDD 15 100000, MAC 12 75000, AAA 12 75000, EEE 12 75000, CCC 4 60000", table(r));
        r.updateScores(new PEString("BBB"), 75000, 13); // tie, older at a lower level moves down
        // BBB outranks MAC at 75000 because of its higher level. Every 75000 entry moves down one
        // place, and CCC becomes seventh and drops out.
        assertEquals("RHO 16 100000, DDD 15 100000, BBB 13 75000, MAC 12 75000, AAA 12 75000, EEE 12 75000", table(r));
    }

    @Test
    public void recordsAndControlModeAreSavedAndLoadedAtTheNextStart() throws Exception {
        startGame();
        // On a fresh start both openRecord calls are expected to return false, and the built-in
        // defaults below apply.
        assertFalse(GameObject.rs.openRecord(Game.RMS_CONTROL_NAME, 0));
        assertFalse(GameObject.rs.openRecord(Game.RMS_RECORD_NAME, 0));
        assertEquals(0, Game.controlMode);
        assertEquals("RHO 16 100000, MAC 12 75000, TON 9 50000, MAM 7 30000, PAP 5 20000, JUL 3 10000", table(records()));
        Game.controlMode = 1;
        Game.saveRMS_Controls();
        records().updateScores(new PEString("NEW"), 60000, 8);
        String saved = table(records());
        Play.quit();
        // Reset so that the 1 checked after the restart can only come from the saved controls.
        Game.controlMode = 0;
        startGame();
        assertEquals(1, Game.controlMode);
        assertEquals(saved, table(records()));
    }

    // ---- texts

    @Test
    public void getInRowsWrapsAtSeparatorsAndNewlines() {
        Font f = new Font(30, new FontAttribs(Color.WHITE));
        // The row width is that of "aa aa", so two words fit on a row and a third wraps.
        int w = f.getTextWidth(new PEString("aa aa"));
        assertEquals(Arrays.asList("aa aa", "aa"), rows(new PEString("aa aa aa").getInRows(w, f)));
        // While keepWordsIntegrity is true, a word wider than the row gets a row of its own and is
        // not split.
        assertEquals(Arrays.asList("aa", "wwwwwwwwww", "aa"), rows(new PEString("aa wwwwwwwwww aa").getInRows(w, f)));
        // lines are trimmed, a blank line stays a row, a trailing newline adds none
        assertEquals(Arrays.asList("aa", "", "aa aa", "aa"), rows(new PEString("aa\n\n  aa aa aa  \n").getInRows(w, f)));
        // The flag is static; finally restores it so later tests see the default.
        PEString.keepWordsIntegrity = false; // rows break between any two characters
        try {
            // With a width of two characters, "aaaaa" splits 2, 2, 1.
            assertEquals(Arrays.asList("aa", "aa", "a"), rows(new PEString("aaaaa").getInRows(f.getTextWidth(new PEString("aa")), f)));
        } finally {
            PEString.keepWordsIntegrity = true;
        }
    }

    private static List<String> rows(PEString[] rows) {
        List<String> l = new ArrayList<>();
        for (PEString r : rows) {
            l.add(r.getString());
        }
        return l;
    }

    @Test
    public void trimRemovesOnlyOuterSeparators() {
        // Only leading and trailing separators go; inner ones stay, and an all-separator or empty
        // string gives "".
        assertEquals("a-b", new PEString("--a-b--").trim('-').getString());
        assertEquals("", new PEString("---").trim('-').getString());
        assertEquals("", new PEString("").trim('-').getString());
    }

    // ---- menus

    @Test
    public void menuOptionsStepThroughSuboptionsAndTakeConsecutiveIds() throws Exception {
        startGame();
        // With the game thread stopped, menu methods run on this thread without racing a frame.
        Play.controller.pause(); // the game thread stops
        menu m = new menu(0, 240, 100, 700, myState.gameFonts[2], null, 0, null);
        menuOption single = new menuOption(new PEString("OK"), myState.optionImages);
        menuOption cyclic = new menuOption(titles("A", "B", "C"), myState.vOptionImages, true, 0);
        menuOption bounded = new menuOption(titles("1", "2", "3"), myState.vOptionImages, false, 0);
        // Ids follow the order of adding and one per title: single takes 0, cyclic 1 to 3, bounded
        // 4 to 6.
        m.addOption(single);
        m.addOption(cyclic);
        m.addOption(bounded);
        // An option with a single title keeps id 0 after right.
        single.pressedRight();
        assertEquals(0, single.getId());
        assertEquals(1, cyclic.getId());
        // Cyclic wraps both ways: left from the first title goes 1 to 3, and right from the last
        // goes back to 1.
        cyclic.pressedLeft();
        assertEquals(3, cyclic.getId());
        cyclic.pressedRight();
        assertEquals(1, cyclic.getId());
        // Bounded stops at its ends: left from 4 stays 4, and three rights stop at 6.
        bounded.pressedLeft();
        assertEquals(4, bounded.getId());
        for (int i = 0; i < 3; i++) {
            bounded.pressedRight();
        }
        assertEquals(6, bounded.getId());
    }

    @Test
    public void scrollButtonsOfAMenuAddedAfterOtherButtonsScrollIt() throws Exception {
        startProbe();
        List<Integer> firstShown = new ArrayList<>();
        menu m = new menu(0, 240, 100, 300, myState.gameFonts[2], new int[] { 12, 13, 14, 15 }, 0, new menuListener() {
            // Records each id passed to menuOptionChanged, so the assertion sees exactly which
            // changes a touch caused.
            public boolean menuOptionChanged(menu menu, int id) { firstShown.add(id); return false; }
            public boolean menuOptionPressed(menu m, int optionId) { return false; }
            public boolean menuOptionReleased(menu m, int optionId) { return false; }
            public boolean menuScrolled(menu menu) { return false; }
        });
        // split("") gives eight one-letter titles, more than the two that fit.
        for (String t : "ABCDEFGH".split("")) {
            m.addOption(new menuOption(new PEString(t), myState.optionImages));
        }
        Engine e = Play.engine;
        // The buttons are rebuilt while the game thread is parked, so no frame sees a half-built
        // button list.
        between(() -> {
            e.initTouchButtons();
            // One other button is registered before relocate, so the menu's buttons come after it
            // in the list.
            e.addTouchButtons(new int[] { 19 }, new Rectangle[] { new Rectangle(0, 0, 9, 9) });
            m.relocate(0); // two options show, between up (100-140) and down (260-300)
            e.finishTouchButtons();
            probe.menu = m;
            // Per the comment on relocate, the point (240, 290) lies in the down area; the
            // expected result is exactly one change, with id 1.
            Play.touch(MotionEvent.ACTION_DOWN, 240, 290);
        });
        assertEquals(Arrays.asList(1), firstShown);
    }

    private static PEString[] titles(String... s) {
        PEString[] t = new PEString[s.length];
        for (int i = 0; i < s.length; i++) {
            t[i] = new PEString(s[i]);
        }
        return t;
    }

    // ---- pads

    /** Takes the place of the current state: notes the pads on every frame, and can hold the game thread after one. */
    static class Probe extends myState {
        /**
         * Column indices into each recorded frame; the four user columns start at USER, 13 to 16.
         */
        static final int FIRE_EX = 0, FIRE = 1, ACTION = 10, X = 11, Y = 12, USER = 13;
        /**
         * Synchronized because the game thread appends while the test thread reads the size and
         * entries.
         */
        final List<int[]> frames = Collections.synchronizedList(new ArrayList<>());
        /**
         * A handshake: parked is released by the game thread when it stops, and go by the test to
         * let it continue.
         */
        final Semaphore parked = new Semaphore(0), go = new Semaphore(0);
        /**
         * Volatile because it is written on the test thread and read on the game thread.
         */
        volatile boolean hold;
        volatile menu menu;

        @Override
        public void process() {
            // Lets a test have a menu processed on the game thread, once per frame.
            if (menu != null) {
                menu.process();
            }
            Engine e = myEngine;
            // A snapshot of 17 values per frame, with booleans stored as 1 or 0.
            frames.add(new int[] { e.PadFIREex, e.PadFIRE ? 1 : 0, e.PadLEFTex, e.PadLEFT ? 1 : 0, e.PadRIGHTex,
                    e.PadRIGHT ? 1 : 0, e.PadSOFTLEFTex, e.PadNUM0ex, e.PadNUM4 ? 1 : 0, e.PadNUM6 ? 1 : 0,
                    e.touchAction, e.touchX, e.touchY, e.PadUSERex[0], e.PadUSERex[1], e.PadUSERex[2], e.PadUSERex[3] });
            // The hold comes after the frame is recorded, so input given while parked first shows
            // in the next frame. Clearing hold first means each request parks only one frame.
            if (hold) {
                hold = false;
                parked.release();
                // Waits until go has a permit; end's release of 100 means a thread parked at the
                // end of a test is never left stuck.
                go.acquireUninterruptibly();
            }
        }

        int[] at(int i) {
            return frames.get(i);
        }

        /**
         * The other hooks do nothing, so the probe affects the game only through the optional
         * menu.
         */
        public void init() {}
        public void finish() {}
        public void gamePause() {}
        public void gameResume() {}
        public void paint() {}
        public void finishGame() {}
        public void back() {}
    }

    private void startProbe() throws Exception {
        startGame();
        probe = new Probe();
        // The game thread calls the current state's process each frame, so from the next frame on
        // the probe records.
        Play.engine.myGame.currentState = probe;
    }

    /** Holds the game thread between two frames while the input is given; returns the index of the next frame. */
    private int between(Runnable input) throws Exception {
        probe.hold = true;
        // Waits up to 20 s for the game thread to park after a recorded frame.
        assertTrue(probe.parked.tryAcquire(20, TimeUnit.SECONDS));
        input.run();
        // The count of frames so far is the index of the next frame, the first to see the input.
        int next = probe.frames.size();
        probe.go.release();
        // Waits for that frame and the one after it, so tests can compare the two.
        assertTrue(Play.waitFor(() -> probe.frames.size() >= next + 2));
        return next;
    }

    /** Waits for the first frame from index i on that matches; returns its index. */
    private int seen(int i, Predicate<int[]> p) throws Exception {
        // A one-element array lets the lambda hand back the index.
        int[] found = { -1 };
        assertTrue(Play.waitFor(() -> {
            // Rescans from i on every poll, since the list grows between polls.
            for (int j = i; j < probe.frames.size(); j++) {
                if (p.test(probe.at(j))) {
                    found[0] = j;
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    private static void keys(int action, int... codes) {
        for (int c : codes) {
            // All codes get the same action, in the order given, with no idle between them.
            Play.controller.get().dispatchKeyEvent(new KeyEvent(action, c));
        }
    }

    @Test
    public void touchButtonsGivePressAndReleaseOnSeparateFrames() throws Exception {
        startProbe();
        Engine e = Play.engine;
        e.initTouchButtons();
        // The return value is the index of the set's first button: 0 here, and 2 for the next set,
        // after the two already added.
        assertEquals(0, e.addTouchButtons(new int[] { 19, 20 }, new Rectangle[] { new Rectangle(0, 0, 99, 99), new Rectangle(100, 0, 199, 99) }));
        int b = e.addTouchButtons(new int[] { 3, 19, 20 }, new Rectangle[] { new Rectangle(0, 200, 479, 399),
                new Rectangle(0, 400, 239, 599), new Rectangle(240, 400, 479, 599) });
        e.finishTouchButtons();
        assertEquals(2, b);

        Play.touch(MotionEvent.ACTION_DOWN, 240, 300); // fire, held
        int p = seen(0, f -> f[Probe.FIRE_EX] != 0);
        // Frame p shows the press edge with fire held; two frames later the edge is cleared while
        // fire, the action and the point stay.
        assertTrue(Play.waitFor(() -> probe.frames.size() > p + 2));
        assertArrayEquals(new int[] { 1, 1, 2, 240, 300 }, fire(probe.at(p)));
        assertArrayEquals(new int[] { 0, 1, 2, 240, 300 }, fire(probe.at(p + 2)));
        Play.touch(MotionEvent.ACTION_MOVE, 250, 310);
        // The move changes the action and point while fire stays held and no new edge appears.
        int m = seen(p, f -> f[Probe.ACTION] == 3);
        assertArrayEquals(new int[] { 0, 1, 3, 250, 310 }, fire(probe.at(m)));
        Play.touch(MotionEvent.ACTION_UP, 250, 310);
        // The release shows as FIREex 2 with FIRE 0 on one frame, and the next frame is back to 0.
        int r = seen(m, f -> f[Probe.FIRE_EX] != 0);
        assertArrayEquals(new int[] { 2, 0, 1, 250, 310 }, fire(probe.at(r)));
        assertTrue(Play.waitFor(() -> probe.frames.size() > r + 1));
        assertEquals(0, probe.at(r + 1)[Probe.FIRE_EX]);

        // user key 20 of the second set, pressed and released between two frames
        int n = between(() -> {
            Play.touch(MotionEvent.ACTION_DOWN, 300, 500);
            Play.touch(MotionEvent.ACTION_UP, 300, 500);
        });
        // Both touches fall between two frames, yet the press shows on frame n and the release on
        // n + 1, so neither is lost.
        assertArrayEquals(new int[] { 0, 0, 0, 1 }, user(probe.at(n)));
        assertArrayEquals(new int[] { 0, 0, 0, 2 }, user(probe.at(n + 1)));
    }

    private static int[] fire(int[] f) {
        return new int[] { f[Probe.FIRE_EX], f[Probe.FIRE], f[Probe.ACTION], f[Probe.X], f[Probe.Y] };
    }

    private static int[] user(int[] f) {
        return Arrays.copyOfRange(f, Probe.USER, Probe.USER + 4);
    }

    @Test
    public void hardwareKeysFeedThePads() throws Exception {
        startProbe();
        int[] codes = { KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_6 };
        // fire ex, fire, left ex, left, right ex, right, soft-left ex, 0 ex, 4, 6
        int n = between(() -> keys(KeyEvent.ACTION_DOWN, codes));
        // Every column is 1 on the first frame after the presses. On the next, the ex columns are
        // 0 while the held ones stay 1.
        assertArrayEquals(new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, pads(probe.at(n)));
        assertArrayEquals(new int[] { 0, 1, 0, 1, 0, 1, 0, 0, 1, 1 }, pads(probe.at(n + 1)));
        n = between(() -> keys(KeyEvent.ACTION_UP, codes));
        // After the releases, each ex column is 2 and each held one is 0.
        assertArrayEquals(new int[] { 2, 0, 2, 0, 2, 0, 2, 2, 0, 0 }, pads(probe.at(n)));
        n = between(() -> {
            // DPAD_CENTER gives the same fire pads as ENTER; pressed and released between frames
            // it shows 1, 1, then 2, 0.
            keys(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
            keys(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        });
        assertArrayEquals(new int[] { 1, 1 }, Arrays.copyOf(probe.at(n), 2));
        assertArrayEquals(new int[] { 2, 0 }, Arrays.copyOf(probe.at(n + 1), 2));
    }

    private static int[] pads(int[] f) {
        return Arrays.copyOf(f, 10);
    }

    // ---- player

    @Test
    public void rectanglesCollideAndAShotCostsALife() throws Exception {
        dRect a = new dRect(0, 0, 10, 10);
        // Overlap and containment collide, while rectangles that only share an edge do not.
        assertTrue(a.colision(new dRect(5, 5, 15, 15)));
        assertTrue(a.colision(new dRect(2, 2, 4, 4)));
        for (dRect touching : new dRect[] { new dRect(-10, 0, 0, 10), new dRect(10, 0, 20, 10), new dRect(0, -10, 10, 0), new dRect(0, 10, 10, 20) }) {
            assertFalse(a.colision(touching));
        }

        startGame();
        Play.controller.pause(); // the game thread stops
        gameState g = GameObject.gameState;
        // Fresh lists, so only the shots added here can hit.
        g.enemigos = new enemigos();
        g.disparos = new disparos();
        g.animaciones = new animaciones();
        player p = new player();
        disparo miss = shot(240, 560);
        disparo hit = shot(250, 612);
        g.disparos.add(miss);
        g.disparos.add(hit);
        ready(p);
        // While inmune is nonzero, colision returns 0 even though a shot overlaps.
        p.inmune = 1;
        assertEquals(0, p.colision());
        p.inmune = 0;
        // A hit returns 1, takes a life, deactivates only the shot that hit and puts the player
        // back in state 1.
        assertEquals(1, p.colision());
        assertEquals(1, p.vidas);
        assertFalse(hit.activo);
        assertTrue(miss.activo);
        assertEquals(1, p.estado); // back to the entry, immune
        // With no lives left, a hit returns 2 instead of 1.
        p.vidas = 0;
        ready(p);
        g.disparos.clear();
        g.disparos.add(shot(240, 600));
        assertEquals(2, p.colision());
    }

    private static disparo shot(double x, double y) {
        return new disparoStandar(x, y, 0, GameObject.DISPARO2, GameObject.DISPARO2_FRAMES, GameObject.DISPARO2_RECT, 0, 0, 1);
    }

    private static void ready(player p) {
        p.x = 240;
        p.y = 600;
        p.estado = 0;
        p.inmune = 0;
        // curR is recomputed after the position is set, since colision tests against it.
        p.curR = p.getRect();
    }

    @Test
    public void extraLivesComeWhenCrossing20000And60000And150000() throws Exception {
        startGame();
        Play.controller.pause();
        player p = new player();
        // The points add up: 19999 first, then 20000 crosses the first mark (3 lives), 60000 the
        // second (4) and 150000 the third (5); at 250000 no more come.
        int[] add = { 19999, 1, 39999, 1, 89999, 1, 100000 };
        int[] lives = { 2, 3, 3, 4, 4, 5, 5 };
        for (int i = 0; i < add.length; i++) {
            p.addPuntos(add[i]);
            assertEquals("after +" + add[i] + " to " + p.puntos, lives[i], p.vidas);
        }
    }

    // ---- screens

    @Test
    public void graphicsSetAndBordersFollowTheScreenSize() throws Exception {
        // screen, then: set, top border, left border, buffer size, a touch at (130, 127) in buffer pixels, image 6's width
        String[][] cases = {
            { "w480dp-h800dp", "0 0 0 480x800 130,127 320" },
            { "w640dp-h960dp", "1 0 0 640x960 130,127 427" },
            { "w480dp-h640dp", "2 0 0 480x640 130,127 320" },
            { "w480dp-h854dp", "0 27 0 480x800 130,100 320" },
            { "w800dp-h800dp", "2 0 100 600x800 30,127 400" },
        };
        for (String[] c : cases) {
            // Each case replaces the qualifiers, in portrait at mdpi. At 480x854 the 800-high
            // buffer leaves (854 - 800) / 2 = 27 above, so a touch at y 127 maps to 100; at
            // 800x800 the 600-wide buffer leaves 100 at the left, so x 130 maps to 30.
            RuntimeEnvironment.setQualifiers(c[0] + "-port-mdpi");
            startGame();
            GraphicsSupport gs = GameObject.gs;
            assertEquals(c[0], c[1], gs.currentSet + " " + (int) gs.borderUp + " " + (int) gs.borderLeft + " " + gs.screenWidth + "x"
                    + gs.screenHeight + " " + gs.getScreenTouchX(130) + "," + gs.getScreenTouchY(127) + " " + gs.getImageWidth(6));
            // Borders are symmetric top to bottom and left to right.
            assertEquals(c[0], gs.borderUp, gs.borderDown, 0);
            assertEquals(c[0], gs.borderLeft, gs.borderRight, 0);
            Play.quit();
        }
        // a new size on the same screen: the side bars of the square one go
        startGame();
        Play.controller.pause();
        // Starts from the last, square qualifiers, then lays the view out at 480x854 and
        // reinitialises.
        Play.engine.layout(0, 0, 480, 854);
        GameObject.gs.init();
        assertEquals("0 27 0 480x800", GameObject.gs.currentSet + " " + (int) GameObject.gs.borderUp + " " + (int) GameObject.gs.borderLeft
                + " " + GameObject.gs.screenWidth + "x" + GameObject.gs.screenHeight);
    }

    @Test
    public void fillAreaWithShadowShowsItPastTheBottomRightEdges() throws Exception {
        startGame();
        Play.controller.pause();
        GraphicsSupport gs = GameObject.gs;
        gs.setDefaultCanvas();
        gs.setPaintEffect(GraphicsSupport.PAINT_EFFECT_SHADOW);
        gs.setShadowColor(Color.RED);
        // With an offset of 4, the blue area covers 100 to 149 and the red shadow reaches 153 on
        // both axes; (104, 153) lies below the bottom edge.
        gs.setShadowDesp(4);
        gs.setColor(Color.BLUE);
        gs.fillArea(100, 100, 150, 150);
        Bitmap b = Play.screen();
        assertEquals(Color.BLUE, b.getPixel(149, 149));
        assertEquals(Color.RED, b.getPixel(153, 153));
        assertEquals(Color.RED, b.getPixel(104, 153));
    }

    // ---- colours

    @Test
    public void colorFilterIntegerPathAppliesMatrixBrightnessAndContrast() {
        // The default filter leaves the colour as it is.
        assertEquals(0x0A80FA, new colorFilter().getFilteredINT_888Color(10, 128, 250));
        // Values are fixed point with 1024 as 1.0. Brightness +20 gives 30, 148 and 270, clamped
        // to 255.
        colorFilter brighter = new colorFilter(20 << 10, 1 << 10);
        assertEquals(0x1E94FF, brighter.getFilteredINT_888Color(10, 128, 250)); // clamped at 255
        // Brightness -20 gives -10, clamped to 0, then 108 and 230.
        assertEquals(0x006CE6, new colorFilter(-20 << 10, 1 << 10).getFilteredINT_888Color(10, 128, 250)); // clamped at 0
        // contrast pivots on 128 and rounds: (101 - 128) * 1.5 + 128 = 87.5
        assertEquals(0x5880FF, new colorFilter(0, 1536).getFilteredINT_888Color(101, 128, 250));
        // red halved (50.5 rounds up), blue from red, green kept
        colorFilter mix = new colorFilter(512, 0, 0, 0, 1024, 0, 1024, 0, 0);
        assertEquals(0x330765, mix.getFilteredINT_888Color(101, 7, 33));
        int[] argb = { 0x800A80FA };
        // Works in place, and alpha 0x80 is kept while the colour gets the same +20 as before.
        brighter.getFilteredINT_8888Array(argb);
        assertEquals(0x801E94FF, argb[0]);
        byte[] palette = { 10, (byte) 128, (byte) 250 };
        // A palette of RGB bytes is filtered in place; 250 + 20 clamps to 255.
        brighter.getFilteredPalette(palette);
        assertArrayEquals(new byte[] { 30, (byte) 148, (byte) 255 }, palette);
    }
}
