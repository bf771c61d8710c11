/*
 * Receives the bitmap that an asynchronous image load delivers; ViewImageCallback implements it.
 */
package com.belleria.war2victory.engine;

import android.graphics.Bitmap;

public interface BitmapCallback
{
	void onBitmapLoaded(Bitmap bmp);
}
