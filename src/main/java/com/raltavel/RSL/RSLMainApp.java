package com.raltavel.RSL;

import android.app.Activity;
import android.os.Bundle;

/**
 * The base Activity of the program's main window. app is that window, set in onCreate.
 */
public class RSLMainApp extends Activity {
  public static RSLMainApp app;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Holds the latest instance created; each onCreate replaces it.
    app=this;
  }
}
