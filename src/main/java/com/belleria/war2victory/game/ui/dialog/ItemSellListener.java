/*
 * Sell button handler for an item row. Each click builds a LeaveTask from the bound item's id and
 * calls its onFailure method.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.ItemEntry;
import com.belleria.war2victory.game.network.task.LeaveTask;

final class ItemSellListener implements View.OnClickListener
{
	final ItemAdapter owner;
	final ItemEntry item;

	ItemSellListener(ItemAdapter owner, ItemEntry item)
	{
		this.owner = owner;
		this.item = item;
	}

	public final void onClick(View v)
	{
		new LeaveTask(item.id).onFailure();
	}
}
