/*
 * Caches one list row's child views and the id of the record bound to it.
 * TreasureListAdapter.getView stores the holder as the row's tag so a recycled row skips the view
 * lookups.
 */
package com.belleria.war2victory.game.event;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

final class ItemViewHolder {
    final OfficerDialog panel;
    /**
     * Id of the AlertRecord last bound to this row; each getView call rewrites it.
     */
    long id;
    ImageView icon;
    TextView title;
    ImageView badgeIcon;
    TextView subtitle;
    TextView coords;
    ImageView typeIcon;
    TextView infoText;
    TextView locationText;
    CheckBox checkBox;
    TextView valueText;
    View rowView;
    List extras;

    public ItemViewHolder(OfficerDialog panel) {
        this.panel = panel;
        this.extras = new ArrayList(10);
    }
}
