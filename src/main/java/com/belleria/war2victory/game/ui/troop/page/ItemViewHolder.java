/*
 * Caches the six views of one TroopItemAdapter row; they are filled once at inflation and read
 * back from the view tag on recycle. The byte argument is ignored.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

    TextView nameText;
    
    TextView levelText;
    
    TextView statusText;
    
    ImageView avatar;
    
    ImageView actionIcon;
    
    ImageView removeIcon;

    final TroopItemAdapter owner;

    private ItemViewHolder(TroopItemAdapter owner) {
        this.owner = owner;
    }

    ItemViewHolder(TroopItemAdapter owner, byte marker) {
        this(owner);
    }

}
