// One test per job of the game: each starts MyActivity through Play and drives it as a user does.
package com.dorralor.galazer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Play runs the activity and its game thread on its own, so every check waits with until for a
 * state or a frame count and never sleeps for a fixed time.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /** Every MediaPlayer the game creates, in order: the musics it plays. */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void listenToMusic() {
        // Registered before each test, so every MediaPlayer made during the test is recorded in
        // creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void end() {
        // controlMode and soundMode are statics that outlive a test, so they go back to 0 and 1.
        Play.quit();
        Game.controlMode = 0;
        Game.soundMode = 1;
    }

    @Test
    public void startShowsTheSoundMenu() throws Exception {
        MyActivity activity = Play.start();
        shows("soundSettingState");
        assertEquals(MyActivity.SURFACE_DISPLAYED, activity.surfaceState);
        assertEquals(MyActivity.APPSTATE_RUNNING, activity.appState);
        int f = Play.engine.frame;
        // Shows that the thread keeps running frames and did not stop after the first.
        until("game frames", () -> Play.engine.frame > f + 5);
        assertEquals(0, Play.engine.myGame.currentStateId);
        assertEquals("Sound on", text(R.string.TEXT_SOUND_ON));
        // The sound menu's buttons are painted over the window
        int[] screen = screen();
        // Pixels are read as y * 480 + x, so these are (100, 400) and (100, 472); they differ only
        // once something is painted over the window at one of them.
        assertNotEquals(screen[400 * 480 + 100], screen[472 * 480 + 100]);
    }

    @Test
    @Config(qualifiers = "+fr")
    public void otherDeviceLanguageAsksForOne() throws Exception {
        Play.start();
        assertEquals("fr", Play.engine.getUserLanguage().getString());
        shows("soundSettingState");
        soundSettingState menu = (soundSettingState) Play.engine.myGame.currentState;
        assertEquals(0, menu.state);
        assertEquals("Español", text(R.string.TEXT_SPANISH));
        // Spanish is chosen here, as the Spanish texts after it show.
        tap(240, 400);
        until("the sound menu", () -> menu.state == 1);
        assertEquals("Con sonido", text(R.string.TEXT_SOUND_ON));
        // 472 is the sound-on choice here, as in toMainMenu.
        tap(240, 472);
        shows("logoState");
        assertEquals("Un jugador", text(R.string.TEXT_ONE_PLAYER));
    }

    @Test
    public void soundOffPlaysNothing() throws Exception {
        toMainMenu(false);
        assertFalse(GameObject.ss.soundActive);
        // Empty means that no MediaPlayer was ever created, not only that nothing could be heard.
        assertTrue(players.isEmpty());
    }

    @Test
    public void logoAndSplashTimeOutToTheMenuWithMusic() throws Exception {
        Play.start();
        shows("soundSettingState");
        tap(240, 472);
        until("the logo", () -> Play.state().equals("logoState"));
        // myState.frame is read when each state is seen; since until polls, the measured spans can
        // only run long, which suits these lower bounds.
        int logo = myState.frame;
        assertTrue(GameObject.ss.soundActive);
        assertEquals(R.raw.joyco, shadowOf(music()).getSourceResId());
        until("the splash", () -> Play.state().equals("splashState"));
        int splash = myState.frame;
        assertTrue("logo frames " + (splash - logo), splash - logo >= 100);
        until("the main menu", () -> Play.state().equals("mainMenuState"));
        assertTrue("splash frames " + (myState.frame - splash), myState.frame - splash >= 200);
        assertEquals(R.raw.menu, shadowOf(music()).getSourceResId());
        assertTrue(looping(music()));
    }

    @Test
    public void idleMainMenuLoopsThroughTheAttractScreens() throws Exception {
        // Left idle, the main menu moves through records, enemy info and splash, then comes back.
        toMainMenu(true);
        shows("recordsState");
        shows("enemInfoState");
        shows("splashState");
        shows("mainMenuState");
    }

    @Test
    public void hallOfFameShowsTheDefaultRecords() throws Exception {
        toMainMenu(true);
        tap(240, 256);
        shows("recordsState");
        recordsState records = (recordsState) Play.engine.myGame.currentState;
        assertEquals("RHO", records.record_name[0].getString());
        assertEquals(100000, records.record_points[0]);
        assertEquals("JUL", records.record_name[5].getString());
        assertEquals(3, records.record_level[5]);
        // Six rows of name, level and points on the screen
        int[] screen = screen();
        assertEquals(6, rows(screen, 95, 185, 320, 600));
        assertEquals(6, rows(screen, 190, 245, 320, 600));
        assertEquals(6, rows(screen, 260, 390, 320, 600));
        tap(240, 400);
        shows("mainMenuState");
    }

    @Test
    public void optionsChangeSoundVolumeAndSaveTheControls() throws Exception {
        toMainMenu(true);
        // In the options, 470 sets controls to mode 1, 329 lowers the volume from 70 to 60, and
        // 188 turns sound off, which also stops the music.
        tap(240, 398);
        shows("optionsMenuState");
        tap(320, 470);
        assertEquals(1, Game.controlMode);
        tap(160, 329);
        assertEquals(60, GameObject.ss.getVolume());
        assertTrue(playing(music()));
        tap(320, 188);
        assertFalse(GameObject.ss.soundActive);
        assertFalse(playing(music()));
        tap(240, 611);
        shows("mainMenuState");
        Play.quit();
        // Cleared before the restart, so the 1 read back can come only from the saved settings.
        Game.controlMode = 0;
        Play.start();
        shows("soundSettingState");
        assertEquals(1, Game.controlMode);
    }

    @Test
    public void helpTurnsPagesAndGoesBack() throws Exception {
        toMainMenu(true);
        tap(240, 540);
        until("the help", () -> guiObject(text.class) != null);
        text help = guiObject(text.class);
        // field reads the private ints by reflection.
        assertEquals(2, field(help, "nPages"));
        // 601 is the row of the page buttons, right for next and left for back; 674 leaves the
        // help.
        tap(371, 601);
        until("page 2", () -> field(help, "currentPage") == 1);
        tap(109, 601);
        until("page 1", () -> field(help, "currentPage") == 0);
        tap(240, 674);
        until("the menu", () -> myState.inMainMenu && !myState.fx.activo);
        assertNull(guiObject(text.class));
    }

    @Test
    public void playMovesFiresScoresAndClearsALevel() throws Exception {
        toGame();
        gameState game = GameObject.gameState;
        player ship = game.pl1;
        assertEquals(R.raw.fase1, shadowOf(music()).getSourceResId());
        until("the ship ready", () -> ship.estado == 0);
        double x = ship.x;
        // Holding the lower right of the screen moves the ship right by more than 40 px.
        Play.step("down 420 760");
        until("the ship moving right", () -> ship.x > x + 40);
        Play.step("up 420 760");
        until("its shots", () -> has(game.disparos, disparoPl1.class));
        until("points", () -> ship.puntos > 0);
        until("enemy shots", () -> has(game.disparos, disparoStandar.class));
        // Shortcut through the game's objects, while its thread is stopped: the formation is gone
        Play.step("pause");
        game.enemigos.clear();
        Play.step("resume");
        Play.step("dialog");
        // fase counts from 0, so 1 is the second level.
        until("level 2", () -> game.fase == 1 && game.substate == 1 && game.enemigos.miembros.size() > 0);
        assertEquals(R.raw.fase2, shadowOf(music()).getSourceResId());
    }

    @Test
    public void inGameMenuChangesSettingsContinuesAndQuits() throws Exception {
        toGame();
        gameState game = GameObject.gameState;
        tap(240, 300);
        until("the menu", () -> myState.inGameMenu);
        // Opening the menu stops the music and plays the menuop effect from the pool.
        assertFalse(playing(music()));
        assertTrue(shadowOf(pool()).wasResourcePlayed(R.raw.menuop));
        int cont = game.pl1.cont;
        int f = Play.engine.frame;
        until("frames", () -> Play.engine.frame > f + 10);
        // An unchanged cont over ten frames shows that the game stands still behind the menu.
        assertEquals(cont, game.pl1.cont);
        tap(320, 400);
        // The volume goes up by 10, from 70 to 80.
        assertEquals(80, GameObject.ss.getVolume());
        tap(320, 546);
        assertEquals(1, Game.controlMode);
        tap(320, 254);
        assertFalse(GameObject.ss.soundActive);
        tap(240, 108);
        until("the game", () -> !myState.inGameMenu && game.pl1.cont > cont + 5);
        Play.step("back");
        until("the menu again", () -> myState.inGameMenu);
        tap(240, 692);
        shows("splashState");
    }

    @Test
    public void gameOverWithARecordEntersANameIntoTheHallOfFame() throws Exception {
        toGame();
        // Points of 0 make no record, so the game goes to the splash; 50000 enters the table and
        // asks for a name.
        loseLastLife(0);
        shows("splashState");
        tap(240, 400);
        shows("mainMenuState");
        play();
        loseLastLife(50000);
        shows("yournameState");
        // UP to DEL and Z; Z, Z; DOWN to DEL deletes one; DOWN to A, B: ZAB
        int[] ys = { 432, 432, 500, 500, 568, 500, 568, 500, 568, 500 };
        for (int y : ys) {
            tap(240, y);
        }
        shows("recordsState");
        checkRecord((recordsState) Play.engine.myGame.currentState);
        // After a restart, the saved table is read straight from the Game's states without moving
        // to it, to check that it was loaded from storage.
        Play.quit();
        Play.start();
        shows("soundSettingState");
        checkRecord((recordsState) Play.engine.myGame.states[5]);
    }

    /** With these points, an enemy shot takes the ship's last life. */
    private static void loseLastLife(int points) throws Exception {
        player ship = GameObject.gameState.pl1;
        // The game thread is stopped while the ship's fields are changed.
        Play.step("pause");
        ship.vidas = 0;
        ship.puntos = points;
        ship.estado = 0;
        ship.inmune = 0;
        // The enemy shot is placed at the ship's own x and y; vidas 0 makes the hit final.
        GameObject.gameState.disparos.add(new disparoStandar(ship.x, ship.y, 0, GameObject.DISPARO2,
                GameObject.DISPARO2_FRAMES, GameObject.DISPARO2_RECT, 0, 0, 1));
        Play.step("resume");
        Play.step("dialog");
        // substate 3 is the game over, as the label says.
        until("game over", () -> GameObject.gameState.substate == 3);
    }

    /** 50000 at level 1 goes below MAC's 75000 and TON's equal 50000 at a higher level. */
    private static void checkRecord(recordsState records) {
        assertEquals("ZAB", records.record_name[3].getString());
        assertEquals(1, records.record_level[3]);
        assertEquals(50000, records.record_points[3]);
        // JUL, the default last row, is gone from index 5, so the new row pushed the rows below it
        // down one.
        assertEquals("PAP", records.record_name[5].getString());
    }

    @Test
    public void pauseStopsTheGameAndTheDialogResumesIt() throws Exception {
        toGame();
        gameState game = GameObject.gameState;
        player ship = game.pl1;
        MediaPlayer level = music();
        assertTrue(playing(level));
        Play.step("pause");
        // false means that no live thread named "galazer", the name Engine gives its game thread,
        // exists.
        assertFalse(gameThread());
        assertFalse(playing(level));
        int f = Play.engine.frame;
        Play.step("resume");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().onBackPressed(); // only the dialog's button takes it away
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No frame runs during these 300 ms, so the game waits for the dialog's button.
        Play.waitMs(300);
        assertEquals(f, Play.engine.frame);
        Play.step("dialog");
        until("the game", () -> Play.engine.frame > f + 5);
        assertTrue(gameThread());
        assertSame(ship, game.pl1);
        assertEquals(1, game.substate);
        // A new player object: Engine.resume plays the level music again from its start instead of
        // continuing the old player.
        assertNotSame(level, music());
        assertEquals(R.raw.fase1, shadowOf(music()).getSourceResId());
        assertTrue(playing(music()));
    }

    @Test
    public void backReturnsToTheMenuAndExitFinishes() throws Exception {
        // Back leaves the records, the help and the options for the main menu without finishing
        // the activity; only the exit button at 684 does that.
        MyActivity activity = toMainMenu(true);
        tap(240, 256);
        shows("recordsState");
        Play.step("back");
        shows("mainMenuState");
        tap(240, 540);
        until("the help", () -> guiObject(text.class) != null);
        Play.step("back");
        until("the menu", () -> myState.inMainMenu && !myState.fx.activo);
        tap(240, 398);
        shows("optionsMenuState");
        Play.step("back");
        shows("mainMenuState");
        assertFalse(activity.isFinishing());
        tap(240, 684);
        until("finishing", activity::isFinishing);
    }

    // --- the user's ways through the game

    private static MyActivity toMainMenu(boolean sound) throws Exception {
        MyActivity activity = Play.start();
        shows("soundSettingState");
        tap(240, sound ? 472 : 328);
        shows("logoState");
        // Taps at 400 skip the logo and the splash without waiting for their timeouts.
        tap(240, 400);
        shows("splashState");
        tap(240, 400);
        shows("mainMenuState");
        return activity;
    }

    /** From the main menu's One player past the intro, to the first level in play. */
    private static void toGame() throws Exception {
        toMainMenu(true);
        play();
    }

    private static void play() throws Exception {
        // 112 is One player; the tap at 400 skips the intro, and play waits until the level runs
        // with no transition.
        tap(240, 112);
        shows("gameState");
        tap(240, 400);
        until("play", () -> GameObject.gameState.substate == 1 && !myState.fx.activo);
    }

    /** Taps, then waits a few frames for the game to take it. */
    private static void tap(int x, int y) throws Exception {
        int f = Play.engine.frame;
        Play.step("tap " + x + " " + y);
        // Engine applies a press and a release on the same button in two frames, so more than four
        // frames leave room for the game to act on both.
        until("frames after a tap", () -> Play.engine.frame > f + 4);
    }

    /** Waits until the state shows and its screen transition has ended. */
    private static void shows(String state) throws Exception {
        // fx.activo is true during a screen transition, so the state counts as shown only after it
        // ends.
        until(state, () -> Play.state().equals(state) && !myState.fx.activo);
    }

    /** Play.waitFor gives 20 s; a screen of 200 frames takes 7 s at 30 frames/s, so a slow machine gets twice that. */
    private static void until(String what, BooleanSupplier condition) throws Exception {
        assertTrue("waiting for " + what + " in " + Play.state(), Play.waitFor(condition) || Play.waitFor(condition));
    }

    // --- what the user sees and hears

    private static String text(int id) {
        return Play.engine.getText(id).getString();
    }

    private static int[] screen() {
        Bitmap b = Play.screen();
        // The buffer is 480 by 800, copied with a stride of 480 per row.
        int[] pixels = new int[480 * 800];
        b.getPixels(pixels, 0, 480, 0, 0, 480, 800);
        return pixels;
    }

    /** Counts the bands of lines, between y1 and y2, that have something other than the colour at (x1, y1). */
    private static int rows(int[] screen, int x1, int x2, int y1, int y2) {
        int bands = 0;
        boolean inked = false;
        for (int y = y1; y < y2; y++) {
            boolean line = false;
            for (int x = x1; x < x2; x++) {
                line |= screen[y * 480 + x] != screen[y1 * 480 + x1];
            }
            bands += line && !inked ? 1 : 0;
            inked = line;
        }
        return bands;
    }

    /** The last music player created. */
    private MediaPlayer music() {
        assertFalse("no music", players.isEmpty());
        return players.get(players.size() - 1);
    }

    private static boolean playing(MediaPlayer player) {
        // Only STARTED counts, so a paused or stopped player is not playing.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    private static boolean looping(MediaPlayer player) {
        return playing(player) && player.isLooping();
    }

    private static SoundPool pool() throws Exception {
        // pool is private in SoundSupport, so it is read by reflection.
        Field f = SoundSupport.class.getDeclaredField("pool");
        f.setAccessible(true);
        return (SoundPool) f.get(GameObject.ss);
    }

    private static boolean gameThread() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("galazer") && t.isAlive());
    }

    private static boolean has(manager m, Class<?> type) {
        // miembros is locked while it is streamed, because the game thread adds to the list during
        // the test.
        synchronized (m.miembros) {
            return m.miembros.stream().anyMatch(type::isInstance);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T guiObject(Class<T> type) {
        // toArray copies the live list, so the loop does not iterate it while the game changes it.
        for (Object o : Play.engine.myGame.currentState.currentGUIObjects.toArray()) {
            if (type.isInstance(o) && ((guiObject) o).active) {
                return (T) o;
            }
        }
        return null;
    }

    private static int field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(o);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion, not as an error.
            throw new AssertionError(e);
        }
    }
}
