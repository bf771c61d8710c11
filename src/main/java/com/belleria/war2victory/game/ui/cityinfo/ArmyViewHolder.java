package com.belleria.war2victory.game.ui.cityinfo;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one army row, kept as the row's tag.
 */
final class ArmyViewHolder {

    final ArmyListAdapter owner;

    ImageView icon;
    TextView name;
    TextView count;

    ArmyViewHolder(ArmyListAdapter owner) {
        this.owner = owner;
    }
}
