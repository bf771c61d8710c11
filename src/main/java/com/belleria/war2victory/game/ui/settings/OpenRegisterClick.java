/*
 * Starts registration. It builds a RegisterView under the settings page and passes it to
 * AccountSdk.showRegister as both listener arguments; RegisterView.setCallback then shows it.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

import com.belleria.account.manager.AccountSdk;

final class OpenRegisterClick implements View.OnClickListener{
	final SettingsPage owner;
	
	OpenRegisterClick(final SettingsPage owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		RegisterView registerView = new RegisterView(owner.getContext(), owner);
		AccountSdk.showRegister(registerView, registerView);
	}
}
