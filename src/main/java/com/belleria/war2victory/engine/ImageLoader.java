/*
 * Loads bitmaps from raw resources, from bundled assets, from a disk cache under the app data
 * directory, or over HTTP. Every bitmap is kept in one shared memory cache keyed by category name
 * plus key. The asynchronous path checks memory, then disk, then assets, and only then registers
 * the caller's callback under the cache key and queues a BitmapDownloadTask. loadingKeys ensures
 * one download per key at a time. The download task writes the fetched bytes to disk, fills the
 * memory cache and posts the bitmap to a handler on the main looper.
 */
package com.belleria.war2victory.engine;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.TaskExecutor;
import com.belleria.war2victory.util.BitmapCache;
import com.belleria.war2victory.util.BitmapUtil;
import com.belleria.war2victory.util.ScreenConfig;
import com.belleria.war2victory.util.StoragePaths;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public final class ImageLoader {

	/**
	 * Resources and AssetManager are fetched lazily from GameActivity.instance on first use, so
	 * that activity must exist before any load.
	 */
	private static Resources resources;

	private static AssetManager assets;

	/**
	 * Shared with BitmapDownloadTask, which fills it from a worker thread.
	 */
	final static BitmapCache memoryCache = new BitmapCache();

	/**
	 * Cache keys whose download is in flight. Added on the calling thread and removed on the
	 * worker thread; the list is a Vector, so each call is synchronized.
	 */
	final static Vector loadingKeys = new Vector(16);

	/**
	 * Maps a cache key to an ArrayList of BitmapCallback objects waiting for that image. Entries
	 * are added here and read back through getCallbacks.
	 */
	final static HashMap callbacksByKey = new HashMap();

	public static Bitmap loadResource(int resId) {
		return decodeResource(resId);
	}

	/**
	 * The numeric id becomes the key text, so id 12 in army looks for image/<tier>/army/12.png.
	 */
	public static Bitmap loadImageById(int resId, ImageCategory category,
			BitmapCallback callback) {
		return loadImageAsync(Integer.toString(resId), category, callback);
	}

	public static Bitmap loadImage(String key, ImageCategory category) {
		return loadImageFromAssets(key, category, ".png");
	}

	public static Bitmap loadImageAsync(String key, ImageCategory category,
			BitmapCallback callback) {
		
		String cacheKey = getCacheKey(key, category);
		
		Bitmap bitmap = memoryCache.getBitmap(cacheKey);
		
		// Lookup order is memory, then the disk file under the data directory, then assets. The
		// network is used only when all three miss.
		if (bitmap == null) {
			// 在本地缓存获取
			String filePath = buildImagePath(category, key, ".png");
	    	String localFilePath = getCachePath(filePath);
			File cacheFile = new File(localFilePath);
	    	// A file found on disk is a copy that downloadImage saved earlier for the same
	    	// relative path.
	    	if(cacheFile.exists()){
	    		BitmapFactory.Options options = BitmapUtil.fullOptions;
	    		bitmap = BitmapFactory.decodeFile(localFilePath, options);
	    		memoryCache.putBitmap(cacheKey, bitmap);
	    	}else{
	    		bitmap = loadImageFromAssets(key, category, ".png");
	    		if (bitmap != null) {
	    			memoryCache.putBitmap(cacheKey, bitmap);
	    		} else {
	    			// The callback is registered before the download is queued, so it is already
	    			// waiting when the task's result is posted.
	    			if (callbacksByKey.containsKey(cacheKey)) {
	    				ArrayList callbacks = (ArrayList) callbacksByKey.get(cacheKey);
	    				callbacks.add(callback);
	    				callbacksByKey.put(cacheKey, callbacks);
	    			} else {
	    				ArrayList callbacks = new ArrayList();
	    				callbacks.add(callback);
	    				callbacksByKey.put(cacheKey, callbacks);
	    			}
	    			
	    			// A second request for a key already downloading only adds its callback and
	    			// starts no new task.
	    			if (!loadingKeys.contains(cacheKey)) {
	    				// The server URL mirrors the relative asset path, for example
	    				// resourcePath/image/map/5.png.
	    				String url = GlobalConfig.resourcePath + File.separatorChar + filePath;
	    				loadingKeys.add(cacheKey);
	    				
	    				ImageHandler handler = new ImageHandler(GameActivity.instance.getMainLooper(), cacheKey);
	    				TaskExecutor.getInstance().execute(new BitmapDownloadTask(url, filePath, cacheKey,handler));
	    			}
	    			// Null tells the caller that the image will arrive later through its callback.
	    			bitmap = null;
	    		}
	    	}
		}
		
		return bitmap;
	}

	/**
	 * Any failure, including a missing asset, is caught and turned into a null result.
	 */
	public static Bitmap loadImageFromAssets(String key, ImageCategory category,
			String ext) {
		Bitmap bitmap = null;
		String path = buildImagePath(category, key, ext);
		
		try {
			if (assets == null) {
				assets = GameActivity.instance.getAssets();
			}
			InputStream is = assets.open(path);
			bitmap = BitmapFactory.decodeStream(is, null, BitmapUtil.fullOptions);
			is.close();
		} catch (Exception e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Builds a path relative to the assets root and to the disk cache. For example category buff
	 * and key 7 with ext .png give image/<sizeTier>/buff/7.png where the separator is '/'.
	 */
	private static String buildImagePath(ImageCategory category, String key, String ext) {
		StringBuilder builder = new StringBuilder();
		builder.append("image");
		if (category.getCacheable()) {
			// 添加与分辨率对应的路径
			builder.append(File.separatorChar);
			builder.append(ScreenConfig.sizeTier);
		}
		builder.append(File.separatorChar);
		builder.append(category.getName());
		builder.append(File.separatorChar);
		builder.append(key);
		builder.append(ext);
		
		return builder.toString();
	}

	public static void showImageById(int resId, ImageCategory category, ImageView view) {
		showImage(String.valueOf(resId), category, view);
	}

	/**
	 * Takes a full cache key (category name plus key), drops it from the memory cache and hands
	 * the bitmap to BitmapUtil.recycleBitmap.
	 */
	public static void recycleImage(String cacheKey) {
    	
    	Bitmap bitmap = memoryCache.getBitmap(cacheKey);
    	memoryCache.removeBitmap(cacheKey);
    	BitmapUtil.recycleBitmap(bitmap);
    }
	
	
    public static void showImage(String img, ImageCategory category, ImageView view) 
    {
    	String cacheKey = getCacheKey(img, category);
    	// The tag is set before loading so that ViewImageCallback can later tell whether this view
    	// still wants this key.
    	view.setTag(StringIds.imageKeyTag, cacheKey);
    	// When the load is synchronous the bitmap is shown at once; otherwise ViewImageCallback
    	// shows it on arrival.
    	Bitmap bitmap = loadImageAsync(img, category, new ViewImageCallback(img, category, view));
    	if (bitmap != null) {
    		view.setImageBitmap(bitmap);
    	}
    }
	
	/**
	 * Creates the parent directories when the file is absent and skips the write if the path is a
	 * directory. If the write fails, the partial file is deleted. Returns true only after the
	 * bytes were written, flushed and closed.
	 */
	private static boolean writeFile(String filePath,byte[] body)
	{
		boolean written = false;
		try {
			File file = new File(filePath);
			if(!file.exists()){
				file.getParentFile().mkdirs();
			}
			if(!file.isDirectory()){
				FileOutputStream fs = new FileOutputStream(file);
				try {
					fs.write(body);
					fs.flush();
					fs.close();
					written = true;
				} finally {
					if (!written) {
						try {
							fs.close();
						} catch (IOException ce) {
						}
						file.delete();
					}
				}
			}
		} catch (Exception e) {
		}
		return written;
	}
	
	/**
	 * Reads the stream to the end in 1024-byte chunks and closes it before returning all the bytes
	 * read.
	 */
	private static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * Returns null for null keys; otherwise the array matches keys in order, with null wherever an
	 * asset is missing.
	 */
	public static Bitmap[] loadImages(String[] keys, ImageCategory category) {
		Bitmap[] bitmaps;
		if (keys == null) {
			bitmaps = null;
		} else {
			bitmaps = new Bitmap[keys.length];
			for (int i=0; i<keys.length; i++) {
				bitmaps[i] = loadImageFromAssets(keys[i], category, ".png");
			}
		}
		return bitmaps;
	}
	
	/**
	 * Called on the download worker thread. Sends a GET with a 6-second connect timeout and
	 * accepts only status 200. Every exception is swallowed, so any failure simply returns null.
	 */
	static Bitmap downloadImage(String url,String filePath) {
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream inStream = null;
		try {
			conn = (HttpURLConnection) (new URL(url).openConnection());
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(6 * 1000);
			if (conn.getResponseCode() == 200) {
				inStream = conn.getInputStream();
				byte[] data = readStream(inStream);
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				// The raw response bytes are saved even if decoding returned null, under the same
				// relative path that loadImageAsync later checks on disk.
				filePath = getCachePath(filePath);
				writeFile(filePath,data);
			}
		} catch (IOException e) {
		} catch (Exception e) {
		} finally {
			if (inStream != null) {
				try {
					inStream.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}

	// 等待该缓存键图片的回调列表
	static ArrayList getCallbacks(String cacheKey) {
		// Returns null when no callback was ever registered for the key.
		return callbacksByKey.containsKey(cacheKey) ? (ArrayList) callbacksByKey.get(cacheKey) : null;
	}
	
	public static void recycleImageById(int resId) {
		recycleImage(String.valueOf(resId));
	}
	
	/**
	 * Returns null when the resource id is not found; the stream is closed in every case.
	 */
	private static final Bitmap decodeResource(int resId) {
		Bitmap bitmap = null;
		if (resources == null) {
			resources = GameActivity.instance.getResources();
		}
		InputStream is = null;
		try {
			is = resources.openRawResource(resId);
			bitmap = BitmapFactory.decodeStream(is, null, BitmapUtil.fullOptions);
		} catch (Resources.NotFoundException nf) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}
	
	/**
	 * The relative image path is appended straight to the data directory string, with no separator
	 * inserted.
	 */
	private static String getCachePath(String filePath) {
		return StoragePaths.getInstance().getDataDir() + filePath;
	}
	
	/**
	 * Example: category army and key 12 give the cache key army12.
	 */
	static String getCacheKey(String key, ImageCategory category) {
		return category.getName() + key;
	}
}
