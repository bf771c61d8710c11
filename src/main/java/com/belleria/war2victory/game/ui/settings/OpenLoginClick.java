/*
 * Starts the login flow. It builds a LoginPanel under the settings page, seeded with
 * GlobalConfig.language as its email, and passes it to AccountSdk.showLogin as both listener
 * arguments.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.account.manager.AccountSdk;
import com.belleria.war2victory.net.GlobalConfig;

final class OpenLoginClick implements View.OnClickListener{
	final SettingsPage owner;
	
	OpenLoginClick(final SettingsPage owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		LoginPanel loginPanel = new LoginPanel(owner.getContext(), owner, GlobalConfig.language);
		AccountSdk.showLogin(loginPanel, loginPanel, "", "");
	}
}
