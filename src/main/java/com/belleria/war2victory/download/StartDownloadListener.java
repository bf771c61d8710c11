/*
 * Download-button handler. It holds the manager, the dialog and the pack URL and file name to
 * fetch. A click dismisses the dialog and runs a DownloadTask, which reads these fields, on
 * TaskExecutor.
 */
package com.belleria.war2victory.download;

import android.app.Dialog;
import android.view.View;

import com.belleria.war2victory.net.TaskExecutor;

final class StartDownloadListener implements View.OnClickListener {
	
	final Dialog dialog;
	
	final ResourcesManager manager;
	
	final String url;
	
	final String fileName;
	
	StartDownloadListener(final ResourcesManager manager, final Dialog dialog, 
			final String url, final String fileName) {
		
		this.manager = manager;
		this.dialog = dialog;
		this.url = url;
		this.fileName = fileName;
	}
	
	@Override
	public final void onClick(View view) {
		
		dialog.dismiss();
		TaskExecutor.getInstance().execute(new DownloadTask(this));
	}

}
