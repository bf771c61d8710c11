package com.belleria.war2victory.game.ui.dialog;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views kept in the row tag. levelText holds the count_text view. A RecordAdapter3 row caches
 * its name and value views.
 */
final class RecordViewHolder {

    ImageView icon;
    TextView nameText;
    TextView descriptionText;
    TextView levelText;
    ImageButton selectButton;
    ImageButton detailButton;

    TextView nameView;
    TextView valueView;

    final ListAdapterForPanel adapter;
    final RecordAdapter3 recordAdapter;

    RecordViewHolder(ListAdapterForPanel adapter) {
        this.adapter = adapter;
        this.recordAdapter = null;
    }

    RecordViewHolder(RecordAdapter3 adapter) {
        this.adapter = null;
        this.recordAdapter = adapter;
    }

}
