/*
 * Click listener that asks the owning SettingsPage to fetch profile information; the clicked view
 * is ignored.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

final class ShowRegisterClick implements View.OnClickListener{
	final SettingsPage owner;
	
	ShowRegisterClick(final SettingsPage owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View dialog) {
		owner.fetchProfileInfo();
	}
}
