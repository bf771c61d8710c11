/*
 * View cache that TreasureAdapter.getView stores as an item row's tag, so recycled rows reuse the
 * looked-up children.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder
{
    final TreasureAdapter owner;
    ImageView iconView;
    TextView nameView;
    TextView infoView;
    TextView descView;
    ImageView actionView;
    
    ItemHolder(final TreasureAdapter adapter)
    {
        super();
        owner = adapter;
    }
}
