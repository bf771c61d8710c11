/*
 * Caches one item row's icon, name, count and level texts and its action button, together with the
 * ItemListAdapter that owns the row.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

    ImageView icon;
    TextView nameText;
    TextView countText;
    TextView levelText;
    ImageButton button;

    final ItemListAdapter adapter;

    ItemViewHolder(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

}
