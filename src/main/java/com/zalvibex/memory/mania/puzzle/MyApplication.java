package com.zalvibex.memory.mania.puzzle;

import android.app.Application;

/**
 * Carries the chosen game, its level and the last score between the level screen, the games and
 * the result popup, and owns the sound manager.
 */
public class MyApplication extends Application {

	int row, col, score;
	String Game_Level = null;
	String Game_name = null;
	/* No screen turns the music off, so it stays on. */
	boolean musicStatus = true;
	int totalAnimationTimeforProgress = 0;
	SoundManager soundManager = null;

	@Override
	public void onCreate() {
		super.onCreate();
		soundManager = new SoundManager(this);
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public String getGame_Level() {
		return Game_Level;
	}

	public void setGame_Level(String Game_Level) {
		this.Game_Level = Game_Level;
	}

	public String getGame_name() {
		return Game_name;
	}

	public void setGame_name(String Game_name) {
		this.Game_name = Game_name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean getMusicStatus() {
		return musicStatus;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public int gettotalAnimationTimeforProgress() {
		return totalAnimationTimeforProgress;
	}

	public void settotalAnimationTimeforProgress(int totalAnimationTimeforProgress) {
		this.totalAnimationTimeforProgress = totalAnimationTimeforProgress;
	}
}
