/*
 * Row click handler that passes its Reward and the adapter's popup to CommanderPanel.handleAction.
 */
package com.belleria.war2victory.game.ui.paging;

import android.view.View;

import com.belleria.war2victory.net.protocol.Reward;

final class ItemClickListener implements View.OnClickListener {

    final ItemListAdapter adapter;
    final Reward item;

    ItemClickListener(final ItemListAdapter parent,
                         final Reward source) {
        adapter = parent;
        item = source;
    }

    @Override
    public final void onClick(final View view) {
        // The popup is read from the adapter at click time rather than stored here.
        CommanderPanel.getInstance().handleAction(item, adapter.panel);
    }

}
