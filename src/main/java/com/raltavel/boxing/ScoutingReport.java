/*
 * Draws the pre-fight scouting screen for the current opponent. It shows the opponent's first
 * bitmap on the right, a centred header made from a localised prefix and the opponent name, the
 * opponent's hint lines in yellow at the left, and a "tap to fight" prompt at the bottom. The
 * constructor sets up the paints and measures the layout once, and draw reuses textRect to measure
 * the header and prompt on every frame. The constructor reads GameEngine.opponent and the
 * GameWindow canvas size, so these must be set before construction.
 */
package com.raltavel.boxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

public class ScoutingReport {
  public Rect textRect=new Rect();
  public TextPaint headerTextPaint=new TextPaint();
  public TextPaint descTextPaint=new TextPaint();
  public TextPaint tapToFightPaint=new TextPaint();
  public Bitmap opponentBmp=GameEngine.opponent.bitmapArray[0];
  public int descTextLineHeight,descTextStartPosY;
  public String headerString,tapToFightString;
  public String[] descStrings;

  public ScoutingReport() {
    headerTextPaint.setColor(Color.WHITE);
    headerTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    headerTextPaint.setTextSize(20.0f);
    headerTextPaint.setSubpixelText(true);
    headerTextPaint.setAntiAlias(true);
    descTextPaint.setColor(Color.YELLOW);
    descTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    descTextPaint.setTextSize(18.0f);
    descTextPaint.setSubpixelText(true);
    descTextPaint.setAntiAlias(true);
    tapToFightPaint.setColor(Color.WHITE);
    tapToFightPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    tapToFightPaint.setTextSize(18.0f);
    tapToFightPaint.setSubpixelText(true);
    tapToFightPaint.setAntiAlias(true);
    headerString=GameWindow.context.getString(R.string.SCOUTING_REPORT_STRING)+" "+GameEngine.opponent.opponentType.name;
    descStrings=GameEngine.opponent.opponentType.hint;
    // The line height is taken from the first hint line only, so the hint array must not be empty.
    descTextPaint.getTextBounds(descStrings[0],0,descStrings[0].length(),textRect);
    descTextLineHeight=textRect.height();
    // Centres the block on its unspaced height. For a 480-pixel canvas, a 14-pixel line height and
    // 4 lines, the block starts at 240-28=212.
    descTextStartPosY=GameWindow.canvasHeight/2-descTextLineHeight*descStrings.length/2;
    tapToFightString=GameWindow.context.getString(R.string.TAP_TO_FIGHT_STRING);
  }

  public void update() {

  }

  public void draw(Canvas canvas, Paint paint) {
    // Right-aligned with a margin of one sixth of the bitmap width. For an 800-pixel canvas and a
    // 120-pixel bitmap, x is 800-120-20=660, and the bitmap is centred vertically.
    canvas.drawBitmap(opponentBmp,GameWindow.canvasWidth-opponentBmp.getWidth()-opponentBmp.getWidth()/6,GameWindow.canvasHeight/2-opponentBmp.getHeight()/2,paint);
    headerTextPaint.getTextBounds(headerString,0,headerString.length(),textRect);
    // Uses the measured height plus 3 as the baseline, which keeps the header just inside the top
    // edge.
    canvas.drawText(headerString,GameWindow.canvasWidth/2-textRect.width()/2,textRect.height()+3,headerTextPaint);
    int curDescDrawY=descTextStartPosY;
    for(int ctr=0;ctr<descStrings.length;ctr++) {
      canvas.drawText(descStrings[ctr],10.0f,curDescDrawY,descTextPaint);
      // Lines are spaced 4 pixels further apart than the measured height, so the block extends
      // past the centred estimate.
      curDescDrawY+=descTextLineHeight+4;
    }
    tapToFightPaint.getTextBounds(tapToFightString,0,tapToFightString.length(),textRect);
    // The baseline sits the text height plus 3 pixels above the bottom edge.
    canvas.drawText(tapToFightString,GameWindow.canvasWidth/2-textRect.width()/2,GameWindow.canvasHeight-textRect.height()-3,tapToFightPaint);
  }
}
