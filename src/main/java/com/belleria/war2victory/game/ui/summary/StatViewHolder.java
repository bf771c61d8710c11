package com.belleria.war2victory.game.ui.summary;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of a StatAdapter row, kept in the row tag.
 */
final class StatViewHolder {
    final StatAdapter adapter;
    ImageView icon;
    TextView label;
    TextView value;
    TextView unit;
    TextView total;

    StatViewHolder(final StatAdapter adapter) {
        this.adapter = adapter;
    }
}
