/*
 * Runs on the looper of the thread that created the ResourcesManager. It turns message codes from
 * ResourcesManager and DownloadTask into DownloadListener calls, or into a download dialog.
 * Progress reads manager.downloadedBytes and totalBytes when the message is handled, not when it
 * was sent, so several queued progress messages can report the same latest values. Codes with no
 * case are ignored.
 */
package com.belleria.war2victory.download;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.ViewIds2;

final class MainHandler 
	extends Handler {
	
	final ResourcesManager manager;
	
	MainHandler(ResourcesManager manager) {
		
		this.manager = manager;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		
		String currentTitle;
		String totalFormat;
		Button downloadButton;
		Dialog downloadDialog;
		View dialogView;
		
		switch (msg.what) {
		case 4085:
			manager.listener.onProgress(manager.downloadedBytes, manager.totalBytes);
		  break;
		case 4086:
			manager.listener.onDownloadFinished();
		  break;
		// notifyReady sends this code for an outdated pack. The dialog's download button fetches
		// the resource pack.
		case 2721:
			currentTitle = manager.context.getString(StringIds.sn);
			downloadDialog = new Dialog(manager.context, ViewIds2.dialogLayout);
			dialogView = View.inflate(manager.context, LayoutIds2.ca, null);
			// The dialog's text view is kept on the manager and replaced each time a dialog is
			// built.
			manager.progressText = (TextView) dialogView.findViewById(ViewIds.iu);
			downloadButton = (Button) dialogView.findViewById(ViewIds.ip);
			Button cancelButton = (Button) dialogView.findViewById(ViewIds.iq);
			cancelButton.setOnClickListener(new CloseDialogListener(manager, downloadDialog));
			downloadButton.setOnClickListener(new StartDownloadListener(manager, downloadDialog, ResourcesManager.resPackUrl,
					ResourcesManager.resPackFileName));
			// The size is shown in MiB with two decimals, for example 5242880 bytes gives "5.00".
			// totalBytes is set only by DownloadTask, so before any download it is 0 and the text
			// shows "0.00".
			totalFormat = String.format("%.2f", new Object[] { Float.valueOf((float) manager.totalBytes / 1024.0F / 1024.0F) });
			// The looked-up string is used as a format, with the size text as its only argument.
			manager.progressText.setText(String.format(currentTitle, new Object[] { totalFormat }));
			downloadDialog.setContentView(dialogView);
			downloadDialog.show();
		  break;
		case 4083:
			manager.listener.onDownloadFailed();
		  break;
		case 4084:
			// Download started; the listener is not notified
		  break;
		case 4081:
			manager.listener.onReady();
		  break;
		// notifyReady sends this code for a missing or unknown pack. The same dialog is built, but
		// its download button fetches the booster pack.
		case 2722:
			currentTitle = manager.context.getString(StringIds.sn);
			downloadDialog = new Dialog(manager.context, ViewIds2.dialogLayout);
			dialogView = View.inflate(manager.context, LayoutIds2.ca, null);
			manager.progressText = (TextView) dialogView.findViewById(ViewIds.iu);
			downloadButton = (Button) dialogView.findViewById(ViewIds.ip);
			Button boosterCancelButton = (Button) dialogView.findViewById(ViewIds.iq);
			boosterCancelButton.setOnClickListener(new CloseDialogListener(manager, downloadDialog));
			downloadButton.setOnClickListener(new StartDownloadListener(manager, downloadDialog, ResourcesManager.boosterUrl,
					ResourcesManager.boosterFileName));
			totalFormat = String.format("%.2f", new Object[] { Float.valueOf((float) manager.totalBytes / 1024.0F / 1024.0F) });
			manager.progressText.setText(String.format(currentTitle, new Object[] { totalFormat }));
			downloadDialog.setContentView(dialogView);
			downloadDialog.show();
		  break;
		}
	}
}
