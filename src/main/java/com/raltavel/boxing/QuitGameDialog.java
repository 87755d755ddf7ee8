/*
 * Asks whether to quit. The dialog reports RESULT_OK for yes and RESULT_CANCELED for no to the
 * activity that started it, and closes either way.
 */
package com.raltavel.boxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class QuitGameDialog extends Activity {
  private Button yesButton,noButton;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.quit_game);

    // Wire up the yes button ...
    yesButton=findViewById(R.id.quit_game_yes_button);
    yesButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        setResult(RESULT_OK,null);
        finish();
      }
    });

    // Wire up the no button ...
    noButton=findViewById(R.id.quit_game_no_button);
    noButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        setResult(RESULT_CANCELED,null);
        finish();
      }
    });
  }
}
