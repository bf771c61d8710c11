/*
 * Runs the end of an update download: message 0 opens the downloaded APK in the system installer
 * and removes the progress notification. Message 1 turns that notification into a dismissable
 * failure notice and shows a toast. Any message, including an unknown code, then stops the
 * service.
 */
package com.belleria.war2victory.service;

import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.info.ToastHelper;

final class UpdateHandler extends Handler
{
	final UpdateService service;

	UpdateHandler(final UpdateService service)
	{
		super();

		this.service = service;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 0:
			// Mode 644 grants other users read access to the APK, which sits in this app's private
			// files directory.
			UpdateService.chmod("644", service.apkFile.getAbsolutePath());

			Uri uri = Uri.fromFile(service.apkFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// A Service is not an activity context, so starting an activity from it needs a new
			// task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			service.startActivity(intent);

			service.notificationManager.cancel(113685);
			break;
		case 1:
			String notifyText = service.getString(StringIds.updateFailedNotice);
			// This replaces the FLAG_NO_CLEAR set at start so the user can swipe the notice away;
			// setLatestEventInfo copies it onto the rebuilt notification.
			service.notification.flags = Notification.FLAG_AUTO_CANCEL;
			service.setLatestEventInfo(service.notificationTitle, notifyText, service.pendingIntent);
			service.notificationManager.notify(113685, service.notification);

			ToastHelper.showToast(service, StringIds.updateFailedToast);
			break;
		default:
			break;
		}

		service.stopSelf();
	}
}
