/*
 * Caches the name and value labels of one ItemListAdapter row in panel mode.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.TextView;

final class RowHolder {
    TextView nameView;
    final ItemListAdapter owner;
    TextView valueView;

    RowHolder(ItemListAdapter itemListAdapter) {
        this.owner = itemListAdapter;
    }
}
