/*
 * Click handler created with the login-failure dialog; each click calls requestUserData on the
 * shared game activity instance.
 */
package com.belleria.war2victory.channel;

import android.view.View;

import com.belleria.war2victory.GameActivityMI;

final class ExitClickListener implements View.OnClickListener {
	
	final LoginCallback callback;

	ExitClickListener(LoginCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		GameActivityMI.instance.requestUserData();
	}

}
