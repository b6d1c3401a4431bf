/*
 * Loads the HoboStd font from app assets as a Typeface.
 */
package com.game.handler;

import android.content.Context;
import android.graphics.Typeface;

public class FontHandler {

	public static Typeface getTypeFace(Context context) {
		return Typeface.createFromAsset(context.getAssets(),"fonts/HoboStd.otf");
	}

	public static Typeface getLevelTypeFace(Context context) {
	
		// Same asset as getTypeFace; each call builds a new Typeface.
		return Typeface.createFromAsset(context.getAssets(),"fonts/HoboStd.otf");
	}
}
