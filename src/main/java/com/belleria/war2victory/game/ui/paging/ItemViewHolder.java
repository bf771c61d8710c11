/*
 * Caches one list row's image and two text views so ItemListAdapter can rebind recycled rows
 * without searching the view tree.
 */
package com.belleria.war2victory.game.ui.paging;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

    final ItemListAdapter adapter;
    public ImageView icon;
    public TextView nameText;
    public TextView valueText;

    ItemViewHolder(final ItemListAdapter parent) {
        adapter = parent;
    }

}
