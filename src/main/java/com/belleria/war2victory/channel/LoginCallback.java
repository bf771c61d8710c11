/*
 * Receives the platform login result for one session: result 1 stores the message as the user id
 * and finishes the session, while any other code shows a login-failed dialog whose click goes to
 * ExitClickListener.
 */
package com.belleria.war2victory.channel;

import com.belleria.war2g.mi.R;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.common.Finishable;

final class LoginCallback implements com.belleria.war2victory.platform.LoginCallback {
	
	final Finishable session;
	
	final LoginAction owner;
	
	LoginCallback(LoginAction owner, Finishable session) {
		super();
		this.owner = owner;
		this.session = session;
	}

	@Override
	public final void onLoginResult(final int result, final String msg) {
		switch(result) {
			// 1 is a successful login
			case 1:
				GlobalConfig.userId = msg;
				session.finish();
				break;
			default:
				com.belleria.war2victory.util.DialogHelper.showDialogForResId(R.string.login_failed_exit, new ExitClickListener(this));
				break;
		}
	}

}
