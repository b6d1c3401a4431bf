/*
 * Checks the alien-counting game. Aliens fly in, the digit buttons appear, and the player taps the
 * count. In mode 0 that count is every alien shown; in mode 1 it is those left after one to four
 * fly off. nextRounds rewrites alienCountList and animList so that the coming rounds have a known
 * count and mode, and flyIn polls the main looper until a round is ready to answer.
 */
package com.zalvibex.memory.mania.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class GroupActivityTest extends GameTest {

	GroupActivity game;

	/*
	 * Lets the flights run until the digit buttons show; returns the fewest aliens seen still to
	 * come before any flew off.
	 */
	int flyIn() {
		// Polls every 50 ms for up to 20 seconds, keeping the lowest numberofAlienAnim seen before
		// any departure has begun.
		int toCome = game.numberofAlienAnim;
		for (int i = 0; i < 400 && game.buttonVector.get(0).getVisibility() != View.VISIBLE; i++) {
			idleFor(50);
			if (game.animationForwardisDone == 0) {
				toCome = Math.min(toCome, game.numberofAlienAnim);
			}
		}
		assertEquals(View.VISIBLE, game.buttonVector.get(0).getVisibility());
		return toCome;
	}

	/* The count on the board: all aliens, or in mode 1 those left after some flew off. */
	int left() {
		int shown = game.alienCountList.get(0);
		// For example, 10 shown with 3 flown off in mode 1 gives 7.
		return game.animationForwardisDone == 0 ? shown : shown - game.flyOffCount;
	}

	/* Answers this round; the next rounds show this many aliens, in this mode. */
	void nextRounds(int count, int mode) {
		answer(game.buttonVector, left());
		// retainAll drops every other count and add appends one more copy, so the rounds that
		// follow read only this count; animList is cut to the one mode in the same way.
		game.alienCountList.retainAll(Arrays.asList(count));
		game.alienCountList.add(count);
		game.animList.clear();
		game.animList.add(mode);
	}

	@Test
	public void countingTheAliensScoresAndStartsTheNextRound() {
		game = startLevel(ALIEN_PLANET, GroupActivity.class);
		// The first round's count is from 1 to 12.
		assertTrue(game.alienCountList.get(0) >= 1 && game.alienCountList.get(0) <= 12);
		flyIn();
		answer(game.buttonVector, left());
		// A right count is worth 100.
		firstAnswerWon(game, game.alarm, 100);

		idleFor(1000);
		// One second after the answer the alarm mark hides and the next flights begin.
		assertEquals(View.INVISIBLE, game.alarm.getVisibility());
		flyIn();
	}

	@Test
	public void aTwoDigitCountTakesTwoTapsAsOneAttempt() {
		game = startLevel(ALIEN_PLANET, GroupActivity.class);
		flyIn();
		nextRounds(12, 0);
		idleFor(1000);
		flyIn();

		// Twelve is entered as 1 then 2: the first digit leaves the counts at the first round's 1,
		// and the second digit stays tappable.
		tap(game.buttonVector.get(1));
		assertEquals(1, game.attempt);
		assertEquals(1, game.correct);
		assertTrue(game.buttonVector.get(2).isClickable());
		tap(game.buttonVector.get(2));
		// Two right rounds at 100 each make 200.
		scoreRowShows(game, 200, 2, 2);

		// In mode 1, 14 aliens less one to four that fly off leave 10 to 13.
		idleFor(1000);
		flyIn();
		// Answers the round that still shows 12, then sets the next to 14 in mode 1.
		nextRounds(14, 1);
		idleFor(1000);
		flyIn();
		assertTrue(left() >= 10);
		answer(game.buttonVector, left());
		// Four right rounds make 400.
		scoreRowShows(game, 400, 4, 4);
	}

	@Test
	public void inModeOneTheAnswerIsTheCountLeftAfterSomeFlyOff() {
		ActivityController<GroupActivity> controller = level(ALIEN_PLANET, GroupActivity.class).create();
		game = controller.get();
		// The first round is in mode 0, so the first departures come in the round below.
		game.animList.remove(Integer.valueOf(1));
		controller.start().resume().visible();
		flyIn();
		nextRounds(10, 1);
		idleFor(1000);
		// With ten aliens in mode 1, the application and the screen's stored TIMEVALUE both read
		// 11100.
		assertEquals(11100, application.gettotalAnimationTimeforProgress());
		assertEquals(11100, game.getTimeValue(game, "TIMEVALUE"));
		// Ten aliens come in three flights (6, then 2, then 0 still to come) before any fly off.
		assertTrue(flyIn() <= 2);

		assertEquals(1, game.animationForwardisDone);
		assertTrue(game.flyOffCount >= 1 && game.flyOffCount <= 4);
		// The right answer is 10 less those that flew off, for example 7 when 3 left; the first
		// round gave the other correct answer.
		answer(game.buttonVector, 10 - game.flyOffCount);
		assertEquals(2, game.correct);
	}

	@Test
	public void aWrongCountCostsTenButNotBelowZero() {
		game = startLevel(ALIEN_PLANET, GroupActivity.class);
		flyIn();
		nextRounds(5, 0);
		idleFor(1000);
		flyIn();
		answer(game.buttonVector, 4);
		// Answering 4 for 5 takes 100 down to 90, and the application holds the same score.
		assertEquals(90, game.score);
		assertEquals(90, application.getScore());
		assertTrue(played(R.raw.wrong));

		idleFor(1000);
		flyIn();
		// From 5, a wrong answer would reach -5, so the score stops at 0.
		game.score = 5;
		answer(game.buttonVector, 4);
		assertEquals(0, game.score);
	}

	@Test
	public void atZeroTheResultPopupOpens() throws InterruptedException {
		game = startLevel(ALIEN_PLANET, GroupActivity.class);
		waitFor(() -> game.totaltimer < 60);
		clockRunsOut(game, () -> game.totaltimer = 1);
	}

	@Test
	public void backPausesWithTheLargeAdAndTheOverlayResumesOrGoesHome() throws InterruptedException {
		game = startLevel(ALIEN_PLANET, GroupActivity.class);
		flyIn();
		View overlay = game.findViewById(R.id.exitLayout);
		// Each ad slot already holds an AdView before the first pause.
		assertTrue(((LinearLayout) game.findViewById(R.id.adsViwer)).getChildAt(0) instanceof AdView);
		assertTrue(((LinearLayout) game.findViewById(R.id.gametimeAdsLayout)).getChildAt(0) instanceof AdView);

		game.onBackPressed();
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertFalse(game.buttonVector.get(0).isClickable());
		int paused = clockStandsStill(() -> game.totaltimer);

		game.onBackPressed();
		assertEquals(View.GONE, overlay.getVisibility());
		// Resuming hides the digit buttons until the flights finish again.
		assertEquals(View.INVISIBLE, game.buttonVector.get(0).getVisibility());
		flyIn();

		game.onBackPressed();
		game.findViewById(R.id.continueButton).performClick();
		assertEquals(View.GONE, overlay.getVisibility());
		flyIn();
		waitFor(() -> game.totaltimer < paused);

		returnPausedThenContinue(game, () -> game.totaltimer);
		backThenHome(game);
	}

	@Test
	public void withTheKeyguardUpNothingStartsUntilUnlock() throws InterruptedException {
		keyguardUp(true);
		game = startLevel(ALIEN_PLANET, GroupActivity.class);
		// Locked, no display timer exists and the music is off; after unlock the clock runs and
		// aliens still fly in.
		assertNull(game.displayTotaltimer);
		assertFalse(game.mediaPlayer.isPlaying());

		unlock(() -> game.mediaPlayer);
		waitFor(() -> game.totaltimer < 60);
		flyIn();
	}
}
