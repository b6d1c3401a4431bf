/*
 * Shows the end-of-game result: onCreate reads the score held in the shared MyApplication object,
 * displays it, applies one typeface to the labels and reveals up to three bouncing star labels by
 * score threshold. Chartboost is started in onCreate and told about each later lifecycle step.
 * Each click on the four action labels goes through onClick, which may play a sound, acts on the
 * chosen label, resets the shared score to zero and closes this screen.
 */
package com.zalvibex.memory.mania.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.game.handler.FontHandler;

public class PopUpActivity extends Activity implements View.OnClickListener {

	/**
	 * Copy of the application's score taken at creation; the star checks read the application
	 * again instead of this copy.
	 */
	int score;
	
	MyApplication application=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.poup_display);
		ChartboostAd();
		application 	= 	(MyApplication) getApplicationContext();
		score			= 	application.getScore();
		
		
		TextView timeTextView 		= findViewById(R.id.time_popup);
		TextView scoreTextView 		= findViewById(R.id.score_popup);
		TextView congratesTextView 	= findViewById(R.id.congrates);
		TextView messageTextView 	= findViewById(R.id.message_popup);
		TextView playaginTextView 	= findViewById(R.id.play_popup);
		TextView homeTextView 		= findViewById(R.id.Home_poup);
		TextView reviewTextView 	= findViewById(R.id.review_popup);
		TextView staroneTextView 	= findViewById(R.id.starone_popup);
		TextView startwoView 		= findViewById(R.id.startwo_popup);
		TextView starthreeTextView 	= findViewById(R.id.starthree_popup);
		TextView submitScoreTextView= findViewById(R.id.SubmitScore_poup);
		
		
		Animation animBounce = AnimationUtils.loadAnimation(this,R.anim.bounce);
		
		playaginTextView.setText("Play Again");
		homeTextView.setText("Home");
		reviewTextView.setText("Review");
		submitScoreTextView.setText("Submit Score");
		
		scoreTextView.setText("Score : - "+String.valueOf(score));
		
		timeTextView.setTypeface(FontHandler.getLevelTypeFace(PopUpActivity.this));
		scoreTextView.setTypeface(FontHandler.getLevelTypeFace(PopUpActivity.this));
		congratesTextView.setTypeface(FontHandler.getLevelTypeFace(PopUpActivity.this));
		messageTextView.setTypeface(FontHandler.getLevelTypeFace(PopUpActivity.this));
		playaginTextView.setTypeface(FontHandler.getLevelTypeFace(PopUpActivity.this));
		homeTextView.setTypeface(FontHandler.getLevelTypeFace(PopUpActivity.this));
		reviewTextView.setTypeface(FontHandler.getLevelTypeFace(PopUpActivity.this));
		submitScoreTextView.setTypeface(FontHandler.getLevelTypeFace(PopUpActivity.this));
		
		
		playaginTextView.setOnClickListener(this);
		homeTextView.setOnClickListener(this);
		reviewTextView.setOnClickListener(this);
		submitScoreTextView.setOnClickListener(this);
		
		// Star thresholds are cumulative: 600 shows two stars, 1200 shows three, 49 shows none.
		// Only the first test is inclusive, so exactly 50 earns a star but exactly 500 or 1000 do
		// not earn the next one.
		if(application.getScore()>=50)
		{
			staroneTextView.setVisibility(View.VISIBLE);
			staroneTextView.startAnimation(animBounce);
		}
		if(application.getScore()>500)
		{
			startwoView.setVisibility(View.VISIBLE);
			startwoView.startAnimation(animBounce);
		}
		if(application.getScore()>1000)
		{
			starthreeTextView.setVisibility(View.VISIBLE);
			starthreeTextView.startAnimation(animBounce);
		}

	}
	
	

	private void ChartboostAd() {
		

		// Configure Chartboost
		Chartboost.startWithAppId(PopUpActivity.this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.onCreate(PopUpActivity.this);
	}
	
	public void onStart() {
	    super.onStart();
		Chartboost.onStart(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		Chartboost.onPause(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}
	
	@Override
	public void onDestroy() {
		System.gc();
		super.onDestroy();
		Chartboost.onDestroy(this);
	}
	
	
	@Override
	protected void onResume() {

		super.onResume();
		// Requests the "Leaderboard" interstitial every time the screen returns to the front, not
		// only on first display.
		Chartboost.showInterstitial("Leaderboard");
		Chartboost.onResume(this);
	}
	
	@Override
	public void onBackPressed() {
		// Chartboost gets the back key first, for example to close a visible ad; the activity goes
		// back only when Chartboost reports it did not handle the press.
		if (!Chartboost.onBackPressed())
			super.onBackPressed();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the application's current score under "SCORE", the key onRestoreInstanceState
		// reads into the score field.
		outState.putInt("SCORE", application.getScore());
	}


	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		score = savedInstanceState.getInt("SCORE");
	}
	       
	    


	@Override
	public void onClick(View v) {
		
		// The click sound plays only when the music flag is on, before any action is taken.
		if(application.getMusicStatus())
		{
			application.getSoundManager().playSound(1);
		}
		if (v.getId() == R.id.play_popup) {
			// The replay target depends on the stored game name: "STILL WORKING" opens GameScreen,
			// "MY CORNER" opens StarActivity, any other name opens GroupActivity. equals is called
			// on the stored name, so it must be non-null.
			if(application.getGame_name().equals("STILL WORKING")){
				Intent homeIntent = new Intent(PopUpActivity.this,
						GameScreen.class);
				application.setCol(application.getCol());
				application.setRow(application.getRow());
				application.setGame_Level(application.getGame_Level());
				startActivity(homeIntent);
			}
			else if(application.getGame_name().equals("MY CORNER")){
				Intent homeIntent = new Intent(PopUpActivity.this,
						StarActivity.class);
				application.setCol(application.getCol());
				application.setRow(application.getRow());
				application.setGame_Level(application.getGame_Level());
				startActivity(homeIntent);
			}
			else {
				Intent homeIntent = new Intent(PopUpActivity.this,
						GroupActivity.class);
				application.setCol(application.getCol());
				application.setRow(application.getRow());
				application.setGame_Level(application.getGame_Level());
				startActivity(homeIntent);
			}
		}
		
		else if (v.getId() == R.id.Home_poup) {
			
		} else if (v.getId() == R.id.review_popup) {
			try{
				ReviewHandler.startReview(PopUpActivity.this);
			}catch(Exception e){}
			
		}
		// Runs whichever label was clicked, so the shared score is cleared and the popup finishes
		// even right after starting a new screen.
		application.setScore(0);

		finish();

	}
	
	
	
}
