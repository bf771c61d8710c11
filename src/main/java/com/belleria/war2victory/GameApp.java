/*
 * Application entry point: installs the crash handler on the application context first, records
 * the package name for reports, then starts analytics.
 */
package com.belleria.war2victory;

import android.app.Application;

import com.belleria.war2victory.analytics.TalkingDataManager;

public class GameApp extends Application {					
	@Override
	public void onCreate() {
		super.onCreate();
		final CrashInitializer crashInitializer = new CrashInitializer();
		crashInitializer.install(getApplicationContext());
		GameInfo.packageName = getPackageName();
		TalkingDataManager.getInstance();
		TalkingDataManager.init(this);
	}	
}
