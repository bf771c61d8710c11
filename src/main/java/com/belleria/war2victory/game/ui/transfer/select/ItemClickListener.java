/*
 * Reacts to a tap in the selection list by putting the row id, which TransferListAdapter takes
 * from ItemInfo.id, and the list's parent popup into a CountedItem for ShowItemTask.onFailure.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.view.View;
import android.widget.AdapterView;

import com.belleria.war2victory.game.logic.server.data.CountedItem;
import com.belleria.war2victory.game.network.task.ShowItemTask;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final TransferListPanel panel;
	ItemClickListener(final TransferListPanel panel) {
		this.panel = panel;
	}
	@Override
	public void onItemClick(final AdapterView adapterView, final View view,
			final int position, final long id) {
		
		CountedItem handler = new CountedItem();
		// The long id is cast to int, so ids beyond int range keep only their low 32 bits;
		// position is not used.
		handler.count = (int) id;
		handler.item = this.panel.parent;
		
		new ShowItemTask(handler).onFailure();
		
	}
}
