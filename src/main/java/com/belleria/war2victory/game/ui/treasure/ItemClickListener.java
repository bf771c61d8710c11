/*
 * Listener for an item row's action button in TreasureAdapter; it holds the item drawn in that row
 * and passes its id to claimItem, sending request 12004.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.view.View;

import com.belleria.war2victory.protocol.info.ItemInfo;

final class ItemClickListener implements View.OnClickListener
{
    final TreasureAdapter owner;
    final ItemInfo item;
    
    ItemClickListener(final TreasureAdapter adapter, final ItemInfo itemInfo)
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
