package com.raltavel.RSL;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Renders text content into a bitmap. Lines split at "\n" and wrap at the width; (b)...(/b) spans
 * are drawn in the highlight colour, and a line (img NAME) draws bmpList's bitmap NAME.
 */
public class ContentFactory {
  public static BitmapMap bmpList;
  public static final float TEXT_SIZE=16.0f;
  private static ArrayList<Bitmap> renderedBitmaps=new ArrayList<Bitmap>();

  public static Bitmap renderContentBitmap(int width, int textColor, String content, boolean centred, int highlightColor, Typeface typeface) {
    Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setTypeface(typeface==null?Typeface.DEFAULT:typeface);
    paint.setTextSize(TEXT_SIZE);
    // Rows are spaced by the font spacing rounded up, so every text row gets the same whole-pixel
    // height.
    int lineHeight=(int) Math.ceil(paint.getFontSpacing());
    // Each row is a Bitmap or one wrapped line of text, tags included.
    ArrayList<Object> rows=new ArrayList<Object>();
    int height=0;
    for(String line:content.split("\n")) {
      if(line.startsWith("(img ")&&line.endsWith(")")) {
        // NAME is what lies between "(img " and the final ")", so "(img small)" looks up "small".
        Bitmap bmp=bmpList.get(line.substring(5,line.length()-1));
        rows.add(bmp);
        height+=fit(bmp,width,centred,0).height();
      }
      else {
        String row="";
        for(String word:line.split(" ")) {
          // Width is measured with the tags removed, since tags are not drawn. A first word wider
          // than the width still gets a row of its own and may overflow it.
          if(row.length()>0&&paint.measureText(plain(row+" "+word))>width) {
            rows.add(row);
            height+=lineHeight;
            row=word;
          }
          else row=(row.length()>0?row+" ":"")+word;
        }
        rows.add(row);
        height+=lineHeight;
      }
    }
    // The height is summed over the same rows the drawing loop walks, so both loops must agree on
    // each row's height.
    Bitmap contentBmp=Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
    // Kept so that recycle() can free it later.
    renderedBitmaps.add(contentBmp);
    Canvas canvas=new Canvas(contentBmp);
    // Declared outside the row loop so that a (b) span carries on across wrapped rows and lines.
    boolean highlighted=false;
    int y=0;
    for(Object row:rows) {
      if(row instanceof Bitmap) {
        Rect destRect=fit((Bitmap) row,width,centred,y);
        canvas.drawBitmap((Bitmap) row,null,destRect,paint);
        y=destRect.bottom;
      }
      else {
        float x=centred?(width-paint.measureText(plain((String) row)))/2:0;
        // The split keeps each tag as a piece of its own.
        for(String piece:((String) row).split("(?=\\(/?b\\))|(?<=\\(/?b\\))")) {
          if(piece.equals("(b)")) highlighted=true;
          else if(piece.equals("(/b)")) highlighted=false;
          else {
            paint.setColor(highlighted?highlightColor:textColor);
            // drawText takes the baseline. Because ascent is negative, y-ascent puts the tops of
            // the glyphs at y.
            canvas.drawText(piece,x,y-paint.ascent(),paint);
            x+=paint.measureText(piece);
          }
        }
        y+=lineHeight;
      }
    }
    return(contentBmp);
  }

  /**
   * Frees the bitmaps rendered here and empties bmpList. Its bitmaps are only lent, so they stay.
   */
  public static void recycle() {
    for(Bitmap bmp:renderedBitmaps) bmp.recycle();
    renderedBitmaps.clear();
    bmpList.clear();
  }

  private static String plain(String text) {
    return(text.replaceAll("\\(/?b\\)",""));
  }

  // A bitmap wider than the content is scaled down to its width.
  private static Rect fit(Bitmap bmp, int width, boolean centred, int y) {
    int w=Math.min(bmp.getWidth(),width);
    int x=centred?(width-w)/2:0;
    // Integer arithmetic keeps the aspect ratio. A 400x60 bitmap at width 200 becomes 200x30, and
    // a narrower bitmap keeps its own size.
    return(new Rect(x,y,x+w,y+bmp.getHeight()*w/bmp.getWidth()));
  }
}
