/*
 * Holds the three text views of one attribute row, kept as the row's tag so AttributeListAdapter
 * can rebind it without lookups.
 */
package com.belleria.war2victory.game.ui.building;

import android.widget.TextView;

final class AttributeViewHolder {
    TextView nameView;
    final AttributeListAdapter adapter;
    TextView valueView;
    TextView percentView;

    AttributeViewHolder(AttributeListAdapter attributeListAdapter) {
        this.adapter = attributeListAdapter;
    }
}
