/*
 * Tests the Help activity, opened the way GameWindow's help menu starts it. It covers paging with
 * the prev and next buttons, and a first topic drawn by ContentFactory into a bitmap beside the
 * text. It also checks later topics shown as HTML with bold text and links, and ContentFactory's
 * own wrapping, image fitting and recycling.
 */
package com.raltavel.boxing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltavel.RSL.BitmapMap;
import com.raltavel.RSL.ContentFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {
  ActivityController<Help> controller;
  Help help;

  /**
   * Builds the game window, picks Help from its menu and runs the intent that menu started. After
   * the looper idles, the window is given focus before any test reads the content.
   */
  void open() {
    GameWindow window=Robolectric.buildActivity(GameWindow.class).setup().get();
    shadowOf(window).clickMenuItem(GameWindow.MENU_HELP);
    controller=Robolectric.buildActivity(Help.class,shadowOf(window).getNextStartedActivity()).setup();
    help=controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    controller.windowFocusChanged(true);
  }

  String text(int id) {
    return(((TextView) help.findViewById(id)).getText().toString());
  }

  void next(int times) {
    // performClick fires the click listener even on an invisible button, so extra clicks can test
    // what happens past the last topic.
    for(int ctr=0;ctr<times;ctr++) help.findViewById(R.id.help_next_button).performClick();
  }

  @Test
  public void nextAndPrevMoveThroughTopics() {
    open();
    assertEquals("-"+Help.HELP_TOPICS[0]+"-",text(R.id.help_topic));
    assertEquals(View.INVISIBLE,help.findViewById(R.id.help_prev_button).getVisibility());
    assertEquals(Help.HELP_TOPICS[1],text(R.id.help_next_button));
    // This is one click more than reaching the last topic needs. The topic must stop there, with
    // next hidden and prev naming the topic before it.
    next(Help.HELP_TOPICS.length);
    int last=Help.HELP_TOPICS.length-1;
    assertEquals("-"+Help.HELP_TOPICS[last]+"-",text(R.id.help_topic));
    assertEquals(View.INVISIBLE,help.findViewById(R.id.help_next_button).getVisibility());
    assertEquals(Help.HELP_TOPICS[last-1],text(R.id.help_prev_button));
    help.findViewById(R.id.help_prev_button).performClick();
    assertEquals("-"+Help.HELP_TOPICS[last-1]+"-",text(R.id.help_topic));
    assertEquals(View.VISIBLE,help.findViewById(R.id.help_next_button).getVisibility());
  }

  @Test
  public void firstTopicIsRenderedAndRendersAgainAfterReopening() {
    // Runs twice so the second opening shows that rendering still works after the first Help's
    // destruction recycled its bitmap and emptied bmpList.
    for(int ctr=0;ctr<2;ctr++) {
      open();
      TextView content=(TextView) help.findViewById(R.id.help_content);
      Bitmap rendered=((BitmapDrawable) content.getCompoundDrawables()[0]).getBitmap();
      assertEquals(content.getWidth(),rendered.getWidth());
      // The rendered bitmap is as wide as the content view and taller than the game-screen picture
      // alone.
      assertTrue(rendered.getHeight()>Globals.helpGameScreenBmp.getHeight());
      controller.pause().stop().destroy();
      // Destroying Help frees the rendered bitmap but not the shared Globals picture that was lent
      // to the renderer.
      assertTrue(rendered.isRecycled());
      assertFalse(Globals.helpGameScreenBmp.isRecycled());
    }
  }

  @Test
  public void htmlTopicsShowBoldTextAndLinks() {
    open();
    next(1);
    TextView content=(TextView) help.findViewById(R.id.help_content);
    // Topic 1 is flagged false for ContentFactory, so it has no drawable and its text is HTML with
    // a bold span over "red".
    assertNull(content.getCompoundDrawables()[0]);
    Spanned spanned=(Spanned) content.getText();
    StyleSpan bold=spanned.getSpans(0,spanned.length(),StyleSpan.class)[0];
    assertEquals(Typeface.BOLD,bold.getStyle());
    assertEquals("red",spanned.subSequence(spanned.getSpanStart(bold),spanned.getSpanEnd(bold)).toString());
    next(Help.HELP_TOPICS.length);
    spanned=(Spanned) content.getText();
    // The last topic is expected to carry two links.
    assertEquals(2,spanned.getSpans(0,spanned.length(),URLSpan.class).length);
  }

  @Test
  public void rendererWrapsTextAndDrawsImages() {
    ContentFactory.bmpList=new BitmapMap();
    Bitmap small=Bitmap.createBitmap(50,30,Bitmap.Config.ARGB_8888);
    Bitmap wide=Bitmap.createBitmap(400,60,Bitmap.Config.ARGB_8888);
    ContentFactory.bmpList.add("small",small);
    ContentFactory.bmpList.add("wide",wide);
    Bitmap oneLine=ContentFactory.renderContentBitmap(200,Color.WHITE,"(b)One(/b) line",false,Color.GREEN,null);
    Bitmap twoLines=ContentFactory.renderContentBitmap(200,Color.WHITE,"One line\nand another",true,Color.GREEN,null);
    Bitmap wrapped=ContentFactory.renderContentBitmap(200,Color.WHITE,"a line of words that is too long to fit in two hundred pixels",false,Color.GREEN,null);
    assertEquals(200,oneLine.getWidth());
    // Each text line is one font spacing high, so two lines make exactly twice the height of one.
    assertEquals(2*oneLine.getHeight(),twoLines.getHeight());
    assertTrue(wrapped.getHeight()>=2*oneLine.getHeight());
    // small is 50 by 30 and fits, so its height stays 30. wide is 400 by 60 and is scaled to width
    // 200, which gives 60*200/400 = 30.
    assertEquals(30,ContentFactory.renderContentBitmap(200,Color.WHITE,"(img small)",true,Color.GREEN,null).getHeight());
    assertEquals(30,ContentFactory.renderContentBitmap(200,Color.WHITE,"(img wide)",false,Color.GREEN,null).getHeight());
    ContentFactory.recycle();
    assertTrue(oneLine.isRecycled());
    // recycle frees only the bitmaps the renderer made. The lent ones stay usable, and bmpList is
    // emptied.
    assertFalse(small.isRecycled()||wide.isRecycled());
    assertTrue(ContentFactory.bmpList.isEmpty());
  }
}
