/*
 * Click listener that asks the owning SettingsPage to fetch its record list again.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;

final class RefreshClick implements View.OnClickListener{
	final SettingsPage owner;
	
	RefreshClick(final SettingsPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.fetchRecordList();
	}
}
