package com.belleria.war2victory.game.ui.cityinfo;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one unit row, kept as the row's tag.
 */
final class UnitViewHolder {

    final UnitListAdapter owner;

    ImageView icon;
    TextView name;
    TextView count;

    UnitViewHolder(UnitListAdapter owner) {
        this.owner = owner;
    }
}
