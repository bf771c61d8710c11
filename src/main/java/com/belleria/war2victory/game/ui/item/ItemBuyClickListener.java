/*
 * Forwards a tap on a row's buy button to the adapter's abstract onItemBuy. It passes the row's
 * TeamInfo and position, both captured when ItemListAdapter2 bound that row.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.protocol.message.TeamInfo;

final class ItemBuyClickListener implements View.OnClickListener {
    final ItemListAdapter2 adapter;
    final TeamInfo item;
    final int index;

    ItemBuyClickListener(ItemListAdapter2 adapter, TeamInfo item, int pos) {
        this.adapter = adapter;
        this.item = item;
        this.index = pos;
    }
    
    @Override
    public final void onClick(View v) {
        ItemListAdapter2 adp = adapter;
        TeamInfo teamInfo = item;
        int pos = index;
        
        adp.onItemBuy(teamInfo, pos);
    }

}
