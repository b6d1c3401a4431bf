package com.zalvibex.memory.mania.puzzle;

import android.content.Context;
import android.util.TypedValue;

public class PxToDp {

	/**
	 * Turns a size in dp into pixels for this screen's density.
	 */
	public static int pxToDpConverter(Context context, int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}
}
