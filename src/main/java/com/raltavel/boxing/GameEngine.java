package com.raltavel.boxing;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Runs the screen of the current running state: the title screen or the scouting report.
 */
public class GameEngine {
  public static final int GAME_STATE_RUNNING=1;
  public static final int GAME_STATE_PAUSED=2;
  public static final int RUNNING_STATE_TITLE_SCREEN=0;
  public static final int RUNNING_STATE_SCOUTING_REPORT=1;
  public static int gameState=GAME_STATE_RUNNING;
  /**
   * Defaults to 0, the title screen, but titleScreen stays null until setRunningState is called.
   */
  public static int runningState;
  public static Opponent opponent;
  public static TitleScreen titleScreen;
  public static ScoutingReport scoutingReport;

  /**
   * The title screen state starts with a new TitleScreen.
   */
  public static void setRunningState(int state) {
    if(state==RUNNING_STATE_TITLE_SCREEN) titleScreen=new TitleScreen();
    runningState=state;
  }

  /**
   * level is one of TitleScreen's MENU_ITEM_AMATEUR, MENU_ITEM_SEMI_PRO and MENU_ITEM_PRO.
   */
  public static void newGame(int level) {
    opponent=new Opponent(level);
    // Called before the state switch, and from then on update and draw use scoutingReport.
    titleScreen.recycle();
    scoutingReport=new ScoutingReport();
    setRunningState(RUNNING_STATE_SCOUTING_REPORT);
  }

  public static void pause() {
    gameState=GAME_STATE_PAUSED;
  }

  public static void resume() {
    gameState=GAME_STATE_RUNNING;
  }

  public static void update() {
    // Only update stops while paused, so draw and handleTouch still run.
    if(gameState==GAME_STATE_PAUSED) return;
    if(runningState==RUNNING_STATE_TITLE_SCREEN) titleScreen.update();
    else scoutingReport.update();
  }

  public static void draw(Canvas canvas, Paint paint) {
    if(runningState==RUNNING_STATE_TITLE_SCREEN) titleScreen.draw(canvas,paint);
    else scoutingReport.draw(canvas,paint);
  }

  public static void handleTouch(int x, int y, int action) {
    // Touches are ignored outside the title screen.
    if(runningState==RUNNING_STATE_TITLE_SCREEN) titleScreen.handleTouch(x,y,action);
  }
}
