/*
 * Bridges the Android lifecycle to the game engine through three tracked states (app, activity and
 * surface), each with its previous value. Lifecycle callbacks go to setActivityState, which maps
 * them onto setAppState. setAppState does the real work: launching the engine view, resuming or
 * pausing the engine and its main thread, and destroying it. The public surface callbacks run the
 * game's one-time initialization on the first display, start the main thread and kill it when the
 * surface goes. While paused, a dialog appears once the activity is resuming and a surface exists,
 * and its button resumes play.
 */
package com.dorralor.galazer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

public class MyActivity extends Activity implements DialogInterface.OnClickListener {

  // --- Log
  private static final String LOG_TAG = "MyActivity";

  // Estados de la Aplicación
  public static final int APPSTATE_PRE          = 0;
  public static final int APPSTATE_INITIALIZING = 1;
  public static final int APPSTATE_RUNNING      = 2;
  public static final int APPSTATE_PAUSED       = 3;
  public static final int APPSTATE_DESTROYING   = 4;

  // Estados de la Activity
  public static final int ACTIVITY_PRE          = 0;
  public static final int ACTIVITY_CREATING     = 1;
  public static final int ACTIVITY_STARTING     = 2;
  public static final int ACTIVITY_RESUMING     = 3;
  public static final int ACTIVITY_RUNNING      = 4;
  public static final int ACTIVITY_PAUSED       = 5;
  public static final int ACTIVITY_STOPPED      = 6;
  public static final int ACTIVITY_RESTARTING   = 7;
  public static final int ACTIVITY_DESTROYING   = 8;

  // Estados de las Surfaces
  public static final int SURFACE_PRE           = 0;
  public static final int SURFACE_CREATED  = 1;
  public static final int SURFACE_DISPLAYED   = 2;
  public static final int SURFACE_REMOVED   = 3;
  
  // Diálogos
  private static final int DIALOG_PAUSE = 0;

  int appState      = APPSTATE_PRE;
  int activityState = ACTIVITY_PRE;
  int surfaceState  = SURFACE_PRE;

  /**
   * These hold the values before the latest change. onSurfaceChanged checks prevSurfaceState, and
   * setAppState branches on prevAppState.
   */
  int prevAppState      = APPSTATE_PRE;
  int prevActivityState = ACTIVITY_PRE;
  int prevSurfaceState  = SURFACE_PRE;

  private Engine engine;

  private AlertDialog pauseDialog;

  private Locale defaultLocale;
  
  // Indica que el usuario ha pedido salir del juego
  boolean userExit;
  
  /**
   * Set once engine.initGame has run for the current engine. launch clears it, so a newly built
   * engine gets initialized again.
   */
  boolean initialized;

  // Android system events PRE ------------------------------

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Log.d(LOG_TAG, "onCreate(Bundle)");
    STATE_DEBUG();
    super.onCreate(savedInstanceState);
    
    setActivityState(ACTIVITY_CREATING);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Log.d(LOG_TAG, "onConfigurationChanged");
    STATE_DEBUG();
    super.onConfigurationChanged(newConfig);

  }

  @Override
  protected void onRestart() {
    Log.d(LOG_TAG, "onRestart");
    STATE_DEBUG();
    super.onRestart();

    setActivityState(ACTIVITY_RESTARTING);
  }

  @Override
  protected void onStart() {
    Log.d(LOG_TAG, "onStart");
    STATE_DEBUG();
    super.onStart();

    setActivityState(ACTIVITY_STARTING);
  }

  @Override
  protected void onResume() {
    Log.d(LOG_TAG, "onResume");
    STATE_DEBUG();
    super.onResume();

    setActivityState(ACTIVITY_RESUMING);
  }

  @Override
  protected void onPause() {
    Log.d(LOG_TAG, "onPause: isFinishing = " + isFinishing());
    STATE_DEBUG();
    super.onPause();

    setActivityState(ACTIVITY_PAUSED);
  }

  @Override
  protected void onStop() {
    Log.d(LOG_TAG, "onStop: isFinishing = " + isFinishing());
    STATE_DEBUG();
    super.onStop();

    setActivityState(ACTIVITY_STOPPED);
  }

  @Override
  protected void onDestroy() {
    Log.d(LOG_TAG, "onDestroy(): isFinishing = " + isFinishing());
    STATE_DEBUG();
    super.onDestroy();

    setActivityState(ACTIVITY_DESTROYING);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent msg) {
    Log.d(LOG_TAG, "onKeyDown(int, KeyEvent)");
    STATE_DEBUG();
    // La tecla de busqueda se consume sin hacer nada
    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
    	return true;
    }
    return super.onKeyDown(keyCode, msg);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent msg) {
    Log.d(LOG_TAG, "onKeyUp(int, KeyEvent)");
    STATE_DEBUG();
    // Search is swallowed on release as well as on press, so neither half of the key press reaches
    // the framework.
    if (keyCode == KeyEvent.KEYCODE_SEARCH) {
    	return true;
    }
    return super.onKeyUp(keyCode, msg);
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Log.d(LOG_TAG, "onCreateDialog(int)");
    STATE_DEBUG();
    
    AlertDialog alert;
    
    switch(id) {
    case DIALOG_PAUSE:
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage( getResources().getText( R.string.TEXT_PAUSE_MSG2 ) );
      // The dialog cannot be cancelled, so the neutral button, handled by onClick, is the only way
      // out of the pause. pauseDialog is kept so that removePauseMsg knows a dialog exists.
      builder.setCancelable(false);
      builder.setNeutralButton( getResources().getText( R.string.TEXT_PAUSE_CONTINUE ), this );
      pauseDialog = builder.create();
      
      alert = pauseDialog;
      break;
    default:
      alert = null;
    }
    return alert;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    // Closing the dialog moves the app from paused to running, which resumes the engine and
    // restarts its thread.
    removePauseMsg();
    setAppState(APPSTATE_RUNNING);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d(LOG_TAG, "onActivityResult()");
    STATE_DEBUG();
  }
  
  @Override
  public void onBackPressed() {
    Log.d(LOG_TAG, "onBackPressed()");
    STATE_DEBUG();
    
    // super is not called, so back never finishes the activity. The game instead reads the request
    // on its next frame through Game.back.
    if (engine != null && engine.myGame != null) {
      engine.myGame.back();
    }
  }
  
  public void onExitGame() {
    Log.d(LOG_TAG, "onExitGame()");
    STATE_DEBUG();
    // finish() leads to onPause and onStop with isFinishing true, so the app goes straight to
    // destroying. There, userExit makes it kill the process.
    userExit = true;
    Log.d(LOG_TAG, "Activity.finish()");
    finish();
  }
  
  // Android system events POST ------------------------------
  
  private void launch() {
    // Reached from setAppState during onCreate. requestWindowFeature must run before
    // setContentView, so the engine view is set last.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    requestWindowFeature( Window.FEATURE_NO_TITLE );
    getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

    // Flags iniciales
    userExit  = false;
    initialized = false;

    // Kept so restoreLocale can undo locale changes when the app pauses or is destroyed.
    defaultLocale = Locale.getDefault();

    engine = new Engine( this );
    setContentView( engine );
    
  }

  private void restoreLocale() {
    setLocale( defaultLocale );
  }

  public void setLocale(Locale locale) {
    // Builds a fresh Configuration with only the locale set, then applies it using the current
    // display metrics.
    Configuration config = new Configuration();
    config.locale = locale;
    DisplayMetrics dm = getResources().getDisplayMetrics();
    getResources().updateConfiguration(config, dm);
  }
  
  // ---

  public void onSurfaceCreated() {
    prevSurfaceState = surfaceState;
    surfaceState  = SURFACE_CREATED;
    STATE_DEBUG();
    
    engine.setDefaultPixelFormat();
    
    switch (appState) {
      case APPSTATE_RUNNING:
        break;
      case APPSTATE_PAUSED:
        showPauseMsg();
        break;
    }
  }

  public void onSurfaceChanged() {
    prevSurfaceState = surfaceState;
    surfaceState  = SURFACE_DISPLAYED;
    STATE_DEBUG();

    // The game initializes only on the first change that follows a creation, and only once per
    // engine.
    if (prevSurfaceState == SURFACE_CREATED && !initialized) {
      engine.initGame();
      initialized = true;
    }
    
    // On the first display the thread starts and the app becomes running. After a pause, the
    // dialog is offered instead, and the thread waits for its button.
    switch (appState) {
      case APPSTATE_INITIALIZING:
        engine.createMainThread();
        setAppState(APPSTATE_RUNNING);
        break;
      case APPSTATE_PAUSED:
        showPauseMsg();
        break;
    }
  }

  public void onSurfaceDestroyed() {
    prevSurfaceState = surfaceState;
    surfaceState  = SURFACE_REMOVED;
    STATE_DEBUG();

    // engine is null-checked because destroying may already have cleared it. APPSTATE_PRE has no
    // case, so nothing is stopped there.
    switch (appState) {
      case APPSTATE_PAUSED:
        Log.d(LOG_TAG, "pauseDialog = " + pauseDialog);
        removePauseMsg();
        // Sin break: se paran tambien los hilos como en los demas estados
      case APPSTATE_INITIALIZING:
      case APPSTATE_RUNNING:
      case APPSTATE_DESTROYING:
        if (engine != null) {
          engine.killMainThread();
        }
        break;
    }
  }
  
  /**
   * onSurfaceCreated, onSurfaceChanged and onResume all call this. Whichever of them runs last,
   * once all three conditions hold, shows the dialog.
   */
  private void showPauseMsg() {
    // Mostramos el mensaje de pause si ya está todo listo
    if (appState      == APPSTATE_PAUSED &&
        activityState == ACTIVITY_RESUMING &&
        (surfaceState == SURFACE_CREATED || surfaceState == SURFACE_DISPLAYED)) {
      // Pause
      showDialog( DIALOG_PAUSE );
    }
  }
  
  private void removePauseMsg() {
    // Si está el diálogo de PAUSE activo, lo quitamos
    if (pauseDialog != null) {
      removeDialog( DIALOG_PAUSE );
      pauseDialog = null;
    }
  }
  
  private void setActivityState (int newState) {
    prevActivityState = activityState;
    switch (newState) {
      // Only a resume from pause needs extra work. This case returns early because activityState
      // is already set.
      case ACTIVITY_RESUMING:
        switch (appState) {
          case APPSTATE_PAUSED:
            activityState = newState; // Tengo que establecerlo antes del showPauseMsg();
            showPauseMsg();
            break;
        }
        activityState = newState;
        return;
      case ACTIVITY_CREATING:
        if (prevActivityState != ACTIVITY_PRE) {
          Log.d(LOG_TAG, "No se esta iniciando por primera vez.");
          STATE_DEBUG();
        }
        // Viene a indicar que se está inicializando
        setAppState(APPSTATE_INITIALIZING);
        break;
      case ACTIVITY_STARTING:
        // onCreate and onStart both ask for initializing. Only the first, coming from
        // APPSTATE_PRE, launches; the second finds INITIALIZING and does nothing.
        setAppState(APPSTATE_INITIALIZING);
        break;
      case ACTIVITY_DESTROYING:
        setAppState(APPSTATE_DESTROYING);
        break;
      // When the activity is finishing, the pause is skipped so that onStop can move straight to
      // destroying.
      case ACTIVITY_PAUSED:
        // Si no estamos cerrándonos...
        if (!isFinishing()) {
          setAppState(APPSTATE_PAUSED);
        }
        break;
      case ACTIVITY_STOPPED:
        // Si nos estamos cerrando...
        if (isFinishing()) {
          setAppState(APPSTATE_DESTROYING);
        }
        break;
    }
    activityState = newState;
  }
  
  public void setAppState (int newState) {
    prevAppState = appState;
    outer:
    switch (newState) {
      // A restart after a pause (onRestart, then onStart) arrives here with prevAppState PAUSED.
      // It returns before appState is overwritten, so the app stays paused until the dialog button
      // is pressed.
      case APPSTATE_INITIALIZING:
        switch (prevAppState) {
          case APPSTATE_PRE:
          case APPSTATE_DESTROYING:
            launch();
            break;
          case APPSTATE_PAUSED:
            return;
        }
        break;
      case APPSTATE_RUNNING:
        switch (prevAppState) {
          case APPSTATE_PAUSED:
            engine.gameLocale(); // Lo primero que se carga
            engine.resume();
            engine.createMainThread();
            break;
          case APPSTATE_INITIALIZING:
            break;
          // From any other state, RUNNING again for example, only the activity update is skipped;
          // appState is still set below.
          default:
            break outer;
        }
        // La activity pasa a estar en ejecucion
        setActivityState(ACTIVITY_RUNNING);
        break;
      case APPSTATE_PAUSED:
        // Si estaba en "corriendo" lo mandamos a pause
        switch (prevAppState) {
          // Only a running app has a thread to stop. Pausing from INITIALIZING just records the
          // new state.
          case APPSTATE_RUNNING:
            engine.killMainThread();
            engine.pause();
            restoreLocale();
            break;
        }
        break;
      case APPSTATE_DESTROYING:
        // Si no estaba ya cerrandose, lo destruimos
        if (prevAppState != APPSTATE_DESTROYING) {
          // Si hay diálogos de mensajes en pantalla... los quitamos.
          removePauseMsg();
          // Destroy
          if (engine != null) {
            engine.destroy();
            // With engine null, later surface and back callbacks skip the engine.
            engine = null;
          }
          restoreLocale();
          appState = newState;
        }
        // The process is killed only on a user exit through onExitGame. A destroy driven by the
        // system just releases the engine.
        if (userExit) {
          // Kill Android process
          android.os.Process.killProcess( android.os.Process.myPid() );
          userExit = false;
        }
        break;
    }
    // Reached by every case except the early return for INITIALIZING from PAUSED.
    appState = newState;
  }
  
  private void STATE_DEBUG() {
    Log.d(LOG_TAG, "prevAppState = " + prevAppState + ", prevActivityState = " + prevActivityState + ", prevSurfaceState = " + prevSurfaceState);
    Log.d(LOG_TAG, "    appState = " + appState + ",     activityState = " + activityState + ",     surfaceState = " + surfaceState);
  }
  
}
