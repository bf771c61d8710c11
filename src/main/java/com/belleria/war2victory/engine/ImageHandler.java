package com.belleria.war2victory.engine;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * Gets a downloaded bitmap from BitmapDownloadTask on the UI thread and hands it to every callback
 * that waited for that cache key.
 */
final class ImageHandler extends Handler {

	final String cacheKey;

	ImageHandler(Looper looper, String cacheKey) {
		super(looper);
		this.cacheKey = cacheKey;
	}

	@Override
	public final void handleMessage(Message msg) {
		final Bitmap bm = (Bitmap) msg.obj;
		final ArrayList callbacks = ImageLoader.getCallbacks(cacheKey);
		ImageLoader.callbacksByKey.remove(cacheKey);
		if (callbacks != null) {
			for (int i = 0; i < callbacks.size(); i++) {
				final BitmapCallback callback = (BitmapCallback) callbacks.get(i);
				if (callback != null) {
					callback.onBitmapLoaded(bm);
				}
			}
		}
	}
}
