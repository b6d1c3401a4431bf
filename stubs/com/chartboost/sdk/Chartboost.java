/*
 * Stand-in for the Chartboost SDK, which no registry here serves. There is no ad server: the
 * lifecycle calls do nothing, no interstitial shows, and back is never taken by an ad.
 */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

public class Chartboost {

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void showInterstitial(String location) {
	}

	/* True only when an ad took the back press; no ad ever shows here. */
	public static boolean onBackPressed() {
		return false;
	}
}
