/*
 * Displays the device ID passed in the launching intent, formatted into the imei_text string. The
 * dialog closes with RESULT_OK when the button is pressed.
 */
package com.raltavel.boxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class IMEIDialog extends Activity {
  TextView textView;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.imei);

    // Wire up the ok button ...
    Button okButton=findViewById(R.id.imei_ok_button);
    okButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        setResult(RESULT_OK,null);
        finish();
      }
    });
    textView=findViewById(R.id.imei_textview);

    String imeiDeviceId=getIntent().getStringExtra("com.raltavel.boxing.IMEIDeviceId");
    // A missing extra is shown as the text "null" instead of failing in format.
    if(imeiDeviceId==null) imeiDeviceId="null";
    textView.setText(String.format(GameWindow.app.getString(R.string.imei_text),imeiDeviceId));
  }
}
