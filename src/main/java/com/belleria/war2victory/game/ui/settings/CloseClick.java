/*
 * Click listener that makes the owning SettingsPage fetch special events; the clicked view is
 * ignored.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

final class CloseClick implements View.OnClickListener{
	final SettingsPage owner;
	
	CloseClick(final SettingsPage owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View dialog) {
		owner.fetchSpecialEvents();
	}
}
