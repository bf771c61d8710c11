/*
 * Footer button listener for LoginPanel. When GlobalConfig.useSsl is set it logs out through
 * AccountSdk; otherwise a click does nothing.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.account.manager.AccountSdk;
import com.belleria.war2victory.net.GlobalConfig;

final class LoginButtonClick implements View.OnClickListener{
	final LoginPanel owner;
	
	LoginButtonClick(final LoginPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View currentDialog) {
		if (GlobalConfig.useSsl) {
			AccountSdk.logout();
		}
	}
}
