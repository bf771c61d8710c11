/*
 * Opens an ItemDetailDialog for one row of the item list, finding the item by the position
 * captured when the row was bound.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.protocol.message.ArmyInfo;

final class ItemClickListener implements View.OnClickListener {

    final ItemListAdapter adapter;
    final int position;

    ItemClickListener(final ItemListAdapter itemListAdapter, final int position) {
        this.adapter = itemListAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // The adapter's list is read at click time, so if items is reloaded between binding and
        // click, a different item can open.
        new ItemDetailDialog(this.adapter.panel.context, this.adapter.panel.getOwner(), (ArmyInfo) this.adapter.items.get(this.position)).showNow();
    }
}
