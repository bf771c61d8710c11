/*
 * Posts a system tray notification only while the setting flag is on and GameActivity reports
 * itself stopped. Both public methods pass the shared notification icon to postNotification.
 * Tapping the notification launches the package's launch intent. The flag is read once when the
 * class loads, so GameActivity.instance must already exist before this class is first used.
 */
package com.belleria.war2victory.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.GameInfo;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.activity.GameActivity;

/**
 * Notification helper for system tray notifications
 */
public final class NotificationHelper
{
	public static boolean notificationsEnabled;
	/**
	 * One fixed id is used, so each new notification replaces the one already shown.
	 */
	private static final int notificationId = LayoutIds2.notificationId;

	static
	{
		// The stored value is read only at class load and defaults to false; a later change to the
		// preference is not seen unless this field is assigned directly.
		notificationsEnabled = GameActivity.instance.getSharedPreferences("setting", 0).getBoolean("7", false);
	}

	/**
	 * Show notification from string resources
	 */
	public static void showStringResource(int titleResId, int messageResId)
	{
		CharSequence message = GameActivity.instance.getText(messageResId);
		postNotification(DrawableIds.notificationIcon, titleResId, message);
	}

	/**
	 * Show notification with message
	 */
	public static void showNotification(int titleResId, CharSequence message)
	{
		postNotification(DrawableIds.notificationIcon, titleResId, message);
	}

	/**
	 * Post a system notification
	 */
	private static void postNotification(int iconResId, int titleResId, CharSequence message)
	{
		GameActivity ctx = GameActivity.instance;

		// Check if notifications enabled and app not in foreground
		if (notificationsEnabled && GameActivity.instance.stopped)
		{
			NotificationManager manager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			String title = ctx.getString(titleResId);
			long time = System.currentTimeMillis();

			// Create notification
			Notification notification = new Notification(iconResId, message, time);
			notification.defaults |= 1; // Sound
			notification.defaults |= 4; // Lights
			notification.flags |= 16;   // Auto cancel

			// Create pending intent to launch app
			Context launcherApp = GameActivity.instance;
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates it on
			// every post instead of creating another.
			PendingIntent contentIntent = PendingIntent.getActivity(
				launcherApp,
				0,
				launcherApp.getPackageManager().getLaunchIntentForPackage(GameInfo.packageName),
				PendingIntent.FLAG_UPDATE_CURRENT
			);

			notification.setLatestEventInfo(ctx, title, message, contentIntent);
			manager.notify(notificationId, notification);
		}
	}
}
