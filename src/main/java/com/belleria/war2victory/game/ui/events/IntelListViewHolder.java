/*
 * Caches the sub-views of one inflated row for IntelListAdapter.getView and is stored as the row's
 * tag, so recycled rows skip findViewById. owner links the holder to the adapter that created it.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holder for the flat-format intelligence row view reused by IntelListAdapter. */
final class IntelListViewHolder {
    public View root;
    ImageView flagIcon;
    ImageView iconImage;
    TextView nameText;
    TextView categoryText;
    TextView titleText;
    TextView coordText;
    TextView timeText;
    final IntelListAdapter owner;

    IntelListViewHolder(IntelListAdapter adapter) {
        owner = adapter;
    }
}
