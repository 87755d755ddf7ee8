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
    yesButton=findViewById(R.id.end_game_yes_button);
    yesButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        // The game is resumed first when it is paused, before its running state is reset.
        if(GameEngine.gameState==GameEngine.GAME_STATE_PAUSED) {
          GameEngine.resume();
        }
        // Always returns to the title screen and closes, whether or not the game was resumed.
        GameEngine.setRunningState(GameEngine.RUNNING_STATE_TITLE_SCREEN);
        finish();
      }
    });

    // Wire up the no button ...
    noButton=findViewById(R.id.end_game_no_button);
    noButton.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }
}
