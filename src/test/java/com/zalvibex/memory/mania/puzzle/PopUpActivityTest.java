/*
 * Reaches the result popup by letting a real game time out, then reopens that same intent with
 * chosen scores. It checks the score text, the star thresholds and each button. The application's
 * score is set before every open, and the buttons are expected to reset it to 0.
 */
package com.zalvibex.memory.mania.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PopUpActivityTest extends GameTest {

	Intent popup;

	/* Plays STILL WORKING until its clock runs out; the popup it opens is kept. */
	void gameEnds() throws InterruptedException {
		GameScreen game = startLevel(EASY, GameScreen.class);
		idleFor(1000);
		// Keeps the intent the game started, so each open builds the popup from it.
		popup = clockRunsOut(game, () -> game.StartTime = 1);
	}

	PopUpActivity open(int score) {
		application.setScore(score);
		return Robolectric.buildActivity(PopUpActivity.class, popup).setup().get();
	}

	int stars(PopUpActivity result) {
		int shown = 0;
		// Counts how many of the three star views are visible.
		for (int star : new int[] { R.id.starone_popup, R.id.startwo_popup, R.id.starthree_popup }) {
			if (result.findViewById(star).getVisibility() == View.VISIBLE) {
				shown++;
			}
		}
		return shown;
	}

	@Test
	public void theScoreAndItsStarsShow() throws InterruptedException {
		gameEnds();
		PopUpActivity result = open(120);
		assertEquals("Score : - 120", ((TextView) result.findViewById(R.id.score_popup)).getText().toString());
		assertEquals(1, stars(result));
	}

	@Test
	public void starsAtFiftyAboveFiveHundredAndAboveAThousand() throws InterruptedException {
		gameEnds();
		// Pairs of score and stars: 49 gives none, 50 to 500 one, 501 to 1000 two, and 1001 three.
		int[][] scoreStars = { { 49, 0 }, { 50, 1 }, { 500, 1 }, { 501, 2 }, { 1000, 2 }, { 1001, 3 } };
		for (int[] pair : scoreStars) {
			assertEquals(pair[1], stars(open(pair[0])));
		}
	}

	@Test
	public void playAgainReopensTheGameByNameAtTheSameLevel() throws InterruptedException {
		gameEnds();
		String[] names = { "STILL WORKING", "MY CORNER", "ALIEN PLANET" };
		Class<?>[] screens = { GameScreen.class, StarActivity.class, GroupActivity.class };
		for (int i = 0; i < names.length; i++) {
			// Only the game name changes between passes; the level and size stay as EASY set them,
			// Easy and 4 × 4, and the replay keeps them.
			application.setGame_name(names[i]);
			PopUpActivity result = open(300);
			result.findViewById(R.id.play_popup).performClick();
			started(result, screens[i]);
			assertTrue(result.isFinishing());
			// Play again finishes the popup and resets the score to 0.
			assertEquals(0, application.getScore());
		}
		assertEquals("Easy", application.getGame_Level());
		assertEquals(4, application.getRow());
		assertEquals(4, application.getCol());
		assertTrue(played(R.raw.click));
	}

	@Test
	public void homeAndSubmitOnlyCloseAndReviewOpensTheStorePage() throws InterruptedException {
		gameEnds();
		for (int button : new int[] { R.id.Home_poup, R.id.SubmitScore_poup }) {
			PopUpActivity result = open(300);
			result.findViewById(button).performClick();
			// Home and Submit start no screen; they only finish the popup and zero the score.
			assertNull(shadowOf(result).getNextStartedActivity());
			assertTrue(result.isFinishing());
			assertEquals(0, application.getScore());
		}

		PopUpActivity result = open(300);
		result.findViewById(R.id.review_popup).performClick();
		Intent review = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		// Review starts a view intent carrying this app's package and closes the popup.
		assertEquals("market://details?id=com.zalvibex.memory.mania.puzzle", review.getDataString());
		assertTrue(result.isFinishing());
	}

	@Test
	public void backClosesThePopupAndItsAdCallsRun() throws InterruptedException {
		gameEnds();
		application.setScore(300);
		ActivityController<PopUpActivity> controller = Robolectric.buildActivity(PopUpActivity.class, popup)
				.setup();
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		// Runs the popup through pause, stop and destroy, so its ad calls in those steps must not
		// throw.
		controller.pause().stop().destroy();
	}
}
