package com.raltavel.boxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class EndGameDialog extends Activity {
  private Button yesButton,noButton;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.end_game);

    // Wire up the yes button ...
    yesButton=(Button) findViewById(R.id.end_game_yes_button);
    yesButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        // The game is resumed first when gameState is 2, before its running state is reset.
        if(GameEngine.gameState==2) {
          GameEngine.resume();
        }
        // Always resets to running state 0 and closes, whether or not the game was resumed.
        GameEngine.setRunningState(0);
        finish();
      }
    });

    // Wire up the no button ...
    noButton=(Button) findViewById(R.id.end_game_no_button);
    noButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }
}
