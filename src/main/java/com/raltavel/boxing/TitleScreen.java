/*
 * Draws and drives the boxing game's title menu: a centered title bitmap, three stacked difficulty
 * items, a pair of mirrored glove icons beside the selected item, and a hint line near the bottom.
 * update() is called each frame. On its first call after the canvas is larger than 1x1 it lays out
 * the touch rectangles; after that it pulses scaleAmount, which draw() uses to enlarge the
 * selected item. handleTouch() changes the selection, starts a game, or cycles the glove color.
 * The bitmaps, rects and paint are static, so every instance shares them, and each constructor
 * call replaces the glove icons.
 */
package com.raltavel.boxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.raltavel.RSL.RSLDebug;

public class TitleScreen {
	public static Bitmap liteBmp;
	public static Rect srcRect = new Rect();
	public static Rect destRect = new Rect();
	public static Rect[] menuDestRects = new Rect[3];
	public static TextPaint textPaint = new TextPaint();
	public static Rect textRect = new Rect();
	/**
	 * Index 0 is a 55x44 crop taken at x=572 of the current glove sheet and is drawn on the left;
	 * index 1 is its horizontal mirror and is drawn on the right.
	 */
	public static Bitmap[] gloveIcons = new Bitmap[2];
	public static Rect gloveIconTouchRects[] = new Rect[2];
	/**
	 * Resolved when the class loads through GameWindow.context, so that context must be set before
	 * TitleScreen is first referenced.
	 */
	public static final String TAP_GLOVES_STRING = GameWindow.context.getString(R.string.title_screen_tap_gloves);
	public int currentMenuItem = 0;
	/**
	 * Fraction of the bitmap's width and height added to each side of the selected item. It climbs
	 * in 0.008 steps and is checked after each add, so it peaks near 0.056 after seven frames.
	 */
	public float scaleAmount = 0;
	public boolean menuItemExpanding = true;

	public static final int MENU_ITEM_AMATEUR = 0;
	public static final int MENU_ITEM_SEMI_PRO = 1;
	public static final int MENU_ITEM_PRO = 2;
	
	public static final float MAX_SCALE_AMOUNT = 0.05f;
	public static final float SCALE_INCREMENT = 0.008f;
	
	/**
	 * Shifts all three menu rows 40 px below the rows at the canvas center.
	 */
	public static final int MENU_CENTER_OFFSET_Y = 40;
	
	public int maxGloveIconIdx = Globals.GLOVE_BMP_IDS.length - 1;
	public int curGloveIconIdx = 0;
	
	/**
	 * Set once the menu and glove touch rects have been laid out, which waits for a real canvas
	 * size.
	 */
	public boolean touchRectInitDone = false;
	
	public TitleScreen() {
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textPaint.setTextSize(18);
		textPaint.setSubpixelText(true);
		textPaint.setAntiAlias(true);

		for(int i = 0; i < menuDestRects.length; i++) {
			menuDestRects[i] = new Rect();
		}
		
		Matrix flipMatrix = new Matrix();
		// A negative x scale mirrors the bitmap horizontally when passed to createBitmap below.
		flipMatrix.preScale(-1, 1);
		
		gloveIcons[0] = Bitmap.createBitmap(BitmapFactory.decodeResource(GameWindow.context.getResources(), Globals.GLOVE_BMP_IDS[curGloveIconIdx]), 572, 0, 55, 44);
		gloveIcons[1] = Bitmap.createBitmap(gloveIcons[0], 0, 0, gloveIcons[0].getWidth(), gloveIcons[0].getHeight(), flipMatrix, false);
		
		gloveIconTouchRects[0] = new Rect();
		gloveIconTouchRects[1] = new Rect();
	}

	public void update() {
		// While the canvas is still 1x1 or smaller, this frame builds no rects and does not
		// advance the pulse.
		if(touchRectInitDone == false && GameWindow.canvasWidth > 1 && GameWindow.canvasHeight > 1) {
			// Each row's hit area spans horizontally from the right edge of the left glove to the
			// left edge of the right glove, not the bitmap's own width. Rows sit at center-84,
			// center-42 and center, plus the 40 px offset; with a height of 480 the amateur row's
			// top is 196.
			menuDestRects[MENU_ITEM_AMATEUR].set(getGloveIconDrawPosX(true) + gloveIcons[0].getWidth(), (GameWindow.canvasHeight/2) - 84 + MENU_CENTER_OFFSET_Y,
								 				 getGloveIconDrawPosX(false), (GameWindow.canvasHeight/2) - 84 + Globals.MENU_AMATEUR_BMP.getHeight() + MENU_CENTER_OFFSET_Y);
			
			menuDestRects[MENU_ITEM_SEMI_PRO].set(getGloveIconDrawPosX(true) + gloveIcons[0].getWidth(), (GameWindow.canvasHeight/2) - 42 + MENU_CENTER_OFFSET_Y, 
												  getGloveIconDrawPosX(false), (GameWindow.canvasHeight/2) - 42 + Globals.MENU_SEMI_PRO_BMP.getHeight() + MENU_CENTER_OFFSET_Y);
			
			menuDestRects[MENU_ITEM_PRO].set(getGloveIconDrawPosX(true) + gloveIcons[0].getWidth(), (GameWindow.canvasHeight/2) + MENU_CENTER_OFFSET_Y, 
											 getGloveIconDrawPosX(false), (GameWindow.canvasHeight/2) + Globals.MENU_PRO_BMP.getHeight() + MENU_CENTER_OFFSET_Y);
			
			// These use the glove Y for the current selection. draw() recomputes them every frame,
			// so they follow later selection changes.
			gloveIconTouchRects[0].set(getGloveIconDrawPosX(true), getGloveIconDrawPosY(), getGloveIconDrawPosX(true) + gloveIcons[0].getWidth(),
									   getGloveIconDrawPosY() + gloveIcons[0].getHeight());
			
			gloveIconTouchRects[1].set(getGloveIconDrawPosX(false), getGloveIconDrawPosY(), getGloveIconDrawPosX(false) + gloveIcons[0].getWidth(), 
									   getGloveIconDrawPosY() + gloveIcons[0].getHeight());
			touchRectInitDone = true;
		} else if(menuItemExpanding) {
			scaleAmount += SCALE_INCREMENT;
			
			// The direction flips only here and at the zero check, so the pulse keeps bouncing
			// until a selection change resets it.
			if(scaleAmount >= MAX_SCALE_AMOUNT) {
				menuItemExpanding = false;
			}
		} else {
			scaleAmount -= SCALE_INCREMENT;
			
			if(scaleAmount <= 0.0f) {
				menuItemExpanding = true;
			}
		}
		
	}
	
	public void draw(Canvas inCanvas, Paint inPaint) {
		inCanvas.drawBitmap(Globals.GAME_TITLE_BMP, (GameWindow.canvasWidth/2) - (Globals.GAME_TITLE_BMP.getWidth()/2), 5.0f, inPaint);
		
		if(currentMenuItem == MENU_ITEM_AMATEUR) {
			srcRect.set(0, 0, Globals.MENU_AMATEUR_BMP.getWidth(), Globals.MENU_AMATEUR_BMP.getHeight());
			// Grows the rect by scaleAmount times the bitmap size on every side around its normal
			// position. A 200 px wide item at 0.05 gains 10 px each side and draws 220 px wide.
			destRect.set((GameWindow.canvasWidth/2) - (Globals.MENU_AMATEUR_BMP.getWidth()/2) - (int)(scaleAmount*Globals.MENU_AMATEUR_BMP.getWidth()), 
						 (GameWindow.canvasHeight/2) - 84 + MENU_CENTER_OFFSET_Y - (int)(scaleAmount*Globals.MENU_AMATEUR_BMP.getHeight()), 
						 (GameWindow.canvasWidth/2) + (Globals.MENU_AMATEUR_BMP.getWidth()/2) + (int)(scaleAmount*Globals.MENU_AMATEUR_BMP.getWidth()), 
						 (GameWindow.canvasHeight/2) - 84 + Globals.MENU_AMATEUR_BMP.getHeight() + MENU_CENTER_OFFSET_Y + (int)(scaleAmount*Globals.MENU_AMATEUR_BMP.getHeight()));
			inCanvas.drawBitmap(Globals.MENU_AMATEUR_BMP, srcRect, destRect, inPaint);
		} else {
			inCanvas.drawBitmap(Globals.MENU_AMATEUR_BMP, (GameWindow.canvasWidth/2) - (Globals.MENU_AMATEUR_BMP.getWidth()/2), 
					(GameWindow.canvasHeight/2) - 84 + MENU_CENTER_OFFSET_Y, inPaint);
		}
		
		if(currentMenuItem == MENU_ITEM_SEMI_PRO) {
			srcRect.set(0, 0, Globals.MENU_SEMI_PRO_BMP.getWidth(), Globals.MENU_SEMI_PRO_BMP.getHeight());
			destRect.set((GameWindow.canvasWidth/2) - (Globals.MENU_SEMI_PRO_BMP.getWidth()/2) - (int)(scaleAmount*Globals.MENU_SEMI_PRO_BMP.getWidth()), 
						 (GameWindow.canvasHeight/2) - 42 + MENU_CENTER_OFFSET_Y - (int)(scaleAmount*Globals.MENU_SEMI_PRO_BMP.getHeight()), 
						 (GameWindow.canvasWidth/2) + (Globals.MENU_SEMI_PRO_BMP.getWidth()/2) + (int)(scaleAmount*Globals.MENU_SEMI_PRO_BMP.getWidth()), 
						 (GameWindow.canvasHeight/2) - 42 + Globals.MENU_SEMI_PRO_BMP.getHeight() + MENU_CENTER_OFFSET_Y + (int)(scaleAmount*Globals.MENU_SEMI_PRO_BMP.getHeight()));
			inCanvas.drawBitmap(Globals.MENU_SEMI_PRO_BMP, srcRect, destRect, inPaint);
		} else {
			inCanvas.drawBitmap(Globals.MENU_SEMI_PRO_BMP, (GameWindow.canvasWidth/2) - (Globals.MENU_SEMI_PRO_BMP.getWidth()/2), 
					(GameWindow.canvasHeight/2) - 42 + MENU_CENTER_OFFSET_Y, inPaint);
		}
		
		if(currentMenuItem == MENU_ITEM_PRO) {
			srcRect.set(0, 0, Globals.MENU_PRO_BMP.getWidth(), Globals.MENU_PRO_BMP.getHeight());
			destRect.set((GameWindow.canvasWidth/2) - (Globals.MENU_PRO_BMP.getWidth()/2) - (int)(scaleAmount*Globals.MENU_PRO_BMP.getWidth()), 
						 (GameWindow.canvasHeight/2) + MENU_CENTER_OFFSET_Y - (int)(scaleAmount*Globals.MENU_PRO_BMP.getHeight()), 
						 (GameWindow.canvasWidth/2) + (Globals.MENU_PRO_BMP.getWidth()/2) + (int)(scaleAmount*Globals.MENU_PRO_BMP.getWidth()), 
						 (GameWindow.canvasHeight/2) + Globals.MENU_PRO_BMP.getHeight() + MENU_CENTER_OFFSET_Y + (int)(scaleAmount*Globals.MENU_PRO_BMP.getHeight()));
			inCanvas.drawBitmap(Globals.MENU_PRO_BMP, srcRect, destRect, inPaint);
		} else {
			inCanvas.drawBitmap(Globals.MENU_PRO_BMP, (GameWindow.canvasWidth/2) - (Globals.MENU_PRO_BMP.getWidth()/2), 
					(GameWindow.canvasHeight/2) + MENU_CENTER_OFFSET_Y, inPaint);
		}

		// Restores full opacity before the glove icons, whatever alpha the caller's paint carried
		// in.
		inPaint.setAlpha(255);

		// Skipped after recycle() has nulled the icons.
		if(gloveIcons[0] != null && gloveIcons[1] != null) {
			inCanvas.drawBitmap(gloveIcons[0], getGloveIconDrawPosX(true), getGloveIconDrawPosY(), inPaint);
			inCanvas.drawBitmap(gloveIcons[1], getGloveIconDrawPosX(false), getGloveIconDrawPosY(), inPaint);
			gloveIconTouchRects[0].set(getGloveIconDrawPosX(true), getGloveIconDrawPosY(), getGloveIconDrawPosX(true) + gloveIcons[0].getWidth(),
					getGloveIconDrawPosY() + gloveIcons[0].getHeight());
			gloveIconTouchRects[1].set(getGloveIconDrawPosX(false), getGloveIconDrawPosY(), getGloveIconDrawPosX(false) + gloveIcons[0].getWidth(), 
					getGloveIconDrawPosY() + gloveIcons[0].getHeight());
		}
		
		// Measures the hint so it can be centered horizontally. Its baseline sits the text's
		// height plus 3 px above the bottom edge.
		textPaint.getTextBounds(TAP_GLOVES_STRING, 0, TAP_GLOVES_STRING.length(), textRect);
		inCanvas.drawText(TAP_GLOVES_STRING, (GameWindow.canvasWidth/2) - (textRect.width()/2), GameWindow.canvasHeight - textRect.height() - 3, textPaint);
	}

	/**
	 * Wraps from pro back to amateur and restarts the pulse from zero growing, so the new item
	 * starts at normal size.
	 */
	public void incMenuSelection() {
		if(currentMenuItem == MENU_ITEM_PRO) {
			currentMenuItem = MENU_ITEM_AMATEUR;
		} else {
			currentMenuItem++;
		}
		
		scaleAmount = 0.0f;
		menuItemExpanding = true;
	}
	
	/**
	 * Wraps from amateur to pro, with the same pulse reset as incMenuSelection.
	 */
	public void decMenuSelection() {
		if(currentMenuItem == MENU_ITEM_AMATEUR) {
			currentMenuItem = MENU_ITEM_PRO;
		} else {
			currentMenuItem--;
		}
		
		scaleAmount = 0.0f;
		menuItemExpanding = true;
	}
	
	public void nextGloveColor() {
		RSLDebug.println("next glove color");
		curGloveIconIdx++;
		
		// Wraps to the first sheet after the last entry of GLOVE_BMP_IDS.
		if(curGloveIconIdx > maxGloveIconIdx) {
			curGloveIconIdx = 0;
		}
		
		Matrix flipMatrix = new Matrix();
		flipMatrix.preScale(-1, 1);
		// Decodes the whole sheet on every color change and keeps only the cropped icon and its
		// mirror.
		gloveIcons[0] = Bitmap.createBitmap(BitmapFactory.decodeResource(GameWindow.context.getResources(), Globals.GLOVE_BMP_IDS[curGloveIconIdx]), 572, 0, 55, 44);
		gloveIcons[1] = Bitmap.createBitmap(gloveIcons[0], 0, 0, gloveIcons[0].getWidth(), gloveIcons[0].getHeight(), flipMatrix, false);
	}
	
	public int getGloveIconDrawPosX(boolean isLeft) {
		// Gloves sit 145 px either side of center. With a width of 480 the left glove is at x=95
		// and the right at 240+145-55=330.
		return isLeft ? (GameWindow.canvasWidth/2) - 145 : (GameWindow.canvasWidth/2) + 145 - gloveIcons[0].getWidth(); 
	}
	
	public int getGloveIconDrawPosY() {
		// Places the glove icons at the selected row's base Y plus the icon height minus 6. This
		// excludes MENU_CENTER_OFFSET_Y; for the amateur row at height 480 with 44 px icons, that
		// gives 194.
		return currentMenuItem == MENU_ITEM_AMATEUR ? (GameWindow.canvasHeight/2) - 84 + gloveIcons[0].getHeight() - 6 :
			   currentMenuItem == MENU_ITEM_SEMI_PRO ? (GameWindow.canvasHeight/2) - 42 + gloveIcons[0].getHeight() - 6 : 
				  	   	  				 			   (GameWindow.canvasHeight/2) + gloveIcons[0].getHeight() - 6;
	}
	
	public void handleTouch(int inX, int inY, int inTouchEvent) {
		int menuItemTouched = -1;
		
		// The first rect that contains the point wins.
		for(int i = 0; i < menuDestRects.length; i++) {
			if(menuDestRects[i].contains(inX, inY)) {
				menuItemTouched = i;
				break;
			}
		}

		if(menuItemTouched >= 0) {
			// A release over the already selected item starts a game. Any other event over an
			// item, including a press, just selects it, so one tap on a new item selects it and
			// its release starts the game.
			if(menuItemTouched == currentMenuItem && inTouchEvent == MotionEvent.ACTION_UP) {
				// new game
				GameEngine.newGame(currentMenuItem);
			} else {
				currentMenuItem = menuItemTouched;
			}
		} else if(inTouchEvent == MotionEvent.ACTION_UP) {
			// Glove taps count only on release and only outside the menu rows.
			for(int i = 0; i < gloveIconTouchRects.length; i++) {
				if(gloveIconTouchRects[i].contains(inX, inY)) {
					nextGloveColor();
					break;
				}
			}
		}
	}
	
	/**
	 * Frees both shared glove bitmaps and nulls them. draw() then skips the icons, while
	 * nextGloveColor() or a new instance builds fresh ones.
	 */
	public void recycle() {
        if (TitleScreen.gloveIcons[0] != null) {
            TitleScreen.gloveIcons[0].recycle();
        }

        if (TitleScreen.gloveIcons[1] != null) {
            TitleScreen.gloveIcons[1].recycle();
        }

        TitleScreen.gloveIcons[0] = TitleScreen.gloveIcons[1] = null;
	}
}
