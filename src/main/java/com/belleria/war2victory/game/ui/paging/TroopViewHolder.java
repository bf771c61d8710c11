/*
 * Holds the icon, title and count views of one TroopListAdapter row, made once per inflated row
 * and stored as its tag; the byte argument is ignored.
 */
package com.belleria.war2victory.game.ui.paging;

import android.widget.ImageView;
import android.widget.TextView;

final class TroopViewHolder {

    public ImageView icon;

    public TextView titleView;

    public TextView countView;

    final TroopListAdapter adapter;

    private TroopViewHolder(final TroopListAdapter adapter) {
        this.adapter = adapter;
    }

    TroopViewHolder(final TroopListAdapter adapter, final byte unused) {
        this(adapter);
    }
}
