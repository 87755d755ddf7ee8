/*
 * Shows a paged help screen. The topic titles and bodies come from parallel string arrays, and the
 * prev and next buttons step curIndex between 0 and maxIndex. Every step, and each lifecycle
 * callback after layout or focus change, calls refresh, which relabels the buttons with the
 * neighbouring topic names and renders the current body. A per-topic flag in Globals chooses
 * between a bitmap drawn by ContentFactory and HTML text. The ContentFactory bitmap list is
 * replaced in onCreate and recycled in onDestroy.
 */
package com.raltavel.boxing;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raltavel.RSL.BitmapMap;
import com.raltavel.RSL.ContentFactory;

public class Help extends Activity {
  /**
   * Loaded when the class initialises, so GameWindow.context must already be set at that point.
   */
  public static final String[] HELP_TOPICS=GameWindow.context.getResources().getStringArray(R.array.HELP_TOPICS);
  public static final String[] HELP_CONTENTS=GameWindow.context.getResources().getStringArray(R.array.HELP_CONTENTS);
  private ScrollView contentScrollView;
  private TextView topicTextView,contentTextView;
  private Button prevButton,nextButton;
  private int maxIndex,curIndex;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.help);

    // The button logic assumes HELP_CONTENTS has at least as many entries as HELP_TOPICS.
    maxIndex=HELP_TOPICS.length-1;
    curIndex=0;
    prevButton=findViewById(R.id.help_prev_button);
    nextButton=findViewById(R.id.help_next_button);
    topicTextView=findViewById(R.id.help_topic);
    topicTextView.setTextColor(Color.WHITE);
    contentTextView=findViewById(R.id.help_content);
    contentTextView.setTextColor(Color.WHITE);
    contentTextView.setAutoLinkMask(Linkify.WEB_URLS|Linkify.EMAIL_ADDRESSES);    
    contentScrollView=findViewById(R.id.help_content_scrollview);

    // Registers the help screen bitmap under "title" so rendered content can refer to it.
    ContentFactory.bmpList=new BitmapMap();
    ContentFactory.bmpList.add("title",Globals.helpGameScreenBmp);

    prevButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        if(curIndex>0) {
          curIndex--;
          refresh();
        }
      }
      
    });
    nextButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        if(curIndex<maxIndex) {
          curIndex++;
          refresh();
        }
      }
      
    });
    
  }

  protected void onDestroy() {
    super.onDestroy();
    ContentFactory.recycle();
  }
  
  public void refresh() {
    if(curIndex==0) {
      prevButton.setVisibility(View.INVISIBLE);
    }
    else {
      prevButton.setVisibility(View.VISIBLE);
      prevButton.setText(HELP_TOPICS[curIndex-1]);
    }
    // With a single topic, maxIndex is 0 and both buttons stay hidden.
    if((maxIndex==0)||(curIndex==maxIndex)) {
      nextButton.setVisibility(View.INVISIBLE);
    }
    else {
      nextButton.setVisibility(View.VISIBLE);
      nextButton.setText(HELP_TOPICS[curIndex+1]);
    }
    topicTextView.setText("-"+HELP_TOPICS[curIndex]+"-");
    // The width is 0 before layout, so rendering is skipped until a later callback calls refresh
    // again.
    if(contentTextView.getWidth()!=0) {
      if(Globals.USE_CONTENT_FACTORY_FOR_HELP_DRAWING[curIndex]) {
        BitmapDrawable helpDrawable=new BitmapDrawable(ContentFactory.renderContentBitmap(contentTextView.getWidth(),Color.WHITE,HELP_CONTENTS[curIndex],false,Color.GREEN,null));
        contentTextView.setText("");
        contentTextView.setCompoundDrawablesWithIntrinsicBounds(helpDrawable,null,null,null);
      }
      else {
        contentTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        // Help bodies write tags with parentheses: "(b)Hi(/b)" becomes "<b>Hi</b>" before HTML
        // parsing. This means a literal parenthesis cannot appear in these bodies.
        Spanned content=Html.fromHtml(HELP_CONTENTS[curIndex].replace('(','<').replace(')','>'));
        // The final topic is centred horizontally; all other topics use no gravity.
        if(curIndex==maxIndex) {
          contentTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        else contentTextView.setGravity(Gravity.NO_GRAVITY);
        contentTextView.setText(content);
      }
      // Each page starts scrolled to the top.
      contentScrollView.fullScroll(ScrollView.FOCUS_UP);    
    }
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    refresh();
  }

  @Override
  public void onPostCreate(Bundle instanceState) {
    super.onPostCreate(instanceState);
    refresh();
  }

  @Override
  public void onPostResume() {
    super.onPostResume();
    refresh();
  }

}
