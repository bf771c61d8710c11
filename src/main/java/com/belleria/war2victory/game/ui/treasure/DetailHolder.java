/*
 * View cache stored as a row's tag by DetailAdapter.getView so recycled rows skip the findViewById
 * lookups.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.widget.ImageView;
import android.widget.TextView;

final class DetailHolder
{
    final DetailAdapter owner;
    ImageView iconView;
    TextView nameView;
    TextView levelView;
    TextView descView;
    ImageView actionView;
    
    DetailHolder(final DetailAdapter adapter)
    {
        super();
        owner = adapter;
    }
}
