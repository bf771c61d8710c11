/*
 * Click listener that asks the owning SettingsPage to fetch the rank list; the clicked view is
 * ignored.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

final class SwitchAccountClick implements View.OnClickListener{
	final SettingsPage owner;
	
	SwitchAccountClick(final SettingsPage owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.fetchRankList();
	}
}
