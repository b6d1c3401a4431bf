/*
 * Runs a timed round in which the player enters the number tied to each shown image. Images for
 * the range taken from the application's row and column settings are each paired with a number,
 * shuffled, and shown one at a time. onClick reads one or two digit taps, scores the answer (+100
 * if correct, −10 if wrong), and DisplayRight updates the counters and shows the next image one
 * second later. Two TimerTasks share one java.util.Timer: one fills a 60-step progress bar and one
 * counts a 60-second clock down, and both post their view updates through the shared Handler. Both
 * timers are started from onResume or from the user-present broadcast. The back button toggles an
 * exit panel that cancels that Timer and later rebuilds it.
 */
package com.zalvibex.memory.mania.puzzle;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.handler.FontHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class StarActivity extends Activity implements View.OnClickListener
{

	/**
	 * Value shown on the progress bar, from 0 to 60. Only stopTimer resets it to 0, so it is not
	 * reset when a new image is shown.
	 */
	private int progressStatus = 0;
	/**
	 * Created while the activity is being built on the main thread. Timer tasks post through it so
	 * that every view change runs on the UI thread.
	 */
	private Handler handler = new Handler();
	ImageView alarm = null;
	ImageView star_image = null;
	List<Bitmap> imageList  =null;
	Bitmap bitmap=null;
	int nextimage=0;
	/**
	 * Keyed by the same Bitmap objects held in imageList. This lets onClick look up the number of
	 * whichever image star_image currently shows, even after the list has been shuffled.
	 */
	public HashMap<Bitmap, Integer> ImageValueCombination=null;
	Vector<TextView> buttonVector=null; //Number buttons 0-9
	/**
	 * totaltimer counts down from 60 once per second. score, attempt and correct are the counters
	 * that DisplayRight shows.
	 */
	int totaltimer=60,score=0,attempt=0, correct=0;
	private ProgressBar progressBar;
	private  TextView textView;
	TimerTask displayTotalTimer; //Timer to display total time in 60 sec
	/**
	 * Number of taps collected for a two-digit answer: 1 after the first digit, and back to 0
	 * after the second.
	 */
	int clickcount=0;
	Timer timer;
	TimerTask mTimerTask;
	LinearLayout mainLayout ;
	Animation animation;
	LinearLayout.LayoutParams param;
	MyApplication application =null;		//For global variables accessing
	MediaPlayer mediaPlayer= new MediaPlayer();	  //For playing audio
	int START;
	int END;
	int firstDigit;
	int secondDigit;
	TextView scoreTextView,attemptTextView, correctTextView,timeTextView;
	private SoundBroadCastReceiver soundBroadCast;
	@Override
		protected void onCreate(Bundle savedInstanceState)
		{
				super.onCreate(savedInstanceState);
			    setContentView(R.layout.star_layout);
			    application = (MyApplication)getApplicationContext();
			    imageList  =new ArrayList<Bitmap>();
				ImageValueCombination=new HashMap<Bitmap, Integer>();
			    buttonVector=new Vector<TextView>();
				 timer = new Timer(); //timer to display progressbar to display 60 sec
				START=application.getRow();
				END=application.getCol();
				application.setScore(0) ; //Initialize score 0 initially
				// Loads img_(START-1) through img_(END-1). For example, START=1 and END=10 loads
				// img_0.png to img_9.png, which is ten images.
				for(int totalimg=START-1;totalimg<END;totalimg++)
				{
					imageList.add(getBitmapFromAsset("img_"+totalimg+".png"));
				}
				int  IMAGE_VALUE=START;
				star_image = findViewById(R.id.star_parLayout);
				// Pairs the images, in load order, with the values START to END before the
				// shuffle. With START=1, img_0.png gets value 1, img_1.png gets value 2, and so
				// on.
				for(int i = 0 ; i <= END-START;i++)
				{
					ImageValueCombination.put(imageList.get(i), IMAGE_VALUE++);
					if(i==END)
					{
						IMAGE_VALUE=START;
					}
				}
				Collections.shuffle(imageList);
				// Shows the first shuffled image and advances nextimage to 1, so DisplayRight
				// continues from the second image.
				star_image.setImageBitmap(imageList.get(nextimage++));
				animation = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);
				star_image.startAnimation(animation);
				// The constructor rewrites StoreType's static ad ids for the selected store. It
				// runs here, before the ad layouts are filled.
				new StoreType();
				adsLoad();
				exitInit();
				// Binds the views that the timer tasks and onClick use. The timers only start
				// later, in onResume.
				inIt();
		}
		private void adsLoad() {
			LinearLayout adsLayout = findViewById(R.id.gametimeAdsLayout);
			AdsHandler.showSmallAd(this, adsLayout);
		}
		@Override
		protected void onResume()
		{
			KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
			// While the keyguard is up, music and timers are held back until ACTION_USER_PRESENT
			// reaches SoundBroadCastReceiver, which starts them instead.
			if( !myKM.inKeyguardRestrictedInputMode()) {
				Log.e("Value 1", ""+myKM.inKeyguardRestrictedInputMode());
				startMusic();
				startAfterLockPressed();
			} 
			// A receiver is registered on every resume and unregistered in onPause, so the two
			// calls stay paired.
			registerBroadCast();
			super.onResume();
		}
		@Override
		protected void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putInt("ROW", application.getRow());
			outState.putInt("COL", application.getCol());
			outState.putString("TITLE", application.getGame_Level());
		}
		@Override
		protected void onRestoreInstanceState(Bundle savedInstanceState) {
			super.onRestoreInstanceState(savedInstanceState);
			// Only START and END are read back. This happens after onCreate has already loaded the
			// images using the application's values.
			START=savedInstanceState.getInt("ROW");
			END=savedInstanceState.getInt("COL");
		}
		private void registerBroadCast() {
			soundBroadCast = new SoundBroadCastReceiver();
			IntentFilter intentfilter = new IntentFilter();
		    intentfilter.addAction(Intent.ACTION_USER_PRESENT);
		    registerReceiver(soundBroadCast,intentfilter);
		}
		private class SoundBroadCastReceiver extends BroadcastReceiver
		{
			@Override
			public void onReceive(Context context, Intent intent) {
				startMusic();
				startAfterLockPressed();
			}
		}
		private void startMusic() 
		{
			// The old player is released and replaced; a new looping player is created each time.
			if (mediaPlayer!=null) { mediaPlayer.release(); mediaPlayer=null;}
			mediaPlayer = MediaPlayer.create(StarActivity.this,R.raw.corner);
			mediaPlayer.setLooping(true);
			// The player is created even when the music setting is off; playback starts only when
			// that setting is on.
			if (!mediaPlayer.isPlaying() && application.getMusicStatus())
			{
				mediaPlayer.start();
			}
		}
		private void stopMusic() 
		{
			// A player that is not playing is left in place here, and the next startMusic call
			// releases it.
			if (mediaPlayer != null&&mediaPlayer.isPlaying())
			{
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		private void startAfterLockPressed()
		{
			// A new Timer is needed because pause cancels the old one, and a cancelled
			// java.util.Timer throws IllegalStateException when asked to schedule a new task.
			timer = new Timer();//timer to display progressbar to display 60 sec
			startTimer() ;
			start_displayTotalTime();
		}
		/**
		 * True while the exit panel is visible; exit() switches between its two branches based on
		 * this flag.
		 */
		boolean isExit=false;
		public void exitInit()
		{
			Button home = findViewById(R.id.homeButton);
			Button resume = findViewById(R.id.continueButton);
			home.setOnClickListener(exitClickListener);
			resume.setOnClickListener(exitClickListener);
			LinearLayout adsViewer = findViewById(R.id.adsViwer);
			AdsHandler.showLargeAd(this, adsViewer);
		}
		View.OnClickListener exitClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(application.getMusicStatus())
			    	application.getSoundManager().playSound(1);
				// The home button stops both timers, which also resets score, attempt, correct and
				// the clock, then opens LevelActivity and finishes this activity.
				if(v.getId()==R.id.homeButton){
					stop_displayTotalTime();
					stopTimer();
					Intent level = new Intent(StarActivity.this,LevelActivity.class); 
					startActivity(level);
					finish();
				}else if(v.getId()==R.id.continueButton){
					LinearLayout exitLayout = findViewById(R.id.exitLayout);
					exitLayout.setVisibility(View.GONE);
					isExit = false;
					 for (int i = 0; i < buttonVector.size(); i++)
				    {
				    	buttonVector.get(i).setClickable(true);
				    }
					progressBar.setProgress(progressStatus);
				    textView.setText(progressStatus + "/" + progressBar.getMax());
					// Cancels the current Timer before building a new one, so the old tasks cannot
					// keep ticking next to the new ones.
					pause();
					timer = new Timer();//timer to display progressbar to display 60 sec
					startTimer();
					start_displayTotalTime();
					star_image.startAnimation(animation);
					
				}
			}
		};
		/**
		 * Toggles the exit panel. Opening it disables the digit views, stops the image rotation
		 * and cancels the Timer. totaltimer and progressStatus keep their values, so closing the
		 * panel resumes from where the round stopped.
		 */
		public void exit()
		{
			LinearLayout exitLayout = findViewById(R.id.exitLayout);
			if(isExit){
				exitLayout.setVisibility(View.GONE);
				isExit = false;
				for (int i = 0; i < buttonVector.size(); i++)
			    {
			    	buttonVector.get(i).setClickable(true);
			    }progressBar.setProgress(progressStatus);
			    textView.setText(progressStatus + "/" + progressBar.getMax());
				pause();
				timer = new Timer();//timer to display progressbar to display 60 sec
				startTimer();
				start_displayTotalTime();
				star_image.startAnimation(animation);
			}else{
				exitLayout.setVisibility(View.VISIBLE);
				isExit = true;
				for (int i = 0; i < buttonVector.size(); i++)
			    {
			    	buttonVector.get(i).setClickable(false);
			    }
				star_image.clearAnimation();
				pause();
				progressBar.setProgress(progressStatus);
			    textView.setText(progressStatus + "/" + progressBar.getMax());
			}
		}
		@Override
		public void onBackPressed()
		{
			exit();
		}
		public void pause()
		{
			// Cancelling the Timer stops both scheduled tasks at once, the progress bar and the
			// total clock.
			timer.cancel();//pause the game
		}
		@Override
		protected void onPause()
		{
			// Unregisters the receiver registered in onResume, halts the timers and stops the
			// music before the activity goes to the background.
			unregisterReceiver(soundBroadCast);
			pause();
			stopMusic();
			super.onPause();
		}
		/**
		 * Each tick decrements totaltimer on the UI thread. The first tick runs immediately, so 60
		 * becomes 59 at once and 0 is reached on the 60th tick, about 59 seconds after the start.
		 */
		public void start_displayTotalTime()
	    {
	    	/*To display total time of the game*/
	    	displayTotalTimer=new TimerTask()
	    			{
					@Override
					public void run()
					{
						handler.post(new Runnable()
						{				
							@Override
							  public void run() 
							  {
									// This branch is only reached if the task ticks again after
									// the clock has already hit 0; it keeps the digit views
									// disabled.
									if(totaltimer==0)
									{
										for (int i = 0; i < buttonVector.size(); i++)
										    {
										    	buttonVector.get(i).setClickable(false);
										    }
									}
									 if(totaltimer>0)
									   {
										   	totaltimer--;
										   	if(totaltimer==0)
											   {
											   		progressBar.setVisibility(View.INVISIBLE);
											   		textView.setVisibility(View.INVISIBLE);
											   		// On reaching 0, the progress bar is hidden and the
											   		// game-over sequence runs, which ends this activity.
											   		translationAnimGameOver(alarm);
											   }
									   }
								timeTextView.setText( " Time : "+totaltimer+"/60 sec");
								
							  }
						});
					}
	    		};
	    	timer.schedule(displayTotalTimer, 0, 1000); 
	    } 
		public void stop_displayTotalTime()
	    {
	    	/*Stop the total time and reset the counters*/
	    	if(displayTotalTimer!=null)
	    	{
				displayTotalTimer.cancel();
				totaltimer=60;
				score=0;
			     attempt=0; 
			     correct=0;
			     scoreTextView.setText("Score : " +score);
			     attemptTextView.setText("Attempt : " +attempt);
			     correctTextView.setText(" Correct : "+correct);
			     timeTextView.setText(" Time : "+totaltimer+"/60 sec");
	    	}
	    }
	    /**
	     * Increments progressStatus once per second, starting immediately. At 60 it shows the
	     * alarm image, disables the digit views and calls stopTimer, which sets progressStatus
	     * back to 0.
	     */
	    public void startTimer() 
	    {	  
	    	   	mTimerTask = new TimerTask()
	    	   	{
					@Override
					public void run()
					{
							handler.post(new Runnable()
							{
								@Override
								public void run()
								{
									if (progressStatus<60)
									{
										progressStatus=progressStatus+1;
										progressBar.setProgress(progressStatus);
							    		textView.setText(progressStatus + "/" + progressBar.getMax());
							    		if(progressStatus==60)
							    		{
										progressBar.setVisibility(View.INVISIBLE);
										textView.setVisibility(View.INVISIBLE);
							    			alarm.setImageResource(R.drawable.alarm);
							    			alarm.setVisibility(View.VISIBLE);
							    			for (int i = 0; i < buttonVector.size(); i++)
							    	         {
							    	             buttonVector.get(i).setClickable(false);
							    	         }
							    			// Only this task is cancelled here. The total clock
							    			// keeps running on the same Timer.
							    			stopTimer();
							    		}
									}
								}
							});
					}
				};
				timer.schedule(mTimerTask, 0, 1000); 	
	    }	
	    public void stopTimer() 
	    {
	    	// Resets progressStatus only when a task has been scheduled, so the next startTimer
	    	// begins again from 0.
	    	if (mTimerTask != null) 
	    	{
				mTimerTask.cancel();
				progressStatus=0;
			}
	    }
		/**
		 * Errors from opening the asset are printed, and errors from decoding or closing it are
		 * ignored. The method returns whatever the shared bitmap field holds afterwards.
		 */
		private Bitmap getBitmapFromAsset(String strName)
		{
			AssetManager assetManager = getAssets();
			InputStream istr = null;
			try 
			{
				istr = assetManager.open(strName);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			try
			{
				bitmap = BitmapFactory.decodeStream(istr);
				istr.close();
			} 
			catch (Exception e) 
			{
			}
			return bitmap;
		}
		private void inIt() 
		{
			alarm  =findViewById(R.id.star_alarm);
			progressBar = findViewById(R.id.progressBar1);
		    textView = findViewById(R.id.textView1);
		    timeTextView = findViewById(R.id.time);
			scoreTextView = findViewById(R.id.score); 
			attemptTextView = findViewById(R.id.attempt); 
			correctTextView = findViewById(R.id.correct);
			
			timeTextView.setTypeface(FontHandler.getLevelTypeFace(this));
			scoreTextView.setTypeface(FontHandler.getLevelTypeFace(this));
			attemptTextView.setTypeface(FontHandler.getLevelTypeFace(this));
			correctTextView.setTypeface(FontHandler.getLevelTypeFace(this));
			textView.setTypeface(FontHandler.getLevelTypeFace(this));

			TextView btn0=findViewById(R.id.star_textView0);
			TextView btn1=findViewById(R.id.star_textView1);
			TextView btn2=findViewById(R.id.star_textView2);
			TextView btn3=findViewById(R.id.star_textView3);
			TextView btn4=findViewById(R.id.star_textView4);
			TextView btn5=findViewById(R.id.star_textView5);
			TextView btn6=findViewById(R.id.star_textView6);
			TextView btn7=findViewById(R.id.star_textView7);
			TextView btn8=findViewById(R.id.star_textView8);
			TextView btn9=findViewById(R.id.star_textView9);
			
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
			textView.setTypeface(FontHandler.getLevelTypeFace(this));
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
			Button home = findViewById(R.id.homeButton);
			Button resume = findViewById(R.id.continueButton);
			home.setTypeface(FontHandler.getTypeFace(this));
			resume.setTypeface(FontHandler.getTypeFace(this));
			home.setGravity(Gravity.CENTER);
			resume.setGravity(Gravity.CENTER);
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
			
			// These tags are what onClick parses to get the tapped digit.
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
		        scoreTextView.setText("Score : " +score);
		        attemptTextView.setText("Attempt : " +attempt);
		        correctTextView.setText(" Correct : "+correct);
		        timeTextView.setText(" Time : "+totaltimer+"/60 sec");

		}
		/**
		 * Raises a negative score back to 0: for example, a wrong answer at score 0 gives −10,
		 * which is shown and stored as 0. It then counts the attempt, stores the score in the
		 * application and, after 1000 ms, shows the next image and re-enables the digits that
		 * onClick disabled.
		 */
		public void DisplayRight() 		     
		{
			if(score<0){
				score = 0;
			}
			attempt++;
			correctTextView.setText(" Correct : "+correct);
		     scoreTextView.setText("Score : " +score);
		     attemptTextView.setText("Attempt : " +attempt);
		     timeTextView.setText(" Time : "+totaltimer+"/60 sec");
			application.setScore(score) ;
			alarm.setVisibility(View.VISIBLE);
			progressBar.setProgress(progressStatus);
		    textView.setText(progressStatus + "/" + progressBar.getMax());
			handler.postDelayed(new Runnable()
	        {
	          @Override
	          public void run()
	            {	                	
				  // On wrap-around the index restarts at 0, so every image shows again in the
				  // same shuffled order.
				  if(imageList.size()==nextimage)
				  {
					  nextimage=0;
				  }
				  	star_image.setImageBitmap(imageList.get(nextimage++));
				 
	            	alarm.setVisibility(View.INVISIBLE);
	            	progressBar.setProgress(progressStatus);
	        	    textView.setText(progressStatus + "/" + progressBar.getMax());
					progressBar.setVisibility(View.VISIBLE);
					textView.setVisibility(View.VISIBLE);
	    			for (int i = 0; i < buttonVector.size(); i++)
	    	         {
	    	             buttonVector.get(i).setClickable(true);
	    	         }
	            }
	        }, 1*1000);
		}
		@Override
		public void onClick(View v)
		{
			if(application.getMusicStatus())
		    	application.getSoundManager().playSound(1);
			// Reads back the bitmap set by setImageBitmap, so that the map lookup finds the value
			// for the image on screen.
			Bitmap bm=((BitmapDrawable)star_image.getDrawable()).getBitmap();
			// The number of characters in the value decides how many taps an answer needs. Value 7
			// gives "7", so one tap decides the answer. Value 12 gives "12", so two taps are
			// collected.
			if(String.valueOf(ImageValueCombination.get(bm)).length()!=2)
			{
			    // Disables the digit views so no further taps count until DisplayRight re-enables
			    // them.
			    for (int i = 0; i < buttonVector.size(); i++)
			    {
			    	buttonVector.get(i).setClickable(false);
			    }
			    // Any exception here is swallowed and the score stays the same, but DisplayRight
			    // below still runs and counts the attempt.
			    try {
				   
					if(Integer.valueOf(v.getTag().toString())== ImageValueCombination.get(bm))
					{
						alarm.setImageResource(R.drawable.mark);
						if(application.getMusicStatus())
					    	application.getSoundManager().playSound(3);
						correct++;
						score=score+100;
					
					}
					else{
						alarm.setImageResource(R.drawable.error);
						if(application.getMusicStatus())
					    	application.getSoundManager().playSound(2);
						score=score-10;
					
					}
				} catch (Exception e)
				{
				}
			DisplayRight();
			}
			else
			{ 
				//Two-digit values are entered with two taps
				clickcount++;
				// The first tap only records the tens digit, and the digit views stay clickable
				// for the second tap.
				if(clickcount==1)
				{
					firstDigit=Integer.valueOf(v.getTag().toString());
				}
				else
				{
					for (int i = 0; i < buttonVector.size(); i++)
				    {
				    	buttonVector.get(i).setClickable(false);
				    }
					secondDigit=Integer.valueOf(v.getTag().toString());
					// For example, tapping 1 then 2 gives 1*10+2=12, which is compared with the
					// image's value.
					if(((firstDigit*10)+secondDigit)==ImageValueCombination.get(bm))
					{
						alarm.setImageResource(R.drawable.mark);
						if(application.getMusicStatus())
					    	application.getSoundManager().playSound(3);
						correct++;
						score=score+100;
					}
					else
					{
						alarm.setImageResource(R.drawable.error);
						if(application.getMusicStatus())
					    	application.getSoundManager().playSound(2);
						score=score-10;
					}
					DisplayRight();
					// Cleared after scoring so the next image starts a fresh two-tap entry.
					clickcount=0;
				}
			}
		}
		
				private void translationAnimGameOver(ImageView image) 
		{
			image.setVisibility(View.VISIBLE);
			alarm.setImageResource(R.drawable.gameover);
			if(application.getMusicStatus())
			    	application.getSoundManager().playSound(4);
				//Display image to slide from left to right.
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// Moves the image from one screen width off the left edge to one screen width off the
			// right edge, over 2000 ms.
			TranslateAnimation translateAnimation  = new TranslateAnimation(-dm.widthPixels, dm.widthPixels, 0.0f,0.0f);   
			translateAnimation.setDuration(2000);
	    	image.setAnimation(translateAnimation);
	    	image.startAnimation(translateAnimation);
			//Hide the image
	    	image.setVisibility(View.GONE);
	    	// Opens PopUpActivity and finishes this one. onPause then cancels the Timer and stops
	    	// the music.
	    	Intent popupIntent = new Intent(StarActivity.this,PopUpActivity.class);
			startActivity(popupIntent);
			finish();
			
		}
	}
