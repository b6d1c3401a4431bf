/*
 * Drives the pattern-memory game from the level screen and checks its rules. Lit cells are tapped
 * once they have shown, and plain cells earn 10 while bonus cells earn 100. A wrong cell costs 50,
 * MIX rebuilds the board each round, and the clock ends the game. Back toggles the pause overlay,
 * and a locked screen holds everything back. The helpers read the screen's fields directly, and
 * idleFor waits cover the screen's delays before cells accept taps.
 */
package com.zalvibex.memory.mania.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class GameScreenTest extends GameTest {

	GameScreen game;

	/**
	 * Cells are numbered from 1 and imageVector is indexed from 0, so cell 1 is element 0.
	 */
	ImageView cell(int number) {
		return game.imageVector.get(number - 1);
	}

	/* Taps every lit cell after the pattern has shown; returns the points they are worth. */
	int tapPattern() {
		// One second lets the pattern finish showing; until then its cells refuse taps and tap's
		// clickable check would fail.
		idleFor(1000);
		int worth = 0;
		// Loops over a copy, so taps that change randomImgid cannot disturb the iteration.
		for (int number : new ArrayList<Integer>(game.randomImgid)) {
			// A cell is a bonus when either colour map holds its number; for example, three plain
			// cells and one bonus cell are worth 3 × 10 + 100 = 130.
			boolean bonus = game.greenImageHashmap.containsValue(number)
					|| game.redImageHashmap.containsValue(number);
			worth += bonus ? 100 : 10;
			tap(cell(number));
		}
		return worth;
	}

	int unlitCell() {
		// Returns the lowest cell number outside the current pattern.
		for (int number = 1; ; number++) {
			if (!game.randomImgid.contains(number)) {
				return number;
			}
		}
	}

	@Test
	public void tappingThePatternScoresAndDrawsTheNext() {
		game = startLevel(EASY, GameScreen.class);
		// The pattern holds blinkCount cells, and none of them can be tapped while it shows.
		assertEquals(game.blinkCount, game.randomImgid.size());
		for (ImageView lit : game.randomNum) {
			assertFalse(lit.isClickable());
		}

		int worth = tapPattern();
		firstAnswerWon(game, game.mark, worth);

		// After 1.5 seconds a new pattern of the same size is drawn and previd is empty again.
		idleFor(1500);
		assertEquals(game.blinkCount, game.randomImgid.size());
		assertTrue(game.previd.isEmpty());
	}

	@Test
	public void aBonusCellIsWorthAHundred() {
		game = startLevel(EASY, GameScreen.class);
		// Plays up to 40 rounds until a round draws a bonus cell in either colour map.
		for (int round = 0; round < 40 && game.greenImageHashmap.isEmpty()
				&& game.redImageHashmap.isEmpty(); round++) {
			tapPattern();
			idleFor(1500);
		}
		List<Integer> bonus = new ArrayList<Integer>(game.greenImageHashmap.values());
		bonus.addAll(game.redImageHashmap.values());
		int before = game.score;
		idleFor(1000);
		tap(cell(bonus.get(0)));
		// One bonus tap adds exactly 100 and starts the star animation.
		assertEquals(before + 100, game.score);
		assertNotNull(game.star_point.getAnimation());
	}

	@Test
	public void aWrongCellCostsFiftyClampedAsTheCodeSays() {
		game = startLevel(EASY, GameScreen.class);
		// Each pair is the score before and after one wrong tap: 30 stops at 0 instead of -20,
		// while 90 and 120 lose the full 50.
		int[][] fromTo = { { 30, 0 }, { 90, 50 }, { 120, 70 } };
		for (int[] scores : fromTo) {
			idleFor(1000);
			game.score = scores[0];
			tap(cell(unlitCell()));
			assertEquals(scores[1], game.score);
			assertEquals(View.VISIBLE, game.mark.getVisibility());
			idleFor(800);
		}
		// Three wrong taps make three attempts, and the application also holds the last score, 70.
		assertEquals(3, game.attempt);
		assertEquals(70, application.getScore());
		assertTrue(played(R.raw.wrong));
	}

	@Test
	public void mixRebuildsTheBoardAtANewSizeEachRound() {
		game = startLevel(MIX, GameScreen.class);
		for (int round = 0; round < 3; round++) {
			tapPattern();
			idleFor(1500);
			LinearLayout board = (LinearLayout) game.mainLayout.getChildAt(0);
			assertEquals(1, game.mainLayout.getChildCount());
			// The board is replaced, not added to: one child layout, one row view per game.row,
			// row × row cells (for example 6 × 6 = 36), and a blink list twice the row count.
			assertEquals(game.row, board.getChildCount());
			assertTrue(game.row == 4 || game.row == 6 || game.row == 8);
			assertEquals(game.row * game.row, game.imageVector.size());
			assertEquals(game.blinkCount, game.randomImgid.size());
			assertEquals(2 * game.row, game.randomBlinkList.size());
		}
	}

	@Test
	public void atZeroTheResultPopupOpens() throws InterruptedException {
		game = startLevel(EASY, GameScreen.class);
		idleFor(1000);
		// Waits for one tick, then puts the clock at its last second so it runs out within
		// waitFor's three seconds.
		waitFor(() -> game.StartTime < 60);
		clockRunsOut(game, () -> game.StartTime = 1);
		for (ImageView cell : game.imageVector) {
			assertFalse(cell.isClickable());
		}
	}

	@Test
	public void backPausesAndTheOverlayResumesGoesHomeOrOpensThePromo() throws InterruptedException {
		game = startLevel(EASY, GameScreen.class);
		idleFor(1000);
		int first = game.randomImgid.get(0);
		boolean roundOpen = game.randomImgid.size() > 1;
		tap(cell(first));
		View overlay = game.findViewById(R.id.exitLayout);

		game.onBackPressed();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// While paused, the clock shows the same value over 1.2 seconds and unlit cells refuse
		// taps.
		int paused = clockStandsStill(() -> game.StartTime);
		assertFalse(cell(unlitCell()).isClickable());

		game.onBackPressed();
		assertEquals(View.GONE, overlay.getVisibility());
		waitFor(() -> game.StartTime < paused);
		// When the pattern had more than one cell, the cell already tapped stays untappable after
		// the resume.
		assertTrue(!roundOpen || !cell(first).isClickable());

		game.onBackPressed();
		game.findViewById(R.id.continueButton).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		returnPausedThenContinue(game, () -> game.StartTime);

		game.onBackPressed();
		game.findViewById(R.id.shooterman).performClick();
		Intent promo = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, promo.getAction());
		// The promo button starts a view intent, and only part of its data string is checked.
		assertTrue(promo.getDataString().contains("com.game.shooter.man"));

		game.findViewById(R.id.homeButton).performClick();
		started(game, LevelActivity.class);
		assertTrue(game.isFinishing());
	}

	@Test
	public void withTheKeyguardUpNothingStartsUntilUnlock() throws InterruptedException {
		keyguardUp(true);
		game = startLevel(EASY, GameScreen.class);
		// With the keyguard up no timer exists and the music is idle; after unlock a new player
		// plays, and the idle one reaches END, the released state.
		assertNull(game.timer);
		MediaPlayer idle = game.mediaPlayer;
		assertFalse(idle.isPlaying());

		unlock(() -> game.mediaPlayer);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(idle).getState());
		waitFor(() -> game.StartTime < 60);
	}
}
