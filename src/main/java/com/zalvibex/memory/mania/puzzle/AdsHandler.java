package com.zalvibex.memory.mania.puzzle;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Puts AdMob ads into the screens' layouts, with the ad units that StoreType picks.
 */
public class AdsHandler {

	/* Banner at the bottom of a game screen. */
	public static void showSmallAd(Activity activity, LinearLayout layout) {
		showAd(activity, layout, AdSize.BANNER, StoreType.admob_id_small);
	}

	/* Medium rectangle on the pause overlay. */
	public static void showLargeAd(Activity activity, LinearLayout layout) {
		showAd(activity, layout, AdSize.MEDIUM_RECTANGLE, StoreType.admob_id_large);
	}

	private static void showAd(Activity activity, LinearLayout layout, AdSize size, String adUnitId) {
		AdView adView = new AdView(activity);
		adView.setAdSize(size);
		adView.setAdUnitId(adUnitId);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}
}
