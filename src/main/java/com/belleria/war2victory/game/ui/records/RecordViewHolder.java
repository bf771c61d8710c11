package com.belleria.war2victory.game.ui.records;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of a RecordAdapter row, kept in the row tag: the icon, then the name and amount texts.
 */
final class RecordViewHolder {
    final RecordAdapter adapter;
    ImageView icon;
    TextView[] texts;

    RecordViewHolder(final RecordAdapter adapter) {
        this.adapter = adapter;
    }
}
