/*
 * Extends the game's application startup by registering the app with the Xiaomi game-center SDK
 * after the base crash-handler and analytics setup.
 */
package com.belleria.war2victory;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.c;
import com.xiaomi.gamecenter.sdk.entry.e;

public class MiApplication extends GameApp {

	@Override
	public void onCreate() {
		super.onCreate();
		MiAppInfo info = new MiAppInfo();
		info.a("YOUR_APP_ID");
		info.b("YOUR_APP_KEY");
		info.a(c.online);
		info.a(e.horizontal);
		com.xiaomi.gamecenter.sdk.e.a(this, info);
	}

}
