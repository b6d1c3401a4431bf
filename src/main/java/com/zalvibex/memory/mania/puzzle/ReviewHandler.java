/*
 * Opens the store listing for this app by starting a view intent built from the app's own package
 * name.
 */
package com.zalvibex.memory.mania.puzzle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ReviewHandler {

	/**
	 * Opens this app's page in the store.
	 */
	public static void startReview(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName()));
		activity.startActivity(intent);
	}
}
