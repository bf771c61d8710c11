package com.belleria.framework.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Scales bitmaps to a size or by a factor, and draws a bitmap stretched into a rectangle.
 */
public final class BitmapScaler
{
	private BitmapScaler()
	{
	}

	/**
	 * A new bitmap of exactly width x height.
	 */
	public static Bitmap scale(Bitmap src, int width, int height)
	{
		return Bitmap.createScaledBitmap(src, width, height, true);
	}

	/**
	 * A new bitmap scaled by sx and sy.
	 */
	public static Bitmap scale(Bitmap src, float sx, float sy)
	{
		final Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}

	/**
	 * Same as scale(src, width, height), and the source is returned as it is when it already has
	 * that size.
	 */
	public static Bitmap scaleTo(Bitmap src, int width, int height)
	{
		if (src.getWidth() == width && src.getHeight() == height)
		{
			return src;
		}
		return scale(src, width, height);
	}

	public static void drawInRect(Canvas canvas, Bitmap bitmap, Rect rect)
	{
		canvas.drawBitmap(bitmap, null, rect, null);
	}
}
