/*
 * Row-button handler for the item list. It shows the loading overlay, fills the shared 11022 Pair
 * with the officer uid as fromId and the tapped item's key as toId, and sends it. The owning
 * DismissDialog receives the reply as callback.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.Pair;
import com.belleria.war2victory.net.protocol.city.SelectionItem;

final class ItemClickListener implements View.OnClickListener
{
	final ItemListAdapter adapter;
	final SelectionItem item;

	ItemClickListener(ItemListAdapter adapter, SelectionItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view)
	{
		GameActivity.instance.showLoadingOverlay();
		Pair request = (Pair) NetworkManager.getInstance().createRequest(11022);
		long officerId = adapter.owner.unit.uid;
		long itemKey = item.key;
		request.fromId = officerId;
		request.toId = itemKey;
		NetworkManager.getInstance().sendByIdsFlagged(false, adapter.owner, new int[] { 11022 });
	}
}
