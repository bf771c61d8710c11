package com.belleria.war2victory.game.ui.summary;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of a ResourceAdapter row, kept in the row tag.
 */
final class ResourceViewHolder {
    final ResourceAdapter adapter;
    ImageView icon;
    TextView name;
    TextView count;

    ResourceViewHolder(final ResourceAdapter adapter) {
        this.adapter = adapter;
    }
}
