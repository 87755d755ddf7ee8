package com.raltavel.RSL;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Bitmaps by name, e.g. the pictures that ContentFactory draws for an (img NAME) line.
 */
public class BitmapMap extends HashMap<String,Bitmap> {

  /**
   * A later add under the same name replaces the earlier bitmap.
   */
  public void add(String name, Bitmap bmp) {
    put(name,bmp);
  }
}
