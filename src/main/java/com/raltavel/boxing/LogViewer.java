/*
 * Shows the syslog layout and nothing more.
 */
package com.raltavel.boxing;

import android.app.Activity;
import android.os.Bundle;

public class LogViewer extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.syslog);
  }
}
