/*
 * Downloads a resource pack on a worker thread, then extracts and checks it. If the target file
 * already exists, the download resumes with an HTTP Range request. Each step reports back by
 * sending message codes to manager.handler, and MainHandler turns them into DownloadListener
 * calls. The worker writes totalBytes and downloadedBytes on the shared ResourcesManager before
 * sending each message, and MainHandler reads them later on its own thread.
 */
package com.belleria.war2victory.download;

import com.belleria.war2victory.util.StoragePaths;
import com.belleria.war2victory.util.UiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask implements Runnable {

	final StartDownloadListener owner;
	
	DownloadTask(final StartDownloadListener owner) {
		
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		
		final ResourcesManager manager = owner.manager;
		final String urlStr = owner.url;
		final String fileName = owner.fileName;
		
		InputStream in = null;
		HttpURLConnection urlConnection = null;
		FileOutputStream out = null;
		try {
			String target = StoragePaths.getInstance().getDataDir();
			
			URL url = new URL(urlStr);
			urlConnection = (HttpURLConnection) url.openConnection();
			File targetDirectory = new File(target);
			File targetFile = new File(target, fileName);
			// Every step after this needs the data directory to exist. If it cannot be created,
			// the throw below ends the run as a failure.
			if (targetDirectory.exists() || targetDirectory.mkdirs()) {
				new StringBuilder("Create File: ").append(targetFile.getName());
				long targetFileSize = 0L;
				
				// Check Current Resources Pack Is Be Download
				if (targetFile.exists()) {
					// A partial file from an earlier attempt sets the resume offset. For example,
					// 300000 bytes on disk requests "bytes=300000-".
					targetFileSize = targetFile.length();
					new StringBuilder("The Resources Pack Is Be Download ").append(targetFileSize).append(" Bytes!");
					// Add Download File Start From
					urlConnection.setRequestProperty("RANGE", "bytes=" + targetFileSize + "-");
				} else {
					targetFile.createNewFile();
				}
				
				// Start Download
				urlConnection.connect();
				int statusCode = urlConnection.getResponseCode();
				if (statusCode != 200 && statusCode != 206) {
					throw new NullPointerException("CAN NOT Download The Resources Pack! Connection Error: " + statusCode);
				}
				// A 200 means the server ignored the range and is sending the whole file, so the
				// offset falls back to 0. The output file is then overwritten instead of appended
				// to.
				if (statusCode == 200) {
					targetFileSize = 0L;
				}
				
				// The pack's full size: what is already on disk plus what this response carries.
				manager.totalBytes = targetFileSize + urlConnection.getContentLength();
				in = urlConnection.getInputStream();
				if (in == null) {
					throw new NullPointerException("CAN NOT Download The Resources Pack! Connection Stream Error!");
				}
				
			    // Write Data
				out = new FileOutputStream(target + fileName, targetFileSize > 0L);
				byte[] buffer = new byte[1024];
				// Progress starts at the resumed offset. With 300000 on disk and 700000 in the
				// response, the first report is 300000 of 1000000.
				manager.downloadedBytes = targetFileSize;
				manager.handler.sendEmptyMessage(4084);
				StringBuilder downloadStartTimeStringBuilder = new StringBuilder("Start Download At: ");
				downloadStartTimeStringBuilder.append(UiUtils.formatDateCompact(System.currentTimeMillis()));
				// statusCode is reused here to hold each read's byte count.
				while ((statusCode = in.read(buffer)) != -1) {
					out.write(buffer, 0, statusCode);
					manager.downloadedBytes += statusCode;
					manager.handler.sendEmptyMessage(4085);
				}
				StringBuilder downloadFinishTimeStringBuilder = new StringBuilder("Download Finish At: ");
				downloadFinishTimeStringBuilder.append(UiUtils.formatDateCompact(System.currentTimeMillis()));
				// Finished is reported before extraction, so the listener can still receive a
				// failure or a ready call afterwards.
				manager.handler.sendEmptyMessage(4086);
				boolean unzipSucceed = ResourcesManager.unzipPack(fileName);
				if (unzipSucceed) {
					// The archive is deleted only after a successful unzip. After a failed unzip
					// it stays, and the next attempt resumes from its length.
					targetFile.delete();
					File uiDirectory = new File(StoragePaths.getInstance().getUiDir());
					int version;
					// If the UI directory is missing or cannot be listed, the version is treated
					// as 2722 and the run ends as a failure.
					if (uiDirectory.exists() && uiDirectory.list() != null) {
						version = ResourcesManager.checkVersion();
					} else {
						version = 2722;
					}
					// Only the current-version code reports ready. Any other value is thrown and
					// turned into a failure by the catch.
					switch (version) {
					case 2721:
						manager.handler.sendEmptyMessage(4081);
						return;
					default:
						throw new NullPointerException("Download Resource Pack Version Error! (" + version + ")");
					}
				} else {
					throw new NullPointerException("Unzip Download Resource Pack Error!");
				}
			} else {
				throw new NullPointerException("Create Download File Fail!");
			}
		} catch (Exception e) {
			e.toString();
			// Every failure, whether an I/O error or a throw above, ends as code 4083 and so as
			// onDownloadFailed.
			manager.handler.sendEmptyMessage(4083);
		} finally {
			// This also runs after the success return, so the connection and both streams are
			// released on every path.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}

			ResourcesManager.closeQuietly(out);
			ResourcesManager.closeQuietly(in);
		}
	}
}
