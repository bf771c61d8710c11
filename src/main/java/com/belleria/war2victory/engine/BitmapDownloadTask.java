package com.belleria.war2victory.engine;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Runs on the image executor. It downloads, clears the loading flag, caches the result, then posts
 * the bitmap to the UI-thread handler.
 */
final class BitmapDownloadTask implements Runnable {

	final String url;
	final String localPath;
	final String cacheKey;
	final Handler handler;
	
	BitmapDownloadTask(String url, String localPath, String cacheKey,Handler h) {
		this.url = url;
		this.localPath = localPath;
		this.cacheKey = cacheKey;
		this.handler = h;
	}
	
	public final void run() {
		Bitmap bm = ImageLoader.downloadImage(url, localPath);
		// Cleared even when the download fails, so a later request can try again.
		ImageLoader.loadingKeys.remove(cacheKey);
		if(bm != null){
			ImageLoader.memoryCache.putBitmap(cacheKey, bm);
			
			Message message = handler.obtainMessage(0, bm);
			handler.sendMessage(message);
		}
	}
	
	
}
