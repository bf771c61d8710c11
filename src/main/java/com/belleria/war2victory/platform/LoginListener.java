/*
 * Bridges the SDK login callback to LoginHandler. It packs uid and session into a Bundle and posts
 * it with the SDK's code as the message's what, so the result is handled on the handler's thread.
 */
package com.belleria.war2victory.platform;

import android.os.Bundle;
import android.os.Message;

final class LoginListener
implements com.belleria.mi.LoginListener {
	
	final LoginManager manager;
	
	LoginListener(LoginManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void onLogin(int code, String uid, String session) {
		Bundle info = new Bundle();
		info.putString("uid", uid);
		info.putString("session", session);
		Message msg = manager.handler.obtainMessage(code, info);
		manager.handler.sendMessage(msg);
	}
}
