/*
 * Runs a timed memory game on a square grid of image cells. A random set of cells lights up
 * briefly, and the player must then tap each of them before a 60-second countdown ends. onCreate
 * reads the grid size and level from the application object, inIt builds the grid, and
 * randomNumGenerate lights the cells. onClick compares each tap with randomImgid and previd,
 * updates score, attempt and correct, and schedules the next round through handler delays. A Timer
 * posts a tick to the handler each second, and game over resets state and opens the popup
 * activity. Pause, the back-button overlay, screen lock and the user-present broadcast cancel or
 * recreate the timer, and lockbtnpressed tells those paths whether a fresh pattern is due.
 */
package com.zalvibex.memory.mania.puzzle;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.handler.FontHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class GameScreen extends Activity implements OnClickListener {
	/**
	 * Every cell view in creation order, row by row. A cell's view id is its index plus one, so
	 * id-1 maps a tapped or picked id back to its view.
	 */
	Vector<ImageView> imageVector = null;
	int row = 6;
	int col = 6;
	/**
	 * Next view id to hand out. It starts at 1, so a grid's ids run from 1 to row*col.
	 */
	int IMAGE_ID = 1;
	ImageView image = null;
	ImageView mark = null,star_point=null;
	Random rand = null;
	Handler handler = null;
	/**
	 * Views lit in the current round; randomImgid holds their ids in the same order.
	 */
	Vector<ImageView> randomNum = null;
	Vector<Integer> randomImgid = null;
	/**
	 * Ids the player has tapped correctly this round; the round is won once this contains every id
	 * in randomImgid.
	 */
	Vector<Integer> previd = null;
	/**
	 * Number of cells lit per round, taken from the head of the shuffled randomBlinkList.
	 */
	int blinkCount = 2;
	/**
	 * Holds 1..row*col; after a shuffle its first blinkCount entries are the cells to light.
	 */
	List<Integer> NumberList=null;
	/**
	 * Grid sizes the "Mix" level picks from when it rebuilds the board.
	 */
	List<Integer> mixList=null;
	List<Integer> randomBlinkList=null;
	String title=null;
	int pickedNumber,score, attempt,correct;
	LinearLayout mainLayout=null;
	LinearLayout layout=null;
	int cellid=0;
	TextView timeTextView, scoreTextView, attemptTextView, correctTextView;
	/* Remaining time in seconds */
	public int StartTime = 60;

	Timer timer;
	TimerTask mTimerTask;
	public HashMap<ImageView, Integer> greenImageHashmap = null;
	public HashMap<ImageView, Integer> redImageHashmap = null;
	List<Integer> greenImageList = null;
	List<Integer> redImageList = null;
	int greenImageListSize = 0, redImageListSize = 0, randomImgidSize = 0,size;
	int margin,cellWidth,remainWidth;
	MyApplication application = null;
	/**
	 * Values 1, 2 and 3 in shuffled order; the head picks a green, red or plain yellow colour for
	 * the last lit cell.
	 */
	List<Integer> redGreenColorComboList=null;
	/**
	 * Set true once a round has ended by a win or a miss. Resume and continue paths then throw
	 * away the old pattern and generate a new one.
	 */
	boolean lockbtnpressed=false;
	int index=0;
	MediaPlayer mediaPlayer = new MediaPlayer();
	KeyguardManager myKM;
	private SoundBroadCastReceiver soundBroadCast;
	/**
	 * True while the exit overlay is shown; onClick checks it to avoid starting a new round behind
	 * the overlay.
	 */
	boolean isExit=false;
	/**
	 * Cells already tapped correctly this round, kept unclickable when the overlay closes.
	 */
	ArrayList<ImageView> exitList;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		application=(MyApplication) getApplicationContext();
		imageVector = new Vector<ImageView>();
		randomNum = new Vector<ImageView>();
		randomImgid = new Vector<Integer>();
		exitList = new ArrayList<ImageView>();
		previd = new Vector<Integer>();
		rand = new Random();
		handler = new Handler();
		// Zeroes the shared score before the first round, since the application object outlives
		// this activity.
		application.setScore(0);

		NumberList=new ArrayList<Integer>();
		mixList=new ArrayList<Integer>();
		randomBlinkList=new ArrayList<Integer>();
		redGreenColorComboList=new ArrayList<Integer>();
		greenImageHashmap = new HashMap<ImageView, Integer>();
		redImageHashmap = new HashMap<ImageView, Integer>();
		greenImageList = new ArrayList<Integer>();
		redImageList = new ArrayList<Integer>();
		mixList.add(4);
		mixList.add(6);
		mixList.add(8);
		redGreenColorComboList.add(1);
		redGreenColorComboList.add(2);
		redGreenColorComboList.add(3);
		row=application.getRow();
		col=application.getCol();
		title=application.getGame_Level();
		myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		// Runs after all lists above exist, because inIt fills NumberList and randomBlinkList and
		// may light the first pattern.
		inIt(row,col,title);
		new StoreType();
		adsLoad();
	}
	
	private void adsLoad(){
		LinearLayout layout=findViewById(R.id.gametimeAdsLayout);
		AdsHandler.showSmallAd(this, layout);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the application's values rather than the fields, so a "Mix" grid that changed size
		// is saved as the application's size.
		outState.putInt("ROW", application.getRow());
		outState.putInt("COL", application.getCol());
		outState.putString("TITLE", application.getGame_Level());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// onRestoreInstanceState runs after onCreate, so these values replace the fields only
		// after the grid has already been built from the application's values.
		row=savedInstanceState.getInt("ROW");
		col=savedInstanceState.getInt("COL");
		title=savedInstanceState.getString("TITLE");
	}
	
	
	/**
	 * All three overlay buttons share exitClickListener, which tells them apart by view id.
	 */
	public void exitInit() {
		findViewById(R.id.homeButton).setOnClickListener(exitClickListener);
		findViewById(R.id.continueButton).setOnClickListener(exitClickListener);
		findViewById(R.id.shooterman).setOnClickListener(exitClickListener);
	}

	/**
	 * Toggles the exit overlay. Showing it stops the clock and locks every cell; hiding it unlocks
	 * untapped cells and restarts the clock.
	 */
	public void exit() {
		final LinearLayout exitLayout = findViewById(R.id.exitLayout);
		if (isExit) {
			exitLayout.setVisibility(View.GONE);
			isExit=false;
			for (int i = 0; i < imageVector.size(); i++) {
				if (!exitList.contains(imageVector.get(i))) {
					imageVector.get(i).setClickable(true);
				}
			}
			// A round that ended while the overlay was up never scheduled its next pattern, so one
			// is generated here.
			if (lockbtnpressed) {
				blinkCount=randomBlinkList.get(0);
				randomImgid.clear();
				randomNum.clear();
				greenImageHashmap.clear();
				redImageHashmap.clear();
				greenImageList.clear();
				redImageList.clear();
				previd.clear();
				randomNumGenerate();
			}
			// A cancelled java.util.Timer cannot schedule again, so the old one is cancelled and a
			// new one created before startTimer.
			pause();
			timer = new Timer();
			startTimer();
		} else {
			exitLayout.setVisibility(View.VISIBLE);
			isExit=true;
			pause();
			for (int i = 0; i < imageVector.size(); i++) {
				imageVector.get(i).setClickable(false);
			}
		}

	}

	@Override
	public void onBackPressed() {
		exit();
	}

	public void startTimer() {

		// Each tick runs on the timer thread and posts its work to handler, so the views are
		// changed on the main thread.
		mTimerTask = new TimerTask() {
			public void run() {
				handler.post(new Runnable() {
					public void run() {
						if (StartTime == 0) {
							for (int i = 0; i < imageVector.size(); i++) {
								imageVector.get(i).setClickable(false);
							}
						} else if (StartTime > 0) {
							StartTime--;
						}
						// Example: with StartTime at 1 the tick lowers it to 0 and the game ends.
						// translationAnimGameOver calls stopTimer, which sets it to 0, and it is
						// then put back to 60 here.
						if (StartTime == 0) {
							translationAnimGameOver(mark);
							StartTime = 60;
						}
						timeTextView.setText(" Time : " + StartTime
								+ "/60 sec");
					}
				});
			}
		};
		// First tick fires at once, then once every 1000 ms.
		timer.schedule(mTimerTask, 0, 1000);
	}

	public void stopTimer() {
		// Does nothing if no timer task was ever created. It cancels only the task, not the Timer,
		// and zeroes the counters and redraws blinkCount for a later game.
		if (mTimerTask != null) {
			mTimerTask.cancel();
			StartTime = 0;
			score=0;
			attempt=0;
			correct=0;
			Collections.shuffle(randomBlinkList);
			blinkCount=randomBlinkList.get(0);
			previd.clear();
			randomImgid.clear();
			randomNum.clear();
			greenImageHashmap.clear();
			redImageHashmap.clear();
			greenImageList.clear();
			redImageList.clear();
			scoreTextView.setText("Score : " + score);
			attemptTextView.setText("Attempt : " + attempt);
			correctTextView.setText(" Correct : " + correct);
			timeTextView.setText(" Time : " + StartTime + "/60 sec");
			}
	}

	/**
	 * Builds the board for the given size and, when allowed, lights the first pattern. NumberList
	 * is appended to, so callers must clear it first when rebuilding, as changeLayout does.
	 */
	private void inIt(int row, int col,String title) {
		timeTextView = findViewById(R.id.time);
		scoreTextView = findViewById(R.id.score);
		attemptTextView = findViewById(R.id.attempt);
		correctTextView = findViewById(R.id.correct);
		timeTextView.setTypeface(FontHandler.getLevelTypeFace(this));
		scoreTextView.setTypeface(FontHandler.getLevelTypeFace(this));
		attemptTextView.setTypeface(FontHandler.getLevelTypeFace(this));
		correctTextView.setTypeface(FontHandler.getLevelTypeFace(this));
		
		Button homeButton = findViewById(R.id.homeButton);
		homeButton.setTypeface(FontHandler.getTypeFace(this));
		Button continueButton = findViewById(R.id.continueButton);
		continueButton.setTypeface(FontHandler.getTypeFace(this));
		mark = findViewById(R.id.mark_img);
		star_point=findViewById(R.id.star_plus_points);
		for (int i = 1; i <= row*col; i++) {
			NumberList.add(i);
		}
		
		randomBlinkList.clear();
		// Only rows of 4, 6 or 8 fill randomBlinkList. Any other size leaves it empty, and the
		// get(0) below then throws.
		if(row==4){
			for (int i = 1; i <= 8; i++) {
				randomBlinkList.add(i);
			}
		}else if (row==6) {
			for (int i = 1; i <= 12; i++) {
				randomBlinkList.add(i);
			}	
		}else if (row==8) {
			for (int i = 1; i <= 16; i++) {
				randomBlinkList.add(i);
			}	
		}
		
		mainLayout=findViewById(R.id.parentLAyout);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setGravity(Gravity.CENTER);
		mainLayout.setBackgroundResource(R.drawable.still_working_layer);
		int screen=getResources().getDisplayMetrics().widthPixels;
		// Height is set to the screen width, so the grid area is square.
		RelativeLayout.LayoutParams mainParam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,screen);
		mainParam.addRule(RelativeLayout.BELOW, R.id.upperButtonLayout);
		mainParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainLayout.setLayoutParams(mainParam);
		// Sets margin and cellWidth, which the cell loop below depends on.
		getScreenSize(screen);
		LinearLayout layouts;
		layouts = new LinearLayout(this);
		layouts.setOrientation(LinearLayout.VERTICAL);
		layouts.setPadding(margin, margin, margin,
				margin);
		for (int i = 0; i < row; i++) {
			layout = new LinearLayout(this);
			layout.setGravity(Gravity.CENTER);
			for (int j = 0; j < col; j++) {
				LayoutParams param = new LayoutParams(cellWidth, cellWidth);
				image = new ImageView(this);
				image.setBackgroundResource(R.drawable.blue_box);
				image.setLayoutParams(param);
				// Ids go up by one per cell, matching the position in imageVector.
				image.setId(IMAGE_ID++);
				image.setOnClickListener(this);
				imageVector.add(image);
				layout.addView(image);
			}
			layouts.addView(layout);
		}
		mainLayout.addView(layouts);
		Collections.shuffle(NumberList);
		Collections.shuffle(redGreenColorComboList);
		scoreTextView.setText("Score : " + score);
		attemptTextView.setText("Attempt : " + attempt);
		correctTextView.setText(" Correct : " + correct);
		timeTextView.setText(" Time : " + StartTime + "/60 sec");
		Collections.shuffle(randomBlinkList);
		blinkCount=randomBlinkList.get(0);
		exitInit();
		// In "Mix" only the first build lights a pattern here (index becomes 1). Later rebuilds
		// from changeLayout rely on the delayed randomNumGenerate that onClick schedules.
		if (title.equals("Mix")) {
			if (index==0) {
				randomNumGenerate();
				index=1;
			}
		}else {
			randomNumGenerate();
		}

	}

		/**
		 * Splits the screen width into equal square cells, dividing by row only, so the grid is
		 * assumed square. Size classes not listed leave margin and cellWidth unchanged.
		 */
		public void getScreenSize(int screen) {
			
			// determine screen size
			switch (getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK) {
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				margin=PxToDp.pxToDpConverter(this, 1);
				int left=PxToDp.pxToDpConverter(this, 15);
				// Small screens lose one margin per gap plus a left inset. For example, if margin
				// is 2 and left is 30 on a 480-pixel screen with 6 rows: 480-14-30=436, and 436/6
				// gives 72.
				remainWidth=screen-(margin*(row+1))-left;
				cellWidth=remainWidth/row;
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				margin=PxToDp.pxToDpConverter(this, 20);
				// For example, a 1080-pixel screen with a margin of 60 and 6 rows gives 960/6=160
				// per cell; integer division drops any remainder.
				remainWidth=screen-(margin*2);
				cellWidth=remainWidth/row;
				break;
			default:
				break;
			}
			}

	@Override
	protected void onResume() {
	KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
	// While the lock screen is up, music and the timer wait; the ACTION_USER_PRESENT receiver
	// starts them once the user unlocks.
	if (!myKM.inKeyguardRestrictedInputMode()) {
		Log.e("Value 1", ""+myKM.inKeyguardRestrictedInputMode());
		startMusic();
		startAfterLockPressed();
    }
		
		// Registered on every resume and unregistered in onPause, so the two calls stay paired.
		registerBroadCast();
		super.onResume();
	}
	
	/**
	 * If a round ended before the pause, this blanks the leftover lit cells, clears the round
	 * state and lights a new pattern after 1.5 s. It creates a fresh Timer whether or not a round
	 * had ended.
	 */
	private void startAfterLockPressed(){
		if (lockbtnpressed) {
			// The try/catch skips counts beyond the size of randomNum.
			for (int count = 0; count < blinkCount; count++) {
				try {
					randomNum.get(count).setImageResource(R.drawable.blue_box);
				} catch (Exception e) {
				}
			}
			blinkCount=randomBlinkList.get(0);
			randomImgid.clear();
			randomNum.clear();
			greenImageHashmap.clear();
			redImageHashmap.clear();
			greenImageList.clear();
			redImageList.clear();
			previd.clear();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					randomNumGenerate();
				}
			}, 1500);
			lockbtnpressed=false;
		}
		
		timer = new Timer();
		startTimer();
		}

	private void registerBroadCast() {
		soundBroadCast = new SoundBroadCastReceiver();
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(soundBroadCast, intentfilter);
	}

	@Override
	protected void onPause() {
		unregisterReceiver(soundBroadCast);
		pause();
		stopMusic();
		super.onPause();
	}


	/**
	 * Fires when the user unlocks the device, doing what onResume skipped while the lock screen
	 * was up.
	 */
	private class SoundBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			startMusic();
			startAfterLockPressed();
		}

	}

	/**
	 * Releases any earlier player before creating a new looping one. Playback starts only when the
	 * music setting is on.
	 */
	private void startMusic() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(this, R.raw.hero);
		mediaPlayer.setLooping(true);
		if (!mediaPlayer.isPlaying()) {
			if (application.getMusicStatus()) {
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Releases the player only if it is playing; a player created with music off stays allocated.
	 */
	private void stopMusic() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Locks all cells, lights blinkCount random cells, then after 1 s turns them blue and unlocks
	 * every cell. For example, with blinkCount 3 and NumberList shuffled to start 7, 2, 30, cells
	 * 7 and 2 turn yellow and cell 30 takes the combo colour.
	 */
	private void randomNumGenerate() {
		for (int i = 0; i < imageVector.size(); i++) {
			imageVector.get(i).setClickable(false);
		}

		Collections.shuffle(NumberList);
		
		// A single lit cell is always plain yellow; only rounds with two or more can carry a green
		// or red bonus cell.
		if (blinkCount > 1) {
			for (int counter = 0; counter < blinkCount; counter++) {
				try {
					// If blinkCount is larger than the grid, the extra counters throw inside the
					// try and are skipped.
					pickedNumber = NumberList.get(counter);
					image = imageVector.get(pickedNumber - 1);
					randomNum.add(image);
					randomImgid.add(pickedNumber);

					// the last highlighted cell may carry a bonus colour
					if (counter == blinkCount - 1) {

						if (redGreenColorComboList.get(0) == 1) {
							image.setImageResource(R.drawable.green_box);
							greenImageHashmap.put(image, pickedNumber);
						} else if (redGreenColorComboList.get(0) == 2) {
							image.setImageResource(R.drawable.red_box);
							redImageHashmap.put(image, pickedNumber);
						} else {
							image.setImageResource(R.drawable.yellow_box);
						}
					} else {
						image.setImageResource(R.drawable.yellow_box);
					}
				} catch (Exception e) {
				}

			}
		} else {

			for (int counter = 0; counter < blinkCount; counter++) {
				try {
					pickedNumber = NumberList.get(counter);
					image = imageVector.get(pickedNumber - 1);

					randomNum.add(image);
					randomImgid.add(pickedNumber);
					image.setImageResource(R.drawable.yellow_box);

				} catch (Exception e) {
				}

			}
		}

		// After this delay the pattern is hidden and tapping begins.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				for (int count = 0; count < blinkCount; count++) {
					try {
						randomNum.get(count).setImageResource(R.drawable.blue_box);
					} catch (Exception e) {
					}
				}

				for (int i = 0; i < imageVector.size(); i++) {
					imageVector.get(i).setClickable(true);
				}

			}
		}, 1000);
	}

	/**
	 * Cancels the current Timer, which cannot be reused, so every restart must create a new one
	 * first.
	 */
	public void pause() {
		timer.cancel();
	}

	private void changeLayout() {
			// Runs 200 ms later and acts only for "Mix": it picks a new size, clears the views,
			// ids and NumberList, and rebuilds through inIt. The 500 ms randomNumGenerate that
			// onClick schedules then lights cells on the new board.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (title.equals("Mix")) {
						Collections.shuffle(mixList);
						row = mixList.get(0);
						col = mixList.get(0);
						NumberList.clear();
						imageVector.clear();
						IMAGE_ID = 1;
						mainLayout.removeAllViews();
						while (blinkCount> 16 && row == 4) {
							Collections.shuffle(mixList);
							row = mixList.get(0);
							col = mixList.get(0);
							Collections.shuffle(randomBlinkList);
							blinkCount=randomBlinkList.get(0);
						}
						
						while (blinkCount> 36 && row == 6) {
							Collections.shuffle(mixList);
							row = mixList.get(0);
							col = mixList.get(0);
							Collections.shuffle(randomBlinkList);
							blinkCount=randomBlinkList.get(0);
						}

						if (blinkCount>64 && row==8) {
							blinkCount=2;
							Collections.shuffle(randomBlinkList);
							Collections.shuffle(redGreenColorComboList);
							blinkCount=randomBlinkList.get(0);
						}
						// inIt also refills randomBlinkList for the new size and draws a new
						// blinkCount.
						inIt(row, col,title);
					}
				}
			}, 200);
		}
	

	@Override
	public void onClick(View v) {
		if (application.getMusicStatus()) {
			application.getSoundManager().playSound(1);
		}
		lockbtnpressed=false;
		cellid = v.getId();
		// Locks the tapped cell so the same cell cannot be counted twice.
		imageVector.get(cellid - 1).setClickable(false);
						// A tap counts as a hit only if the cell was lit this round and time
						// remains; anything else is a miss.
						if (randomImgid.contains(cellid) && StartTime!=0) {
							previd.add(cellid);
							exitList.add(imageVector.get(cellid - 1));
							if (greenImageHashmap.containsValue(cellid)
									&& greenImageHashmap.size() != 0) {
								imageVector.get(cellid - 1).setImageResource(
										R.drawable.green_box);
								// Bonus cells go through translationAnimStar, which adds 100; a
								// plain hit adds 10 below.
								translationAnimStar(star_point);
							} else if (redImageHashmap.containsValue(cellid)
									&& redImageHashmap.size() != 0) {
								imageVector.get(cellid - 1).setImageResource(
										R.drawable.red_box);
								translationAnimStar(star_point);
							} else {
								imageVector.get(cellid - 1).setImageResource(
										R.drawable.yellow_box);
								score = score + 10;
								
							}

							// Round won once every lit id has been tapped; order does not matter.
							if (previd.containsAll(randomImgid) && StartTime!=0) {

								for (int i = 0; i < imageVector.size(); i++) {
									imageVector.get(i).setClickable(false);
								}

								mark.clearAnimation();
								mark.setImageResource(R.drawable.mark);
								mark.setVisibility(View.VISIBLE);
								if (application.getMusicStatus()) {
									application.getSoundManager().playSound(3);
								}
								lockbtnpressed=true;
								correct++;
								attempt++;
								size=previd.size();

								// After 800 ms, clears the round and draws new blink and colour
								// values. The next round starts only if the screen is unlocked and
								// the overlay is closed; otherwise lockbtnpressed stays true for
								// the resume or continue path.
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										for (int count = 0; count < size; count++) {
											try {
												randomNum.get(count)
														.setImageResource(
																R.drawable.blue_box);
											} catch (Exception e) {
											}
										}
										Collections.shuffle(randomBlinkList);
										Collections.shuffle(redGreenColorComboList);
										mark.setVisibility(View.INVISIBLE);
										blinkCount=randomBlinkList.get(0);
										randomImgid.clear();
										randomNum.clear();
										greenImageHashmap.clear();
										redImageHashmap.clear();
										greenImageList.clear();
										redImageList.clear();
										previd.clear();
										exitList.clear();
										if (!myKM.inKeyguardRestrictedInputMode() && !isExit) {
										changeLayout();
										handler.postDelayed(new Runnable() {

											@Override
											public void run() {
												randomNumGenerate();
											}
										}, 500);
										}
									}
								}, 800);

							}

						} else {
							lockbtnpressed=false;
							for (int i = 0; i < imageVector.size(); i++) {
								imageVector.get(i).setClickable(false);
							}

							mark.clearAnimation();
							mark.setImageResource(R.drawable.error);
							mark.setVisibility(View.VISIBLE);
							
							if (application.getMusicStatus()) {
								application.getSoundManager().playSound(2);
							}
							lockbtnpressed=true;
							// Penalty of 50, then clamped. For example, 80 becomes 30 and then 50;
							// 20 becomes -30 and then 0; 200 becomes 150.
							score=score-50;
							attempt++;
							if (score < 0) {
								score = 0;
							}else if (score<=50) {
								score=50;
							}
							// Turns the cells already tapped this round back to blue, since a miss
							// ends the round.
							if(previd.size()!=0){
							for (int count = 0; count < previd.size(); count++) {
								try {
									imageVector.get(previd.get(count)-1).setImageResource(R.drawable.blue_box);
								} catch (Exception e) {
								}
							}
							}
							randomImgid.clear();
							randomNum.clear();
							greenImageHashmap.clear();
							redImageHashmap.clear();
							greenImageList.clear();
							redImageList.clear();
							previd.clear();
							exitList.clear();

							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									mark.setVisibility(View.INVISIBLE);
								}
							}, 400);
							// Same guard as a win: a new board and pattern only when unlocked and
							// the overlay is closed.
							if (!myKM.inKeyguardRestrictedInputMode() && !isExit) {
							changeLayout();
							handler.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									randomNumGenerate();
								}
							}, 500);
							}
						}
		scoreTextView.setText("Score : " + score);
		correctTextView.setText(" Correct : " + correct);
		attemptTextView.setText("Attempt : " + attempt);
		timeTextView.setText(" Time : " + StartTime + "/60 sec");
		// Copies the score to the application after every tap, so it keeps the last value even
		// after stopTimer zeroes the field.
		application.setScore(score);
	}

	/**
	 * Slides the bonus image up by the screen height over 3 s and credits 100 points.
	 */
	private void translationAnimStar(ImageView image) {

		image.setVisibility(View.VISIBLE);
		image.setImageResource(R.drawable.extra_point);
		TranslateAnimation anim = new TranslateAnimation(0, 0, 0,
				-getResources().getDisplayMetrics().heightPixels);
		anim.setDuration(3000);
		image.setAnimation(anim);
		image.startAnimation(anim);
		score=score+100;
		image.setVisibility(View.GONE);
	}

	/**
	 * Blanks lit and tapped cells and resets the counters through stopTimer. It then plays the
	 * game-over sound, sweeps the mark across the screen, opens the popup and finishes this
	 * activity.
	 */
	private void translationAnimGameOver(ImageView image) {
		for (int i = 0; i < imageVector.size(); i++) {
			imageVector.get(i).setClickable(false);
		}
		for (int count = 0; count < blinkCount; count++) {
			try {
				randomNum.get(count)
						.setImageResource(
								R.drawable.blue_box);
			} catch (Exception e) {
			}
		}
		
		if(previd.size()!=0){
			for (int count = 0; count < previd.size(); count++) {
				try {
					imageVector.get(previd.get(count)-1).setImageResource(R.drawable.blue_box);
				} catch (Exception e) {
				}
			}
			}
		stopTimer();
		image.setVisibility(View.VISIBLE);
		mark.setImageResource(R.drawable.gameover);
		if (application.getMusicStatus()) {
			application.getSoundManager().playSound(4);
		}
		TranslateAnimation anim = new TranslateAnimation(
				-getResources().getDisplayMetrics().widthPixels,
				getResources().getDisplayMetrics().widthPixels, 0, 0);
		anim.setDuration(3000);
		image.setAnimation(anim);
		image.startAnimation(anim);
		image.setVisibility(View.GONE);
		Intent popupIntent = new Intent(this, PopUpActivity.class);
		startActivity(popupIntent);
		finish();
		stopMusic();
	}

	/**
	 * Handles the overlay buttons: home resets and leaves for the level screen, continue does what
	 * exit() does when hiding the overlay, and the third opens an external page.
	 */
	OnClickListener exitClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (application.getMusicStatus()) {
				application.getSoundManager().playSound(1);
			}
			if (v.getId() == R.id.homeButton) {
				stopTimer();
				Intent level = new Intent(GameScreen.this, LevelActivity.class);
			   	startActivity(level);
				finish();
				stopMusic();
			}else if (v.getId() == R.id.continueButton) {
				for (int i = 0; i < imageVector.size(); i++) {
					if (!exitList.contains(imageVector.get(i))) {
						imageVector.get(i).setClickable(true);
					}
				}
				// A round that ended while the overlay was open needs a fresh pattern before play
				// resumes.
				if (lockbtnpressed) {
					blinkCount=randomBlinkList.get(0);
					randomImgid.clear();
					randomNum.clear();
					greenImageHashmap.clear();
					redImageHashmap.clear();
					greenImageList.clear();
					redImageList.clear();
					previd.clear();
					randomNumGenerate();
				}
				pause();
				timer = new Timer();
				startTimer();
				findViewById(R.id.exitLayout).setVisibility(View.GONE);
				isExit=false;
			}else if (v.getId()==R.id.shooterman) {
				// Opens the page through ACTION_VIEW, so any app that handles the link can show
				// it.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/details?id=com.game.shooter.man"));
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				browserIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				GameScreen.this.startActivity(browserIntent);
			}
		}
	};
}
