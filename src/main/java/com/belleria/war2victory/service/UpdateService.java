/*
 * Downloads an APK into the app's private files directory and shows progress in notification
 * 113685, which UpdateHandler later cancels or turns into a failure notice. onStartCommand
 * prepares an empty target file and the notification, then starts a DownloadTask on a new thread.
 * downloadFile reads the title, intent, manager and notification that onStartCommand sets, so
 * those must exist before any download runs.
 */
package com.belleria.war2victory.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 自动更新Service
public class UpdateService extends Service
{
	String downloadUrl;
	String notificationTitle;
	PendingIntent pendingIntent;

	Handler handler;

	File downloadDir = null;
	File apkFile = null;
	NotificationManager notificationManager = null;
	Notification notification = null;

	private boolean usingExternalStorage = false;

	public UpdateService()
	{
		super();
		// The no-argument Handler constructor binds to the looper of whichever thread constructs
		// the service.
		handler = new UpdateHandler(this);
	}

	// 修改文件权限
	static void chmod(String mode, String path)
	{
		try {
			String cmd = "chmod " + mode + " " + path;
			Runtime.getRuntime().exec(cmd);
		}
		catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String downloadPath;

		try {
			// 获得下载地址
			downloadUrl = intent.getExtras().getString("URL");
			notificationTitle = getString(StringIds.updateTitle);

			// 存档放在应用自己的目录, 其他应用不能替换安装包
			downloadPath = this.getFilesDir().getAbsolutePath();

			// 实始化存档目录
			downloadDir = new File(downloadPath);
			if (!downloadDir.exists()) {
				downloadDir.mkdirs();
			}

			// 获得存档APK地址
			downloadPath = downloadDir.getPath();
			apkFile = new File(downloadPath, "war2victory.apk");;
			// Deleting an earlier APK and creating an empty file makes each run start from zero
			// bytes.
			if (apkFile.exists()) {
				apkFile.delete();
			}
			apkFile.createNewFile();

			notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			notification = new Notification();
			// 设置FLAG
			notification.flags = Notification.FLAG_NO_CLEAR;
			// 设置通知图标
			notification.icon = DrawableIds.notificationIcon;
			// 设置下载结果空的Intent
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			// 设置下载的信息
			setLatestEventInfo(notificationTitle, "0%", pendingIntent);
			// 发开始下载动作
			notificationManager.notify(113685, notification);

			// 开启线程下载
			new Thread(new DownloadTask(this)).start();
		}
		catch (IOException e) {
		}

		// If the process is killed, the service is not restarted, so an interrupted download is
		// not resumed.
		return START_NOT_STICKY;
	}

	/**
	 * The platform no longer has Notification.setLatestEventInfo: the same title, text and intent
	 * are set through Notification.Builder, keeping the icon and flags the notification has.
	 */
	final void setLatestEventInfo(final String title, final String text, final PendingIntent intent)
	{
		// The flags are saved because build() returns a new object that replaces the field and
		// would otherwise drop them.
		final int flags = notification.flags;
		// The right-hand side is evaluated first, so the icon still comes from the old
		// notification.
		notification = new Notification.Builder(this)
				.setSmallIcon(notification.icon)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(intent)
				.build();
		notification.flags = flags;
	}

	public final long downloadFile(final String downUrl, final File saveFile) throws Exception
	{
		long tempSize = 0;

		long size;
		long percent;
		int http_code;
		int read;

		InputStream is = null;
		FileOutputStream fos = null;
		HttpURLConnection conn = null;

		try {
			conn = (HttpURLConnection)(new URL(downUrl)).openConnection();
			// The connection may take up to 10 seconds to open, and each read may wait up to 20
			// seconds.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);

			size = conn.getContentLength();
			http_code = conn.getResponseCode();
			if (http_code == 200) {
				is = conn.getInputStream();
				fos = new FileOutputStream(saveFile, false);
				byte[] buffer = new byte[4096];

				// Multiplying by 100L before dividing keeps the integer division from truncating.
				// For example, 12288 of 40960 bytes gives 1228800 / 40960 = 30%.
				while ((read = is.read(buffer)) > 0) {
					fos.write(buffer, 0, read);
					tempSize += read;
					percent = 100L * tempSize / size;

					setLatestEventInfo(notificationTitle, percent + "%", pendingIntent);
					// Reusing the same id updates the existing notification instead of adding
					// another.
					notificationManager.notify(113685, notification);
				}
			}
			else {
				// Any status other than 200 is treated as failure, and the finally block still
				// releases the connection and streams.
				throw new Exception("fail!");
			}
		}
		finally {
			if (conn != null) {
				conn.disconnect();
			}

			if (is != null) {
				is.close();
			}

			if (fos != null) {
				fos.close();
			}
		}

		// The result is the number of bytes written, or 0 for an empty body.
		return tempSize;
	}
}
