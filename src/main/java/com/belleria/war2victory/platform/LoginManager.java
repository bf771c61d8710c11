/*
 * Lazily created singleton that starts a login through the external PayManager and keeps the
 * latest callback for LoginHandler. A second login call replaces the callback, so a pending
 * earlier result goes to the newer one.
 */
package com.belleria.war2victory.platform;

import android.os.Handler;

import com.belleria.mi.PayManager;
import com.belleria.war2victory.GameActivityMI;

public final class LoginManager {
	
	private static LoginManager instance;
	
	LoginCallback callback;
	
	Handler handler;
	
	private LoginManager() {
		handler = new LoginHandler(this);
	}
	
	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}
	
	public final void login(LoginCallback callback) {
		this.callback = callback;
		PayManager.getInstance().login(GameActivityMI.instance, new LoginListener(this));
	}
}
