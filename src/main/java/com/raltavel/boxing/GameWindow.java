/*
 * Entry activity. An unlisted device is sent to IMEIDialog, and the window finishes when that
 * dialog returns. Otherwise the window installs a GameView whose onDraw drives GameEngine every
 * frame. Keys, touches and the options menu all act on GameEngine's static state, and whether the
 * title screen is showing decides what Back and the D-pad do. Dialogs started for a result come
 * back through onActivityResult, matched by the *_REQUEST codes.
 */
package com.raltavel.boxing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.raltavel.RSL.RSLDebug;
import com.raltavel.RSL.RSLMainApp;

/**
 * The launcher. After the licence check it shows the game view, which runs GameEngine every frame.
 */
public class GameWindow extends RSLMainApp {
  /**
   * Static so that Globals and Opponent can reach resources without a Context of their own. Their
   * static fields read it as soon as those classes load, so those classes must not be touched
   * before onCreate sets it.
   */
  public static Context context;
  public static int canvasWidth,canvasHeight;
  public static final int IMEI_REQUEST=1;
  public static final int QUIT_GAME_REQUEST=2;
  public static final int REPORT_BUG_REQUEST=3;
  public static final int MENU_HELP=1;
  public static final int MENU_END_GAME=2;
  public static final int MENU_REPORT_BUG=3;
  public static final int MENU_SYSTEM_LOG=4;

  protected void onCreate(Bundle savedInstanceState) {
    context=this;
    super.onCreate(savedInstanceState);
    if(!RSLDebug.isValidUser()) {
      // The device id travels as an extra for the dialog to show. Returning here leaves the window
      // without a content view, and onActivityResult then finishes it whatever the dialog answers.
      startActivityForResult(new Intent(this,IMEIDialog.class).putExtra("com.raltavel.boxing.IMEIDeviceId",RSLDebug.deviceId),IMEI_REQUEST);
      return;
    }
    GameEngine.setRunningState(GameEngine.RUNNING_STATE_TITLE_SCREEN);
    setContentView(new GameView(this));
  }

  protected void onPause() {
    super.onPause();
    GameEngine.pause();
  }

  protected void onResume() {
    super.onResume();
    GameEngine.resume();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // IMEI_REQUEST finishes the window on any result code, but a quit finishes it only on
    // RESULT_OK. A cancelled quit leaves the title screen untouched.
    if(requestCode==IMEI_REQUEST||(requestCode==QUIT_GAME_REQUEST&&resultCode==RESULT_OK)) finish();
    else if(requestCode==REPORT_BUG_REQUEST&&resultCode==RESULT_OK) {
      // The extras the report activity put in its result are copied onto a plain-text ACTION_SEND,
      // which is offered in a chooser.
      startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtras(data),getString(R.string.menu_report_bug)));
    }
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is handled on every screen: it asks to quit on the title screen and ends the game
    // elsewhere. The D-pad keys act only on the title screen, where centre starts a game at the
    // highlighted level. Every other key goes to the Activity's default handling.
    boolean onTitleScreen=GameEngine.runningState==GameEngine.RUNNING_STATE_TITLE_SCREEN;
    if(keyCode==KeyEvent.KEYCODE_BACK) {
      if(onTitleScreen) startActivityForResult(new Intent(this,QuitGameDialog.class),QUIT_GAME_REQUEST);
      else endGame();
    }
    else if(onTitleScreen&&keyCode==KeyEvent.KEYCODE_DPAD_UP) GameEngine.titleScreen.decMenuSelection();
    else if(onTitleScreen&&keyCode==KeyEvent.KEYCODE_DPAD_DOWN) GameEngine.titleScreen.incMenuSelection();
    else if(onTitleScreen&&keyCode==KeyEvent.KEYCODE_DPAD_CENTER) GameEngine.newGame(GameEngine.titleScreen.currentMenuItem);
    else return(super.onKeyDown(keyCode,event));
    return(true);
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(Menu.NONE,MENU_HELP,Menu.NONE,R.string.menu_help);
    menu.add(Menu.NONE,MENU_END_GAME,Menu.NONE,R.string.menu_end_game);
    menu.add(Menu.NONE,MENU_REPORT_BUG,Menu.NONE,R.string.menu_report_bug);
    menu.add(Menu.NONE,MENU_SYSTEM_LOG,Menu.NONE,R.string.menu_system_log);
    return(true);
  }

  // End game is only offered in a game.
  public boolean onPrepareOptionsMenu(Menu menu) {
    menu.findItem(MENU_END_GAME).setVisible(GameEngine.runningState!=GameEngine.RUNNING_STATE_TITLE_SCREEN);
    return(true);
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    switch(item.getItemId()) {
      case MENU_HELP:
        startActivity(new Intent(this,Help.class));
        return(true);
      case MENU_END_GAME:
        endGame();
        return(true);
      case MENU_REPORT_BUG:
        // The current debug log becomes the text handed to the report activity, whose answer
        // returns as REPORT_BUG_REQUEST.
        startActivityForResult(new Intent(this,RSLReportBugActivity.class).putExtra(Intent.EXTRA_SUBJECT,getString(R.string.report_bug_subject))
            .putExtra(Intent.EXTRA_TEXT,RSLDebug.log.toString()),REPORT_BUG_REQUEST);
        return(true);
      case MENU_SYSTEM_LOG:
        startActivity(new Intent(this,LogViewer.class));
        return(true);
    }
    return(super.onOptionsItemSelected(item));
  }

  /**
   * Pauses the game and asks whether to end it. EndGameDialog resumes it either way.
   */
  public void endGame() {
    GameEngine.pause();
    startActivity(new Intent(this,EndGameDialog.class));
  }

  class GameView extends View {
    private Paint paint=new Paint();

    GameView(Context context) {
      super(context);
      setBackgroundColor(Color.BLACK);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      // Kept in statics so that drawing code outside the view can size itself. Both stay zero
      // until the first layout.
      canvasWidth=w;
      canvasHeight=h;
    }

    // Each frame asks for the next one.
    protected void onDraw(Canvas canvas) {
      // Update runs before draw, so each frame shows the state after this step. While the game is
      // paused, update returns at once but the frame is still drawn.
      GameEngine.update();
      GameEngine.draw(canvas,paint);
      invalidate();
    }

    public boolean onTouchEvent(MotionEvent event) {
      // Coordinates are cut to whole pixels. Returning true claims the gesture, so the later move
      // and up events of the same touch also reach this view.
      GameEngine.handleTouch((int) event.getX(),(int) event.getY(),event.getAction());
      return(true);
    }
  }
}
