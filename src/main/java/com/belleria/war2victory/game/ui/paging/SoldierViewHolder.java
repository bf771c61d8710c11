/*
 * Holds the icon, title and count views of one SoldierListAdapter row, made once per inflated row
 * and kept as its tag; the byte constructor argument is not read.
 */
package com.belleria.war2victory.game.ui.paging;

import android.widget.ImageView;
import android.widget.TextView;

final class SoldierViewHolder {

    public ImageView icon;

    public TextView titleView;

    public TextView countView;

    final SoldierListAdapter adapter;

    private SoldierViewHolder(final SoldierListAdapter soldierListAdapter) {
        this.adapter = soldierListAdapter;
    }

    SoldierViewHolder(final SoldierListAdapter soldierListAdapter, final byte unused) {
        this(soldierListAdapter);
    }
}
