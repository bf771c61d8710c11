/*
 * Callbacks MainHandler delivers for download progress, finish, failure and pack readiness.
 */
package com.belleria.war2victory.download;

public interface DownloadListener {

	void onDownloadFailed();
	
	void onDownloadFinished();
	
	void onProgress(long downloadedBytes, long totalBytes);
	
	void onReady();
}
