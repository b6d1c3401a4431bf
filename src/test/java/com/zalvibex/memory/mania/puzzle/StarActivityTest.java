/*
 * Checks the value-reading game, where an image shows a value as dots and the player taps that
 * value on the digit buttons. The helpers read the value off the shown bitmap, so the tests can
 * answer right or wrong whichever image was drawn. It covers scoring, the two-tap ten, the
 * wrong-answer penalty and the progress bar tied to the clock. It also covers pausing and the
 * start behind a locked screen.
 */
package com.zalvibex.memory.mania.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;

public class StarActivityTest extends GameTest {

	StarActivity game;

	Bitmap shown() {
		return ((BitmapDrawable) game.star_image.getDrawable()).getBitmap();
	}

	/* The value a player reads off the image: one dot per unit, four dots a row. */
	int dots() {
		int dots = 0;
		for (int i = 0; i < 12; i++) {
			// Samples the centre of each 50-pixel square in a 4 × 3 grid: dot i is at column i % 4
			// and row i / 4, so i = 5 is at (75, 75). Any alpha above 0 counts as a dot.
			if (Color.alpha(shown().getPixel((i % 4) * 50 + 25, (i / 4) * 50 + 25)) > 0) {
				dots++;
			}
		}
		return dots;
	}

	int progress() {
		return ((ProgressBar) game.findViewById(R.id.progressBar1)).getProgress();
	}

	/* A wrong value, with as many taps as the image takes. */
	int wrong() {
		// For ten, 11 is wrong and still takes two taps; otherwise value % 9 + 1 gives another
		// one-digit value, for example 9 gives 1 and 3 gives 4.
		return dots() == 10 ? 11 : dots() % 9 + 1;
	}

	/* Answers right until the image of this value shows. */
	void showValue(int value) {
		// Answers right for at most 40 rounds until the wanted value shows.
		for (int i = 0; i < 40 && dots() != value; i++) {
			answer(game.buttonVector, dots());
			idleFor(1000);
		}
		assertEquals(value, dots());
	}

	@Test
	public void namingTheImagesValueScoresAndShowsTheNext() {
		game = startLevel(MY_CORNER, StarActivity.class);
		// Ten images are loaded, and the first is animated at once.
		assertEquals(10, game.imageList.size());
		assertTrue(game.star_image.getAnimation() != null);
		Bitmap first = shown();

		answer(game.buttonVector, dots());
		firstAnswerWon(game, game.alarm, 100);

		idleFor(1000);
		// assertNotSame compares bitmap objects, so it passes even when the next value repeats, as
		// long as the bitmap differs.
		assertNotSame(first, shown());
		assertEquals(View.INVISIBLE, game.alarm.getVisibility());
		assertTrue(game.buttonVector.get(0).isClickable());
	}

	@Test
	public void tenTakesTwoTaps() {
		game = startLevel(MY_CORNER, StarActivity.class);
		showValue(10);
		int correct = game.correct;
		// Ten is entered as 1 then 0: correct is unchanged after the 1, rises after the 0, and
		// then the digits lock.
		tap(game.buttonVector.get(1));
		assertEquals(correct, game.correct);
		tap(game.buttonVector.get(0));
		assertEquals(correct + 1, game.correct);
		assertFalse(game.buttonVector.get(0).isClickable());
	}

	@Test
	public void aWrongValueCostsTenButNotBelowZero() {
		game = startLevel(MY_CORNER, StarActivity.class);
		answer(game.buttonVector, wrong());
		// From 0, a wrong answer stays at 0.
		assertEquals(0, game.score);
		assertTrue(played(R.raw.wrong));
		idleFor(1000);

		game.score = 100;
		answer(game.buttonVector, wrong());
		// From 100, a wrong answer loses 10.
		assertEquals(90, game.score);
		assertEquals(90, application.getScore());
	}

	@Test
	public void theBarCountsWithTheClockAndAtZeroThePopupOpens() throws InterruptedException {
		game = startLevel(MY_CORNER, StarActivity.class);
		TextView label = game.findViewById(R.id.textView1);
		// Bar progress is the seconds used, 60 minus the clock, and the label shows it out of 60;
		// for example, 58 left gives 2 and "2/60".
		waitFor(() -> game.totaltimer <= 58 && progress() == 60 - game.totaltimer
				&& label.getText().toString().equals(progress() + "/60"));

		clockRunsOut(game, () -> game.totaltimer = 1);
	}

	@Test
	public void backPausesAndTheOverlayResumesFromTheSameCountsOrGoesHome() throws InterruptedException {
		game = startLevel(MY_CORNER, StarActivity.class);
		waitFor(() -> game.totaltimer < 60);
		View overlay = game.findViewById(R.id.exitLayout);

		game.onBackPressed();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// Pausing removes the image's animation and freezes both the clock and the bar.
		assertNull(game.star_image.getAnimation());
		int progress = progress(), paused = clockStandsStill(() -> game.totaltimer);
		assertEquals(progress, progress());

		game.onBackPressed();
		assertEquals(View.GONE, overlay.getVisibility());
		waitFor(() -> game.totaltimer < paused && progress() > progress);
		assertTrue(game.star_image.getAnimation() != null);

		game.onBackPressed();
		game.findViewById(R.id.continueButton).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		assertTrue(game.buttonVector.get(0).isClickable());

		returnPausedThenContinue(game, () -> game.totaltimer);
		backThenHome(game);
	}

	@Test
	public void withTheKeyguardUpNothingStartsUntilUnlock() throws InterruptedException {
		keyguardUp(true);
		game = startLevel(MY_CORNER, StarActivity.class);
		// Behind the keyguard the clock stays at its full 60.
		assertEquals(60, clockStandsStill(() -> game.totaltimer));
		assertFalse(game.mediaPlayer.isPlaying());

		unlock(() -> game.mediaPlayer);
		waitFor(() -> game.totaltimer < 60);
	}
}
