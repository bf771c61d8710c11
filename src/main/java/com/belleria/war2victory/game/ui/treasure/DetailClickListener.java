/*
 * Row action button listener that passes the item captured when DetailAdapter.getView drew the row
 * to claimItem, which sends request 12003.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.view.View;

import com.belleria.war2victory.protocol.info.ItemInfo;

final class DetailClickListener implements View.OnClickListener
{
    final DetailAdapter owner;
    final ItemInfo item;
    
    DetailClickListener(final DetailAdapter adapter, final ItemInfo itemInfo)
    {
        super();
        owner = adapter;
        item = itemInfo;
    }
    
    @Override
    public final void onClick(final View view)
    {
        owner.claimItem(item.id);
    }
}
