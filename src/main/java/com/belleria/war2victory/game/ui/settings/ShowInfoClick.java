/*
 * Click listener that asks the owning SettingsPage to show its account dialog; the clicked view is
 * ignored.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

final class ShowInfoClick implements View.OnClickListener{
	final SettingsPage owner;
	
	ShowInfoClick(final SettingsPage owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.showAccountDialog();
	}
}
