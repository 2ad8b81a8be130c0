package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class ScaleUtil {

	public static final int BASE_SCREEN_HEIGHT = 1280;
	public static final int BASE_SCREEN_WIDTH = 720;
	/**
	 * Stays 1 until initScaleValue runs, so values are returned unchanged before then.
	 */
	public static float sScale = 1f;

	public static void initScaleValue(Context context) {

		final DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels;

		// Scale relative to the base screen width
		sScale = width * 1f / BASE_SCREEN_WIDTH;

		Log.i("scale factor:", sScale + "");

	}

	/**
	 * Scales a pixel value by the screen factor; values of 4 or less are returned unchanged.
	 */
	public static int getScalePxValue(int pxValue) {

		int result = pxValue;
		if (pxValue > 4) {
			Log.i("scale :", sScale + "");
			// Rounds up: a 1080-pixel width gives scale 1.5, so 7 becomes 11.
			result = (int) Math.ceil(sScale * pxValue);
		}

		return result;
	}
}
