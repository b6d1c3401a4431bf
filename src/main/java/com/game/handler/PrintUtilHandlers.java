/*
 * Static helpers that send error text to logcat or show it as a toast.
 */
package com.game.handler;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class PrintUtilHandlers {

	/***
	 * Print Error Text
	 */
	public static void printError(String TAG, String MSG) {
		Log.e(TAG, MSG);
	}

	/***
	 * Show Toast
	 */
	public static void showToast(Context context, String MSG) {
		// Uses the long duration; call from a thread with a Looper.
		Toast.makeText(context, MSG, Toast.LENGTH_LONG).show();
	}

}
