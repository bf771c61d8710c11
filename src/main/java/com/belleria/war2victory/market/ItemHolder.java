/*
 * View holder caching one present cell's name, count and icon views for reuse by
 * PresentGridAdapter.
 */
package com.belleria.war2victory.market;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder {
    TextView countText;

    ImageView icon;

    TextView nameText;

    final PresentGridAdapter owner;

    ItemHolder(PresentGridAdapter adapter) {
        owner = adapter;
    }
}
