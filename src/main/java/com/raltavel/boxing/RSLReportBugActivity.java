/*
 * Asks whether to report a bug. On yes it hands the launching intent back as result data with
 * RESULT_OK. On no it returns RESULT_CANCELED without data, and it finishes in both cases.
 */
package com.raltavel.boxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.raltavel.RSL.RSLDebug;

public class RSLReportBugActivity extends Activity {

  protected void onCreate(Bundle savedInstanceState) {
    RSLDebug.println("RSLReportBugActivity activity started");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.reportbug);

    // Wire up the yes button ...
    Button yesButton=findViewById(R.id.report_bug_yes_button);
    yesButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        // Returning getIntent() lets the caller read back whatever extras it sent in.
        setResult(RESULT_OK,getIntent());
        finish();
      }
    });

    // Wire up the no button ...
    Button noButton=findViewById(R.id.report_bug_no_button);
    noButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
      }
    });

  }

}
