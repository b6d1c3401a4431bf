package com.zalvibex.memory.mania.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts each game from the level screen, as a player does, on Robolectric's host.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	/* Level buttons, in the level screen's order. */
	static final int EASY = 0, MIX = 3, MY_CORNER = 4, ALIEN_PLANET = 5;

	MyApplication application;
	List<ActivityController<?>> games = new ArrayList<ActivityController<?>>();

	@Before
	public void hostPlaysMedia() {
		// Host set-up: the fake MediaPlayer needs media info for MediaPlayer.create. The music
		// lasts an hour, so no test reaches the end of a loop.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/* The device pauses the games when a test ends, which stops their clocks. */
	@After
	public void pauseGames() {
		for (ActivityController<?> game : games) {
			game.pause();
		}
	}

	/* Taps a level button; returns the game screen it opens, not yet created. */
	<T extends Activity> ActivityController<T> level(int button, Class<T> screen) {
		LevelActivity level = Robolectric.setupActivity(LevelActivity.class);
		application = (MyApplication) level.getApplicationContext();
		((LinearLayout) level.findViewById(R.id.levelLayout)).getChildAt(button).performClick();
		ActivityController<T> game = Robolectric.buildActivity(screen, started(level, screen));
		games.add(game);
		return game;
	}

	<T extends Activity> T startLevel(int button, Class<T> screen) {
		return level(button, screen).setup().get();
	}

	static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/* Runs the main looper until the games' clock threads have made the condition true. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static void tap(View view) {
		assertTrue(view.isClickable());
		view.performClick();
	}

	/* Taps a value on the digit buttons, 10 and above in two taps. */
	static void answer(List<TextView> digits, int value) {
		if (value > 9) {
			tap(digits.get(value / 10));
		}
		tap(digits.get(value % 10));
	}

	/* The score row shows these counts. */
	static void scoreRowShows(Activity game, int score, int correct, int attempt) {
		assertEquals("Score : " + score, ((TextView) game.findViewById(R.id.score)).getText().toString());
		assertEquals(" Correct : " + correct, ((TextView) game.findViewById(R.id.correct)).getText().toString());
		assertEquals("Attempt : " + attempt, ((TextView) game.findViewById(R.id.attempt)).getText().toString());
	}

	/* After a first right answer worth this score: the mark, the counts and the sounds. */
	void firstAnswerWon(Activity game, View mark, int score) {
		assertEquals(score, application.getScore());
		assertEquals(View.VISIBLE, mark.getVisibility());
		scoreRowShows(game, score, 1, 1);
		assertTrue(played(R.raw.click));
		assertTrue(played(R.raw.correct));
	}

	static void keyguardUp(boolean up) {
		KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.KEYGUARD_SERVICE);
		shadowOf(keyguard).setinRestrictedInputMode(up);
	}

	/* Unlocks the screen: the game's user-present receiver starts its looping music. */
	static void unlock(Supplier<MediaPlayer> music) {
		keyguardUp(false);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		idleFor(0);
		assertTrue(music.get().isPlaying());
		assertTrue(music.get().isLooping());
	}

	/* While the game is paused, its clock stands still; returns the time it shows. */
	static int clockStandsStill(IntSupplier clock) throws InterruptedException {
		int paused = clock.getAsInt();
		Thread.sleep(1200);
		idleFor(0);
		assertEquals(paused, clock.getAsInt());
		return paused;
	}

	/*
	 * Paused on the overlay, the player leaves the app and comes back, then presses Continue: one
	 * clock runs, so the next pause stops it. Back then closes the overlay again.
	 */
	void returnPausedThenContinue(Activity game, IntSupplier clock) throws InterruptedException {
		game.onBackPressed();
		games.get(0).pause().resume();
		game.findViewById(R.id.continueButton).performClick();
		// The first ticks, due at once, are shown before the pause.
		Thread.sleep(100);
		idleFor(0);
		game.onBackPressed();
		clockStandsStill(clock);
		game.onBackPressed();
	}

	/* The clock is put at its last second and runs out: the game-over sound, then the popup. */
	Intent clockRunsOut(Activity game, Runnable lastSecond) throws InterruptedException {
		lastSecond.run();
		waitFor(game::isFinishing);
		assertTrue(played(R.raw.game_over));
		return started(game, PopUpActivity.class);
	}

	/* Back, then Home on the pause overlay: the level screen opens and the game closes. */
	static void backThenHome(Activity game) {
		game.onBackPressed();
		game.findViewById(R.id.homeButton).performClick();
		started(game, LevelActivity.class);
		assertTrue(game.isFinishing());
	}

	boolean played(int sound) {
		return shadowOf(application.getSoundManager().soundPool).wasResourcePlayed(sound);
	}

	static Intent started(Activity activity, Class<?> screen) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}
}
