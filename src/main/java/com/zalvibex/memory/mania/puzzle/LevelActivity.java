package com.zalvibex.memory.mania.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.game.handler.FontHandler;

/**
 * Level screen, the start of the app and the screen every Home leads back to. Each button starts
 * one level of one game.
 */
public class LevelActivity extends Activity implements View.OnClickListener {

	MyApplication application = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_layout);
		application = (MyApplication) getApplicationContext();
		LinearLayout levelLayout = findViewById(R.id.levelLayout);
		for (int i = 0; i < levelLayout.getChildCount(); i++) {
			Button level = (Button) levelLayout.getChildAt(i);
			level.setTypeface(FontHandler.getLevelTypeFace(this));
			level.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		if (application.getMusicStatus()) {
			application.getSoundManager().playSound(1);
		}
		// A level button's tag holds the game name, the level title, row and col.
		String[] level = v.getTag().toString().split(",");
		application.setGame_name(level[0]);
		application.setGame_Level(level[1]);
		application.setRow(Integer.parseInt(level[2]));
		application.setCol(Integer.parseInt(level[3]));
		// The game name picks the screen, as the result popup's replay does.
		if (level[0].equals("STILL WORKING")) {
			startActivity(new Intent(this, GameScreen.class));
		} else if (level[0].equals("MY CORNER")) {
			startActivity(new Intent(this, StarActivity.class));
		} else {
			startActivity(new Intent(this, GroupActivity.class));
		}
	}
}
