package com.belleria.war2victory.game.ui.cityinfo;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one resource row, kept as the row's tag. values[0] is the stock, values[1] the income.
 */
final class ResourceViewHolder {

    final ResourceListAdapter owner;

    ImageView icon;
    TextView title;
    TextView[] values;

    ResourceViewHolder(ResourceListAdapter owner) {
        this.owner = owner;
    }
}
