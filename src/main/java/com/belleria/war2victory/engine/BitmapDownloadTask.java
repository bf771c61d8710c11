/*
 * Runs on a worker thread: it fetches one image through ImageLoader.downloadImage, then on success
 * stores it in the shared memory cache and posts it to the handler it was given.
 */
package com.belleria.war2victory.engine;

import android.graphics.Bitmap;
import android.os.Handler;

final class BitmapDownloadTask implements Runnable {

	final String url;
	final String localPath;
	final String cacheKey;
	final Handler handler;
	
	BitmapDownloadTask(String url, String localPath, String cacheKey,Handler handler) {
		this.url = url;
		this.localPath = localPath;
		this.cacheKey = cacheKey;
		this.handler = handler;
	}
	
	public final void run() {
		Bitmap bitmap = ImageLoader.downloadImage(url, localPath);
		// The key is removed whether or not the download worked, so a later load of the same key
		// can queue a new attempt. On failure nothing reaches the handler, and callbacks
		// registered for the key stay in ImageLoader.callbacksByKey.
		ImageLoader.loadingKeys.remove(cacheKey);
		if(bitmap != null){
			ImageLoader.memoryCache.putBitmap(cacheKey, bitmap);
			
			// Message what 0 with the bitmap as obj goes to the handler created on the main looper
			// in ImageLoader.loadImageAsync.
			handler.sendMessage(handler.obtainMessage(0, bitmap));
		}
	}
	
	
}
