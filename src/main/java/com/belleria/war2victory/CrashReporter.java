/*
 * Extends the crash library's base handler with three game-specific hooks. buildCrashInfo appends
 * server and player groups to the JSON report, captureScreenshot saves an image of the current
 * game screen, and reportCrash launches GameCrashActivity with identifying extras and then kills
 * the process. All three read static state from GlobalConfig, GameInfo and the running
 * GameActivity instance, so they reflect whatever the game held when it crashed.
 */
package com.belleria.war2victory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import com.crash.report.handler.BaseCrashHandler;
import com.crash.report.util.DeviceUtil;
import com.crash.report.util.JsonUtil;
import com.crash.report.util.StringUtil;
import com.belleria.framework.Scene;
import com.belleria.framework.view.RenderView;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.activity.GameCrashActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.PlayerInfo;
import com.belleria.war2victory.util.ScreenConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;

public final class CrashReporter extends BaseCrashHandler {

	public CrashReporter(Context context, Thread.UncaughtExceptionHandler defaultUEHandler) {
		super(context, defaultUEHandler, false);
	}

	@Override
	public final String captureScreenshot() {
		// Null is returned when external storage is not mounted or any step throws; otherwise the
		// saved file path is returned.
		String outputVar = null;
		try {
			if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {
				// Fixed file name at the storage root, so each crash overwrites the previous
				// screenshot.
				final String screenShot = Environment.getExternalStorageDirectory() + "/crash_screenshot.jpg";

				// Width is ScreenConfig.screenMax and height is screenMin; ARGB_4444 uses 2 bytes
				// per pixel, so with 1920 and 1080 the bitmap takes 1920*1080*2 = 4,147,200 bytes.
				final Bitmap mBitmap = Bitmap.createBitmap(ScreenConfig.screenMax, ScreenConfig.screenMin, Bitmap.Config.ARGB_4444);
				final Canvas canvas = new Canvas(mBitmap);

				// draw the current scene into the bitmap and hide the render view before capturing the window
				final Scene viewState = GameActivity.instance.getCurrentScene();
				if (null != viewState) {
					RenderView glSurfaceView = GameActivity.instance.getGameView();
					final Paint paint = new Paint();
					paint.setAntiAlias(true);
					viewState.draw(canvas, paint);
					glSurfaceView.setVisibility(View.GONE);
				}
				// Drawn after the scene so the window's views land on top of the scene pixels on
				// the same canvas.
				GameActivity.instance.getWindow().getDecorView().draw(canvas);

				final File mFile = new File(screenShot);
				final FileOutputStream fOut = new FileOutputStream(mFile);
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
				fOut.close();
				outputVar = screenShot;
			}
		} catch (final Exception e) {
			outputVar = null;
		}
		return outputVar;
	}

	/**
	 * All report data travels to the crash screen as intent extras, since the current process is
	 * killed right after the activity is started.
	 */
	@Override
	protected final void reportCrash(Thread thr, Throwable ex) {
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
		// context such as the application context.
		final Intent intent = new Intent(context, GameCrashActivity.class);

		/* Start the crash activity in a new task */
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// With a null or empty GlobalConfig.channelId no extras are attached; the crash activity
		// still starts, just without report fields.
		if (!TextUtils.isEmpty(GlobalConfig.channelId)) {
			intent.putExtra("time", getTime());
			intent.putExtra("crashThread", thr.getName());
			intent.putExtra("crashProgress", (com.crash.report.util.ProcessUtil.getProcessName(context)));
			intent.putExtra("stackTrace", getStackTrace(ex));

			/* APK identifiers */
			intent.putExtra("packageName", GameInfo.packageName);
			intent.putExtra("versionCode", Integer.toString(GameInfo.versionCode));
			intent.putExtra("versionName", GameInfo.versionName);
			/* Client specific identifiers */
			intent.putExtra("manufacturer", StringUtil.sanitize(Build.MANUFACTURER));
			intent.putExtra("modelNumber", StringUtil.sanitize(Build.MODEL));
			intent.putExtra("androidVersion", StringUtil.sanitize(Build.VERSION.RELEASE));
			/* App specific identifiers */
			intent.putExtra("apIVersion", DeviceUtil.getApiVersion());
			intent.putExtra("networkType", DeviceUtil.getNetworkType(context));
			intent.putExtra("resolution", DeviceUtil.getResolution(context));
			/* user and server */
			intent.putExtra("gameServerID", Integer.toString(GlobalConfig.CONNECT_COUNT));
			intent.putExtra("userID", Long.toString(GlobalConfig.lastLoginTime));
			intent.putExtra("playerID", Long.toString(GlobalConfig.heartbeatTime));
			intent.putExtra("url", GlobalConfig.channelId);
		}
		// The activity must be requested before killProcess, which ends this process, so no code
		// after it runs.
		context.startActivity(intent);
		Process.killProcess(Process.myPid());
	}

	/**
	 * Starts from the base library's report array and appends named groups, reading static
	 * GlobalConfig fields at crash time and converting numbers to strings.
	 */
	@Override
	protected final JSONArray buildCrashInfo(Thread thr, Throwable ex) throws JSONException {
		JSONArray buildCrashInfo = super.buildCrashInfo(thr, ex);

		// server info
		JSONArray serverInfo = new JSONArray();
		{
			serverInfo = JsonUtil.addItem("Game Server Name", GlobalConfig.sessionToken, serverInfo);
			serverInfo = JsonUtil.addItem("Game Server ID", Integer.toString(GlobalConfig.CONNECT_COUNT), serverInfo);
			serverInfo = JsonUtil.addItem("Game Server Url", GlobalConfig.accountName, serverInfo);
			serverInfo = JsonUtil.addItem("Game Server Prot", Integer.toString(GlobalConfig.serverVersion), serverInfo);
			serverInfo = JsonUtil.addItem("Select Server Url", GlobalConfig.host, serverInfo);
			serverInfo = JsonUtil.addItem("Select Server Prot", Integer.toString(GlobalConfig.port), serverInfo);
			buildCrashInfo.put(JsonUtil.createGroup("Server Info", serverInfo));
		}

		// user info
		JSONArray userInfo = new JSONArray();
		{
			userInfo = JsonUtil.addItem("User ID", Long.toString(GlobalConfig.lastLoginTime), userInfo);
			userInfo = JsonUtil.addItem("User Name", GlobalConfig.userId, userInfo);
			userInfo = JsonUtil.addItem("User Email", GlobalConfig.language, userInfo);
		}

		// player info
		JSONArray playerInfo;
		{
			// Request id 1017 is cast to PlayerInfo. Example: stateCode 1 adds Player ID and Nick
			// Name items; any other code adds a single Player Info item with a null value.
			final PlayerInfo cacheBlock = (PlayerInfo) NetworkManager.getInstance().createRequest(1017);
			if (cacheBlock.stateCode == 1) {
				playerInfo = JsonUtil.addItem("Player ID", Long.toString(GlobalConfig.heartbeatTime), userInfo);
				playerInfo = JsonUtil.addItem("Nick Name", cacheBlock.nickname, playerInfo);
			} else {
				playerInfo = JsonUtil.addItem("Player Info", null, userInfo);
			}
		}
		buildCrashInfo.put(JsonUtil.createGroup("Player Info", playerInfo));
		return buildCrashInfo;
	}

}
