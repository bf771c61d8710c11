/*
 * Checks the installed resource pack version and drives its download. notifyReady reads res.ver
 * and posts a code to a MainHandler, which either reports ready or shows a dialog whose button
 * starts a DownloadTask. The task fills totalBytes and downloadedBytes here for the handler to
 * read, and calls unzipPack and checkVersion once the archive is on disk.
 */
package com.belleria.war2victory.download;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.belleria.war2victory.util.StoragePaths;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ResourcesManager {

	/**
	 * A res.ver holding this version counts as outdated, and the resource pack is offered.
	 */
	private static String oldVersion;
	
	private static String currentVersion;
	
	final Context context;
	
	final Handler handler;
	
	final DownloadListener listener;
	
	/**
	 * Written by DownloadTask on a worker thread and read by MainHandler when it handles a
	 * message. Stays 0 until a download runs.
	 */
	long totalBytes;
	
	long downloadedBytes;
	
	static String boosterUrl;
	
	static String resPackUrl;
	
	static String boosterFileName;
	
	static String resPackFileName;
	
	TextView progressText;
	
	static {
		
		oldVersion = "1.0";
		currentVersion = "2.0";
		// The pack server; a run points it elsewhere (e.g. at loopback) with this system property.
		String packServer = System.getProperty("war2victory.packServer", "http://cdn.example");
		// URLs and file names all carry currentVersion. With "2.0", resPackFileName is
		// "ww2res_2.0".
		boosterUrl = packServer + "/ResBoosterPack_" + currentVersion + ".zip";
		resPackUrl = packServer + "/ResPack_" + currentVersion + ".zip";
		boosterFileName = "ww2res.booster_" + currentVersion;
		resPackFileName = "ww2res_" + currentVersion;
	}
	
	public ResourcesManager(final Context context, final DownloadListener listener) {
		
		this.listener = listener;
		this.context = context;
		// Handler's no-argument constructor binds to the looper of the calling thread, so this
		// constructor must run on a thread that has one.
		handler = new MainHandler(this);
	}
	
	/**
	 * Null is skipped and any exception from close is swallowed, so cleanup in finally blocks
	 * cannot hide the outcome.
	 */
	static void closeQuietly(final Closeable input) {
		
		if (input != null) {
			try {
				input.close();
			} catch (Exception ignored) {
			}
		}
		
	}
	
	// Rejects archive entries that would be written outside the target directory.
	private static void ensureInside(final String baseDir, final File target) throws IOException {
		
		// The trailing separator makes a sibling with the same prefix fail. With base "/data/img",
		// "/data/img2/x" is rejected while "/data/img/x" passes.
		String basePath = new File(baseDir).getCanonicalPath() + File.separator;
		if (!target.getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Illegal entry path: " + target.getPath());
		}
	}
	
	/**
	 * Extracts data dir plus fileName into the image directory. Returns true only when every entry
	 * is written and checkVersion then reports the current version. Any exception returns false.
	 */
	static boolean unzipPack(final String fileName) {
		
		ZipInputStream zipInput = null;
		FileOutputStream fileOutput = null;
		try {
			String downloadedFile = StoragePaths.getInstance().getDataDir() + fileName;
			String unzipDir = StoragePaths.getInstance().getImageDir();
			new StringBuilder("Unzip \"").append(downloadedFile).append("\" To \"").append(unzipDir).append("\"");
			zipInput = new ZipInputStream(new FileInputStream(downloadedFile));
			
			File unzipDirPath = new File(unzipDir);
			if (unzipDirPath.exists()) {
				unzipDirPath.delete();
			}
			unzipDirPath.mkdirs();
			
			ZipEntry zipEntry;
			while ((zipEntry = zipInput.getNextEntry()) != null) {
				// Names are lowercased before use, so "UI/Btn.PNG" is stored under "ui/btn".
				String entryName = zipEntry.getName().toLowerCase();
				
				if (zipEntry.isDirectory()) {
					// Directory entries end with a slash, which is dropped before creating the
					// directory.
					String unzipEntryDirPath = entryName.substring(0, entryName.length() - 1);
					(new File(unzipDir + File.separator + unzipEntryDirPath)).mkdirs();
					continue;
				}
				
				try {
					// Every ".png" in the name is removed, not just a suffix. For example,
					// "a.png/b.png" becomes "a/b".
					entryName = entryName.replace(".png", "");
				} catch (NullPointerException ignored) {
				}
				
				File entryFile = new File(unzipDir + File.separator + entryName);
				// Runs before any directory or file is created for the entry.
				ensureInside(unzipDir, entryFile);
				entryFile.getParentFile().mkdirs();
			    if (entryFile.exists()) {
			    	entryFile.delete();
			    }
			    
			    entryFile.createNewFile();
				fileOutput = new FileOutputStream(entryFile);
				byte[] buffer = new byte[1024];
				int read;
				while ((read = zipInput.read(buffer)) != -1) {
					fileOutput.write(buffer, 0, read);
					fileOutput.flush();
				}
				// Each entry's stream is closed before the next is opened. The finally block
				// covers only the last one, if an error interrupts it.
				fileOutput.close();
			}
			
			// checkVersion reads res.ver from the UI directory, so extraction counts as success
			// only if that file there now holds the current version.
			if (checkVersion() != 2721) {
				throw new NullPointerException("Resource Pack Version Error!");
			}
			return true;
		} catch (Exception e) {
			e.toString();
			return false;
		} finally {
			closeQuietly(fileOutput);
			closeQuietly(zipInput);
		}
	}
	
	// 2721: current version, 2723: outdated version, 2722: missing or unknown version
	static int checkVersion() {
		
		int result = 2722;
		FileInputStream fileInput = null;
		Properties properties = null;
		try {
			String uiDirPath = StoragePaths.getInstance().getUiDir();
			// The file name is appended with no separator added.
			uiDirPath = uiDirPath + "res.ver";
			properties = new Properties();
			fileInput = new FileInputStream(uiDirPath);
			properties.load(fileInput);
			// A missing key yields "null", which matches neither version and so leaves 2722.
			String version = properties.getProperty("version", "null");
			if (currentVersion.equals(version)) {
				result = 2721;
			} else if (oldVersion.equals(version)) {
				Log.i("ResourcesManager", "On Shit! Current Resources Pack\'s Version Need Update!");
				result = 2723;
			} else {
				Log.i("ResourcesManager", "On No! Current Resources Pack Have A Shit Version!");
			}
		} catch (Exception e) {
			// A missing or unreadable res.ver lands here and keeps 2722.
			e.toString();
		} finally {
			closeQuietly(fileInput);
			if (properties != null && !properties.isEmpty()) {
				properties.clear();
			}
		}
		return result;
		
	}
	
	/**
	 * Checks the resource pack: a current pack goes on at once, a missing one offers the booster
	 * pack and an outdated one the resource pack, each through its download dialog.
	 */
	public final void notifyReady() {
		
		switch (checkVersion()) {
		case 2721:
			handler.sendEmptyMessage(4081);
			break;
		case 2723:
			// These are handler codes, not checkVersion results. An outdated pack (2723) is posted
			// as 2721, which MainHandler answers with the resource-pack dialog.
			handler.sendEmptyMessage(2721);
			break;
		default:
			handler.sendEmptyMessage(2722);
			break;
		}
	}
}
