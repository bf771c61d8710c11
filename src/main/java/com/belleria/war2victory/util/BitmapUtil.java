/*
 * Holds two shared BitmapFactory.Options: one for full-size decoding and one that decodes at half
 * size. Both decode to RGB_565 at the display's density. The static block reads display metrics
 * from GameActivity.instance, so that activity must exist before this class is first used.
 */
package com.belleria.war2victory.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.belleria.war2victory.activity.GameActivity;

public final class BitmapUtil {
	public static BitmapFactory.Options fullOptions = new BitmapFactory.Options();
	public static BitmapFactory.Options sampledOptions = new BitmapFactory.Options();

	static {
		DisplayMetrics metrics = new DisplayMetrics();
		GameActivity.instance.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		fullOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		fullOptions.inPurgeable = true;
		fullOptions.inInputShareable = true;
		fullOptions.inScreenDensity = metrics.densityDpi;
		try {
			// inNativeAlloc is set through reflection; where the field does not exist, the
			// exception is swallowed and decoding goes on without it.
			BitmapFactory.Options.class.getField("inNativeAlloc").setBoolean(fullOptions,
					true);
		} catch (Exception ex) {
		}
		sampledOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		sampledOptions.inPurgeable = true;
		sampledOptions.inInputShareable = true;
		// A sample size of 2 keeps every other pixel on each axis; e.g. 800x600 decodes to
		// 400x300, using a quarter of the memory.
		sampledOptions.inSampleSize = 2;
		sampledOptions.inScreenDensity = metrics.densityDpi;
		try {
			BitmapFactory.Options.class.getField("inNativeAlloc").setBoolean(sampledOptions,
					true);
		} catch (Exception ex) {
		}

	}

	public static void recycleBitmap(Bitmap bitmap) {
		if (isUsable(bitmap)) {
			bitmap.recycle();
		}
	}

	public static boolean isUsable(Bitmap bitmap) {
		if ((bitmap == null) || (bitmap.isRecycled()))
			return false;
		return true;
	}

}
