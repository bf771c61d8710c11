/*
 * Detail button handler for an item row. Each click builds a CancelTask from the bound item's id
 * and calls its onFailure method.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.packet.ItemEntry;
import com.belleria.war2victory.game.network.task.CancelTask;

final class ItemDetailListener implements View.OnClickListener
{
	final ItemAdapter owner;
	final ItemEntry item;

	ItemDetailListener(ItemAdapter owner, ItemEntry item)
	{
		this.owner = owner;
		this.item = item;
	}

	public final void onClick(View v)
	{
		new CancelTask(item.id).onFailure();
	}
}
