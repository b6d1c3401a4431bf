/*
 * Launches the level screen as the launcher does and checks that its second button opens the grid
 * game at the Medium level, with a 6 × 6 board of 36 cells.
 */
package com.zalvibex.memory.mania.puzzle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LevelActivityTest extends GameTest {

	@Test
	public void launcherOpensAndALevelStartsItsGame() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalvibex.memory.mania.puzzle");
		LevelActivity level = Robolectric.buildActivity(LevelActivity.class, launch).setup().get();
		((LinearLayout) level.findViewById(R.id.levelLayout)).getChildAt(1).performClick();

		// Adding the controller to games lets the shared teardown pause it.
		games.add(Robolectric.buildActivity(GameScreen.class, started(level, GameScreen.class)).setup());
		GameScreen game = (GameScreen) games.get(0).get();
		assertEquals(6, game.row);
		assertEquals(6, game.col);
		assertEquals("Medium", game.title);
		assertEquals(36, game.imageVector.size());
	}
}
