/*
 * Runs a timed counting game in which aliens fly across the screen in batches of up to four and
 * the player taps digit buttons to enter how many there were, or, in a second mode, how many are
 * left after some fly away. onCreate draws a count from the application's START..END range.
 * onResume, or the unlock broadcast, starts the 60-second countdown and the first incoming flight.
 * onAnimationStart and onAnimationEnd chain the batches and reveal the buttons, onClick scores the
 * answer, and displayRight starts the next round. Timers tick on background threads and post back
 * through handler, while fields such as numberofAlienAnim, animList and the ended flags carry
 * state between these callbacks.
 */
package com.zalvibex.memory.mania.puzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.handler.FontHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class GroupActivity extends Activity implements View.OnClickListener,
		Animation.AnimationListener {

	LinearLayout layoutimg;
	LinearLayout mainLayout;
	int BUTTON_ID = 0;
	int IMAGE_VALUE = 1;
	int IMAGE_VAL = 1;
	Button button = null;
	LinearLayout.LayoutParams param;
	/**
	 * Progress counter from 0 to 100; the task built in startTimer raises it once every
	 * totalAnimationTimeforProgress / 100 ms.
	 */
	private int progressStatus = 0;
	/**
	 * Built with the activity on the main thread, so runnables posted here from timer threads can
	 * touch views.
	 */
	private Handler handler = new Handler();
	TimerTask mTimerTask;
	LinearLayout alarm = null;
	ImageView alien_image = null;
	/**
	 * Holds every count from START to END; after a shuffle, element 0 is the count shown in the
	 * current round.
	 */
	List<Integer> alienCountList = null;
	Vector<TextView> buttonVector = null;
	TranslateAnimation animationIncoming = null;
	TranslateAnimation animationForward = null;
	/**
	 * Always holds the two values 0 and 1; element 0 picks the round's mode, 0 for a plain count
	 * and 1 for a round where some aliens fly away.
	 */
	List<Integer> animList = null;
	/**
	 * The candidates 1 to 4 for how many aliens fly away in a mode-1 round; it is cleared when the
	 * departing flight ends so that the next round adds just four entries again.
	 */
	List<Integer> animForwardImgList = null;
	Bitmap bm2 = null;
	int flyOffCount = 0;
	AnimationDrawable alienAnim;
	Timer displayTotaltimer;
	TimerTask displayTotalTimer;
	TextView timeTextView, scoreTextView, attemptTextView, correctTextView;
	/**
	 * Seconds left in the game; the display timer counts it down from 60 and stop_displayTotalTime
	 * sets it back.
	 */
	int totaltimer = 60;
	int score = 0;
	int attempt = 0;
	int correct = 0;
	int screen;
	Intent groupIntent = null;
	/**
	 * Taps seen so far for a two-digit answer; 1 after the first digit, back to 0 once the answer
	 * is scored.
	 */
	int clickcount = 0;
	MyApplication application = null;
	String title = null;
	int firstDigit, secondDigit;
	/**
	 * The expected answer in a mode-1 round: the count shown minus flyOffCount.
	 */
	int value;
	boolean animationIncomingEnded = false;

	/**
	 * 0 while a round is judged against alienCountList.get(0), 1 once a departing flight has been
	 * set up and value holds the answer.
	 */
	int animationForwardisDone = 0;
	/**
	 * Starts true so that the departing-flight blocks in onAnimationEnd stay idle until a mode-1
	 * incoming flight sets it false.
	 */
	boolean animationForwardEnded = true;
	int totalAnimationTimeforProgress = 0;
	int START;
	int END;
	Timer timer;
	/**
	 * Stops onAnimationStart from restarting the progress timer on each batch; it is set false
	 * again whenever a new round or a resume should restart it.
	 */
	boolean animationOneTime = false;
	/**
	 * Aliens still to fly in this round; alienAnimationType subtracts each batch it draws, so it
	 * falls to 0 when the last batch is on screen.
	 */
	int numberofAlienAnim;

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.group_layout);
		application = (MyApplication) getApplicationContext();
		alienCountList = new ArrayList<Integer>();
		animList = new ArrayList<Integer>();
		timer = new Timer();
		START = application.getRow();
		END = application.getCol();
		title = application.getGame_Level();
		application.setScore(0);

		animForwardImgList = new ArrayList<Integer>();
		buttonVector = new Vector<TextView>();

		// Fills the list with every count in the closed range; for example START 3 and END 7 give
		// five entries, 3 through 7.
		for (int alienCount = START; alienCount <= END; alienCount++) {
			alienCountList.add(alienCount);
		}

		alien_image = findViewById(R.id.group_alien);
		animList.add(0);
		animList.add(1);

		Collections.shuffle(alienCountList);
		Collections.shuffle(animList);
		screen = getResources().getDisplayMetrics().widthPixels;
		// Taken before inIt so that setProgressTime there sees the full count before
		// alienAnimationType takes batches off it.
		numberofAlienAnim = alienCountList.get(0);
		inIt();
		alienAnimationType(numberofAlienAnim);
		// Read only after alienAnimationType has set the background, since that call decides which
		// frame animation the view holds.
		alienAnim = (AnimationDrawable) alien_image.getBackground();

		// The incoming flight runs from off the left edge to a quarter of the way across; on a
		// 1080-pixel screen it goes from x = -1130 to x = 280 in 3000 ms.
		animationIncoming = new TranslateAnimation(-screen - 50, (screen / 4) + 10, 0,
				0);
		animationIncoming.setDuration(3000);
		animationIncoming.setAnimationListener(this);

		// The departing flight runs from just past the middle to the right edge; at 1080 pixels it
		// goes from 550 to 1080 in 2000 ms, the same 2000 that setProgressTime adds for a mode-1
		// round.
		animationForward = new TranslateAnimation((screen / 2) + 10, screen, 0,
				0);
		animationForward.setDuration(2000);
		animationForward.setAnimationListener(this);
		// Only attaches the flight; onResume or the unlock receiver calls startAfterLockPressed,
		// which starts it.
		alien_image.setAnimation(animationIncoming);
		new StoreType();
		exitInit();
		adsLoad();

	}

	/**
	 * Estimates how long the round's flights take, at 3000 ms for each batch of up to four aliens.
	 * Counts up to 4 give 3000; 8 gives 2 * 3000 = 6000; 10 gives 2 * 3000 + 3000 + 100 = 9100. A
	 * mode-1 round adds 2000 for the departing flight. The result goes to shared preferences under
	 * "TIMEVALUE", which startTimer falls back on, and to the application.
	 */
	private void setProgressTime(int number) {

		if (number <= 4) {
			totalAnimationTimeforProgress = 3000;
		} else if (number % 4 == 0) {
			totalAnimationTimeforProgress = (number / 4) * 3000;
		} else {
			totalAnimationTimeforProgress = ((number / 4) * 3000) + 3000 + 100;
		}

		if (animList.get(0) == 1) {
			totalAnimationTimeforProgress += 2000;
		}
		addTimeValue(GroupActivity.this, "TIMEVALUE",
				totalAnimationTimeforProgress);
		application
				.settotalAnimationTimeforProgress(totalAnimationTimeforProgress);
	}

	/**
	 * Sets the frame animation for one batch of aliens and takes that batch off numberofAlienAnim.
	 * Counts 1, 2 and 3 draw that many; any other value draws four and subtracts 4, so 10 leaves
	 * 6, then 2, then 0 over three flights.
	 */
	private void alienAnimationType(int number) {
		if (number == 1) {
			try {
				alien_image.setBackgroundResource(R.anim.alien_anim_one);
				numberofAlienAnim--;
			} catch (Exception e) {
			}
		} else if (number == 2) {
			try {
				alien_image.setBackgroundResource(R.anim.alien_anim_two);
				numberofAlienAnim--;
				numberofAlienAnim--;
			} catch (Exception e) {
			}
		} else if (number == 3) {
			try {
				alien_image.setBackgroundResource(R.anim.alien_anim_three);
				numberofAlienAnim--;
				numberofAlienAnim--;
				numberofAlienAnim--;
			} catch (Exception e) {
			}
		} else {
			try {
				alien_image.setBackgroundResource(R.anim.alien_anim_four);
				numberofAlienAnim--;
				numberofAlienAnim--;
				numberofAlienAnim--;
				numberofAlienAnim--;
			} catch (Exception e) {
			}
		}
	}

	public void exitInit() {
		findViewById(R.id.homeButton).setOnClickListener(exitClickListener);
		findViewById(R.id.continueButton).setOnClickListener(exitClickListener);
		LinearLayout layout = findViewById(R.id.adsViwer);
		AdsHandler.showLargeAd(this, layout);
	}

	private void adsLoad() {
		LinearLayout layout = findViewById(R.id.gametimeAdsLayout);
		AdsHandler.showSmallAd(this, layout);
	}

	/*
	 * ALL ACTIVITY LIFE CYCLE METHOD
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the level bounds, the round time and the title from the application, so that
		// onRestoreInstanceState can put them back into START, END, title and
		// totalAnimationTimeforProgress.
		outState.putInt("ROW", application.getRow());
		outState.putInt("COL", application.getCol());
		outState.putInt("TIME", application.gettotalAnimationTimeforProgress());
		outState.putString("TITLE", application.getGame_Level());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		START = savedInstanceState.getInt("ROW");
		END = savedInstanceState.getInt("COL");
		title = savedInstanceState.getString("TITLE");
		totalAnimationTimeforProgress = savedInstanceState.getInt("TIME");
		// Cleared so the next flight start restarts the progress timer.
		animationOneTime = false;
	}

	private SoundBroadCastReceiver soundBroadCast;

	/*
	 * Registering BroadCast receiver
	 */
	private void registerBroadCast() {
		soundBroadCast = new SoundBroadCastReceiver();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(soundBroadCast, intentfilter);
	}

	/*
	 * Define your Music Start Method
	 */
	private void startMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		mediaPlayer = MediaPlayer.create(this, R.raw.alien_planet);
		mediaPlayer.setLooping(true);
		if (!mediaPlayer.isPlaying()) {
			if (application.getMusicStatus()) {
				mediaPlayer.start();
			}
		}
	}

	/*
	 * Define your Music Stop Method
	 */
	private void stopMusic() {
		if (null != mediaPlayer) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/*
	 * BroadCast receiver class
	 */
	private class SoundBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			/*
			 * Screen unlocked: resume music and game
			 */

			startMusic();
			startAfterLockPressed();
		}
	}

	/**
	 * Restarts a round after a resume: a new Timer is needed because a java.util.Timer cannot
	 * schedule tasks once cancelled. totaltimer is not reset here, so the countdown continues from
	 * where it stopped.
	 */
	private void startAfterLockPressed() {
		displayTotaltimer = new Timer();
		start_displayTotalTime();
		animationOneTime = false;
		progressStatus = 0;
		alienAnim.start();
		alien_image.startAnimation(animationIncoming);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(soundBroadCast);
		pauseDisplayTimer();
		pauseTimer();
		stopMusic();
		super.onPause();
	}

	/**
	 * Counts the game clock down once a second. The first tick runs at once, so 60 shows as 59
	 * straight away. Each tick posts to handler so views change on the main thread. When the clock
	 * reaches 0, it shows the game-over image, stops the clock, opens PopUpActivity and finishes
	 * this activity.
	 */
	public void start_displayTotalTime() {

		displayTotalTimer = new TimerTask() {

			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {

						// Once time is up, keeps every digit button from taking taps while the
						// activity closes.
						if (totaltimer == 0) {
							for (int i = 0; i < buttonVector.size(); i++) {
								buttonVector.get(i).setClickable(false);
							}
						}

						if (totaltimer > 0) {
							totaltimer--;
							timeTextView.setText(" Time : " + totaltimer
									+ "/ 60 sec");
							if (totaltimer == 0) {

								alarm.setBackgroundResource(R.drawable.gameover);
								alarm.setVisibility(View.VISIBLE);

								/* End Game Sound */
								if (application.getMusicStatus()) {
									application.getSoundManager().playSound(4);
								}

								// The score was already handed to the application in onClick, so
								// resetting the counters here does not lose it.
								stop_displayTotalTime();
								alien_image.clearAnimation();

								Intent popupIntent = new Intent(
										GroupActivity.this, PopUpActivity.class);
								startActivity(popupIntent);
								finish();
								alarm.setVisibility(View.INVISIBLE);
							}
						}
					}
				});
			}
		};

		displayTotaltimer.schedule(displayTotalTimer, 0, 1000);
	}

	/**
	 * Reads an int from the app's private preferences, returning 0 when the key is missing.
	 */
	public int getTimeValue(Activity activity, String key) {
		SharedPreferences prefs = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		return prefs.getInt(key, 0);
	}

	public void addTimeValue(Activity activity, String key, int value) {
		SharedPreferences prefs = activity.getSharedPreferences(
				activity.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes synchronously, so the value is on disk before the method returns.
		editor.commit();
	}

	/**
	 * Cancels the clock task and puts the clock, score, attempt and correct counters and their
	 * labels back to their starting values.
	 */
	public void stop_displayTotalTime() {

		if (displayTotalTimer != null) {
			displayTotalTimer.cancel();
			totaltimer = 60;
			score = 0;
			attempt = 0;
			correct = 0;
			scoreTextView.setText("Score : " + score);
			attemptTextView.setText("Attempt : " + attempt);
			correctTextView.setText(" Correct : " + correct);
			timeTextView.setText(" Time : " + totaltimer + "/ 60 sec");
			return;
		}
	}

	/*
	 * START TIMER
	 */
	public void startTimer() {

		// After a restore the field may be 0; the value saved by setProgressTime is read back
		// instead.
		if (totalAnimationTimeforProgress == 0) {
			totalAnimationTimeforProgress = getTimeValue(GroupActivity.this,
					"TIMEVALUE");
		}

		mTimerTask = new TimerTask() {
			public void run() {
				if (progressStatus < 100) {
					progressStatus += 1;
				} else if (progressStatus == 100) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
						}
					});
					stopTimer();
				}
			}
		};
		timer.schedule(mTimerTask, 0, totalAnimationTimeforProgress / 100);
	}

	/*
	 * STOP TIMER
	 */
	public void stopTimer() {
		if (mTimerTask != null) {
			mTimerTask.cancel();
		}
		progressStatus = 0;
	}

	boolean isExit = false;

	/*
	 * Exit and Play
	 */

	public void exit() {

		LinearLayout exitLayout = findViewById(R.id.exitLayout);

		if (isExit) {

			exitLayout.setVisibility(View.GONE);
			isExit = false;
			for (int i = 0; i < buttonVector.size(); i++) {
				buttonVector.get(i).setClickable(true);
			}
			progressStatus = 0;
			alarm.setVisibility(View.INVISIBLE);

			for (int i = 0; i < buttonVector.size(); i++) {
				buttonVector.get(i).setVisibility(View.INVISIBLE);
			}
			Collections.shuffle(alienCountList);
			numberofAlienAnim = alienCountList.get(0);
			// setProgressTime must run before alienAnimationType, which subtracts the first batch
			// from numberofAlienAnim.
			setProgressTime(numberofAlienAnim);
			alienAnimationType(numberofAlienAnim);
			alien_image.setAnimation(animationIncoming);
			alienAnim.start();
			alien_image.startAnimation(animationIncoming);
			animationIncomingEnded = false;
			pauseDisplayTimer();
			displayTotaltimer = new Timer();
			start_displayTotalTime();
		} else {
			exitLayout.setVisibility(View.VISIBLE);
			isExit = true;
			for (int i = 0; i < buttonVector.size(); i++) {
				buttonVector.get(i).setClickable(false);
			}

			pauseDisplayTimer();
			alien_image.clearAnimation();
			pauseTimer();

		}

	}

	/*
	 * Exit Click Listener
	 */

	View.OnClickListener exitClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Click Button Sound
			if (application.getMusicStatus()) {
				application.getSoundManager().playSound(1);
			}

			// Home stops both timers and returns to LevelActivity. Continue does the same work as
			// closing the panel in exit: it starts a fresh round and restarts the clock.
			if (v.getId() == R.id.homeButton) {
				stopTimer();
				stop_displayTotalTime();
				Intent level = new Intent(GroupActivity.this,
						LevelActivity.class);
				startActivity(level);
				finish();

			} else if (v.getId() == R.id.continueButton) {
				LinearLayout exitLayout = findViewById(R.id.exitLayout);
				exitLayout.setVisibility(View.GONE);
				isExit = false;
				for (int i = 0; i < buttonVector.size(); i++) {
					buttonVector.get(i).setClickable(true);
				}
				pauseDisplayTimer();
				// A cancelled Timer cannot be reused, so a new one is created before the clock is
				// scheduled again.
				displayTotaltimer = new Timer();
				start_displayTotalTime();

				progressStatus = 0;

				alarm.setVisibility(View.INVISIBLE);

				for (int i = 0; i < buttonVector.size(); i++) {
					buttonVector.get(i).setVisibility(View.INVISIBLE);
				}

				Collections.shuffle(alienCountList);

				numberofAlienAnim = alienCountList.get(0);

				setProgressTime(numberofAlienAnim);
				alienAnimationType(numberofAlienAnim);
				alien_image.setAnimation(animationIncoming);
				alienAnim.start();
				alien_image.startAnimation(animationIncoming);
				animationIncomingEnded = false;
			}
		}
	};

	/*
	 * On Back Pressed
	 */

	@Override
	public void onBackPressed() {
		exit();
	}

	/*
	 * Pause Timer
	 */

	public void pauseTimer() {
		// Cancels the whole progress Timer; onAnimationStart creates a new one before it calls
		// startTimer again.
		timer.cancel();
	}

	/*
	 * Pause TotalTimer
	 */

	public void pauseDisplayTimer() {
		displayTotaltimer.cancel();
	}

	/**
	 * Looks up the score labels and the ten digit buttons, in order 0 to 9. Each button is tagged
	 * with its digit as a string, and onClick parses that tag to read the tapped digit. It ends by
	 * computing the round time for the first count.
	 */
	private void inIt() {

		alarm = findViewById(R.id.group_alarm);
		timeTextView = findViewById(R.id.time);
		scoreTextView = findViewById(R.id.score);
		attemptTextView = findViewById(R.id.attempt);
		correctTextView = findViewById(R.id.correct);
		/*
		 * Group View
		 */
		TextView btn0 = findViewById(R.id.group_textView0);
		TextView btn1 = findViewById(R.id.group_textView1);
		TextView btn2 = findViewById(R.id.group_textView2);
		TextView btn3 = findViewById(R.id.group_textView3);
		TextView btn4 = findViewById(R.id.group_textView4);
		TextView btn5 = findViewById(R.id.group_textView5);
		TextView btn6 = findViewById(R.id.group_textView6);
		TextView btn7 = findViewById(R.id.group_textView7);
		TextView btn8 = findViewById(R.id.group_textView8);
		TextView btn9 = findViewById(R.id.group_textView9);

		buttonVector.add(btn0);
		buttonVector.add(btn1);
		buttonVector.add(btn2);
		buttonVector.add(btn3);
		buttonVector.add(btn4);
		buttonVector.add(btn5);
		buttonVector.add(btn6);
		buttonVector.add(btn7);
		buttonVector.add(btn8);
		buttonVector.add(btn9);

		timeTextView.setTypeface(FontHandler.getLevelTypeFace(this));
		scoreTextView.setTypeface(FontHandler.getLevelTypeFace(this));
		attemptTextView.setTypeface(FontHandler.getLevelTypeFace(this));
		correctTextView.setTypeface(FontHandler.getLevelTypeFace(this));
		btn0.setTypeface(FontHandler.getLevelTypeFace(this));
		btn1.setTypeface(FontHandler.getLevelTypeFace(this));
		btn2.setTypeface(FontHandler.getLevelTypeFace(this));
		btn3.setTypeface(FontHandler.getLevelTypeFace(this));
		btn4.setTypeface(FontHandler.getLevelTypeFace(this));
		btn5.setTypeface(FontHandler.getLevelTypeFace(this));
		btn6.setTypeface(FontHandler.getLevelTypeFace(this));
		btn7.setTypeface(FontHandler.getLevelTypeFace(this));
		btn8.setTypeface(FontHandler.getLevelTypeFace(this));
		btn9.setTypeface(FontHandler.getLevelTypeFace(this));

		btn0.setOnClickListener(this);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		btn3.setOnClickListener(this);
		btn4.setOnClickListener(this);
		btn5.setOnClickListener(this);
		btn6.setOnClickListener(this);
		btn7.setOnClickListener(this);
		btn8.setOnClickListener(this);
		btn9.setOnClickListener(this);

		btn0.setTag("0");
		btn1.setTag("1");
		btn2.setTag("2");
		btn3.setTag("3");
		btn4.setTag("4");
		btn5.setTag("5");
		btn6.setTag("6");
		btn7.setTag("7");
		btn8.setTag("8");
		btn9.setTag("9");

		// numberofAlienAnim still holds the full count here, since alienAnimationType has not run
		// yet.
		setProgressTime(numberofAlienAnim);

		scoreTextView.setText("Score : " + score);
		attemptTextView.setText("Attempt : " + attempt);
		correctTextView.setText(" Correct : " + correct);
		timeTextView.setText(" Time : " + totaltimer + "/ 60 sec");
		((Button) findViewById(R.id.homeButton))
				.setTypeface(FontHandler.getTypeFace(this));
		((Button) findViewById(R.id.continueButton))
				.setTypeface(FontHandler.getTypeFace(this));

		((Button) findViewById(R.id.homeButton)).setGravity(Gravity.CENTER);
		((Button) findViewById(R.id.continueButton))
				.setGravity(Gravity.CENTER);
	}

	@Override
	protected void onResume() {
		// While the device is locked, the round is not started here; the ACTION_USER_PRESENT
		// receiver registered below starts it once the user unlocks.
		KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		if (!myKM.inKeyguardRestrictedInputMode()) {
			Log.e("Value 1", "" + myKM.inKeyguardRestrictedInputMode());
			startMusic();
			startAfterLockPressed();
		}
		registerBroadCast();
		super.onResume();
	}

	/**
	 * Refreshes the labels and, after a 1000 ms pause that leaves the tick or cross on screen,
	 * starts the next round. A score that fell below 0 is shown and stored as 0: one wrong answer
	 * from 0 gives -10, which becomes 0.
	 */
	public void displayRight() {

		if (score < 0) {
			score = 0;
		}

		correctTextView.setText(" Correct : " + correct);
		scoreTextView.setText("Score : " + score);
		attemptTextView.setText("Attempt : " + attempt);
		timeTextView.setText(" Time : " + totaltimer + "/ 60 sec");

		// Sets the round back to mode 0 and lets the next flight start restart the progress timer.
		animationForwardisDone = 0;
		animationOneTime = false;

		handler.postDelayed(new Runnable() {
			public void run() {
				progressStatus = 0;
				alarm.setVisibility(View.INVISIBLE);
				for (int i = 0; i < buttonVector.size(); i++) {
					try {
						buttonVector.get(i).setVisibility(View.INVISIBLE);
					} catch (Exception e) {
					}
				}
				Collections.shuffle(alienCountList);
				numberofAlienAnim = alienCountList.get(0);

				setProgressTime(numberofAlienAnim);
				alienAnimationType(numberofAlienAnim);
				alien_image.setAnimation(animationIncoming);
				alienAnim.start();
				alien_image.startAnimation(animationIncoming);
				animationIncomingEnded = false;
			}
		}, 1000);
	}

	/**
	 * Judges a digit tap. All buttons are disabled first so a second tap cannot score the same
	 * round twice. A right answer adds 100 to the score and a wrong one takes 10 off. The score is
	 * then stored in the application.
	 */
	@Override
	public void onClick(View v) {
		if (application.getMusicStatus()) {
			application.getSoundManager().playSound(1);
		}

		for (int i = 0; i < buttonVector.size(); i++) {
			try {
				buttonVector.get(i).setClickable(false);
			} catch (Exception e) {

			}
		}

		// animationForwardisDone picks the answer: alienCountList.get(0) for a plain round, value
		// for a round with departures. displayRight sets it back to 0.
		if (animationForwardisDone == 0) {
			attempt++;

			// Answers from 10 to 99 take two taps. The first tap stores a digit, re-enables the
			// buttons and undoes the attempt++ above, so the pair counts as one attempt.
			if (String.valueOf(alienCountList.get(0)).length() == 2) {
				clickcount = clickcount + 1;
				if (clickcount == 1) {
					firstDigit = Integer.valueOf(v.getTag().toString());
					for (int i = 0; i < buttonVector.size(); i++) {
						try {
							buttonVector.get(i).setClickable(true);
						} catch (Exception e) {

						}
					}
					attempt--;
				} else {
					for (int i = 0; i < buttonVector.size(); i++) {
						try {
							buttonVector.get(i).setClickable(false);
						} catch (Exception e) {

						}
					}
					secondDigit = Integer.valueOf(v.getTag().toString());
					if ((firstDigit * 10) + secondDigit == alienCountList.get(0)) {
						alarm.setBackgroundResource(R.drawable.mark);
						/* Correct Sound */
						if (application.getMusicStatus()) {
							application.getSoundManager().playSound(3);
						}
						correct++;
						score = score + 100;
						alarm.setVisibility(View.VISIBLE);
					} else {
						alarm.setBackgroundResource(R.drawable.error);
						/* Wrong Sound */
						if (application.getMusicStatus()) {
							application.getSoundManager().playSound(2);
						}
						score = score - 10;
						alarm.setVisibility(View.VISIBLE);
					}
					displayRight();
					clickcount = 0;
				}
			} else {

				if ((Integer.valueOf(v.getTag().toString()) == alienCountList.get(0))) {
					alarm.setBackgroundResource(R.drawable.mark);
					/* Correct Sound */
					if (application.getMusicStatus()) {
						application.getSoundManager().playSound(3);
					}
					correct++;
					score = score + 100;
					alarm.setVisibility(View.VISIBLE);
				} else {
					alarm.setBackgroundResource(R.drawable.error);
					/* Wrong Sound */
					if (application.getMusicStatus()) {
						application.getSoundManager().playSound(2);
					}
					score = score - 10;
					alarm.setVisibility(View.VISIBLE);
				}
				displayRight();
			}
		} else {

			// Here the answer is value, not the count shown. A first tap of a two-digit answer
			// returns early, so neither the attempt count nor the stored score changes until the
			// second tap.
			if (String.valueOf(value).length() == 2) {

				clickcount = clickcount + 1;
				if (clickcount == 1) {
					firstDigit = Integer.valueOf(v.getTag().toString());
					for (int i = 0; i < buttonVector.size(); i++) {
						try {
							buttonVector.get(i).setClickable(true);
						} catch (Exception e) {

						}
					}
					// The second tap completes the answer and the round.
					return;
				} else {
					secondDigit = Integer.valueOf(v.getTag().toString());
					for (int i = 0; i < buttonVector.size(); i++) {
						try {
							buttonVector.get(i).setClickable(false);
						} catch (Exception e) {

						}
					}
					if ((firstDigit * 10) + secondDigit == value) {
						alarm.setBackgroundResource(R.drawable.mark);
						/* Correct Sound */
						if (application.getMusicStatus()) {
							application.getSoundManager().playSound(3);
						}
						correct++;
						score = score + 100;
						alarm.setVisibility(View.VISIBLE);
					} else {
						alarm.setBackgroundResource(R.drawable.error);
						/* Wrong Sound */
						if (application.getMusicStatus()) {
							application.getSoundManager().playSound(2);
						}
						score = score - 10;
						alarm.setVisibility(View.VISIBLE);
					}
					clickcount = 0;
				}
			} else {

				if ((Integer.valueOf(v.getTag().toString()) == value)) {
					alarm.setBackgroundResource(R.drawable.mark);
					/* Correct Sound */
					if (application.getMusicStatus()) {
						application.getSoundManager().playSound(3);
					}
					correct++;
					score = score + 100;
					alarm.setVisibility(View.VISIBLE);
				} else {
					alarm.setBackgroundResource(R.drawable.error);
					/* Wrong Sound */
					if (application.getMusicStatus()) {
						application.getSoundManager().playSound(2);
					}
					score = score - 10;
					alarm.setVisibility(View.VISIBLE);
				}

			}

			// Reshuffling picks the next round's mode; displayRight reads element 0 through
			// setProgressTime.
			Collections.shuffle(animList);
			attempt++;
			displayRight();
		}
		application.setScore(score);
	}

	/*
	 * Alienplanet Animation
	 */

	private void alienAnimationCount(int counter) {

		if (numberofAlienAnim >= 1) {
			alienAnimationType(numberofAlienAnim);
			alien_image.startAnimation(animationIncoming);
			alienAnim.start();
		}
	}

	/**
	 * Both animationIncoming and animationForward report here. hasEnded() together with
	 * animationIncomingEnded and animationForwardEnded tells which flight finished and keeps each
	 * block from running twice. Nothing happens while the keyguard is up; the ACTION_USER_PRESENT
	 * receiver restarts the round.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

		KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		if (!myKM.inKeyguardRestrictedInputMode()) {
			if (animationForward.hasEnded() && !animationForwardEnded) {

				// The departing flight has ended, so the answer buttons appear.
				for (int i = 0; i < buttonVector.size(); i++) {
					try {
						buttonVector.get(i).setVisibility(View.VISIBLE);
					} catch (Exception e) {

					}
				}

				for (int i = 0; i < buttonVector.size(); i++) {
					try {
						buttonVector.get(i).setClickable(true);
					} catch (Exception e) {

					}
				}

				alien_image.setVisibility(View.INVISIBLE);
				alien_image.clearAnimation();
				animationForwardEnded = true;
				animationForward.cancel();
				alienAnim.stop();
				// Puts the mode list back to 0 then 1 and empties the fly-away candidates, ready
				// for the next round.
				animList.clear();
				animForwardImgList.clear();
				animList.add(0);
				animList.add(1);

			}
			if (animationIncoming.hasEnded() && !animationIncomingEnded) {

				alien_image.setVisibility(View.INVISIBLE);
				alien_image.clearAnimation();
				alienAnim.stop();

				// Aliens still remain, so the next batch flies in after 100 ms.
				if (numberofAlienAnim != 0) {
					handler.postDelayed(new Runnable() {

						public void run() {
							alienAnimationCount(numberofAlienAnim);
						}
					}, 100);
				} else {
					if (animList.get(0) == 0) {
						for (int i = 0; i < buttonVector.size(); i++) {
							try {
								buttonVector.get(i).setVisibility(View.VISIBLE);
							} catch (Exception e) {

							}
						}

						for (int i = 0; i < buttonVector.size(); i++) {
							try {
								buttonVector.get(i).setClickable(true);
							} catch (Exception e) {

							}
						}

					} else {

						/* FORWARD ANIMATION */
						for (int i = 0; i < buttonVector.size(); i++) {
							try {
								buttonVector.get(i).setVisibility(View.INVISIBLE);
							} catch (Exception e) {

							}
						}

						for (int i = 0; i < buttonVector.size(); i++) {
							try {
								buttonVector.get(i).setClickable(false);
							} catch (Exception e) {

							}
						}

						alien_image.setVisibility(View.INVISIBLE);
						alien_image.clearAnimation();
						alienAnim.stop();
						animationForward.reset();
						// Setting this false lets the block below set up the departing flight in
						// this same call.
						animationForwardEnded = false;

					}
					animationOneTime = false;
				}
			}
			// In mode 1, animationIncomingEnded is set first so the incoming-flight block is skipped
			// when the departing flight ends. The answer is the count left after flyOffCount aliens
			// leave.
			if ((animList.get(0)) == 1 && !animationForwardEnded) {
				animationIncomingEnded = true;
				animationForwardisDone = 1;
				// For example, with 6 shown and the shuffled candidates beginning with 4,
				// flyOffCount is 4 and value becomes 6 - 4 = 2.
				int shownCount = alienCountList.get(0);

				animForwardImgList.add(1);
				animForwardImgList.add(2);
				animForwardImgList.add(3);
				animForwardImgList.add(4);

				Collections.shuffle(animForwardImgList);
				// This runnable reads animForwardImgList.get(0) 800 ms later, after the loop below
				// has finished reshuffling. The departing flight therefore uses the same count as
				// flyOffCount, as long as nothing touches the list in between.
				handler.postDelayed(new Runnable() {

					public void run() {
						// alienAnimationCount sets the drawable to show this many aliens and
						// brings numberofAlienAnim down to 0.
						numberofAlienAnim = animForwardImgList.get(0);
						alien_image.setAnimation(animationForward);
						alienAnimationCount(numberofAlienAnim);
						alienAnim.start();
						alien_image.startAnimation(animationForward);
						alien_image.setVisibility(View.VISIBLE);

					}
				}, 800);

				flyOffCount = animForwardImgList.get(0);

				// flyOffCount is redrawn from 1 to 4 until it does not exceed shownCount, so value =
				// shownCount - flyOffCount never goes negative. The loop ends only when shownCount is
				// at least 1, since every candidate is 1 or more.
				while (flyOffCount > shownCount) {
					Collections.shuffle(animForwardImgList);
					flyOffCount = animForwardImgList.get(0);
				}

				if (shownCount >= flyOffCount) {
					value = shownCount - flyOffCount;

				}

			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Runs for every flight start. It shows the alien and hides the buttons. The progress timer
	 * restarts only on the first flight of a round, and a new Timer is built because the old one
	 * has been cancelled.
	 */
	@Override
	public void onAnimationStart(Animation animation) {

		alien_image.setVisibility(View.VISIBLE);
		if (!animationOneTime) {
			pauseTimer();
			timer = new Timer();
			startTimer();
		}
		animationOneTime = true;
		for (int i = 0; i < buttonVector.size(); i++) {
			try {
				buttonVector.get(i).setVisibility(View.INVISIBLE);
			} catch (Exception e) {

			}
		}
	}

}
