/*
 * Forwards a tap on a row's use button to the adapter's abstract onItemUse, with the TeamInfo
 * captured when ItemListAdapter2 bound that row.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;

import com.belleria.war2victory.protocol.message.TeamInfo;

final class ItemUseClickListener implements View.OnClickListener {
    final ItemListAdapter2 adapter;
    final TeamInfo item;
    final int index;

    ItemUseClickListener(ItemListAdapter2 adapter, TeamInfo item, int pos) {
        this.adapter = adapter;
        this.item = item;
        this.index = pos;
    }

    @Override
    public final void onClick(View view) {
        ItemListAdapter2 adp = adapter;
        TeamInfo teamInfo = item;
        int pos = index;
        
        adp.onItemUse(teamInfo);
    }

}
