/*
 * Builds the opponent for a chosen level by picking one of three OpponentTypes and decoding that
 * type's picture. Each type's name and hint lines are read from resources once, when the class
 * loads.
 */
package com.raltavel.boxing;

import android.graphics.Bitmap;

public class Opponent {
  /**
   * One type per menu level, indexed by TitleScreen's MENU_ITEM_AMATEUR, SEMI_PRO and PRO.
   */
  public static class OpponentType {
    public String name;
    public String[] hint;
    public int bitmapId;

    public OpponentType(int nameId, int hintId, int bitmapId) {
      name=GameWindow.context.getString(nameId);
      hint=GameWindow.context.getResources().getStringArray(hintId);
      this.bitmapId=bitmapId;
    }
  }

  public static final OpponentType[] OPPONENT_TYPES={
    new OpponentType(R.string.opponent_amateur_name,R.array.opponent_amateur_hint,R.drawable.opponent_amateur),
    new OpponentType(R.string.opponent_semi_pro_name,R.array.opponent_semi_pro_hint,R.drawable.opponent_semi_pro),
    new OpponentType(R.string.opponent_pro_name,R.array.opponent_pro_hint,R.drawable.opponent_pro)};
  public OpponentType opponentType;
  public Bitmap[] bitmapArray;

  public Opponent(int level) {
    // A level outside 0 to 2 throws ArrayIndexOutOfBoundsException.
    opponentType=OPPONENT_TYPES[level];
    // The picture is decoded again for every new Opponent, so each game gets a bitmap of its own.
    bitmapArray=new Bitmap[]{Globals.decode(opponentType.bitmapId)};
  }
}
