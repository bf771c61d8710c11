/*
 * Click handler for one reward row's button; it passes that row's Profile id to the adapter's
 * OptionSelectedCallback.
 */
package com.belleria.war2victory.game.ui.troop.holder;

import android.view.View;

import com.belleria.war2victory.net.message.Profile;

final class RewardClickListener implements View.OnClickListener {

	final RewardListAdapter adapter;
	final Profile item;
	
	RewardClickListener(RewardListAdapter adapter, Profile item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onClick(View v) {
		adapter.callback.onSelect(item.getId());
	}/// end method onClick(View v)
	
}
