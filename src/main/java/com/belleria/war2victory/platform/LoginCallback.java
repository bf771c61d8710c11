/*
 * Receives the login result code, plus the uid on success.
 */
package com.belleria.war2victory.platform;

public interface LoginCallback {
	
	void onLoginResult(int code, String uid);
}
