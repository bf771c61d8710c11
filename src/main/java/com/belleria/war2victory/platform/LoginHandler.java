/*
 * Delivers login results on the Looper of the thread that created LoginManager, mapping the
 * message code to the callback. Code 1 passes the uid from the Bundle, -2 passes no uid, and any
 * other code is reported as -1.
 */
package com.belleria.war2victory.platform;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class LoginHandler
extends Handler {
	
	final LoginManager manager;
	
	LoginHandler(LoginManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			Bundle info = (Bundle) msg.obj;
			String uid = info.getString("uid");
			String session = info.getString("session");
			
			if (this.manager.callback != null) {
				this.manager.callback.onLoginResult(1, uid);
			}
			break;
		}
		case -2: {
			if (this.manager.callback != null) {
				this.manager.callback.onLoginResult(-2, null);
			}
			break;
		}
		default: {
			this.manager.callback.onLoginResult(-1, null);
			break;
		}
		}
	}
	
}
