// The stand-in for an Android device: Robolectric runs MyActivity, and this host hands its Engine a surface and plays the steps of -Dplay.
package com.dorralor.galazer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class Play {
    static ActivityController<MyActivity> controller;
    static Engine engine;

    @Test
    public void play() throws Exception {
        start();
        System.out.println("start: " + state());
        // The play property is a semicolon-separated script; without it the run only waits 1500
        // ms. Blank entries, such as the one after a trailing semicolon, are skipped. The state is
        // printed after each step, e.g. "wait 500; tap 240 300" runs "wait 500" and then "tap 240
        // 300".
        for (String step : System.getProperty("play", "wait 1500").split(";")) {
            if (!step.isBlank()) {
                step(step.trim());
                System.out.println(step.trim() + ": " + state());
            }
        }
        // This ends the activity even if the script never did; if a "quit" step already ran,
        // controller is null and the call does nothing.
        quit();
    }

    /** Builds MyActivity and gives its Engine a displayed surface, as a device does. */
    static MyActivity start() {
        // The device holds the app's sounds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // -Dlang=CODE is the device's language setting
        String lang = System.getProperty("lang");
        // The leading "+" adds the language to the current qualifiers rather than replacing them,
        // and it must be set before buildActivity so that resources resolve with it.
        if (lang != null) {
            RuntimeEnvironment.setQualifiers("+" + lang);
        }
        // setup drives the activity through create, start, resume and making it visible.
        controller = Robolectric.buildActivity(MyActivity.class).setup();
        // Read only after setup, so it holds the engine that the activity created; quit never
        // clears it.
        engine = GameObject.myEngine;
        // Runs main-looper work posted during setup before the surface is handed over.
        idle();
        // Robolectric makes no real surface, so the callbacks registered on the fake holder are
        // called by hand: surfaceCreated first, then surfaceChanged with the view's current size.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(engine).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, engine.getWidth(), engine.getHeight());
        return controller.get();
    }

    static void step(String step) throws Exception {
        // Splits on runs of whitespace, so w[0] is the verb and the arguments follow. A missing
        // argument throws ArrayIndexOutOfBoundsException, and a bad number throws
        // NumberFormatException.
        String[] w = step.split("\\s+");
        switch (w[0]) {
            case "wait": waitMs(Long.parseLong(w[1])); break;
            // tap sends down and up at one point back to back, with no idle between them.
            case "tap": touch(MotionEvent.ACTION_DOWN, w); touch(MotionEvent.ACTION_UP, w); break;
            case "down": touch(MotionEvent.ACTION_DOWN, w); break;
            case "up": touch(MotionEvent.ACTION_UP, w); break;
            // Names are given without the prefix, so "key DPAD_LEFT" becomes KEYCODE_DPAD_LEFT.
            case "key": key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1])); break;
            case "back": key(KeyEvent.KEYCODE_BACK); break;
            case "pause": controller.pause(); break;
            case "resume": controller.resume(); break;
            case "dialog":
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
                break;
            case "shot": shot(w[1]); break;
            case "quit": quit(); break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
        // Every step, quit included, is followed by running the main looper's pending work.
        idle();
    }

    static void touch(int action, String[] w) {
        touch(action, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
    }

    static void touch(int action, float x, float y) {
        // Down time and event time are both the current uptime, and metaState is 0.
        long t = SystemClock.uptimeMillis();
        // Goes straight to the engine view, not through the activity.
        engine.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void key(int code) {
        MyActivity activity = controller.get();
        // Keys go through the activity's dispatchKeyEvent, down then up, with no idle between
        // them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** The screen as the device shows it: a whole frame, copied between two frames of a running game. */
    static Bitmap screen() {
        Bitmap bitmap = Bitmap.createBitmap(engine.getWidth(), engine.getHeight(), Bitmap.Config.ARGB_8888);
        // The game thread is stopped only while the game runs, so the dump never overlaps a frame
        // being drawn; it is restarted afterwards.
        boolean running = controller != null && controller.get().appState == MyActivity.APPSTATE_RUNNING;
        if (running) {
            engine.killMainThread();
        }
        GameObject.gs.screenDump(new Canvas(bitmap));
        if (running) {
            engine.createMainThread();
        }
        return bitmap;
    }

    static void shot(String name) throws Exception {
        Bitmap bitmap = screen();
        // Relative to the working directory; an existing directory is left as it is.
        new File("target/play").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/play/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Ends the activity as the system does, so that the game thread stops. */
    static void quit() {
        if (controller != null) {
            // Runs the lifecycle in system order. Nulling controller makes a second call a no-op
            // and tells screen that no game is running.
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    static void idle() {
        // Runs every task now queued on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitMs(long ms) throws InterruptedException {
        // A real wall-clock wait that idles the main looper every 10 ms, so posted work proceeds
        // while the game thread runs on its own.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    /** Waits, idling the main looper, until the condition holds or 20 s pass. */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        // The condition is tested before the deadline, so a condition that already holds returns
        // true at once; otherwise it is polled about every 20 ms.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            waitMs(20);
        }
        return true;
    }

    static String state() {
        Engine e = GameObject.myEngine;
        // Gives "none" until an engine with a current state exists.
        return e == null || e.myGame.currentState == null ? "none" : e.myGame.currentState.getClass().getSimpleName();
    }
}
