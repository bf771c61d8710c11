package com.belleria.war2victory.game.ui.building;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one resource cost row, kept as the row's tag.
 */
final class ResourceCostViewHolder {

    final ResourceCostAdapter owner;

    ImageView iconImage;
    TextView nameText;
    TextView countText;

    ResourceCostViewHolder(ResourceCostAdapter owner) {
        this.owner = owner;
    }
}
