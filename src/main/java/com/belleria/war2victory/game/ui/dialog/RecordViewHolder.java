package com.belleria.war2victory.game.ui.dialog;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views kept in the row tag. levelText holds the count_text view.
 */
final class RecordViewHolder {

    ImageView icon;
    TextView nameText;
    TextView descriptionText;
    TextView levelText;
    ImageButton selectButton;
    ImageButton detailButton;

    final ListAdapterForPanel adapter;

    RecordViewHolder(ListAdapterForPanel adapter) {
        this.adapter = adapter;
    }

}
