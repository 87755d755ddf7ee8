/*
 * Drives GameWindow through Robolectric with native graphics. The tests cover the title screen,
 * the IMEI dialog path, menu choice by touch and by keys, the glove picker, and the end-game,
 * quit, bug-report and log-viewer flows. start() opens a fresh window and readies gameView and the
 * canvas size, and frame() renders one frame so that pixel colours can be read back. GameEngine's
 * state is static, so the tests read it straight from GameEngine.
 */
package com.raltavel.boxing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltavel.RSL.RSLDebug;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameWindowTest {
  ActivityController<GameWindow> controller;
  GameWindow window;
  View gameView;

  @After
  public void tearDown() {
    // userProtected is static, so it is cleared after each test to keep it from carrying over into
    // later tests.
    RSLDebug.userProtected=false;
  }

  void start() {
    // setup runs create, start and resume and makes the window visible. Idling the main looper
    // then lets layout run, which is what calls onSizeChanged.
    controller=Robolectric.buildActivity(GameWindow.class).setup();
    window=controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    // The game view is the only child of the content frame. It is null when onCreate returned
    // before setContentView.
    gameView=((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
  }

  Bitmap frame() {
    Bitmap bmp=Bitmap.createBitmap(GameWindow.canvasWidth,GameWindow.canvasHeight,Bitmap.Config.ARGB_8888);
    // View.draw calls onDraw, so every frame() also runs one GameEngine.update.
    gameView.draw(new Canvas(bmp));
    return(bmp);
  }

  @Test
  public void startsOnTheTitleScreen() {
    start();
    assertEquals(gameView.getWidth(),GameWindow.canvasWidth);
    assertEquals(gameView.getHeight(),GameWindow.canvasHeight);
    assertTrue(GameWindow.canvasWidth>=320);
    Bitmap bmp=frame();
    assertEquals(Color.parseColor("#b71c1c"),bmp.getPixel(GameWindow.canvasWidth/2,10));
  }

  @Test
  public void unlistedDeviceGetsIMEIDialog() {
    RSLDebug.userProtected=true;
    Context app=RuntimeEnvironment.getApplication();
    // The shadow TelephonyManager supplies the device id, and the dialog must then display that
    // id.
    shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("123456789012345");
    start();
    assertNull(gameView);
    Intent intent=shadowOf(window).getNextStartedActivityForResult().intent;
    IMEIDialog dialog=open(IMEIDialog.class,intent);
    assertTrue(((TextView) dialog.findViewById(R.id.imei_textview)).getText().toString().contains("123456789012345"));
    dialog.findViewById(R.id.imei_ok_button).performClick();
    // receiveResult hands the dialog's result code to the window's onActivityResult.
    shadowOf(window).receiveResult(intent,shadowOf(dialog).getResultCode(),null);
    assertTrue(window.isFinishing());
  }

  void touch(int action, Rect rect) {
    // The arguments are down time, event time, action, x, y and meta state, so the event lands at
    // the centre of the rectangle.
    gameView.dispatchTouchEvent(MotionEvent.obtain(0,0,action,rect.centerX(),rect.centerY(),0));
  }

  void key(int keyCode) {
    // Only the key-down event is sent, which is the event onKeyDown acts on.
    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,keyCode));
  }

  <T extends Activity> T open(Class<T> activityClass, Intent intent) {
    // Checks that the intent names the expected activity before building that activity from it, so
    // each test runs the dialog the window actually asked for.
    assertEquals(activityClass.getName(),intent.getComponent().getClassName());
    return(Robolectric.buildActivity(activityClass,intent).setup().get());
  }

  String opponentName(int nameId) {
    return(window.getString(R.string.SCOUTING_REPORT_STRING)+" "+window.getString(nameId));
  }

  @Test
  public void menuByTouch() {
    start();
    frame();
    // A press only moves the selection to PRO; the game starts when the touch is released over the
    // same item.
    touch(MotionEvent.ACTION_DOWN,TitleScreen.menuDestRects[TitleScreen.MENU_ITEM_PRO]);
    assertEquals(TitleScreen.MENU_ITEM_PRO,GameEngine.titleScreen.currentMenuItem);
    assertEquals(GameEngine.RUNNING_STATE_TITLE_SCREEN,GameEngine.runningState);
    touch(MotionEvent.ACTION_UP,TitleScreen.menuDestRects[TitleScreen.MENU_ITEM_PRO]);
    assertEquals(GameEngine.RUNNING_STATE_SCOUTING_REPORT,GameEngine.runningState);
    assertEquals(opponentName(R.string.opponent_pro_name),GameEngine.scoutingReport.headerString);
    assertEquals(Color.parseColor("#c2185b"),frame().getPixel(GameWindow.canvasWidth-20,GameWindow.canvasHeight/2));
  }

  @Test
  public void menuByKeys() {
    start();
    key(KeyEvent.KEYCODE_DPAD_UP);
    // Up from the starting item wraps to PRO, and two downs from PRO pass the first item to reach
    // SEMI_PRO, so the selection wraps both ways.
    assertEquals(TitleScreen.MENU_ITEM_PRO,GameEngine.titleScreen.currentMenuItem);
    key(KeyEvent.KEYCODE_DPAD_DOWN);
    key(KeyEvent.KEYCODE_DPAD_DOWN);
    assertEquals(TitleScreen.MENU_ITEM_SEMI_PRO,GameEngine.titleScreen.currentMenuItem);
    key(KeyEvent.KEYCODE_DPAD_CENTER);
    assertEquals(opponentName(R.string.opponent_semi_pro_name),GameEngine.scoutingReport.headerString);
  }

  @Test
  public void glovesTapChangesColour() {
    start();
    frame();
    int[] colours=new int[4];
    for(int ctr=0;ctr<4;ctr++) {
      colours[ctr]=TitleScreen.gloveIcons[0].getPixel(10,10);
      // Taps alternate between touch areas 0, 1 and 0, and glove icon 0 is sampled before each
      // tap. Three distinct colours followed by the first one again match a cycle of three
      // colours.
      touch(MotionEvent.ACTION_UP,TitleScreen.gloveIconTouchRects[ctr%2]);
    }
    assertNotEquals(colours[0],colours[1]);
    assertNotEquals(colours[1],colours[2]);
    assertNotEquals(colours[0],colours[2]);
    assertEquals(colours[0],colours[3]);
  }

  @Test
  public void endGameNoThenYes() {
    start();
    TitleScreen firstTitleScreen=GameEngine.titleScreen;
    // Centre starts a game, so Back now means end game instead of quit.
    key(KeyEvent.KEYCODE_DPAD_CENTER);
    key(KeyEvent.KEYCODE_BACK);
    assertEquals(GameEngine.GAME_STATE_PAUSED,GameEngine.gameState);
    // The window is paused and later resumed, as happens around a dialog. After No, onResume must
    // set the game running again.
    controller.pause();
    EndGameDialog dialog=open(EndGameDialog.class,shadowOf(window).getNextStartedActivity());
    dialog.findViewById(R.id.end_game_no_button).performClick();
    assertTrue(dialog.isFinishing());
    controller.resume();
    assertEquals(GameEngine.GAME_STATE_RUNNING,GameEngine.gameState);
    assertEquals(GameEngine.RUNNING_STATE_SCOUTING_REPORT,GameEngine.runningState);

    shadowOf(window).clickMenuItem(GameWindow.MENU_END_GAME);
    assertEquals(GameEngine.GAME_STATE_PAUSED,GameEngine.gameState);
    dialog=open(EndGameDialog.class,shadowOf(window).getNextStartedActivity());
    dialog.findViewById(R.id.end_game_yes_button).performClick();
    // Yes leaves the game running on a newly created title screen, which is drawn with the title's
    // red again.
    assertEquals(GameEngine.GAME_STATE_RUNNING,GameEngine.gameState);
    assertEquals(GameEngine.RUNNING_STATE_TITLE_SCREEN,GameEngine.runningState);
    assertNotSame(firstTitleScreen,GameEngine.titleScreen);
    assertEquals(Color.parseColor("#b71c1c"),frame().getPixel(GameWindow.canvasWidth/2,10));
  }

  @Test
  public void quitCancelThenOK() {
    start();
    TitleScreen titleScreen=GameEngine.titleScreen;
    // Both answers are tried in turn on the same window: No must leave it open and Yes must finish
    // it, and neither answer replaces the title screen.
    for(int buttonId:new int[]{R.id.quit_game_no_button,R.id.quit_game_yes_button}) {
      key(KeyEvent.KEYCODE_BACK);
      Intent intent=shadowOf(window).getNextStartedActivityForResult().intent;
      QuitGameDialog dialog=open(QuitGameDialog.class,intent);
      dialog.findViewById(buttonId).performClick();
      shadowOf(window).receiveResult(intent,shadowOf(dialog).getResultCode(),null);
      assertEquals(buttonId==R.id.quit_game_yes_button,window.isFinishing());
      assertSame(titleScreen,GameEngine.titleScreen);
    }
  }

  @Test
  public void reportBugCancelThenOK() {
    start();
    // A known line in the log lets the test find it again in the text that is finally sent.
    RSLDebug.log.append("left hook missed\n");
    for(int buttonId:new int[]{R.id.report_bug_no_button,R.id.report_bug_yes_button}) {
      shadowOf(window).clickMenuItem(GameWindow.MENU_REPORT_BUG);
      Intent intent=shadowOf(window).getNextStartedActivity();
      RSLReportBugActivity dialog=open(RSLReportBugActivity.class,intent);
      dialog.findViewById(buttonId).performClick();
      shadowOf(window).receiveResult(intent,shadowOf(dialog).getResultCode(),shadowOf(dialog).getResultIntent());
    }
    // Only the Yes answer leads to a chooser, which wraps a plain-text send of the log. Nothing is
    // started after it, so the No answer sent nothing.
    Intent chooser=shadowOf(window).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER,chooser.getAction());
    Intent send=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND,send.getAction());
    assertEquals("text/plain",send.getType());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("left hook missed"));
    assertNull(shadowOf(window).getNextStartedActivity());
  }

  @Test
  public void systemLogOpensLogViewer() {
    start();
    shadowOf(window).clickMenuItem(GameWindow.MENU_SYSTEM_LOG);
    LogViewer viewer=open(LogViewer.class,shadowOf(window).getNextStartedActivity());
    // The viewer's heading is expected as the first child of its content frame.
    TextView heading=(TextView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(viewer.getString(R.string.syslog_title),heading.getText().toString());
  }
}
