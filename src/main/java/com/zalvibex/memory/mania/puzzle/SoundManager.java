/*
 * Loads four short sound effects into one SoundPool when built, and plays each one by a small key
 * from 1 to 4 rather than by the pool's own id.
 */
package com.zalvibex.memory.mania.puzzle;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Short game sounds on one SoundPool: 1 click, 2 wrong, 3 correct, 4 game over.
 */
public class SoundManager {

	SoundPool soundPool;
	HashMap<Integer, Integer> soundMap = new HashMap<Integer, Integer>();

	public SoundManager(Context context) {
		soundPool = new SoundPool.Builder()
				.setMaxStreams(4)
				.setAudioAttributes(new AudioAttributes.Builder()
						.setUsage(AudioAttributes.USAGE_GAME).build())
				.build();
		soundMap.put(1, soundPool.load(context, R.raw.click, 1));
		soundMap.put(2, soundPool.load(context, R.raw.wrong, 1));
		soundMap.put(3, soundPool.load(context, R.raw.correct, 1));
		soundMap.put(4, soundPool.load(context, R.raw.game_over, 1));
	}

	public void playSound(int index) {
		// The index must be 1 to 4; any other key gets null from the map, and unboxing that null
		// throws.
		soundPool.play(soundMap.get(index), 1, 1, 1, 0, 1);
	}
}
