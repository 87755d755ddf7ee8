/*
 * Decodes the game's drawable resources into shared bitmaps as soon as the class is first used.
 * Because this reads GameWindow.context, the class must load only after GameWindow.onCreate has
 * set that field.
 */
package com.raltavel.boxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Globals {
  public static final Bitmap GAME_TITLE_BMP=decode(R.drawable.game_title);
  public static final Bitmap MENU_AMATEUR_BMP=decode(R.drawable.menu_amateur);
  public static final Bitmap MENU_SEMI_PRO_BMP=decode(R.drawable.menu_semi_pro);
  public static final Bitmap MENU_PRO_BMP=decode(R.drawable.menu_pro);
  public static Bitmap helpGameScreenBmp=decode(R.drawable.help_game_screen);
  public static final int[] GLOVE_BMP_IDS={R.drawable.gloves_red,R.drawable.gloves_blue,R.drawable.gloves_yellow};
  // One flag per help topic: true renders the topic with ContentFactory instead of as HTML.
  public static final boolean[] USE_CONTENT_FACTORY_FOR_HELP_DRAWING={true,false,false,false};

  /**
   * BitmapFactory returns null when it cannot decode the resource.
   */
  public static Bitmap decode(int id) {
    return(BitmapFactory.decodeResource(GameWindow.context.getResources(),id));
  }
}
