/*
 * Click listener that asks the owning SettingsPage to open its help dialog; the clicked view is
 * ignored.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

final class ShowHelpClick implements View.OnClickListener{
	final SettingsPage owner;
	
	ShowHelpClick(final SettingsPage owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.openHelpDialog();
	}
}
